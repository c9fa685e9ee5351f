/*
 * Main menu with play, options and exit entries whose indices 0, 1 and 2 follow the order they are
 * added. A selection opens the scenario menu, an options screen or the quit confirmation. It comes
 * either from confirm on the current item or from a released key 1000 plus the index, routed
 * through MenuScreen.onKey. Back is not handled.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.sprite.ImageCache;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.system.Settings;
import dormerix.ui.Header;
import dormerix.ui.Screen;

public final class MainMenuScreen extends MenuScreen {

	public final void drawBackground() {
        super.drawBackground();
    }

	/**
	 * Any id other than these three does nothing.
	 */
	public final void onItemSelected(int id) {
        if (id == 0) {
            Screen.setCurrent(new ScenarioMenu());
            return;
        }
        if (id == optionsItem) {
            Screen.setCurrent(new OptionsScreen());
            return;
        }
        if (id == exitItem) {
            Screen.setCurrent(new QuitConfirmScreen());
            return;
        }
    }

	public final boolean confirm() {
        onItemSelected(currentItem);
        return true;
    }

	public final boolean goBack() {
        return false;
    }

    private int playItem = 0;
    private int optionsItem = 1;
    private int exitItem = 2;

    public MainMenuScreen() {
        // The image cache is cleared before the menu background is loaded into the shared
        // Assets.background.
        ImageCache.clear();
        showBackground = true;
        showTitle = true;
        Assets.background = ImageCache.get("/menu_bg.png");
        addItem(Game.texts.get(Settings.language, "TID_PLAY"));
        addItem(Game.texts.get(Settings.language, "TID_OPTIONS"));
        addItem(Game.texts.get(Settings.language, "TID_EXIT"));
        arrange();
        setSoftkeys(Assets.frameTop, Assets.frameBottom, null, null);
        setHeader(new Header(
            Game.texts.get(Settings.language, "ID_MAIN_MENU")));
    }
}
