/*
 * Runs the frame loop: each pass measures the elapsed time, advances the match and ticks the
 * current screen with that same time, then paints at once. Keys and touches go first to the match,
 * if it is running, and then to the current screen. The canvas remembers which screen took a key
 * press so the release can be marked as consumed.
 */
package dormerix.system;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.core.Game;
import dormerix.engine.KeyEvent;
import dormerix.engine.TouchEvent;
import dormerix.game.DebugMenu;
import dormerix.sprite.Painter;
import dormerix.ui.Screen;
import dormerix.view.Viewport;

/*
 * The full-screen canvas: runs the frame loop and hands keys and touches to the match and the current screen.
 */
public final class MainCanvas extends Canvas implements Runnable {

    /** Cleared when the MIDlet ends. */
    public boolean running = true;

    /** The screen that took the last key press; the release of that key on another screen is consumed. */
    private Screen pressedOn;

    /**
     * The match gets time, drawing and input only in state 4 while the viewport is not paused;
     * screens such as a pause menu still get them.
     */
    private static boolean matchRunning() {
        return Game.state == 4 && !Viewport.paused;
    }

    public void run() {
        while (running) {
            // A single tick value feeds both the match and the screen, so both move on by the same
            // milliseconds.
            int elapsed = Game.tick();
            if (matchRunning()) {
                Game.loader.advance(elapsed);
            }
            Screen screen = Screen.current;
            if (screen != null) {
                screen.onTick(elapsed);
            }
            // refresh paints before the sleep; the next tick then counts the paint, the sleep and
            // the work, not just the 30 ms.
            refresh();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
            }
        }
    }

    /** Paints the frame now. */
    public void refresh() {
        repaint();
        serviceRepaints();
    }

    protected void paint(Graphics g) {
        Painter.setGraphics(g);
        Painter.setColor(0);
        // The frame is cleared to black, then the match is drawn, the screen over it, and the
        // debug overlay last, on top.
        Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        if (matchRunning()) {
            Game.loader.updateGame();
        }
        Screen screen = Screen.current;
        if (screen != null) {
            screen.paint();
        }
        DebugMenu.drawDebugOverlay();
    }

    protected void keyPressed(int keyCode) {
        DebugMenu.handleKey(keyCode);
        // Set before the press is handled: if the press opens another screen, the release finds a
        // different current screen and is marked consumed. For example, OK on the options list
        // sets HelpScreen current, and the release then reaches HelpScreen with consumed true.
        pressedOn = Screen.current;
        onKey(new KeyEvent(keyCode, true));
    }

    protected void keyReleased(int keyCode) {
        KeyEvent event = new KeyEvent(keyCode, false);
        event.consumed = Screen.current != pressedOn;
        onKey(event);
    }

    private void onKey(KeyEvent event) {
        // Both receivers get every event; the match's handling does not stop the screen from
        // seeing it.
        if (matchRunning()) {
            Game.loader.onKey(event);
        }
        Screen screen = Screen.current;
        if (screen != null) {
            screen.onEvent(event);
        }
    }

    protected void pointerPressed(int x, int y) {
        onTouch(new TouchEvent(1, x, y));
    }

    /**
     * A drag reports the same action as a press, so a component stays pressed while the finger
     * moves over it.
     */
    protected void pointerDragged(int x, int y) {
        onTouch(new TouchEvent(1, x, y));
    }

    protected void pointerReleased(int x, int y) {
        onTouch(new TouchEvent(0, x, y));
    }

    private void onTouch(TouchEvent touch) {
        if (matchRunning()) {
            Game.loader.onTouch(touch);
        }
        Screen screen = Screen.current;
        if (screen != null) {
            screen.onKey(touch);
        }
    }
}
