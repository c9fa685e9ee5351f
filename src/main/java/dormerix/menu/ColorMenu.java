package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.game.Gameplay;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.system.Assets;
import dormerix.ui.ArrowButton;
import dormerix.ui.Component;
import dormerix.ui.Screen;

/*
  Colour selection screen.
*/
public final class ColorMenu extends MenuBase {

    /**
     * This is empty because the constructor computes all positions once.
     */
    public final void layout() { }

    /** Selected colour index.  */
    private int selectedIndex = 0;

    /** Position text (e.g. "1 / 4"). */
    private String colorLabel;
    /** Preview image of the selected colour. */
    private ImageAsset colorImage;
    /** Creates the screen: arrow buttons, label text and preview image. */
    public ColorMenu() {
        String[] colorNames = { "TID_BLUE", "TID_RED", "TID_GREEN", "TID_YELLOW" };
        // Background image.
        Assets.background = ImageCache.get("/menu_bg.png");

        // The menu always opens on the first colour. A previously stored Gameplay.colorIndex is
        // not restored.
        this.selectedIndex = 0;

        // Soft key icons.
        setSoftkeys(Assets.softkeyLeft,
                  Assets.softkeyRight,
                  Assets.okIcon,
                  Assets.backIcon);

        // Arrow navigation buttons.
        int arrowY = Game.screenHeight / 2 - Assets.arrowRight.getHeight() / 2;
        // The left arrow sits 10% of the width in from the left edge. The right arrow sits the
        // same margin in from the right, minus its own width. For example, width 240 gives left x
        // 24 and right x 216 - arrowWidth.
        int midX = Game.screenWidth * 1 / 10;
        int rightX = Game.screenWidth - Game.screenWidth * 1 / 10 - Assets.arrowRight.getWidth();
        // onKey, onLeft and onRight look up ids 100 and 101, so all of them must change together.
        ArrowButton nextButton = new ArrowButton(rightX, arrowY,
                Assets.arrowRight, Assets.arrowRightPressed, 101);
        nextButton.setListener(this);
        nextButton.setDirection(1.0f);
        addComponent(nextButton);

        ArrowButton prevButton = new ArrowButton(midX, arrowY,
                Assets.arrowLeft, Assets.arrowLeftPressed, 100);
        prevButton.setListener(this);
        prevButton.setDirection(-1.0f);
        addComponent(prevButton);

        // Generate menu text.
        refreshColor();
    }

    /** Accumulates elapsed time. */
    public final void onTick(int direction) {
        // The parameter is added to the elapsed time whatever its name.
        this.elapsedTime += direction;
    }

    /** Draws the position text and the colour preview. */
    public final void drawFrame() {
        int midX = Game.screenWidth / 2;
        int topY = 2 * Game.font.getHeight();

        Text.draw(this.colorLabel, midX, topY, 3, 0);
        Painter.drawImage(this.colorImage, Game.screenWidth / 2, Game.screenHeight / 2, 3);
    }

    /** Returns to the scenario selection menu. */
    public final boolean goBack() {
        Screen.setCurrent(new ScenarioMenu());
        return true;
    }

    /** Stores the selected colour and opens the options menu. */
    public final boolean confirm() {
        // The colour is stored only here. goBack leaves Gameplay.colorIndex unchanged.
        Gameplay.colorIndex = this.selectedIndex;
        Screen.setCurrent(new OptionsMenu());
        return true;
    }

    /** Left arrow: previous colour. */
    public final boolean onLeft() {
        // This only marks the button as pressed. The colour changes when the release reaches onKey
        // as id 100.
        Component arrowItem = findComponent(100);
        if (arrowItem != null) {
            arrowItem.setPressed(true);
            return true;
        }
        return false;
    }

    /** Right arrow: next colour. */
    public final boolean onRight() {
        Component arrowItem = findComponent(101);
        if (arrowItem != null) {
            arrowItem.setPressed(true);
            return true;
        }
        return false;
    }

    /** Arrow buttons: 100 = previous, 101 = next; other events go to the base class first. */
    public final boolean onKey(int keyCode, boolean isPressed) {
        // The base class gets the event first. If it consumes the event, the arrows do nothing.
        if (super.onKey(keyCode, isPressed)) {
            return true;
        }
        // The colour changes only on release. releaseButtons clears the pressed state that onLeft
        // and onRight set.
        if (!isPressed) {
            releaseButtons();
            if (keyCode == 100) {
                previousColor();
                return true;
            }
            if (keyCode == 101) {
                nextColor();
                return true;
            }
        }
        return false;
    }

    /** Advances to next colour with wrap-around. */
    public final boolean nextColor() {
        this.selectedIndex++;
        // The 4 must match the colour count in refreshColor's label and in the image files.
        if (this.selectedIndex >= 4)
        {
            this.selectedIndex = 0;
        }
        refreshColor();
        return true;
    }

    /** Goes to previous colour with wrap-around. */
    public final boolean previousColor() {
        this.selectedIndex--;
        if (this.selectedIndex < 0)
        {
            // This wraps index 0 back to 3, the last colour.
            this.selectedIndex = 4 - 1;
        }
        refreshColor();
        return true;
    }

    private void refreshColor() {
        // The label is 1-based. For example, index 1 gives "2 / 4".
        this.colorLabel = Game.font.format("" + (this.selectedIndex + 1) + " / " + 4);
        // Both parts of the name are 1-based. For example, tableIndex 0 and index 2 load
        // "/color_1_3.png". ScenarioMenu.confirm must set tableIndex before this screen opens.
        this.colorImage = ImageCache.get("/color_" + (Gameplay.tableIndex + 1) + "_" + (this.selectedIndex + 1) + ".png");
        setSoftkeys(Assets.softkeyLeft,
                Assets.softkeyRight,
                Assets.okIcon,
                Assets.backIcon);
    }

    /**
     * The fire key confirms directly, just as the OK soft key does.
     */
    public final boolean onFire() {
        return confirm();
    }
}
