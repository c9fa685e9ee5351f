/*
 * In-game pause menu. Creating it sets Viewport.paused and reloads the menu background after
 * clearing the image cache. Items are chosen by their index in the order added, either through
 * confirm or through a released item key.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.game.Gameplay;
import dormerix.sprite.ImageCache;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.system.Settings;
import dormerix.ui.Screen;
import dormerix.view.Viewport;

public final class PauseMenu extends MenuScreen {


    /**
     * Index 0 clears the pause flag, calls Game.newGame and returns to Gameplay.gameCanvas. Index
     * 1 opens an AbortDialog, 2 the options screen and 3 the abort confirmation. Any other index
     * does nothing.
     */
    public final void onItemSelected(int index) {
        switch (index) {
            case 0:
                Viewport.paused = false;
                Game.newGame();
                Screen.setCurrent(Gameplay.gameCanvas);
                break;
            case 1:
                Screen.setCurrent(new AbortDialog());
                break;
            case 2:
                Screen.setCurrent(new OptionsScreen());
                break;
            case 3:
                Screen.setCurrent(new AbortConfirmScreen());
                break;
        }
    }

    public final boolean confirm() {
        onItemSelected(currentItem);
        return true;
    }

    /**
     * Back is not handled here, so the menu is left only through one of its items.
     */
    public final boolean goBack() {
        return false;
    }

    public PauseMenu() {
        ImageCache.clear();
        Assets.background = ImageCache.get("/menu_bg.png");
        Viewport.paused = true;
        addItem(Game.texts.get(Settings.language, "TID_RESUME"));
        addItem(Game.texts.get(Settings.language, "TID_RESTART"));
        addItem(Game.texts.get(Settings.language, "TID_OPTIONS"));
        addItem(Game.texts.get(Settings.language, "TID_EXIT"));
        arrange();
        setSoftkeys(Assets.frameTop, Assets.frameBottom, null, null);
    }
}
