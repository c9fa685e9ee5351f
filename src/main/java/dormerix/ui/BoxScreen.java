package dormerix.ui;

import dormerix.core.Game;
import dormerix.sprite.Painter;

/*
 * A box in the middle of the screen with a header and a message.
 */
public class BoxScreen extends Screen {

    private int x;
    private int y;
    private int width;
    private int height;
    private boolean showCenter;
    private ScrollText message = new ScrollText();

    public BoxScreen(int x, int y, int width, int height, boolean showCenter) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.showCenter = showCenter;
    }

    /** Puts the header at the top of the box and the message under it. */
    public void layout() {
        int line = Game.font.getHeight();
        headerY = y + line;
        message.setBounds(showCenter, x + line, y + 3 * line, width - 2 * line, height - 4 * line);
    }

    /** Sets the message; char 0xff breaks a line. */
    public void setMessage(String text) {
        message.setText(text);
    }

    public void onTick(int elapsed) {
        elapsedTime += elapsed;
        message.scroll(elapsed);
    }

    public void drawFrame() {
        Painter.setColor(0x202848);
        Painter.fillRect(x, y, width, height);
        message.draw();
    }
}
