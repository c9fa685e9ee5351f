package dormerix.game;

/*
 * An achievement waiting in the popup queue.
 */
public final class Achievement {

    /**
     * Which achievement this queued popup is for.
     */
    public int id;
}
