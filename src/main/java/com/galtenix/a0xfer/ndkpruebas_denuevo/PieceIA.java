/*
 * Holds one piece's board location, piece type and side color as public fields set by the
 * constructor.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

class PieceIA {
    public int locationBoard;
    public Tablero.TYPE Piecetype;
    public GenMove.SideColor sideColor;

    public PieceIA(int locationBoard, Tablero.TYPE Piecetype, GenMove.SideColor sideColor){
        this.locationBoard=locationBoard;
        this.Piecetype=Piecetype;
        this.sideColor=sideColor;
    }
}
