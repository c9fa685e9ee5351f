package dormerix.menu;

import dormerix.core.Game;
import dormerix.game.Gameplay;
import dormerix.system.Assets;
import dormerix.system.Settings;
import dormerix.ui.Screen;

/*
  New game options menu. Item 0 starts the game, the other items cycle their option.
*/
public final class OptionsMenu extends MenuScreen {

    /** Index offsets into the menu item list. */
    private static int ACTION_PLAY = 0;
    /**
     * These offsets must match the addItem order in refreshLabels.
     */
    private static int ACTION_DIFFICULTY = 1;
    private static int ACTION_ROWS = 2;
    private static int ACTION_GOALS = 3;
    private static int ACTION_TIME = 4;

    // "Difficulty" option labels.
    private static String[] DIFFICULTY_LABELS = {
        "TID_EASY", "TID_NORMAL", "TID_HARD", "TID_HARDEST"
    };

    private static String[] ROW_LABELS = {"TID_ROWS_3", "TID_ROWS_4"};

    private static String[] GOAL_LABELS = {
        "TID_GOALS_3", "TID_GOALS_5", "TID_GOALS_8", "TID_GOALS_12", "TID_GOALS_UNLIMIT"
    };

    private static String[] TIME_LABELS = {
        "TID_TIME_2", "TID_TIME_4", "TID_TIME_6", "TID_TIME_10", "TID_TIME_UNLIMIT"
    };

    public OptionsMenu() {
        showBackground = true;

        // Menu title lookup.
        Game.texts.get(Settings.language, "TID_MAIN_MENU_OPTIONS");

        // Add the menu actions.
        refreshLabels();


        // Soft key icons.
        setSoftkeys(Assets.softkeyLeft, Assets.softkeyRight, Assets.okIcon, Assets.backIcon);
    }

    /** Re-adds all menu items with current option labels. */
    private void refreshLabels() {
        // The items are rebuilt from scratch so each label follows its current Gameplay index.
        clearItems();
        addItem(Game.texts.get(Settings.language, "TID_PLAY"));

        // Each Gameplay index must stay below its label array's length, or this lookup throws.
        addItem(Game.texts.get(Settings.language, DIFFICULTY_LABELS[Gameplay.difficultyIndex]));
        addItem(Game.texts.get(Settings.language, ROW_LABELS[Gameplay.rowsIndex]));
        addItem(Game.texts.get(Settings.language, GOAL_LABELS[Gameplay.goalsIndex]));
        addItem(Game.texts.get(Settings.language, TIME_LABELS[Gameplay.timeIndex]));
    }

    /**
     * Handle menu item selection.
     * Starts game for item 0; cycles options for items 1-4.
     */
    public final void onItemSelected(int index) {
        // The literal 0 is the same as ACTION_PLAY.
        if (index == 0) {
            Screen.setCurrent(new LoadingScreen());
            return;
        }
        if (index == ACTION_DIFFICULTY) {
            // The pre-increment and modulo wrap the value. For example, difficulty 3 becomes 4 % 4
            // = 0, and goals 4 becomes 0.
            Gameplay.difficultyIndex = ++Gameplay.difficultyIndex % DIFFICULTY_LABELS.length;
        } else if (index == ACTION_ROWS) {
            // With two labels, this toggles rows between 0 and 1.
            Gameplay.rowsIndex = ++Gameplay.rowsIndex % ROW_LABELS.length;
        } else if (index == ACTION_GOALS) {
            Gameplay.goalsIndex = ++Gameplay.goalsIndex % GOAL_LABELS.length;
        } else if (index == ACTION_TIME) {
            Gameplay.timeIndex = ++Gameplay.timeIndex % TIME_LABELS.length;
        }
        refreshLabels();
    }

    /** Returns to the colour selection. */
    public final boolean goBack() {
        Screen.setCurrent(new ColorMenu());
        return true;
    }

    public final boolean confirm() {
        onItemSelected(currentItem);
        return true;
    }

    /**
     * Presses go to the base class. Every release is taken as item keyCode - 1000, so 1002 cycles
     * rows. A code outside 1000..1004 changes nothing beyond rebuilding the labels.
     */
    public final boolean onKey(int keyCode, boolean isPressed) {
        if (isPressed) {
            return super.onKey(keyCode, isPressed);
        }
        onItemSelected(keyCode - 1000);
        return true;
    }
}
