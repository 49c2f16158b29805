/*
 * Exercises the odd-one-out game across two screens. LevelsActivity lists 200 levels, each locked
 * or unlocked by the progress stored in SharedPreference. GridGameActivity plays the level held in
 * the static MyConstant.GRIDGAMELEVEL, so tests write that field before starting it. Finding the
 * odd tile finishes the game and can unlock the next level, which a resumed LevelsActivity then
 * shows.
 */
package com.galterio.spotit.finddifferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galterio.spotit.finddifferences.utility.MyConstant;
import com.galterio.spotit.finddifferences.utility.SharedPreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class OddGameTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Built with the same file and key names in each test class, so values saved here are the ones
     * the screens read back, as the gem count check shows.
     */
    private final SharedPreference preference = new SharedPreference("pref_name", "pref_key");

    /**
     * RecyclerView binds only the rows near the screen, so the list is scrolled first and run(100)
     * lets layout create the holder. The level number is 1-based, so level 200 is adapter position
     * 199.
     */
    private static View level(LevelsActivity levels, int number) {
        RecyclerView grid = levels.findViewById(R.id.levels_rv);
        grid.scrollToPosition(number - 1);
        run(100);
        return grid.findViewHolderForAdapterPosition(number - 1).itemView;
    }

    /**
     * Returns the resource id the frame background was created from; this tells lvl_unlock apart
     * from lvl_lock.
     */
    private static int background(View item) {
        return shadowOf(item.findViewById(R.id.frm_lvl).getBackground()).getCreatedFromResId();
    }

    @Test
    public void levelsShowTwoHundredWithTheFirstOpenAndTheGems() {
        preference.savetGemsCount(context, 7);
        HomeActivity home = start(HomeActivity.class);
        click(home, R.id.btn_odd_game);
        LevelsActivity levels = follow(home, LevelsActivity.class);
        assertEquals(200, ((RecyclerView) levels.findViewById(R.id.levels_rv)).getAdapter().getItemCount());
        assertEquals("7", ((TextView) levels.findViewById(R.id.tv_jems_count)).getText().toString());
        // With no stored progress, only level 1 is open.
        assertEquals(R.drawable.lvl_unlock, background(level(levels, 1)));
        assertEquals(R.drawable.lvl_lock, background(level(levels, 2)));
        assertEquals(R.drawable.lvl_lock, background(level(levels, 200)));

        levels.onBackPressed();
        follow(levels, HomeActivity.class);
    }

    @Test
    public void anOpenLevelStartsAfterTheInterstitialOrAtOnce() {
        LevelsActivity levels = start(LevelsActivity.class);
        // With HomeActivity.isBuy not set, tapping an open level starts nothing at once; the game
        // appears only after run(100). Tapping locked level 2 starts nothing at all.
        level(levels, 1).findViewById(R.id.txt_lvl).performClick();
        assertNull(shadowOf(levels).peekNextStartedActivity());
        run(100);
        follow(levels, GridGameActivity.class);
        assertEquals(1, MyConstant.GRIDGAMELEVEL);
        level(levels, 2).findViewById(R.id.txt_lvl).performClick();
        assertNull(shadowOf(levels).peekNextStartedActivity());

        // Once isBuy is true, the tap starts GridGameActivity immediately.
        HomeActivity.isBuy = true;
        levels = start(LevelsActivity.class);
        level(levels, 1).findViewById(R.id.txt_lvl).performClick();
        assertEquals(GridGameActivity.class.getName(),
                shadowOf(levels).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findingTheOddOneOpensTheNextLevelOnce() {
        // Keeps a live LevelsActivity so that pausing and resuming it later shows the lock state
        // saved by the game.
        ActivityController<LevelsActivity> controller = Robolectric.buildActivity(LevelsActivity.class).setup();
        MyConstant.GRIDGAMELEVEL = 1;
        GridGameActivity game = start(GridGameActivity.class);
        // Level 1 lays out 4 tiles. Level 26, further down, lays out 9.
        assertEquals(4, game.grid.getChildCount());
        sounds().clearPlayed();
        // Choosing (oddPosition + 1) % 4 always picks a tile other than the odd one; for example,
        // oddPosition 3 gives tile 0. A wrong tap plays the miss sound and leaves the game open.
        game.grid.getChildAt((game.oddPosition + 1) % 4).performClick();
        assertTrue(sounds().wasResourcePlayed(R.raw.sound_miss));
        assertFalse(game.isFinishing());
        game.grid.getChildAt(game.oddPosition).performClick();
        assertTrue(sounds().wasResourcePlayed(R.raw.sound_found));
        assertTrue(game.isFinishing());

        // On resume the list reads the stored progress again, so level 2 now shows as open.
        controller.pause().resume();
        run(100);
        assertEquals(R.drawable.lvl_unlock, background(level(controller.get(), 2)));

        // With progress already at 5, winning level 2 leaves the stored progress at 5.
        preference.saveOddGameLevel(context, 5);
        MyConstant.GRIDGAMELEVEL = 26;
        game = start(GridGameActivity.class);
        assertEquals(9, game.grid.getChildCount());
        MyConstant.GRIDGAMELEVEL = 2;
        game = start(GridGameActivity.class);
        game.grid.getChildAt(game.oddPosition).performClick();
        assertEquals(5, preference.getOddGameLevel(context));
    }

    @Test
    public void backButtonReturnsToTheLevels() {
        MyConstant.GRIDGAMELEVEL = 1;
        GridGameActivity game = start(GridGameActivity.class);
        // The back icon only finishes the game, which returns to whatever screen is below it.
        click(game, R.id.iv_back);
        assertTrue(game.isFinishing());
    }
}
