/*
 * Base for list menus. It paints the shared background image, or a black fill when the background
 * is off or not loaded, plus an optional title overlay. It also turns released item keys into
 * onItemSelected calls, which subclasses override.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.sprite.Painter;
import dormerix.system.Assets;
import dormerix.ui.ScreenBase;

public class MenuScreen extends ScreenBase {
	
	protected boolean showTitle = false;
	protected boolean showBackground = true;
	
	public void drawBackground() {
		if (showBackground && Assets.background != null) {
			Painter.drawImage(Assets.background, 0, 0, 20);
		} else {
			Painter.setColor(0x000000);
			Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		}
        if (showTitle && Assets.overlay != null) {
        	Painter.drawImage(Assets.overlay, Game.screenWidth / 2, 0,
                      17);
        }
    }
	
	/**
	 * Presses always go to the base class, and only a release can select an item: releasing key
	 * 1002 selects item 2.
	 */
	public boolean onKey(int key, boolean pressed) {
		if (pressed) {
			return super.onKey(key, pressed);
		}
		
		// menu item keys are numbered from 1000
		if (key >= 1000) {
			onItemSelected(key - 1000);
			return true;
		}
		
		return super.onKey(key, pressed);
	}
	
    public void onItemSelected(int id) {
    }
}
