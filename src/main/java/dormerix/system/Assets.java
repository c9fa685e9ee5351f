/*
 * Holds the images that many screens share in static fields, which init fills from resource paths
 * through ImageCache. The menus read these fields as they are built; for example, OptionsScreen
 * hands the soft key images to Screen.setSoftkeys in its constructor. So init must run before any
 * screen that uses them is made.
 */
package dormerix.system;

import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;

/*
 * The images that many screens share.
 */
public final class Assets {

    /** The backdrop of the menu that is shown. */
    public static ImageAsset background;
    /** The game's title over the main menu. */
    public static ImageAsset overlay;
    public static ImageAsset titleBar;
    /**
     * Soft key backgrounds, which Screen.setSoftkeys keeps in slots 0 and 1 and paints at the
     * bottom left and bottom right corners.
     */
    public static ImageAsset softkeyLeft;
    public static ImageAsset softkeyRight;
    /**
     * Soft key icons for slots 2 and 3; when a touch is lifted, Screen uses an icon's width and
     * height as the area that acts as that soft key.
     */
    public static ImageAsset okIcon;
    public static ImageAsset backIcon;
    public static ImageAsset yesIcon;
    public static ImageAsset noIcon;
    public static ImageAsset menuIcon;
    public static ImageAsset retryIcon;
    public static ImageAsset frameTop;
    public static ImageAsset frameBottom;
    public static ImageAsset frameLeft;
    public static ImageAsset frameRight;
    /**
     * ArrowButton takes an image and its pressed image; its touch area takes its size from the
     * normal image only.
     */
    public static ImageAsset arrowLeft;
    public static ImageAsset arrowLeftPressed;
    public static ImageAsset arrowRight;
    public static ImageAsset arrowRightPressed;
    public static ImageAsset scrollUp;
    public static ImageAsset scrollDown;
    public static ImageAsset startUp;
    public static ImageAsset startDown;

    /**
     * Each field gets the result of one cache lookup by path, and a second call sets each field
     * again.
     */
    public static void init() {
        overlay = ImageCache.get("/title.png");
        titleBar = ImageCache.get("/title_bar.png");
        softkeyLeft = ImageCache.get("/softkey_left.png");
        softkeyRight = ImageCache.get("/softkey_right.png");
        okIcon = ImageCache.get("/icon_ok.png");
        backIcon = ImageCache.get("/icon_back.png");
        yesIcon = ImageCache.get("/icon_yes.png");
        noIcon = ImageCache.get("/icon_no.png");
        menuIcon = ImageCache.get("/icon_menu.png");
        retryIcon = ImageCache.get("/icon_retry.png");
        frameTop = ImageCache.get("/frame_top.png");
        frameBottom = ImageCache.get("/frame_bottom.png");
        frameLeft = ImageCache.get("/frame_left.png");
        frameRight = ImageCache.get("/frame_right.png");
        arrowLeft = ImageCache.get("/arrow_left.png");
        arrowLeftPressed = ImageCache.get("/arrow_left_pressed.png");
        arrowRight = ImageCache.get("/arrow_right.png");
        arrowRightPressed = ImageCache.get("/arrow_right_pressed.png");
        scrollUp = ImageCache.get("/scroll_up.png");
        scrollDown = ImageCache.get("/scroll_down.png");
        startUp = ImageCache.get("/start_up.png");
        startDown = ImageCache.get("/start_down.png");
    }
}
