/*
 * Reads and writes small settings in Android SharedPreferences, with each setting in its own
 * preferences file under one key. The getValue/save pair uses the file name and key given to the
 * constructor. The other pairs use hard-coded constants, so the constructor arguments don't affect
 * them. Writes go through apply, which updates the in-memory values at once and writes to disk in
 * the background.
 */
package com.galterio.spotit.finddifferences.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreference {

	/**
	 * Set only by the new-app dialog methods, which fetch it again on every call.
	 */
	private SharedPreferences sharedPreferences;

	public String PREFS_NAME = "";
	public String PREFS_KEY="";

	public static final String PREFS_NAME_NS = "pref_name_nevershow";
	public static final String PREFS_KEY_NS = "pref_key_nevershow";

	public static final String PREFS_NAME_AL = "pref_name";
	public static final String PREFS_KEY_AL = "pref_key";

	public static final String PREFS_NAME_ADFREE = "pref_name_adfree";
	public static final String PREFS_KEY_ADFREE = "pref_key_adfree";

	public static final String PREF_NAME_FIRST_TIME = "first_time_name";
	public static final String PREF_KEY_FIRST_TIME = "first_time_key";

	public static final String PREF_NAME_SOUND = "name_sound";
	public static final String PREF_KEY_SOUND = "key_sound";

	public static final String PREF_NAME_MUSIC = "name_music";
	public static final String PREF_KEY_MUSIC = "key_music";

	public static final String PREF_FIND_ODD_LEVEL = "odd_level";
	public static final String PREF_KEY_FIND_ODD_LEVEL = "key_odd_level";

	public static final String PREF_GEMS_COUNT = "gems_count";
	public static final String PREF_KEY_GEMS_COUNT = "key_gems_count";

	public static final String PREFS_NAME_ISSHOWNEWAPP = "pref_name_isshownewapp";
	public static final String PREFS_KEY_ISSHOWNEWAPP = "pref_key_isshownewapp";

	public static final String PREFS_NAME_AGE = "pref_name_age";
	public static final String PREFS_KEY_AGE = "pref_key_age";


	/**
	 * Stores the file name and key that only getValue and save use.
	 */
	public SharedPreference(String prefsName, String prefsKey){
		this.PREFS_NAME=prefsName;
		this.PREFS_KEY=prefsKey;
	}

	// Get new app dialog flag
	public boolean getDialogNoShow() {
		// Uses the application context instead of a caller's Context. It returns false until a
		// value is saved.
		sharedPreferences = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME_ISSHOWNEWAPP, Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(PREFS_KEY_ISSHOWNEWAPP, false);
	}

	// Save new app dialog flag
	public void setDialogNoShow( boolean value) {
		sharedPreferences = MyApplication.getAppContext().getSharedPreferences(PREFS_NAME_ISSHOWNEWAPP, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(PREFS_KEY_ISSHOWNEWAPP, value);
		editor.apply();
	}

	// Get
	public int getValue(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		// Returns 0 when nothing has been saved under PREFS_KEY in this file.
		return settings.getInt(PREFS_KEY, 0);
	}
	// Save
	public void save(Context context, int value) {
		SharedPreferences settings;
		SharedPreferences.Editor editor;
		settings = context.getSharedPreferences(PREFS_NAME,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putInt(PREFS_KEY, value);
		// A getValue call right after this sees the new value, because apply updates memory before
		// the disk write finishes.
		editor.apply();
	}

	// FIRST TIME
	// Get
	public boolean getSettingFirstTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME_FIRST_TIME,
				Context.MODE_PRIVATE);
		// Defaults to true, so a fresh install counts as a first run until saveSettingFirstTime
		// stores false.
		return settings.getBoolean(PREF_KEY_FIRST_TIME, true);
	}
	// SAVE
	public void saveSettingFirstTime(Context context, boolean value) {
		SharedPreferences settings;
		SharedPreferences.Editor editor;
		settings = context.getSharedPreferences(PREF_NAME_FIRST_TIME,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putBoolean(PREF_KEY_FIRST_TIME, value);
		editor.apply();
	}



	// SOUND
	// Get
	public boolean getSettingSound(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME_SOUND,
				Context.MODE_PRIVATE);
		// Defaults to true, the same value as MyConstant.SOUND_ON, so sound is on until the user
		// turns it off.
		return settings.getBoolean(PREF_KEY_SOUND, true);
	}
	// SAVE
	public void saveSettingSound(Context context, boolean value) {
		SharedPreferences settings;
		SharedPreferences.Editor editor;
		settings = context.getSharedPreferences(PREF_NAME_SOUND,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putBoolean(PREF_KEY_SOUND, value);
		editor.apply();
	}

	// Music
	// Get
	public boolean getSettingMusic(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREF_NAME_MUSIC,
				Context.MODE_PRIVATE);
		// Defaults to true, the same value as MyConstant.MUSIC_ON.
		return settings.getBoolean(PREF_KEY_MUSIC, true);
	}
	// SAVE
	public void saveSettingMusic(Context context, boolean value) {
		SharedPreferences settings;
		SharedPreferences.Editor editor;
		settings = context.getSharedPreferences(PREF_NAME_MUSIC,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putBoolean(PREF_KEY_MUSIC, value);
		editor.apply();
	}


	// Odd game level
	// Get
	public int getOddGameLevel(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREF_FIND_ODD_LEVEL,
				Context.MODE_PRIVATE);
		// Returns level 1 when no level has been saved.
		return settings.getInt(PREF_KEY_FIND_ODD_LEVEL, 1);
	}

	// SAVE
	public void saveOddGameLevel(Context context, int value) {
		SharedPreferences settings;
		SharedPreferences.Editor editor;
		settings = context.getSharedPreferences(PREF_FIND_ODD_LEVEL,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		editor.putInt(PREF_KEY_FIND_ODD_LEVEL, value);
		editor.apply();
	}
	// Gems count
	// Get
	public int getGemsCount(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREF_GEMS_COUNT,
				Context.MODE_PRIVATE);
		// Returns 0 before any save.
		return settings.getInt(PREF_KEY_GEMS_COUNT, 0);
	}

	// SAVE
	public void savetGemsCount(Context context, int value) {
		SharedPreferences settings;
		SharedPreferences.Editor editor;
		settings = context.getSharedPreferences(PREF_GEMS_COUNT,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		// Overwrites the stored count instead of adding to it, so callers pass the new total.
		editor.putInt(PREF_KEY_GEMS_COUNT, value);
		editor.apply();
	}

	// Age
	// Get
	public int getSettingAge(Context context) {
		SharedPreferences settings = context.getSharedPreferences(PREFS_NAME_AGE,
				Context.MODE_PRIVATE);
		// Defaults to 1, which equals MyConstant.AGE_TODDLER.
		return settings.getInt(PREFS_KEY_AGE, 1);
	}

	// SAVE
	public void saveSettingAge(Context context, int value) {
		SharedPreferences settings;
		SharedPreferences.Editor editor;
		settings = context.getSharedPreferences(PREFS_NAME_AGE,
				Context.MODE_PRIVATE);
		editor = settings.edit();
		// Any int is stored as given. Nothing here checks that it is one of the AGE_ codes 1 to 3.
		editor.putInt(PREFS_KEY_AGE, value);
		editor.apply();
	}

}
