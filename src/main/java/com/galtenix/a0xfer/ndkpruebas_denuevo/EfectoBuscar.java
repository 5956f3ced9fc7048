/*
 * Holds a white paint and a world bitmap sized to one board square, plus a static activo flag. Its
 * drawing method draws nothing.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class EfectoBuscar{
    public static boolean activo=false;
    private Bitmap world;
    private int xWorld,yWorld;
    private Paint estiloBlanco=new Paint();
    public EfectoBuscar(Context currentContext){
        estiloBlanco.setColor(Color.WHITE);
        // GameView.MedidaCasilla must already be set when this runs. The bitmap is loaded at that
        // size and then passed through adjustBitmap again at the same size.
        world =BitmapMaker.adjustBitmap(currentContext.getResources(),R.drawable.world,GameView.MedidaCasilla,GameView.MedidaCasilla);
        world =BitmapMaker.adjustBitmap(world,GameView.MedidaCasilla,GameView.MedidaCasilla);

    }
    public void dibujarEfectoBuscar(Canvas canvas){

    }

}
