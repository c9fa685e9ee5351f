package dormerix.engine;

/*
 * A key pressed or released on the canvas.
 */
public final class KeyEvent {

    public int keyCode;
    public boolean pressed;
    /** Set on the release of a key that was pressed while another screen was shown. */
    public boolean consumed;

    public KeyEvent(int keyCode, boolean pressed) {
        this.keyCode = keyCode;
        this.pressed = pressed;
    }
}
