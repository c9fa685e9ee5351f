package dormerix.menu;

import java.util.Vector;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.system.Assets;
import dormerix.system.Settings;
import dormerix.ui.Screen;

/*
  Asks whether sound should be enabled.
*/
public final class SoundMenu extends MenuBase {

    /**
     * This holds the wrapped prompt lines that drawFrame draws. The constructor replaces the empty
     * initial Vector.
     */
    private Vector options;
    {
        options = new Vector();
    }

    /** Wraps the enable-sound prompt into lines. */
    public SoundMenu() {
        // No backdrop image on this screen - use solid black fill.
        useBackdrop = false;

        // Soft key icons.
        setSoftkeys(Assets.softkeyLeft,
                  Assets.softkeyRight,
                  Assets.yesIcon,
                  Assets.noIcon);


        // Lines are wrapped to the full screen width.
        options = Text.wrap(Game.texts.get(Settings.language, "TID_ENABLESOUND"), "+", Game.screenWidth, 0);
    }

    /** Draws the prompt lines downwards from the screen midpoint. */
    public final void drawFrame() {
        int lineHeight = Game.font.getHeight();
        for (int lineIdx = 0; lineIdx < this.options.size(); lineIdx++) {
            Text.draw((String) this.options.elementAt(lineIdx), Game.screenWidth >> 1, Game.screenHeight / 2 + lineIdx * lineHeight, 3, 0);
        }
    }

    /** Enables sound, then opens the splash screen. */
    public final boolean confirm() {
        // The setting is stored before the sound engine is switched, and both happen before the
        // splash opens.
        Settings.soundEnabled = true;
        Game.sound.enable();
        openSplash();
        return true;
    }

    /** Disables sound, then opens the splash screen. */
    public final boolean goBack() {
        // No and back both disable sound, so declining and backing out end the same way.
        Settings.soundEnabled = false;
        Game.sound.disable();
        openSplash();
        return true;
    }

    public final boolean onBackKey() {
        return defaultBackAction();
    }

    public final boolean onFire() {
        return confirm();
    }

    /** Opens the splash screen. */
    private static void openSplash() {
        // A new splash screen is built on every call.
        Screen.setCurrent(new SplashScreen2());
    }
}
