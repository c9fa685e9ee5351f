package dormerix.engine;

/*
 * Writes the engine's messages to the console.
 */
public final class Logger {

    public static void log(int level, String message) {
        System.out.println("[" + level + "] " + message);
    }
}
