/*
 * Drives the real game through Phone's emulated keys and touches to check the options branch:
 * going back to the right parent, help paging, scrolling credits and the exit question. Each test
 * restarts the MIDlet through Phone.toMainMenu and the @After method destroys it. Screen changes
 * are checked by polling Screen.current with Phone.waitFor.
 */
package dormerix.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;

import dormerix.core.Game;
import dormerix.system.OptionsScreen;
import dormerix.system.Phone;
import dormerix.ui.Component;
import dormerix.ui.Screen;
import dormerix.ui.ScrollText;

public class MenusTest {

    @After
    public void stop() throws Exception {
        Phone.stop();
    }

    /**
     * DOWN then FIRE opens the second main-menu item; the returned instance lets a caller check
     * later that going back shows this same screen.
     */
    private static Screen toOptions() throws Exception {
        Phone.toMainMenu();
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        return Phone.waitFor(OptionsScreen.class);
    }

    @Test
    public void optionsGoesBackToTheMainMenu() throws Exception {
        toOptions();
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(MainMenuScreen.class);
    }

    @Test
    public void optionsGoesBackToThePauseMenuDuringAMatch() throws Exception {
        Phone.toMainMenu();
        Phone.toMatch();
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(PauseMenu.class);
        // Two DOWN presses select the third pause-menu entry, which is expected to open the
        // options.
        Phone.key(Phone.DOWN);
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Phone.waitFor(OptionsScreen.class);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(PauseMenu.class);
    }

    @Test
    public void helpTurnsItsThreePagesBothWays() throws Exception {
        toOptions();
        Phone.key(Phone.FIRE);
        Screen help = Phone.waitFor(HelpScreen.class);
        // Checked first, because a page turn further down is made by touch.
        assertTrue(Game.touchEnabled);
        assertEquals(Game.texts.get(0, "TID_HELP_TEXT_1"), Phone.field(help, "text"));
        Phone.key(Phone.RIGHT);
        assertEquals(Game.texts.get(0, "TID_HELP_TEXT_2"), Phone.field(help, "text"));
        Phone.key(Phone.RIGHT);
        // Two more RIGHT presses from page two land on page one again, so paging wraps after three
        // pages.
        Phone.key(Phone.RIGHT);
        assertEquals(Game.texts.get(0, "TID_HELP_TEXT_1"), Phone.field(help, "text"));
        // Component 100 is used as the left arrow; touching one pixel inside its corner from page
        // one wraps to the last page, keyed TID_HELP_TEXT_5_JAVA.
        Component left = help.findComponent(100);
        Phone.touch(left.x + 1, left.y + 1);
        assertEquals(Game.texts.get(0, "TID_HELP_TEXT_5_JAVA"), Phone.field(help, "text"));
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(OptionsScreen.class);
    }

    @Test
    public void creditsShowsItsTextsScrollsAndGoesBack() throws Exception {
        Screen options = toOptions();
        Phone.key(Phone.DOWN);
        Phone.key(Phone.FIRE);
        Screen credits = Phone.waitFor(CreditsScreen.class);
        ScrollText message = (ScrollText) Phone.field(credits, "message");
        Vector lines = (Vector) Phone.field(message, "lines");
        assertTrue(lines.contains(Game.texts.get(0, "TID_GAME_TITLE")));
        assertTrue(lines.contains(Game.texts.get(0, "TID_GAME_VERSION")));
        assertTrue(lines.contains("Game design"));
        // One second lets the credits scroll on their own, so the offset must have moved past
        // zero.
        Thread.sleep(1000);
        assertTrue(((Integer) Phone.field(message, "offset")).intValue() > 0);
        Phone.key(Phone.SOFT_RIGHT);
        assertSame(options, Screen.current);
    }

    @Test
    public void exitAsksFirstThenEndsTheMidlet() throws Exception {
        Phone.toMainMenu();
        // UP from Play, the first item, has to reach Exit, the last one.
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        Phone.waitFor(QuitConfirmScreen.class);
        Phone.key(Phone.SOFT_RIGHT);
        Phone.waitFor(MainMenuScreen.class);
        assertTrue(Phone.running());
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        Phone.waitFor(QuitConfirmScreen.class);
        Phone.key(Phone.SOFT_LEFT);
        // Gives the canvas time to stop before its running flag is read.
        Thread.sleep(300);
        assertFalse(Phone.running());
    }
}
