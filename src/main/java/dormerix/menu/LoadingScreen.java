/*
 * Counts one progress step per tick and, while drawing, triggers loader work at fixed progress
 * values. The image cache is cleared and the loader initialized at 3, loading steps run at 5, 6, 8
 * and 10, and the game starts at 50, which sets Game.state to 4 and marks the screen finished. The
 * bar fills across the screen width as progress goes from 0 to 50.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.system.Assets;
import dormerix.system.Settings;

public final class LoadingScreen extends MenuBase {

    public final void onShow() {
    }

	public final void onTick(int dt) {
		progress++;
	}
	
	public final void drawFrame() {
		
		// A 30-pixel band sits half a top-frame height above the bottom. Two 4-pixel strips, (30 -
		// 22) / 2, edge it, and the 22-pixel fill runs between them.
		int iy = Game.screenHeight - Assets.frameTop.getHeight() / 2 - barHeight;
		Painter.setColor(barColor);
		Painter.fillRect(0, iy, Game.screenWidth, (barHeight - fillHeight)  / 2);
		Painter.fillRect(0, iy + barHeight - (barHeight - fillHeight)  / 2, Game.screenWidth, (barHeight - fillHeight)  / 2);
		Painter.setColor(fillColor);
		iy += (barHeight - fillHeight) / 2;
		// Fill width grows linearly: progress 25 on a screen 240 wide fills 120 pixels.
		Painter.fillRect(0, iy, progress * Game.screenWidth / 50, fillHeight);
		
		Text.draw(message, Game.screenWidth / 2, iy + fillHeight / 2, 
				3, 0);
		
		// These steps run from drawFrame and match exact values, so each one fires only if a frame
		// is drawn while progress holds that value.
		if (progress == 3) {
	    	ImageCache.clear();
	    	Game.loader.initialize();
	    }
	    
	    if (progress == 5) {
	        Game.loader.stepLoading();
	    }
	    if (progress == 6) {
	        Game.loader.stepLoading();
	    }
	    if (progress == 8) {
	        Game.loader.stepLoading();
	    }
	    if (progress == 10) {
	        Game.loader.stepLoading();
	    }
	    
	    // Runs on every frame drawn once progress has reached 50.
	    if (progress >=50)  {
	    	Game.loader.startGame();
	    	Game.state = 4;
	    	finished = true;
	    }
	}

	private int barColor;
	private int barHeight;
	private int fillColor;
	private int fillHeight;
	private int progress;
	private int unused;
	private String message;
	
	public LoadingScreen() {
		barColor = 0xCCCCCC;
		barHeight = 30;
		fillColor = 0xCCCCCC;
		fillHeight = 22;
		progress = 0;	
		useBackdrop = false;	
		// The loader is released before loading restarts from progress 0.
		Game.loader.release();
		this.progress = 0;
		message = Game.texts.get(Settings.language, "TID_LOADING"); 
	}
}
