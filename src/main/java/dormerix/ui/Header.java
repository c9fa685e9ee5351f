/*
 * Draws a screen's title text centred across the screen width.
 */
package dormerix.ui;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Game;
import dormerix.core.Text;

/*
 * A screen's title line.
 */
public final class Header {

    private String text;

    public Header(String text) {
        this.text = text;
    }

    /**
     * The y is the top edge of the text.
     */
    public void draw(int y) {
        Text.draw(text, Game.screenWidth / 2, y, Graphics.HCENTER | Graphics.TOP, 0);
    }
}
