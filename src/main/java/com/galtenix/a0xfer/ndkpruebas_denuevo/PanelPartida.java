/*
 * Builds six game-option checkbox rows and draws them with one shared text Paint; each draw call
 * also applies any pending click to its row, so the panel must be redrawn for toggles to register.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Canvas;
import android.graphics.Paint;

/*
Panel de entorno de partida: herramientas de juego, sonido, chat, jugada anticipada.
 */

class PanelPartida {

    static public boolean activo;
    public Paint estiloTexto;
    OpcionButtonCheckBox resaltarLastMove, coronarDama, legalMovs, chat,
            Sound, anticiparMov;

    // Constructor
    public PanelPartida(Paint estiloFuente) {
        estiloTexto = estiloFuente;
        // Rows step by fondoAlto/12 from row 2 to row 7; each track spans only the inner part of
        // its row, so a click matches at most one checkbox and draw order does not change the
        // result.
        resaltarLastMove = new OpcionButtonCheckBox("Ultimo Movimiento", 60, GameView.fondoAlto /12*2);
        legalMovs = new OpcionButtonCheckBox("Casillas Legales", 60, GameView.fondoAlto/12*3);
        anticiparMov = new OpcionButtonCheckBox("Anticipar Movimiento", 60, GameView.fondoAlto/12*4);
        coronarDama = new OpcionButtonCheckBox("Coronación a Dama", 60, GameView.fondoAlto/12*5);
        Sound = new OpcionButtonCheckBox("Sonido", 60, GameView.fondoAlto/12*6);
        chat = new OpcionButtonCheckBox("Chat", 60, GameView.fondoAlto/12*7);
    }

    public void dibujarPanelPartida(Canvas canvas) {

        resaltarLastMove.dibujarOpcionButton(canvas, estiloTexto);
        Sound.dibujarOpcionButton(canvas, estiloTexto);
        legalMovs.dibujarOpcionButton(canvas, estiloTexto);
        coronarDama.dibujarOpcionButton(canvas, estiloTexto);
        anticiparMov.dibujarOpcionButton(canvas, estiloTexto);
        chat.dibujarOpcionButton(canvas, estiloTexto);

    }
}
