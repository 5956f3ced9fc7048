/*
 * Draws a chess screen on a SurfaceView and turns touches into moves, button presses and settings.
 * Drawing happens on a render thread: resume starts it, it calls draw() in a loop, and pause stops
 * it. Touches arrive on the UI thread through onTouch and then onTouchEvent. The constructor first
 * measures the display and lays out every button and dialog area from a square size of width / 9.
 * It then fills GenMove's move lists with the 256 end marker, starts the engine, builds the
 * Tablero and starts a second thread that cycles the thinking dots. Most state is shared through
 * static fields here and in Tablero, GenMove, Tactics, Window and the toolbar, so the touch thread
 * writes selections, board arrays and flags that the render thread reads on its next frame.
 * dibujarCasillas writes each square's pixel corner into GenMove.board2 on every frame, and every
 * later lookup from a tap to a board index depends on that table.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextPaint;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import java.util.Iterator;

/**
 * The view is the Runnable that resume hands to its render thread, and it also listens to its own
 * touches. Because onTouch returns false, the framework then calls onTouchEvent with the same
 * event. By that time onTouch has already stored the rounded point in x and y, so onTouchEvent can
 * test buttons against those fields instead of the raw event.
 */
public class GameView extends SurfaceView implements Runnable, View.OnTouchListener {

    // android dependencies
    private SurfaceHolder surfaceHolder;
    private WallpaperManager wallpaperManager;
    private Drawable wallpaperDrawable;
    /**
     * Read by the render loop on its own thread and written by pause and resume on the caller's
     * thread. Being volatile, the false written by pause is seen by the loop, which then ends so
     * that join can return.
     */
    volatile boolean playing = true;
    private Canvas canvas;
    private Thread gameThread = null;
    private Paint paint;
    /**
     * Display size in pixels, filled by getMedidasPantalla before anything else is measured. The
     * square size, footer rows, profile bands and the half-turn used for the black side are all
     * derived from these two values, and every new GameView overwrites them for all readers.
     */
    public static int fondoAncho;
    public static int fondoAlto;

    /**
     * *****************************************
     * Toolbar Y Paneles de Utilidades
     * *********************************************
     */
    public static Toolbar myToolbar;
    private MenuOpcionesPrincipal myPanelUtilidades;
    public static SettingsWindow mySettingsWindow;
    public static PortalView myPortalView;
    private EfectoBuscar myEfectoBuscar;
    public static SuperClick superClick_cafeplay;
    public static SuperClick superClick_azulplay;
    public static SuperClick superClick_verdeplay;
    public static SuperClick superClick_nivel1play;
    public static SuperClick superClick_nivel2play;
    public static SuperClick superClick_nivel3play;
    public static SuperClick superClick_nivel4play;
    public static SuperClick superClick_nivel5play;
    public static SuperClick superClick_nivel6play;
    public static SuperClick superClick_nivel7play;
    public static SuperClick superClick_nivel8play;
    public static SuperClick superClick_whiteplay;
    public static SuperClick superClick_blackplay;
    public static SuperClick superClick_okplay;
    public static SuperClick superClick_cancelplay;
    public static SuperClick superClick_okabout;

    public static SuperClick superClick_newGameCheck;
    public static SuperClick superClick_doneCheck;



    /**
     * *****************************************
     * Args Motor
     * *********************************************
     */
    public static Tablero miTablero;
    /**
     * Side of one board square, fondoAncho / 9, so eight squares plus a half-square margin on each
     * side fill the width. At 1080 px wide a square is 120 and each margin is 60. The division is
     * on whole numbers, so a width of 1082 also gives 120 and leaves 2 px unused.
     */
    public static int MedidaCasilla;
    // primera medida
    int historyView;
    // segunda medida
    int perfilView;
    // tercera medida
    int borderBoard;
    /**
     * Created when the class is initialised, so it survives across GameView instances. The
     * constructor replaces its avatar and flag bitmaps with copies scaled to the current square
     * size.
     */
    public static Player localPlayer = new Player();
    private Player visitorPlayer = new Player();
    private Paint paintClock = new Paint();
    public static MovNotation lastMovNotation;
    /**
     * *****************************************
     * Logica partida
     * *********************************************
     */
    private static boolean PartidaEnCurso = true;
    /**
     * *****************************************
     * Efecto Toolbar
     * *********************************************
     */
    public static boolean openeffect = false;
    /**
     * The four effect values start at half of MainActivity.AnchuraApp when the class is
     * initialised, so that width must already be set when GameView is first used. openEffect draws
     * one line from x1effect to y1effect and a second from x2effect to y2effect, both at the
     * toolbar's bottom edge, so the y-named fields act as x positions.
     */
    public static int x1effect = MainActivity.AnchuraApp / 2;
    public static int y1effect = MainActivity.AnchuraApp / 2;
    public static int x2effect = MainActivity.AnchuraApp / 2;
    public static int y2effect = MainActivity.AnchuraApp / 2;
    public static Paint backeffect = new Paint();


    // list of Tactics Buttons
    private SuperClick superClick_rewind;
    private SuperClick superClick_previous;
    private SuperClick superClick_loop;
    private SuperClick superClick_next;
    private SuperClick superClick_foward;
    private SuperClick superClick_idea;
    // Buttons
    private Bitmap fast_rewind;
    private Bitmap skip_previous;
    private Bitmap loop;
    private Bitmap skip_next;
    private Bitmap fast_foward;
    private Bitmap idea_image;
    public Bitmap thinking_image;
    /**
     * Pressed state of each footer button. Each flag is set on ACTION_DOWN inside its button and
     * cleared on ACTION_UP, or on any touch event that lands outside the button. The flags are
     * read only to choose the highlight colour in dibujarOpcionesFooter.
     */
    private boolean rewidClicked = false;
    private boolean previousClicked = false;
    private boolean loopClicked = false;
    private boolean nextClicked = false;
    private boolean fowardClicked = false;
    private boolean ideaClicked = false;

    /**
     * Last touch point, rounded by onTouch and shifted by 8080 while Tablero.thinking is set.
     * onTouchEvent and the window buttons read these fields rather than the event itself, so they
     * see the same shifted value.
     */
    public static volatile int x;
    public static volatile int y;
    static float x1 = 0;
    static float x2 = 0;
    static float y1 = 0;
    static float y2 = 0;
    /**
     * Start and end points of a horizontal swipe. Both the move-history strip in onTouch and every
     * down/up pair in onTouchEvent write these fields and step MovNotation.xAux from how they
     * compare, so each path can move the start point the other one uses.
     */
    static float x1_ = 0;
    static float x2_ = 0;
    static float y1_ = 0;
    static float y2_ = 0;
    /**
     * Sample pair used by the portal scroll in onTouch: the first sample fills the 1 values and
     * arms PortalView.auxPress, and a later sample fills the 2 values and is compared with them.
     */
    private static float x1_PortalView = 0;
    private static float x2_PortalView = 0;
    private static float y1_PortalView = 0;
    private static float y2_PortalView = 0;

    /**
     * Sample pair for the options panel area, handled in onTouch the same way as the portal pair.
     */
    static float x1_MenuPrincipal = 0;
    static float x2_MenuPrincipal = 0;
    static float y1_MenuPrincipal = 0;
    static float y2_MenuPrincipal = 0;
    private Bitmap fondo;
    public static Context ctx;
    private Path targetPath;
    /**
     * Snapped top-left corner of the destination square of the last move. The deleting thread that
     * WHITE and BLACK start reads this field when it runs, not when it is created.
     */
    private int[] xyTarget = new int[2];
    public static volatile boolean drawLin = false;
    public static volatile int inicialxLin = 0;
    public static volatile int inicialyLin = 0;
    public static volatile int finalxLin = 0;
    public static volatile int finalyLin = 0;
    public static int LineIX;
    public static int LineIY;
    public static int LineFX;
    public static int LineFY;
    /**
     * True between the first tap in WHITE or BLACK that selects a piece and the later tap that
     * moves, cancels or reselects it. Both methods share this one flag.
     */
    public static volatile boolean someclick = false;
    public static volatile boolean borrando = false;
    public static volatile boolean terminadodeborrar = false;

    /**
     * The order of steps matters. getMedidasPantalla must run first, because every size below
     * comes from fondoAncho and fondoAlto. The toolbar must exist before its height is used for
     * the idea button and the Window frame. Window.ini runs before the dialog buttons are built
     * from Window.x, ancho and largo.
     */
    public GameView(Context ctx) {

        super(ctx);
        // Kept statically so other classes and the dots thread can reach the current context. The
        // dots thread compares it with the context it was started with, and stops once a later
        // GameView replaces it.
        GameView.ctx = ctx;

        setOnTouchListener(this);
        surfaceHolder = getHolder();
        getMedidasPantalla(ctx);
        myToolbar = new Toolbar(ctx);
        // Horizontal offset of the open options panel. draw shifts the whole scene left by this
        // amount, so starting at 0 shows the game unshifted.
        myToolbar.xOpcionesToolbar = 0;
        myPanelUtilidades = new MenuOpcionesPrincipal(ctx);
        mySettingsWindow = new SettingsWindow(ctx);


        /**
         * *****************************************
         * Inicializando Medidas / BITMAPS
         * *********************************************
         */
        MedidaCasilla = fondoAncho / 9;
        this.fondo = BitmapMaker.adjustBitmap(getResources(), R.drawable.fondo, fondoAncho, fondoAlto);
        // Each icon is decoded and then scaled to an AnchuraApp / 9 square; the idea icon is
        // scaled to AnchuraApp / 10. dibujarOpcionesFooter centres all five footer icons using the
        // rewind icon's width, so those icons depend on sharing this size.
        this.fast_rewind = BitmapFactory.decodeResource(this.getResources(), R.drawable.baseline_fast_rewind_white_48dp);
        this.fast_rewind = BitmapMaker.adjustBitmap(fast_rewind, MainActivity.AnchuraApp / 9, MainActivity.AnchuraApp / 9);
        this.skip_previous = BitmapFactory.decodeResource(this.getResources(), R.drawable.baseline_skip_previous_white_48dp);
        this.skip_previous = BitmapMaker.adjustBitmap(skip_previous, MainActivity.AnchuraApp / 9, MainActivity.AnchuraApp / 9);
        this.loop = BitmapFactory.decodeResource(this.getResources(), R.drawable.baseline_loop_white_48dp);
        this.loop = BitmapMaker.adjustBitmap(loop, MainActivity.AnchuraApp / 9, MainActivity.AnchuraApp / 9);
        this.skip_next = BitmapFactory.decodeResource(this.getResources(), R.drawable.baseline_skip_next_white_48dp);
        this.skip_next = BitmapMaker.adjustBitmap(skip_next, MainActivity.AnchuraApp / 9, MainActivity.AnchuraApp / 9);
        this.fast_foward = BitmapFactory.decodeResource(this.getResources(), R.drawable.baseline_fast_forward_white_48dp);
        this.fast_foward = BitmapMaker.adjustBitmap(fast_foward, MainActivity.AnchuraApp / 9, MainActivity.AnchuraApp / 9);
        this.idea_image = BitmapFactory.decodeResource(this.getResources(), R.drawable.baseline_remove_red_eye_white_48dp);
        this.idea_image = BitmapMaker.adjustBitmap(idea_image, MainActivity.AnchuraApp / 10, MainActivity.AnchuraApp / 10);

        // Footer: five slots of fondoAncho / 5, one square tall, placed two squares above the
        // bottom edge. Rewind starts a quarter square in and ends where previous starts, and
        // forward is a quarter square narrower, leaving a margin at both ends. At a width of 1080
        // the slots start at 0, 216, 432, 648 and 864.
        superClick_rewind = new SuperClick(
                GameView.MedidaCasilla / 4,
                GameView.fondoAlto - GameView.MedidaCasilla * 2,
                (GameView.fondoAncho / 5) - (GameView.MedidaCasilla / 4),
                GameView.MedidaCasilla,
                new Paint());
        superClick_previous = new SuperClick(
                GameView.fondoAncho / 5 * 1,
                GameView.fondoAlto - GameView.MedidaCasilla * 2,
                (GameView.fondoAncho / 5) * 1,
                GameView.MedidaCasilla,
                new Paint());
        superClick_loop = new SuperClick(
                GameView.fondoAncho / 5 * 2,
                GameView.fondoAlto - GameView.MedidaCasilla * 2,
                GameView.fondoAncho / 5 * 1,
                GameView.MedidaCasilla,
                new Paint());
        superClick_next = new SuperClick(
                GameView.fondoAncho / 5 * 3,
                GameView.fondoAlto - GameView.MedidaCasilla * 2,
                GameView.fondoAncho / 5 * 1,
                GameView.MedidaCasilla,
                new Paint());
        superClick_foward = new SuperClick(
                GameView.fondoAncho / 5 * 4,
                GameView.fondoAlto - GameView.MedidaCasilla * 2,
                (GameView.fondoAncho / 5) - (GameView.MedidaCasilla / 4),
                GameView.MedidaCasilla,
                new Paint());
        // The idea button sits in the fifth footer column, but vertically in the band above the
        // board. Its y is half the height left over after eight squares, minus the toolbar and one
        // square, halved again and added below the toolbar. With AlturaApp 1920, a 120 square and
        // a 144 toolbar: (1920 - 960) / 2 = 480, 480 - 144 - 120 = 216, half of that is 108, so y
        // is 252.
        superClick_idea = new SuperClick(
                GameView.fondoAncho / 5 * 4,
                GameView.myToolbar.getdimensionAltura() + ((MainActivity.AlturaApp - (GameView.MedidaCasilla * 8)) / 2 - GameView.myToolbar.getdimensionAltura() - GameView.MedidaCasilla) / 2,
                (GameView.fondoAncho / 5) - (GameView.MedidaCasilla / 4),
                GameView.MedidaCasilla,
                new Paint());
        /**
         * *****************************************
         * Inicializando Ventana About / Settings...
         * *********************************************
         */
        Window.ini(ctx);
        // The dialog frame starts half a column in and spans eight ninths of the width. It runs
        // from below the toolbar to one toolbar height above the bottom. At 1080 wide it covers x
        // 60 to 1020, and every dialog button below is placed relative to this frame.
        Window.x = (MainActivity.AnchuraApp / 9) / 2;
        Window.y = GameView.myToolbar.dimensionAltura;
        Window.ancho = ((MainActivity.AnchuraApp / 9) * 8);
        Window.largo = MainActivity.AlturaApp - GameView.myToolbar.dimensionAltura * 2;
        // The About ok button covers the full dialog width, one toolbar height tall, sitting 96 px
        // plus a toolbar height above the bottom. okplay and cancelplay share that row and split
        // it: cancel takes the left half and ok the right, which is 60..540 and 540..1020 at 1080
        // wide.
        superClick_okabout = new SuperClick(
                Window.x,
                MainActivity.AlturaApp - GameView.myToolbar.dimensionAltura - 96,
                Window.ancho,
                GameView.myToolbar.dimensionAltura,
                new Paint());
        /**
         * *****************************************
         * Inicializando SuperClick de Ajustes...
         * *********************************************
         */
        superClick_okplay = new SuperClick(
                Window.x + Window.ancho / 2,
                MainActivity.AlturaApp - GameView.myToolbar.dimensionAltura - 96,
                Window.ancho / 2,
                GameView.myToolbar.dimensionAltura,
                new Paint());
        superClick_cancelplay = new SuperClick(
                Window.x,
                MainActivity.AlturaApp - GameView.myToolbar.dimensionAltura - 96,
                Window.ancho / 2,
                GameView.myToolbar.dimensionAltura,
                new Paint());
        // blanco
        superClick_whiteplay = new SuperClick(
                Window.x + (Window.ancho / 3) / 3,
                (int)((Window.largo / 5) * 2.8),
                Window.ancho / 3,
                Window.largo / 8,
                new Paint());
        // The white and black buttons are each a third of the frame wide. White starts a ninth of
        // the frame in, and black starts two ninths past the first third. In a 960 frame at x 60
        // they start at 166 and 592. largo / 5 is a whole number before it is multiplied by 2.8,
        // and the product is cut to an int again.
        superClick_blackplay = new SuperClick(
                Window.x + (Window.ancho / 3) + ((Window.ancho / 3) / 3)*2,
                (int)((Window.largo / 5) * 2.8),
                Window.ancho / 3,
                Window.largo / 8,
                new Paint());
        // cafe
        superClick_cafeplay = new SuperClick(
                Window.x + (Window.ancho / 2) - (Window.ancho / 4) / 2,
                ((Window.largo / 5) * 4),
                (Window.ancho / 4),
                (Window.ancho / 4),
                new Paint());
        // Three square style buttons, each a quarter of the frame wide, centred on the quarter,
        // half and three-quarter points: azulplay on the left, cafeplay in the middle and
        // verdeplay on the right. In a 960 frame at x 60 they are 240 px and start at 180, 420 and
        // 660, all on the row at four fifths of largo.
        superClick_azulplay = new SuperClick(
                Window.x + (Window.ancho / 4) - (Window.ancho / 4) / 2,
                ((Window.largo / 5) * 4),
                (Window.ancho / 4),
                (Window.ancho / 4),
                new Paint());
        superClick_verdeplay = new SuperClick(
                Window.x + (Window.ancho / 2) + (Window.ancho / 4) - (Window.ancho / 4) / 2,
                ((Window.largo / 5) * 4),
                (Window.ancho / 4),
                (Window.ancho / 4),
                new Paint());
        // Eight level buttons, each a tenth of the frame. The k-th starts k tenths in, which
        // leaves a free tenth on each side. In a 960 frame each button is 96 px; level 1 starts at
        // 156 and level 8 ends at 924.
        superClick_nivel1play = new SuperClick(
                (Window.ancho/10)*1 + Window.x,
                (int) ((Window.largo / 5) * 1.8),
                (Window.ancho / 10),
                (Window.ancho / 10),
                new Paint());
        superClick_nivel2play = new SuperClick(
                (Window.ancho/10)*2 + Window.x,
                (int)((Window.largo / 5) * 1.8),
                (Window.ancho / 10),
                (Window.ancho / 10),
                new Paint());
        superClick_nivel3play = new SuperClick(
                (Window.ancho / 10) * 3 + Window.x,
                (int)((Window.largo / 5) * 1.8),
                (Window.ancho / 10),
                (Window.ancho / 10),
                new Paint());
        superClick_nivel4play = new SuperClick(
                (Window.ancho / 10) * 4 + Window.x,
                (int)((Window.largo / 5) * 1.8),
                (Window.ancho / 10),
                (Window.ancho / 10),
                new Paint());
        superClick_nivel5play = new SuperClick(
                (Window.ancho / 10) * 5 + Window.x,
                (int)((Window.largo / 5) * 1.8),
                (Window.ancho / 10),
                (Window.ancho / 10),
                new Paint());
        superClick_nivel6play = new SuperClick(
                (Window.ancho / 10) * 6 + Window.x,
                (int)((Window.largo / 5) * 1.8),
                (Window.ancho / 10),
                (Window.ancho / 10),
                new Paint());
        superClick_nivel7play = new SuperClick(
                (Window.ancho / 10) * 7 + Window.x,
                (int)((Window.largo / 5) * 1.8),
                (Window.ancho / 10),
                (Window.ancho / 10),
                new Paint());
        superClick_nivel8play = new SuperClick(
                (Window.ancho / 10) * 8 + Window.x,
                (int)((Window.largo / 5) * 1.8),
                (Window.ancho / 10),
                (Window.ancho / 10),
                new Paint());

        // Marks the buttons that match the stored level, board style and side, so the dialog opens
        // showing the current choice. A stored value outside a switch's cases leaves that group
        // with nothing marked. Later taps in the dialog write the temp_ fields instead of these
        // stored values.
        switch (Tablero.stockFishNivel){
            case 1:
                superClick_nivel1play.selected = true;
                break;
            case 2:
                superClick_nivel2play.selected = true;
                break;
            case 3:
                superClick_nivel3play.selected = true;
                break;
            case 4:
                superClick_nivel4play.selected = true;
                break;
            case 5:
                superClick_nivel5play.selected = true;
                break;
            case 6:
                superClick_nivel6play.selected = true;
                break;
            case 7:
                superClick_nivel7play.selected = true;
                break;
            case 8:
                superClick_nivel8play.selected = true;
                break;
        }

        switch (Tablero.boardStyle){
            case 1:
                superClick_azulplay.selected = true;
                break;
            case 2:
                superClick_cafeplay.selected = true;
                break;
            case 3:
                superClick_verdeplay.selected = true;
                break;
        }

        switch (Tablero.piece){
            case 1:
                superClick_whiteplay.selected = true;
                break;
            case 2:
                superClick_blackplay.selected = true;
                break;
        }



        /**
         * *****************************************
         * Args 2
         * *********************************************
         */
        localPlayer.Image = BitmapMaker.adjustBitmap(this.getResources(), R.drawable.localavatar, MedidaCasilla, MedidaCasilla);
        localPlayer.Image = BitmapMaker.adjustBitmap(localPlayer.Image, MedidaCasilla, MedidaCasilla);
        // The profile avatar is one square; the portal copy is 1.5 squares, for example 180 px
        // when the square is 120. The flag image for the portal is one square.
        localPlayer.ImageForPortal = BitmapMaker.adjustBitmap(this.getResources(), R.drawable.localavatar, (int) (MedidaCasilla * 1.5f), (int) (MedidaCasilla * 1.5f));
        localPlayer.ImageForPortal = BitmapMaker.adjustBitmap(localPlayer.ImageForPortal, (int) (MedidaCasilla * 1.5f), (int) (MedidaCasilla * 1.5f));
        localPlayer.ImageCountryForPortal = BitmapMaker.adjustBitmap(this.getResources(), R.drawable.au, MedidaCasilla, MedidaCasilla);
        localPlayer.ImageCountryForPortal = BitmapMaker.adjustBitmap(localPlayer.ImageCountryForPortal, MedidaCasilla, MedidaCasilla);
        localPlayer.name = "JetBrainsCompany";
        localPlayer.elo = 2231;
        localPlayer.country = "Australia";
        myPortalView = new PortalView(ctx);
        visitorPlayer.Image = BitmapMaker.adjustBitmap(this.getResources(), R.drawable.visitoravatar, MedidaCasilla, MedidaCasilla);
        visitorPlayer.Image = BitmapMaker.adjustBitmap(visitorPlayer.Image, MedidaCasilla, MedidaCasilla);
        visitorPlayer.name = "IntelliJIDEA";
        visitorPlayer.elo = 2031;
        visitorPlayer.country = "Mexico";


        // The clock paint uses a font loaded from the assets folder at size 48. dibujarPerfiles
        // draws the fixed text 05:00 with it.
        paintClock.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/DS-DIGIB.TTF"));
        paintClock.setFlags(Paint.ANTI_ALIAS_FLAG);
        paintClock.setTextSize(48);
        // Vertical layout units: the history strip is a 24th of the height, each profile band a
        // tenth, and the border half a square. The board's top is toolbar + border + profile +
        // border, the value passed to the Tablero constructor below, and the turn marker and
        // labels repeat that sum.
        historyView = GameView.fondoAlto / 24;
        perfilView = GameView.fondoAlto / 10;
        borderBoard = GameView.MedidaCasilla / 2;
        /**
         * *****************************************
         * Inicializando MOTOR
         * *********************************************
         */
        /**
         * *****************************************
         * inicializando From y Dest
         * *********************************************
         */
        for (int i = 0; i < 256; i++) {
            // The value 256 marks an empty slot. dibujarTablero stops highlighting at the first
            // dest equal to 256, and WHITE, BLACK and TACTICS put both arrays back into this state
            // after each move.
            GenMove.from[i] = 256;
            GenMove.dest[i] = 256;
        }

        /**
         * *****************************************
         * Inicializando Tatics  y Motor
         * *********************************************
         */
        Tactics.ini();
        MainActivity.StartEngine();
        /**
         * *****************************************
         * Inicializando Tablero
         * *********************************************
         */
        miTablero = new Tablero(
                borderBoard,
                myToolbar.getdimensionAltura() + borderBoard + perfilView + borderBoard,
                this.getResources());


        // Buttons of the end-of-game check overlay, placed inside the board: each is six squares
        // wide and two tall, one square in from the left. New game starts three squares down and
        // done starts five squares down.
        superClick_newGameCheck = new SuperClick(
                Tablero.getPosicionTablero_x() + MedidaCasilla,
                Tablero.getPosicionTablero_y() + MedidaCasilla + MedidaCasilla * 2,
                MedidaCasilla * 6,
                MedidaCasilla * 2,
                new Paint());
        superClick_doneCheck = new SuperClick(
                Tablero.getPosicionTablero_x() + MedidaCasilla,
                Tablero.getPosicionTablero_y() + MedidaCasilla + MedidaCasilla * 4,
                MedidaCasilla * 6,
                MedidaCasilla * 2,
                new Paint());

        // Cycles the "Thinking" dots every 500 ms
        new Thread() {
            @Override
            public void run() {
                // Runs until another GameView is built in a new context, so the thread of a
                // replaced view ends. A think_step outside 1..4 never advances.
                while (ctx == GameView.ctx) {
                    // think_step records which dot count was shown last. Each pass moves to the
                    // next one and sets exactly one of the four flags, so draw picks a single
                    // text: no dots, then one, two, three, and back to none.
                    switch (Tablero.think_step) {
                        case 1:
                            Tablero.thinking_step1 = false;
                            Tablero.thinking_step2 = true;
                            Tablero.thinking_step3 = false;
                            Tablero.thinking_step4 = false;
                            Tablero.think_step = 2;
                            break;
                        case 2:
                            Tablero.thinking_step1 = false;
                            Tablero.thinking_step2 = false;
                            Tablero.thinking_step3 = true;
                            Tablero.thinking_step4 = false;
                            Tablero.think_step = 3;
                            break;
                        case 3:
                            Tablero.thinking_step1 = false;
                            Tablero.thinking_step2 = false;
                            Tablero.thinking_step3 = false;
                            Tablero.thinking_step4 = true;
                            Tablero.think_step = 4;
                            break;
                        case 4:
                            Tablero.thinking_step1 = true;
                            Tablero.thinking_step2 = false;
                            Tablero.thinking_step3 = false;
                            Tablero.thinking_step4 = false;
                            Tablero.think_step = 1;
                            break;
                    }
                    try {
                        // Half a second per step, so the full four-step cycle takes two seconds.
                        // If the sleep is interrupted, the loop just continues.
                        Thread.sleep(500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.start();
    }

    /**
     * *******************************************
     * Obteniendo Dimenciones Pantalla
     * *******************************************
     */
    private void getMedidasPantalla(Context ctx) {
        // getSize on the default display gives the size in pixels that the whole layout uses. This
        // method also creates the shared paint that draw and the board helpers use, so it must run
        // before the first frame.
        WindowManager wm =
                (WindowManager) (ctx).getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        fondoAncho = size.x;
        fondoAlto = size.y;
        paint = new Paint();
    }

    /**
     * Runs on the render thread once per loop. It draws only when the surface is valid, so a pass
     * without a surface draws nothing rather than locking a canvas.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void draw() {
        if (surfaceHolder.getSurface().isValid()) {
            canvas = surfaceHolder.lockCanvas();
            canvas.drawColor(Color.rgb(40, 40, 40));
            // Everything after this is drawn shifted left by the panel offset, so opening the
            // options panel slides the board off to the left. At an offset of 540 on a 1080
            // screen, the board's left half is off screen.
            canvas.translate(-myToolbar.xOpcionesToolbar, 0);
            /**
             * *****************************************
             * Dibujando Partida
             * *********************************************
             */
            this.dibujarSombrasMenuPrincipal(canvas);
            this.dibujarSombrasMenuPrincipal2(canvas);
            // While the portal view is active it replaces the game entirely. Otherwise the board,
            // arrows, labels, footer and notation are drawn.
            if (PortalView.activo) {
                myPortalView.dibujarPortalView(canvas);

            } else if (PartidaEnCurso) {
                // For the black side the board layer is turned half a turn: rotate(-180) followed
                // by translate(-W, -(2·top + 8 squares)) maps a point (x, y) to (W - x, 2·top + 8
                // squares - y). That mirrors about the screen's vertical centre and the board's
                // middle row. With W at 1080 and the board spanning 60 to 1020, the board lands on
                // its own area with its squares reversed.
                canvas.save();
                if (!Tablero.colorPlayer) {
                    canvas.rotate(-180);
                    canvas.translate(-fondoAncho, -(Tablero.getPosicionTablero_y() * 2 + MedidaCasilla * 8));
                }
                // draw SOLO TABLERO
                this.dibujarTablero(canvas, this.paint);
                //draw stockfish backMov
                if (Tablero.showMaster) {
                    dibujarStockFishBack(canvas, paint);
                }
                // Restored before the labels, so the coordinates and messages stay upright.
                // dibujarLetras reverses the label order to match the turned board instead.
                canvas.restore();
                dibujarLetras();


                dibujarOpcionesFooter(canvas, this.paint);
                Notation.drawNotation(canvas, this.paint);

                this.paint.setColor(Color.WHITE);

                // The text's y is the middle of the band between the toolbar and the board, less
                // the 32 px text size set just above. The flags set by the dots thread choose how
                // many dots follow.
                if (Tablero.thinking) {
                    Window.style1.setTextSize(32);
                    Window.style1.setARGB(255, 200, 200, 200);

                    if (Tablero.thinking_step1) {
                        canvas.drawText("Computer("+"Nivel "+Tablero.stockFishNivel+")" + " Thinking", GameView.MedidaCasilla / 2, GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2, Window.style1);
                    } else if (Tablero.thinking_step2) {
                        canvas.drawText("Computer("+"Nivel "+Tablero.stockFishNivel+")" + " Thinking.", GameView.MedidaCasilla / 2, GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2, Window.style1);
                    } else if (Tablero.thinking_step3) {
                        canvas.drawText("Computer("+"Nivel "+Tablero.stockFishNivel+")" + " Thinking..", GameView.MedidaCasilla / 2, GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2, Window.style1);
                    } else if (Tablero.thinking_step4) {
                        canvas.drawText("Computer("+"Nivel "+Tablero.stockFishNivel+")" + " Thinking...", GameView.MedidaCasilla / 2, GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2, Window.style1);
                    }

                }

                // In game mode the level label is drawn in the same spot. A red CheckMate badge or
                // a blue Check badge follows it only while Tablero.thinking is off, and MATE takes
                // precedence over GenMove.check.
                if (Tablero.modeGame) {
                    Window.style1.setTextSize(32);
                    Window.style1.setARGB(255, 200, 200, 200);
                    canvas.drawText(""+"Computer("+"Nivel "+Tablero.stockFishNivel+")", GameView.MedidaCasilla / 2, GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2, Window.style1);
                    if (Tablero.MATE && !Tablero.thinking) {
                        Paint fondoTexto = new Paint();
                        fondoTexto.setARGB(255, 255, 0, 0);
                        // The badge runs from 16 px left of the word, which starts at sq/2 + 304,
                        // to 160 px past that start for CheckMate or 96 px for Check. Vertically
                        // it runs from 16 px below the text baseline to 32 px above it. With a 120
                        // square the mate badge spans x 348 to 524.
                        canvas.drawRoundRect(GameView.MedidaCasilla / 2 + 12 * 24, (GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2) + 16, (GameView.MedidaCasilla / 2 + 16 * 19) + 160, GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2 + 16 - 32 - 16, 18, 18, fondoTexto);
                        Window.style1.setARGB(255, 240, 240, 240);
                        canvas.drawText("CheckMate", GameView.MedidaCasilla / 2 + 16 * 19, GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2, Window.style1);
                    } else if (GenMove.check && !Tablero.thinking) {
                        Paint fondoTexto = new Paint();
                        fondoTexto.setARGB(255, 30, 144, 255);
                        canvas.drawRoundRect(GameView.MedidaCasilla / 2 + 12 * 24, (GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2) + 16, (GameView.MedidaCasilla / 2 + 16 * 19) + 96, GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2 + 16 - 32 - 16, 18, 18, fondoTexto);
                        Window.style1.setARGB(255, 240, 240, 240);
                        canvas.drawText("Check", GameView.MedidaCasilla / 2 + 16 * 19, GameView.myToolbar.dimensionAltura + (Tablero.getPosicionTablero_y() - GameView.myToolbar.dimensionAltura - 32) / 2, Window.style1);
                    }
                }

            }
            /**
             * *****************************************
             * Dibujando Paneles del motor Tablero / Toolbar
             * *********************************************
             */
            // Seting Window
            myPanelUtilidades.dibujarMenuOpcionesPrincipal(canvas);
            // Later draws cover earlier ones: the options panel, the settings window, the search
            // effect, the toolbar, the line effect, and the Window dialog last, so a dialog always
            // lies over the board. All of them are still under the panel offset set at the top.
            // The paint is reset afterwards so that this frame's colours and strokes do not carry
            // into the next one.
            if (SettingsWindow.activo) mySettingsWindow.bibujarSettingsWindow(canvas);
            if (EfectoBuscar.activo) myEfectoBuscar.dibujarEfectoBuscar(canvas);
            // Toolbar
            myToolbar.dibujarToolbar(canvas);
            // Ininicio de Open Effect
            openEffect(canvas);
            // Window
            Window.dibujarWindow(canvas);
            // limpiando paint
            this.paint.reset();
            // Dibujar todo
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Animates two horizontal lines at the toolbar's bottom edge, one step per call. First both
     * lines grow outward from the centre by 8 px. Once x2effect passes three quarters of the
     * width, the inner ends also move outward at 16 px, so the lines shrink toward the edges. At
     * 1080 wide the switch comes on call 34 (x2 812, x1 268). On call 67 the right line spans 1068
     * to 1076. On call 68, x2 reaches 1084 and drawing stops.
     */
    public static void openEffect(Canvas canvas) {
        backeffect.setStrokeWidth(4);
        backeffect.setARGB(255, 142, 142, 142);

        if (openeffect == false) {
            x1effect = x1effect - 8;
            x2effect = x2effect + 8;
            if (x2effect > ((MainActivity.AnchuraApp / 4) * 3)) {
                openeffect = true;
            }
        } else {
            x1effect = x1effect - 8;
            x2effect = x2effect + 8;
            y1effect = y1effect - 16;
            y2effect = y2effect + 16;
        }
        backeffect.setStrokeWidth(4);

        if (x2effect < MainActivity.AnchuraApp) {
            canvas.drawLine(x1effect, GameView.myToolbar.dimensionAltura, y1effect, GameView.myToolbar.dimensionAltura, backeffect);
            canvas.drawLine(x2effect, GameView.myToolbar.dimensionAltura, y2effect, GameView.myToolbar.dimensionAltura, backeffect);
        } else {
            // Once the lines have finished, they restart on their own only while Window.win is 10.
            // Otherwise the values keep growing on every call, nothing more is drawn, and
            // openEffectRestart is needed to show the effect again.
            if (Window.win == 10) {
                x1effect = MainActivity.AnchuraApp / 2;
                y1effect = MainActivity.AnchuraApp / 2;
                x2effect = MainActivity.AnchuraApp / 2;
                y2effect = MainActivity.AnchuraApp / 2;
                openeffect = false;
            }
        }
    }

    /**
     * Puts the effect back at its starting centre. The toolbar's closing thread and each tactics
     * navigation button call it, so the lines play again from the middle.
     */
    public static void openEffectRestart() {
        x1effect = MainActivity.AnchuraApp / 2;
        y1effect = MainActivity.AnchuraApp / 2;
        x2effect = MainActivity.AnchuraApp / 2;
        y2effect = MainActivity.AnchuraApp / 2;
        openeffect = false;
    }

    /**
     * Draws up to two arrows from GenMove.stockFishBackFrom and stockFishBackDest: index 1 first
     * and index 0 last, so arrow 0 lies on top. Nothing is drawn while a piece is moving. A pair
     * is skipped when either index is 256 or when any computed centre equals 8080, and no arrow is
     * drawn when from equals dest.
     */
    private void dibujarStockFishBack(Canvas canvas, Paint paint) {
        if (!Tablero.SomeMoving) {
            for (int i = 1; i >= 0; i--) {
                int from = GenMove.stockFishBackFrom[i];
                int dest = GenMove.stockFishBackDest[i];
                int dest_x = GenMove.board2[GenMove.stockFishBackDest[i]][0] + GameView.MedidaCasilla / 2;
                int dest_y = GenMove.board2[GenMove.stockFishBackDest[i]][1] + GameView.MedidaCasilla / 2;
                int from_x = GenMove.board2[GenMove.stockFishBackFrom[i]][0] + GameView.MedidaCasilla / 2;
                int from_y = GenMove.board2[GenMove.stockFishBackFrom[i]][1] + GameView.MedidaCasilla / 2;
                if (from_x != 8080 && from_y != 8080 && dest_x != 8080 && dest_y != 8080 && from != 256 && dest != 256) {
                    canvas.save();
                    // Shifts the arrows by the board x minus half a square. The centres themselves
                    // come from board2, which already includes the board origin written by
                    // dibujarCasillas.
                    canvas.translate(Tablero.getPosicionTablero_x() - GameView.MedidaCasilla / 2, 0);
                    paint.setColor(Color.YELLOW);
                    paint.setStrokeWidth(10);
                    float orientdegree = 0;
                    // The shaft length is the straight distance between the two square centres,
                    // truncated to an int. A one-by-two move with 120 px squares gives sqrt(120² +
                    // 240²) = 268.
                    int distance = (int) Math.sqrt(Math.pow(dest_x - from_x, 2f) + Math.pow(dest_y - from_y, 2f));
                    // The angle comes from the index difference. In the 16-wide index layout these
                    // cases use, steps of 1 move along a row, steps of 16 along a column, 15 and
                    // 17 along the diagonals, and 14, 18, 31 and 33 are one-by-two steps. The
                    // arrow's shaft points straight up from its tip at 0 degrees, so for example w
                    // = 32 keeps 0 and w = 17 turns it to -45. A difference not listed keeps 0.
                    int w = dest - from;
                    if (w == 1 || w == 2 || w == 3 || w == 4 || w == 5 || w == 6 || w == 7) {
                        orientdegree = -90;
                    } else if (w == -1 || w == -2 || w == -3 || w == -4 || w == -5 || w == -6 || w == -7) {
                        orientdegree = 90;
                    } else if (w == 16 || w == 32 || w == 48 || w == 64 || w == 80 || w == 96 || w == 112) {
                        orientdegree = 0;
                    } else if (w == -16 || w == -32 || w == -48 || w == -64 || w == -80 || w == -96 || w == -112) {
                        orientdegree = 180;
                    } else if (w == 17 || w == 34 || w == 51 || w == 68 || w == 85 || w == 102 || w == 119) {
                        orientdegree = -45;
                    } else if (w == -17 || w == -34 || w == -51 || w == -68 || w == -85 || w == -102 || w == -119) {
                        orientdegree = 135;
                    } else if (w == 15 || w == 30 || w == 45 || w == 60 || w == 75 || w == 90 || w == 105) {
                        orientdegree = 45;
                    } else if (w == -15 || w == -30 || w == -45 || w == -60 || w == -75 || w == -90 || w == -105) {
                        orientdegree = -135;
                        // knigth
                    } else if (w == 31) {
                        // 26.56 and 63.43 are the angles in degrees whose tangents are 1/2 and 2,
                        // the slopes of a one-by-two step. Each of the other six cases adds 90,
                        // 180 or 270 to one of those two.
                        orientdegree = 26.56f;
                    } else if (w == 14) {
                        orientdegree = 63.43f;
                    } else if (w == -18) {
                        orientdegree = 116.56f;
                    } else if (w == -33) {
                        orientdegree = 153.43f;
                    } else if (w == -31) {
                        orientdegree = 206.56f;
                    } else if (w == -14) {
                        orientdegree = 243.43f;
                    } else if (w == 18) {
                        orientdegree = 296.56f;
                    } else if (w == 33) {
                        orientdegree = 333.43f;
                    }
                    // Index 0 is filled green and index 1 blue by the float overload of fillArrow.
                    // Both are anchored at the destination centre, so the head sits on the
                    // destination square.
                    if (i == 0 && GenMove.stockFishBackDest[0] != GenMove.stockFishBackFrom[0]) {
                        // flecha verde
                        fillArrow(canvas, dest_x, dest_y, distance, orientdegree, 0);
                    } else if (i == 1 && GenMove.stockFishBackDest[1] != GenMove.stockFishBackFrom[1]) {
                        // azul flecha
                        fillArrow(canvas, dest_x, dest_y, distance, orientdegree, 1);
                    }
                    canvas.restore();
                }
            }
        }
    }

    /**
     * Draws the same arrow as the float overload below, but rotated by a whole-degree angle and
     * filled with the given RGB. It works on the shared paint field and leaves that paint's stroke
     * width at 1.
     */
    private void fillArrow(Canvas context, float x, float y, int distance, int orientAngle, int r, int g, int b) {
        // Head triangles

        Point p1 = new Point(0, 0);
        Point p2 = new Point(-MedidaCasilla / 4, -MedidaCasilla / 2);
        Point p3 = new Point(-MedidaCasilla / 8, -MedidaCasilla / 2);
        Point p4 = new Point(-(MedidaCasilla / 8), -distance);
        Point p5 = new Point(0, -distance);
        Point p6 = new Point(MedidaCasilla / 8, -distance);
        Point p7 = new Point(0, -distance);
        Point p8 = new Point(MedidaCasilla / 4, -MedidaCasilla / 2);
        Point p9 = new Point(MedidaCasilla / 8, -MedidaCasilla / 2);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p4.x, p4.y);
        path.lineTo(p5.x, p5.y);
        path.close();

        Path path2 = new Path();
        path2.setFillType(Path.FillType.EVEN_ODD);
        path2.lineTo(p1.x, p1.y);
        path2.lineTo(p8.x, p8.y);
        path2.lineTo(p9.x, p9.y);
        path2.lineTo(p6.x, p6.y);
        path2.lineTo(p7.x, p7.y);
        path2.close();

        context.save();

        context.translate(x, y);
        context.rotate(orientAngle);

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setARGB(255, r, g, b);


        context.drawPath(path, paint);
        context.drawPath(path2, paint);

        paint.setStrokeWidth(1);
        context.drawLine(0, 0, 0, -distance, paint);
        context.restore();
    }

    /**
     * Builds the arrow in local coordinates with its tip at the origin. Each path is one half of
     * it: a wing from the tip out to (±sq/4, -sq/2), in to ±sq/8, then back along the shaft to (0,
     * -distance). Together the halves form a head half a square wide and long and a shaft a
     * quarter square wide; with a 120 square that is a 60 by 60 head and a 30 px shaft.
     * Translating to the destination centre and rotating then points the shaft back at the source
     * square.
     */
    private void fillArrow(Canvas context, float x, float y, int distance, float orientAngle, int color) {
        // Head triangles

        Point p1 = new Point(0, 0);
        Point p2 = new Point(-MedidaCasilla / 4, -MedidaCasilla / 2);
        Point p3 = new Point(-MedidaCasilla / 8, -MedidaCasilla / 2);
        Point p4 = new Point(-(MedidaCasilla / 8), -distance);
        Point p5 = new Point(0, -distance);
        Point p6 = new Point(MedidaCasilla / 8, -distance);
        Point p7 = new Point(0, -distance);
        Point p8 = new Point(MedidaCasilla / 4, -MedidaCasilla / 2);
        Point p9 = new Point(MedidaCasilla / 8, -MedidaCasilla / 2);

        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.lineTo(p1.x, p1.y);
        path.lineTo(p2.x, p2.y);
        path.lineTo(p3.x, p3.y);
        path.lineTo(p4.x, p4.y);
        path.lineTo(p5.x, p5.y);
        path.close();

        Path path2 = new Path();
        path2.setFillType(Path.FillType.EVEN_ODD);
        path2.lineTo(p1.x, p1.y);
        path2.lineTo(p8.x, p8.y);
        path2.lineTo(p9.x, p9.y);
        path2.lineTo(p6.x, p6.y);
        path2.lineTo(p7.x, p7.y);
        path2.close();

        context.save();

        context.translate(x, y);
        context.rotate(orientAngle);

        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // A colour of 0 gives green and any other value gives blue. The paint is the shared field,
        // so the colour stays on it until draw resets it at the end of the frame.
        if (color == 0) {
            paint.setARGB(255, 0, 240, 0);// verde
        } else {
            paint.setARGB(255, 0, 0, 240);// azul
        }

        context.drawPath(path, paint);
        context.drawPath(path2, paint);

        paint.setStrokeWidth(1);
        // A 1 px line along the shaft axis is drawn over the two filled halves, from the tip to
        // the far end.
        context.drawLine(0, 0, 0, -distance, paint);
        context.restore();
    }

    /**
     * Paints the whole screen in the background grey with a 10 px black shadow layer; draw calls
     * it right after clearing, before the game layer.
     */
    private void dibujarSombrasMenuPrincipal(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(40, 40, 40));
        paint.setShadowLayer(10.0f, 0.0f, 0.0f, Color.BLACK);
        canvas.drawRect(0, 0, fondoAncho, fondoAlto, paint);
    }

    private void dibujarSombrasMenuPrincipal2(Canvas canvas) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0, 0, 200));
        paint.setShadowLayer(6.0f, 0.0f, 0.0f, Color.rgb(37, 37, 37));
    }

    /**
     * While the options panel is open, the buttons are drawn with whatever paint they already
     * hold. While it is closed, each button first gets the shared paint, set to blue (30, 144,
     * 255) if its pressed flag is on and grey (40, 40, 40) otherwise. In both cases the six icons
     * are then drawn over the buttons.
     */
    private void dibujarOpcionesFooter(Canvas canvas, Paint paint) {
        paint.setColor(Color.BLACK);
        if (GameView.myToolbar.abierto) {
            paint.setARGB(255, 40, 40, 40);
            superClick_rewind.draw(canvas);

            paint.setARGB(255, 40, 40, 40);
            superClick_previous.draw(canvas);

            paint.setARGB(255, 40, 40, 40);
            superClick_next.draw(canvas);

            paint.setARGB(255, 40, 40, 40);
            superClick_foward.draw(canvas);

            paint.setARGB(255, 40, 40, 40);
            superClick_loop.draw(canvas);

            paint.setARGB(255, 40, 40, 40);
            superClick_idea.draw(canvas);
        } else {


            if (rewidClicked) {
                paint.setARGB(255, 30, 144, 255);
                superClick_rewind.setPait(paint);
                superClick_rewind.draw(canvas);
            } else {
                paint.setARGB(255, 40, 40, 40);
                superClick_rewind.setPait(paint);
                superClick_rewind.draw(canvas);
            }


            if (previousClicked) {
                paint.setARGB(255, 30, 144, 255);
                superClick_previous.setPait(paint);
                superClick_previous.draw(canvas);
            } else {
                paint.setARGB(255, 40, 40, 40);
                superClick_previous.setPait(paint);
                superClick_previous.draw(canvas);
            }


            if (loopClicked) {
                paint.setARGB(255, 30, 144, 255);
                superClick_loop.setPait(paint);
                superClick_loop.draw(canvas);
            } else {
                paint.setARGB(255, 40, 40, 40);
                superClick_loop.setPait(paint);
                superClick_loop.draw(canvas);
            }


            if (nextClicked) {
                paint.setARGB(255, 30, 144, 255);
                superClick_next.setPait(paint);
                superClick_next.draw(canvas);
            } else {
                paint.setARGB(255, 40, 40, 40);
                superClick_next.setPait(paint);
                superClick_next.draw(canvas);
            }


            if (fowardClicked) {
                paint.setARGB(255, 30, 144, 255);
                superClick_foward.setPait(paint);
                superClick_foward.draw(canvas);
            } else {
                paint.setARGB(255, 40, 40, 40);
                superClick_foward.setPait(paint);
                superClick_foward.draw(canvas);
            }


            if (fowardClicked) {
                paint.setARGB(255, 30, 144, 255);
                superClick_foward.setPait(paint);
                superClick_foward.draw(canvas);
            } else {
                paint.setARGB(255, 40, 40, 40);
                superClick_foward.setPait(paint);
                superClick_foward.draw(canvas);
            }

            if (ideaClicked) {
                paint.setARGB(255, 30, 144, 255);
                superClick_idea.setPait(paint);
                superClick_idea.draw(canvas);
            } else {
                paint.setARGB(255, 40, 40, 40);
                superClick_idea.setPait(paint);
                superClick_idea.draw(canvas);
            }
        }
        // Each icon is centred in its fifth of the width, using the rewind icon's width for all
        // five: x = k·W/5 + W/10 - icon/2. At 1080 wide with 120 px icons that gives 48, 264, 480,
        // 696 and 912. All icons share the footer row's top edge.
        canvas.drawBitmap(
                this.fast_rewind,
                ((GameView.fondoAncho / 5 * 0) + (GameView.fondoAncho / 5) / 2) - (this.fast_rewind.getWidth() / 2),
                GameView.fondoAlto - GameView.MedidaCasilla * 2,
                paint);
        canvas.drawBitmap(
                this.skip_previous,
                ((GameView.fondoAncho / 5 * 1) + (GameView.fondoAncho / 5) / 2) - (this.fast_rewind.getWidth() / 2),
                GameView.fondoAlto - GameView.MedidaCasilla * 2,
                paint);
        canvas.drawBitmap(
                this.loop,
                ((GameView.fondoAncho / 5 * 2) + (GameView.fondoAncho / 5) / 2) - (this.fast_rewind.getWidth() / 2),
                GameView.fondoAlto - GameView.MedidaCasilla * 2,
                paint);
        canvas.drawBitmap(
                this.skip_next,
                ((GameView.fondoAncho / 5 * 3) + (GameView.fondoAncho / 5) / 2) - (this.fast_rewind.getWidth() / 2),
                GameView.fondoAlto - GameView.MedidaCasilla * 2,
                paint);
        canvas.drawBitmap(
                this.fast_foward,
                ((GameView.fondoAncho / 5 * 4) + (GameView.fondoAncho / 5) / 2) - (this.fast_rewind.getWidth() / 2),
                GameView.fondoAlto - GameView.MedidaCasilla * 2,
                paint);
        // The idea icon is centred across the idea button's width, assuming the icon is AnchuraApp
        // / 10 wide as scaled in the constructor, and is placed at the button's top edge.
        canvas.drawBitmap(
                this.idea_image,
                superClick_idea.x + (superClick_idea.w - MainActivity.AnchuraApp / 10) / 2,
                superClick_idea.y,
                paint);
    }

    /**
     * *******************************************
     * Dibujando Board History
     * *******************************************
     */
    public void dibujarBoardHistory(Canvas canvas, Paint paint) {
        // Paints the light strip that starts a tenth of the height down and is one historyView
        // tall. onTouch treats the same band as the move-history swipe area.
        paint.setColor(Color.rgb(240, 240, 240));
        canvas.drawRect(0, (GameView.fondoAlto / 10), GameView.fondoAncho, (GameView.fondoAlto / 10) + historyView, paint);
    }

    /**
     * *******************************************
     * Dibujando Info Jugadores
     * *******************************************
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void dibujarPerfiles(Canvas canvas, Paint paint, String perfil) {
        // perfil chooses the band: RIVAL draws the visitor above the board, LOCAL draws the local
        // player below it, and any other string draws nothing. The font is loaded from the assets
        // folder on every call.
        paint.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/" + "Roboto-Bold.ttf"));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        if (perfil.equals("RIVAL")) {
            paint.setColor(Color.rgb(29, 29, 29));
            // The visitor band starts one border below the toolbar and is perfilView tall. The
            // avatar is centred in it with an offset of (perfilView - sq) / 2. The name's baseline
            // is 20 px below the avatar's top, and the rating sits 16 px lower.
            canvas.drawRect(0, GameView.myToolbar.getdimensionAltura() + borderBoard, GameView.fondoAncho, GameView.myToolbar.getdimensionAltura() + borderBoard + perfilView, paint);
            canvas.drawBitmap(visitorPlayer.Image, GameView.MedidaCasilla / 2, GameView.myToolbar.getdimensionAltura() + borderBoard + ((perfilView - GameView.MedidaCasilla) / 2), paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(20);
            canvas.drawText(visitorPlayer.name, GameView.MedidaCasilla * 1.75f, GameView.myToolbar.getdimensionAltura() + borderBoard + ((perfilView - GameView.MedidaCasilla) / 2) + 20, paint);
            paint.setTextSize(16);
            canvas.drawText(String.valueOf(visitorPlayer.elo), GameView.MedidaCasilla * 1.75f, GameView.myToolbar.getdimensionAltura() + borderBoard + ((perfilView - GameView.MedidaCasilla) / 2) + 20 + 16, paint);
            paint.setColor(Color.WHITE);
            // The clock box runs from sq + 80 px left of the right edge to half a square from it,
            // 10 to 54 px into the band. The clock text starts at the box's left edge with its
            // baseline at 48.
            canvas.drawRoundRect(GameView.fondoAncho - GameView.MedidaCasilla - 80, GameView.myToolbar.getdimensionAltura() + borderBoard + 10, GameView.fondoAncho - GameView.MedidaCasilla / 2, GameView.myToolbar.getdimensionAltura() + borderBoard + 54, 6, 6, paint);
            paintClock.setColor(Color.BLACK);

            canvas.drawText("05:00", GameView.fondoAncho - GameView.MedidaCasilla - 80, GameView.myToolbar.getdimensionAltura() + borderBoard + 48, paintClock);
        } else if (perfil.equals("LOCAL")) {
            paint.setColor(Color.rgb(29, 29, 29));
            // The local band starts below the visitor band, the eight squares and the two board
            // borders. Its avatar, texts and clock use the same offsets as the visitor band.
            canvas.drawRect(0, (GameView.MedidaCasilla * 8 + borderBoard + borderBoard + GameView.myToolbar.getdimensionAltura() + borderBoard + perfilView), GameView.fondoAncho, GameView.myToolbar.getdimensionAltura() + borderBoard + perfilView + (GameView.MedidaCasilla * 8 + borderBoard + borderBoard) + perfilView, paint);
            canvas.drawBitmap(localPlayer.Image, GameView.MedidaCasilla / 2, GameView.MedidaCasilla * 8 + borderBoard + borderBoard + GameView.myToolbar.getdimensionAltura() + borderBoard + perfilView + ((perfilView - GameView.MedidaCasilla) / 2), paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(20);
            canvas.drawText(localPlayer.name, GameView.MedidaCasilla * 1.75f, GameView.MedidaCasilla * 8 + borderBoard + borderBoard + GameView.myToolbar.getdimensionAltura() + borderBoard + perfilView + ((perfilView - GameView.MedidaCasilla) / 2) + 20, paint);
            paint.setTextSize(16);
            canvas.drawText(String.valueOf(localPlayer.elo), GameView.MedidaCasilla * 1.75f, GameView.MedidaCasilla * 8 + borderBoard + borderBoard + GameView.myToolbar.getdimensionAltura() + borderBoard + perfilView + ((perfilView - GameView.MedidaCasilla) / 2) + 20 + 16, paint);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(GameView.fondoAncho - GameView.MedidaCasilla - 80, GameView.MedidaCasilla * 8 + borderBoard + borderBoard + GameView.myToolbar.getdimensionAltura() + borderBoard + perfilView + 10, GameView.fondoAncho - GameView.MedidaCasilla / 2, GameView.MedidaCasilla * 8 + borderBoard + borderBoard + GameView.myToolbar.getdimensionAltura() + borderBoard + perfilView + 54, 6, 6, paint);
            paintClock.setColor(Color.BLACK);

            canvas.drawText("05:00", GameView.fondoAncho - GameView.MedidaCasilla - 80, GameView.MedidaCasilla * 8 + borderBoard + borderBoard + GameView.myToolbar.getdimensionAltura() + borderBoard + perfilView + 48, paintClock);
        }
    }

    /**
     * *******************************************
     * Dibujando Tablero
     * *******************************************
     */
    public void dibujarTablero(Canvas canvas, Paint paint) {
        // Fills the dark area behind the board, from the top of the board border down to 11
        // squares plus perfilView. It then marks the side to move with a half-square box.
        paint.setColor(Color.rgb(38, 38, 38));
        canvas.drawRect(0, myToolbar.getdimensionAltura() + borderBoard + perfilView, GameView.fondoAncho, GameView.MedidaCasilla * 11 + perfilView, paint);
        // Tactics mode takes the side to move from Tactics.wb; game mode uses turno == 1 for
        // white. Call the board top T = toolbar + border + perfilView + border. The box for the
        // turned board is drawn at x 0..sq/2, y T + 8 sq..T + 8.5 sq, and the half-turn in draw
        // maps that to x W - sq/2..W, y T - sq/2..T. That is the same top-right spot the unturned
        // branch draws at directly.
        if (Tablero.modeTactics) {
            if (Tactics.wb.equals("w")) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            canvas.drawRect(GameView.fondoAncho - GameView.MedidaCasilla / 2, myToolbar.getdimensionAltura() + borderBoard + perfilView, GameView.fondoAncho, myToolbar.getdimensionAltura() + borderBoard + perfilView + GameView.MedidaCasilla / 2, paint);
        } else if (Tablero.modeGame) {
            if (Tablero.turno == 1) {
                paint.setColor(Color.WHITE);
            } else {
                paint.setColor(Color.BLACK);
            }
            if (Tablero.colorPlayer) {
                canvas.drawRect(GameView.fondoAncho - GameView.MedidaCasilla / 2, myToolbar.getdimensionAltura() + borderBoard + perfilView, GameView.fondoAncho, myToolbar.getdimensionAltura() + borderBoard + perfilView + GameView.MedidaCasilla / 2, paint);
            } else {
                canvas.drawRect(0, myToolbar.getdimensionAltura() + borderBoard + perfilView + GameView.MedidaCasilla * 8 + GameView.MedidaCasilla / 2, GameView.MedidaCasilla / 2, myToolbar.getdimensionAltura() + borderBoard + perfilView + GameView.MedidaCasilla / 2 + GameView.MedidaCasilla * 8 + GameView.MedidaCasilla / 2, paint);
            }
        }
        this.dibujarCasillas(canvas, paint);
        paint.setARGB(160, 255, 255, 0);
        // Every generated destination is tinted a translucent yellow. The loop stops at the first
        // 256 end marker and reads the board2 positions that dibujarCasillas has just written.
        for (int i = 0; i < 256 && GenMove.dest[i] != 256; i++) {
            int dest_x = GenMove.board2[GenMove.dest[i]][0];
            int dest_y = GenMove.board2[GenMove.dest[i]][1];
            canvas.drawRect(dest_x, dest_y, dest_x + GameView.MedidaCasilla, dest_y + GameView.MedidaCasilla, paint);
        }
        paint.setARGB(255, 0, 0, 0);
        // Pieces are drawn last, so they appear above the squares and the highlights.
        this.dibujarPiezas(canvas, paint);
    }

    /**
     * *******************************************
     * Dibujando Letras
     * *******************************************
     */
    public void dibujarLetras() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(24);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(Color.rgb(142, 142, 142));
        paint.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "font/" + "Roboto-Bold.ttf"));
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        if (Tablero.modeTactics) {
            if (Tactics.wb.equals("w")) {
                canvas.drawText("White Mate In " + Tactics.atTimeMate, GameView.MedidaCasilla / 2, myToolbar.getdimensionAltura() + borderBoard + perfilView - 24, paint);
            } else {
                canvas.drawText("Black Mate In " + Tactics.atTimeMate, GameView.MedidaCasilla / 2, myToolbar.getdimensionAltura() + borderBoard + perfilView - 24, paint);
            }
            canvas.drawText("ELO : " + Tactics.ELO, GameView.MedidaCasilla / 2, myToolbar.getdimensionAltura() + borderBoard + perfilView - 72, paint);
        }

        paint.setTextSize(20);
        if (Tablero.colorPlayer) {
            String[] letras = {"a", "b", "c", "d", "e", "f", "g", "h",};

            for (int i = 0; i < 8; i++) {
                // The file letters go above and below the board. x = border + i·sq + sq/3 + sq/6,
                // half a square into column i with left-aligned text, so with a 120 square the
                // letter a starts at 120. For the black side the array runs h to a, matching the
                // turned board.
                this.canvas.drawText(
                        letras[i],
                        borderBoard + (GameView.MedidaCasilla * i) + GameView.MedidaCasilla / 3 + GameView.MedidaCasilla / 6,
                        myToolbar.getdimensionAltura() + borderBoard + historyView - (borderBoard / 2) + perfilView,
                        paint);
                this.canvas.drawText(
                        letras[i],
                        borderBoard + (GameView.MedidaCasilla * i) + GameView.MedidaCasilla / 3 + GameView.MedidaCasilla / 6,
                        (myToolbar.getdimensionAltura() + borderBoard + historyView - (borderBoard / 2) + perfilView) + GameView.MedidaCasilla * 8 + GameView.MedidaCasilla / 2,
                        paint);
            }
        } else {
            String[] letras = {"h", "g", "f", "e", "d", "c", "b", "a"};
            for (int i = 0; i < 8; i++) {
                this.canvas.drawText(
                        letras[i],
                        borderBoard + (GameView.MedidaCasilla * i) + GameView.MedidaCasilla / 3 + GameView.MedidaCasilla / 6,
                        myToolbar.getdimensionAltura() + borderBoard + historyView - (borderBoard / 2) + perfilView,
                        paint);
                this.canvas.drawText(
                        letras[i],
                        borderBoard + (GameView.MedidaCasilla * i) + GameView.MedidaCasilla / 3 + GameView.MedidaCasilla / 6,
                        (myToolbar.getdimensionAltura() + borderBoard + historyView - (borderBoard / 2) + perfilView) + GameView.MedidaCasilla * 8 + GameView.MedidaCasilla / 2,
                        paint);
            }
        }
        if (Tablero.colorPlayer) {
            int[] numeros = {8, 7, 6, 5, 4, 3, 2, 1};
            for (int i = 0; i < 8; i++) {
                // Rank numbers go in the left margin at sq/8 and to the right of the board at 8.75
                // squares, one per row. The white side counts 8 down to 1 and the black side 1 up
                // to 8.
                this.canvas.drawText(
                        Integer.toString(numeros[i]),
                        GameView.MedidaCasilla / 8,
                        myToolbar.getdimensionAltura() + borderBoard + historyView + GameView.MedidaCasilla * i + GameView.MedidaCasilla / 2 + perfilView,
                        paint);
                this.canvas.drawText(
                        Integer.toString(numeros[i]),
                        GameView.MedidaCasilla * 8 + GameView.MedidaCasilla / 2 + GameView.MedidaCasilla / 4,
                        myToolbar.getdimensionAltura() + borderBoard + historyView + GameView.MedidaCasilla * i + GameView.MedidaCasilla / 2 + perfilView,
                        paint);
            }
        } else {
            int[] numeros = {1, 2, 3, 4, 5, 6, 7, 8};
            for (int i = 0; i < 8; i++) {
                this.canvas.drawText(
                        Integer.toString(numeros[i]),
                        GameView.MedidaCasilla / 8,
                        myToolbar.getdimensionAltura() + borderBoard + historyView + GameView.MedidaCasilla * i + GameView.MedidaCasilla / 2 + perfilView,
                        paint);
                this.canvas.drawText(
                        Integer.toString(numeros[i]),
                        GameView.MedidaCasilla * 8 + GameView.MedidaCasilla / 2 + GameView.MedidaCasilla / 4,
                        myToolbar.getdimensionAltura() + borderBoard + historyView + GameView.MedidaCasilla * i + GameView.MedidaCasilla / 2 + perfilView,
                        paint);
            }
        }
    }

    /**
     * *******************************************
     * Dibujando Diagrama de Casillas / 64
     * *******************************************
     */
    public void dibujarCasillas(Canvas canvas, Paint paint) {
        // Walks the 64 squares row by row from the board origin. paridad flips after every square
        // and once more at the end of each row. So each row starts with the colour the previous
        // row ended with: row 0 starts light and row 1 starts dark. Each square's top-left corner
        // is written into board2 at board3[i - 1], so board2 always matches the layout of the
        // latest frame.
        int col = 0, row = 0;
        boolean paridad = false;

        for (int i = 1; i <= 64; ++i) {

            if (paridad) {
                // Styles 1, 2 and 3 pick a pair of colours. Any other value sets no colour, so the
                // squares take whatever colour the paint already held.
                if (Tablero.boardStyle == 2) {
                    paint.setColor(Color.rgb(181, 137, 99));
                } else if (Tablero.boardStyle == 1) {
                    paint.setColor(Color.rgb(58, 129, 181));
                } else if (Tablero.boardStyle == 3) {
                    paint.setColor(Color.rgb(118, 146, 86));
                }
                paridad = false;
            } else {
                if (Tablero.boardStyle == 2) {
                    paint.setColor(Color.rgb(239, 218, 182));
                } else if (Tablero.boardStyle == 1) {
                    paint.setColor(Color.rgb(229, 229, 229));
                } else if (Tablero.boardStyle == 3) {
                    paint.setColor(Color.rgb(235, 235, 210));
                }
                paridad = true;
            }
            int sqColLeft = GameView.MedidaCasilla * col + Tablero.getPosicionTablero_x();
            int sqRowTop = GameView.MedidaCasilla * row + Tablero.getPosicionTablero_y();
            canvas.drawRect(sqColLeft, sqRowTop, sqColLeft + GameView.MedidaCasilla, sqRowTop + GameView.MedidaCasilla, paint);
            // vinculando cuadro con board2
            GenMove.board2[GenMove.board3[i - 1]][0] = sqColLeft;
            GenMove.board2[GenMove.board3[i - 1]][1] = sqRowTop;

            col++;
            if (i % 8 == 0) {
                row++;
                paridad = !paridad;
                col = 0;
            }
        }
    }

    /**
     * *******************************************
     * Dibujando Fichas
     * *******************************************
     */
    public void dibujarPiezas(Canvas canvas, Paint paint) {
        // Only pieces with isSurvivor set are drawn, at their posX/posY. For the black side the
        // whole board layer is already turned half a turn, so each image is turned back.
        // Translating to the square's far corner and rotating 180 makes the bitmap drawn at (0, 0)
        // cover the same square, upright.
        Iterator<Tablero.SideBoard> iterador = Tablero.SideBoardBox.iterator();
        while (iterador.hasNext()) {
            Iterator<Tablero.Piece> iteradorPiezas = iterador.next().PiecesBox.iterator();
            while (iteradorPiezas.hasNext()) {
                Tablero.Piece piezaProvicional = iteradorPiezas.next();
                if (piezaProvicional.isSurvivor) {

                    if (Tablero.colorPlayer) {
                        canvas.drawBitmap(piezaProvicional.Image, piezaProvicional.posX, piezaProvicional.posY, paint);
                    } else {
                        canvas.save();
                        canvas.translate(piezaProvicional.posX + GameView.MedidaCasilla, piezaProvicional.posY + GameView.MedidaCasilla);
                        canvas.rotate(180);
                        canvas.drawBitmap(piezaProvicional.Image, 0, 0, paint);
                        canvas.restore();
                    }
                }
            }
        }
    }


    /**
     * Render loop on gameThread. update and control are empty, so each pass is a single draw, with
     * no delay between passes. It ends when pause clears playing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void run() {

        while (playing) {
            update();
            draw();
            control();
        }
    }

    public void update() {

    }

    public void control() {

    }

    /**
     * *******************************************
     * Pause / Resume Partida
     * *******************************************
     */
    public void pause() {
        // Stops the loop and waits for the render thread to finish its current pass. resume must
        // have run before this, so that gameThread is set.
        playing = false;
        try {
            gameThread.join();
        } catch (InterruptedException e) {
        }
    }

    /**
     * Each resume creates a fresh thread, because a thread that has finished cannot be started
     * again.
     */
    public void resume() {
        playing = true;
        gameThread = new Thread(this);
        gameThread.start();
    }

    /**
     * Handles the footer press highlight and the dialog buttons. It reads GameView.x and y, which
     * onTouch has just set from the same event, so while Tablero.thinking is set these points are
     * shifted away from the buttons as well.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {


        /**
         * *****************************************
         * Event Ventana Prinicipal
         * *********************************************
         */
        switch (event.getAction()) {
            // On release with no window open (win 0), the pressed flag of the button under the
            // finger is cleared. With any window open, the About ok button closes it by setting
            // win back to 0.
            case MotionEvent.ACTION_UP:
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    /**
                     * Ventana Oscura Arriba.
                     **/
                     if (Window.win == 0){
                        if (superClick_rewind.isClicked(GameView.x, GameView.y)) {
                            rewidClicked = false;
                        } else if (superClick_previous.isClicked(GameView.x, GameView.y)) {
                            previousClicked = false;
                        } else if (superClick_loop.isClicked(GameView.x, GameView.y)) {
                            loopClicked = false;
                        } else if (superClick_next.isClicked(GameView.x, GameView.y)) {
                            nextClicked = false;
                        } else if (superClick_foward.isClicked(GameView.x, GameView.y)) {
                            fowardClicked = false;
                        } else if (superClick_idea.isClicked(GameView.x, GameView.y)) {
                            ideaClicked = false;
                        }
                    }else{
                        if (superClick_okabout.isClicked(GameView.x, GameView.y)) {
                            Window.win = 0;
                        }
                    }

                }
                // Every down/up pair also moves MovNotation.xAux by one: right when the finger
                // ends to the right of where it started, left when it ends to the left, and not at
                // all for an equal x.
                x2_ = event.getX();
                y2_ = event.getY();
                if (x1_ < x2_) {
                    MovNotation.xAux++;
                }
                if (x1_ > x2_) {
                    MovNotation.xAux--;
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // The start of the swipe is stored on every press, before the dialog checks run.
                x1_ = event.getX();
                y1_ = event.getY();

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    /**
                     * Ventana Oscura Arriba.
                     **/
                    if (Window.win == 0) {

                        if (superClick_rewind.isClicked(GameView.x, GameView.y)) {
                            rewidClicked = true;
                        } else if (superClick_previous.isClicked(GameView.x, GameView.y)) {
                            previousClicked = true;
                        } else if (superClick_loop.isClicked(GameView.x, GameView.y)) {
                            loopClicked = true;
                        } else if (superClick_next.isClicked(GameView.x, GameView.y)) {
                            nextClicked = true;
                        } else if (superClick_foward.isClicked(GameView.x, GameView.y)) {
                            fowardClicked = true;
                        } else if (superClick_idea.isClicked(GameView.x, GameView.y)) {
                            ideaClicked = true;
                        }
                    } else if (Window.win == 5) {



                        // While win is 5, the level, colour and style groups are each checked
                        // separately, so one tap can change at most one choice in each group. A
                        // choice goes only to the temp_ fields and the selected flags, and in each
                        // group exactly the tapped button ends up selected.
                        if(superClick_nivel1play.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_stockFishNivel = 1;
                            superClick_nivel1play.selected = true;
                            superClick_nivel2play.selected = false;
                            superClick_nivel3play.selected = false;
                            superClick_nivel4play.selected = false;
                            superClick_nivel5play.selected = false;
                            superClick_nivel6play.selected = false;
                            superClick_nivel7play.selected = false;
                            superClick_nivel8play.selected = false;
                        }else  if(superClick_nivel2play.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_stockFishNivel = 2;
                            superClick_nivel1play.selected = false;
                            superClick_nivel2play.selected = true;
                            superClick_nivel3play.selected = false;
                            superClick_nivel4play.selected = false;
                            superClick_nivel5play.selected = false;
                            superClick_nivel6play.selected = false;
                            superClick_nivel7play.selected = false;
                            superClick_nivel8play.selected = false;
                        }else  if(superClick_nivel3play.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_stockFishNivel = 3;
                            superClick_nivel1play.selected = false;
                            superClick_nivel2play.selected = false;
                            superClick_nivel3play.selected = true;
                            superClick_nivel4play.selected = false;
                            superClick_nivel5play.selected = false;
                            superClick_nivel6play.selected = false;
                            superClick_nivel7play.selected = false;
                            superClick_nivel8play.selected = false;
                        }else  if(superClick_nivel4play.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_stockFishNivel = 4;
                            superClick_nivel1play.selected = false;
                            superClick_nivel2play.selected = false;
                            superClick_nivel3play.selected = false;
                            superClick_nivel4play.selected = true;
                            superClick_nivel5play.selected = false;
                            superClick_nivel6play.selected = false;
                            superClick_nivel7play.selected = false;
                            superClick_nivel8play.selected = false;
                        }else  if(superClick_nivel5play.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_stockFishNivel = 5;
                            superClick_nivel1play.selected = false;
                            superClick_nivel2play.selected = false;
                            superClick_nivel3play.selected = false;
                            superClick_nivel4play.selected = false;
                            superClick_nivel5play.selected = true;
                            superClick_nivel6play.selected = false;
                            superClick_nivel7play.selected = false;
                            superClick_nivel8play.selected = false;
                        }else  if(superClick_nivel6play.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_stockFishNivel = 6;
                            superClick_nivel1play.selected = false;
                            superClick_nivel2play.selected = false;
                            superClick_nivel3play.selected = false;
                            superClick_nivel4play.selected = false;
                            superClick_nivel5play.selected = false;
                            superClick_nivel6play.selected = true;
                            superClick_nivel7play.selected = false;
                            superClick_nivel8play.selected = false;
                        }else  if(superClick_nivel7play.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_stockFishNivel = 7;
                            superClick_nivel1play.selected = false;
                            superClick_nivel2play.selected = false;
                            superClick_nivel3play.selected = false;
                            superClick_nivel4play.selected = false;
                            superClick_nivel5play.selected = false;
                            superClick_nivel6play.selected = false;
                            superClick_nivel7play.selected = true;
                            superClick_nivel8play.selected = false;
                        }else  if(superClick_nivel8play.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_stockFishNivel = 8;
                            superClick_nivel1play.selected = false;
                            superClick_nivel2play.selected = false;
                            superClick_nivel3play.selected = false;
                            superClick_nivel4play.selected = false;
                            superClick_nivel5play.selected = false;
                            superClick_nivel6play.selected = false;
                            superClick_nivel7play.selected = false;
                            superClick_nivel8play.selected = true;
                        }


                        // temp_piece is 1 for the white button and 2 for the black one, the same
                        // values the constructor's switch maps from Tablero.piece.
                        if(superClick_whiteplay.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_piece = 1;
                            superClick_whiteplay.selected = true;
                            superClick_blackplay.selected = false;
                        }else  if(superClick_blackplay.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_piece = 2;
                            superClick_whiteplay.selected = false;
                            superClick_blackplay.selected = true;
                        }

                        // temp_boardStyle is 1, 2 or 3 for azulplay, cafeplay and verdeplay, the
                        // values dibujarCasillas reads from Tablero.boardStyle.
                        if(superClick_azulplay.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_boardStyle = 1;
                            superClick_azulplay.selected = true;
                            superClick_cafeplay.selected = false;
                            superClick_verdeplay.selected = false;
                        }else  if(superClick_cafeplay.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_boardStyle = 2;
                            superClick_azulplay.selected = false;
                            superClick_cafeplay.selected = true;
                            superClick_verdeplay.selected = false;
                        }else  if(superClick_verdeplay.isClicked(GameView.x, GameView.y)){
                            Tablero.temp_boardStyle = 3;
                            superClick_azulplay.selected = false;
                            superClick_cafeplay.selected = false;
                            superClick_verdeplay.selected = true;
                        }


                        // Confirm and cancel are passed on to MenuOpcionesPrincipal.okPlay and
                        // cancelPlay; they are checked after the choice groups on the same tap.
                        if(superClick_okplay.isClicked(GameView.x, GameView.y)){
                            MenuOpcionesPrincipal.okPlay();
                        }else  if(superClick_cancelplay.isClicked(GameView.x, GameView.y)){
                            MenuOpcionesPrincipal.cancelPlay();
                        }


                        // newagme check

                    } else if (Window.win == 10) {
                        if (superClick_newGameCheck.isClicked(GameView.x, GameView.y)){
                            // As the menu's Play entry: the dialog over the open options panel.
                            Window.win = 5;
                            MenuOpcionesPrincipal.closeToolbar();
                            myToolbar.abierto = true;
                        }else if (superClick_doneCheck.isClicked(GameView.x, GameView.y)){
                            // Done closes the overlay by returning win to 0, which gives the
                            // footer buttons back their press handling.
                            Window.win = 0;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:

                break;
        }
        // After every event, moves included, any pressed flag whose button is not under the
        // current point is cleared. So sliding off a button drops its highlight even before the
        // finger lifts.
        if (!superClick_rewind.isClicked(GameView.x, GameView.y)) {
            rewidClicked = false;
        }
        if (!superClick_previous.isClicked(GameView.x, GameView.y)) {
            previousClicked = false;
        }
        if (!superClick_loop.isClicked(GameView.x, GameView.y)) {
            loopClicked = false;
        }
        if (!superClick_next.isClicked(GameView.x, GameView.y)) {
            nextClicked = false;
        }
        if (!superClick_foward.isClicked(GameView.x, GameView.y)) {
            fowardClicked = false;
        }
        if (!superClick_idea.isClicked(GameView.x, GameView.y)) {
            ideaClicked = false;
        }
        // Returning true consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Runs first for each touch. It stores the point and drives the scrolling, the toolbar slide
     * and the board taps. It returns false so that onTouchEvent receives the same event
     * afterwards.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public boolean onTouch(View v, MotionEvent ev) {
        /**
         * *****************************************
         * Tactics y Espera de respuesta Stockfish...
         * *********************************************
         */
        x = Math.round(ev.getX());
        y = Math.round(ev.getY());
        // While Tablero.thinking is set, the stored point is moved 8080 px right and down. Every
        // check that reads GameView.x and y then tests that shifted point, so on a screen smaller
        // than that it hits no button and no square.
        if (Tablero.thinking) {
            GameView.x = GameView.x + 8080;
            GameView.y = GameView.y + 8080;
        }
        /**
         * *****************************************
         * Portal View onTouch...
         * *********************************************
         */
        // Portal scrolling uses pairs of samples. One event stores a start point, a later one
        // compares with it, and a vertical move over 12 px scrolls 42 px and re-arms. Moving the
        // finger down only scrolls while yInicial is below 0.
        if (ev.getX() > 0 && ev.getX() <= GameView.fondoAncho && !myToolbar.abierto) {
            if (PortalView.auxPress == false) {
                x1_PortalView = ev.getX();
                y1_PortalView = ev.getY();
                PortalView.auxPress = true;
            } else {
                x2_PortalView = ev.getX();
                y2_PortalView = ev.getY();

                if ((y1_PortalView < y2_PortalView) && Math.abs(y1_PortalView - y2_PortalView) > 12) {
                    if (PortalView.yInicial < 0) {
                        PortalView.yInicial = PortalView.yInicial + 42;
                        PortalView.auxPress = false;
                    }
                } else if ((y1_PortalView > y2_PortalView) && Math.abs(y1_PortalView - y2_PortalView) > 12) {
                    PortalView.yInicial = PortalView.yInicial - 42;
                    PortalView.auxPress = false;
                }
            }
        }
        /**
         * *****************************************
         * Panel Principal Onteuch...
         * *********************************************
         */
        if (ev.getX() > GameView.fondoAncho / 2 && ev.getX() <= GameView.fondoAncho && myToolbar.abierto) {
            // In the right half of the screen while the panel is open, sample pairs are compared
            // the same way as for the portal scroll. Here a vertical move of more than 12 px only
            // re-arms the pair; no scroll value changes.
            if (MenuOpcionesPrincipal.auxPress == false) {
                x1_MenuPrincipal = ev.getX();
                y1_MenuPrincipal = ev.getY();
                MenuOpcionesPrincipal.auxPress = true;
            } else {
                x2_MenuPrincipal = ev.getX();
                y2_MenuPrincipal = ev.getY();

                if ((y1_MenuPrincipal < y2_MenuPrincipal) && Math.abs(y1_MenuPrincipal - y2_MenuPrincipal) > 12) {
                    MenuOpcionesPrincipal.auxPress = false;
                } else if ((y1_MenuPrincipal > y2_MenuPrincipal) && Math.abs(y1_MenuPrincipal - y2_MenuPrincipal) > 12) {
                    MenuOpcionesPrincipal.auxPress = false;
                }
            }
        }
        /**
         * *****************************************
         * Move History OnTouch...
         * *********************************************
         */
        if (ev.getY() > GameView.fondoAlto / 10 && ev.getY() <= (GameView.fondoAlto / 10 + GameView.fondoAlto / 24)) {
            // Inside the move-history strip (a tenth of the height down and a 24th tall, as drawn
            // by dibujarBoardHistory), and only while the panel is closed, each pair of samples
            // moves MovNotation.xAux by 16 px in the finger's direction and re-arms.
            if (!myToolbar.abierto) {
                if (MovNotation.auxPress == false) {
                    x1_ = ev.getX();
                    y1_ = ev.getY();
                    MovNotation.auxPress = true;
                } else {
                    x2_ = ev.getX();
                    y2_ = ev.getY();
                    if (x1_ < x2_) {
                        MovNotation.xAux = MovNotation.xAux + 16;
                    }
                    if (x1_ > x2_) {
                        MovNotation.xAux = MovNotation.xAux - 16;
                    }
                    MovNotation.auxPress = false;
                }
            }
        }
        /**
         * *****************************************
         * Windows OnTouch...
         * *********************************************
         */
        // down
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Both press and release copy the point to SettingsWindow for its own hit tests.
            // DOWNUP tells OpcionButtonCheckBox whether the finger is currently down.
            SettingsWindow.xClick = GameView.x;
            SettingsWindow.yClick = GameView.y;
            OpcionButtonCheckBox.DOWNUP = true;
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A release ends every pair-based swipe, so the next touch starts a fresh pair in each
            // area.
            MenuOpcionesPrincipal.auxPress = false;
            PortalView.auxPress = false;
            MovNotation.auxPress = false;

            SettingsWindow.xClick = GameView.x;
            SettingsWindow.yClick = GameView.y;
            OpcionButtonCheckBox.DOWNUP = false;
            PortalView.xClick = GameView.x;
            PortalView.yClick = GameView.y;
            /**
             * *****************************************
             * click en toolbar Principal
             * *********************************************
             */
            // Toolbar Activando ...
            if (myToolbar.TouchOpcion(GameView.x, GameView.y) && !myToolbar.desplegando) {

                // A tap on the toolbar option, while no slide is running, flips abierto
                // immediately. The slide's direction instead comes from OpcionesToolbarActivo,
                // which the thread flips only when the slide ends. desplegando blocks a second
                // slide until then.
                if (myToolbar.abierto) {
                    myToolbar.abierto = false;
                } else {
                    myToolbar.abierto = true;
                }


                myToolbar.desplegando = true;

                new Thread() {
                    @Override
                    public void run() {

                        if (myToolbar.OpcionesToolbarActivo == false) {

                            // Opening adds 4 px after each 1 ms sleep until the offset reaches
                            // half the width. At 1080 wide that takes 135 steps and ends at 540.
                            while (myToolbar.xOpcionesToolbar < GameView.fondoAncho / 2) {

                                try {
                                    Thread.sleep(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                myToolbar.xOpcionesToolbar += 4;
                            }
                            myToolbar.desplegando = false;
                            myToolbar.OpcionesToolbarActivo = true;
                        } else {

                            // Closing stops when the offset is 0. Each step takes off 4 but never
                            // goes below 0, so an offset that is not a multiple of 4 (the Back key
                            // opens in steps of 2, e.g. to 542 on a width of 1082) still ends at 0.
                            while (myToolbar.xOpcionesToolbar != 0) {

                                try {
                                    Thread.sleep(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                myToolbar.xOpcionesToolbar = Math.max(0, myToolbar.xOpcionesToolbar - 4);
                            }
                            myToolbar.desplegando = false;
                            myToolbar.OpcionesToolbarActivo = false;
                            GameView.openEffectRestart();
                        }
                    }

                }.start();
            }
            /**
             * *****************************************
             * OnTouch
             * *********************************************
             */
            if (myToolbar.abierto) {
                // With the panel open, taps go to the panel. Otherwise game mode handles the idea
                // toggle and the move taps, and tactics mode sends the tap to TACTICS.
                myPanelUtilidades.OnTouch(
                        GameView.x,
                        GameView.y
                );
            } else if (Tablero.modeGame) {
                // The idea button toggles showMaster, which draw checks before drawing the
                // suggestion arrows.
                if (superClick_idea.isClicked(GameView.x, GameView.y)) {
                    if (Tablero.showMaster) {
                        Tablero.showMaster = false;
                    } else {
                        Tablero.showMaster = true;
                    }
                }
                // For the white side the screen point is passed straight to WHITE. Once MATE is
                // set, move taps are ignored.
                if (Tablero.colorPlayer) {
                    if (!Tablero.MATE) {

                        WHITE(GameView.x, GameView.y);
                    }
                } else {
                    // The tap is snapped by ChessUIMath.toPosStable, and the result is compared
                    // with board2 corners below.
                    int[] xyt = ChessUIMath.toPosStable(
                            GameView.x,
                            GameView.y,
                            GameView.MedidaCasilla,
                            Tablero.getPosicionTablero_x(),
                            Tablero.getPosicionTablero_y());

                    int coorreX = 0;
                    int coorreY = 0;

                    // Mirror the tapped square for the rotated (black) board
                    for (int j = 0; j < 128; j++) {
                        // In the 0x88 layout only indices with (i & 0x88) == 0 are real squares,
                        // and i = 119 - j is the square reached by flipping both rank and file,
                        // the same half-turn that draw applies. The tapped screen position matches
                        // board2[i], so the square actually shown there is j, whose stored corner
                        // is passed to BLACK. board2Inverse is filled along the way. The break
                        // leaves only the inner loop, and a tap on no square leaves (0, 0).
                        if ((j & 0x88) == 0) {
                            for (int i = 0; i < 128; i++) {
                                if ((i & 0x88) != 0) continue;

                                if (j + i == 119) {
                                    GenMove.board2Inverse[j][0] = GenMove.board2[i][0];
                                    GenMove.board2Inverse[j][1] = GenMove.board2[i][1];

                                    if (GenMove.board2[i][0] == xyt[0] && GenMove.board2[i][1] == xyt[1]) {
                                        coorreX = GenMove.board2[j][0];
                                        coorreY = GenMove.board2[j][1];
                                        System.out.println("sssssssssssssssssssssssssssssssssssssssss");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!Tablero.MATE) {
                        BLACK(coorreX, coorreY);
                    }
                }
            } else if (Tablero.modeTactics) {
                TACTICS(GameView.x, GameView.y);
            }
        }
        return false;
    }

    public void TACTICS(int x, int y) {

        /**
         * *****************************************
         * Tactics...
         * *********************************************
         */
        if (superClick_rewind.isClicked(x, y)) {
            // Rewind lowers the mate-in count, but not below 2, and resumes that level at the
            // problem index it last stood on. readProblem and setProblem then load the position.
            openEffectRestart();
            if (Tactics.atTimeMate != 2) {
                Tactics.atTimeMate--;
                switch (Tactics.atTimeMate) {
                    case 2:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn2;
                        break;
                    case 3:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn3;
                        break;
                    case 4:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn4;
                        break;
                    case 5:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn5;
                        break;
                    case 6:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn6;
                        break;
                    case 7:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn7;
                        break;
                    case 8:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn8;
                        break;
                }
                Tactics.readProblem(Tactics.atTimeMate, Tactics.atTimeProblem);
                Tactics.setProblem();
            }
        } else if (superClick_previous.isClicked(x, y)) {
            openEffectRestart();
            // Previous steps back within the current mate-in level unless atTimeProblem is already
            // 0. Each level keeps its own index, so moving between levels returns to the problem
            // that level was on.
            if (Tactics.atTimeProblem != 0) {
                switch (Tactics.atTimeMate) {
                    case 2:
                        Tactics.atTimeProblemMateIn2--;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn2;
                        break;
                    case 3:
                        Tactics.atTimeProblemMateIn3--;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn3;
                        break;
                    case 4:
                        Tactics.atTimeProblemMateIn4--;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn4;
                        break;
                    case 5:
                        Tactics.atTimeProblemMateIn5--;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn5;
                        break;
                    case 6:
                        Tactics.atTimeProblemMateIn6--;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn6;
                        break;
                    case 7:
                        Tactics.atTimeProblemMateIn7--;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn7;
                        break;
                    case 8:
                        Tactics.atTimeProblemMateIn8--;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn8;
                        break;
                }
                Tactics.readProblem(Tactics.atTimeMate, Tactics.atTimeProblem);
                Tactics.setProblem();
            }
        } else if (superClick_loop.isClicked(x, y)) {
            // Loop only closes the open Window dialog.
            Window.win = 0;
        } else if (superClick_next.isClicked(x, y)) {

            openEffectRestart();
            // last problem index per mate level
            int atTimeProblemGeneral = 1000000;
            switch (Tactics.atTimeMate) {
                case 2:
                    atTimeProblemGeneral = 134;
                    break;
                case 3:
                    atTimeProblemGeneral = 252;
                    break;
                case 4:
                    atTimeProblemGeneral = 516;
                    break;
                case 5:
                    atTimeProblemGeneral = 559;
                    break;
                case 6:
                    atTimeProblemGeneral = 400;
                    break;
                case 7:
                    atTimeProblemGeneral = 215;
                    break;
                case 8:
                    atTimeProblemGeneral = 72;
                    break;
            }
            // Next advances only while the index differs from the current level's last one from
            // the table above. For a level outside 2..8 the limit stays 1000000.
            if (Tactics.atTimeProblem != atTimeProblemGeneral) {
                switch (Tactics.atTimeMate) {
                    case 2:
                        Tactics.atTimeProblemMateIn2++;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn2;
                        break;
                    case 3:
                        Tactics.atTimeProblemMateIn3++;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn3;
                        break;
                    case 4:
                        Tactics.atTimeProblemMateIn4++;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn4;
                        break;
                    case 5:
                        Tactics.atTimeProblemMateIn5++;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn5;
                        break;
                    case 6:
                        Tactics.atTimeProblemMateIn6++;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn6;
                        break;
                    case 7:
                        Tactics.atTimeProblemMateIn7++;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn7;
                        break;
                    case 8:
                        Tactics.atTimeProblemMateIn8++;
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn8;
                        break;
                }
                Tactics.readProblem(Tactics.atTimeMate, Tactics.atTimeProblem);
                Tactics.setProblem();
            }
        } else if (superClick_foward.isClicked(x, y)) {
            openEffectRestart();
            // Forward raises the mate-in count up to 8 and resumes that level's saved problem,
            // mirroring rewind.
            if (Tactics.atTimeMate != 8) {
                Tactics.atTimeMate++;
                switch (Tactics.atTimeMate) {
                    case 2:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn2;
                        break;
                    case 3:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn3;
                        break;
                    case 4:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn4;
                        break;
                    case 5:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn5;
                        break;
                    case 6:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn6;
                        break;
                    case 7:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn7;
                        break;
                    case 8:
                        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn8;
                        break;
                }
                Tactics.readProblem(Tactics.atTimeMate, Tactics.atTimeProblem);
                Tactics.setProblem();
            }
        } else if (superClick_idea.isClicked(x, y)) {
            // Showing the answer: the solution's source square is selected through checkForClick.
            // The destination is then set to 0 on the board array and any piece there is removed
            // before the selected piece is moved onto it. After that the rating drops as for a
            // wrong answer, the move lists are cleared and the problem is marked done.
            if (!Tactics.done) {
                miTablero.checkForClick(GenMove.board2[Tactics.fromMov][0],
                        GenMove.board2[Tactics.fromMov][1],
                        Tablero.getPosicionTablero_x(),
                        Tablero.getPosicionTablero_y());
                GenMove.board[Tactics.destMov] = 0;
                GameView.miTablero.deletePieceONLY(GenMove.board2[Tactics.destMov][0], GenMove.board2[Tactics.destMov][1]);
                miTablero.movePieceONLY(GenMove.board2[Tactics.destMov][0], GenMove.board2[Tactics.destMov][1], Tablero.getPosicionTablero_x(), Tablero.getPosicionTablero_y());
                int i = 0;
                // Each mate-in level has a fixed problem rating: 1200 for mate in 2, rising by 100
                // per level to 1800 for mate in 8.
                switch (Tactics.atTimeMate) {
                    case 2:
                        i = 1200;
                        break;
                    case 3:
                        i = 1300;
                        break;
                    case 4:
                        i = 1400;
                        break;
                    case 5:
                        i = 1500;
                        break;
                    case 6:
                        i = 1600;
                        break;
                    case 7:
                        i = 1700;
                        break;
                    case 8:
                        i = 1800;
                        break;
                }
                // showing the solution counts as a loss
                int resultado = 0;
                // Rating update with a factor of 30: expected = 1 / (1 + 10^((problem - ELO) /
                // 400)). The exponent uses whole-number division, so with problem 1200 and ELO
                // 1500, -300 / 400 gives 0 and the expected score is 0.5. A loss then gives 1500 +
                // (0 - 0.5)·30 = 1485.
                double resultadoEsperado = 1 / (1 + Math.pow(10, ((i - Tactics.ELO) / 400)));
                Tactics.ELO = (int) (Tactics.ELO + (resultado - resultadoEsperado) * 30);
                SharedPreferences.Editor editor = MainActivity.sharedPref.edit();
                editor.putInt("ELO", Tactics.ELO);
                // commit writes synchronously, so the stored ELO is saved before TACTICS
                // continues.
                editor.commit();
                for (int i2 = 0; i2 < 256; i2++) {
                    GenMove.from[i2] = 256;
                    GenMove.dest[i2] = 256;
                }
                GenMove.numMov = 0;
                Tactics.done = true;
                Tactics.someClicked = false;
            }
        }
        int[] xyt = ChessUIMath.toPosStable(
                x,
                y,
                GameView.MedidaCasilla,
                Tablero.getPosicionTablero_x(),
                Tablero.getPosicionTablero_y());
        /**
         * Si se movio de casilla despues de primer click.
         **/
        if (Tactics.someClicked) {
            // With a piece already selected, find the tapped square and note whether it is one of
            // the generated destinations. destroK is taken from the list before any regeneration.
            // If the square holds a piece of the same sign as the selected one, moves are
            // regenerated from it: side 1 for positive values, 0 for negative ones. The selection
            // moves to that piece only when it has moves.
            for (int i = 0; i < 128; i++) {
                if (GenMove.board2[i][0] == xyt[0] && GenMove.board2[i][1] == xyt[1]) {
                    boolean destroK = false;
                    for (int k = 0; k < GenMove.numMov; k++) {
                        if (i == GenMove.dest[k]) {
                            destroK = true;
                        }
                    }
                    if (GenMove.board[i] > 0 && GenMove.board[Tactics.humanfromMov] > 0) {
                        GenMove.fromToMove = i;
                        GenMove.GenMoveT(GenMove.fromToMove, 1);
                        if (GenMove.numMov > 0) {
                            Tactics.humanfromMov = i;
                        }
                    } else if (GenMove.board[i] < 0 && GenMove.board[Tactics.humanfromMov] < 0) {
                        GenMove.fromToMove = i;
                        GenMove.GenMoveT(GenMove.fromToMove, 0);
                        if (GenMove.numMov > 0) {
                            Tactics.humanfromMov = i;
                        }
                    }
                    if (destroK) {
                        Tactics.humandestMov = i;
                        int resultado = 0;
                        // The answer counts only if both squares match the stored solution. A
                        // right answer is also played on the board, while a wrong one is not.
                        // Either way the problem is marked done and the rating moves: at an
                        // expectation of 0.5, a right answer gives +15 and a wrong one -15.
                        if (Tactics.fromMov == Tactics.humanfromMov && Tactics.destMov == Tactics.humandestMov) {
                            Tactics.areYouCorrect = "yes";
                            resultado = 1;
                            GenMove.board[Tactics.destMov] = 0;
                            GameView.miTablero.deletePieceONLY(GenMove.board2[Tactics.destMov][0], GenMove.board2[Tactics.destMov][1]);
                            miTablero.movePieceONLY(GenMove.board2[Tactics.destMov][0], GenMove.board2[Tactics.destMov][1], Tablero.getPosicionTablero_x(), Tablero.getPosicionTablero_y());
                        } else {
                            Tactics.areYouCorrect = "not";
                        }
                        Tactics.someClicked = false;
                        Tactics.done = true;
                        int ii = 0;
                        switch (Tactics.atTimeMate) {
                            case 2:
                                ii = 1200;
                                break;
                            case 3:
                                ii = 1300;
                                break;
                            case 4:
                                ii = 1400;
                                break;
                            case 5:
                                ii = 1500;
                                break;
                            case 6:
                                ii = 1600;
                                break;
                            case 7:
                                ii = 1700;
                                break;
                            case 8:
                                ii = 1800;
                                break;
                        }
                        double resultadoEsperado = 1 / (1 + Math.pow(10, ((ii - Tactics.ELO) / 400)));
                        Tactics.ELO = (int) (Tactics.ELO + (resultado - resultadoEsperado) * 30);
                        SharedPreferences.Editor editor = MainActivity.sharedPref.edit();
                        editor.putInt("ELO", Tactics.ELO);
                        editor.commit();
                        for (int i2 = 0; i2 < 256; i2++) {
                            GenMove.from[i2] = 256;
                            GenMove.dest[i2] = 256;
                        }
                        GenMove.numMov = 0;
                    }
                }
            }
        }
        // The side to move is read from the current problem's first string on every tap. Any w in
        // it sets white (wb true, Tactics.wb "w"); otherwise, including a level outside 2..8 that
        // leaves the string empty, it sets black. dibujarTablero and dibujarLetras read
        // Tactics.wb.
        String fenForWb = "";
        switch (Tactics.atTimeMate) {
            case 2:
                fenForWb = Tactics.mateIn2[Tactics.atTimeProblemMateIn2][0];
                break;
            case 3:
                fenForWb = Tactics.mateIn3[Tactics.atTimeProblemMateIn3][0];
                break;
            case 4:
                fenForWb = Tactics.mateIn4[Tactics.atTimeProblemMateIn4][0];
                break;
            case 5:
                fenForWb = Tactics.mateIn5[Tactics.atTimeProblemMateIn5][0];
                break;
            case 6:
                fenForWb = Tactics.mateIn6[Tactics.atTimeProblemMateIn6][0];
                break;
            case 7:
                fenForWb = Tactics.mateIn7[Tactics.atTimeProblemMateIn7][0];
                break;
            case 8:
                fenForWb = Tactics.mateIn8[Tactics.atTimeProblemMateIn8][0];
                break;
        }
        boolean wb = false;
        if (fenForWb.contains("w")) {
            wb = true;
            Tactics.wb = "w";
        } else {
            Tactics.wb = "b";
        }
                /*
                 * Si no hay una anterior casilla seleccionada.
                 */
        if (miTablero.checkForClick(x, y, Tablero.getPosicionTablero_x(), Tablero.getPosicionTablero_y()) && !Tactics.someClicked && !Tactics.done) {
            // First tap: checkForClick is always called, since it comes first in the condition,
            // but selection only happens when nothing is selected and the problem is not done. A
            // piece of the side to move is selected only if GenMoveT finds at least one move for
            // it, so tapping a blocked piece leaves nothing selected.
            for (int i = 0; i < 128; i++) {
                if (GenMove.board2[i][0] == xyt[0] && GenMove.board2[i][1] == xyt[1]) {
                    if ((wb) && GenMove.board[i] > 0 || (!wb) && GenMove.board[i] < 0) {

                        GenMove.fromToMove = i;
                        GenMove.GenMoveT(GenMove.fromToMove, (wb ? 1 : 0));

                        if (GenMove.numMov > 0) {
                            Tactics.humanfromMov = i;
                            Tactics.someClicked = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * *******************************************
     * Partida en Curso
     * *******************************************
     */
    public void WHITE(int x, int y) {
        // software > averigua si hay mas de 1 clikc
        if (someclick) {


            // Second tap of a move for the white side. It must land inside the 8 by 8 area while
            // no piece is animating. The tapped square becomes destToMove and is looked up among
            // the from/dest pairs that GenMove.GenMove filled on the first tap.
            int x_area = Tablero.getPosicionTablero_x();
            int y_area = Tablero.getPosicionTablero_y();
            int width = GameView.MedidaCasilla * 8;
            int height = GameView.MedidaCasilla * 8;
            boolean readyToMove = false;

            if (!Tablero.SomeMoving && x >= x_area && x <= x_area + width && y >= y_area && y <= y_area + height) {
                this.xyTarget = ChessUIMath.toPosStable(x, y, GameView.MedidaCasilla, Tablero.getPosicionTablero_x(), Tablero.getPosicionTablero_y());

                // There is no break, so the last index whose corner matches wins. A tap that
                // matches no corner keeps the previous destToMove.
                for (int i = 0; i < 128; i++) {
                    if (GenMove.board2[i][0] == xyTarget[0] && GenMove.board2[i][1] == xyTarget[1]) {
                        GenMove.destToMove = i;
                    }
                }

                // Eligiendo quien es fromMove y cual es destMov
                for (int i = 0; i < 256; i++) {
                    if (GenMove.from[i] == GenMove.fromToMove && GenMove.dest[i] == GenMove.destToMove) {
                        readyToMove = true;
                        // Moving the 8080 piece marks reyWasMoved and clears both K and Q. Moving
                        // the 500 piece from 119 clears only K, and from 112 only Q.
                        if (GenMove.board[GenMove.from[i]] == 8080) {
                            GenMove.reyWasMoved = true;
                            GenMove.K = "";
                            GenMove.Q = "";
                        } else if (GenMove.board[GenMove.from[i]] == 500 && GenMove.from[i] == 119) {
                            GenMove.torre1WasMoved = true;
                            GenMove.K = "";
                        } else if (GenMove.board[GenMove.from[i]] == 500 && GenMove.from[i] == 112) {
                            GenMove.torre0WasMoved = true;
                            GenMove.Q = "";
                        }

                        // A 100 piece that reaches any index from 0 to 7 becomes 900 with the FEN
                        // letter Q and sets BOTCORONACION. Otherwise the value and the letter move
                        // unchanged, and the source gets 0 and "1".
                        int[] corona = {0, 1, 2, 3, 4, 5, 6, 7};
                        int coronacion = 0;
                        for (int i2 = 0; i2 < 8; i2++) {
                            if (GenMove.dest[i] == corona[i2] && GenMove.board[GenMove.from[i]] == 100) {
                                coronacion = 1;
                            }
                        }
                        // Whether 116 holds 8080 must be read before the move is applied, because
                        // applying it clears the source square.
                        boolean reyEnMedioTablero116Bool = false;
                        if (GenMove.board[116] == 8080) {
                            reyEnMedioTablero116Bool = true;
                        }
                        if (coronacion != 0) {
                            GenMove.BOTCORONACION = true;
                            GenMove.board[GenMove.dest[i]] = 900;
                            GenMove.board[GenMove.from[i]] = 0;
                            GenMove.boardToFen[GenMove.dest[i]] = "Q";
                            GenMove.boardToFen[GenMove.from[i]] = "1";
                        } else {
                            GenMove.board[GenMove.dest[i]] = GenMove.board[GenMove.from[i]];
                            GenMove.board[GenMove.from[i]] = 0;
                            GenMove.boardToFen[GenMove.dest[i]] = GenMove.boardToFen[GenMove.from[i]];
                            GenMove.boardToFen[GenMove.from[i]] = "1";
                        }
                        // A move from 116 to 118 also moves the piece at 119 to 117, and a move
                        // from 116 to 114 also moves 112 to 115. Each case updates board and
                        // boardToFen and repositions sprite 13 or 10 of WhiteSide, so that piece
                        // is drawn on its new square.
                        if (GenMove.from[i] == 116 && GenMove.dest[i] == 118 && reyEnMedioTablero116Bool) {
                            GenMove.K = "";
                            GenMove.reyWasMoved = true;
                            GenMove.torre1WasMoved = true;
                            GenMove.board[117] = GenMove.board[119];
                            GenMove.board[119] = 0;
                            GenMove.boardToFen[117] = GenMove.boardToFen[119];
                            GenMove.boardToFen[119] = "1";
                            Tablero.WhiteSide.PiecesBox.get(13).posX = GenMove.board2[117][0];
                            Tablero.WhiteSide.PiecesBox.get(13).posY = GenMove.board2[117][1];
                        } else if (GenMove.from[i] == 116 && GenMove.dest[i] == 114 && reyEnMedioTablero116Bool) {
                            GenMove.Q = "";
                            GenMove.reyWasMoved = true;
                            GenMove.torre0WasMoved = true;
                            GenMove.board[115] = GenMove.board[112];
                            GenMove.board[112] = 0;
                            GenMove.boardToFen[115] = GenMove.boardToFen[112];
                            GenMove.boardToFen[112] = "1";

                            Tablero.WhiteSide.PiecesBox.get(10).posX = GenMove.board2[115][0];
                            Tablero.WhiteSide.PiecesBox.get(10).posY = GenMove.board2[115][1];
                        }
                        // Two MovNotation entries are added to Notation.chessNotation, at the
                        // source and destination corners plus 10 px.
                        MovNotation moveEfect = new MovNotation("NOTYPE", false, GenMove.board2[GenMove.from[i]][0] + 10, GenMove.board2[GenMove.from[i]][1] + 10, 1);
                        Notation.chessNotation.add(moveEfect);
                        System.out.print("MMMMMMMMMMMMMMMMM" + moveEfect.mov);

                        MovNotation moveEfect2 = new MovNotation("NOTYPE", false, GenMove.board2[GenMove.dest[i]][0] + 10, GenMove.board2[GenMove.dest[i]][1] + 10, 1);
                        Notation.chessNotation.add(moveEfect2);
                        System.out.println("MMMMMMMMMMMMMMMMM" + moveEfect2.mov);

                        // genero  FEN
                        GenMove.updateFEN();
                        System.out.println(GenMove.fen);
                    }
                }


                if (readyToMove) {

                    // The move is animated through Tablero.movePiece, and the lists are cleared so
                    // the highlights disappear on the next frame.
                    miTablero.movePiece(this.xyTarget[0], this.xyTarget[1]);

                    System.out.println("XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX" + this.xyTarget[0] + "yyyyyyyyyyyyyyyyyyyyyy" + this.xyTarget[1]);

                    // Borrando From y Dest.
                    for (int i = 0; i < 256; i++) {
                        GenMove.from[i] = 256;
                        GenMove.dest[i] = 256;
                    }
                    // Removal of whatever stood on the target runs on its own thread, which reads
                    // xyTarget when it runs.
                    new Thread() {
                        @Override
                        public void run() {
                            GameView.miTablero.deletePiece(GameView.this.xyTarget[0], GameView.this.xyTarget[1]);
                        }
                    }.start();
                } else if (GenMove.fromToMove == GenMove.destToMove) {
                    // Tapping the selected square again drops the selection and clears the lists,
                    // so a new first tap is needed.
                    someclick = false;
                    Tablero.SomeMoving = false;
                    // Borrando From y Dest.
                    for (int i = 0; i < 256; i++) {
                        GenMove.from[i] = 256;
                        GenMove.dest[i] = 256;
                    }
                } else // COMIENZO ATAQUE MANUAL
                    if (GenMove.board[GenMove.destToMove] > 0) {


                        // Tapping another positive piece switches the selection to it and
                        // regenerates its moves. A tap on an empty or negative square that is not
                        // a listed destination leaves the current selection unchanged.
                        miTablero.checkForClick(
                                x,
                                y,
                                Tablero.getPosicionTablero_x(),
                                Tablero.getPosicionTablero_y()
                        );


                        GenMove.fromToMove = GenMove.destToMove;
                        GenMove.GenMove(GenMove.fromToMove);
                    }
                //FIN ATAQUE MANUAL
            }
        } else {
            if (miTablero.checkForClick(
                    x,
                    y,
                    Tablero.getPosicionTablero_x(),
                    Tablero.getPosicionTablero_y()
            ) && !Tablero.SomeMoving) {
                // someclick is set before the square is known. Every index whose board2 corner
                // matches the snapped point has its moves generated into from/dest.
                someclick = true;
                int[] xy = ChessUIMath.toPosStable(x, y, GameView.MedidaCasilla, Tablero.getPosicionTablero_x(), Tablero.getPosicionTablero_y());
                for (int i = 0; i < 128; i++) {
                    if (GenMove.board2[i][0] == xy[0] && GenMove.board2[i][1] == xy[1]) {
                        GenMove.fromToMove = i;
                        GenMove.GenMove(GenMove.fromToMove);
                    }
                }
            }
        }
    }

    /**
     * Mirror of WHITE for negative pieces, called with the corner of the square after the
     * black-side flip. Here the promotion indices are 112..119 (to -900 and q), the extra moves go
     * from 4 to 6 or 2 (moving 7 to 5 or 0 to 3), and the sprites are 13 and 10 of BlackSide.
     * Unlike WHITE it adds no MovNotation entries, and it animates with movePieceB.
     */
    public void BLACK(int x, int y) {
        if (someclick) {

            int x_area = Tablero.getPosicionTablero_x();
            int y_area = Tablero.getPosicionTablero_y();
            int width = GameView.MedidaCasilla * 8;
            int height = GameView.MedidaCasilla * 8;
            boolean readyToMove = false;

            // The area check runs on the mirrored corner coordinates, which always lie inside the
            // board when a square was found.
            if (!Tablero.SomeMoving && x >= x_area && x <= x_area + width && y >= y_area && y <= y_area + height) {
                this.xyTarget = ChessUIMath.toPosStable(x, y, GameView.MedidaCasilla, Tablero.getPosicionTablero_x(), Tablero.getPosicionTablero_y());

                for (int i = 0; i < 128; i++) {
                    if (GenMove.board2[i][0] == xyTarget[0] && GenMove.board2[i][1] == xyTarget[1]) {

                        GenMove.destToMove = i;

                    }
                }

                // Eligiendo quien es fromMove y cual es destMov
                for (int i = 0; i < 256; i++) {
                    if (GenMove.from[i] == GenMove.fromToMove && GenMove.dest[i] == GenMove.destToMove) {
                        readyToMove = true;
                        if (GenMove.board[GenMove.from[i]] == -8080) {
                            GenMove.reyWasMovedB = true;
                            GenMove.k = "";
                            GenMove.q = "";
                        } else if (GenMove.board[GenMove.from[i]] == -500 && GenMove.from[i] == 7) {
                            GenMove.torre1WasMovedB = true;
                            GenMove.k = "";
                        } else if (GenMove.board[GenMove.from[i]] == -500 && GenMove.from[i] == 0) {
                            GenMove.torre0WasMovedB = true;
                            GenMove.q = "";
                        }

                        int[] corona = {112, 113, 114, 115, 116, 117, 118, 119};
                        int coronacion = 0;
                        for (int i2 = 0; i2 < 8; i2++) {
                            if (GenMove.dest[i] == corona[i2] && GenMove.board[GenMove.from[i]] == -100) {
                                coronacion = 1;
                            }
                        }
                        // As in WHITE, index 4 is read before the move, because applying the move
                        // sets the source square to 0.
                        boolean reyEnMedioTablero4Bool = false;
                        if (GenMove.board[4] == -8080) {
                            reyEnMedioTablero4Bool = true;
                        }
                        if (coronacion != 0) {
                            GenMove.TOPCORONACION = true;
                            GenMove.board[GenMove.dest[i]] = -900;
                            GenMove.board[GenMove.from[i]] = 0;
                            GenMove.boardToFen[GenMove.dest[i]] = "q";
                            GenMove.boardToFen[GenMove.from[i]] = "1";
                        } else {
                            GenMove.board[GenMove.dest[i]] = GenMove.board[GenMove.from[i]];
                            GenMove.board[GenMove.from[i]] = 0;
                            GenMove.boardToFen[GenMove.dest[i]] = GenMove.boardToFen[GenMove.from[i]];
                            GenMove.boardToFen[GenMove.from[i]] = "1";
                        }
                        // The extra move keeps board, boardToFen and the BlackSide sprite in step,
                        // so the drawn piece matches the board array.
                        if (GenMove.from[i] == 4 && GenMove.dest[i] == 6 && reyEnMedioTablero4Bool) {
                            GenMove.k = "";
                            GenMove.reyWasMovedB = true;
                            GenMove.torre1WasMovedB = true;
                            GenMove.board[5] = GenMove.board[7];
                            GenMove.board[7] = 0;
                            GenMove.boardToFen[5] = GenMove.boardToFen[7];
                            GenMove.boardToFen[7] = "1";
                            Tablero.BlackSide.PiecesBox.get(13).posX = GenMove.board2[5][0];
                            Tablero.BlackSide.PiecesBox.get(13).posY = GenMove.board2[5][1];
                        } else if (GenMove.from[i] == 4 && GenMove.dest[i] == 2 && reyEnMedioTablero4Bool) {
                            GenMove.q = "";
                            GenMove.reyWasMovedB = true;
                            GenMove.torre0WasMovedB = true;
                            GenMove.board[3] = GenMove.board[0];
                            GenMove.board[0] = 0;
                            GenMove.boardToFen[3] = GenMove.boardToFen[0];
                            GenMove.boardToFen[0] = "1";

                            Tablero.BlackSide.PiecesBox.get(10).posX = GenMove.board2[3][0];
                            Tablero.BlackSide.PiecesBox.get(10).posY = GenMove.board2[3][1];
                        }

                        // genero  FEN
                        GenMove.updateFEN();
                        System.out.println(GenMove.fen);
                    }
                }


                if (readyToMove) {

                    // Same order as WHITE: animate, clear the lists, then remove the piece on the
                    // target on a separate thread.
                    miTablero.movePieceB(this.xyTarget[0], this.xyTarget[1]);

                    // Borrando From y Dest.
                    for (int i = 0; i < 256; i++) {
                        GenMove.from[i] = 256;
                        GenMove.dest[i] = 256;
                    }
                    new Thread() {
                        @Override
                        public void run() {


                            GameView.miTablero.deletePiece(GameView.this.xyTarget[0], GameView.this.xyTarget[1]);
                        }
                    }.start();
                } else if (GenMove.fromToMove == GenMove.destToMove) {
                    // Tapping the selected square again cancels the selection.
                    someclick = false;
                    Tablero.SomeMoving = false;
                    // Borrando From y Dest.
                    for (int i = 0; i < 256; i++) {
                        GenMove.from[i] = 256;
                        GenMove.dest[i] = 256;
                    }
                } else // COMIENZO ATAQUE MANUAL
                    if (GenMove.board[GenMove.destToMove] < 0) {

                        // Tapping another negative piece reselects it and regenerates its moves.
                        miTablero.checkForClick(
                                x,
                                y,
                                Tablero.getPosicionTablero_x(),
                                Tablero.getPosicionTablero_y()
                        );

                        GenMove.fromToMove = GenMove.destToMove;
                        GenMove.GenMove(GenMove.fromToMove);
                    }
                //FIN ATAQUE MANUAL
            }
        } else {
            if (miTablero.checkForClick(
                    x,
                    y,
                    Tablero.getPosicionTablero_x(),
                    Tablero.getPosicionTablero_y()
            ) && !Tablero.SomeMoving) {
                // First tap for the black side; the coordinates come from the mirrored square, so
                // board2 matches the real board square.
                someclick = true;
                int[] xy = ChessUIMath.toPosStable(x, y, GameView.MedidaCasilla, Tablero.getPosicionTablero_x(), Tablero.getPosicionTablero_y());
                for (int i = 0; i < 128; i++) {
                    if (GenMove.board2[i][0] == xy[0] && GenMove.board2[i][1] == xy[1]) {
                        GenMove.fromToMove = i;
                        GenMove.GenMove(GenMove.fromToMove);
                    }
                }
            }
        }
    }
}
