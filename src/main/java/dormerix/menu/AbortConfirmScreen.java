/*
 * Confirmation box opened from the pause menu before leaving a game. Back returns to a new
 * PauseMenu. Confirm clears the current screen, sets Game.state to 3, resets the game and opens
 * the main menu.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.Settings;
import dormerix.ui.Header;
import dormerix.ui.Screen;

public final class AbortConfirmScreen extends BoxMenu {

    public final boolean goBack() {
        Screen.setCurrent(new PauseMenu());
        return true;
    }

    public final boolean confirm() {
        Screen.setCurrent(null);
        Game.state = 3;
        Game.newGame();
        Game.showMainMenu();
        return true;
    }

    public AbortConfirmScreen() {
        // The box sits one fifty-eighth of the screen width further right than the margin; layout
        // runs before the header, message and softkeys are set.
        super(Layout.marginX + Game.screenWidth / 58, Layout.boxY, Game.screenWidth - 2 * Layout.marginX, Layout.boxHeight, false);
        layout();
        setHeader(new Header(Game.texts.get(Settings.language, "ABORT_GAME_HEADER")));
        setMessage(Game.texts.get(Settings.language, "TID_SURE_QUIT"));
        setSoftkeys(Assets.frameTop, Assets.frameBottom, Assets.frameLeft, Assets.frameRight);
    }
}
