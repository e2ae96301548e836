/*
 * Keeps one integer position under a single key in the app's private shared preferences, and
 * writes each update synchronously.
 */
package com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Setting_preference {
    Context _context;
    int PRIVATE_MODE=Context.MODE_PRIVATE;
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private static final String PREF_NAME="com.solraren.chilat_alzhirisaleh_zedrasedak_mp3_free_offline";
    private static final String LAST_RINGTONE= "last_ringtone";

    public Setting_preference(Context context){
        this._context=context;
        pref= _context.getSharedPreferences(PREF_NAME,PRIVATE_MODE);
        // One editor is created here and reused by every update call.
        editor=pref.edit();
    }
   public void updateLastRingtone(int position){
        editor.putInt(LAST_RINGTONE,position);
        // commit writes before returning, so the calling thread waits for the write.
        editor.commit();
   }
   public int getLastRingtone(){
        // Returns 0 when no position has been saved yet.
        return pref.getInt(LAST_RINGTONE,0);
   }
}
