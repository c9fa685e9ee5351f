package dormerix.core;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import dormerix.sprite.Painter;

/*
 * The game font: measures, wraps and draws text.
 */
public final class Text {

    private Font font;

    public Text(Font font) {
        this.font = font;
    }

    public int getHeight() {
        return font.getHeight();
    }

    /** Prepares a text for this font; the system font shows every character as it is. */
    public String format(String text) {
        return text;
    }

    /**
     * Draws a text in white, placed by the MIDP anchor bits: it places the text itself,
     * as drawString does not take VCENTER. The game has one font, whatever the style.
     */
    public static void draw(String text, int x, int y, int anchor, int style) {
        Font font = Game.font.font;
        if ((anchor & Graphics.HCENTER) != 0) {
            x -= font.stringWidth(text) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= font.stringWidth(text);
        }
        if ((anchor & Graphics.VCENTER) != 0) {
            y -= font.getHeight() / 2;
        } else if ((anchor & Graphics.BOTTOM) != 0) {
            y -= font.getHeight();
        } else if ((anchor & Graphics.BASELINE) != 0) {
            y -= font.getBaselinePosition();
        }
        Painter.setColor(0xFFFFFF);
        Painter.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** Splits a text at each separator, then into lines no wider than width. */
    public static Vector wrap(String text, String separator, int width, int style) {
        Font font = Game.font.font;
        Vector lines = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf(separator, start);
            if (end < 0) {
                end = text.length();
            }
            String line = "";
            int wordStart = start;
            while (wordStart < end) {
                int wordEnd = text.indexOf(' ', wordStart);
                if (wordEnd < 0 || wordEnd > end) {
                    wordEnd = end;
                }
                String word = text.substring(wordStart, wordEnd);
                if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = line.length() > 0 ? line + " " + word : word;
                }
                wordStart = wordEnd + 1;
            }
            lines.addElement(line);
            start = end + separator.length();
        }
        return lines;
    }
}
