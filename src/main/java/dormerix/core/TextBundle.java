package dormerix.core;

import java.io.InputStreamReader;
import java.util.Hashtable;

import dormerix.engine.Logger;

/*
 * The game's texts in one language. The text file is a table in UTF-8: each line holds a key,
 * then its text in English, German, Spanish, Italian, French and Turkish, split by tabs.
 */
public final class TextBundle {

    private Hashtable texts = new Hashtable();

    /** Reads the texts of one language (its column, 0 for English) from the file at path. */
    public static TextBundle load(String path, int language) {
        TextBundle bundle = new TextBundle();
        try {
            InputStreamReader reader = new InputStreamReader(TextBundle.class.getResourceAsStream(path), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                if (c == '\n' || c == -1) {
                    bundle.addLine(line.toString(), language);
                    line.setLength(0);
                } else if (c != '\r') {
                    line.append((char) c);
                }
            } while (c != -1);
            reader.close();
        } catch (Exception e) {
            Logger.log(16, "Cannot read texts " + path);
        }
        return bundle;
    }

    private void addLine(String line, int language) {
        int start = line.indexOf('\t');
        if (start < 0) {
            return;
        }
        String key = line.substring(0, start);
        for (int column = 0; column < language && start >= 0; column++) {
            start = line.indexOf('\t', start + 1);
        }
        if (start >= 0) {
            int end = line.indexOf('\t', start + 1);
            texts.put(key, line.substring(start + 1, end < 0 ? line.length() : end));
        }
    }

    /** The text for a key; the key itself where the file has none. */
    public String get(int language, String key) {
        String text = (String) texts.get(key);
        return text != null ? text : key;
    }
}
