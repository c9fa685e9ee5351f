/*
 * Loads one image resource and keeps it in a form chosen by the cell arguments: a plain image, raw
 * ARGB pixels when cellWidth is positive, or frames scaled to given sizes when only cellHeight is
 * positive. Callers may release the asset to free memory; restore() then reloads it from the
 * stored path with the same cell settings and frame sizes.
 */
package dormerix.sprite;

import javax.microedition.lcdui.Image;

/**
 * Wraps an image loaded from a resource path, kept either as an image, as raw RGB pixels
 * or as scaled frames, and can load itself again after being released.
 */
public final class ImageAsset {
   public Image image = null;
   public String path;
   private int width;
   private int height;
   private int[] frameWidths;
   private int[] frameHeights;
   private Image[] frames;
   private int[] rgbPixels = null;
   private int cellWidth;
   private int cellHeight;

   public ImageAsset() {
      this.path = new String("");
      this.image = null;
      this.frames = null;
      this.rgbPixels = null;
   }

   /**
    * Returns 1 on success and 0 when the resource cannot be created; on failure no field is
    * changed.
    */
   public final int load(String path, int cellWidth, int cellHeight, int[] widths, int[] heights) {
      Image loaded;
      try {
         loaded = Image.createImage(path);
      } catch (Exception e) {
         e.printStackTrace();
         System.out.println(new StringBuffer().append("EXCEPTION: Image.createImage !!!").append(path).toString());
         return 0;
      }

      if (loaded == null) {
         System.out.println(new StringBuffer().append("EXCEPTION: Image.createImage !!!").append(path).toString());
         return 0;
      } else {
         this.width = loaded.getWidth();
         this.height = loaded.getHeight();
         this.cellWidth = cellWidth;
         this.cellHeight = cellHeight;
         if (this.cellWidth > 0) {
            // Pixels are read only when none are held, so a later load keeps the earlier pixel
            // data but updates width and height.
            if (this.rgbPixels == null) {
               this.rgbPixels = new int[this.width * this.height];
               loaded.getRGB(this.rgbPixels, 0, this.width, 0, 0, this.width, this.height);
            }
         } else if (this.cellHeight > 0) {
            this.splitFrames(loaded, widths, heights);
         } else {
            this.image = loaded;
         }

         return 1;
      }
   }

   private void splitFrames(Image image, int[] widths, int[] heights) {
      if (this.frames != null) return;

      this.frames = new Image[widths.length];
      // Frame sizes are kept so restore() can pass them back. The loop writes corrected sizes into
      // the caller's arrays as well.
      if (this.frameWidths == null) {
         this.frameWidths = new int[widths.length];
         this.frameHeights = new int[heights.length];
      }

      for(int i = 0; i < widths.length; ++i) {
         // Non-positive sizes become 1, so scaling never gets an empty target.
         if (widths[i] <= 0) {
            widths[i] = 1;
         }
         if (heights[i] <= 0) {
            heights[i] = 1;
         }
         this.frames[i] = Painter.scaleImage(image, widths[i], heights[i]);
         this.frameWidths[i] = widths[i];
         this.frameHeights[i] = heights[i];
      }
   }

   public final int getWidth() {
      return this.width;
   }

   public final int getHeight() {
      return this.height;
   }

   public final void release() {
      this.image = null;
      if (this.frames != null) {
         for(int i = 0; i < this.frames.length; ++i) {
            this.frames[i] = null;
         }
      }
      this.frames = null;
      this.rgbPixels = null;
   }

   public final boolean isReleased() {
      // Raw pixel data is not checked here; only the plain image and the frames count.
      return this.image == null && this.frames == null;
   }

   public final void restore() {
      System.out.println(new StringBuffer().append("Restore ").append(this.path).append(" ...").toString());
      this.load(this.path, this.cellWidth, this.cellHeight, this.frameWidths, this.frameHeights);
   }
}
