/*
 * Persists 18 achievement unlock flags in the "Achievements" data store as a fixed run of 18
 * booleans, read and written in index order. load() must run before save(), because save() writes
 * nothing until loaded is set. load() sets loaded on every path, including a missing store and a
 * read error.
 */
package dormerix.game;

import dormerix.system.DataStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class AchievementStore {
   private static boolean[] unlocked = new boolean[18];
   private static boolean loaded = false;

   public static void load() {
      DataStore store;
      if ((store = DataStore.open("Achievements")) == null) {
         System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
         loaded = true;
      } else {
         try {
            DataInputStream in;
            // An absent or empty stream leaves the flags as they were, which is all false on a
            // first load.
            if ((in = store.getInputStream()) != null && in.available() > 0) {
               for(int i = 0; i < 18; ++i) {
                  unlocked[i] = in.readBoolean();
               }
            }

            store.close();
            loaded = true;
         } catch (Exception e) {
            // A failure part way through reading clears every flag, so a partly read record never
            // leaves some flags set.
            for(int i = 0; i < 18; ++i) {
               unlocked[i] = false;
            }

            loaded = true;
         }
      }
   }

   public static void save() {
      if (!loaded) {
         System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
      } else {
         DataStore store;
         if ((store = DataStore.openForWrite("Achievements")) != null) {
            try {
               DataOutputStream out = store.getOutputStream();

               for(int i = 0; i < 18; ++i) {
                  out.writeBoolean(unlocked[i]);
               }

               store.close();
            } catch (IOException e) {
            }

         }
      }
   }
}
