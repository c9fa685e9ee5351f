package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.game.Gameplay;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.system.Assets;
import dormerix.system.Settings;
import dormerix.ui.ArrowButton;
import dormerix.ui.Component;
import dormerix.ui.Screen;

/*
  Scenario (pitch) selection screen.
*/
public final class ScenarioMenu extends MenuBase {

    /**
     * This is empty because the constructor computes all positions once.
     */
    public final void layout() { }

    /** Selected scenario index. */
    private int selectedIndex = 0;
    /**
     * This must hold 3 keys, matching the count used in nextScenario and in the label.
     */
    private String[] scenarioNames = { "TID_SCENARIO_1", "TID_SCENARIO_2", "TID_SCENARIO_3" };
    /** Position text (e.g. "1 / 3"). */
    private String label;
    /** Preview image of the selected pitch. */
    private ImageAsset boardImage;
    /** Creates the screen: preview image, arrow buttons and label text. */
    public ScenarioMenu() {
        // Background image.
        Assets.background = ImageCache.get("/menu_bg.png");

        // The menu always opens on the first scenario. A previously stored Gameplay.tableIndex is
        // not restored.
        this.selectedIndex = 0;

        // Soft key icons.
        setSoftkeys(Assets.softkeyLeft,
                  Assets.softkeyRight,
                  Assets.okIcon,
                  Assets.backIcon);

        // The name is 1-based, so index 0 loads "/boisko_1.png". refreshScenario loads it again.
        this.boardImage = ImageCache.get("/boisko_" + (this.selectedIndex + 1) + ".png");

        // Arrow navigation buttons.
        int arrowCenterY = Game.screenHeight / 2 - Assets.arrowRight.getHeight() / 2;
        // The margin uses integer division. For example, width 176 gives left x 17 and right x 159
        // - arrowWidth.
        int leftX = Game.screenWidth * 1 / 10;
        int rightX = Game.screenWidth - Game.screenWidth * 1 / 10 - Assets.arrowRight.getWidth();
        // onKey, onLeft and onRight look up ids 100 and 101, so all of them must change together.
        ArrowButton nextButton = new ArrowButton(rightX, arrowCenterY,
                Assets.arrowRight, Assets.arrowRightPressed, 101);
        nextButton.setListener(this);
        nextButton.setDirection(1.0f);
        addComponent(nextButton);

        ArrowButton prevButton = new ArrowButton(leftX, arrowCenterY,
                Assets.arrowLeft, Assets.arrowLeftPressed, 100);
        prevButton.setListener(this);
        prevButton.setDirection(-1.0f);
        addComponent(prevButton);

        // Generate menu text.
        refreshScenario();
    }

    /** Accumulates elapsed time. */
    public final void onTick(int direction) {
        // The parameter is added to the elapsed time whatever its name.
        this.elapsedTime += direction;
    }

    /** Draws the position text and the pitch preview. */
    public final void drawFrame() {

        int centerX = Game.screenWidth / 2;
        int centerY = Game.screenHeight / 2;

        int topY = 2 * Game.font.getHeight();

        Text.draw(this.label, centerX, topY, 3, 0);
        Painter.drawImage(this.boardImage, centerX, centerY, 3);
    }

    /** Returns to the main menu. */
    public final boolean goBack() {
        Screen.setCurrent(new MainMenuScreen());
        return true;
    }

    /** Stores the selected scenario and opens the colour selection. */
    public final boolean confirm() {
        // ColorMenu reads tableIndex to choose its preview images, so it must be set before that
        // screen opens.
        Gameplay.tableIndex = this.selectedIndex;
        Screen.setCurrent(new ColorMenu());
        return true;
    }

    /** Left arrow: previous scenario. */
    public final boolean onLeft() {
        // This only marks the button as pressed. The scenario changes when the release reaches
        // onKey as id 100.
        Component arrowItem = findComponent(100);
        if (arrowItem != null) {
            arrowItem.setPressed(true);
            return true;
        }
        return false;
    }

    /** Right arrow: next scenario. */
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
        // The scenario changes only on release. releaseButtons clears the pressed state that
        // onLeft and onRight set.
        if (!isPressed) {
            releaseButtons();
            if (keyCode == 100) {
                previousScenario();
                return true;
            }
            if (keyCode == 101) {
                nextScenario();
                return true;
            }
        }
        return false;
    }

    /** Advances to next scenario with wrap-around. */
    public final boolean nextScenario() {
        this.selectedIndex++;
        // The 3 must match scenarioNames, the label and the boisko image count.
        if (this.selectedIndex >= 3)
        {
            this.selectedIndex = 0;
        }
        refreshScenario();
        return true;
    }
    /** Goes to previous scenario with wrap-around. */
    public final boolean previousScenario() {
        this.selectedIndex--;
        if (this.selectedIndex < 0)
        {
            // This wraps index 0 back to 2, the last scenario.
            this.selectedIndex = 3 - 1;
        }
        refreshScenario();
        return true;
    }

    private void refreshScenario() {
        // The label is 1-based. For example, index 2 gives "3 / 3".
        this.label = Game.font.format("" + (this.selectedIndex + 1) + " / " + 3);
        String descriptionKey = scenarioNames[this.selectedIndex];
        String description = Game.texts.get(Settings.language, descriptionKey);
        // The name is 1-based. For example, index 2 loads "/boisko_3.png".
        this.boardImage = ImageCache.get("/boisko_" + (this.selectedIndex + 1) + ".png");
    }

    /**
     * The fire key confirms directly, just as the OK soft key does.
     */
    public final boolean onFire() {
        return confirm();
    }
}
