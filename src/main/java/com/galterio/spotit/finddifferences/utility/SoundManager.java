package com.galterio.spotit.finddifferences.utility;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.galterio.spotit.finddifferences.R;

/**
 * The short game sounds, played through one SoundPool. Indexes: 1 click, 2 hint, 3 gem dialog,
 * 4 difference found or video closed, 5 miss, 6 win.
 */
public class SoundManager {

    private static SoundManager instance;
    private static SoundPool soundPool;
    private static final SparseIntArray soundIds = new SparseIntArray();
    private static Context context;

    private static final int[] SOUNDS = { R.raw.sound_click, R.raw.sound_hint, R.raw.sound_gem,
            R.raw.sound_found, R.raw.sound_miss, R.raw.sound_win };

    /**
     * The instance has no state of its own. Everything lives in the statics.
     */
    public static synchronized SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    /**
     * Starts a fresh pool for this context; the one before it is released.
     */
    public static void initSounds(Context theContext) {
        // Keeping the application context means the pool never holds on to an activity.
        context = theContext.getApplicationContext();
        if (soundPool != null) {
            // The old pool's sound ids mean nothing in the new pool, which is why soundIds is
            // cleared below.
            soundPool.release();
        }
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        // At most four sounds play at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(attributes).build();
        soundIds.clear();
    }

    public static void loadSounds() {
        for (int i = 0; i < SOUNDS.length; i++) {
            // Keys start at 1 to match the numbering above. Loading runs in the background, and a
            // sound played before its load ends is not heard.
            soundIds.put(i + 1, soundPool.load(context, SOUNDS[i], 1));
        }
    }

    /**
     * Plays the sound of that index at full volume; rate is the playback speed (1 is normal).
     */
    public static void playSound(int index, float rate) {
        // Before initSounds and loadSounds, or for an unknown index, nothing plays.
        if (soundPool != null && soundIds.indexOfKey(index) >= 0) {
            // Priority 1 and loop 0, so each sound plays once.
            soundPool.play(soundIds.get(index), 1f, 1f, 1, 0, rate);
        }
    }
}
