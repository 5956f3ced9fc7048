/*
 * Lays out and paints the portal screen in three stacked bands below the toolbar. The first band
 * holds the local player's avatar, flag, country, name and four rank values, the second a
 * three-by-three grid of time-control boxes, and the third a tactics title and two button
 * rectangles. The constructor turns the screen size from GameView and the toolbar height into
 * absolute pixel coordinates once, so those values and localPlayer's portal bitmaps must be ready
 * before it runs. Each drawing pass adds the shared static yInicial to every stored y, shifting
 * everything vertically, and tests the pending xClick/yClick against the time-control boxes before
 * clearing it.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class PortalView {

    /**
     * Column width for the four rank columns: a quarter of the screen width, so 1000 px gives 250.
     */
    public int laCuartaParteDelAncho;
    private Paint estiloAreas, estiloTexto;
    private int xAvatar, yAvatar;
    private int xName, yName;
    private int yGeneralStats;
    private Context context;
    private int nameSize;
    private int countrySize;
    /**
     * The "achura/anchura" and "largura" fields below are passed to drawRect as right and bottom
     * coordinates, not as widths and heights.
     */
    private int xAreaPerfilStats, yAreaPerfilSats, larguraPerfilSats, achuraPerfilSats;
    private int xAreaIniciarJuegos, yAreaIniciarJuegos, larguraAreaIniciarJuegos, achuraAreaIniciarJuegos;
    private int xAreaTactics, yAreaTactics, anchuraAreaTactics, larguraAreaTactics;
    /**
     * Parallel per-box arrays for the nine time-control boxes, indexed in row-major order (0-2 top
     * row, 3-5 middle, 6-8 bottom); y and bottom values include the band top but not yInicial.
     */
    private int[] xTImeGame = new int[9], yTImeGame = new int[9], larguraTimeGame = new int[9], anchuraTimeGame = new int[9];
    private Paint estiloFondoTimeGame, estiloTextoTimeGame, letrasAreaIniciarJuego;
    private int auxAnchuraTimeGame, auxLarguraTimeGame;
    private int nameStatsSize;
    private int statSize;
    private int xAuxTextTactics;
    /**
     * Labels for the nine boxes in the same index order; the draw loop chooses a smaller left
     * indent for the longer labels at indices 6 to 8.
     */
    private String[] textoTimeGame = {"1min", "3min", "5min", "10min", "15min", "30min", "1min+1s ", "5min+2s", "60min+30s"};
    private int[] xButtonsTactics, yButtonsTactics, anchuraButtonsTactics, larguraButtonsTactics;
    /**
     * Click point read and then reset to 0 by dibujarPortalView; it is compared in screen
     * coordinates against box positions shifted by yInicial.
     */
    public static volatile int xClick, yClick;
    public static volatile boolean auxPress;
    /**
     * Vertical offset added to every y at draw time, so changing it moves all bands together
     * without recomputing the layout.
     */
    public static volatile int yInicial;
    public static int y;
    public static boolean activo;

    /**
     * Must run after the constructor, since every coordinate and Paint it uses is set there; it
     * reads GameView.localPlayer afresh each frame, so rank or name changes show on the next draw.
     */
    public void dibujarPortalView(Canvas canvas) {
        canvas.drawRect(xAreaPerfilStats, yInicial + yAreaPerfilSats, achuraPerfilSats, yInicial + larguraPerfilSats, estiloAreas);

        /**
         * Dibujamos las estadisticas del usuario en el portal.
         */
        int auxQuartes = laCuartaParteDelAncho / 4;
        // Each column label starts a sixteenth of the width into its column, e.g. 250 / 4 = 62 px,
        // so with 1000 px the labels start at 62, 312, 562 and 812.
        estiloTexto.setTextSize(nameStatsSize);
        canvas.drawText("Blitz", laCuartaParteDelAncho * 0 + auxQuartes, yInicial + yGeneralStats, estiloTexto);
        canvas.drawText("Classic", laCuartaParteDelAncho * 1 + auxQuartes, yInicial + yGeneralStats, estiloTexto);
        canvas.drawText("Bullet", laCuartaParteDelAncho * 2 + auxQuartes, yInicial + yGeneralStats, estiloTexto);
        canvas.drawText("Tactics", laCuartaParteDelAncho * 3 + auxQuartes, yInicial + yGeneralStats, estiloTexto);
        // Rank values sit one statSize (16 px) below their column headers, using the same x
        // positions.
        estiloTexto.setTextSize(statSize);
        canvas.drawText(String.valueOf(GameView.localPlayer.blizRank), laCuartaParteDelAncho * 0 + auxQuartes, yInicial + yGeneralStats + statSize, estiloTexto);
        canvas.drawText(String.valueOf(GameView.localPlayer.classicRank), laCuartaParteDelAncho * 1 + auxQuartes, yInicial + yGeneralStats + statSize, estiloTexto);
        canvas.drawText(String.valueOf(GameView.localPlayer.bulletRank), laCuartaParteDelAncho * 2 + auxQuartes, yInicial + yGeneralStats + statSize, estiloTexto);
        canvas.drawText(String.valueOf(GameView.localPlayer.tacticsRank), laCuartaParteDelAncho * 3 + auxQuartes, yInicial + yGeneralStats + statSize, estiloTexto);


        // The avatar's y is a fixed 120 px below yInicial rather than derived from the layout
        // fields.
        canvas.drawBitmap(GameView.localPlayer.ImageForPortal, xAvatar, yInicial + 120, estiloAreas);
        // Stacked in the right half: name baseline at yName, country baseline one countrySize
        // lower, and the flag bitmap's top one and a half countrySize lower (24 px with size 16).
        canvas.drawBitmap(GameView.localPlayer.ImageCountryForPortal, xName, yInicial + yName + countrySize + countrySize / 2, estiloAreas);
        estiloTexto.setTextSize(countrySize);
        canvas.drawText(GameView.localPlayer.country, xName, yInicial + yName + countrySize, estiloTexto);
        estiloTexto.setTextSize(nameSize);
        canvas.drawText(GameView.localPlayer.name, xName, yInicial + yName, estiloTexto);

        // Vertical divider at mid-width drawn with the white text paint; its 10000 px length runs
        // past the bottom of any typical screen.
        canvas.drawLine(GameView.fondoAncho / 2, 0, GameView.fondoAncho / 2, 10000, estiloTexto);

        canvas.drawRect(xAreaIniciarJuegos, yInicial + yAreaIniciarJuegos, achuraAreaIniciarJuegos, yInicial + larguraAreaIniciarJuegos, estiloAreas);
        for (int iter = 0; iter < 9; iter++) {

            // Hit test with inclusive edges, using the same yInicial shift as the drawn box so the
            // hit area follows the box.
            if (xClick >= xTImeGame[iter] && xClick <= anchuraTimeGame[iter] && yClick >= yInicial + yTImeGame[iter] && yClick <= (yInicial) + larguraTimeGame[iter]) {
                canvas.drawText(textoTimeGame[iter], 100, 400, estiloTexto);
            }

            /**
             * Aca se dibujan los cuadros para cada modo
             */
            canvas.drawRect(xTImeGame[iter], (yInicial) + yTImeGame[iter], anchuraTimeGame[iter], yInicial + larguraTimeGame[iter], estiloFondoTimeGame);

            /**
             * Aca se dibujan los datos escritos basandose en el modo escogido
             */
            if (iter < 6)
                canvas.drawText(textoTimeGame[iter], xTImeGame[iter] + auxAnchuraTimeGame / 4, (yInicial) + yTImeGame[iter] + (int) (auxLarguraTimeGame / 1.6), estiloTextoTimeGame);
            else if (iter < 8)
                canvas.drawText(textoTimeGame[iter], xTImeGame[iter] + auxAnchuraTimeGame / 6, (yInicial) + yTImeGame[iter] + (int) (auxLarguraTimeGame / 1.6), estiloTextoTimeGame);
            else
                canvas.drawText(textoTimeGame[iter], xTImeGame[iter] + auxAnchuraTimeGame / 16, (yInicial) + yTImeGame[iter] + (int) (auxLarguraTimeGame / 1.6), estiloTextoTimeGame);

        }
        // Clearing the click after the loop means each click is checked during one frame only.
        xClick = yClick = 0;

        //Zona de areas
        canvas.drawRect(xAreaTactics, yInicial + yAreaTactics, anchuraAreaTactics, yInicial + larguraAreaTactics, estiloAreas);
        // The title uses the same left inset as the first time-control box and its baseline sits
        // one nameSize (24 px) below the band top.
        canvas.drawText("Chess Problems", xAreaTactics + xAuxTextTactics, yInicial + yAreaTactics + nameSize, estiloTexto);

        for (int icon = 0; icon < 2; icon++) {
            // Both tactics buttons are filled with the white text paint.
            canvas.drawRect(xButtonsTactics[icon], yInicial + yButtonsTactics[icon], anchuraButtonsTactics[icon], yInicial + larguraButtonsTactics[icon], estiloTexto);
        }
    }

    public PortalView(Context context) {
        this.context = context;

        //Stats areas
        laCuartaParteDelAncho = GameView.fondoAncho / 4;
        // Profile band: from the toolbar bottom down one third of the screen height; e.g. toolbar
        // 100 and height 1800 give 100 to 700.
        xAreaPerfilStats = 0;
        yAreaPerfilSats = Toolbar.dimensionAltura;
        achuraPerfilSats = GameView.fondoAncho;
        larguraPerfilSats = Toolbar.dimensionAltura + GameView.fondoAlto / 3;

        //Zona de juegos
        int padding = GameView.MedidaCasilla / 2;
        xAreaIniciarJuegos = 0;
        // Game band starts below the profile band plus one padding; with a padding of 50 in the
        // example above it spans 750 to 1350.
        yAreaIniciarJuegos = Toolbar.dimensionAltura + (GameView.fondoAlto / 3) + padding;
        achuraAreaIniciarJuegos = GameView.fondoAncho;
        larguraAreaIniciarJuegos = yAreaIniciarJuegos + GameView.fondoAlto / 3;

        //Areas de Tactics
        xAreaTactics = 0;
        // Tactics band starts after two thirds of the height and two paddings; the same example
        // gives 1400 to 2000, so it can extend past the bottom of the screen.
        yAreaTactics = Toolbar.dimensionAltura + GameView.fondoAlto / 3 * 2 + padding * 2;
        anchuraAreaTactics = GameView.fondoAncho;
        larguraAreaTactics = yAreaTactics + GameView.fondoAlto / 3;

        //Ubicacion de las estadisticas
        yGeneralStats = Toolbar.dimensionAltura + larguraPerfilSats / 3 * 2;

        estiloAreas = new Paint();
        estiloAreas.setColor(Color.BLUE);

        estiloTexto = new Paint();
        estiloTexto.setColor(Color.WHITE);
        estiloTexto.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf"));
        estiloTexto.setFlags(Paint.ANTI_ALIAS_FLAG);

        estiloFondoTimeGame = new Paint();
        estiloFondoTimeGame.setColor(Color.WHITE);
        estiloFondoTimeGame.setStyle(Paint.Style.STROKE);

        estiloTextoTimeGame = new Paint();
        estiloTextoTimeGame.setColor(Color.WHITE);
        estiloTextoTimeGame.setTextSize(28);

        estiloTextoTimeGame.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/DS-DIGIB.TTF"));
        estiloTextoTimeGame.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Reduces to (width/2 - bitmapWidth) / 2, which centers the avatar in the left half: width
        // 1000 and bitmap 200 give 150.
        xAvatar = GameView.fondoAncho / 2 - GameView.localPlayer.ImageForPortal.getWidth() - (GameView.fondoAncho / 2 - GameView.localPlayer.ImageForPortal.getWidth()) / 2;
        xName = GameView.fondoAncho / 2;
        yName = GameView.myToolbar.getdimensionAltura() + GameView.fondoAlto / 3 / 3;
        nameSize = 24;
        countrySize = 16;
        nameStatsSize = 32;
        nameStatsSize = 24;
        statSize = 16;

        // Each box takes a third of 80% of the band's width and height, leaving 20% for four gaps
        // (the two edges and two between boxes); with 1000 x 1800 a box is 266 x 160.
        auxAnchuraTimeGame = (int) ((GameView.fondoAncho * (0.8))) / 3;
        auxLarguraTimeGame = (int) (GameView.fondoAlto / 3 * (0.8)) / 3;

        // Column k starts at k gaps plus (k-1) box widths; with a 50 px gap this gives 50, 366 and
        // 682, each ending 266 px later.
        xTImeGame[0] = (int) ((GameView.fondoAncho * (0.2))) / 4 * 1;
        anchuraTimeGame[0] = xTImeGame[0] + auxAnchuraTimeGame;

        xTImeGame[1] = (int) ((GameView.fondoAncho * (0.2))) / 4 * 2 + auxAnchuraTimeGame;
        anchuraTimeGame[1] = xTImeGame[1] + auxAnchuraTimeGame;

        xTImeGame[2] = (int) ((GameView.fondoAncho * (0.2))) / 4 * 3 + auxAnchuraTimeGame * 2;
        anchuraTimeGame[2] = xTImeGame[2] + auxAnchuraTimeGame;

        xTImeGame[3] = (int) ((GameView.fondoAncho * (0.2))) / 4 * 1;
        anchuraTimeGame[3] = xTImeGame[3] + auxAnchuraTimeGame;

        xTImeGame[4] = (int) ((GameView.fondoAncho * (0.2))) / 4 * 2 + auxAnchuraTimeGame;
        anchuraTimeGame[4] = xTImeGame[4] + auxAnchuraTimeGame;

        xTImeGame[5] = (int) ((GameView.fondoAncho * (0.2))) / 4 * 3 + auxAnchuraTimeGame * 2;
        anchuraTimeGame[5] = xTImeGame[5] + auxAnchuraTimeGame;


        xTImeGame[6] = (int) ((GameView.fondoAncho * (0.2))) / 4 * 1;
        anchuraTimeGame[6] = xTImeGame[6] + auxAnchuraTimeGame;

        xTImeGame[7] = (int) ((GameView.fondoAncho * (0.2))) / 4 * 2 + auxAnchuraTimeGame;
        anchuraTimeGame[7] = xTImeGame[7] + auxAnchuraTimeGame;

        xTImeGame[8] = (int) ((GameView.fondoAncho * (0.2))) / 4 * 3 + auxAnchuraTimeGame * 2;
        anchuraTimeGame[8] = xTImeGame[8] + auxAnchuraTimeGame;


        // Rows follow the same scheme vertically inside one third of the height: a 30 px gap gives
        // 30, 220 and 410 before the band offset is added.
        yTImeGame[0] = (int) ((GameView.fondoAlto / 3 * (0.2))) / 4 * 1;
        yTImeGame[1] = (int) ((GameView.fondoAlto / 3 * (0.2))) / 4 * 1;
        yTImeGame[2] = (int) ((GameView.fondoAlto / 3 * (0.2))) / 4 * 1;

        yTImeGame[3] = (int) ((GameView.fondoAlto / 3 * (0.2))) / 4 * 2 + auxLarguraTimeGame;
        yTImeGame[4] = (int) ((GameView.fondoAlto / 3 * (0.2))) / 4 * 2 + auxLarguraTimeGame;
        yTImeGame[5] = (int) ((GameView.fondoAlto / 3 * (0.2))) / 4 * 2 + auxLarguraTimeGame;

        yTImeGame[6] = (int) ((GameView.fondoAlto / 3 * (0.2))) / 4 * 3 + auxLarguraTimeGame * 2;
        yTImeGame[7] = (int) ((GameView.fondoAlto / 3 * (0.2))) / 4 * 3 + auxLarguraTimeGame * 2;
        yTImeGame[8] = (int) ((GameView.fondoAlto / 3 * (0.2))) / 4 * 3 + auxLarguraTimeGame * 2;


        // Converts row offsets to absolute y by adding the band top, then derives each bottom as
        // top plus box height.
        for (int iter = 0; iter < 9; iter++) {
            yTImeGame[iter] += yAreaIniciarJuegos;
            larguraTimeGame[iter] = yTImeGame[iter] + auxLarguraTimeGame;
        }


        // Same inset as the first time-control column, i.e. a quarter of 20% of the width.
        xAuxTextTactics = (int) (GameView.fondoAncho * 0.2) / 4;

        //Zona de botones TACTICS
        int auxYBuuton = GameView.fondoAlto / 3 / 3 / 3;
        // Button spacing: a 27th of the height vertically and a twelfth of the width horizontally
        // (66 and 83 px in the 1000 x 1800 example).
        int auxXBuuton = GameView.fondoAncho / 2 / 3 / 2;

        xButtonsTactics = new int[2];
        yButtonsTactics = new int[2];
        anchuraButtonsTactics = new int[2];
        larguraButtonsTactics = new int[2];


        // Both buttons occupy the right half, start one auxXBuuton in and are two sixths of the
        // width wide: 583 to 915 in the example.
        xButtonsTactics[0] = xAreaTactics + auxXBuuton + GameView.fondoAncho / 2;
        // Each button is a ninth of the height tall (200 px) with auxYBuuton above it; the second
        // starts after the first plus another gap, at 66 and 332 px below the band top.
        yButtonsTactics[0] = yAreaTactics + auxYBuuton;
        anchuraButtonsTactics[0] = GameView.fondoAncho / 2 + (GameView.fondoAncho / 2 / 3) * 2 + auxXBuuton;
        larguraButtonsTactics[0] = yAreaTactics + GameView.fondoAlto / 3 / 3 + auxYBuuton;

        xButtonsTactics[1] = xAreaTactics + auxXBuuton + GameView.fondoAncho / 2;
        yButtonsTactics[1] = yAreaTactics + auxYBuuton * 2 + GameView.fondoAlto / 3 / 3;
        anchuraButtonsTactics[1] = GameView.fondoAncho / 2 + (GameView.fondoAncho / 2 / 3) * 2 + auxXBuuton;
        larguraButtonsTactics[1] = yAreaTactics + (GameView.fondoAlto / 3 / 3) * 2 + auxYBuuton * 2;
    }
}
