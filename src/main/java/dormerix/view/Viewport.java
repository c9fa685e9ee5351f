package dormerix.view;

/*
 * How the table's units map onto the screen, and whether the match is paused.
 */
public final class Viewport {

    /**
     * Starts at 1, so table units map unscaled until something sets it.
     */
    public static float scale = 1.0F;
    public static float offsetX;
    public static float offsetY;
    public static float camX;
    public static float camY;

    /** While set, the match neither moves nor is drawn. */
    public static boolean paused;
}
