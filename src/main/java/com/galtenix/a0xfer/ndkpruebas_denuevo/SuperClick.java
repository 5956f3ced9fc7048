/*
 * A rectangular on-screen element that can test whether a point is inside it and paint itself
 * either as a plain rectangle or as a two-by-two checkerboard swatch in one of three palettes. A
 * selected element also gets a grey outline with a soft shadow. The setters change the Paint the
 * element was given, so any other code holding that Paint sees the same color changes.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class SuperClick {
    public int x, y, w, h;
    public Paint paint;
    public boolean selected = false,  forCafe, forAzul, forVerde, specialColor;
    public Paint paintShadow = new Paint();
    public SuperClick(int x, int y, int w, int h, Paint paint){
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        this.paint = paint;
    }

    /**
     * With specialColor set, the swatch ignores w and h and is always Window.ancho/4 square; e.g.
     * 800 gives four 100 px squares, light at top-left and bottom-right, dark at the other two
     * corners.
     */
    public void draw(Canvas canvas){
            if (!specialColor)
                canvas.drawRect(x, y, x + w, y + h, paint);
            else {
                // Palette flags are checked in the order cafe, verde, azul and are never cleared,
                // so the first one set keeps winning; the swatch leaves the paint on its dark
                // color afterward.
                if (forCafe) {
                    paint.setColor(Color.rgb(239, 218, 182));
                    canvas.drawRect(x, y, x + Window.ancho/8, y + Window.ancho/8, paint);
                    canvas.drawRect(x + Window.ancho/8, y + Window.ancho/8, x + Window.ancho/4, y + Window.ancho/4, paint);
                    paint.setColor(Color.rgb(181, 137, 99));
                    canvas.drawRect(x + Window.ancho/8, y, x + Window.ancho/4, y + Window.ancho/8, paint);
                    canvas.drawRect(x, y + Window.ancho/8, x + Window.ancho/8, y + Window.ancho/4, paint);
                } else if (forVerde) {
                    paint.setColor(Color.rgb(235, 235, 210));
                    canvas.drawRect(x, y, x + Window.ancho/8, y + Window.ancho/8, paint);
                    canvas.drawRect(x + Window.ancho/8, y + Window.ancho/8, x + Window.ancho/4, y + Window.ancho/4, paint);
                    paint.setColor(Color.rgb(118, 146, 86));
                    canvas.drawRect(x + Window.ancho/8, y, x + Window.ancho/4, y + Window.ancho/8, paint);
                    canvas.drawRect(x, y + Window.ancho/8, x + Window.ancho/8, y + Window.ancho/4, paint);
                } else if (forAzul) {
                    paint.setColor(Color.rgb(238, 238, 238));
                    canvas.drawRect(x, y, x + Window.ancho/8, y + Window.ancho/8, paint);
                    canvas.drawRect(x + Window.ancho/8, y + Window.ancho/8, x + Window.ancho/4, y + Window.ancho/4, paint);
                    paint.setColor(Color.rgb(40,96,178));
                    canvas.drawRect(x + Window.ancho/8, y, x + Window.ancho/4, y + Window.ancho/8, paint);
                    canvas.drawRect(x, y + Window.ancho/8, x + Window.ancho/8, y + Window.ancho/4, paint);
                }
            }

        // The outline paint is reconfigured on every draw; it covers the w by h bounds even when a
        // swatch of a different size was drawn.
        if (selected){
            paintShadow.setStyle(Paint.Style.STROKE);
            paintShadow.setColor(Color.rgb(120, 120, 120));
            paintShadow.setStrokeWidth(4f);
            paintShadow.setShadowLayer(8, 0, 0, Color.rgb(180, 180, 180));
            canvas.drawRect(x, y, x + w, y + h, paintShadow);
        }
    }



    /**
     * Edges are inclusive, so a width of w accepts w + 1 columns of points, from x to x + w.
     */
    public boolean isClicked(int X, int Y){
        if (X >= x && X <= x + w)
            if (Y >= y && Y <= y+h)
                return true;
            else
                return false;
        return false;
    }

    public void setPait(Paint paint){
        this.paint = paint;
    }
    public void setBackground(int a, int r, int g, int b){
        paint.setARGB(a, r, g, b);
    }
    public void setBackground(int chessIndex){
    }

    /**
     * Changes only the paint color; while specialColor is set the swatch colors replace it on the
     * next draw.
     */
    public void setBackgroundClicked(){
        paint.setARGB(255, 30, 144, 255);
    }

    public void setBackgroundUnClicked(){
        paint.setColor(Color.rgb(8, 8, 8));
    }

    /**
     * Only sets flags; the colors are applied inside draw, and the other palette flags are not
     * reset.
     */
    public void setBackgroundCafe(){
        specialColor = true;
        forCafe = true;
    }

    public void setBackgroundAzul(){
        specialColor = true;
        forAzul = true;
    }

    public void setBackgroundVerde(){
        specialColor = true;
        forVerde = true;
    }
}
