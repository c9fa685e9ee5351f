package dormerix.system;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;

import dormerix.core.Game;
import dormerix.core.Sound;
import dormerix.core.Text;
import dormerix.core.TextBundle;
import dormerix.game.GameController;
import dormerix.menu.LanguageMenu;
import dormerix.ui.Screen;

/*
 * The table-football MIDlet: sets the game up and shows the language list.
 */
public final class GameApplication extends Application {

    public boolean trialMode;

    /** Set by the first start: the platform calls startApp again when it resumes the MIDlet. */
    private boolean started;

    protected void startApp() {
        if (started) {
            return;
        }
        // Set before anything else, so a resume returns at once and keeps the current screen and
        // canvas.
        started = true;
        MainCanvas main = new MainCanvas();
        canvas = main;
        main.setFullScreenMode(true);
        Display.getDisplay(this).setCurrent(main);

        // Read after full-screen mode is set, so the size covers the whole display.
        Game.screenWidth = main.getWidth();
        Game.screenHeight = main.getHeight();
        // The saved language picks the text set before any screen is built.
        Game.texts = TextBundle.load("/gameTexts.EEE", Settings.language);
        Game.font = new Text(Font.getDefaultFont());
        Game.sound = new Sound();
        Game.touchEnabled = main.hasPointerEvents();
        // the soft key codes that MicroEmulator sends
        Game.keyLeft = -6;
        Game.keyRight = -7;
        Game.loader = new GameController();
        Assets.init();
        Layout.init();

        Game.newGame();
        Screen.setCurrent(new LanguageMenu());
        // The canvas thread starts last, once every static it uses and the first screen are set.
        new Thread(main).start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        ((MainCanvas) canvas).running = false;
    }
}
