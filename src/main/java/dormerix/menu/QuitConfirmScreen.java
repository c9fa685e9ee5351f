/*
 * Exit confirmation box for the main menu, using the same box position and four frame softkeys as
 * the abort confirmation. Back builds a fresh MainMenuScreen, and confirm calls Game.quit.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.Settings;
import dormerix.ui.Header;
import dormerix.ui.Screen;

public final class QuitConfirmScreen extends BoxMenu {
	
    public final boolean goBack() {
        Screen.setCurrent(new MainMenuScreen());
        return true;
    }

    public final boolean confirm() {
        Game.quit();
        return true;
    }

    public QuitConfirmScreen() {
        super(Layout.marginX + Game.screenWidth / 58, Layout.boxY, Game.screenWidth - 2 * Layout.marginX, Layout.boxHeight, false);
        layout();
        setHeader(new Header(Game.texts.get(Settings.language, "ID_QUIT")));
        setMessage(Game.texts.get(Settings.language, "TID_SURE_EXIT"));
        setSoftkeys(Assets.frameTop, Assets.frameBottom, Assets.frameLeft, Assets.frameRight);
    }
}
