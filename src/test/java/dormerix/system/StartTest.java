/*
 * Checks the first-run flow from the language list through the sound question to the main menu,
 * plus pause and resume, both sound answers and a second language. Phone.start resets the game's
 * static state before each start, so one test can start the MIDlet twice.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

import dormerix.core.Game;
import dormerix.menu.MainMenuScreen;
import dormerix.menu.SoundMenu;
import dormerix.ui.ScreenBase;
import dormerix.ui.Screen;

public class StartTest {

    @After
    public void stop() throws Exception {
        Phone.stop();
    }

    @Test
    public void startEndsOnTheMainMenu() throws Exception {
        Phone.toMainMenu();
        // Phone.start asks the emulator for a 480 by 800 resizable device.
        assertEquals(480, Game.screenWidth);
        assertEquals(800, Game.screenHeight);
        Vector items = (Vector) Phone.field(Screen.current, "items");
        assertEquals("Play", items.elementAt(0));
        assertEquals("Options", items.elementAt(1));
        assertEquals("Exit", items.elementAt(2));
    }

    @Test
    public void resumeAfterPauseGoesOnWhereTheGameWas() throws Exception {
        Phone.toMainMenu();
        Screen menu = Screen.current;
        Object canvas = Application.canvas;
        // Pause and resume through the MIDlet lifecycle; the screen and canvas kept above must
        // come back as the same objects, not rebuilt ones.
        MIDletBridge.getMIDletAccess(Application.instance).pauseApp();
        MIDletBridge.getMIDletAccess(Application.instance).startApp();
        Thread.sleep(200);
        assertSame(menu, Screen.current);
        assertSame(canvas, Application.canvas);
    }

    @Test
    public void soundAnswerSetsTheSound() throws Exception {
        Phone.toMainMenu();
        assertTrue(Settings.soundEnabled);
        assertTrue(Game.sound.enabled);

        Phone.start();
        Phone.key(Phone.FIRE);
        Phone.waitFor(SoundMenu.class);
        // SOFT_RIGHT answers no, where the SOFT_LEFT in toMainMenu answered yes.
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(MainMenuScreen.class);
        assertFalse(Settings.soundEnabled);
        assertFalse(Game.sound.enabled);
    }

    @Test
    public void germanShowsOnTheLaterScreens() throws Exception {
        Phone.start();
        // DOWN picks the second language in the list, expected to be German.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitFor(SoundMenu.class);
        // The sound question is read from the menu's options list, the labels of the main and
        // options menus from their items.
        assertEquals("Ton einschalten?", ((Vector) Phone.field(Screen.current, "options")).elementAt(0));
        Phone.key(Phone.SOFT_LEFT);
        Phone.waitFor(MainMenuScreen.class);
        assertEquals("Spielen", ((Vector) Phone.field(Screen.current, "items")).elementAt(0));
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitFor(OptionsScreen.class);
        assertEquals("Hilfe", ((Vector) Phone.field(Screen.current, "items")).elementAt(0));
    }
}
