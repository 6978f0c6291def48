/*
 * Thin wrappers that open a private SharedPreferences file by name and read or write one typed
 * value under a key, returning defValue when the key is absent.
 */
package org.velvelin.melody.apps.emoji_photoeditor.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

	public static int getIntPref(Context context, String prefName, String key, int defValue){
		SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return preferences.getInt(key, defValue);
	}
	
	public static boolean getBooleanPref(Context context, String prefName, String key, boolean defValue) {
		SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return preferences.getBoolean(key, defValue);
	}

	public static void putLongPref(Context context, String prefName, String key, long value) {
		SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putLong(key, value);
		// commit writes to storage synchronously before it returns; its success result is dropped.
		edit.commit();
	}

	public static long getLongPref(Context context, String prefName, String key, long defValue){
		SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		// If the key holds a value of a different type, SharedPreferences throws
		// ClassCastException.
		return preferences.getLong(key, defValue);
	}
	
	public static void putBooleanPref(Context context, String prefName, String key, boolean value) {
		SharedPreferences preferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = preferences.edit();
		edit.putBoolean(key, value);
		edit.commit();
	}
	
}
