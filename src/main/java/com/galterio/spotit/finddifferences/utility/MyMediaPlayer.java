package com.galterio.spotit.finddifferences.utility;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays one raw sound at a time; a new sound stops the one before it.
 */
public class MyMediaPlayer {

    private final Context context;
    private MediaPlayer mediaPlayer;

    public MyMediaPlayer(Context context) {
        this.context = context;
    }

    public void playSound(int rawId) {
        // Stopping first means at most one player is ever held.
        StopMp();
        mediaPlayer = MediaPlayer.create(context, rawId);
        // create gives null when the sound cannot be prepared, and then nothing plays.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void StopMp() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Cleared so a second StopMp does nothing.
            mediaPlayer = null;
        }
    }
}
