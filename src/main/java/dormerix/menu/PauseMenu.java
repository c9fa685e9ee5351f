package dormerix.menu;

import dormerix.config.Settings;
import dormerix.core.Game;
import dormerix.game.Gameplay;
import dormerix.sprite.ImageCache;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Screen;

public final class PauseMenu extends MenuScreen {


    public final void onItemSelected(int index) {
        switch (index) {
            case 0:
                Settings.pauseActive = false;
                Game.newGame();
                Screen.setScreen(Gameplay.gameCanvas);
                break;
            case 1:
                Screen.setScreen(new AbortDialog());
                break;
            case 2:
                Screen.setScreen(new OptionsScreen());
                break;
            case 3:
                Screen.setScreen(new AbortConfirmScreen());
                break;
        }
    }

    public final boolean onOk() {
        onItemSelected(selectedItem);
        return true;
    }

    public final boolean onCancel() {
        return false;
    }

    public PauseMenu() {
        ImageCache.clear();
        Assets.background = ImageCache.get("/menu_bg.png");
        Settings.pauseActive = true;
        addItem(Game.strings.get(OptionsScreen.textTable, "TID_RESUME"));
        addItem(Game.strings.get(OptionsScreen.textTable, "TID_RESTART"));
        addItem(Game.strings.get(OptionsScreen.textTable, "TID_OPTIONS"));
        addItem(Game.strings.get(OptionsScreen.textTable, "TID_EXIT"));
        arrange();
        setImages(Assets.frameTop, Assets.frameBottom, null, null);
    }
}
