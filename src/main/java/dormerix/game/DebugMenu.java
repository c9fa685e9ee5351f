/*
 * Reads key codes into a three-digit code. On '#' it toggles a debug flag, adds to the career
 * level or switches one of the two overlays that drawDebugOverlay paints. The code stays set after
 * '#', so pressing '#' twice toggles the same flag back.
 */
package dormerix.game;

import dormerix.core.Game;
import dormerix.sprite.Painter;

public final class DebugMenu {
    /**
     * Built from up to three digits, hundreds first; cheatDigits counts how many digits have been
     * taken so far.
     */
    private static int cheatCode;
    private static int cheatDigits = 0;
    private static boolean flag123 = false;
    private static boolean flag444 = true;
    private static boolean showScreenSize = false;
    private static boolean showMemoryBar = false;
    private static boolean flag100 = true;
    private static boolean flag101 = true;
    private static boolean flag102 = true;
    private static boolean flag103 = false;
    private static boolean flag104 = true;
    private static boolean flag666 = false;
    private static boolean flag555 = false;
    private static boolean flag222 = false;
    private static boolean flag765 = true;

    public static void handleKey(int keyCode) {
        switch (keyCode) {
            case 35:
                // '#' applies the three-digit code entered so far
                switch (cheatCode) {
                    case 100:
                        flag100 = !flag100;
                        break;
                    case 101:
                        flag101 = !flag101;
                        break;
                    case 102:
                        flag102 = !flag102;
                        break;
                    case 103:
                        flag103 = !flag103;
                        break;
                    case 104:
                        flag104 = !flag104;
                        break;
                    case 111:
                        // Adds to the shared CareerStorage.careerLevel in memory; nothing here
                        // saves it.
                        CareerStorage.careerLevel += 1000;
                        break;
                    case 123:
                        flag123 = !flag123;
                        break;
                    case 222:
                        flag222 = !flag222;
                        break;
                    case 444:
                        flag444 = !flag444;
                        break;
                    case 555:
                        flag555 = !flag555;
                        break;
                    case 666:
                        flag666 = !flag666;
                        break;
                    case 765:
                        flag765 = !flag765;
                        break;
                    case 777:
                        showMemoryBar = !showMemoryBar;
                        break;
                    case 999:
                        showScreenSize = !showScreenSize;
                }

                break;
            case 42:
                // '*' clears the code
                cheatCode = 0;
                cheatDigits = 0;
                break;
            // Key codes 48 to 57 are the characters '0' to '9'.
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                // Example: keys 1, 2, 3 give 100, then 120, then 123. A fourth digit resets the
                // code first, so keys 1, 2, 3, 4 leave 400 with one digit counted.
                int digit = keyCode - 48;
                if (cheatDigits == 3) {
                    cheatCode = 0;
                    cheatDigits = 0;
                }

                if (cheatDigits == 0) {
                    cheatCode += digit * 100;
                }

                if (cheatDigits == 1) {
                    cheatCode += digit * 10;
                }

                if (cheatDigits == 2) {
                    cheatCode += digit;
                }

                ++cheatDigits;
        }

    }

    public static void drawDebugOverlay() {
        if (showScreenSize) {
            // The screen width and height are drawn as text at fixed positions near the left edge.
            Painter.setColor(16740464);
            Painter.drawString("W: " + Game.screenWidth, 0, 110, 0);
            Painter.drawString("H: " + Game.screenHeight, 0, 125, 0);
        }

        if (showMemoryBar) {
            float usedFraction;
            // Memory use is taken in kilobytes as one minus free over total, and the bar spans
            // that share of the screen width. Example: 1024 KB free of 4096 on a 480-pixel screen
            // gives 0.75 and a bar 360 pixels wide.
            int barWidth = (int) (((usedFraction = 1.0F - (float) (Runtime.getRuntime().freeMemory() / 1024L) / (float) (Runtime.getRuntime().totalMemory() / 1024L)) * (float) Game.screenWidth));
            Painter.setColor(4255808);
            // The full-width strip is painted first, and the used part is then drawn over it in a
            // second colour.
            Painter.fillRect(0, 0, Game.screenWidth, 8);
            Painter.setColor(16728128);
            Painter.fillRect(0, 0, barWidth, 8);
        }

    }
}
