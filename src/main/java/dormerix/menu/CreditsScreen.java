/*
 * Scrollable credits box built from localised texts: the title, version and credits body are
 * joined into one message, with a (char) 0xff separator before each and two before the body. Back
 * returns to the previous screen, and confirm is left unhandled.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.system.Assets;
import dormerix.system.Layout;
import dormerix.system.Settings;
import dormerix.ui.Header;
import dormerix.ui.Screen;

public final class CreditsScreen extends BoxMenu   {
	
	public final boolean goBack() {
		Screen.setCurrent(getPreviousScreen());
		return true;
	}
	
	public final boolean confirm() {
		return false;
	}
	
	public CreditsScreen() {
		super(Layout.marginX, Layout.boxY, Game.screenWidth - 2 * Layout.marginX, Layout.boxHeight, true);
		useBackdrop = false;
		layout(); 
		setHeader(new Header(Game.texts.get(Settings.language, "ID_CREDITS")));
		String tmp = "";
		tmp += (char) 0xff;
		tmp += Game.texts.get(Settings.language, "TID_GAME_TITLE");
		tmp += (char) 0xff;
		tmp += Game.texts.get(Settings.language, "TID_GAME_VERSION");
		tmp += (char) 0xff;
		tmp += (char) 0xff;
		tmp += Game.texts.get(Settings.language, "TID_CREDITS_TEXT");
		setMessage(tmp);
		setSoftkeys(null, null, Assets.scrollUp, Assets.scrollDown);	
	}
}
