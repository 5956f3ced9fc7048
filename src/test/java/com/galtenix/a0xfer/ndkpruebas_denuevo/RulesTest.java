/*
 * Tests GenMove's move generation and FEN without starting an activity. moves sets a FEN, stores
 * the side to move in Tablero.turno and generates the destinations of one square, which
 * GameTest.destinations then reads from GenMove.dest. The cases cover pins, answers to check,
 * castling conditions, pawn moves, and updateFEN after direct edits to board and boardToFen.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galtenix.a0xfer.ndkpruebas_denuevo.GameTest.destinations;
import static com.galtenix.a0xfer.ndkpruebas_denuevo.GameTest.squares;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules GenMove gives the board: pins, answers to check, castling, pawns and the FEN.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * The FEN must be set before GenMove runs, so that generation sees the new board and side to
     * move.
     */
    static void moves(String fen, String square) {
        Tablero.turno = GenMove.setFEN(fen);
        GenMove.GenMove(GenMove.casilla(square));
    }

    @Test
    public void aPinnedPieceKeepsToItsLine() {
        // The rook on e7 pins the knight to the king on e1, so it has no moves; a pinned rook may
        // still move along the file, up to and including capturing on e7.
        moves("4k3/4r3/8/8/8/8/4N3/4K3 w - - 0 1", "e2");
        assertTrue(destinations().isEmpty());
        assertEquals(0, GenMove.numMov);
        moves("4k3/4r3/8/8/8/8/4R3/4K3 w - - 0 1", "e2");
        assertEquals(squares("e3", "e4", "e5", "e6", "e7"), destinations());
        moves("4k3/8/8/b7/8/8/3P4/4K3 w - - 0 1", "d2");
        assertTrue(destinations().isEmpty());
    }

    @Test
    public void inCheckOnlyAnswersAreOffered() {
        // The rook on a1 gives check along the first rank; d1 and f1 stay attacked and d2 and e2
        // are blocked by white's own pawns, leaving f2.
        moves("4k3/8/8/8/8/8/3PP3/r3K3 w - - 0 1", "e1");
        assertTrue(GenMove.enJaque(1));
        assertEquals(squares("f2"), destinations());
        moves("4k3/8/8/8/8/8/3PP3/r3K3 w - - 0 1", "d2");
        assertTrue(destinations().isEmpty());
        // The bishop on b4 checks through c3 and d2, and the knight can block on either.
        moves("4k3/8/8/8/1b6/8/8/1N2K3 w - - 0 1", "b1");
        assertEquals(squares("c3", "d2"), destinations());
        // The unprotected queen on e2 covers d1, d2, f1 and f2, so capturing it is the king's only
        // move.
        moves("4k3/8/8/8/8/8/4q3/4K3 w - - 0 1", "e1");
        assertEquals(squares("e2"), destinations());
        // Black is mated on the back rank: in check (enJaque(0)) and with no moves
        // (tieneJugadas(0) false).
        GenMove.setFEN("R5k1/5ppp/8/8/8/8/8/6K1 b - - 0 1");
        assertTrue(GenMove.enJaque(0));
        assertFalse(GenMove.tieneJugadas(0));
    }

    @Test
    public void castlingNeedsUnmovedPiecesEmptyAndSafeSquares() {
        moves("4k3/8/8/8/8/8/8/R3K2R w KQ - 0 1", "e1");
        assertTrue(destinations().containsAll(squares("g1", "c1")));
        // The rook on f8 attacks f1, which rules out short castling but not long castling.
        moves("4kr2/8/8/8/8/8/8/R3K2R w KQ - 0 1", "e1");
        assertFalse(destinations().contains(GenMove.casilla("g1")));
        assertTrue(destinations().contains(GenMove.casilla("c1")));
        moves("4k3/8/8/8/8/8/8/RN2K2R w KQ - 0 1", "e1");
        assertFalse(destinations().contains(GenMove.casilla("c1")));
        moves("4k3/8/8/8/8/8/8/R3K2R w K - 0 1", "e1");
        assertFalse(destinations().contains(GenMove.casilla("c1")));
        // A king in check may not castle to either side.
        moves("4r1k1/8/8/8/8/8/8/R3K2R w KQ - 0 1", "e1");
        assertFalse(destinations().contains(GenMove.casilla("g1")) || destinations().contains(GenMove.casilla("c1")));
        moves("r3k2r/8/8/8/8/8/8/4K3 b kq - 0 1", "e8");
        assertTrue(destinations().containsAll(squares("g8", "c8")));
    }

    @Test
    public void pawnsPushCaptureAndReachTheLastRank() {
        moves("4k3/8/8/8/8/8/4P3/4K3 w - - 0 1", "e2");
        assertEquals(squares("e3", "e4"), destinations());
        moves("4k3/8/8/8/8/4n3/4P3/4K3 w - - 0 1", "e2");
        assertTrue(destinations().isEmpty());
        // Pawn captures go to d3 and f3, and the double push to e4 is still offered.
        moves("4k3/8/8/8/8/3n1n2/4P3/7K w - - 0 1", "e2");
        assertEquals(squares("d3", "e3", "e4", "f3"), destinations());
        moves("4k3/1P6/8/8/8/8/8/4K3 w - - 0 1", "b7");
        assertEquals(squares("b8"), destinations());
        moves("4k3/8/8/8/8/8/1p6/4K3 b - - 0 1", "b2");
        assertEquals(squares("b1"), destinations());
    }

    @Test
    public void fenFollowsTheBoardTheTurnAndTheCastlingRights() {
        Tablero.turno = GenMove.setFEN(GameTest.START);
        assertEquals(1, Tablero.turno);
        // Moves the e2 pawn (index 100) to e4 (index 68) by hand; boardToFen holds the per-square
        // text that updateFEN reads, so it is edited alongside, and turno 0 prints as "b".
        GenMove.board[68] = GenMove.board[100];
        GenMove.board[100] = 0;
        GenMove.boardToFen[68] = "P";
        GenMove.boardToFen[100] = "1";
        Tablero.turno = 0;
        GenMove.updateFEN();
        assertEquals("rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq - 0 1", GenMove.fen);
        // Index 7 is h8: without that rook black loses its short castling right, so the field
        // becomes "KQq".
        GenMove.board[7] = 0;
        GenMove.boardToFen[7] = "1";
        GenMove.updateFEN();
        assertTrue(GenMove.fen, GenMove.fen.endsWith("b KQq - 0 1"));
        // setFEN returns 0 when black is to move.
        assertEquals(0, GenMove.setFEN("8/8/8/8/8/8/8/k6K b - - 0 1"));
        GenMove.updateFEN();
        assertTrue(GenMove.fen.endsWith(" b - - 0 1"));
    }
}
