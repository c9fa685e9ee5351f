/*
 * Checks that codes typed on the keypad at the main menu flip DebugMenu's overlay flags, which are
 * read through Phone.field: 999# toggles showScreenSize and 777# toggles showMemoryBar.
 */
package dormerix.game;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

import dormerix.system.Phone;

public class DebugCodesTest {

    @After
    public void stop() throws Exception {
        Phone.stop();
    }

    private static boolean shown(String flag) throws Exception {
        return ((Boolean) Phone.field(DebugMenu.class, flag)).booleanValue();
    }

    @Test
    public void codesTypedOnTheKeypadToggleTheirOverlays() throws Exception {
        Phone.toMainMenu();
        // The flags are recorded first and each check compares against them, so the test holds
        // whichever way an earlier run left them.
        boolean size = shown("showScreenSize");
        boolean memory = shown("showMemoryBar");
        Phone.keys("999#");
        assertEquals(!size, shown("showScreenSize"));
        Phone.keys("999#");
        assertEquals(size, shown("showScreenSize"));
        Phone.keys("777#");
        assertEquals(!memory, shown("showMemoryBar"));
        // a wrong code toggles nothing; '*' drops a half-typed code
        Phone.keys("778#");
        Phone.keys("99*777#");
        assertEquals(memory, shown("showMemoryBar"));
        assertEquals(size, shown("showScreenSize"));
    }
}
