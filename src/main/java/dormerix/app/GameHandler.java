package dormerix.app;

import dormerix.engine.KeyEvent;
import dormerix.engine.TouchEvent;

/*
 * Loads a match step by step, then runs it: the loading screen and the frame loop call it.
 */
public abstract class GameHandler {

    /** Loads what every match needs; called as the loading begins. */
    public abstract int initialize();

    /** Frees the last match; called when a loading screen opens. */
    public abstract int release();

    /** One step of the loading. */
    public abstract int stepLoading();

    /** Shows the loaded match. */
    public abstract int startGame();

    /** Moves the match on by ms milliseconds. */
    public abstract void advance(long ms);

    /** Draws the match. */
    public abstract void updateGame();

    public abstract void onTouch(TouchEvent touch);

    public abstract void onKey(KeyEvent key);
}
