package dormerix.game;

import dormerix.system.RecordSlot;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public final class CareerStorage {
    public static int careerLevel;
    private static boolean loaded = false;

    public static void resetCareer() {
        careerLevel = 0;
    }

    public static void loadCareer() {
        careerLevel = 0;
        loaded = true;
        RecordSlot record;
        if ((record = RecordSlot.open("UserCareer")) != null) {
            try {
                DataInputStream input;
                if ((input = record.openInput()) != null && input.available() > 0) {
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
            RecordSlot record;
            if ((record = RecordSlot.create("UserCareer")) != null) {
                try {
                    DataOutputStream output;
                    (output = record.openOutput()).writeInt(careerLevel);
                    record.close();
                } catch (Exception e) {
                }

            }
        }
    }
}
