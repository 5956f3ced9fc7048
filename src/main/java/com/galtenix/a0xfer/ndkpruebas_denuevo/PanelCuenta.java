/*
 * Builds three account rows with OpcionButtonUnique and draws them with one shared text Paint.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Canvas;
import android.graphics.Paint;

/*
Panel de informacion de cuenta de usuario.
 */


class PanelCuenta {

    static public boolean activo;
    public Paint estiloTexto;

    OpcionButtonUnique pais, memberShip, photo;

    // Constructor
    public PanelCuenta(Paint estiloFuente) {
        estiloTexto = estiloFuente;
        // Rows sit at fondoAlto/12 times 2, 3 and 4, one row height apart since each row is
        // fondoAlto/12 tall, so the boxes never overlap.
        memberShip  = new OpcionButtonUnique("MemberShip", "Upgrade", 60, GameView.fondoAlto/12*2);
        pais =new OpcionButtonUnique("Pais", "Mexico", 60, GameView.fondoAlto/12*3);
        photo = new OpcionButtonUnique("Photo", " ", 60, GameView.fondoAlto/12*4);
    }

    public void dibujarPanelCuenta(Canvas canvas) {

        pais.dibujarOpcionButton(canvas, estiloTexto);
        memberShip.dibujarOpcionButton(canvas, estiloTexto);
        photo.dibujarOpcionButton(canvas, estiloTexto);

    }
}
