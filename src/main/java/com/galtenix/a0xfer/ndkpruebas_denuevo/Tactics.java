package com.galtenix.a0xfer.ndkpruebas_denuevo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Problemas de mate en N (2..8) del asset tactics/mates.txt, una linea por problema: N, el FEN y
 * la primera jugada de la solucion.
 */
class Tactics {

    public static int ELO = 1400;
    public static int atTimeMate = 2, atTimeProblem = 0;
    public static int atTimeProblemMateIn2, atTimeProblemMateIn3, atTimeProblemMateIn4,
            atTimeProblemMateIn5, atTimeProblemMateIn6, atTimeProblemMateIn7, atTimeProblemMateIn8;
    /**
     * [i][0] el FEN, [i][1] la primera jugada de la solucion ("e2e4").
     */
    public static String[][] mateIn2, mateIn3, mateIn4, mateIn5, mateIn6, mateIn7, mateIn8;
    public static int fromMov, destMov, humanfromMov, humandestMov;
    public static String areYouCorrect = "";
    public static String wb = "w";
    public static boolean done, someClicked;
    private static String fenProblema;

    /**
     * Carga los problemas (una vez) y lee el problema actual.
     */
    public static void ini() {
        if (mateIn2 == null) {
            List<List<String[]>> porMate = new ArrayList<>();
            for (int i = 0; i <= 8; i++) porMate.add(new ArrayList<>());
            try (BufferedReader in = new BufferedReader(new InputStreamReader(GameView.ctx.getAssets().open("tactics/mates.txt")))) {
                for (String linea; (linea = in.readLine()) != null; ) {
                    String[] partes = linea.trim().split(" ");
                    if (partes.length != 8) continue;
                    String fen = String.join(" ", partes[1], partes[2], partes[3], partes[4], partes[5], partes[6]);
                    porMate.get(Integer.parseInt(partes[0])).add(new String[]{fen, partes[7]});
                }
            } catch (IOException e) {
                throw new IllegalStateException("tactics/mates.txt", e);
            }
            String[][][] tablas = new String[9][][];
            for (int i = 2; i <= 8; i++) tablas[i] = porMate.get(i).toArray(new String[0][]);
            mateIn2 = tablas[2];
            mateIn3 = tablas[3];
            mateIn4 = tablas[4];
            mateIn5 = tablas[5];
            mateIn6 = tablas[6];
            mateIn7 = tablas[7];
            mateIn8 = tablas[8];
        }
        readProblem(atTimeMate, atTimeProblem);
    }

    private static String[][] problemas(int mate) {
        switch (mate) {
            case 2:
                return mateIn2;
            case 3:
                return mateIn3;
            case 4:
                return mateIn4;
            case 5:
                return mateIn5;
            case 6:
                return mateIn6;
            case 7:
                return mateIn7;
            default:
                return mateIn8;
        }
    }

    /**
     * El problema n de mate en mate: su FEN y las casillas de la primera jugada.
     */
    public static void readProblem(int mate, int n) {
        String[] problema = problemas(mate)[n];
        fenProblema = problema[0];
        fromMov = GenMove.casilla(problema[1].substring(0, 2));
        destMov = GenMove.casilla(problema[1].substring(2, 4));
    }

    /**
     * Pone el problema leido en el tablero y en las figuras.
     */
    public static void setProblem() {
        Tablero.turno = GenMove.setFEN(fenProblema);
        wb = Tablero.turno == 1 ? "w" : "b";
        Tablero.colocarPiezas();
        GenMove.limpiarJugadas();
        GenMove.check = GenMove.enJaque(Tablero.turno);
        GenMove.updateFEN();
        done = false;
        someClicked = false;
        areYouCorrect = "";
    }
}
