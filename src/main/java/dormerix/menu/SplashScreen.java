/*
 * Paints a centred image and a loading label, calls Game.tick on every drawn frame and shows the
 * main menu on the second frame. Once onTick has counted more than 3000 elapsed units, it clears
 * the current screen, starts a new game and shows the main menu. It also initializes the loader
 * outside trial mode and, for a free trial, activates the demo time and game limits.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.system.Application;
import dormerix.system.GameApplication;
import dormerix.system.Settings;
import dormerix.ui.Screen;

public final class SplashScreen extends Screen {
	
	private ImageAsset image;
	
	/** Milliseconds the splash has been shown. */
	private int elapsed;
	private int frames;
	
	public final void onTick(final int dt) {
		elapsed += dt;
		if (elapsed > 3000) {
			Screen.setCurrent(null);
			Game.newGame();
			Game.showMainMenu();
			if (!((GameApplication)Application.instance).trialMode) {
				Game.loader.initialize();
			}
			if (Game.freeTrial) {
				// A limit still at -1 is read from preferences, and it becomes active only if the
				// stored value is not -1. A limit that was already set is simply activated. The
				// time limit is multiplied by 1000, so a stored 30 becomes 30000.
				if (Game.demoTimeLimit == -1)  {
					Game.demoTimeLimit = Application.getPreferences().getInt("DemoTimeLimit", -1);
					if (Game.demoTimeLimit != -1) {
						Game.demoTimeActive = true;
						Game.demoTimeLimit *= 1000;
					}
				} else {
					Game.demoTimeActive = true;
				} 
				
				if (Game.demoGameLimit == -1) {
					Game.demoGameLimit = Application.getPreferences().getInt("DemoGameLimit", -1);
					if (Game.demoGameLimit != -1) {
						Game.demoGameActive = true;
					}
				} else {
					Game.demoGameActive = true;
				}
			}
		}
	}

	public final void drawFrame() {
		Painter.setColor(0x000000);
		Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		if (image != null) {
			Painter.drawImage(image, Game.screenWidth / 2, Game.screenHeight / 2,
				3);
		}
		int fontH = Game.font.getHeight();
		// The label's top sits one and a half font heights above the bottom edge.
		int iy = Game.screenHeight - fontH - fontH / 2;
		Text.draw(Game.texts.get(Settings.language, "TID_LOADING"), Game.screenWidth / 2, iy, 
			17, 0);
		Game.tick();
		
		if (Game.freeTrial) {
			Painter.setColor(-1);
			Painter.fillRect(0, Game.screenHeight / 2, Game.screenWidth, fontH);
			Text.draw(Game.texts.get(Settings.language, "ID_FREE_TRIAL"), Game.screenWidth / 2, Game.screenHeight / 2,
					17, 0);
		}
		
		frames++;
		
		// The main menu is first shown on the second drawn frame, before the 3000 timeout shows it
		// again.
		if (frames == 2) {
			Game.showMainMenu();
		}
	}
	
	public final void drawBackground() {}

	public SplashScreen() {
		image = null;
		image = ImageCache.get("/splash.png");
		elapsed = 0;
	}	
}
