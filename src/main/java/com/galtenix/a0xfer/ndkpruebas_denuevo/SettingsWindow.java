/*
 * Draws a translucent settings overlay under the toolbar that shows either the list of main
 * options or one sub-panel. The static activo flags decide what appears: its own flag shows the
 * list, otherwise PanelCuenta's and then PanelPartida's flag are checked in that order, and the
 * first one set wins.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class SettingsWindow {

    public static boolean activo;
    private int xInicial;
    Context context;
    private int yInicial;
    private Paint estiloFondo, estiloTexto;
    /**
     * Read from GameView.fondoAlto when the instance is created, so the screen height must already
     * be set; 1800 px gives 150 px per option row.
     */
    private int alturaOpcion = GameView.fondoAlto/12;
    private String[] opcionesPrincipales = {"Cuenta", "Partida", "Idioma" , "Valorar Aplicacion", "Reportar Problema", "Acerca De", "Cerrar Sesi\u00f3n"};
    public static int xClick, yClick;
    private PanelCuenta myPanelCuenta;
    private PanelPartida myPanelPartida;

    public SettingsWindow(Context context) {
        this.context = context;
        estiloFondo = new Paint();
        estiloFondo.setStyle(Paint.Style.FILL);
        estiloFondo.setColor(Color.argb(230,255,255,255));
        estiloTexto = new Paint();
        estiloTexto.setTextSize(GameView.fondoAlto/32);
        estiloTexto.setColor(Color.BLACK);
        estiloTexto.setTypeface(Typeface.createFromAsset(context.getAssets(), "font/Roboto-Bold.ttf"));
        estiloTexto.setFlags(Paint.ANTI_ALIAS_FLAG);

        xInicial = GameView.fondoAncho/6;
        yInicial = GameView.myToolbar.getdimensionAltura();

        // Both panels receive this same Paint object, not a copy.
        myPanelCuenta = new PanelCuenta(estiloTexto);
        myPanelPartida = new PanelPartida(estiloTexto);

    }

    public void bibujarSettingsWindow(Canvas canvas) {
        // Fills everything below the toolbar with white at alpha 230 of 255, so the screen behind
        // shows through faintly.
        canvas.drawRect (0, GameView.myToolbar.getdimensionAltura(), GameView.fondoAncho, GameView.fondoAlto, estiloFondo);

        if (activo) {
            // Option i's baseline is i rows below the toolbar plus 1.5 text heights, computed
            // after integer division: with height 1800 the text is 56 px, so the third option sits
            // at yInicial + 300 + 84.
            for (int iter = 0; iter < opcionesPrincipales.length; iter++)
                canvas.drawText(opcionesPrincipales[iter], xInicial, yInicial + alturaOpcion * iter + (GameView.fondoAlto / 32 * 1.5f), estiloTexto);
        } else if (PanelCuenta.activo) {
            myPanelCuenta.dibujarPanelCuenta(canvas);
        } else if (PanelPartida.activo) {
            myPanelPartida.dibujarPanelPartida(canvas);
        }

    }
}
