/*
 * Shows the final result as two numbers, built from digit images on either side of a centre dot,
 * with a win, lose or tie message above them. The constructor fetches the eleven images and fixes
 * the message once. drawFrame reads getScore() and getMisses() again on every frame. The soft keys
 * lead either to the main menu or to a new game through the loading screen.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.game.Gameplay;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.system.Assets;
import dormerix.system.Settings;
import dormerix.ui.Screen;

/*
  Match result screen: shows the final score and a win / lose / tie message.
*/
public final class ResultMenu extends MenuBase {

    public final void layout() { }

    private String resultText;
    // One image per digit 0-9 plus the dot sprite.
    private ImageAsset[] digitImages;

    /** Loads the score images and picks the result message. */
    public ResultMenu() {
        // The cache is cleared before any image is requested, so each image this screen uses is
        // fetched after the clear.
        ImageCache.clear();

        // Load score digit images.
        this.digitImages = new ImageAsset[11];
        // Each slot's index equals the digit it shows, so digitImages[d] draws digit d; slot 10
        // holds the dot.
        this.digitImages[0] = ImageCache.get("/0_ico.png");
        this.digitImages[1] = ImageCache.get("/1_ico.png");
        this.digitImages[2] = ImageCache.get("/2_ico.png");
        this.digitImages[3] = ImageCache.get("/3_ico.png");
        this.digitImages[4] = ImageCache.get("/4_ico.png");
        this.digitImages[5] = ImageCache.get("/5_ico.png");
        this.digitImages[6] = ImageCache.get("/6_ico.png");
        this.digitImages[7] = ImageCache.get("/7_ico.png");
        this.digitImages[8] = ImageCache.get("/8_ico.png");
        this.digitImages[9] = ImageCache.get("/9_ico.png");
        this.digitImages[10] = ImageCache.get("/dot_ico.png");

        // Load result background.
        Assets.background = ImageCache.get("/menu_bg.png");

        // Determine win / lose / tie text.
        if (Gameplay.getShotController().getShot().getScore() < Gameplay.getShotController().getShot().getMisses())
        {
            // getScore() is compared with getMisses(): a lower score loses, a higher one wins, and
            // an equal one ties.
            this.resultText = Game.texts.get(Settings.language, "TID_YOU_LOSE");
        }
        else if (Gameplay.getShotController().getShot().getScore() > Gameplay.getShotController().getShot().getMisses())
        {
            this.resultText = Game.texts.get(Settings.language, "TID_YOU_WIN");
        }
        else
        {
            this.resultText = Game.texts.get(Settings.language, "TID_TIE");
        }

        // Soft key icons.
        setSoftkeys(Assets.softkeyLeft,
                  Assets.softkeyRight,
                  Assets.menuIcon,
                  Assets.retryIcon);
    }

    /** Accumulates elapsed time. */
    public final void onTick(int totalTime) {
        this.elapsedTime += totalTime;
    }

    /** Draws both scores around the centre dot and the result message above. */
    public final void drawFrame() {

        int midX = Game.screenWidth / 2;
        int midY = Game.screenHeight / 2;
        int digitW = this.digitImages[0].getWidth();

        Painter.drawImageCentered(this.digitImages[10], midX, midY);
        // The score is drawn leftwards from the dot, ones digit nearest to it; e.g. 47 puts 7 at
        // midX - digitW and 4 at midX - 2 * digitW.
        int score;
        if (((score = Gameplay.getShotController().getShot().getScore()) >= 0) && (score <= 9))
        {
            Painter.drawImageCentered(this.digitImages[score], midX - digitW, midY);
        }
        else if (score >= 10 && score <= 99)
        {
            Painter.drawImageCentered(this.digitImages[score % 10], midX - digitW, midY);
            Painter.drawImageCentered(this.digitImages[score / 10], midX - 2 * digitW, midY);
        }
        else
        {
            // Three digits are used from 100 up; e.g. 253 gives 3, then 5 (253 / 10 % 10), then 2
            // (253 / 100), moving left.
            Painter.drawImageCentered(this.digitImages[score % 10], midX - digitW, midY);
            Painter.drawImageCentered(this.digitImages[score / 10 % 10], midX - 2 * digitW, midY);
            Painter.drawImageCentered(this.digitImages[score / 100], midX - 3 * digitW, midY);
        }

        int otherScore;
        // The second number reads rightwards from the dot, most significant digit first; e.g. 47
        // puts 4 at midX + digitW and 7 at midX + 2 * digitW.
        if (((otherScore = Gameplay.getShotController().getShot().getMisses()) >= 0) && (otherScore <= 9))
        {
            Painter.drawImageCentered(this.digitImages[otherScore], midX + digitW, midY);
        }
        else if (otherScore >= 10 && otherScore <= 99)
        {
            Painter.drawImageCentered(this.digitImages[otherScore / 10], midX + digitW, midY);
            Painter.drawImageCentered(this.digitImages[otherScore % 10], midX + 2 * digitW, midY);
        }
        else
        {
            Painter.drawImageCentered(this.digitImages[otherScore / 100], midX + digitW, midY);
            Painter.drawImageCentered(this.digitImages[otherScore / 10 % 10], midX + 2 * digitW, midY);
            Painter.drawImageCentered(this.digitImages[otherScore % 10], midX + 3 * digitW, midY);
        }

        // The message sits one digit height above the vertical centre.
        Text.draw(this.resultText, Game.screenWidth / 2, midY - this.digitImages[0].getHeight(), 17, 0);
    }

    /** Starts a new game. */
    public final boolean goBack() {
        // Unlike confirm, this opens the loading screen without setting Game.state.
        Screen.setCurrent(new LoadingScreen());
        return true;
    }

    /** Ends the game and opens the main menu. */
    public final boolean confirm() {
        // Game.state is set before the main menu opens, as AbortDialog also does before loading.
        Game.state = 3;
        Screen.setCurrent(new MainMenuScreen());
        return true;
    }

    public final boolean onFire() {
        return confirm();
    }
}
