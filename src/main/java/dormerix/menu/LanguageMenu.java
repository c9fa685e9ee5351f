/*
 * Lists six language names as menu items and turns a choice into a language switch. Choosing index
 * 0 keeps the texts already loaded; any other index loads that pack from the same resource. The
 * index is then stored in Settings.language and Game.onLanguageSelected takes over. A choice
 * arrives either through confirm, using currentItem, or through key codes of 1000 and above.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.core.TextBundle;
import dormerix.system.Assets;
import dormerix.system.Settings;

/*
  Language selection menu.
*/

public final class LanguageMenu extends MenuScreen {

    public LanguageMenu() {
        showBackground = false;

        style = defaultStyle;

        // Add menu actions.
        addItem(Game.texts.get(Settings.language, "TID_LANGUAGE_ENGLISH"));
        addItem(Game.texts.get(Settings.language, "TID_LANGUAGE_GERMAN"));
        addItem(Game.texts.get(Settings.language, "TID_LANGUAGE_SPANISH"));
        addItem(Game.texts.get(Settings.language, "TID_LANGUAGE_ITALIAN"));
        addItem(Game.texts.get(Settings.language, "TID_LANGUAGE_FRENCH"));
        addItem(Game.texts.get(Settings.language, "TID_LANGUAGE_TURKISH"));

        arrange();

        // Soft keys without icons.
        setSoftkeys(Assets.softkeyLeft,
                  Assets.softkeyRight,
                  null,
                  null);
    }

    /**
     * Handle menu item selection.
     * Index 0 keeps the loaded texts; any other index loads that language's text pack.
     */
    public final void onItemSelected(int itemIndex) {
        // The item position is used directly as the pack index and as Settings.language, so the
        // order of the addItem calls above decides which pack each entry loads.
        if (itemIndex != 0) {
            String textResourcePath = "/gameTexts.EEE";
            Game.texts = TextBundle.load(textResourcePath, itemIndex);
        }
        Settings.language = itemIndex;
        Game.onLanguageSelected();
    }

    public final boolean onKey(int keyCode, boolean isPressed) {
        if (keyCode >= 1000) {
            // Key codes from 1000 up map to item indexes, e.g. 1003 selects index 3, the fourth
            // entry.
            onItemSelected(keyCode - 1000);
            return true;
        }
        return super.onKey(keyCode, isPressed);
    }

    public final boolean goBack() {
        return false;
    }

    public final boolean confirm() {
        onItemSelected(currentItem);
        return true;
    }
}
