package dormerix.engine;

/*
 * A touch on the canvas: action 1 while the finger is down or moves, 0 when it is lifted.
 */
public final class TouchEvent {

    public int action;
    public int x;
    public int y;

    public TouchEvent(int action, int x, int y) {
        this.action = action;
        this.x = x;
        this.y = y;
    }
}
