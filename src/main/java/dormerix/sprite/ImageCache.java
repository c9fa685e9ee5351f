/*
 * Keeps one ImageAsset per resource path in a shared static Vector, searched linearly, so repeated
 * requests for a path return the same object. get() and getOrLoad() both load a plain image: the
 * private helpers pass zero cells and null sizes to load whatever they receive. An asset is added
 * only when it loads; on failure null is returned and the path is tried again on the next request.
 */
package dormerix.sprite;

import java.util.Vector;

/**
 * Cache of loaded {@link ImageAsset} instances, looked up by path.
 */
public final class ImageCache {
   private static Vector cache = new Vector(3, 2);

   private static ImageAsset loadAsset(String path, int cellWidth, int cellHeight, int[] widths, int[] heights) {
      ImageAsset asset;
      if ((asset = find(path)) != null) {
         return asset;
      } else {
         asset = new ImageAsset();
         asset.path = path;
         int result = 0;

         try {
            result = asset.load(path, 0, 0, (int[])null, (int[])null);
         } catch (Exception e) {
         }

         if (result == 0) {
            return null;
         } else {
            cache.addElement(asset);
            return asset;
         }
      }
   }

   public static ImageAsset get(String path) {
      return loadAsset(path, 0, 0, (int[])null, (int[])null);
   }

   private static ImageAsset tryLoad(String path, int cellWidth, int cellHeight, int[] widths, int[] heights) {
      ImageAsset asset;
      if ((asset = find(path)) != null) {
         return asset;
      } else {
         asset = new ImageAsset();
         asset.path = path;
         int result = 0;

         try {
            result = asset.load(path, 0, 0, (int[])null, (int[])null);
         } catch (Exception e) {
         }

         if (result == 0) {
            return null;
         } else {
            cache.addElement(asset);
            return asset;
         }
      }
   }

   public static ImageAsset getOrLoad(String path, boolean flag) {
      return tryLoad(path, 0, 0, (int[])null, (int[])null);
   }

   /**
    * Compares paths with equals, so different String objects with the same text find the same
    * asset.
    */
   private static ImageAsset find(String path) {
      int size = cache.size();
      for(int i = 0; i < size; ++i) {
         if (((ImageAsset)cache.elementAt(i)).path.equals(path)) {
            return (ImageAsset)cache.elementAt(i);
         }
      }

      return null;
   }

   /**
    * Matches by identity and removes only the first such entry.
    */
   public static void remove(ImageAsset asset) {
      int size = cache.size();
      for(int i = 0; i < size; ++i) {
         if ((ImageAsset)cache.elementAt(i) == asset) {
            cache.removeElementAt(i);
            return;
         }
      }

   }

   /**
    * Walks from the end and releases each asset's memory but keeps it listed, so a later draw
    * through Painter restores it from its path.
    */
   public static void clear() {
      int index;
      for(index = cache.size(); index-- > 0; ((ImageAsset)cache.elementAt(index)).release()) {
      }
   }
}
