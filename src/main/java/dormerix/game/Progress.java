/*
 * Holds one shared counter, levelStep, which Gameplay.reset sets to 0.
 */
package dormerix.game;

public final class Progress {
    public static int levelStep;
}
