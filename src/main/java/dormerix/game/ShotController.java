package dormerix.game;

public final class ShotController {
    private ShooterLevel shot = null;

    public final ShooterLevel getShot() {
        return this.shot;
    }

    public final void launch(int level, int rows, int timeLimit, int scoreLimit, int mode) {
        ShotController self = this;
        if (self.shot != null) {
            self.shot = null;
        }

        self.shot = new ShooterLevel();
        self.shot.setRows(rows);
        self.shot.setTimeLimit(timeLimit);
        self.shot.setScoreLimit(scoreLimit);
        self.shot.setLevel(level);
        self.shot.setMode(mode);
        self.shot.initLevel();
    }

    public final void advance() {
        if (shot != null) {
            shot.update();
        }

    }

    public final void render() {
        shot.step();
    }
}
