/*
 * Lists three app stores, each with a fixed integer id, and picks one of them.
 */
package com.mivorio.dev133664.app336185;

public enum AppStore {
   GOOGLE_PLAY(0),
   AMAZON_APP_STORE(1),
   SAMSUNG_APP_STORE(2);

   private final int storeId;

   private AppStore(int storeId) {
      this.storeId = storeId;
   }

   // Returns the store whose id is 0, defaulting to Google Play
   public static AppStore chooseStore() {
      AppStore store;
      // Checks run in declaration order, so with the ids above the first branch always returns
      // GOOGLE_PLAY.
      if(GOOGLE_PLAY.storeId == 0) {
         store = GOOGLE_PLAY;
      } else if(AMAZON_APP_STORE.storeId == 0) {
         store = AMAZON_APP_STORE;
      } else if(SAMSUNG_APP_STORE.storeId == 0) {
         store = SAMSUNG_APP_STORE;
      } else {
         store = GOOGLE_PLAY;
      }

      return store;
   }
}
