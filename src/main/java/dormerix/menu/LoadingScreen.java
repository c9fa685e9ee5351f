package dormerix.menu;

import dormerix.core.Event;
import dormerix.core.Game;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;

public final class LoadingScreen extends MenuBase {

    public final void onShow() {
    }

	public final void onTick(int dt) {
		progress++;
	}
	
	public final void draw() {
		
		int iy = Game.screenHeight - Assets.frameTop.getHeight() / 2 - barHeight;
		Painter.setColor(barColor);
		Painter.fillRect(0, iy, Game.screenWidth, (barHeight - fillHeight)  / 2);
		Painter.fillRect(0, iy + barHeight - (barHeight - fillHeight)  / 2, Game.screenWidth, (barHeight - fillHeight)  / 2);
		Painter.setColor(fillColor);
		iy += (barHeight - fillHeight) / 2;
		Painter.fillRect(0, iy, progress * Game.screenWidth / 50, fillHeight);
		
		Event.drawText(message, Game.screenWidth / 2, iy + fillHeight / 2, 
				3, 0);
		
		if (progress == 3) {
	    	ImageCache.clear();
	    	Game.loadingBar.begin();
	    }
	    
	    if (progress == 5) {
	        Game.loadingBar.advance();
	    }
	    if (progress == 6) {
	        Game.loadingBar.advance();
	    }
	    if (progress == 8) {
	        Game.loadingBar.advance();
	    }
	    if (progress == 10) {
	        Game.loadingBar.advance();
	    }
	    
	    if (progress >=50)  {
	    	Game.loadingBar.finish();
	    	Game.state = 4;
	    	done = true;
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
		Game.loader.prepare();
		this.progress = 0;
		message = Game.strings.get(OptionsScreen.textTable,"TID_LOADING"); 
	}
}
