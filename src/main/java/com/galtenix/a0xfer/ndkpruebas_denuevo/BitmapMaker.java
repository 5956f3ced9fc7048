package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Carga y escala las imagenes a la medida que se dibujan.
 */
class BitmapMaker {

    public static Bitmap adjustBitmap(Resources res, int id, int w, int h) {
        return adjustBitmap(BitmapFactory.decodeResource(res, id), w, h);
    }

    public static Bitmap adjustBitmap(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
