package dormerix.system;

import dormerix.core.Game;

/*
 * Where the dialog boxes stand, from the screen size.
 */
public final class Layout {

    public static int marginX;
    public static int boxY;
    public static int boxHeight;

    public static void init() {
        marginX = Game.screenWidth / 20;
        boxY = Game.screenHeight / 4;
        boxHeight = Game.screenHeight / 2;
    }
}
