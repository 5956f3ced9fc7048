/*
 * Checks the native engine bridge and the engine's moves on the board. One test calls
 * MainActivity's StartEngine and UCIProtocol directly, one reads the ponder and reply moves behind
 * the hint arrows and looks for their colours in a captured frame, and one sets positions in which
 * the engine's reply captures with promotion or castles into mate. legal and colourOnSquare are
 * local helpers; starts go through Device and the game helpers come from GameTest.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galtenix.a0xfer.ndkpruebas_denuevo.GameTest.menu;
import static com.galtenix.a0xfer.ndkpruebas_denuevo.GameTest.move;
import static com.galtenix.a0xfer.ndkpruebas_denuevo.GameTest.position;
import static com.galtenix.a0xfer.ndkpruebas_denuevo.GameTest.spriteOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The engine's hint arrows and its turn: Stockfish through MainActivity's natives.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    /**
     * Generates the moves of the piece on the first two characters and looks for the square of the
     * last two among dest[0..numMov); this overwrites GenMove's move list. Example: "g1f3" is
     * legal if casilla("f3") is among g1's destinations.
     */
    static boolean legal(String uci) {
        int from = GenMove.casilla(uci.substring(0, 2));
        GenMove.GenMove(from);
        for (int i = 0; i < GenMove.numMov; i++) if (GenMove.dest[i] == GenMove.casilla(uci.substring(2, 4))) return true;
        return false;
    }

    /**
     * Scans each pixel of the square's MedidaCasilla-wide box from its corner and returns true on
     * the first exact ARGB match.
     */
    static boolean colourOnSquare(Bitmap shot, int square, int colour) {
        for (int x = Tablero.esquinaX(square); x < Tablero.esquinaX(square) + GameView.MedidaCasilla; x++)
            for (int y = Tablero.esquinaY(square); y < Tablero.esquinaY(square) + GameView.MedidaCasilla; y++)
                if (shot.getPixel(x, y) == colour) return true;
        return false;
    }

    @Test
    public void theNativesAnswerWithALegalMove() throws Exception {
        Device.start("main");
        assertTrue(MainActivity.StartEngine().startsWith("Stockfish"));
        String answer = MainActivity.UCIProtocol(GameTest.START, "8");
        // The move follows the 9 characters of "bestmove ", so substring(9, 13) is its four UCI
        // characters and substring(9, 11) its from square, which must hold a white (positive)
        // piece.
        assertTrue(answer, answer.matches("bestmove [a-h][1-8][a-h][1-8]( ponder .*)?"));
        assertTrue(answer, legal(answer.substring(9, 13)));
        assertTrue(GenMove.board[GenMove.casilla(answer.substring(9, 11))] > 0);
    }

    @Test
    public void theEyeShowsTheEnginesArrows() throws Exception {
        Device.start("main");
        menu(0);
        Device.button("nivel8play");
        Device.button("okplay");
        Device.waitIdle();
        move("e2", "e4");
        // Index 1 holds the engine's reply, which must have landed on a black (negative) piece;
        // index 0 holds the ponder move, whose piece is white and whose destination must be legal
        // for it.
        assertTrue(GenMove.board[GenMove.stockFishBackDest[1]] < 0);
        int ponderFrom = GenMove.stockFishBackFrom[0];
        assertTrue(GenMove.board[ponderFrom] > 0);
        GenMove.GenMove(ponderFrom);
        boolean found = false;
        for (int i = 0; i < GenMove.numMov; i++) found |= GenMove.dest[i] == GenMove.stockFishBackDest[0];
        assertTrue(found);
        Device.button("idea");
        assertTrue(Tablero.showMaster);
        Bitmap shot = Device.shot("arrows");
        // The ponder destination shows pure green (0, 240, 0) and the reply destination pure blue
        // (0, 0, 240).
        assertTrue(colourOnSquare(shot, GenMove.stockFishBackDest[0], Color.rgb(0, 240, 0)));
        assertTrue(colourOnSquare(shot, GenMove.stockFishBackDest[1], Color.rgb(0, 0, 240)));
        Device.button("idea");
        assertFalse(Tablero.showMaster);
    }

    @Test
    public void theEngineCapturesPromotesCastlesAndMates() throws Exception {
        Device.start("main");
        // After Ke2 the engine plays b2xa1: the rook is captured and the pawn becomes a black
        // queen, leaving 3 sprites (both kings and the queen).
        position("4k3/8/8/8/8/8/1p6/R3K3 w - - 0 1");
        move("e1", "e2");
        assertEquals(-GenMove.DAMA, GenMove.board[GenMove.casilla("a1")]);
        assertEquals(Tablero.TYPE.DAMA, spriteOn("a1").type);
        assertTrue(Tablero.BlackSide.PiecesBox.contains(spriteOn("a1")));
        assertEquals(3, GameTest.survivors());
        // the engine's only mate is castling long: its king then covers c7, where Ra8-d8+ lets the king out
        position("r3k1n1/8/2PKP3/2P1P3/8/8/7P/8 w q - 0 1");
        move("h2", "h3");
        // After the engine's long castling the black king stands on c8 and the rook on d8, and the
        // castling field is "-".
        assertEquals("2kr2n1/8/2PKP3/2P1P3/8/7P/8/8 w - - 0 1", GenMove.fen);
        assertEquals(Tablero.TYPE.TORRE, spriteOn("d8").type);
        assertEquals(Tablero.TYPE.REY, spriteOn("c8").type);
        assertTrue(Tablero.MATE);
        assertTrue(GenMove.check);
        assertEquals(10, Window.win);
    }
}
