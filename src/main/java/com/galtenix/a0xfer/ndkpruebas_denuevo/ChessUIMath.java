/*
 * Converts touch coordinates into chess-board cells and gives a small sign helper for directions.
 * Both touch methods scan the 64 cells row by row, 8 columns at a time, and stop at the first cell
 * whose half-open pixel box holds the point. toPosStable returns the pixel origin of that cell,
 * and toPosNotationt returns its row and column indices. Each returns a fixed pair when no cell
 * matches.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

class ChessUIMath {
    /**
     * 3x3 grid of degree values whose border cells step by 45 around the centre entry.
     */
    public static int[][] DirTarget = {{135, 90, 45},
                                       {180, 666, 0},
                                       {225, 270, 315}};
    public static volatile int dirX, dirY;
    //Pasa un valor de acuerdo a si es menor,igual o mayor..igual es cero
    public static int Dir(int numPositivo, int numNegativo) {
        int direccion;

        if (numPositivo == numNegativo) direccion = 0;
        else if (numPositivo < numNegativo) direccion = 1;
        else direccion = -1;

        return direccion;
    }
    //Devuelve la posicion sobre el tablero donde fue presionado
    public static int[] toPosStable(int xRaton, int yRaton, int myMedidaCasilla, int xTablero, int yTablero) {
        int aux1 = 0, aux2 = 0, aux3 = 0, aux5 = 1;
        // aux1 is the column, aux2 the row, aux3 the count within the current row and aux5 the
        // cell count from 1 to 64. With a square size of 50, a board at (10, 20) and a touch at
        // (75, 130), the scan matches column 1 (60..109) and row 2 (120..169) and returns {60,
        // 120}.
        while (aux5 <= 64) {
            if (((xRaton >= ((myMedidaCasilla * aux1) + xTablero)) && (xRaton < ((myMedidaCasilla * aux1) + xTablero + myMedidaCasilla)))
                    && ((yRaton >= ((myMedidaCasilla * aux2) + yTablero)) && (yRaton < ((myMedidaCasilla * aux2) + yTablero + myMedidaCasilla)))) {
                return new int[]{(myMedidaCasilla * aux1) + xTablero, (myMedidaCasilla * aux2) + yTablero};
            } else {
                aux1++;
                aux3++;
                aux5++;
                if (aux3 == 8) {
                    aux3 = 0;
                    aux1 = 0;
                    aux2++;
                }

            }
        }
        // Reached when the point lies outside the 8x8 area, or when the square size is 0 and no
        // box can hold it.
        return new int[]{66, 66};

    }
    //Indica la posicion de la matriz de acuerdo a la posicion del raton sobre el tablero
    public static int[] toPosNotationt(int xRaton, int yRaton, int myMedidaCasilla) {
        int aux1 = 0, aux2 = 0, aux3 = 0, aux5 = 1;
        // The x offset is MedidaCasilla/2, and the y offset is twice (fondoAlto/10 +
        // MedidaCasilla/2), both read from GameView. The cell size comes from the parameter, while
        // the offsets use GameView.MedidaCasilla.
        while (aux5 <= 64) {
            if (((xRaton >= ((myMedidaCasilla * aux1) + GameView.MedidaCasilla / 2)) && (xRaton < ((myMedidaCasilla * aux1) + GameView.MedidaCasilla / 2 + myMedidaCasilla)))
                    && ((yRaton >= ((myMedidaCasilla * aux2) + GameView.fondoAlto / 10 + GameView.MedidaCasilla / 2 + GameView.fondoAlto / 10 + GameView.MedidaCasilla / 2)) && (yRaton < ((myMedidaCasilla * aux2) + GameView.fondoAlto / 10 + GameView.MedidaCasilla / 2 + GameView.fondoAlto / 10 + GameView.MedidaCasilla / 2 + myMedidaCasilla)))) {
                // Returned as {row, column}, the reverse of the x, y order of the arguments.
                return new int[]{aux2, aux1};
            } else {
                aux1++;
                aux3++;
                aux5++;
                if (aux3 == 8) {
                    aux3 = 0;
                    aux1 = 0;
                    aux2++;
                }

            }
        }
        // A miss gives the same {0, 0} as a hit on the top-left cell.
        return new int[]{0, 0};

    }
}
