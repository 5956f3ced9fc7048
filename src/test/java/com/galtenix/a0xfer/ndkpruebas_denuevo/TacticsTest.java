/*
 * Robolectric tests drive tactics mode through Device taps and buttons, then read the static state
 * of Tactics, GenMove and Tablero. A correct first move moves the piece and raises the rating. A
 * wrong move leaves the board as it was and lowers the rating, and the reveal plays the answer for
 * a further cost. Footer buttons walk problems and mate depths and stop at both ends. Each line of
 * the problem asset is checked against the move generator, and because the state is static each
 * test begins with Device.start("main") and menu(1).
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import static com.galtenix.a0xfer.ndkpruebas_denuevo.GameTest.destinations;
import static com.galtenix.a0xfer.ndkpruebas_denuevo.GameTest.menu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Tactics: the mate-in-N problems, their scoring and the footer that walks them.
 */
@RunWith(RobolectricTestRunner.class)
public class TacticsTest {

    /**
     * Squares are 0x88 indices: the high nibble picks the row of AlgebraNotation and the low three
     * bits the column, so 0x34 (52) reads AlgebraNotation[3][4].
     */
    static String name(int square) {
        return Notation.AlgebraNotation[square >> 4][square & 7];
    }

    /**
     * Taps the squares of a move, as the player sees them.
     */
    static void play(int from, int to) {
        Device.square(name(from));
        Device.square(name(to));
        Device.waitIdle();
    }

    @Test
    public void theRightFirstMoveSolvesAndRaisesTheElo() throws Exception {
        Device.start("main");
        menu(1);
        assertTrue(Tablero.modeTactics);
        assertEquals(1, Tactics.atTimeProblem);
        assertEquals(Tactics.mateIn2[1][0], GenMove.fen);
        int piece = GenMove.board[Tactics.fromMov];
        play(Tactics.fromMov, Tactics.destMov);
        assertEquals("yes", Tactics.areYouCorrect);
        // The solve adds 15 to the rating, and the wrong move in the next test takes 15 away
        // (1385), so both tests start from the same value.
        assertEquals(1415, Tactics.ELO);
        assertEquals(piece, GenMove.board[Tactics.destMov]);
        assertEquals(0, GenMove.board[Tactics.fromMov]);
        String solved = GenMove.fen;
        // Tapping the moved piece again offers no destinations and leaves the FEN unchanged, so a
        // solved position cannot be played on.
        Device.square(name(Tactics.destMov));
        assertTrue(destinations().isEmpty());
        assertEquals(solved, GenMove.fen);
        // A restart keeps tactics mode and the rating but reloads the first mate-in-2 problem
        // rather than problem 1.
        Device.start("main");
        assertTrue(Tablero.modeTactics);
        assertEquals(1415, Tactics.ELO);
        assertEquals(Tactics.mateIn2[0][0], GenMove.fen);
    }

    @Test
    public void aWrongMoveAndTheRevealLowerTheElo() throws Exception {
        Device.start("main");
        menu(1);
        int side = Tactics.wb.equals("w") ? 1 : 0;
        int from = -1, to = -1;
        // Finds the first legal move that is not the solution, skipping the off-board indices that
        // (sq & 0x88) marks; to < 0 ends both loops at the first hit.
        for (int sq = 0; sq < 128 && to < 0; sq++) {
            if ((sq & 0x88) != 0) continue;
            GenMove.GenMoveT(sq, side);
            for (int i = 0; i < GenMove.numMov && to < 0; i++) {
                if (sq != Tactics.fromMov || GenMove.dest[i] != Tactics.destMov) {
                    from = sq;
                    to = GenMove.dest[i];
                }
            }
        }
        String before = GenMove.fen;
        play(from, to);
        assertEquals("not", Tactics.areYouCorrect);
        assertEquals(1385, Tactics.ELO);
        // A wrong move is scored but not kept on the board.
        assertEquals(before, GenMove.fen);
        Device.button("next");
        assertEquals(2, Tactics.atTimeProblem);
        // Moving to the next problem clears the verdict.
        assertEquals("", Tactics.areYouCorrect);
        int piece = GenMove.board[Tactics.fromMov];
        Device.button("idea");
        Device.waitIdle();
        assertEquals(1370, Tactics.ELO);
        assertEquals(piece, GenMove.board[Tactics.destMov]);
        assertTrue(Tactics.done);
        // A second reveal costs nothing once done is set, and the rating is saved under "ELO".
        Device.button("idea");
        assertEquals(1370, Tactics.ELO);
        assertEquals(1370, MainActivity.sharedPref.getInt("ELO", 0));
    }

    @Test
    public void theFooterWalksProblemsAndDepthsToTheirEnds() throws Exception {
        Device.start("main");
        menu(1);
        // Last zero-based index per depth 2 to 8; each is one less than the count checked in the
        // asset test.
        int[] last = {134, 252, 516, 559, 400, 215, 72};
        for (int mate = 2; mate <= 8; mate++) {
            assertEquals(mate, Tactics.atTimeMate);
            while (Tactics.atTimeProblem < last[mate - 2]) Device.button("next");
            // One more press past the end must leave the index where it is.
            Device.button("next");
            assertEquals(last[mate - 2], Tactics.atTimeProblem);
            assertEquals(problems(mate)[last[mate - 2]][0], GenMove.fen);
            Device.button("foward");
        }
        assertEquals(8, Tactics.atTimeMate);
        // Back from the last mate-in-8 problem (72) gives 71, and each rewind lands on the last
        // problem of the depth below.
        Device.button("previous");
        assertEquals(71, Tactics.atTimeProblem);
        for (int mate = 7; mate >= 2; mate--) {
            Device.button("rewind");
            assertEquals(mate, Tactics.atTimeMate);
            assertEquals(last[mate - 2], Tactics.atTimeProblem);
        }
        Device.button("rewind");
        assertEquals(2, Tactics.atTimeMate);
        while (Tactics.atTimeProblem > 0) Device.button("previous");
        Device.button("previous");
        assertEquals(0, Tactics.atTimeProblem);
        assertEquals(Tactics.mateIn2[0][0], GenMove.fen);
    }

    static String[][] problems(int mate) {
        // Maps depths 2 to 8 onto indices 0 to 6.
        return new String[][][]{Tactics.mateIn2, Tactics.mateIn3, Tactics.mateIn4, Tactics.mateIn5, Tactics.mateIn6, Tactics.mateIn7, Tactics.mateIn8}[mate - 2];
    }

    @Test
    public void everyProblemIsALegalPositionWithALegalFirstMove() throws Exception {
        // Each line holds the depth, the six FEN fields, and a four-character first move, giving
        // eight tokens.
        List<String> lines = Files.readAllLines(Paths.get("src/main/assets/tactics/mates.txt"));
        int[] counts = new int[9];
        for (String line : lines) {
            String[] p = line.split(" ");
            assertEquals(line, 8, p.length);
            int mate = Integer.parseInt(p[0]);
            counts[mate]++;
            // Cuts off the one-digit depth with its space and the trailing move; setFEN returns
            // the side to move, 1 for "w".
            int side = GenMove.setFEN(line.substring(2, line.lastIndexOf(' ')));
            assertEquals(line, p[2].equals("w") ? 1 : 0, side);
            // The side that has just moved must not be left in check.
            assertFalse(line, GenMove.enJaque(1 - side));
            int from = GenMove.casilla(p[7].substring(0, 2)), to = GenMove.casilla(p[7].substring(2, 4));
            GenMove.GenMoveT(from, side);
            boolean legal = false;
            for (int i = 0; i < GenMove.numMov; i++) legal |= GenMove.dest[i] == to;
            assertTrue(line, legal);
        }
        // Indexed by depth, so slots 0 and 1 stay zero.
        assertArrayEquals(new int[]{0, 0, 135, 253, 517, 560, 401, 216, 73}, counts);
    }
}
