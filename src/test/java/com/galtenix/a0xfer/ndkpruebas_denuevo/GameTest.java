/*
 * Plays MainActivity through Device as a player would, tapping squares, menu entries and named
 * buttons, and checks static game state (GenMove's board and FEN, Tablero's sprites and flags,
 * Window.win, the toolbar) and pixels of captured frames. position, spriteOn, survivors, menu,
 * move, destinations and squares are shared with EngineTest and RulesTest. Each test begins with
 * Device.start, which resets the statics and builds a new view.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The game, its dialogs, the menu, the move history and Settings on the device stand-in, as a
 * player taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    static final String START = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";

    /**
     * Entries equal to 256 are treated as unused slots; a TreeSet lets results be compared without
     * regard to order.
     */
    static Set<Integer> destinations() {
        Set<Integer> set = new TreeSet<>();
        for (int d : GenMove.dest) if (d != 256) set.add(d);
        return set;
    }

    static Set<Integer> squares(String... names) {
        Set<Integer> set = new TreeSet<>();
        // Turns square names into GenMove board indices.
        for (String n : names) set.add(GenMove.casilla(n));
        return set;
    }

    /**
     * Sets a position in the running game, as a new problem or game does.
     */
    static void position(String fen) {
        // setFEN fills the board and returns the side to move; colocarPiezas then lays the sprites
        // out from that board and updateFEN rebuilds GenMove.fen, so the FEN must be set first.
        Tablero.turno = GenMove.setFEN(fen);
        Tablero.colocarPiezas();
        GenMove.updateFEN();
    }

    static Tablero.Piece spriteOn(String square) {
        int sq = GenMove.casilla(square);
        for (Tablero.SideBoard side : Tablero.SideBoardBox)
            for (Tablero.Piece p : side.PiecesBox)
                if (p.isSurvivor && p.posX == Tablero.esquinaX(sq) && p.posY == Tablero.esquinaY(sq)) return p;
        return null;
    }

    static int survivors() {
        int n = 0;
        for (Tablero.SideBoard side : Tablero.SideBoardBox)
            for (Tablero.Piece p : side.PiecesBox) if (p.isSurvivor) n++;
        return n;
    }

    /**
     * Opens the menu with the options icon and taps an entry (0 Play .. 4 About).
     */
    static void menu(int entry) {
        // Opens the menu with the icon at (1040, 96) only when it is closed; entries lie 160 px
        // apart from y 336, so entry 0 is at 336 and entry 4 at 976.
        if (!GameView.myToolbar.abierto) {
            Device.tap(1040, 96);
            Device.waitIdle();
        }
        Device.tap(800, 336 + 160 * entry);
        Device.waitIdle();
    }

    static void move(String from, String to) {
        Device.square(from);
        Device.square(to);
        // Waits for the slide and the engine's reply before returning.
        Device.waitIdle();
    }

    @Test
    public void startShowsTheBoardTheToolbarAndTheButtons() throws Exception {
        Device.start("main");
        assertEquals(START, GenMove.fen);
        assertNotNull(Tablero.dropPiece);
        assertEquals(32, survivors());
        assertEquals(Tablero.TYPE.REY, spriteOn("e1").type);
        assertTrue(Tablero.WhiteSide.PiecesBox.contains(spriteOn("e1")));
        assertEquals(Tablero.TYPE.DAMA, spriteOn("d8").type);
        Bitmap shot = Device.shot("start");
        assertEquals(Color.rgb(0, 20, 60), shot.getPixel(10, 10));
        // board style 3 paints a1 and h8 dark, a8 and h1 light; the white rook's placeholder is white in its middle
        int[] a1 = Device.squareCentre("a1");
        assertEquals(Color.WHITE, shot.getPixel(a1[0], a1[1]));
        for (String sq : new String[]{"a1", "h8", "a8", "h1"}) {
            int[] c = Device.squareCentre(sq);
            // A point 55 px up and left of the centre lies off the piece, so it shows the square's
            // own colour.
            assertEquals(sq, sq.equals("a1") || sq.equals("h8") ? Color.rgb(118, 146, 86) : Color.rgb(235, 235, 210), shot.getPixel(c[0] - 55, c[1] - 55));
        }
        // a new start builds a new view; the old view's "Thinking" thread ends
        Device.start("main");
        // The sleep gives the old view's thread time to end; a thread counts when its class is
        // declared inside a GameView constructor, and exactly one such thread must be left.
        Thread.sleep(1000);
        int dots = 0;
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getClass().getEnclosingClass() == GameView.class && t.getClass().getEnclosingConstructor() != null) dots++;
        assertEquals(1, dots);
    }

    @Test
    public void whitePlaysAndTheEngineAnswers() throws Exception {
        Device.start("main");
        Device.square("e2");
        assertEquals(squares("e3", "e4"), destinations());
        // A tap on a square that is not a destination leaves the selection as it was; a second tap
        // on the selected g1 clears it.
        Device.square("e5");
        assertEquals(squares("e3", "e4"), destinations());
        Device.square("g1");
        assertEquals(squares("f3", "h3"), destinations());
        Device.square("g1");
        assertTrue(destinations().isEmpty());
        assertFalse(GameView.someclick);
        Device.square("e2");
        Device.square("e4");
        // Read before waitIdle, while the reply is still being computed or drawn.
        assertTrue(Tablero.thinking || Tablero.SomeMoving);
        Device.waitIdle();
        assertEquals(1, Tablero.turno);
        assertTrue(GenMove.fen, GenMove.fen.contains("4P3/8/PPPP1PPP/RNBQKBNR w KQkq"));
        int engineTo = GenMove.stockFishBackDest[1];
        assertTrue(GenMove.board[engineTo] < 0);
        // Board indices are row * 16 + col with row 0 as rank 8 (e2 is 6 * 16 + 4 = 100), so
        // engineTo >> 4 is the row and engineTo & 7 the column.
        assertFalse(spriteOn(Notation.AlgebraNotation[engineTo >> 4][engineTo & 7]) == null);
        // The player's move is stored as two history entries, from square and to square.
        assertEquals(Arrays.asList("e2", "e4"), Arrays.asList(Notation.chessNotation.get(0).mov, Notation.chessNotation.get(1).mov));
    }

    @Test
    public void captureCastlingAndPromotionMoveTheSprites() throws Exception {
        Device.start("main");
        position("4k3/8/8/3p4/4P3/8/8/4K3 w - - 0 1");
        move("e4", "d5");
        assertEquals(3, survivors());
        position("4k3/8/8/8/8/8/8/R3K2R w KQ - 0 1");
        move("e1", "g1");
        assertEquals(Tablero.TYPE.TORRE, spriteOn("f1").type);
        // Short castling leaves rook f1 and king g1 ("R4RK1") and clears the castling rights.
        assertTrue(GenMove.fen, GenMove.fen.contains("R4RK1 w - "));
        position("4k3/8/8/8/8/8/8/R3K2R w KQ - 0 1");
        move("e1", "c1");
        assertEquals(Tablero.TYPE.TORRE, spriteOn("d1").type);
        assertTrue(GenMove.fen, GenMove.fen.contains("2KR3R w - "));
        position("7k/1P6/8/8/8/8/8/4K3 w - - 0 1");
        move("b7", "b8");
        assertEquals(Tablero.TYPE.DAMA, spriteOn("b8").type);
        // The pawn reaching b8 becomes a queen without a choice being offered.
        assertTrue(GenMove.fen, GenMove.fen.startsWith("1Q"));
    }

    @Test
    public void checkAndMateByThePlayerOpenThePopup() throws Exception {
        Device.start("main");
        position("6k1/5ppp/8/8/8/8/5PPP/R5K1 w - - 0 1");
        move("a1", "a8");
        assertTrue(Tablero.MATE);
        assertEquals(10, Window.win);
        Device.shot("mate");
        // 256 at index 1 means no engine reply was recorded after the mate.
        assertEquals(256, GenMove.stockFishBackFrom[1]);
        Device.button("doneCheck");
        assertEquals(0, Window.win);
        // Forces the popup back open, as after a mate, to reach its New Game button.
        Window.win = 10;
        Device.button("newGameCheck");
        Device.waitIdle();
        assertEquals(5, Window.win);
        assertTrue(GameView.myToolbar.abierto);
        // the New Game panel keeps its dark grey after the white checkmate card
        assertEquals(Color.rgb(40, 40, 40), Device.shot("newgame").getPixel(100, 1500));
        Device.button("okplay");
        Device.waitIdle();
        assertEquals(START, GenMove.fen);
        assertFalse(Tablero.MATE);
    }

    @Test
    public void blackPlaysOnTheTurnedBoard() throws Exception {
        Device.start("main");
        menu(0);
        Device.button("blackplay");
        Device.button("okplay");
        Device.waitIdle();
        String opened = "rnbqkbnr/pppppppp/8/8/4P3/8/PPPP1PPP/RNBQKBNR b KQkq - 0 1";
        assertEquals(opened, GenMove.fen);
        // The same sprite object that the engine's opening moved now stands on e4.
        assertEquals(Tablero.WhiteSide.PiecesBox.get(4), spriteOn("e4"));
        // turned: white's back rank is shown at the top
        Bitmap shot = Device.shot("black");
        int[] e1 = Device.squareCentre("e1");
        // The centre of e1 falls in the top row of squares.
        assertTrue(e1[1] < Tablero.getPosicionTablero_y() + GameView.MedidaCasilla);
        assertEquals(Color.WHITE, shot.getPixel(e1[0], e1[1]));
        int[] h1 = Device.squareCentre("h1");
        assertEquals(Color.rgb(235, 235, 210), shot.getPixel(h1[0] - 55, h1[1] - 55));
        Device.square("e7");
        assertEquals(squares("e6", "e5"), destinations());
        Device.square("e5");
        Device.waitIdle();
        assertEquals(0, Tablero.turno);
        assertTrue(GenMove.fen, GenMove.fen.contains("4p3/4P3"));
        assertTrue(GenMove.board[GenMove.stockFishBackDest[1]] > 0);
        // The opened position and the black side are restored by a new start.
        Device.start("main");
        assertEquals(opened, GenMove.fen);
        assertFalse(Tablero.colorPlayer);
    }

    @Test
    public void newGameDialogKeepsItsChoicesAndCancelKeepsTheOldOnes() throws Exception {
        Device.start("main");
        menu(0);
        assertEquals(5, Window.win);
        Device.button("nivel3play");
        Device.button("azulplay");
        Device.button("okplay");
        Device.waitIdle();
        assertEquals(3, Tablero.stockFishNivel);
        assertEquals(1, Tablero.boardStyle);
        // Entry 2 opens the same dialog; Cancel there leaves level 3 in place.
        menu(2);
        Device.button("nivel8play");
        Device.button("cafeplay");
        Device.button("cancelplay");
        Device.waitIdle();
        assertEquals(0, Window.win);
        assertEquals(3, Tablero.stockFishNivel);
        Device.start("main");
        assertEquals(3, Tablero.stockFishNivel);
        assertEquals(1, Tablero.boardStyle);
        // The level is stored under "NIVEL" in the shared preferences and read back on the next
        // start.
        assertEquals(3, MainActivity.sharedPref.getInt("NIVEL", 0));
    }

    @Test
    public void aboutSettingsAndTheMenuOpenAndClose() throws Exception {
        Device.start("main");
        menu(4);
        assertEquals(1, Window.win);
        Device.button("okabout");
        assertEquals(0, Window.win);
        menu(3);
        assertTrue(SettingsWindow.activo);
        // Each tap on entry 3 toggles Settings.
        menu(3);
        assertFalse(SettingsWindow.activo);
        Device.back();
        Device.waitIdle();
        assertFalse(GameView.myToolbar.abierto);
        assertEquals(0, GameView.myToolbar.xOpcionesToolbar);
        Device.tap(1040, 96);
        Device.waitIdle();
        assertTrue(GameView.myToolbar.abierto);
        // A tap on the toolbar away from the icon closes the open menu.
        Device.tap(500, 96);
        Device.waitIdle();
        assertFalse(GameView.myToolbar.abierto);
    }

    @Test
    @Config(qualifiers = "w361dp-h640dp-xxhdpi")
    public void theIconClosesTheMenuThatTheBackKeyOpenedOnAnOddHalfWidth() throws Exception {
        Device.start("main");
        // the icon was tapped and its slide has not begun when Back is pressed: Back opens in
        // steps of 2, to 542 on this 1083 px screen, and the icon closes in steps of 4
        GameView.myToolbar.abierto = true;
        Device.back();
        Device.waitIdle();
        assertEquals(542, GameView.myToolbar.xOpcionesToolbar);
        Device.tap(500, 96);
        Device.waitIdle();
        assertFalse(GameView.myToolbar.desplegando);
        assertEquals(0, GameView.myToolbar.xOpcionesToolbar);
    }

    @Test
    public void historyNamesTheSquaresAndScrolls() throws Exception {
        Device.start("main");
        move("g1", "f3");
        assertEquals("g1", Notation.chessNotation.get(0).mov);
        assertEquals("f3", Notation.chessNotation.get(1).mov);
        // Swiping right on the history row at y 222 raises xAux, and the opposite swipe brings it
        // back to the same value.
        int before = MovNotation.xAux;
        Device.swipe(300, 222, 600, 222);
        assertTrue(MovNotation.xAux > before);
        Device.swipe(600, 222, 300, 222);
        assertEquals(before, MovNotation.xAux);
    }
}
