package dormerix.menu;

import dormerix.core.GameApp;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.Settings;
import dormerix.ui.Label;
import dormerix.ui.Screen;

/*
  "Abort game" dialog: asks whether to restart.
*/
public final class AbortDialog extends BoxMenu {

    /**
     * Creates the dialog box, adds header, message text and Yes/No soft keys.
     */
    public AbortDialog() {
        super(Layout.boxX, Layout.boxY,
              GameApp.screenWidth - 2 * Layout.boxX,
              Layout.boxHeight, false);

        layout();

        // Add the header.
        addComponent(new Label(GameApp.texts.get(Settings.language, "ABORT_GAME_HEADER")));

        // Add the question.
        addText(GameApp.texts.get(Settings.language, "TID_SURE_RESTART"));

        // Yes / No soft keys.
        setSoftkeys(Assets.softkeyLeft,
                  Assets.softkeyRight,
                  Assets.yesIcon,
                  Assets.noIcon);
    }

    /** Returns to the pause menu. */
    public final boolean goBack() {
        Screen.setCurrent(new PauseMenu());
        return true;
    }

    /** Leaves the current game and opens the loading screen. */
    public final boolean confirm() {
        Screen.setCurrent((Screen)null);
        GameApp.state = 3;
        Screen.setCurrent(new LoadingScreen());
        return true;
    }
}
