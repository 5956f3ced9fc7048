/*
 * Side menu of five text options drawn at fixed row slots, with a highlight on the row for the
 * current mode. A tap is mapped to a row, and the chosen option changes shared state in Window,
 * SettingsWindow, Tablero and Tactics, but only while no window is open and the engine is not
 * thinking. closeToolbar slides the options panel on a background thread. okPlay applies and saves
 * the pending settings, and cancelPlay closes the menu without saving.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class MenuOpcionesPrincipal  {

    private int alturaOpcion;

    private String[] opciones={"Play","Tactics","Computer","Settings","About"};



    /**
     * Starts as "Ninguna" and is replaced by the label of the last tapped row, which is then
     * compared with equals.
     */
    private String ultimaOpcionPresionada="Ninguna";
     /**
      * Both statics are copied once, when the class is initialised, from Toolbar.dimensionAltura
      * and GameView.fondoAncho. Later changes to those fields do not reach these values.
      */
     public static int  yInicialCONST=-Toolbar.dimensionAltura*2;
    public static int yInicial;

    public static int xInicial = GameView.fondoAncho;

     public static boolean auxPress = false;

    private Paint estiloOpciones;
    private Paint estiloOpcionesFondo;
    public static int optionShow=0;


    Context context;
    public MenuOpcionesPrincipal(Context c){
        this.context=c;
        // With fondoAlto 1920, each row is 160 pixels high and the text is 60 pixels.
        alturaOpcion=GameView.fondoAlto/12;// definir altura del boton
        estiloOpciones=new Paint();
        estiloOpciones.setTextSize(GameView.fondoAlto/32); //Definir el tamano del texto
        estiloOpciones.setColor(Color.WHITE); //definir el color del texto
        estiloOpciones.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf"));//Cargar tipografia
        estiloOpciones.setFlags(Paint.ANTI_ALIAS_FLAG);
        estiloOpcionesFondo=new Paint();
        estiloOpcionesFondo.setARGB(255, 30, 144, 255);



    }

    private  void dibujarOpcionesDeMenuPrincipal(Canvas canvas) {
        // Game mode frames the Play row, from 3.4 to 4.4 rows plus the 1.5-text-size offset, and
        // tactics mode frames the Tactics row one slot lower. With a row of 160 and text of 60,
        // the Play rectangle runs from 634 to 794 below yInicialCONST, and its baseline sits at
        // 730.
        if(Tablero.modeGame) {
            canvas.drawRect(xInicial, yInicialCONST + (int) (alturaOpcion * 3.4) + (GameView.fondoAlto / 32) * 1.5f, xInicial + MainActivity.AnchuraApp / 2, yInicialCONST + (int) (alturaOpcion * 4.4) + (GameView.fondoAlto / 32) * 1.5f, estiloOpcionesFondo);

        }else if(Tablero.modeTactics){
            canvas.drawRect(xInicial, yInicialCONST + (int) (alturaOpcion * 4.4) + (GameView.fondoAlto / 32) * 1.5f, xInicial + MainActivity.AnchuraApp / 2, yInicialCONST + (int) (alturaOpcion * 5.4) + (GameView.fondoAlto / 32) * 1.5f, estiloOpcionesFondo);


        }

        // The index starts at 4, so the five labels fill rows 4 to 8, and i - 4 picks the label.
        for (int i=4;i<opciones.length+4;i++) {
            canvas.drawText(opciones[i - 4], xInicial + ((GameView.fondoAncho / 2) / 4) * 1.5f, yInicialCONST + (alturaOpcion * i) +  (GameView.fondoAlto / 32) * 1.5f, estiloOpciones);
        }
    }

    private void dibujarOpcionesDeNavegacion(Canvas canvas) {

    }

    public void dibujarMenuOpcionesPrincipal(Canvas canvas){
        dibujarOpcionesDeMenuPrincipal(canvas);
         dibujarOpcionesDeNavegacion(canvas);

    }

    public void OnTouch(int x, int  y){
        evaluarCambioMenuDeOpciones(x, y);
        navegacion(x, y);

    }

    /**
     * The row band for slot i is open on both ends, from yInicialCONST + i*alturaOpcion to one row
     * lower, with no text offset. With a row of 160, slot 4 spans (640, 800) below yInicialCONST.
     * x must satisfy fondoAncho/2 + x > xInicial and x <= xInicial + 400. About sets win 1, Play
     * or Computer sets win 5 and Settings toggles SettingsWindow.
     */
    private  void evaluarCambioMenuDeOpciones(int x, int y){
        int aux2=4;
        for(int i=aux2;i<opciones.length+aux2;i++){
            if((GameView.fondoAncho/2)+x > xInicial && x <=xInicial+400){
                if(y>((i*alturaOpcion)+yInicialCONST) && y < (yInicialCONST+(i*alturaOpcion))+alturaOpcion){
                    ultimaOpcionPresionada=opciones[i-aux2];
                    System.out.println("————————————"+ultimaOpcionPresionada);
                    if(ultimaOpcionPresionada.equals("About")&&Window.win==0&&!Tablero.thinking){
                        Window.win=1;
                    }else if((ultimaOpcionPresionada.equals("Play")||ultimaOpcionPresionada.equals("Computer"))&&Window.win==0&&!Tablero.thinking ){
                        Window.win=5;
                    }else if(ultimaOpcionPresionada.equals("Settings")&&Window.win==0&&!Tablero.thinking){
                        SettingsWindow.activo = !SettingsWindow.activo;
                    }else if(ultimaOpcionPresionada.equals("Tactics")&&Window.win==0&&!Tablero.thinking){
                        // Tactics mode is saved as MODE false before the board reset, so the
                        // stored value matches the new mode.
                        Tablero.modeGame=false;
                        Tablero.modeTactics=true;
                        Tablero.colorPlayer=true;
                        SharedPreferences.Editor Modify = MainActivity.sharedPref.edit();
                        Modify.putBoolean("MODE", Tablero.modeGame);
                        Modify.commit();
                        Tablero.reset();
                        closeToolbar();
                        GameView.openEffectRestart();
                        // Last problem index of the current mate depth. Depths outside 2..8 keep
                        // 1000000.
                        int atTimeProblemGeneral=1000000;
                        switch (Tactics.atTimeMate) {
                            case 2:
                                atTimeProblemGeneral=134;
                                break;

                            case 3:
                                atTimeProblemGeneral=252;
                                break;

                            case 4:
                                atTimeProblemGeneral=516;
                                break;

                            case 5:
                                atTimeProblemGeneral=559;
                                break;

                            case 6:
                                atTimeProblemGeneral=400;
                                break;

                            case 7:
                                atTimeProblemGeneral=215;
                                break;

                            case 8:
                                atTimeProblemGeneral=72;
                                break;
                            default:
                                break;
                        }
                        // The problem is advanced only when the current number is not the
                        // depth's last one. Each depth keeps its own counter, which is incremented
                        // and then copied into atTimeProblem. readProblem must run before
                        // setProblem.
                        if(Tactics.atTimeProblem != atTimeProblemGeneral){
                            switch (Tactics.atTimeMate) {
                                case 2:
                                    Tactics.atTimeProblemMateIn2++;
                                    Tactics.atTimeProblem=Tactics.atTimeProblemMateIn2;
                                    break;

                                case 3:
                                    Tactics.atTimeProblemMateIn3++;
                                    Tactics.atTimeProblem=Tactics.atTimeProblemMateIn3;
                                    break;

                                case 4:
                                    Tactics.atTimeProblemMateIn4++;
                                    Tactics.atTimeProblem=Tactics.atTimeProblemMateIn4;
                                    break;

                                case 5:
                                    Tactics.atTimeProblemMateIn5++;
                                    Tactics.atTimeProblem=Tactics.atTimeProblemMateIn5;
                                    break;

                                case 6:
                                    Tactics.atTimeProblemMateIn6++;
                                    Tactics.atTimeProblem=Tactics.atTimeProblemMateIn6;
                                    break;

                                case 7:
                                    Tactics.atTimeProblemMateIn7++;
                                    Tactics.atTimeProblem=Tactics.atTimeProblemMateIn7;
                                    break;

                                case 8:
                                    Tactics.atTimeProblemMateIn8++;
                                    Tactics.atTimeProblem=Tactics.atTimeProblemMateIn8;
                                    break;
                                default:
                                    break;
                            }
                            Tactics.readProblem(Tactics.atTimeMate,Tactics.atTimeProblem);
                            Tactics.setProblem();


                        }

                    }

                }
            }}
    }

    private void navegacion(int x, int y) {
      }

    /**
     * Marks the toolbar closed and slides the panel in steps of 4 about every millisecond. Opening
     * stops at AnchuraApp/2, which is 135 steps for a width of 1080. Closing clamps at 0 with
     * Math.max, so the loop ends even when the position is not a multiple of 4. Only the closing
     * branch calls openEffectRestart.
     */
    public static void closeToolbar() {
        GameView.myToolbar.abierto = false;
        GameView.myToolbar.desplegando = true;
        new Thread() {
            @Override
            public void run() {
                if (!GameView.myToolbar.OpcionesToolbarActivo) {
                    while (GameView.myToolbar.xOpcionesToolbar < MainActivity.AnchuraApp / 2) {
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        GameView.myToolbar.xOpcionesToolbar += 4;
                    }
                    GameView.myToolbar.desplegando = false;
                    GameView.myToolbar.OpcionesToolbarActivo = true;
                } else {
                    while (GameView.myToolbar.xOpcionesToolbar != 0) {
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        GameView.myToolbar.xOpcionesToolbar = Math.max(0, GameView.myToolbar.xOpcionesToolbar - 4);
                    }
                    GameView.myToolbar.desplegando = false;
                    GameView.myToolbar.OpcionesToolbarActivo = false;
                    GameView.openEffectRestart();
                }
            }
        }.start();

    }

    /**
     * Copies the temp level, piece and board into the live fields and saves them with MODE, but
     * not ELO.
     */
    public static void okPlay(){
        //Guardar el juego
        Tablero.stockFishNivel = Tablero.temp_stockFishNivel;
        Tablero.piece = Tablero.temp_piece;
        Tablero.boardStyle = Tablero.temp_boardStyle;
        Tablero.modeGame = true;
        SharedPreferences.Editor Modify = MainActivity.sharedPref.edit();
        Modify.putInt("NIVEL", Tablero.stockFishNivel);
        Modify.putInt("BOARD", Tablero.boardStyle);
        Modify.putInt("PIECE", Tablero.piece);
        Modify.putBoolean("MODE", Tablero.modeGame);
        Modify.commit();
        // Piece 1 plays white and moves first, piece 2 plays black. Any other value leaves
        // colorPlayer and turno as they were.
        if(Tablero.piece == 1){
            Tablero.colorPlayer = true;
            Tablero.turno = 1;
        }else if(Tablero.piece == 2){
            Tablero.colorPlayer = false;
            Tablero.turno = 0;
        }
        Tablero.modeTactics = false;
        Tablero.reset();
        closeToolbar();
        Window.win = 0;
        // Runs after Tablero.reset(). It moves a "P" from index 100 to index 68 in both GenMove
        // arrays, then drives movePieceWHITE to the e4 square.
        if(Tablero.piece == 2) {
            GenMove.board[100] = 0;
            GenMove.board[68] = 100;
            GenMove.boardToFen[100] = "1";
            GenMove.boardToFen[68] = "P";
            GameView.miTablero.SideBoardBox.get(0).PiecesBox.get( 4).isClick = true;
            GameView.miTablero.movePieceWHITE(GenMove.board2[68][0], GenMove.board2[68][1]);
        }


    }

    /**
     * Leaves the temp settings as chosen and saves nothing.
     */
    public static void cancelPlay(){
        closeToolbar();
        Window.win = 0;
    }
}
