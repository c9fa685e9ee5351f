package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;
import dormerix.ui.Header;
import dormerix.ui.Screen;

public final class AbortConfirmScreen extends BoxMenu {

    public final boolean onCancel() {
        Screen.setScreen(new PauseMenu());
        return true;
    }

    public final boolean onOk() {
        Screen.setScreen(null);
        Game.state = 3;
        Game.newGame();
        Game.reset();
        return true;
    }

    public AbortConfirmScreen() {
        super(Layout.marginX + Game.screenWidth / 58, Layout.boxY, Game.screenWidth - 2 * Layout.marginX, Layout.boxHeight, false);
        layout();
        setHeader(new Header(Game.strings.get(OptionsScreen.textTable, "ABORT_GAME_HEADER")));
        setMessage(Game.strings.get(OptionsScreen.textTable, "TID_SURE_QUIT"));
        setImages(Assets.frameTop, Assets.frameBottom, Assets.frameLeft, Assets.frameRight);
    }
}
