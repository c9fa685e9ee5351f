package dormerix.system;

import java.lang.reflect.Field;

import org.junit.Assert;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import dormerix.core.Game;
import dormerix.menu.ColorMenu;
import dormerix.menu.LanguageMenu;
import dormerix.menu.MainMenuScreen;
import dormerix.menu.OptionsMenu;
import dormerix.menu.ScenarioMenu;
import dormerix.menu.SoundMenu;
import dormerix.menu.StartScreen;
import dormerix.ui.Screen;
import dormerix.view.Viewport;

/*
 * Test helper: runs the real MIDlet in MicroEmulator's headless mode in this JVM, and presses its keys
 * and touches its screen through the emulator's display.
 */
public final class Phone {

    /**
     * The key codes MicroEmulator sends for these keys; GameApplication uses the same soft key
     * codes.
     */
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;
    public static final int FIRE = -5;
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;

    /**
     * Starts the MIDlet afresh, ending the one before, and waits for the language list.
     * The game's static state is set back to what a new process has.
     */
    public static void start() throws Exception {
        // The old MIDlet is ended first so that only one canvas thread runs.
        stop();
        // The classes stay loaded between tests, so their statics are put back by hand.
        Screen.setCurrent(null);
        Game.state = 3;
        Viewport.paused = false;
        Settings.language = 0;
        // The system class loader lets the test read the same statics the MIDlet uses. File
        // storage keeps record stores across starts. The device size gives the 480 by 800 screen
        // the tests expect.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "file",
                "--resizableDevice", "480", "800", "dormerix.system.GameApplication"});
        waitFor(LanguageMenu.class);
    }

    /** Starts the MIDlet, takes English and sound on: ends on the main menu. */
    public static void toMainMenu() throws Exception {
        start();
        key(FIRE);
        waitFor(SoundMenu.class);
        key(SOFT_LEFT);
        waitFor(MainMenuScreen.class);
    }

    public static void stop() throws Exception {
        // Nothing to end when no MIDlet ran or it was already destroyed.
        if (Application.instance != null && MIDletBridge.getMIDletContext(Application.instance) != null) {
            MIDletBridge.getMIDletAccess(Application.instance).destroyApp(true);
        }
    }

    /** From the main menu: Play, the first pitch and colour, the options as they are; waits for the match. */
    public static void toMatch() throws Exception {
        key(FIRE);
        waitFor(ScenarioMenu.class);
        key(FIRE);
        waitFor(ColorMenu.class);
        key(FIRE);
        waitFor(OptionsMenu.class);
        key(FIRE);
        waitFor(StartScreen.class);
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(Application.instance).getDisplayAccess();
    }

    public static void key(int keyCode) throws Exception {
        // Even with no hold, hold still waits 100 ms after the release.
        hold(keyCode, 0);
    }

    public static void keys(String digits) throws Exception {
        for (int i = 0; i < digits.length(); i++) {
            // Each char is sent as its code: '0'-'9' and '#' have the MIDP codes of those keypad
            // keys, e.g. '#' is 35.
            key(digits.charAt(i));
        }
    }

    /** Presses a key, keeps it down for ms milliseconds and lets it go. */
    public static void hold(int keyCode, int ms) throws Exception {
        DisplayAccess display = display();
        display.keyPressed(keyCode);
        Thread.sleep(ms);
        display.keyReleased(keyCode);
        // Gives the game thread time to act on the key before the next step.
        Thread.sleep(100);
    }

    public static void touch(int x, int y) throws Exception {
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        Thread.sleep(100);
    }

    /** Drags a finger from (x, y) by dx, dy in the given milliseconds. */
    public static void drag(int x, int y, int dx, int dy, int ms) throws Exception {
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        // Five even steps: drag(100, 600, -100, 0, 200) passes x 80, 60, 40, 20, 0, one step every
        // 40 ms.
        for (int step = 1; step <= 5; step++) {
            Thread.sleep(ms / 5);
            display.pointerDragged(x + dx * step / 5, y + dy * step / 5);
        }
        display.pointerReleased(x + dx, y + dy);
        Thread.sleep(100);
    }

    /** Waits up to ten seconds for a screen of the given class. */
    public static Screen waitFor(Class type) throws Exception {
        // 200 tries of 50 ms make the ten seconds.
        for (int i = 0; i < 200 && !type.isInstance(Screen.current); i++) {
            Thread.sleep(50);
        }
        Assert.assertTrue("expected " + type.getName() + ", shown: " + Screen.current, type.isInstance(Screen.current));
        return Screen.current;
    }

    /** Reads a field that the code keeps to itself; owner is a Class for a static field. */
    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only one class's own fields, so the loop climbs the superclasses.
        Class type = owner instanceof Class ? (Class) owner : owner.getClass();
        while (true) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // Static fields take a null receiver.
                return field.get(owner instanceof Class ? null : owner);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
                if (type == null) {
                    throw e;
                }
            }
        }
    }

    public static boolean running() {
        return ((MainCanvas) Application.canvas).running;
    }
}
