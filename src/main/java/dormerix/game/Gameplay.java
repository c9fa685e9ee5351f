/*
 * Runs one match. reset builds a ShotController from the chosen settings and loads the table,
 * shooter, digit and clock images. update moves through an intro, a play and a result phase by
 * elapsed milliseconds, and render draws the table, clock, both counters and the controller's
 * scene. stateTimer measures time within the current phase and restarts at each phase change, and
 * while Viewport.paused is set no timer or phase moves.
 */
package dormerix.game;

import dormerix.core.Game;
import dormerix.ui.Screen;
import dormerix.view.Viewport;
import dormerix.menu.ResultMenu;
import dormerix.menu.StartScreen;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;

public final class Gameplay {
    private static ShotController shotController;
    private static ImageAsset tableImage;
    public static ImageAsset[] playerFrames;
    public static ImageAsset[] opponentFrames;
    public static ImageAsset shadowImage;
    public static ImageAsset rodImage;
    private static ImageAsset[] digitImages;
    private static ImageAsset[] clockImages;
    private static ImageAsset goalParticleImage;
    /**
     * Both limit arrays are indexed 0 to 4, by goalsIndex and timeIndex. timeLimits holds 120000,
     * 240000, 360000, 600000 and 86400000 ms, and render draws no clock for index 4.
     */
    private static int[] goalLimits = new int[]{3, 5, 8, 12, 100000};
    // time limits in milliseconds
    private static int[] timeLimits = new int[]{720000 / 6, 1440000 / 6, 2160000 / 6, 3600000 / 6, 86400000};
    public static int stateTimer = 0;
    public static int lastDelta = 0;
    /**
     * 0 is the intro, 1 is play and 2 is the result phase; reset starts at 0.
     */
    private static int phase = 1;
    /**
     * Both effect timers are idle at 0. Once set positive elsewhere, update counts them up and
     * returns them to 0 after 1000 ms, and render draws a goal particle while they run.
     */
    public static int topEffectTimer;
    public static int bottomEffectTimer;
    public static int tableIndex = 0;
    public static int colorIndex = 0;
    public static int difficultyIndex = 0;
    public static int rowsIndex = 0;
    public static int goalsIndex = 0;
    public static int timeIndex = 0;
    private static boolean resultShown = false;
    public static StartScreen gameCanvas;

    public static ShotController getShotController() {
        return shotController;
    }

    /**
     * Fits a 480 by 800 design area inside the screen with the smaller ratio, so all of it stays
     * visible, then centres it. Example: a 720 by 1600 screen gives ratios 1.5 and 2.0, so scale
     * is 1.5 and the offsets are 0 and 200.
     */
    public static void updateScale() {
        float widthRatio = (float) Game.screenWidth / 480.0F;
        float heightRatio = (float) Game.screenHeight / 800.0F;
        if (widthRatio < heightRatio) {
            Viewport.scale = widthRatio;
        } else {
            Viewport.scale = heightRatio;
        }

        Viewport.offsetX = ((float) Game.screenWidth - Viewport.scale * 480.0F) / 2.0F;
        Viewport.offsetY = ((float) Game.screenHeight - Viewport.scale * 800.0F) / 2.0F;
        BallRenderer.loadBallImage();
    }

    /**
     * Must run before update or render do anything, since both skip their work while
     * shotController is null, and render reads the images loaded here.
     */
    public static void reset() {
        Viewport.camX = 0.0F;
        Viewport.camY = 0.0F;
        phase = 0;
        stateTimer = 0;
        Progress.levelStep = 0;
        Viewport.paused = false;
        resultShown = false;
        shotController = new ShotController();
        System.out.println("m_nDiffIndex = " + difficultyIndex);
        // rowsIndex 0 gives three rows. The lookups need timeIndex and goalsIndex to be between 0
        // and 4.
        shotController.launch(difficultyIndex, rowsIndex + 3, timeLimits[timeIndex], goalLimits[goalsIndex], colorIndex);
        shadowImage = ImageCache.get("/gameplay/shadow.png");
        // Table and frame folders are numbered from 1, so tableIndex 0 loads table_1.
        tableImage = ImageCache.get("/gameplay/table_" + (tableIndex + 1) + ".png");
        rodImage = ImageCache.get("/gameplay/rura.png");
        playerFrames = new ImageAsset[10];

        for (int frame = 0; frame < 10; ++frame) {
            playerFrames[frame] = ImageCache.get("/gameplay/" + (tableIndex + 1) + "_" + (colorIndex + 1) + "/" + frame + ".png");
        }

        // the alternate set uses the next colour, wrapping after four
        int altColor = colorIndex + 1;
        // Example: colorIndex 3 gives 4, which wraps to 0, so the opponent frames load from folder
        // suffix 1.
        altColor %= 4;
        opponentFrames = new ImageAsset[10];

        for (int frame = 0; frame < 10; ++frame) {
            opponentFrames[frame] = ImageCache.get("/gameplay/" + (tableIndex + 1) + "_" + (altColor + 1) + "/" + frame + ".png");
        }

        // The shadow, table, rod and both frame sets are fetched before this call; the digits,
        // clocks and particle are fetched after it.
        ImageCache.clear();
        // Entries 0 to 9 are indexed by digit value, and entry 10 is drawn between the two
        // counters in render.
        digitImages = new ImageAsset[11];
        digitImages[0] = ImageCache.get("/gameplay/0.png");
        digitImages[1] = ImageCache.get("/gameplay/1.png");
        digitImages[2] = ImageCache.get("/gameplay/2.png");
        digitImages[3] = ImageCache.get("/gameplay/3.png");
        digitImages[4] = ImageCache.get("/gameplay/4.png");
        digitImages[5] = ImageCache.get("/gameplay/5.png");
        digitImages[6] = ImageCache.get("/gameplay/6.png");
        digitImages[7] = ImageCache.get("/gameplay/7.png");
        digitImages[8] = ImageCache.get("/gameplay/8.png");
        digitImages[9] = ImageCache.get("/gameplay/9.png");
        digitImages[10] = ImageCache.get("/gameplay/D.png");
        // clockImages[0] is clock_3 and clockImages[2] is clock_1; render steps through them in
        // that order as time runs down.
        clockImages = new ImageAsset[3];
        clockImages[0] = ImageCache.get("/gameplay/clock_3.png");
        clockImages[1] = ImageCache.get("/gameplay/clock_2.png");
        clockImages[2] = ImageCache.get("/gameplay/clock_1.png");
        goalParticleImage = ImageCache.get("/gameplay/particle_goal.png");
        topEffectTimer = 0;
        bottomEffectTimer = 0;
    }

    /**
     * A repeat call while already in phase 2 does not restart stateTimer, so the result delay
     * counts from the first call.
     */
    public static void enterResultState() {
        if (phase != 2) {
            phase = 2;
            stateTimer = 0;
        }

    }

    /**
     * delta is in milliseconds. It is stored in lastDelta and added to stateTimer and to any
     * running effect timer.
     */
    public static void update(int delta) {
        if (!Viewport.paused) {
            lastDelta = delta;
            stateTimer += delta;
            if (topEffectTimer > 0) {
                topEffectTimer += delta;
                if (topEffectTimer > 1000) {
                    topEffectTimer = 0;
                }
            }

            if (bottomEffectTimer > 0) {
                bottomEffectTimer += delta;
                if (bottomEffectTimer > 1000) {
                    bottomEffectTimer = 0;
                }
            }

            if (phase == 0) {
                if (shotController != null) {
                    shotController.advance();
                }

                // The intro lasts 500 ms before play begins, and the controller keeps advancing
                // during it.
                if (stateTimer >= 500) {
                    phase = 1;
                    stateTimer = 0;
                }
            } else if (phase == 1) {
                if (shotController != null) {
                    // Left wins when both keys are held. Shooters move 200 units a second,
                    // truncated each frame: a 16 ms frame gives 3.2, cast to 3.
                    if (GameController.leftPressed) {
                        shotController.getShot().moveShooters((int) (-200.0F * (float) lastDelta / 1000.0F));
                    } else if (GameController.rightPressed) {
                        shotController.getShot().moveShooters((int) (200.0F * (float) lastDelta / 1000.0F));
                    }

                    // The controller advances after the input is applied, in every play frame.
                    shotController.advance();
                    return;
                }
            } else if (phase == 2) {
                if (shotController != null) {
                    shotController.advance();
                }

                // The ResultMenu is created once, 50 ms after entering phase 2, and resultShown
                // blocks repeats until reset.
                if (stateTimer >= 50 && !resultShown) {
                    resultShown = true;
                    Screen.setCurrent(new ResultMenu());
                }
            }
        }

    }

    /**
     * Draws nothing until reset has created a controller.
     */
    public static void render() {
        if (shotController != null) {
            Painter.drawImageCentered(tableImage, Game.screenWidth / 2, Game.screenHeight / 2);
            // The time left is cast to int, and no clock is drawn once it reaches 0. The segment
            // is integer maths, 1 + 12 * left / limit. Example: 60000 left of 120000 gives 1 +
            // 720000 / 120000 = 7. At the full limit the result is 13, which no branch below
            // draws.
            if (timeIndex != 4 && (int) shotController.getShot().timeLeft > 0) {
                // remaining time split into twelve clock segments
                int clockSegment = 1 + 12 * (int) shotController.getShot().timeLeft / timeLimits[timeIndex];
                // Segments 12 to 10 draw four regions, 9 to 7 draw three, 6 to 4 draw two and 3 to
                // 1 draw one. Within each group, the first region shows clockImages[0], then [1],
                // then [2] as the segment falls.
                if (clockSegment == 12) {
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 0, 36);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 5, 20);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 3, 24);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 11) {
                    Painter.drawImageRegion(clockImages[1], Game.screenWidth / 2, Game.screenHeight / 2, 0, 36);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 5, 20);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 3, 24);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 10) {
                    Painter.drawImageRegion(clockImages[2], Game.screenWidth / 2, Game.screenHeight / 2, 0, 36);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 5, 20);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 3, 24);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 9) {
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 5, 20);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 3, 24);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 8) {
                    Painter.drawImageRegion(clockImages[1], Game.screenWidth / 2, Game.screenHeight / 2, 5, 20);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 3, 24);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 7) {
                    Painter.drawImageRegion(clockImages[2], Game.screenWidth / 2, Game.screenHeight / 2, 5, 20);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 3, 24);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 6) {
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 3, 24);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 5) {
                    Painter.drawImageRegion(clockImages[1], Game.screenWidth / 2, Game.screenHeight / 2, 3, 24);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 4) {
                    Painter.drawImageRegion(clockImages[2], Game.screenWidth / 2, Game.screenHeight / 2, 3, 24);
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 3) {
                    Painter.drawImageRegion(clockImages[0], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 2) {
                    Painter.drawImageRegion(clockImages[1], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                } else if (clockSegment == 1) {
                    Painter.drawImageRegion(clockImages[2], Game.screenWidth / 2, Game.screenHeight / 2, 6, 40);
                }
            }

            int centerX = Game.screenWidth / 2;
            int centerY = Game.screenHeight / 2;
            // The separator image is drawn at the centre, raised by an eighth of its height.
            Painter.drawImageCentered(digitImages[10], centerX, centerY - digitImages[10].getHeight() / 8);
            // The score is right-aligned, with its last digit one digit width left of scoreX.
            // Example: 42 puts the 4 two widths left of scoreX and the 2 one width left.
            int scoreX = Game.screenWidth / 2 + digitImages[0].getWidth() / 3;
            int scoreY = Game.screenHeight / 2;
            int score;
            if ((score = shotController.getShot().getScore()) >= 0 && score <= 9) {
                Painter.drawImageCentered(digitImages[score], scoreX - digitImages[0].getWidth(), scoreY);
            } else if (score >= 10 && score <= 99) {
                Painter.drawImageCentered(digitImages[score / 10], scoreX - 2 * digitImages[0].getWidth(), scoreY);
                Painter.drawImageCentered(digitImages[score % 10], scoreX - digitImages[0].getWidth(), scoreY);
            } else {
                Painter.drawImageCentered(digitImages[score / 100], scoreX - 3 * digitImages[0].getWidth(), scoreY);
                Painter.drawImageCentered(digitImages[score / 10 % 10], scoreX - 2 * digitImages[0].getWidth(), scoreY);
                Painter.drawImageCentered(digitImages[score % 10], scoreX - digitImages[0].getWidth(), scoreY);
            }

            // Misses are left-aligned, with the first digit one width right of missesX, so the two
            // counters grow away from the centre.
            int missesX = Game.screenWidth / 2 - digitImages[0].getWidth() / 3;
            int missesY = Game.screenHeight / 2;
            int misses;
            if ((misses = shotController.getShot().getMisses()) >= 0 && misses <= 9) {
                Painter.drawImageCentered(digitImages[misses], missesX + digitImages[0].getWidth(), missesY);
            } else if (misses >= 10 && misses <= 99) {
                Painter.drawImageCentered(digitImages[misses / 10], missesX + digitImages[0].getWidth(), missesY);
                Painter.drawImageCentered(digitImages[misses % 10], missesX + 2 * digitImages[0].getWidth(), missesY);
            } else {
                Painter.drawImageCentered(digitImages[misses / 100], missesX + digitImages[0].getWidth(), missesY);
                Painter.drawImageCentered(digitImages[misses / 10 % 10], missesX + 2 * digitImages[0].getWidth(), missesY);
                Painter.drawImageCentered(digitImages[misses % 10], missesX + 3 * digitImages[0].getWidth(), missesY);
            }

            // The camera is set to fixed values every frame before the controller draws.
            // BallRenderer subtracts them, so world point (0, 0) lands at about (84, 91) design
            // pixels before scaling.
            Viewport.camX = -13.548388F;
            Viewport.camY = -14.67742F;
            shotController.render();
            // The top timer draws the particle at the centre of the top edge, and the bottom timer
            // draws it at the centre of the bottom edge.
            if (topEffectTimer > 0) {
                Painter.drawImage(goalParticleImage, Game.screenWidth / 2, 0, 17);
            }

            if (bottomEffectTimer > 0) {
                Painter.drawImage(goalParticleImage, Game.screenWidth / 2, Game.screenHeight, 33);
            }
        }

    }
}
