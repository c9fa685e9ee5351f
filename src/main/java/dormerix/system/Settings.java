package dormerix.system;

/*
 * The player's choices.
 */
public final class Settings {

    /** 0 English, 1 German, 2 Spanish, 3 Italian, 4 French, 5 Turkish. */
    public static int language = 0;

    public static boolean soundEnabled;
}
