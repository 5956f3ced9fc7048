/*
 * Draws a settings row showing a label at x and a fixed text value in the button column, without
 * handling any input.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

class  OpcionButtonText {
    private int x, y, alturaOpcion, buttonAnchura;
    private String nombreOpcion, textoOpcion;
    private int xButtonRelative, xButtonAbsolute, yButtonAbsolute;
    private Paint estiloButtonFill, estiloButtonDraw;
    private boolean activo;


    public OpcionButtonText (String nombreOpcion,String textoOpcion, int x, int y) {

        alturaOpcion = GameView.fondoAlto / 12;
        buttonAnchura = GameView.fondoAncho / 10;
        this.nombreOpcion= nombreOpcion;
        this.textoOpcion= textoOpcion;
        this.x=x; this.y=y;

        // The value column starts ten sixteenths of fondoAncho right of x, the same offset the
        // checkbox rows use, so values line up with the sliders.
        xButtonAbsolute = x + (GameView.fondoAncho /16)*10;
        xButtonRelative = 0;

        yButtonAbsolute = y;


        estiloButtonFill = new Paint();
        estiloButtonFill.setColor(Color.GREEN);
        estiloButtonFill.setStyle(Paint.Style.FILL);

        estiloButtonDraw=new Paint();
        estiloButtonDraw.setStyle(Paint.Style.FILL);
        estiloButtonDraw.setColor(Color.DKGRAY);

    }

    public void dibujarOpcionButton(Canvas canvas, Paint estiloTexto) {

        // fondoAlto/32 is integer division before the 1.5f scaling: fondoAlto 960 gives a baseline
        // 45 pixels below y.
        canvas.drawText(nombreOpcion, x, y +(GameView.fondoAlto/32*1.5f), estiloTexto);

        canvas.drawText(textoOpcion, xButtonAbsolute + xButtonRelative, yButtonAbsolute +(GameView.fondoAlto/32*1.5f), estiloTexto);


    }
}
