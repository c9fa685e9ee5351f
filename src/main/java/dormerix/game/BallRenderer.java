/*
 * Turns world positions into screen pixels and draws an image centred there, for the ball, the
 * rod, the player and opponent frames and the shadow. Each draw method subtracts the Viewport
 * camera position, multiplies by pixelScale and then Viewport.scale, and adds the Viewport offset.
 * Viewport must therefore be set up before any of them is called.
 */
package dormerix.game;

import dormerix.view.Viewport;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;

public final class BallRenderer {
    private static ImageAsset ballImage;
    /**
     * World units are multiplied by this before the screen scale is applied.
     */
    private static float pixelScale = 6.2F;

    /**
     * Gameplay.updateScale calls this, and drawBall needs it to have run first.
     */
    public static void loadBallImage() {
        ballImage = ImageCache.get("/gameplay/ball.png");
    }

    /**
     * Example with the camera at zero, scale 1.5 and offset (0, 200): x 10 and y 20 become 62 and
     * 124 design pixels, then screen point (93, 386). The z argument plays no part in the
     * position.
     */
    public static void drawBall(float x, float y, float z) {
        float scale = Viewport.scale;
        x -= Viewport.camX;
        y -= Viewport.camY;
        float pixelX = x * pixelScale;
        float pixelY = y * pixelScale;
        int screenX = (int) (Viewport.offsetX + pixelX * scale);
        int screenY = (int) (Viewport.offsetY + pixelY * scale);
        Painter.drawImageCentered(ballImage, screenX, screenY);
    }

    public static void drawRod(float x, float y) {
        float scale = Viewport.scale;
        // the rim is always drawn at a fixed horizontal position
        x = 25.0F - Viewport.camX;
        // Only the vertical position follows the caller; the x argument is overwritten above.
        y -= Viewport.camY;
        float pixelX = x * pixelScale;
        float pixelY = y * pixelScale;
        int screenX = (int) (Viewport.offsetX + pixelX * scale);
        int screenY = (int) (Viewport.offsetY + pixelY * scale);
        Painter.drawImageCentered(Gameplay.rodImage, screenX, screenY);
    }

    /**
     * frameSet 0 picks from Gameplay.playerFrames and any other value picks from
     * Gameplay.opponentFrames. frame indexes one of the ten images that Gameplay.reset loads.
     */
    public static void drawPlayerFrame(int frameSet, float x, float y, int frame) {
        float scale = Viewport.scale;
        x -= Viewport.camX;
        y -= Viewport.camY;
        float pixelX = x * pixelScale;
        float pixelY = y * pixelScale;
        int screenY;
        int screenX;
        if (frameSet == 0) {
            screenX = (int) (Viewport.offsetX + pixelX * scale);
            screenY = (int) (Viewport.offsetY + pixelY * scale);
            Painter.drawImageCentered(Gameplay.playerFrames[frame], screenX, screenY);
        } else {
            screenX = (int) (Viewport.offsetX + pixelX * scale);
            screenY = (int) (Viewport.offsetY + pixelY * scale);
            Painter.drawImageCentered(Gameplay.opponentFrames[frame], screenX, screenY);
        }
    }

    /**
     * Draws Gameplay.shadowImage, so Gameplay.reset must have loaded it.
     */
    public static void drawShadow(float x, float y) {
        float scale = Viewport.scale;
        x -= Viewport.camX;
        y -= Viewport.camY;
        float pixelX = x * pixelScale;
        float pixelY = y * pixelScale;
        int screenX = (int) (Viewport.offsetX + pixelX * scale);
        int screenY = (int) (Viewport.offsetY + pixelY * scale);
        Painter.drawImageCentered(Gameplay.shadowImage, screenX, screenY);
    }
}
