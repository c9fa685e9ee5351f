package dormerix.system;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/*
 * One saved record in an RMS record store, read and written as a stream.
 */
public final class DataStore {

    private RecordStore store;
    private ByteArrayOutputStream written;

    private DataStore(RecordStore store) {
        this.store = store;
    }

    /** Opens a saved store; null where there is none. */
    public static DataStore open(String name) {
        try {
            return new DataStore(RecordStore.openRecordStore(name, false));
        } catch (RecordStoreException e) {
            return null;
        }
    }

    /** Opens a store to save into, made where there is none. */
    public static DataStore openForWrite(String name) {
        try {
            return new DataStore(RecordStore.openRecordStore(name, true));
        } catch (RecordStoreException e) {
            return null;
        }
    }

    /** The saved record; null where the store holds none. */
    public DataInputStream getInputStream() throws RecordStoreException {
        if (store.getNumRecords() == 0) {
            return null;
        }
        return new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
    }

    /** Collects what is to be saved; close() saves it. */
    public DataOutputStream getOutputStream() {
        written = new ByteArrayOutputStream();
        return new DataOutputStream(written);
    }

    /** Saves what was written, if anything, and closes the store. */
    public void close() throws IOException {
        try {
            if (written != null) {
                byte[] data = written.toByteArray();
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            }
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            throw new IOException(e.toString());
        }
    }

    /** The arc tangent in radians; CLDC's Math has none. */
    public static double atan(double x) {
        if (x < 0) {
            return -atan(-x);
        }
        if (x > 1) {
            return Math.PI / 2 - atan(1 / x);
        }
        // two half-angle steps bring x under 0.2, where the series is quick
        x = x / (1 + Math.sqrt(1 + x * x));
        x = x / (1 + Math.sqrt(1 + x * x));
        double sum = 0;
        double term = x;
        for (int n = 1; n < 20; n += 2) {
            sum += term / n;
            term *= -x * x;
        }
        return 4 * sum;
    }
}
