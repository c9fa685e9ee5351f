/*
 * Keeps the career level as a single int in the "UserCareer" data store. loadCareer reads it, and
 * saveCareer writes it back only after a load has happened.
 */
package dormerix.game;

import dormerix.system.DataStore;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class CareerStorage {
    public static int careerLevel;
    private static boolean loaded = false;

    public static void resetCareer() {
        careerLevel = 0;
    }

    /**
     * Starts from zero, so a missing store, an empty stream or a read error all leave the level at
     * 0. loaded is set before the store is opened, so a later save works even when no record
     * existed yet.
     */
    public static void loadCareer() {
        careerLevel = 0;
        loaded = true;
        DataStore record;
        if ((record = DataStore.open("UserCareer")) != null) {
            try {
                DataInputStream input;
                if ((input = record.getInputStream()) != null && input.available() > 0) {
                    careerLevel = input.readInt();
                }

                record.close();
            } catch (Exception e) {
                careerLevel = 0;
            }

        }
    }

    public static void saveCareer() {
        // nothing is written before the career has been loaded
        if (loaded) {
            DataStore record;
            if ((record = DataStore.openForWrite("UserCareer")) != null) {
                // Any exception while getting the stream or writing is caught and ignored, and
                // careerLevel in memory is left unchanged.
                try {
                    DataOutputStream output;
                    (output = record.getOutputStream()).writeInt(careerLevel);
                    record.close();
                } catch (Exception e) {
                }

            }
        }
    }
}
