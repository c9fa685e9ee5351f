package dormerix.core;

/*
 * Whether the game may play sound. The game has no sound files yet, so this only keeps the choice.
 */
public final class Sound {

    public boolean enabled;

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }
}
