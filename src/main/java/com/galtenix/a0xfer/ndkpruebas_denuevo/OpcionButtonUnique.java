/*
 * Draws a settings row with a label at x and a dark gray box holding button text, in a column
 * fixed by screen width alone.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

class  OpcionButtonUnique {
    private int x, y, alturaOpcion, buttonAnchura;
    private String nombreOpcion, textoButton;
    private int xButtonRelative, xButtonAbsolute, yButtonAbsolute;
    private Paint estiloButtonFill, estiloButtonDraw;
    private boolean activo;


    public OpcionButtonUnique (String nombreOpcion, String textoButton, int x, int y) {

        alturaOpcion = GameView.fondoAlto / 12;
        buttonAnchura = GameView.fondoAncho / 4;
        this.nombreOpcion= nombreOpcion;
        this.textoButton = textoButton;
        this.x=x; this.y=y;

        // The column ignores x: fondoAncho/4*2 plus fondoAncho/8, so 1600 gives 800+200=1000.
        xButtonAbsolute = GameView.fondoAncho /4*2+ GameView.fondoAncho /8*1;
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

        canvas.drawText(nombreOpcion, x, y +(GameView.fondoAlto/32*1.5f), estiloTexto);

        // The box covers the middle half of the row height, from alturaOpcion/4 to three quarters
        // of it, and is drawn before the text so the text sits on top.
        canvas.drawRect(xButtonAbsolute, yButtonAbsolute+alturaOpcion/4,
                xButtonAbsolute + xButtonRelative+buttonAnchura , yButtonAbsolute+alturaOpcion -alturaOpcion/4, estiloButtonDraw);

        // Text starts at the box's left edge with no padding.
        canvas.drawText(textoButton, xButtonAbsolute + xButtonRelative, yButtonAbsolute +(GameView.fondoAlto/32*1.5f), estiloTexto);


    }
}
