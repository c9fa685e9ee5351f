package dormerix.menu;

import dormerix.core.Game;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.engine.KeyEvent;
import dormerix.engine.TouchEvent;
import dormerix.ui.Screen;

/* Logo splash screen. */
public final class SplashScreen2 extends Screen {

    /** Images for each frame of the splash screen. */
    private ImageAsset[] frames = new ImageAsset[1];
    /** 
     * Background fill colour per frame, indexed by frameIndex.
     */
    private int[] frameIds = {-1, -1, -1};
    /**
     * Loads the splash frame and resets the timer and frame index.
     */
    
    private int frameIndex;
     /**
      * The constructor starts on frame 0 with the timer at 0.
      */
     public SplashScreen2() {
        this.frames[0] = ImageCache.get("/logo_baltoro.png");

        this.elapsed = 0;
        this.frameIndex = 0;
    }
     
    /** Elapsed time for auto-advance timing. */
    private int elapsed = 0;

    /**
     * This is empty because drawFrame fills the whole screen itself.
     */
    public final void drawBackground() { }

    /**
     * Fills the canvas with the background color, then draws the current frame image.
     */
    public final void drawFrame() {
        // The fill colour comes from frameIds at the same index as the image.
        Painter.setColor(this.frameIds[this.frameIndex]);
        Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);

        // A missing image leaves only the fill.
        if (this.frames[this.frameIndex] != null) {
            Painter.drawImage(this.frames[this.frameIndex], Game.screenWidth / 2, Game.screenHeight / 2, 3);
        }
    }

    /**
     * Advances to the next splash frame unless the event is flagged.
     * After the last frame: marks the screen finished, frees the logo,
     * clears the current screen and notifies the game.
     */
    public final boolean onEvent(KeyEvent event) {
        // A consumed event is still reported as handled, so it goes no further.
        if (event.consumed) {
            return true;
        }
        // Any other event advances one frame. With a single frame, the first event ends the
        // splash.
        this.elapsed = 0;
        this.frameIndex++;

        // This finish sequence is repeated in onKey and onTick, so all three must change together.
        if (this.frameIndex >= this.frames.length) {
            this.finished = true;

            if (this.frames[0] != null) {
                // The logo is dropped from the cache once the last frame is done.
                ImageCache.remove(this.frames[0]);
            }
            
            // The screen is cleared before onSplashFinished runs, so no splash is current when it
            // is called.
            Screen.setCurrent((Screen)null);
            Game.onSplashFinished();
        }

        return true;
    }

    /**
     * Input event of type 1 advances the splash screen to the next frame.
     */
    public final boolean onKey(TouchEvent keyEvent) {
        // Only action 1 advances. Any other action returns false and stays unhandled.
        if (keyEvent.action == 1) {
            this.elapsed = 0;
            this.frameIndex++;

            if (this.frameIndex >= this.frames.length) {
                this.finished = true;

                if (this.frames[0] != null) {
                    ImageCache.remove(this.frames[0]);
                }

                Screen.setCurrent((Screen)null);
                Game.onSplashFinished();
            }

            return true;
        }
        return false;
    }

    /**
     * Auto-advances to the next frame after more than 3000 ms.
     */
    public final void onTick(int tickCount) {
        this.elapsed += tickCount;
        // Advancing needs strictly more than 3000. The timer restarts after every advance.
        if (this.elapsed > 3000) {
            this.elapsed = 0;
            this.frameIndex++;

            if (this.frameIndex >= this.frames.length) {
                this.finished = true;

                if (this.frames[0] != null) {
                    ImageCache.remove(this.frames[0]);
                }

                Screen.setCurrent((Screen)null);
                Game.onSplashFinished();
            }
        }
    }
}
