package dormerix.menu;

import dormerix.core.Game;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.system.Assets;
import dormerix.ui.BoxScreen;

/*
 * A menu screen presented as a box.
 */
public class BoxMenu extends BoxScreen {

    protected boolean highlighted = false;

    /** Whether to draw the background image. */
    protected boolean useBackdrop = true;

    /** Background image for the menu box. */
    private ImageAsset boxImage = ImageCache.get("/bg_box_1.png");

    /** Creates a box menu with the given bounds. */
    public BoxMenu(int x, int y, int width, int height, boolean showCenter) {
        // The boxImage field initializer runs only after this super call returns, so the BoxScreen
        // constructor cannot see boxImage.
        super(x, y, width, height, showCenter);

    }


    /** Draws the menu backdrop. */
    public final void drawBackground() {
        // Assets.background is static and shared, so this draws whichever image another screen
        // loaded last.
        if (useBackdrop && Assets.background != null) {
            // Background image.
            Painter.drawImage(Assets.background, 0, 0, 20);
        } else {
            // Solid black fill.
            Painter.setColor(0);
            // The fill covers the whole screen, not just the box bounds.
            Painter.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        }
    }


}
