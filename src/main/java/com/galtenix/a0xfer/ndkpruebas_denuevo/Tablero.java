package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;

import java.util.ArrayList;

/**
 * El tablero: los ajustes de la partida, las figuras que se dibujan (dos SideBoard de 16 Piece) y
 * el turno del motor. Todo el estado es estatico y compartido, como en GameView.
 */
public class Tablero {

    public enum TYPE {PEON, CABALLO, ALFIL, TORRE, DAMA, REY}

    public static int stockFishNivel = 1, boardStyle = 3, piece = 1;
    public static int temp_stockFishNivel = 1, temp_boardStyle = 3, temp_piece = 1;
    public static boolean modeGame = true, modeTactics = false;
    /**
     * 1 mueven blancas, 0 negras.
     */
    public static volatile int turno = 1;
    /**
     * true: el jugador lleva las blancas.
     */
    public static volatile boolean colorPlayer = true;
    public static MediaPlayer dropPiece;
    public static volatile boolean thinking, MATE, SomeMoving, showMaster;
    public static volatile boolean thinking_step1, thinking_step2, thinking_step3, thinking_step4;
    public static volatile int think_step;

    public static ArrayList<SideBoard> SideBoardBox = new ArrayList<>();
    public static SideBoard WhiteSide, BlackSide;

    private static int posicionTablero_x, posicionTablero_y;
    /**
     * Imagenes de las figuras por bando (0 blancas, 1 negras) y TYPE.
     */
    private static Bitmap[][] imagenes = new Bitmap[2][6];

    public static class Piece {
        public volatile Bitmap Image;
        public volatile int posX, posY;
        public volatile boolean isSurvivor, isClick;
        public TYPE type;
    }

    public static class SideBoard {
        public ArrayList<Piece> PiecesBox = new ArrayList<>();
        public GenMove.SideColor color;

        SideBoard(GenMove.SideColor color) {
            this.color = color;
            for (int i = 0; i < 16; i++) PiecesBox.add(new Piece());
        }
    }

    public Tablero(int x, int y, Resources res) {
        posicionTablero_x = x;
        posicionTablero_y = y;
        int[][] ids = {
                {R.drawable.wpeon, R.drawable.wcaballo, R.drawable.walfil, R.drawable.wtorre, R.drawable.wdama, R.drawable.wrey},
                {R.drawable.bpeon, R.drawable.bcaballo, R.drawable.balfil, R.drawable.btorre, R.drawable.bdama, R.drawable.brey}};
        for (int lado = 0; lado < 2; lado++) {
            for (int t = 0; t < 6; t++) {
                imagenes[lado][t] = BitmapMaker.adjustBitmap(res, ids[lado][t], GameView.MedidaCasilla, GameView.MedidaCasilla);
            }
        }
        reset();
        if (modeTactics) Tactics.setProblem();
    }

    public static int getPosicionTablero_x() {
        return posicionTablero_x;
    }

    public static int getPosicionTablero_y() {
        return posicionTablero_y;
    }

    /**
     * Nueva partida desde la posicion inicial. Si el jugador lleva las negras, el motor ya abrio
     * con e2-e4.
     */
    public static void reset() {
        GenMove.setFEN("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1");
        turno = colorPlayer || modeTactics ? 1 : 0;
        colocarPiezas();
        if (modeGame && !colorPlayer) {
            GenMove.board[100] = 0;
            GenMove.board[68] = GenMove.PEON;
            GenMove.boardToFen[100] = "1";
            GenMove.boardToFen[68] = "P";
            WhiteSide.PiecesBox.get(4).posY = esquinaY(68);
        }
        MATE = false;
        SomeMoving = false;
        GenMove.check = false;
        GenMove.BOTCORONACION = false;
        GenMove.TOPCORONACION = false;
        for (int i = 0; i < 2; i++) {
            GenMove.stockFishBackFrom[i] = 256;
            GenMove.stockFishBackDest[i] = 256;
        }
        GenMove.limpiarJugadas();
        GameView.someclick = false;
        Notation.chessNotation.clear();
        MovNotation.xBack = 0;
        MovNotation.xAux = 0;
        GenMove.updateFEN();
    }

    /**
     * Pone una figura sobre cada pieza de board. La pieza que esta en una casilla de la posicion
     * inicial toma la figura de esa casilla: peones a..h en 0..7, caballos 8 y 9, torre a en 10,
     * alfiles 11 y 12, torre h en 13, dama 14 y rey 15; las demas toman las figuras libres.
     */
    public static void colocarPiezas() {
        if (SideBoardBox.isEmpty()) {
            WhiteSide = new SideBoard(GenMove.SideColor.WHITE);
            BlackSide = new SideBoard(GenMove.SideColor.BLACK);
            SideBoardBox.add(WhiteSide);
            SideBoardBox.add(BlackSide);
        }
        int[] columnas = {0, 1, 2, 3, 4, 5, 6, 7, 1, 6, 0, 2, 5, 7, 3, 4};
        for (int lado = 0; lado < 2; lado++) {
            int signo = lado == 0 ? 1 : -1;
            int[] inicio = new int[16];
            for (int i = 0; i < 16; i++) inicio[i] = (lado == 0 ? (i < 8 ? 6 : 7) : (i < 8 ? 1 : 0)) * 16 + columnas[i];
            ArrayList<Piece> piezas = SideBoardBox.get(lado).PiecesBox;
            for (Piece p : piezas) {
                p.isSurvivor = false;
                p.isClick = false;
            }
            int libre = 0;
            for (int paso = 0; paso < 2; paso++) {
                for (int sq = 0; sq < 128; sq++) {
                    int slot = -1;
                    for (int i = 0; i < 16; i++) if (inicio[i] == sq) slot = i;
                    if ((sq & 0x88) != 0 || GenMove.board[sq] * signo <= 0 || (paso == 0) != (slot >= 0)) continue;
                    if (paso == 1) {
                        while (libre < 16 && piezas.get(libre).isSurvivor) libre++;
                        if (libre == 16) break;
                        slot = libre;
                    }
                    Piece p = piezas.get(slot);
                    p.type = tipo(GenMove.board[sq]);
                    p.Image = imagenes[lado][p.type.ordinal()];
                    p.posX = esquinaX(sq);
                    p.posY = esquinaY(sq);
                    p.isSurvivor = true;
                }
            }
        }
    }

    private static TYPE tipo(int valor) {
        switch (Math.abs(valor)) {
            case GenMove.PEON:
                return TYPE.PEON;
            case GenMove.CABALLO:
                return TYPE.CABALLO;
            case GenMove.ALFIL:
                return TYPE.ALFIL;
            case GenMove.TORRE:
                return TYPE.TORRE;
            case GenMove.DAMA:
                return TYPE.DAMA;
            default:
                return TYPE.REY;
        }
    }

    static int esquinaX(int sq) {
        return posicionTablero_x + (sq & 7) * GameView.MedidaCasilla;
    }

    static int esquinaY(int sq) {
        return posicionTablero_y + (sq >> 4) * GameView.MedidaCasilla;
    }

    private static Piece piezaEn(int x, int y) {
        for (SideBoard lado : SideBoardBox) {
            for (Piece p : lado.PiecesBox) {
                if (p.isSurvivor && p.posX == x && p.posY == y) return p;
            }
        }
        return null;
    }

    private static Piece seleccionada() {
        for (SideBoard lado : SideBoardBox) {
            for (Piece p : lado.PiecesBox) {
                if (p.isSurvivor && p.isClick) return p;
            }
        }
        return null;
    }

    /**
     * Selecciona la figura de la casilla (x, y). En partida solo la del jugador y en su turno; en
     * tactica cualquiera. Sin figura seleccionable la seleccion no cambia.
     */
    public boolean checkForClick(int x, int y, int bx, int by) {
        int[] xy = ChessUIMath.toPosStable(x, y, GameView.MedidaCasilla, bx, by);
        Piece p = piezaEn(xy[0], xy[1]);
        if (p == null) return false;
        if (modeGame) {
            boolean blanca = WhiteSide.PiecesBox.contains(p);
            if (blanca != colorPlayer || turno != (colorPlayer ? 1 : 0) || thinking) return false;
        }
        for (SideBoard lado : SideBoardBox) {
            for (Piece otra : lado.PiecesBox) otra.isClick = false;
        }
        p.isClick = true;
        return true;
    }

    /**
     * El jugador (blancas) desliza su figura seleccionada a (x, y); luego juega el motor.
     */
    public void movePiece(int x, int y) {
        jugadaDelJugador(x, y);
    }

    /**
     * El jugador (negras) desliza su figura seleccionada a (x, y); luego juega el motor.
     */
    public void movePieceB(int x, int y) {
        jugadaDelJugador(x, y);
    }

    private void jugadaDelJugador(int x, int y) {
        GameView.someclick = false;
        Piece p = seleccionada();
        deslizarEnHilo(p, x, y, () -> {
            coronar(p);
            turno = 1 - turno;
            GenMove.updateFEN();
            if (!finDePartida()) turnoDelMotor();
        });
    }

    /**
     * e2-e4 del motor al empezar con negras: solo la figura, sin turno del motor.
     */
    public void movePieceWHITE(int x, int y) {
        GenMove.updateFEN();
        deslizarEnHilo(seleccionada(), x, y, null);
    }

    /**
     * Tactica: desliza la figura seleccionada a (x, y) y mueve su pieza en board, sin motor.
     */
    public void movePieceONLY(int x, int y, int bx, int by) {
        Piece p = seleccionada();
        if (p == null) return;
        GenMove.mover(casilla(p.posX, p.posY), casilla(x, y));
        turno = 1 - turno;
        GenMove.updateFEN();
        deslizarEnHilo(p, x, y, null);
    }

    /**
     * Quita la figura capturada en (x, y): la que no es del bando de la pieza que board ya tiene
     * en esa casilla.
     */
    public void deletePiece(int x, int y) {
        int valor = GenMove.board[casilla(x, y)];
        for (int lado = 0; lado < 2; lado++) {
            for (Piece p : SideBoardBox.get(lado).PiecesBox) {
                boolean delMismoBando = lado == 0 ? valor > 0 : valor < 0;
                if (p.isSurvivor && p.posX == x && p.posY == y && !delMismoBando) p.isSurvivor = false;
            }
        }
    }

    /**
     * Quita la figura en (x, y) que no esta seleccionada.
     */
    public void deletePieceONLY(int x, int y) {
        for (SideBoard lado : SideBoardBox) {
            for (Piece p : lado.PiecesBox) {
                if (p.isSurvivor && !p.isClick && p.posX == x && p.posY == y) p.isSurvivor = false;
            }
        }
    }

    private static int casilla(int x, int y) {
        return ((y - posicionTablero_y) / GameView.MedidaCasilla) * 16 + (x - posicionTablero_x) / GameView.MedidaCasilla;
    }

    /**
     * Desliza la figura en su propio hilo y despues hace lo que siga (o nada).
     */
    private static void deslizarEnHilo(Piece p, int x, int y, Runnable despues) {
        SomeMoving = true;
        new Thread() {
            @Override
            public void run() {
                deslizar(p, x, y);
                if (despues != null) despues.run();
            }
        }.start();
    }

    /**
     * Mueve la figura a (x, y) en 12 pasos, suena la caida y termina SomeMoving.
     */
    private static void deslizar(Piece p, int x, int y) {
        if (p != null) {
            int x0 = p.posX, y0 = p.posY;
            for (int paso = 1; paso <= 12; paso++) {
                p.posX = x0 + (x - x0) * paso / 12;
                p.posY = y0 + (y - y0) * paso / 12;
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            p.isClick = false;
            if (dropPiece != null) dropPiece.start();
        }
        SomeMoving = false;
    }

    /**
     * Un peon que acaba de coronar (BOTCORONACION blancas, TOPCORONACION negras) se ve como la
     * pieza que board tiene en su casilla.
     */
    private static void coronar(Piece p) {
        if (p == null || !(GenMove.BOTCORONACION || GenMove.TOPCORONACION)) return;
        int valor = GenMove.board[casilla(p.posX, p.posY)];
        p.type = tipo(valor);
        p.Image = imagenes[valor > 0 ? 0 : 1][p.type.ordinal()];
        GenMove.BOTCORONACION = false;
        GenMove.TOPCORONACION = false;
    }

    /**
     * Jaque del bando que mueve; sin jugadas y en jaque es mate (ventana 10).
     */
    private static boolean finDePartida() {
        GenMove.check = GenMove.enJaque(turno);
        if (GenMove.tieneJugadas(turno)) return false;
        if (GenMove.check) {
            MATE = true;
            Window.win = 10;
        }
        return true;
    }

    /**
     * El motor piensa en su hilo: le pasa el FEN y el nivel, aplica su bestmove al tablero y a las
     * figuras y guarda las flechas (0 su ponder, 1 su jugada).
     */
    private static void turnoDelMotor() {
        thinking = true;
        think_step = 1;
        String respuesta = MainActivity.UCIProtocol(GenMove.fen, String.valueOf(stockFishNivel));
        String[] partes = respuesta == null ? new String[0] : respuesta.trim().split("\\s+");
        if (partes.length < 2 || !partes[1].matches("[a-h][1-8][a-h][1-8][qrbn]?")) {
            thinking = false;
            think_step = 0;
            return;
        }
        String jugada = partes[1];
        int desde = GenMove.casilla(jugada.substring(0, 2)), hasta = GenMove.casilla(jugada.substring(2, 4));
        int signo = GenMove.board[desde] > 0 ? 1 : -1;
        Piece p = piezaEn(esquinaX(desde), esquinaY(desde));
        GenMove.mover(desde, hasta);
        GameView.miTablero.deletePiece(esquinaX(hasta), esquinaY(hasta));
        if (jugada.length() > 4) {
            String letra = signo == 1 ? jugada.substring(4, 5).toUpperCase() : jugada.substring(4, 5);
            GenMove.board[hasta] = GenMove.valor(letra.charAt(0));
            GenMove.boardToFen[hasta] = letra;
            if (signo == 1) GenMove.BOTCORONACION = true;
            else GenMove.TOPCORONACION = true;
        }
        if (Math.abs(GenMove.board[hasta]) == GenMove.REY && Math.abs(hasta - desde) == 2) {
            int torreDesde = hasta > desde ? desde + 3 : desde - 4, torreHasta = (desde + hasta) / 2;
            GenMove.mover(torreDesde, torreHasta);
            Piece torre = piezaEn(esquinaX(torreDesde), esquinaY(torreDesde));
            if (torre != null) {
                torre.posX = esquinaX(torreHasta);
                torre.posY = esquinaY(torreHasta);
            }
        }
        GenMove.stockFishBackFrom[1] = desde;
        GenMove.stockFishBackDest[1] = hasta;
        if (partes.length >= 4 && partes[2].equals("ponder")) {
            GenMove.stockFishBackFrom[0] = GenMove.casilla(partes[3].substring(0, 2));
            GenMove.stockFishBackDest[0] = GenMove.casilla(partes[3].substring(2, 4));
        } else {
            GenMove.stockFishBackFrom[0] = 256;
            GenMove.stockFishBackDest[0] = 256;
        }
        SomeMoving = true;
        deslizar(p, esquinaX(hasta), esquinaY(hasta));
        coronar(p);
        turno = 1 - turno;
        GenMove.updateFEN();
        finDePartida();
        thinking = false;
        think_step = 0;
    }
}
