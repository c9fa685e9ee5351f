package dormerix.menu;

import dormerix.core.GameApp;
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
        addItem(GameApp.texts.get(Settings.language, "TID_LANGUAGE_ENGLISH"));
        addItem(GameApp.texts.get(Settings.language, "TID_LANGUAGE_GERMAN"));
        addItem(GameApp.texts.get(Settings.language, "TID_LANGUAGE_SPANISH"));
        addItem(GameApp.texts.get(Settings.language, "TID_LANGUAGE_ITALIAN"));
        addItem(GameApp.texts.get(Settings.language, "TID_LANGUAGE_FRENCH"));
        addItem(GameApp.texts.get(Settings.language, "TID_LANGUAGE_TURKISH"));

        initSelection();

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
        if (itemIndex != 0) {
            String textResourcePath = "/gameTexts.EEE";
            GameApp.texts = TextBundle.load(textResourcePath, itemIndex);
        }
        Settings.language = itemIndex;
        GameApp.onLanguageSelected();
    }

    public final boolean handleKey(int keyCode, boolean isPressed) {
        if (keyCode >= 1000) {
            onItemSelected(keyCode - 1000);
            return true;
        }
        return super.handleKey(keyCode, isPressed);
    }

    public final boolean goBack() {
        return false;
    }

    public final boolean confirm() {
        onItemSelected(currentItem);
        return true;
    }
}
