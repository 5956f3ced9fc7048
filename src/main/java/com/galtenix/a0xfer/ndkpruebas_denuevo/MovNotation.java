/*
 * Builds one move-notation entry from a touch point. The point is mapped to a board cell through
 * toPosNotationt, and that cell's algebraic name is looked up. If a pending entry is stored in
 * GameView.lastMovNotation, its text is put before the name and the pending slot is cleared.
 * Entries are placed left to right by the shared xBack, and count tallies how many have been
 * built.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Bitmap;

class MovNotation {
        String mov;
        Bitmap image;
        int sizeCaracter;
        int numCaracter;


        boolean isMov;
        boolean clicked;
        public static int count = 0;
        private static boolean iniNewLine = false;
        public int x, y,xCord,yCord;
        public static int xAux=0;
        public static int numDeep=1;
        public static int xBack=0;
        public static int yBack=400;
        private static boolean firstMove = true;
        public static boolean auxPress=false;

    public MovNotation(String _NUMERO, boolean x,int i, int j,int deep) {
        int aux=0,aux2=0;
        xCord=0;yCord=800;
            String mov = "";
            int[] posFinal = ChessUIMath.toPosNotationt(i, j, GameView.MedidaCasilla);
            xCord= i;yCord=GameView.MedidaCasilla;
            if (posFinal[0] != 8080) {
                aux = posFinal[0];
                aux2 = posFinal[1];
            } else {
                aux = 0;
                aux2 = 0;
            }
            if(GameView.lastMovNotation != null){
                // When a pending entry with text A exists and this cell's name is B, mov becomes A
                // followed by B. The incoming _NUMERO argument is overwritten in both branches.
                _NUMERO = GameView.lastMovNotation.mov + Notation.AlgebraNotation[aux][aux2];
                GameView.lastMovNotation = null;
            }else{
               _NUMERO = Notation.AlgebraNotation[aux][aux2];
            }

            mov += _NUMERO;
            this.mov = mov;
            // Each entry takes the current xBack, which then moves 40 to the right. y is fixed at
            // fondoAlto/10 + 20, so a fondoAlto of 1920 gives 212.
            this.x = xBack;
            xBack = xBack + 40;
            this.y = (GameView.fondoAlto / 10) + 20;
            count++;



    }

}
