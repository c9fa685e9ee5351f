package dormerix.menu;

import dormerix.core.Game;
import dormerix.sprite.Painter;
import dormerix.system.Assets;
import dormerix.ui.Screen;

/*
 * Base class for menu screens.  Provides an optional
 * background image and fallback solid colour fill.
 */
public class MenuBase extends Screen {

    /** Whether to use the background image (set by subclass constructor). */
    protected boolean useBackdrop = true;

    /**
     * Draws the background: image if available and enabled, otherwise black.
     */
    public final void drawBackground() {
        // The image is drawn only when it is enabled and loaded. Otherwise the whole screen is
        // filled with black, colour 0.
        if (useBackdrop && Assets.background != null) {
            Painter.drawImage(Assets.background, 0, 0, 20);
        } else {
            Painter.setColor(0);
            Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        }
    }

    /** Draws the screen content. Subclasses override. */
    public void drawFrame() {}
}
