/*
 * In-game overlay screen with id 1001 that draws only a blinking icon while the shot timer is
 * active and handles the left and right keys. Presses go to onLeft and onRight, and releasing the
 * right key opens a PauseMenu whose previous screen is this one. onKey forwards to the base class
 * but always reports the key as unhandled.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.engine.KeyEvent;
import dormerix.game.Gameplay;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.system.Assets;
import dormerix.ui.Screen;

public final class StartScreen extends Screen {
    private int frame;
    private ImageAsset icon;

	public final void drawBackground() {
	}

	public final void onTick(int dy) {
		elapsedTime += dy;
		frame += dy;
	}

	public final void drawFrame() {
		// the icon blinks while a shot is active
		if (Gameplay.getShotController().getShot().isTimerActive()) {
			// The icon is visible for 150 of every 300 frame units: frame 420 gives 120, so it
			// shows.
			if (frame % 300 < 150) {
				Painter.drawImage(icon, 3, 3, 20);
			}
		}
	}

	public final boolean confirm() {
		return false;
	}

	public final boolean goBack() {
        PauseMenu screen = new PauseMenu();
        screen.setPrevious(this);
        Screen.setCurrent(screen);
        return true;
	}
	
	public final boolean onEvent(KeyEvent event) {
	    // Every release clears pressed buttons first, and a released left key is left unhandled.
	    if (!event.pressed) {
            releaseButtons();
            if (event.keyCode == Game.keyLeft) {
                return false;
            }
            if (event.keyCode == Game.keyRight) {
                return goBack();
            }
            return false;
        }

        if (event.keyCode == Game.keyLeft) {
            return onLeft();
        }
        if (event.keyCode == Game.keyRight) {
            return onRight();
        }
        return false;
	}
	
	public final boolean onKey(int key, boolean pressed) {
        super.onKey(key, pressed);
        return false;
	}

	public StartScreen() {
		id = 1001;
		icon = ImageCache.get("/icon_1.png");
		setSoftkeys(null, null, Assets.startUp, Assets.startDown);
	}
}
