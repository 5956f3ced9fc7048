package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;

/**
 * La historia de jugadas: las casillas en notacion algebraica y la franja que las muestra.
 */
class Notation {

    /**
     * [fila][columna] como los devuelve ChessUIMath.toPosNotationt: fila 0 es la 8, "a8".."h1".
     */
    public static String[][] AlgebraNotation = new String[8][8];
    public static ArrayList<MovNotation> chessNotation = new ArrayList<>();

    static {
        for (int fila = 0; fila < 8; fila++) {
            for (int col = 0; col < 8; col++) {
                AlgebraNotation[fila][col] = "abcdefgh".charAt(col) + String.valueOf(8 - fila);
            }
        }
    }

    /**
     * La franja bajo la barra (fondoAlto / 10, alto fondoAlto / 24) con cada entrada en su x,
     * desplazada por MovNotation.xAux.
     */
    public static void drawNotation(Canvas canvas, Paint paint) {
        int top = GameView.fondoAlto / 10;
        paint.setColor(Color.rgb(240, 240, 240));
        canvas.drawRect(0, top, GameView.fondoAncho, top + GameView.fondoAlto / 24, paint);
        paint.setColor(Color.rgb(38, 38, 38));
        paint.setTextSize(GameView.fondoAlto / 64);
        paint.setAntiAlias(true);
        for (MovNotation m : new ArrayList<>(chessNotation)) {
            canvas.drawText(m.mov, m.x + MovNotation.xAux + 8, m.y + paint.getTextSize(), paint);
        }
    }
}
