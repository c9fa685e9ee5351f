package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import dormerix.core.Game;
import dormerix.engine.KeyEvent;
import dormerix.engine.TouchEvent;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.Painter;
import dormerix.system.Application;

/*
 * A screen of the game: the canvas ticks, paints and hands its keys and touches to the current one.
 */
public class Screen {

    /** The screen that is shown; null between two screens. */
    public static Screen current;

    public int id;
    public boolean finished;
    /** Milliseconds the screen has been shown. */
    public int elapsedTime;

    /** Where the header is drawn. */
    protected int headerY = Game.screenHeight / 4;

    private Vector components = new Vector();
    private Header header;
    private Screen previous;
    /** Left and right soft key backgrounds, then their icons. */
    private ImageAsset[] softkeys = new ImageAsset[4];

    public static void setCurrent(Screen screen) {
        current = screen;
    }

    /** Draws the whole screen. */
    public final void paint() {
        drawBackground();
        drawFrame();
        for (int i = 0; i < components.size(); i++) {
            ((Component) components.elementAt(i)).draw();
        }
        if (header != null) {
            header.draw(headerY);
        }
        for (int i = 0; i < 4; i++) {
            if (softkeys[i] != null) {
                boolean left = i % 2 == 0;
                Painter.drawImage(softkeys[i], left ? 0 : Game.screenWidth, Game.screenHeight,
                        Graphics.BOTTOM | (left ? Graphics.LEFT : Graphics.RIGHT));
            }
        }
    }

    public void drawBackground() {
    }

    public void drawFrame() {
    }

    public void onTick(int elapsed) {
        elapsedTime += elapsed;
    }

    /** A key: the soft keys confirm and go back, fire and the arrows have their hooks. */
    public boolean onEvent(KeyEvent event) {
        if (!event.pressed) {
            for (int i = 0; i < components.size(); i++) {
                Component component = (Component) components.elementAt(i);
                if (component.pressed) {
                    return component.listener.onKey(component.id, false);
                }
            }
            return false;
        }
        if (event.keyCode == Game.keyLeft) {
            return confirm();
        }
        if (event.keyCode == Game.keyRight) {
            return onBackKey();
        }
        int action = Application.canvas.getGameAction(event.keyCode);
        if (action == Canvas.FIRE) {
            return onFire();
        }
        if (action == Canvas.LEFT) {
            return onLeft();
        }
        if (action == Canvas.RIGHT) {
            return onRight();
        }
        return false;
    }

    /** A component (or, in a list, item 1000 + index) is pressed or released. */
    public boolean onKey(int id, boolean pressed) {
        return false;
    }

    /** A touch: on a component it presses or releases it; lifted on a soft key icon, it acts as that key. */
    public boolean onKey(TouchEvent touch) {
        for (int i = 0; i < components.size(); i++) {
            Component component = (Component) components.elementAt(i);
            if (component.contains(touch.x, touch.y)) {
                component.setPressed(touch.action == 1);
                return component.listener.onKey(component.id, touch.action == 1);
            }
        }
        if (touch.action == 0) {
            releaseButtons();
            for (int i = 2; i < 4; i++) {
                ImageAsset icon = softkeys[i];
                if (icon != null && touch.y >= Game.screenHeight - icon.getHeight()
                        && (i == 2 ? touch.x < icon.getWidth() : touch.x >= Game.screenWidth - icon.getWidth())) {
                    return i == 2 ? confirm() : onBackKey();
                }
            }
        }
        return false;
    }

    public boolean onBackKey() {
        return defaultBackAction();
    }

    public boolean defaultBackAction() {
        return goBack();
    }

    /** The left soft key. */
    public boolean confirm() {
        return false;
    }

    /** The right soft key. */
    public boolean goBack() {
        return false;
    }

    public boolean onFire() {
        return false;
    }

    public boolean onLeft() {
        return false;
    }

    public boolean onRight() {
        return false;
    }

    public void setSoftkeys(ImageAsset left, ImageAsset right, ImageAsset leftIcon, ImageAsset rightIcon) {
        softkeys[0] = left;
        softkeys[1] = right;
        softkeys[2] = leftIcon;
        softkeys[3] = rightIcon;
    }

    public void addComponent(Component component) {
        components.addElement(component);
    }

    public Component findComponent(int id) {
        for (int i = 0; i < components.size(); i++) {
            Component component = (Component) components.elementAt(i);
            if (component.id == id) {
                return component;
            }
        }
        return null;
    }

    public void releaseButtons() {
        for (int i = 0; i < components.size(); i++) {
            ((Component) components.elementAt(i)).setPressed(false);
        }
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public void setPrevious(Screen previous) {
        this.previous = previous;
    }

    public Screen getPreviousScreen() {
        return previous;
    }
}
