/*
 * Checks SettingActivity and how later screens follow its choices. The switches start from the
 * stored music and sound settings. Flipping them updates both the MyConstant flags and
 * SharedPreference, and a new HomeActivity plays music and click sounds according to them. The
 * language arrows step through six languages in a cycle; the choice is stored through LocaleHelper
 * and applied to the current and later screens.
 */
package com.galterio.spotit.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Switch;
import android.widget.TextView;

import com.galterio.spotit.finddifferences.utility.LocaleHelper;
import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.SharedPreference;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

public class SettingsTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreference preference = new SharedPreference("pref_name", "pref_key");

    @Test
    public void switchesShowStoredSettingsAndTheNextScreensFollowThem() {
        // Gives every media source a 1000 ms duration so the shadow MediaPlayer can prepare and
        // report isPlaying.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Music stored as off keeps the home music stopped.
        preference.saveSettingMusic(context, false);
        HomeActivity home = start(HomeActivity.class);
        assertFalse(home.musicPlayer.isPlaying());

        click(home, R.id.settings);
        // Sound is on because nothing was stored, so the settings button plays the click.
        assertTrue(sounds().wasResourcePlayed(R.raw.sound_click));
        SettingActivity settings = follow(home, SettingActivity.class);
        Switch music = settings.findViewById(R.id.switch_music);
        Switch sound = settings.findViewById(R.id.switch_sound);
        assertFalse(music.isChecked());
        assertTrue(sound.isChecked());

        // Each click toggles one switch: music goes from off to on and sound from on to off.
        music.performClick();
        sound.performClick();
        assertTrue(MyConstant.MUSIC_SETTING);
        assertFalse(MyConstant.SOUND_SETTING);
        assertTrue(preference.getSettingMusic(context));
        assertFalse(preference.getSettingSound(context));
        click(settings, R.id.close);
        assertTrue(settings.isFinishing());

        // The next home follows the new values: music plays, and with sound off the back button
        // plays no click.
        HomeActivity next = start(HomeActivity.class);
        assertTrue(next.musicPlayer.isPlaying());
        sounds().clearPlayed();
        click(next, R.id.back);
        assertFalse(sounds().wasResourcePlayed(R.raw.sound_click));
    }

    @Test
    public void arrowsCycleTheSixLanguagesBothWaysAndLaterScreensUseIt() {
        SettingActivity settings = start(SettingActivity.class);
        TextView title = settings.findViewById(R.id.textView);
        TextView lang = settings.findViewById(R.id.tv_lang);
        assertEquals("Settings", title.getText().toString());

        // Starting from English, six steps forward pass through the other five languages and wrap
        // back to English.
        String[] expected = {"Español", "Português", "Italiano", "Deutsch", "Français", "English"};
        for (String name : expected) {
            click(settings, R.id.iv_next_lang);
            assertEquals(name, lang.getText().toString());
        }
        // Going back from English lands on French. The labels change at once and "fr" is stored.
        click(settings, R.id.iv_prev_lang);
        assertEquals("Français", lang.getText().toString());
        assertEquals("Paramètres", title.getText().toString());
        assertEquals("Son", ((TextView) settings.findViewById(R.id.tv_sound)).getText().toString());
        assertEquals("fr", LocaleHelper.getLanguage(context));

        // A new settings screen starts in French, and stepping forward from French gives English.
        // The position in the cycle is therefore taken from the stored language.
        SettingActivity later = start(SettingActivity.class);
        assertEquals("Musique", ((TextView) later.findViewById(R.id.tv_music)).getText().toString());
        click(later, R.id.iv_next_lang);
        assertEquals("English", ((TextView) later.findViewById(R.id.tv_lang)).getText().toString());
    }
}
