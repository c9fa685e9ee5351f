package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.Settings;
import dormerix.ui.Header;
import dormerix.ui.Screen;

/*
  "Abort game" dialog: asks whether to restart.
*/
public final class AbortDialog extends BoxMenu {

    /**
     * Creates the dialog box, adds header, message text and Yes/No soft keys.
     */
    public AbortDialog() {
        // The box spans the screen width minus a margin on each side. For example, width 240 and
        // margin 10 give a 220-wide box at x 10.
        super(Layout.marginX, Layout.boxY,
              Game.screenWidth - 2 * Layout.marginX,
              Layout.boxHeight, false);

        layout();

        // Add the header.
        setHeader(new Header(Game.texts.get(Settings.language, "ABORT_GAME_HEADER")));

        // Add the question.
        setMessage(Game.texts.get(Settings.language, "TID_SURE_RESTART"));

        // Yes / No soft keys.
        setSoftkeys(Assets.softkeyLeft,
                  Assets.softkeyRight,
                  Assets.yesIcon,
                  Assets.noIcon);
    }

    /** Returns to the pause menu. */
    public final boolean goBack() {
        // A new PauseMenu is built on each call; no earlier instance is kept.
        Screen.setCurrent(new PauseMenu());
        return true;
    }

    /** Leaves the current game and opens the loading screen. */
    public final boolean confirm() {
        // The current screen is cleared before the state change, so no screen is current while the
        // LoadingScreen is built.
        Screen.setCurrent((Screen)null);
        // This is the same state value that ResultMenu.confirm sets before it leaves a game.
        Game.state = 3;
        Screen.setCurrent(new LoadingScreen());
        return true;
    }
}
