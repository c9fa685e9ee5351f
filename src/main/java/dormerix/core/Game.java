package dormerix.core;

import dormerix.app.GameHandler;
import dormerix.game.AchievementStore;
import dormerix.game.CareerStorage;
import dormerix.menu.MainMenuScreen;
import dormerix.menu.SoundMenu;
import dormerix.menu.SplashScreen;
import dormerix.system.Application;
import dormerix.system.MainCanvas;
import dormerix.ui.Screen;

/*
 * The game's shared state, its frame clock and the steps of its start flow.
 */
public final class Game {

    public static int screenWidth;
    public static int screenHeight;

    /** 3 while the menus run, 4 during a match. */
    public static int state = 3;

    public static TextBundle texts;
    public static Text font;
    public static Sound sound;
    public static boolean touchEnabled;

    /** Key codes of the left and right soft keys. */
    public static int keyLeft;
    public static int keyRight;

    /** Loads, runs and draws the match. */
    public static GameHandler loader;

    public static boolean freeTrial = false;
    public static int demoTimeLimit = -1;
    public static int demoGameLimit = -1;
    public static boolean demoTimeActive = false;
    public static boolean demoGameActive = false;

    /** When the last frame began, in milliseconds. */
    private static long frameTime;

    /** Restarts the frame clock: the time until now does not count. */
    public static void newGame() {
        tick();
    }

    /** Returns the milliseconds since the last frame began and begins the next. */
    public static int tick() {
        long now = System.currentTimeMillis();
        int elapsed = (int) (now - frameTime);
        frameTime = now;
        return elapsed;
    }

    /** Saves the player's data, stops the frame loop and ends the MIDlet. */
    public static void quit() {
        CareerStorage.saveCareer();
        AchievementStore.save();
        ((MainCanvas) Application.canvas).running = false;
        Application.instance.notifyDestroyed();
    }

    public static void showMainMenu() {
        Screen.setCurrent(new MainMenuScreen());
    }

    /** The language is chosen: ask about sound next. */
    public static void onLanguageSelected() {
        Screen.setCurrent(new SoundMenu());
    }

    /** The logo has been shown: the splash screen comes next. */
    public static void onSplashFinished() {
        Screen.setCurrent(new SplashScreen());
    }
}
