package dormerix.ui;

import javax.microedition.lcdui.Graphics;

import dormerix.sprite.ImageAsset;
import dormerix.sprite.Painter;

/*
 * An arrow that turns a page; pressed, it shows its other image, moved a little its way.
 */
public final class ArrowButton extends Component {

    private ImageAsset image;
    private ImageAsset pressedImage;
    private float direction;

    public ArrowButton(int x, int y, ImageAsset image, ImageAsset pressedImage, int id) {
        this.x = x;
        this.y = y;
        this.width = image.getWidth();
        this.height = image.getHeight();
        this.image = image;
        this.pressedImage = pressedImage;
        this.id = id;
    }

    /** 1 for an arrow that points right, -1 for one that points left. */
    public void setDirection(float direction) {
        this.direction = direction;
    }

    public void draw() {
        if (pressed) {
            Painter.drawImage(pressedImage, x + (int) (direction * width / 8), y, Graphics.TOP | Graphics.LEFT);
        } else {
            Painter.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
        }
    }
}
