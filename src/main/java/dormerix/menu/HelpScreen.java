/*
 * Three-page help viewer that shows an image at the top and scrolling text below it, choosing
 * touch or non-touch versions of each page from Game.touchEnabled. Two arrow buttons with ids 100
 * and 101 flip pages. onLeft and onRight only mark a button pressed, and the page changes when the
 * key with that id is released in onKey. Pages wrap around, and updateContent reloads the image
 * and text for pageIndex each time. Back always goes to a new OptionsScreen.
 */
package dormerix.menu;

import dormerix.core.Game;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.system.Assets;
import dormerix.system.OptionsScreen;
import dormerix.system.Settings;
import dormerix.ui.ArrowButton;
import dormerix.ui.Component;
import dormerix.ui.Screen;
import dormerix.ui.ScrollText;

public final class HelpScreen extends MenuBase {
	
	private int pageIndex;	
	private String text;
	private ImageAsset image;
	private ScrollText textView;
		
    public final boolean goBack() {
        Screen.setCurrent(new OptionsScreen());
        return true;
    }

    public final boolean confirm() {
        return false;
    }

    /**
     * Returns false when no component has id 100, leaving the key to the caller; onRight does the
     * same for id 101.
     */
    public final boolean onLeft() {
        Component item = findComponent(100);
        if (item != null) {
            item.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean onRight() {
        Component item = findComponent(101);
        if (item != null) {
            item.setPressed(true);
            return true;
        }
        return false;
    }
    
    /**
     * Base handling comes first. Only a release reaches the page logic, and every release clears
     * pressed buttons before the ids are compared.
     */
    public final boolean onKey(int index, boolean pressed) {
        if (super.onKey(index, pressed))
            return true;

        if (!pressed) {
            releaseButtons();

            if(index == 100) {
                prevPage();
                return true;
            }

            if(index == 101) {
                nextPage();
                return true;
            }
        }

        return false;
    }
    
    public final boolean canClose() {
        return false;
    }

    /**
     * Page order wraps: page 2 moves to 0 here, and page 0 moves to 2 in prevPage.
     */
    public final boolean nextPage() {
        pageIndex++;
        if (pageIndex > 2) {
            pageIndex = 0;
        }
        updateContent();
        return true;
    }

    public final boolean prevPage() {
        pageIndex--;
        if (pageIndex < 0) {
            pageIndex = 2;
        }
        updateContent();
        return true;
    }

    /**
     * A pageIndex outside 0 to 2 keeps the previous text and image. Page 2 uses the same text in
     * both input modes and differs only in its image.
     */
    private void updateContent() {
        if (pageIndex == 0) {
            if (!Game.touchEnabled) {
                text = Game.texts.get(Settings.language, "TID_HELP_TEXT_1_NONTOUCH");
                image = ImageCache.get("/help_1_nontouch.png");
            } else {
                text = Game.texts.get(Settings.language, "TID_HELP_TEXT_1");
                image = ImageCache.get("/help_1.png");
            }
        }
        else if (pageIndex == 1) {
            if (!Game.touchEnabled) {
                text = Game.texts.get(Settings.language, "TID_HELP_TEXT_2_NONTOUCH");
                image = ImageCache.get("/help_2_nontouch.png");
            } else {
                text = Game.texts.get(Settings.language, "TID_HELP_TEXT_2");
                image = ImageCache.get("/help_2.png");
            }
        }
        else if (pageIndex == 2) {
            if (!Game.touchEnabled) {
                text = Game.texts.get(Settings.language, "TID_HELP_TEXT_5_JAVA");
                image = ImageCache.get("/help_3_nontouch.png");
            } else {
                text = Game.texts.get(Settings.language, "TID_HELP_TEXT_5_JAVA");
                image = ImageCache.get("/help_3.png");
            }
        }
        textView.setText(text);
    }

    public final void onTick(int dy) {
        elapsedTime += dy;
        textView.scroll(dy);
    }

    public final void layout() {}

    /**
     * Draws the text first, then the image at the screen's horizontal centre and half its own
     * height down, with anchor 3.
     */
    public final void drawFrame() {
        int dy = image.getHeight() / 2;
        textView.draw();
        Painter.drawImage(image, Game.screenWidth / 2, dy, 3);
    }
	
	/**
	 * Layout is measured from help_1.png even in non-touch mode; the final updateContent call then
	 * loads the image for the current mode.
	 */
	public HelpScreen() {
		pageIndex = 0;
		setSoftkeys(null, null, Assets.scrollUp, Assets.scrollDown);
		image = ImageCache.get("/help_1.png");

        int iy, ix1, ix2;

        // Both arrows are centred on the image's vertical middle. The right arrow sits 1.3 arrow
        // widths from the right edge and the left arrow 0.3 widths in: with screen width 240 and
        // arrow width 30, ix1 is 201 and ix2 is 9.
        iy = image.getHeight() / 2 - Assets.arrowRight.getHeight() / 2;
        ix1 = Game.screenWidth - 13 * Assets.arrowRight.getWidth() / 10;
        ix2 = 3 * Assets.arrowRight.getWidth() / 10;

        ArrowButton arrowButton;
        arrowButton = new ArrowButton(ix1, iy, 
        		Assets.arrowRight, Assets.arrowRightPressed, 101);

        arrowButton.setListener(this);
        arrowButton.setDirection(1.0f);
        addComponent(arrowButton);

        arrowButton = new ArrowButton(ix2, iy, 
        		Assets.arrowLeft, Assets.arrowLeftPressed, 100);

        arrowButton.setListener(this);
        arrowButton.setDirection(-1.0f);
        addComponent(arrowButton);

        textView = new ScrollText();
		// The text starts below the image plus one title-bar height. ix1 is reused as the text's
		// bottom edge, just above the scroll softkey, so the height is that edge minus iy.
		iy += image.getHeight() / 2 + Assets.titleBar.getHeight();
        ix1 = Game.screenHeight - Assets.scrollUp.getHeight();
        textView.setBounds(false, 10, iy, Game.screenWidth - 20, ix1 - iy);
        updateContent();
	}
}
