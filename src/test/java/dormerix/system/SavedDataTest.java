/*
 * Checks that the career level survives a quit and restart through the MIDP record store, and that
 * absent stores load as defaults. Phone.start runs the emulator with file-backed RMS, which keeps
 * the store between the two starts in one test.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotFoundException;

import org.junit.After;
import org.junit.Test;

import dormerix.game.AchievementStore;
import dormerix.game.CareerStorage;
import dormerix.menu.QuitConfirmScreen;

public class SavedDataTest {

    @After
    public void stop() throws Exception {
        Phone.stop();
    }

    @Test
    public void aCareerLevelSavedOnQuitIsLoadedByTheNextStart() throws Exception {
        CareerStorage.careerLevel = 0;
        Phone.toMainMenu();
        // Deleted after the start so a career saved by an earlier test can't be loaded.
        delete("UserCareer");
        Phone.keys("111#");
        assertEquals(1000, CareerStorage.careerLevel);
        Phone.key(Phone.UP);
        Phone.key(Phone.FIRE);
        Phone.waitFor(QuitConfirmScreen.class);
        Phone.key(Phone.SOFT_LEFT);
        assertFalse(Phone.running());

        // a new process starts from nothing; loading a match loads the career
        CareerStorage.careerLevel = 0;
        Phone.toMainMenu();
        Phone.toMatch();
        assertEquals(1000, CareerStorage.careerLevel);
    }

    @Test
    public void missingStoresLoadAsNothingSaved() throws Exception {
        Phone.start();
        delete("UserCareer");
        delete("Achievements");
        // A non-zero value, so the assert shows loadCareer wrote the default instead of leaving
        // the old value.
        CareerStorage.careerLevel = 5;
        CareerStorage.loadCareer();
        assertEquals(0, CareerStorage.careerLevel);
        AchievementStore.load();
        boolean[] unlocked = (boolean[]) Phone.field(AchievementStore.class, "unlocked");
        for (int i = 0; i < unlocked.length; i++) {
            assertFalse(unlocked[i]);
        }
    }

    /**
     * Deleting a store that doesn't exist is ignored, so callers can clear stores without checking
     * first.
     */
    private static void delete(String store) throws Exception {
        try {
            RecordStore.deleteRecordStore(store);
        } catch (RecordStoreNotFoundException e) {
        }
    }
}
