package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;
import dormerix.ui.Header;
import dormerix.ui.Screen;

public final class CreditsScreen extends BoxMenu   {
	
	public final boolean onCancel() {
		Screen.setScreen(getPreviousScreen());
		return true;
	}
	
	public final boolean onOk() {
		return false;
	}
	
	public CreditsScreen() {
		super(Layout.marginX, Layout.boxY, Game.screenWidth - 2 * Layout.marginX, Layout.boxHeight, true);
		useBackdrop = false;
		layout(); 
		setHeader(new Header(Game.strings.get(OptionsScreen.textTable,"ID_CREDITS")));
		String tmp = "";
		tmp += (char) 0xff;
		tmp += Game.strings.get(OptionsScreen.textTable,"TID_GAME_TITLE");
		tmp += (char) 0xff;
		tmp += Game.strings.get(OptionsScreen.textTable,"TID_GAME_VERSION");
		tmp += (char) 0xff;
		tmp += (char) 0xff;
		tmp += Game.strings.get(OptionsScreen.textTable,"TID_CREDITS_TEXT");
		setMessage(tmp);
		setImages(null, null, Assets.scrollUp, Assets.scrollDown);	
	}
}
