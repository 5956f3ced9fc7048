/*
 * Draws one settings row, a text label plus an on/off slider, and toggles the slider from the
 * touch point that SettingsWindow keeps in static fields. Each dibujarOpcionButton call tests that
 * point against the track bounds saved by the previous call, then recomputes and draws track and
 * knob, so drawing and input handling happen in one step. Sizes come from GameView.fondoAncho and
 * fondoAlto, which must be set before construction.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

class  OpcionButtonCheckBox {
    private int x, y, alturaOpcion, buttonAnchura;
    private String nombreOpcion;
    private int xButtonRelative, xButtonAbsolute, yButtonAbsolute;
    private Paint estiloButtonFill, estiloButtonDraw;
    /**
     * True keeps the knob on the left half of the track, false moves it to the right half.
     */
    private boolean ON = true;

    static public volatile boolean CONGELADO;

    static public boolean DOWNUP;
    /**
     * Press state is static, so every instance shares one press/release pair; step 1 means a press
     * was recorded.
     */
    static public int step, xStepOne, yStepOne;
    int xButtonBack, yButtonBack, anchoButtonBack, largoButtonBack;
    int xButtonFront, yButtonFront, anchoButtonFront, largoButtonFront;


    public OpcionButtonCheckBox (String nombreOpcion, int x, int y) {

        alturaOpcion = ((GameView.fondoAlto) / 12);
        buttonAnchura = GameView.fondoAncho / 6;
        this.nombreOpcion= nombreOpcion;
        this.x=x; this.y=y;

        // The track starts ten sixteenths of the screen width right of x; with fondoAncho 1600 and
        // x 60 that is 60+1000=1060, and buttonAnchura is 266.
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

        canvas.drawText(nombreOpcion, x, y + GameView.fondoAlto/32*1.5f, estiloTexto);

        // On the first call these bounds are still zero, so no click can match.
        if (SettingsWindow.xClick>xButtonBack && SettingsWindow.xClick<anchoButtonBack) {
            if (SettingsWindow.yClick>yButtonBack && SettingsWindow.yClick<largoButtonBack) {

                if(DOWNUP){
                    step=1; xStepOne=SettingsWindow.xClick; yStepOne=SettingsWindow.yClick;
                } else {

                    if(step==1) {
                        if (xStepOne>xButtonBack && xStepOne<anchoButtonBack) {
                            // Toggles only if the press also fell inside this track, so a press on
                            // another row changes nothing.
                            if (yStepOne>yButtonBack && yStepOne<largoButtonBack) { // toggle switch
                                if (ON) { ON = false;
                                    xButtonRelative = buttonAnchura / 2;
                                } else {ON = true; xButtonRelative = 0;}

                                step = 0; // reset step
                            }
                        }
                    }
                }
            }
        }
        xButtonBack = xButtonAbsolute; yButtonBack=yButtonAbsolute+alturaOpcion/8;
        anchoButtonBack=xButtonAbsolute+buttonAnchura; largoButtonBack=yButtonAbsolute+alturaOpcion-alturaOpcion/8;
        canvas.drawRect(xButtonBack, yButtonBack, anchoButtonBack, largoButtonBack , estiloButtonDraw);

        xButtonFront = xButtonAbsolute + xButtonRelative; yButtonFront=yButtonAbsolute+alturaOpcion/8;
        anchoButtonFront=xButtonAbsolute+xButtonRelative +(buttonAnchura/2); largoButtonFront=yButtonAbsolute+alturaOpcion-alturaOpcion/8;
        canvas.drawRect(xButtonFront, yButtonFront, anchoButtonFront, largoButtonFront , estiloButtonFill);


    }
}
