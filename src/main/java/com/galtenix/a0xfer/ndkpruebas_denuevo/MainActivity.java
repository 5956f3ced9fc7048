/*
 * Fullscreen portrait activity that loads the native library, restores the saved game settings
 * from preferences into static Tablero and Tactics fields, records the screen size and installs a
 * GameView. Pause and resume are passed on to that view. The back key is always consumed, and when
 * the toolbar is open it starts a background thread that slides the toolbar's options panel.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public class MainActivity extends Activity {

    private GestureDetector mGestureDetector;
    private GameView gameView;
    public static SharedPreferences sharedPref;
    public static int AnchuraApp, AlturaApp;
     boolean activado=false;

    // Used to load the 'ndkpruebas_denuevo' library on application startup.
    static {
        // Runs when the class loads, so the native methods below are bound before any instance
        // exists. If the library is missing, loading fails with UnsatisfiedLinkError.
        System.loadLibrary("ndkpruebas_denuevo");
    }

    /**
     * Implemented in the native library and callable without an instance.
     */
    public static native String UCIProtocol(String x,String y);

    public static native String StartEngine();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //DEJO EL SONIDO DE TOQUE LISTO
        if (Tablero.dropPiece != null) Tablero.dropPiece.release();
        // The previous player is released just above, so a recreated activity does not keep the
        // old one alongside the new one.
        Tablero.dropPiece = MediaPlayer.create(MainActivity.this, R.raw.drop5);

        sharedPref = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // Each get falls back to its default when the key is absent: ELO 1400, level 1, board 3,
        // piece 1 and game mode true.
        if(sharedPref!=null){

            //SI existen habilidades guardadas....buscar las caracteristicas del juego y cargarlas
            Tactics.ELO = sharedPref.getInt("ELO", 1400);
            Tablero.stockFishNivel = sharedPref.getInt("NIVEL", 1);
            Tablero.boardStyle = sharedPref.getInt("BOARD", 3);
            Tablero.piece = sharedPref.getInt("PIECE", 1);
            Tablero.modeGame = sharedPref.getBoolean("MODE", true);

            // The temp copies start equal to the saved values, and okPlay copies them back when a
            // new game is confirmed.
            Tablero.temp_stockFishNivel = Tablero.stockFishNivel;
            Tablero.temp_piece = Tablero.piece;
            Tablero.temp_boardStyle = Tablero.boardStyle;
            // Piece 1 gives turno 1 and colorPlayer true, and any other value gives 0 and false.
            if(Tablero.piece == 1){
                Tablero.turno = 1;
                Tablero.colorPlayer = true;
            }else{
                Tablero.turno = 0;
                Tablero.colorPlayer = false;
            }
            // Tactics mode overrides the piece choice and always sets colorPlayer to true.
            if(Tablero.modeGame){
                Tablero.modeTactics = false;
            }else{
                Tablero.colorPlayer = true;
                Tablero.modeTactics = true;
            }
        }else{

            //SI NO EXISTEN......CREAR LAS HABILIDADES POR DEFECTO Y ASIGNARLES VALOR...
            SharedPreferences.Editor Modify = sharedPref.edit();
            Modify.putInt("ELO", Tactics.ELO);
            Modify.putInt("NIVEL", Tablero.stockFishNivel);
            Modify.putInt("BOARD", Tablero.boardStyle);
            Modify.putInt("PIECE", Tablero.piece);
            Modify.putBoolean("MODE", Tablero.modeGame);
            Modify.commit();

        }


        // The screen size is stored in static fields before GameView is built. closeToolbar and
        // the menu drawing read AnchuraApp later.
        Display display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AnchuraApp = size.x;
        AlturaApp = size.y;

        gameView = new GameView(this);
        setContentView(gameView);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);


        mGestureDetector = new GestureDetector(MainActivity.this,new GestureListener());








    }




    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the touch unconsumed at the activity level.
        return false;
    }


    @Override
    public void onPause() {
        super.onPause();
        // The view is paused after the activity's own pause.
        gameView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        gameView.resume();
    }

    /**
     * The back key returns true whether or not the toolbar is open. When it is open, the toolbar
     * is marked closed and the slide thread starts.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { if (keyCode == KeyEvent.KEYCODE_BACK) {
           if(GameView.myToolbar.abierto) {
               GameView.myToolbar.abierto = false;
               GameView.myToolbar.desplegando = true;
               // Runs off the UI thread and leaves desplegando true until the slide ends. When
               // opening, it adds 2 about every millisecond until reaching fondoAncho/2; with
               // fondoAncho 1080 that is 270 steps to 540. When closing, it subtracts 2 until the
               // value equals exactly 0.
               new Thread(){
                   @Override
                   public void run() {
                       if (!GameView.myToolbar.OpcionesToolbarActivo) {
                           while (GameView.myToolbar.xOpcionesToolbar < GameView.fondoAncho / 2) {
                               try {
                                   Thread.sleep(1);
                               } catch (InterruptedException e) {
                                   e.printStackTrace();
                               }
                               GameView.myToolbar.xOpcionesToolbar += 2;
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
                               GameView.myToolbar.xOpcionesToolbar -= 2;
                           }
                           GameView.myToolbar.desplegando = false;
                           GameView.myToolbar.OpcionesToolbarActivo = false;
                       }
                   }
               }.start();

           };
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
