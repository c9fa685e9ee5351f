package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.engine.KeyEvent;
import dormerix.engine.TouchEvent;
import dormerix.sprite.Painter;
import dormerix.system.Application;

/*
 * A list menu: up and down move the selection, fire confirms it, a touched item
 * reports as 1000 + its index.
 */
public class ScreenBase extends Screen {

    protected static final int defaultStyle = 0;

    /** How the items are written (the game has one style). */
    protected int style = defaultStyle;

    public int currentItem;

    private Vector items = new Vector();

    public void addItem(String text) {
        items.addElement(text);
    }

    public void clearItems() {
        items.removeAllElements();
    }

    /** Starts the list afresh: the first item is selected. */
    public void arrange() {
        currentItem = 0;
    }

    private int itemHeight() {
        return Game.screenHeight / 12;
    }

    /** The top of the list, which stands in the middle of the screen. */
    private int listTop() {
        return (Game.screenHeight - items.size() * itemHeight()) / 2;
    }

    public void drawFrame() {
        int height = itemHeight();
        for (int i = 0; i < items.size(); i++) {
            int y = listTop() + i * height;
            if (i == currentItem) {
                Painter.setColor(0x3060C0);
                Painter.fillRect(0, y, Game.screenWidth, height);
            }
            Text.draw((String) items.elementAt(i), Game.screenWidth / 2, y + height / 2,
                    Graphics.HCENTER | Graphics.VCENTER, style);
        }
    }

    public boolean onEvent(KeyEvent event) {
        if (event.pressed && items.size() > 0) {
            int action = Application.canvas.getGameAction(event.keyCode);
            if (action == Canvas.UP) {
                currentItem = (currentItem + items.size() - 1) % items.size();
                return true;
            }
            if (action == Canvas.DOWN) {
                currentItem = (currentItem + 1) % items.size();
                return true;
            }
        }
        return super.onEvent(event);
    }

    public boolean onKey(TouchEvent touch) {
        int index = (touch.y - listTop()) / itemHeight();
        if (touch.y >= listTop() && index < items.size()) {
            currentItem = index;
            return onKey(1000 + index, touch.action == 1);
        }
        return super.onKey(touch);
    }

    public boolean onFire() {
        return confirm();
    }
}
