package com.galtenix.a0xfer.ndkpruebas_denuevo;

/**
 * Las reglas, sobre un tablero 0x88: indice = 16 * (8 - fila) + columna, asi 0 es a8, 116 e1 y
 * 119 h1. Las piezas blancas son positivas y las negras negativas; 0 es una casilla vacia.
 */
class GenMove {

    public enum SideColor {WHITE, BLACK}

    public static final int PEON = 100, CABALLO = 320, ALFIL = 330, TORRE = 500, DAMA = 900, REY = 8080;

    public static int[] board = new int[128];
    public static String[] boardToFen = new String[128];
    /**
     * Esquina superior izquierda (x, y) de cada casilla dibujada; 8080 donde no hay casilla. El
     * indice 256 es la marca de lista vacia.
     */
    public static int[][] board2 = new int[257][2];
    public static int[][] board2Inverse = new int[128][2];
    /**
     * Indice 0x88 de cada casilla en orden de dibujo, a8..h1.
     */
    public static int[] board3 = new int[64];
    public static int[] from = new int[256];
    public static int[] dest = new int[256];
    public static volatile int numMov, fromToMove, destToMove;
    public static volatile String fen = "";
    public static String K = "K", Q = "Q", k = "k", q = "q";
    public static boolean reyWasMoved, torre0WasMoved, torre1WasMoved;
    public static boolean reyWasMovedB, torre0WasMovedB, torre1WasMovedB;
    public static volatile boolean BOTCORONACION, TOPCORONACION;
    /**
     * El bando que mueve esta en jaque.
     */
    public static volatile boolean check;
    /**
     * Flechas del motor: 0 la jugada que espera del jugador, 1 su ultima jugada; 256 si no hay.
     */
    public static int[] stockFishBackFrom = {256, 256};
    public static int[] stockFishBackDest = {256, 256};

    private static final int[] CABALLO_DIR = {-33, -31, -18, -14, 14, 18, 31, 33};
    private static final int[] ALFIL_DIR = {-17, -15, 15, 17};
    private static final int[] TORRE_DIR = {-16, -1, 1, 16};
    private static final int[] REY_DIR = {-17, -16, -15, -1, 1, 15, 16, 17};

    static {
        for (int[] xy : board2) {
            xy[0] = 8080;
            xy[1] = 8080;
        }
        for (int i = 0; i < 64; i++) {
            board3[i] = (i / 8) * 16 + i % 8;
        }
    }

    public static int valor(char letra) {
        int v = "pnbrqk".indexOf(Character.toLowerCase(letra));
        if (v < 0) return 0;
        int[] valores = {PEON, CABALLO, ALFIL, TORRE, DAMA, REY};
        return Character.isUpperCase(letra) ? valores[v] : -valores[v];
    }

    /**
     * Pone la posicion de un FEN en board y boardToFen, con los enroques que permite. Devuelve el
     * bando que mueve, 1 blancas y 0 negras.
     */
    public static int setFEN(String posicion) {
        String[] partes = posicion.trim().split(" ");
        for (int i = 0; i < 128; i++) {
            board[i] = 0;
            boardToFen[i] = "1";
        }
        int sq = 0;
        for (char c : partes[0].toCharArray()) {
            if (c == '/') {
                sq = (sq & 0x70) + 16;
            } else if (Character.isDigit(c)) {
                sq += c - '0';
            } else {
                board[sq] = valor(c);
                boardToFen[sq] = String.valueOf(c);
                sq++;
            }
        }
        String enroques = partes.length > 2 ? partes[2] : "-";
        K = enroques.contains("K") ? "K" : "";
        Q = enroques.contains("Q") ? "Q" : "";
        k = enroques.contains("k") ? "k" : "";
        q = enroques.contains("q") ? "q" : "";
        torre1WasMoved = K.isEmpty();
        torre0WasMoved = Q.isEmpty();
        reyWasMoved = K.isEmpty() && Q.isEmpty();
        torre1WasMovedB = k.isEmpty();
        torre0WasMovedB = q.isEmpty();
        reyWasMovedB = k.isEmpty() && q.isEmpty();
        return partes.length > 1 && partes[1].equals("b") ? 0 : 1;
    }

    /**
     * Lleva la pieza de desde a hasta en board y boardToFen.
     */
    public static void mover(int desde, int hasta) {
        board[hasta] = board[desde];
        boardToFen[hasta] = boardToFen[desde];
        board[desde] = 0;
        boardToFen[desde] = "1";
    }

    /**
     * Vacia las listas from/dest (256 en cada hueco) y numMov.
     */
    public static void limpiarJugadas() {
        for (int i = 0; i < 256; i++) {
            from[i] = 256;
            dest[i] = 256;
        }
        numMov = 0;
    }

    /**
     * Las jugadas legales de la pieza en desde, para el bando al que pertenece.
     */
    public static void GenMove(int desde) {
        GenMoveT(desde, board[desde] > 0 ? 1 : 0);
    }

    /**
     * Las jugadas legales de la pieza en desde, si es del bando side (1 blancas, 0 negras), en
     * from/dest desde el indice 0; el resto queda en 256.
     */
    public static void GenMoveT(int desde, int side) {
        int[] destinos = new int[64];
        int n = legales(desde, side, destinos);
        for (int i = 0; i < 256; i++) {
            from[i] = i < n ? desde : 256;
            dest[i] = i < n ? destinos[i] : 256;
        }
        numMov = n;
    }

    private static int legales(int desde, int side, int[] out) {
        int signo = side == 1 ? 1 : -1;
        if (board[desde] * signo <= 0) return 0;
        int[] candidatos = new int[64];
        int n = pseudo(desde, signo, candidatos);
        int legales = 0;
        for (int i = 0; i < n; i++) {
            int hasta = candidatos[i];
            int capturada = board[hasta];
            board[hasta] = board[desde];
            board[desde] = 0;
            if (!enJaque(side)) out[legales++] = hasta;
            board[desde] = board[hasta];
            board[hasta] = capturada;
        }
        return legales;
    }

    private static int pseudo(int desde, int signo, int[] out) {
        int n = 0;
        int pieza = board[desde] * signo;
        if (pieza == PEON) {
            int avance = -16 * signo;
            int uno = desde + avance;
            if ((uno & 0x88) == 0 && board[uno] == 0) {
                out[n++] = uno;
                int filaInicial = signo == 1 ? 6 : 1;
                if ((desde >> 4) == filaInicial && board[uno + avance] == 0) out[n++] = uno + avance;
            }
            for (int lado : new int[]{-1, 1}) {
                int c = uno + lado;
                if ((c & 0x88) == 0 && board[c] * signo < 0) out[n++] = c;
            }
        } else if (pieza == CABALLO || pieza == REY) {
            for (int d : pieza == CABALLO ? CABALLO_DIR : REY_DIR) {
                int c = desde + d;
                if ((c & 0x88) == 0 && board[c] * signo <= 0) out[n++] = c;
            }
            if (pieza == REY) n = enroques(desde, signo, out, n);
        } else {
            int[][] grupos = pieza == ALFIL ? new int[][]{ALFIL_DIR} : pieza == TORRE ? new int[][]{TORRE_DIR} : new int[][]{ALFIL_DIR, TORRE_DIR};
            for (int[] dirs : grupos) {
                for (int d : dirs) {
                    for (int c = desde + d; (c & 0x88) == 0 && board[c] * signo <= 0; c += d) {
                        out[n++] = c;
                        if (board[c] != 0) break;
                    }
                }
            }
        }
        return n;
    }

    /**
     * El rey y la torre no se han movido, las casillas entre ellos estan vacias y el rey no esta en
     * jaque ni pasa por una casilla atacada; la casilla final la comprueba legales.
     */
    private static int enroques(int desde, int signo, int[] out, int n) {
        boolean blancas = signo == 1;
        int casa = blancas ? 116 : 4;
        if (desde != casa || (blancas ? reyWasMoved : reyWasMovedB)) return n;
        int enemigo = blancas ? 0 : 1;
        if (atacada(casa, enemigo)) return n;
        if (!(blancas ? torre1WasMoved : torre1WasMovedB) && board[casa + 3] == TORRE * signo
                && board[casa + 1] == 0 && board[casa + 2] == 0 && !atacada(casa + 1, enemigo)) {
            out[n++] = casa + 2;
        }
        if (!(blancas ? torre0WasMoved : torre0WasMovedB) && board[casa - 4] == TORRE * signo
                && board[casa - 1] == 0 && board[casa - 2] == 0 && board[casa - 3] == 0 && !atacada(casa - 1, enemigo)) {
            out[n++] = casa - 2;
        }
        return n;
    }

    /**
     * La casilla sq esta atacada por el bando side (1 blancas, 0 negras).
     */
    public static boolean atacada(int sq, int side) {
        int signo = side == 1 ? 1 : -1;
        // un peon blanco ataca hacia arriba (-15, -17), asi que esta en sq + 15 o sq + 17
        for (int d : new int[]{15, 17}) {
            int c = sq + d * signo;
            if ((c & 0x88) == 0 && board[c] == PEON * signo) return true;
        }
        for (int d : CABALLO_DIR) {
            int c = sq + d;
            if ((c & 0x88) == 0 && board[c] == CABALLO * signo) return true;
        }
        for (int d : REY_DIR) {
            int c = sq + d;
            if ((c & 0x88) == 0 && board[c] == REY * signo) return true;
        }
        for (int d : REY_DIR) {
            boolean diagonal = d == -17 || d == -15 || d == 15 || d == 17;
            for (int c = sq + d; (c & 0x88) == 0; c += d) {
                int p = board[c] * signo;
                if (p == DAMA || p == (diagonal ? ALFIL : TORRE)) return true;
                if (board[c] != 0) break;
            }
        }
        return false;
    }

    /**
     * El rey del bando side esta en jaque.
     */
    public static boolean enJaque(int side) {
        int rey = side == 1 ? REY : -REY;
        for (int sq = 0; sq < 128; sq++) {
            if ((sq & 0x88) == 0 && board[sq] == rey) return atacada(sq, 1 - side);
        }
        return false;
    }

    /**
     * El bando side tiene alguna jugada legal.
     */
    public static boolean tieneJugadas(int side) {
        int[] destinos = new int[64];
        for (int sq = 0; sq < 128; sq++) {
            if ((sq & 0x88) == 0 && legales(sq, side, destinos) > 0) return true;
        }
        return false;
    }

    /**
     * Escribe en fen la posicion de boardToFen, el bando que mueve (Tablero.turno) y los enroques
     * que quedan; una torre o un rey que ya no esta en su casilla pierde su enroque.
     */
    public static void updateFEN() {
        if (board[116] != REY) reyWasMoved = true;
        if (board[119] != TORRE) torre1WasMoved = true;
        if (board[112] != TORRE) torre0WasMoved = true;
        if (board[4] != -REY) reyWasMovedB = true;
        if (board[7] != -TORRE) torre1WasMovedB = true;
        if (board[0] != -TORRE) torre0WasMovedB = true;
        if (reyWasMoved || torre1WasMoved) K = "";
        if (reyWasMoved || torre0WasMoved) Q = "";
        if (reyWasMovedB || torre1WasMovedB) k = "";
        if (reyWasMovedB || torre0WasMovedB) q = "";
        StringBuilder sb = new StringBuilder();
        for (int fila = 0; fila < 8; fila++) {
            int vacias = 0;
            for (int col = 0; col < 8; col++) {
                String s = boardToFen[fila * 16 + col];
                if (s.equals("1")) {
                    vacias++;
                } else {
                    if (vacias > 0) sb.append(vacias);
                    vacias = 0;
                    sb.append(s);
                }
            }
            if (vacias > 0) sb.append(vacias);
            if (fila < 7) sb.append('/');
        }
        String enroques = K + Q + k + q;
        fen = sb + (Tablero.turno == 1 ? " w " : " b ") + (enroques.isEmpty() ? "-" : enroques) + " - 0 1";
    }

    /**
     * Indice 0x88 de una casilla en notacion algebraica, "e2" -> 100.
     */
    public static int casilla(String algebra) {
        return (8 - (algebra.charAt(1) - '0')) * 16 + (algebra.charAt(0) - 'a');
    }
}
