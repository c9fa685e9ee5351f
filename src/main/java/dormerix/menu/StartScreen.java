package dormerix.menu;

import dormerix.core.Event;
import dormerix.core.Game;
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
		scrollOffset += dy;
		frame += dy;
	}

	public final void draw() {
		// the icon blinks while a shot is active
		if (Gameplay.getShotController().getShot().isActive()) {
			if (frame % 300 < 150) {
				Painter.drawImage(icon, 3, 3, 20);
			}
		}
	}

	public final boolean onOk() {
		return false;
	}

	public final boolean onCancel() {
        PauseMenu screen = new PauseMenu();
        screen.setPrevious(this);
        Screen.setScreen(screen);
        return true;
	}
	
	public final boolean onEvent(Event event) {
	    if (!event.pressed) {
            resetKeys();
            if (event.code == Game.keyLeft) {
                return false;
            }
            if (event.code == Game.keyRight) {
                return onCancel();
            }
            return false;
        }

        if (event.code == Game.keyLeft) {
            return onLeft();
        }
        if (event.code == Game.keyRight) {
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
		setImages(null, null, Assets.startUp, Assets.startDown);
	}
}
