/*
 * Static drawing helpers over one shared Graphics, which setGraphics() must supply before any
 * other call. Each image draw first restores an asset that has been released, then draws its plain
 * image. scaleImage() resamples an image bilinearly in 12-bit fixed point and returns the source
 * unchanged when the size already matches.
 */
package dormerix.sprite;

import dormerix.system.Application;
import dormerix.system.MainCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static drawing helpers over the current {@link Graphics}, plus fixed-point image scaling.
 */
public final class Painter {
   private static Graphics graphics = null;

   public static void setGraphics(Graphics g) {
      graphics = g;
   }

   public static void refresh() {
      ((MainCanvas)Application.canvas).refresh();
   }

   public static void drawString(String text, int x, int y, int anchor) {
      graphics.drawString(text, x, y, anchor);
   }

   public static void setColor(int color) {
      graphics.setColor(color);
   }

   public static void fillRect(int x, int y, int width, int height) {
      graphics.fillRect(x, y, width, height);
   }

   public static void setClip(int x, int y, int width, int height) {
      graphics.setClip(x, y, width, height);
   }

   public static void drawImageCentered(ImageAsset asset, int x, int y) {
      if (asset.isReleased()) {
         asset.restore();
      }

      graphics.drawImage(asset.image, x - asset.image.getWidth() / 2, y - asset.image.getHeight() / 2, 0);
   }

   public static void drawImageRegion(ImageAsset asset, int x, int y, int transform, int anchor) {
      if (asset.isReleased()) {
         asset.restore();
      }

      graphics.drawRegion(asset.image, 0, 0, asset.image.getWidth(), asset.image.getHeight(), transform, x, y, anchor);
   }

   public static void drawImage(ImageAsset asset, int x, int y, int anchor) {
      if (asset.isReleased()) {
         asset.restore();
      }

      graphics.drawImage(asset.image, x, y, anchor);
   }

   public static void drawImageTile(ImageAsset asset, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
      if (asset.isReleased()) {
         asset.restore();
      }

      graphics.drawRegion(asset.image, srcX, srcY, width, height, transform, x, y, anchor);
   }

   public static Image scaleImage(Image source, int width, int height) {
      return resample(source, width, height, true);
   }

   /**
    * Returns null when the source pixels cannot be read.
    */
   private static Image resample(Image source, int targetWidth, int targetHeight, boolean processAlpha) {
      int[] target = new int[targetWidth * targetHeight];
      int[] pixels = new int[source.getWidth() * source.getHeight()];

      if (source.getWidth() == targetWidth && source.getHeight() == targetHeight) {
         return source;
      }

      try {
         source.getRGB(pixels, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
      } catch (Exception e) {
         return null;
      }

      int srcWidth = source.getWidth();
      int srcHeight = source.getHeight();
      // source step per target pixel in 12-bit fixed point
      long stepX = (long)(srcWidth * 4096 / targetWidth);
      long stepY = (long)(srcHeight * 4096 / targetHeight);

      for(int tx = 0; tx < targetWidth; ++tx) {
         for(int ty = 0; ty < targetHeight; ++ty) {
            long fx = (long)tx * stepX;
            long fy = (long)ty * stepY;
            // x0 and y0 are the integer source column and row, kept as multiples of 4096, and the
            // remainders are the blend weights. For target column 1, fx = 10240, x0 = 8192 (column
            // 2) and fracX = 2048, halfway to column 3.
            long x0 = fx / 4096L << 12;
            long y0 = fy / 4096L << 12;
            long fracX = fx - x0;
            long fracY = fy - y0;
            long invFracX = 4096L - fracX;
            long invFracY = 4096L - fracY;
            long x1;
            // On the last column or row the neighbour is the pixel itself, so the edge is never
            // read past.
            if (x0 + 4096L >= (long)(srcWidth * 4096)) {
               x1 = x0;
            } else {
               x1 = x0 + 4096L;
            }

            long y1;
            if (y0 + 4096L >= (long)(srcHeight * 4096)) {
               y1 = y0;
            } else {
               y1 = y0 + 4096L;
            }

            // Because x0 and y0 are multiples of 4096, dividing by 4096 gives the plain index
            // column + row * width.
            long blue00 = (long)(pixels[(int)((x0 + y0 * (long)srcWidth) / 4096L)] & 255);
            long green00 = (long)(pixels[(int)((x0 + y0 * (long)srcWidth) / 4096L)] >> 8 & 255);
            long red00 = (long)(pixels[(int)((x0 + y0 * (long)srcWidth) / 4096L)] >> 16 & 255);
            long alpha00 = (long)(pixels[(int)((x0 + y0 * (long)srcWidth) / 4096L)] >> 24);
            long blue10 = (long)(pixels[(int)(x1 + y0 * (long)srcWidth) / 4096] & 255);
            long green10 = (long)(pixels[(int)(x1 + y0 * (long)srcWidth) / 4096] >> 8 & 255);
            long red10 = (long)(pixels[(int)(x1 + y0 * (long)srcWidth) / 4096] >> 16 & 255);
            long blue11 = (long)(pixels[(int)(x1 + y1 * (long)srcWidth) / 4096] & 255);
            long green11 = (long)(pixels[(int)(x1 + y1 * (long)srcWidth) / 4096] >> 8 & 255);
            long red11 = (long)(pixels[(int)(x1 + y1 * (long)srcWidth) / 4096] >> 16 & 255);
            long blue01 = (long)(pixels[(int)(x0 + y1 * (long)srcWidth) / 4096] & 255);
            long green01 = (long)(pixels[(int)(x0 + y1 * (long)srcWidth) / 4096] >> 8 & 255);
            long red01 = (long)(pixels[(int)(x0 + y1 * (long)srcWidth) / 4096] >> 16 & 255);
            // Each channel is blended across x and then across y, each time divided by 4096: blues
            // of 100 and 200 at half weight give 150. Alpha is not blended; it is copied from the
            // top-left sample.
            target[tx + ty * targetWidth] = (int)(((blue00 * invFracX + blue10 * fracX) / 4096L * invFracY + (blue01 * invFracX + blue11 * fracX) / 4096L * fracY) / 4096L) + ((int)(((green00 * invFracX + green10 * fracX) / 4096L * invFracY + (green01 * invFracX + green11 * fracX) / 4096L * fracY) / 4096L) << 8) + ((int)(((red00 * invFracX + red10 * fracX) / 4096L * invFracY + (red01 * invFracX + red11 * fracX) / 4096L * fracY) / 4096L) << 16) + ((int)alpha00 << 24);
         }
      }

      // The target array holds ARGB values, and processAlpha true keeps their alpha bytes.
      return Image.createRGBImage(target, targetWidth, targetHeight, true);
   }
}
