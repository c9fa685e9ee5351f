package dormerix.menu;

import dormerix.core.Game;
import dormerix.sprite.ImageCache;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Header;
import dormerix.ui.Screen;

public final class MainMenuScreen extends MenuScreen {

	public final void drawBackground() {
        super.drawBackground();
    }

	public final void onItemSelected(int id) {
        if (id == 0) {
            Screen.setScreen(new ScenarioMenu());
            return;
        }
        if (id == optionsItem) {
            Screen.setScreen(new OptionsScreen());
            return;
        }
        if (id == exitItem) {
            Screen.setScreen(new QuitConfirmScreen());
            return;
        }
    }

	public final boolean onOk() {
        onItemSelected(selectedItem);
        return true;
    }

	public final boolean onCancel() {
        return false;
    }

    private int playItem = 0;
    private int optionsItem = 1;
    private int exitItem = 2;

    public MainMenuScreen() {
        ImageCache.clear();
        showBackground = true;
        showTitle = true;
        Assets.background = ImageCache.get("/menu_bg.png");
        addItem(Game.strings.get(OptionsScreen.textTable, "TID_PLAY"));
        addItem(Game.strings.get(OptionsScreen.textTable, "TID_OPTIONS"));
        addItem(Game.strings.get(OptionsScreen.textTable, "TID_EXIT"));
        arrange();
        setImages(Assets.frameTop, Assets.frameBottom, null, null);
        setHeader(new Header(
            Game.strings.get(OptionsScreen.textTable, "ID_MAIN_MENU")));
    }
}
