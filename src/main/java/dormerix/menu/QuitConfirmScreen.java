package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;
import dormerix.ui.Header;
import dormerix.ui.Screen;

public final class QuitConfirmScreen extends BoxMenu {
	
    public final boolean onCancel() {
        Screen.setScreen(new MainMenuScreen());
        return true;
    }

    public final boolean onOk() {
        Game.quit();
        return true;
    }

    public QuitConfirmScreen() {
        super(Layout.marginX + Game.screenWidth / 58, Layout.boxY, Game.screenWidth - 2 * Layout.marginX, Layout.boxHeight, false);
        layout();
        setHeader(new Header(Game.strings.get(OptionsScreen.textTable, "ID_QUIT")));
        setMessage(Game.strings.get(OptionsScreen.textTable, "TID_SURE_EXIT"));
        setImages(Assets.frameTop, Assets.frameBottom, Assets.frameLeft, Assets.frameRight);
    }
}
