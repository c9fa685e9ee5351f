package dormerix.ui;

/*
 * Something on a screen that can be pressed; it reports to its listener by id.
 */
public class Component {

    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean pressed;
    protected Screen listener;

    public void setListener(Screen listener) {
        this.listener = listener;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    public boolean contains(int px, int py) {
        return px >= x && px < x + width && py >= y && py < y + height;
    }

    public void draw() {
    }
}
