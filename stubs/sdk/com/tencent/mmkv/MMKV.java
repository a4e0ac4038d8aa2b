// Stand-in for MMKV (no registry serves it): key-value store over SharedPreferences "mmkv". Not the real SDK.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
  private static Context appContext;
  private final SharedPreferences prefs;
  private MMKV(SharedPreferences prefs) { this.prefs = prefs; }
  public static String initialize(Context context) {
    appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
  }
  /**
   * Before initialize, appContext is null and this throws NullPointerException, where MMKV itself
   * throws IllegalStateException.
   */
  public static MMKV defaultMMKV() {
    return new MMKV(appContext.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
  }
  public boolean encode(String key, boolean value) {
    prefs.edit().putBoolean(key, value).apply();
    return true;
  }
  public boolean encode(String key, String value) {
    prefs.edit().putString(key, value).apply();
    return true;
  }
  public String decodeString(String key) { return prefs.getString(key, null); }
  public boolean decodeBool(String key) { return prefs.getBoolean(key, false); }
}
