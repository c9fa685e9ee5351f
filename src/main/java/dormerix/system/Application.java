package dormerix.system;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

/*
 * The MIDlet base: the running MIDlet, its canvas and its properties.
 */
public abstract class Application extends MIDlet {

    public static Application instance;
    public static Canvas canvas;

    public Application() {
        instance = this;
    }

    /** The MIDlet's properties (from its JAD or manifest). */
    public static Application getPreferences() {
        return instance;
    }

    /** A whole number from the properties; def where it is missing or not a number. */
    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(getAppProperty(key).trim());
        } catch (Exception e) {
            return def;
        }
    }
}
