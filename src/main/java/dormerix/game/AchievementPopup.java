/*
 * Shows queued achievement notices one at a time, each for two seconds, over a background image at
 * the bottom centre of the screen. init() loads that background and clears the timer, so it must
 * run before update(). Each update() call both advances the shared static queue and draws the
 * current popup. A lastShownTime of zero means no popup is active.
 */
package dormerix.game;

import dormerix.core.Game;
import dormerix.core.Text;
import dormerix.sprite.ImageAsset;
import dormerix.sprite.ImageCache;
import dormerix.sprite.Painter;
import dormerix.system.Settings;

import java.util.Vector;

/**
 * Shows queued achievement popups one after another.
 */
public final class AchievementPopup {
   private static String text = new String();
   private static Vector queue = new Vector();
   private static long lastShownTime = 0L;
   private static ImageAsset background = null;

   public static void init() {
      lastShownTime = 0L;
      background = ImageCache.get("/achi_popup_bg.png");
   }

   public static void update() {
      if (lastShownTime > 0L) {
         long timeSinceShown;
         // After 2000 ms the current popup is over: the next queued Achievement is taken and the
         // clock restarts, or the popup goes idle once the queue is empty.
         if ((timeSinceShown = System.currentTimeMillis() - lastShownTime) > 2000L) {
            if (queue.size() > 0) {
               int achievementId = ((Achievement)queue.elementAt(0)).id;
               queue.removeElementAt(0);
               lastShownTime = System.currentTimeMillis();
               if (achievementId < 100) {
                  // Text keys count from one, so achievement id 4 reads TID_ACHIEVEMENT_5; ids of
                  // 100 or more keep the previous text.
                  text = Game.texts.get(Settings.language, new StringBuffer().append("TID_ACHIEVEMENT_").append(achievementId + 1).toString());
               }
            } else {
               lastShownTime = 0L;
            }
         } else {
            // Alpha is 12-bit fixed point (4096 is opaque): it rises over 300 ms, holds until 1500
            // ms and falls to zero by 1800 ms; at 150 ms it is 2048.
            long alpha = 0L;
            if (timeSinceShown <= 300L) {
               alpha = 4096L * timeSinceShown / 300L;
            } else if (timeSinceShown <= 1500L) {
               alpha = 4096L;
            } else if (timeSinceShown <= 1800L) {
               alpha = 4096L - 4096L * (timeSinceShown - 1500L) / 300L;
            } else if (timeSinceShown <= 2000L) {
               alpha = 0L;
            }

            // Drawing happens only at full alpha, from 300 through 1500 ms; anchor 33 is
            // HCENTER|BOTTOM.
            if (alpha == 4096L) {
               int y = Game.screenHeight;
               Painter.drawImage(background, Game.screenWidth / 2, y, 33);
               int textY = y - background.getHeight() / 2;
               Text.draw(text, Game.screenWidth / 2, textY, 3, 0);
            }
         }
      }
   }
}
