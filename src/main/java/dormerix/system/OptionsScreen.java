/*
 * Lists Help and Credits and opens the chosen screen. Back returns to a new PauseMenu during a
 * match (state 4), or else to a new main menu.
 */
package dormerix.system;

import dormerix.core.Game;
import dormerix.menu.CreditsScreen;
import dormerix.menu.HelpScreen;
import dormerix.menu.MainMenuScreen;
import dormerix.menu.MenuScreen;
import dormerix.menu.PauseMenu;
import dormerix.ui.Header;
import dormerix.ui.Screen;

/*
 * The options list: Help and Credits. Back returns to the pause menu during a match, else to the main menu.
 */
public final class OptionsScreen extends MenuScreen {

    /**
     * The order of items sets the indexes: 0 opens Help and any other index opens Credits.
     */
    public OptionsScreen() {
        addItem(Game.texts.get(Settings.language, "TID_HELP"));
        addItem(Game.texts.get(Settings.language, "TID_CREDITS"));
        arrange();
        setSoftkeys(Assets.softkeyLeft, Assets.softkeyRight, Assets.okIcon, Assets.backIcon);
        setHeader(new Header(Game.texts.get(Settings.language, "TID_OPTIONS")));
    }

    public void onItemSelected(int index) {
        if (index == 0) {
            Screen.setCurrent(new HelpScreen());
        } else {
            CreditsScreen credits = new CreditsScreen();
            // Only Credits is given this screen as its previous one.
            credits.setPrevious(this);
            Screen.setCurrent(credits);
        }
    }

    /**
     * Acts on the item that up, down or a touch last selected, and reports the key as handled.
     */
    public boolean confirm() {
        onItemSelected(currentItem);
        return true;
    }

    public boolean goBack() {
        if (Game.state == 4) {
            Screen.setCurrent(new PauseMenu());
        } else {
            Screen.setCurrent(new MainMenuScreen());
        }
        return true;
    }
}
