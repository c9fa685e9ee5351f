/*
 * Wraps a text to the frame width and draws it clipped to the frame. A text taller than the frame
 * rolls up by one pixel every 40 ms and then starts again from the top.
 */
package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.sprite.Painter;

/*
 * Text in a frame; char 0xff breaks a line. A text too long for the frame rolls upwards
 * as time passes, then starts again.
 */
public final class ScrollText {

    private boolean centered;
    private int x;
    private int y;
    private int width;
    private int height;
    private Vector lines = new Vector();
    private int time;
    /** Pixels the text has rolled. */
    private int offset;

    public void setBounds(boolean centered, int x, int y, int width, int height) {
        this.centered = centered;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public void setText(String text) {
        // The wrap uses the current width, so setBounds must come first; a new text starts
        // unrolled.
        lines = Text.wrap(text, "\u00ff", width, 0);
        time = 0;
        offset = 0;
    }

    public void scroll(int elapsed) {
        // For example, 10 lines of 12 px in an 80 px frame hide 40 px. The offset is time / 40
        // modulo 41, so it runs from 0 to 40 and then jumps back to 0.
        int hidden = lines.size() * Game.font.getHeight() - height;
        if (hidden > 0) {
            time += elapsed;
            offset = (time / 40) % (hidden + 1);
        }
    }

    public void draw() {
        int lineHeight = Game.font.getHeight();
        // Lines above or below the frame are drawn but cut off by the clip.
        Painter.setClip(x, y, width, height);
        for (int i = 0; i < lines.size(); i++) {
            Text.draw((String) lines.elementAt(i), centered ? x + width / 2 : x, y + i * lineHeight - offset,
                    Graphics.TOP | (centered ? Graphics.HCENTER : Graphics.LEFT), 0);
        }
        // The clip is set back to the whole screen so later drawing is not cut.
        Painter.setClip(0, 0, Game.screenWidth, Game.screenHeight);
    }
}
