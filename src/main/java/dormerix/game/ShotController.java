/*
 * Owns the current ShooterLevel: launch builds and configures a fresh one, advance updates it and
 * render calls its step method.
 */
package dormerix.game;

public final class ShotController {
    private ShooterLevel shot = null;

    public final ShooterLevel getShot() {
        return this.shot;
    }

    /**
     * A new level always replaces any previous one, and all five settings are applied before
     * initLevel runs.
     */
    public final void launch(int level, int rows, int timeLimit, int scoreLimit, int mode) {
        if (this.shot != null) {
            this.shot = null;
        }

        this.shot = new ShooterLevel();
        this.shot.setRows(rows);
        this.shot.setTimeLimit(timeLimit);
        this.shot.setScoreLimit(scoreLimit);
        this.shot.setLevel(level);
        this.shot.setMode(mode);
        this.shot.initLevel();
    }

    public final void advance() {
        if (shot != null) {
            shot.update();
        }

    }

    /**
     * Expects launch to have run, as shot is used here without a check; Gameplay calls this only
     * while a controller exists.
     */
    public final void render() {
        shot.step();
    }
}
