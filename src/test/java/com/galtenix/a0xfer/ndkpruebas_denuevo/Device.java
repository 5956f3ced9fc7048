/*
 * Drives the app's activities inside Robolectric, from the tests or from a script file. start
 * resets a set of static game fields, builds the chosen activity and, when its content view is a
 * GameView, replaces the view's private surfaceHolder with a Screen that renders into a 1080x1920
 * bitmap. The input helpers (tap, swipe, square, button, back, item, type) dispatch events and
 * then drain the main looper, so the effects of each input are handled before the next call.
 * waitIdle polls the board and toolbar flags, shot saves a frame or the window as a PNG, and
 * status turns static game state into one line. All helpers read the statics set by the latest
 * start, so start must come first.
 */
package com.galtenix.a0xfer.ndkpruebas_denuevo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in for the phone: starts an activity under Robolectric (1080x1920, native graphics),
 * gives GameView a surface, lets MediaPlayer play res/raw/drop5, and runs a script of lines
 * (`mvn -q test -Dtest=Device -Dscript=FILE`), printing after each line what the app shows.
 * The tests use the same methods for their starts and taps.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

    /**
     * Set by each start and read by every helper; gameView stays null when the content view is not
     * a GameView, and that null is how tap, shot and status pick their path.
     */
    static ActivityController<? extends Activity> controller;
    static Activity activity;
    static GameView gameView;
    static Screen screen;

    /**
     * GameView's surface: each frame is drawn into a bitmap, and a shot copies the next frame.
     */
    static class Screen implements SurfaceHolder {
        /**
         * One bitmap is reused for every frame: each lockCanvas wraps it in a new Canvas, so a
         * frame draws over whatever the previous frame left.
         */
        final Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        /**
         * isValid is overridden to report true; getSurface returns this object.
         */
        final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };
        /**
         * Written in unlockCanvasAndPost and read by shot's wait loop on the test thread; volatile
         * makes the write visible to that loop.
         */
        volatile Bitmap frame;
        /**
         * Frames to post before the copy: the one being drawn may have begun before the request.
         */
        volatile int wanted;

        public Canvas lockCanvas() {
            return new Canvas(bitmap);
        }

        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        public void unlockCanvasAndPost(Canvas canvas) {
            // Counts posts down: with wanted set to 2, the first post only lowers it to 1 and the
            // second copies the bitmap, immutably, into frame; at 0 nothing is copied. The 16 ms
            // sleep paces posts at about 60 per second.
            if (wanted > 0 && --wanted == 0) frame = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            SystemClock.sleep(16);
        }

        public Surface getSurface() {
            return surface;
        }

        /**
         * Matches the bitmap's size.
         */
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, 1080, 1920);
        }

        /**
         * Callbacks are dropped, so the view is never told of surface creation or size changes.
         */
        public void addCallback(Callback callback) {
        }

        public void removeCallback(Callback callback) {
        }

        public boolean isCreating() {
            return false;
        }

        public void setType(int type) {
        }

        public void setFixedSize(int width, int height) {
        }

        public void setSizeFromLayout() {
        }

        public void setFormat(int format) {
        }

        public void setKeepScreenOn(boolean screenOn) {
        }
    }

    /**
     * Starts "main" (MainActivity) or "list" (MyListActivity), as a new start of the app: the
     * previous activity is closed and the process-wide state is as at a fresh start.
     */
    public static void start(String which) throws Exception {
        // Tears down the previous activity first, after its engine and animations have settled.
        close();
        // Registers media info for the drop5 resource URI so that ShadowMediaPlayer can prepare
        // it; MediaInfo(100, 0) gives a duration of 100 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.galtenix.a0xfer.ndkpruebas_denuevo/" + R.raw.drop5),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // Static fields outlive activity instances in the same JVM, so these are reset to start
        // values; most of them are printed by status.
        Window.win = 0;
        SettingsWindow.activo = false;
        Tablero.showMaster = false;
        Tactics.atTimeMate = 2;
        Tactics.atTimeProblem = Tactics.atTimeProblemMateIn2 = Tactics.atTimeProblemMateIn3 = Tactics.atTimeProblemMateIn4 = 0;
        Tactics.atTimeProblemMateIn5 = Tactics.atTimeProblemMateIn6 = Tactics.atTimeProblemMateIn7 = Tactics.atTimeProblemMateIn8 = 0;
        Tactics.areYouCorrect = "";
        // Any word other than "list" starts MainActivity.
        Class<? extends Activity> type = which.equals("list") ? MyListActivity.class : MainActivity.class;
        controller = Robolectric.buildActivity(type).create();
        activity = controller.get();
        gameView = null;
        // Checked right after create, so the holder is swapped before start, resume and visible
        // run.
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (content instanceof GameView) {
            gameView = (GameView) content;
            screen = new Screen();
            // Reflection: if GameView's field is renamed, getDeclaredField throws
            // NoSuchFieldException.
            Field holder = GameView.class.getDeclaredField("surfaceHolder");
            holder.setAccessible(true);
            holder.set(gameView, screen);
        }
        controller.start().resume().visible();
        idle();
    }

    static void close() {
        if (controller != null) {
            // Waits for the engine and animations to stop before pause, stop and destroy.
            waitIdle();
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    static void idle() {
        // Runs the tasks queued on the main looper that are due now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(int x, int y) {
        // Both events share the down time t; the up event is stamped 50 ms later. They go to the
        // GameView when there is one, otherwise to the decor view.
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        View target = gameView != null ? gameView : activity.getWindow().getDecorView();
        target.dispatchTouchEvent(down);
        target.dispatchTouchEvent(up);
        idle();
    }

    /**
     * A finger down at (x1, y1), seven moves on the way, and up at (x2, y2).
     */
    public static void swipe(int x1, int y1, int x2, int y2) {
        long t = SystemClock.uptimeMillis();
        // i runs from 0 to 8: down at 0, moves at 1..7, up at 8, 20 ms apart. Points are
        // interpolated with integer division; for swipe(300, 222, 600, 222), i = 1 gives x = 300 +
        // 300 * 1 / 8 = 337.
        for (int i = 0; i <= 8; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 8 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            gameView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8, 0));
        }
        idle();
    }

    /**
     * The centre of a square as it is shown: turned when the player has black.
     */
    public static int[] squareCentre(String square) {
        // col comes from the file letter and row is counted from the top: "e2" gives col 4, row 6.
        // With black both are mirrored to col 3, row 1, and the centre is then the board origin
        // plus col * m + m / 2.
        int col = square.charAt(0) - 'a', row = 8 - (square.charAt(1) - '0');
        if (!Tablero.colorPlayer) {
            col = 7 - col;
            row = 7 - row;
        }
        int m = GameView.MedidaCasilla;
        return new int[]{Tablero.getPosicionTablero_x() + col * m + m / 2, Tablero.getPosicionTablero_y() + row * m + m / 2};
    }

    public static void square(String square) {
        int[] xy = squareCentre(square);
        tap(xy[0], xy[1]);
    }

    public static void button(String name) throws Exception {
        // Reads GameView's field "superClick_" + name (for example superClick_okplay) and taps the
        // centre of its x, y, w, h rectangle.
        Field field = GameView.class.getDeclaredField("superClick_" + name);
        field.setAccessible(true);
        SuperClick b = (SuperClick) field.get(gameView);
        tap(b.x + b.w / 2, b.y + b.h / 2);
    }

    public static void back() {
        // Sends a Back down and then a Back up through the activity's dispatchKeyEvent.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Until no engine thinks and no piece or panel moves, for 300 ms running; at most 60 s.
     */
    public static void waitIdle() {
        // quiet adds 20 ms for each poll that finds nothing busy and resets to 0 on any busy poll,
        // so the loop ends after 15 quiet polls in a row or at the 60 s deadline, whichever comes
        // first. A timeout returns without an error.
        long end = System.currentTimeMillis() + 60000, quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 300) {
            boolean busy = Tablero.thinking || Tablero.SomeMoving || (GameView.myToolbar != null && GameView.myToolbar.desplegando);
            quiet = busy ? 0 : quiet + 20;
            SystemClock.sleep(20);
            idle();
        }
    }

    /**
     * The next frame (MainActivity) or the window (MyListActivity), as target/shots/NAME.png.
     */
    public static Bitmap shot(String name) throws Exception {
        Bitmap picture;
        if (gameView != null) {
            // frame is cleared before wanted is set; in the other order the copy could land first
            // and then be erased, leaving the loop waiting for a copy that never comes.
            screen.frame = null;
            screen.wanted = 2;
            while (screen.frame == null) SystemClock.sleep(10);
            picture = screen.frame;
        } else {
            View root = activity.getWindow().getDecorView();
            // Math.max(1, ...) keeps createBitmap from being given a zero size, which it rejects,
            // for a window that has not been laid out.
            picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
        }
        // Relative path, resolved against the working directory; mkdirs creates target/shots when
        // it is missing.
        File file = new File("target/shots/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    public static void item(int n) {
        ListView list = activity.findViewById(R.id.listview);
        // Builds row n's view from the adapter and clicks it with position n and id n.
        list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
        idle();
    }

    public static void type(String text) {
        AutoCompleteTextView field = activity.findViewById(R.id.autoCompleteTextView1);
        // Sets the text, then fires the DONE editor action, which runs the field's editor-action
        // listener.
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
    }

    /**
     * One line of what the app shows.
     */
    public static String status() {
        // Nothing here clears toasts, so the latest one is repeated on later lines until a newer
        // toast appears.
        String toast = ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().trim();
        // Outside MainActivity only the toast is reported.
        if (gameView == null) return "toast=" + toast;
        StringBuilder notation = new StringBuilder();
        int n = Notation.chessNotation.size();
        // Appends the last four history entries, or all of them when there are fewer; with n = 6
        // these are entries 2 to 5.
        for (int i = Math.max(0, n - 4); i < n; i++) notation.append(' ').append(Notation.chessNotation.get(i).mov);
        // turno 1 prints as white and any other value as black.
        return "fen=" + GenMove.fen + " | turn=" + (Tablero.turno == 1 ? "white" : "black") + " | check=" + GenMove.check
                + " | mate=" + Tablero.MATE + " | win=" + Window.win + " | mode=" + (Tablero.modeTactics ? "tactics" : "game")
                + " | level=" + Tablero.stockFishNivel + " | player=" + (Tablero.colorPlayer ? "white" : "black")
                + " | menu=" + (GameView.myToolbar.abierto ? "open" : "closed") + " | settings=" + SettingsWindow.activo
                + " | arrows=" + Tablero.showMaster + " | tactics=mate" + Tactics.atTimeMate + "#" + Tactics.atTimeProblem
                + " elo=" + Tactics.ELO + " answer=" + Tactics.areYouCorrect + " | notation=" + notation.toString().trim()
                + " | toast=" + toast;
    }

    public static void run(String line) throws Exception {
        // Splits only at the first space: "tap 540 960" gives the command "tap" and the argument
        // "540 960"; a bare command gets an empty argument.
        String[] w = line.trim().split(" ", 2);
        String arg = w.length > 1 ? w[1] : "";
        switch (w[0]) {
            case "start":
                start(arg);
                break;
            case "tap":
                String[] xy = arg.split(" ");
                tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                break;
            case "swipe":
                String[] p = arg.split(" ");
                swipe(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]));
                break;
            case "square":
                square(arg);
                break;
            case "button":
                button(arg);
                break;
            case "back":
                back();
                break;
            case "wait":
                waitIdle();
                break;
            case "shot":
                shot(arg);
                break;
            case "item":
                item(Integer.parseInt(arg));
                break;
            case "type":
                type(arg);
                break;
            default:
                // An unknown command throws, which fails the script test at that line.
                throw new IllegalArgumentException("unknown line: " + line);
        }
    }

    @Test
    public void script() throws Exception {
        // startsWith("${") rejects a value that still holds an unexpanded placeholder, just as an
        // empty value is rejected.
        String file = System.getProperty("script", "");
        if (file.isEmpty() || file.startsWith("${")) throw new IllegalArgumentException("run with -Dscript=FILE");
        for (String line : Files.readAllLines(Paths.get(file))) {
            // Blank lines and lines starting with # are skipped without printing a status.
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            run(line);
            System.out.println("> " + line.trim() + "\n  " + status());
        }
        // Closes the last activity so that its engine and animations stop before the test ends.
        close();
    }
}
