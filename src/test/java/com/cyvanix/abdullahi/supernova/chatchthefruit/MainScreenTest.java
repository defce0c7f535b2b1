/*
 * Drives the main screen through Robolectric as a player would. Each test starts it with startMain
 * or mainScreen, which wait until the database has sent the profile and the four level rows exist,
 * then taps views and waits on the app's threads with waitUntil and settle. Checks read both what
 * the screen shows and the profile row the view model holds through stored. Time passes on the
 * paused main looper's clock: idleFor moves it by whole seconds, so the life countdown and the
 * back-press window are tested in simulated seconds. The helpers row, unlock, unlocked and hearts
 * are also used by the play-screen tests.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.MusicAndSounds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The main screen's jobs, as the app starts it: profile, levels, hearts, timer, settings, ads, back. */
public class MainScreenTest extends AppTest {

    /**
     * Waits until the list has applied every adapter change and finished its layout, then asks the
     * layout manager for the view at that adapter position; without the wait a check could read a
     * row bound before the last database answer. findViewByPosition gives null for a position that
     * is not laid out.
     */
    static View row(MainActivity main, int level) {
        RecyclerView list = main.findViewById(R.id.myHorizon_Recycler_view);
        // as a player sees it: after the list has laid out what changed
        waitUntil(() -> !list.hasPendingAdapterUpdates() && !list.isLayoutRequested());
        return list.getLayoutManager().findViewByPosition(level);
    }

    static void unlock(MainActivity main, int level) {
        // Taps the row's key and returns at once; whether the level opens depends on the coins, so
        // callers wait or settle themselves.
        row(main, level).findViewById(R.id.level_state).performClick();
    }

    /** Unlocks a level that the coins pay for, once its row has opened. */
    static void unlocked(MainActivity main, int level) {
        unlock(main, level);
        // The row is looked up again on each poll because the list may bind a different view to
        // the position after the update.
        waitUntil(() -> row(main, level).findViewById(R.id.level_state).getVisibility() == View.GONE);
    }

    static Dialog hearts(MainActivity main) {
        // The main screen keeps one hearts dialog in this private field; tests hold the returned
        // object and see its later show and dismiss.
        return field(main, "dialog");
    }

    static void idleFor(long seconds) {
        // Runs every task posted on the main looper that falls due within these seconds, in clock
        // order, then lets the background threads finish what those tasks started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    @Test
    public void showsTheSeededProfileWithFourLockedLevels() {
        MainActivity main = startMain();
        // the database seeds its rows one after another, and the screen already shows the first
        waitUntil(() -> model(main).infoLive().getValue().size() >= 3);
        // Exactly three profile rows once seeding ends; stored reads the first of them.
        assertEquals(3, model(main).infoLive().getValue().size());
        assertEquals("GLIMMER", stored(main).getCurrentDragon());
        assertEquals("Not_Yet", stored(main).getEaglePurchaseInfo());
        // drawn gives the resource id the background was created from, so this compares drawables
        // by resource rather than by pixels.
        assertEquals(R.drawable.animation_glimmer, drawn(main.findViewById(R.id.current_dragon_img)));
        assertEquals(R.drawable.life_three, drawn(main.findViewById(R.id.change_life_icon)));
        // One price drawable per level, in row order 0 to 3.
        int[] prices = {R.drawable.five_thousand, R.drawable.tree_h_thousand, R.drawable.five_hu_tu, R.drawable.eght_hu_tu};
        for (int level = 0; level < 4; level++) {
            assertEquals(R.drawable.key, drawn(row(main, level).findViewById(R.id.level_state)));
            assertEquals(prices[level], drawn(row(main, level).findViewById(R.id.level_coin_price)));
        }
    }

    @Test
    public void aKeyWithEnoughCoinsUnlocksTheLevelWhichThenOpensThePlayScreen() {
        MainActivity main = startMain();
        // Level 0 costs 5000, so the seeded 10000 coins drop to 5000.
        unlocked(main, 0);
        assertEquals("5000", text(main, R.id.main_coin));
        assertEquals(5000, stored(main).getCoins());
        assertTrue(played(R.raw.intro_last));

        // Level 1 costs 300000; with 5000 coins the tap changes nothing, and this level's failed
        // unlock plays the wolf sound instead of the locked sound.
        unlock(main, 1);
        settle();
        assertEquals("5000", text(main, R.id.main_coin));
        assertEquals("In_Market", stored(main).getLEVEL_2_TWO());
        assertTrue(played(R.raw.wolf));

        // An open row starts the play screen for a result, carrying level, coins, lives, score,
        // dragon and both switch flags; with the switches untouched both flags are false.
        row(main, 0).performClick();
        Intent play = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Playground.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra(MainActivity.M_LEVEL, -1));
        assertEquals(5000, play.getIntExtra(MainActivity.M_COIN, -1));
        assertEquals(5, play.getIntExtra(MainActivity.M_LIVE, -1));
        assertEquals(0, play.getIntExtra(MainActivity.M_SCORE, -1));
        assertEquals("GLIMMER", play.getStringExtra(MainActivity.M_Main_DRAGON));
        assertFalse(play.getBooleanExtra(MainActivity.MUSIC, true));
        assertFalse(play.getBooleanExtra(MainActivity.SOUND, true));
    }

    @Test
    public void eachLevelCostsItsPriceAndShortCoinsOnlyPlayTheLockedSound() {
        MainActivity main = startMain();
        // Prices by level index; below each price the tap plays locked[level].
        int[] prices = {5000, 300000, 500000, 800000};
        int[] locked = {R.raw.locked_level, R.raw.wolf, R.raw.locked_level, R.raw.locked_level};
        for (int level = 0; level < 4; level++) {
            // One coin short: the unlock fails, the coins stay at price - 1 and the key stays
            // visible.
            profile(main, prices[level] - 1, 5);
            unlock(main, level);
            settle();
            assertEquals(prices[level] - 1, stored(main).getCoins());
            assertTrue(played(locked[level]));
            assertEquals(View.VISIBLE, row(main, level).findViewById(R.id.level_state).getVisibility());

            // Seven coins over: the unlock succeeds and leaves exactly 7, for example 500007 -
            // 500000 = 7 at level 2.
            profile(main, prices[level] + 7, 5);
            unlocked(main, level);
            assertEquals("7", text(main, R.id.main_coin));
        }
        // After the fourth purchase the row stores this marker in the fourth level's field.
        assertEquals("L.BEN.purchase.successfully...L2+2", stored(main).getLEVEL_4_FOUR());
    }

    @Test
    public void aLockedLevelShowsItsSnackbarAndNoLivesOpenTheHeartsDialog() {
        MainActivity main = startMain();
        // Level 2 is still locked, so tapping its row shows the open_page snackbar and starts
        // nothing.
        row(main, 2).performClick();
        waitUntil(() -> shows(main, main.getString(R.string.open_page)));
        assertNull(shadowOf(main).getNextStartedActivity());

        unlocked(main, 0);
        // With no lives left, the hearts dialog is already showing when profile returns, since
        // profile waits for the new counts and then settles.
        profile(main, 5000, 0);
        assertTrue(hearts(main).isShowing());
        assertEquals(main.getString(R.string.no_more_lives), text(hearts(main), R.id.hart_dialog_title));
        hearts(main).dismiss();
        // A tap on an open level with no lives reopens the dialog instead of starting play.
        row(main, 0).performClick();
        assertTrue(hearts(main).isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void heartsDialogFillsForCoinsOrSendsToTheMarket() {
        MainActivity main = startMain();
        // At five lives the heart icon opens nothing.
        main.findViewById(R.id.change_life_icon).performClick();
        assertFalse("full lives: nothing to fill", hearts(main).isShowing());

        profile(main, 1500, 4);
        // Four lives: the dialog shows the refill title, a countdown and a zero count.
        main.findViewById(R.id.click_lives).performClick();
        Dialog hearts = hearts(main);
        assertTrue(hearts.isShowing());
        assertEquals(main.getString(R.string.get_more_lives), text(hearts, R.id.hart_dialog_title));
        assertTrue(text(hearts, R.id.hart_dialog_lift_time).startsWith(main.getString(R.string.time_to_next_life)));
        assertEquals(main.getString(R.string.zero), text(hearts, R.id.inter_miss_hart));
        hearts.findViewById(R.id.hart_dialog_fill_coin).performClick();
        // lives are written before coins, so the database answers twice: both must have landed
        waitUntil(() -> text(main, R.id.main_hart).equals("5") && text(main, R.id.main_coin).equals("600"));
        // Filling costs 900 coins here: 1500 - 900 = 600, and the countdown text is cleared once
        // lives are full.
        assertEquals("600", text(main, R.id.main_coin));
        assertEquals(600, stored(main).getCoins());
        assertEquals("", text(hearts, R.id.hart_dialog_lift_time));
        assertFalse(hearts.isShowing());

        // 800 coins is below the 900 the fill costs, so the same button starts the market with the
        // coins and leaves the lives at 4.
        profile(main, 800, 4);
        main.findViewById(R.id.change_life_icon).performClick();
        hearts.findViewById(R.id.hart_dialog_fill_coin).performClick();
        Intent market = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Market.class.getName(), market.getComponent().getClassName());
        assertEquals(800, market.getIntExtra(MainActivity.M_COIN, -1));
        assertEquals("4", text(main, R.id.main_hart));
    }

    @Test
    public void freeLifeShowsAnAdWhoseRewardFillsLivesAndAddsCoins() {
        MainActivity main = startMain();
        profile(main, 1000, 2);
        main.findViewById(R.id.change_life_icon).performClick();
        hearts(main).findViewById(R.id.hart_dialog_free_live).performClick();
        // The ad's reward fills the lives to 5 and adds 10 coins: 1000 + 10 = 1010. The two waits
        // are separate because the two values arrive in separate database answers.
        waitUntil(() -> text(main, R.id.main_hart).equals("5"));
        waitUntil(() -> text(main, R.id.main_coin).equals("1010"));
        assertEquals(5, stored(main).getLives());
        assertEquals(1010, stored(main).getCoins());
    }

    @Test
    public void belowFiveLivesEachCountdownOf15m18sAddsOneLife() {
        MainActivity main = startMain();
        profile(main, 1000, 3);
        // 15:18 is 918 seconds; the range 15:10 to 15:18 allows the seconds that the waits
        // themselves move the looper's clock before the text is read. Below five lives the icon
        // shows the plus drawable.
        String countdown = main.getString(R.string.time_to_next_life) + "15:1[0-8] ";
        assertTrue(text(hearts(main), R.id.hart_dialog_lift_time).matches(countdown));
        assertEquals(R.drawable.life_pluse, drawn(main.findViewById(R.id.change_life_icon)));
        // After one full countdown of 918 seconds one life is added: 3 becomes 4.
        idleFor(918);
        waitUntil(() -> text(main, R.id.main_hart).equals("4"));
        // Two seconds on, the next countdown has started again from the full time.
        idleFor(2);
        assertTrue("a full countdown to the next life", text(hearts(main), R.id.hart_dialog_lift_time).matches(countdown));
        idleFor(918);
        // A second countdown reaches five lives and the icon returns to the full-lives drawable.
        waitUntil(() -> text(main, R.id.main_hart).equals("5"));
        assertEquals(R.drawable.life_three, drawn(main.findViewById(R.id.change_life_icon)));
    }

    @Test
    public void theCountdownGoesOnFromItsSavedEndTime() {
        ActivityController<MainActivity> screen = mainScreen();
        MainActivity main = screen.get();
        // With four lives a countdown of 918 seconds starts.
        profile(main, 1000, 4);
        idleFor(100);
        screen.pause().stop();
        idleFor(200);
        // 100 seconds ran while shown and 200 while stopped, so 918 - 300 = 618 seconds remain,
        // shown as 10:18; the screen counts from the saved end time, not from when it came back.
        screen.restart().resume();
        settle();
        String next = main.getString(R.string.time_to_next_life);
        assertTrue(text(hearts(main), R.id.hart_dialog_lift_time).matches(next + "10:1[0-8] "));

        screen.pause().stop();
        // 700 more seconds while stopped passes the end time (300 + 700 > 918), so the countdown
        // shows 00:00 on return.
        idleFor(700);
        screen.restart().resume();
        settle();
        assertEquals(next + "00:00 ", text(hearts(main), R.id.hart_dialog_lift_time));
    }

    @Test
    public void settingsSwitchMusicAndSounds() {
        MainActivity main = startMain();
        main.findViewById(R.id.setting_fab).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        // The settings dialog is a separate dialog from the hearts dialog.
        assertNotSame(hearts(main), settings);
        View music = settings.findViewById(R.id.music_state);
        assertEquals(R.drawable.music_off, drawn(music));
        MusicAndSounds sounds = field(main, "musicAndSounds");

        // Each tap on the music switch toggles the main music and its icon.
        music.performClick();
        MediaPlayer mainMusic = field(sounds, "MainMusic");
        assertTrue(mainMusic.isPlaying());
        assertEquals(R.drawable.music_on, drawn(music));
        music.performClick();
        assertFalse(mainMusic.isPlaying());
        assertEquals(R.drawable.music_off, drawn(music));

        // After the sounds switch is turned off and the pool's record is cleared, a button tap
        // plays no click sound.
        settings.findViewById(R.id.sounds_state).performClick();
        assertFalse(sounds.isSoundsRun);
        shadowOf((SoundPool) field(MusicAndSounds.class, "soundPool")).clearPlayed();
        main.findViewById(R.id.ad_mob_page).performClick();
        assertFalse(played(R.raw.click));

        // After these switch taps, the play intent carries both flags as true.
        unlocked(main, 0);
        row(main, 0).performClick();
        Intent play = shadowOf(main).getNextStartedActivityForResult().intent;
        assertTrue(play.getBooleanExtra(MainActivity.MUSIC, false));
        assertTrue(play.getBooleanExtra(MainActivity.SOUND, false));
    }

    @Test
    public void communityAndRateLinksNeedANetwork() {
        MainActivity main = startMain();
        main.findViewById(R.id.setting_fab).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.our_community).performClick();
        // The community link starts a view intent.
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        settings.findViewById(R.id.rate_the_game).performClick();
        // The rating link opens the store page whose id query parameter is the app's package name.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("play.google.com", store.getData().getHost());
        assertEquals(main.getPackageName(), store.getData().getQueryParameter("id"));

        // Without an active network the same tap shows the net_need snackbar and starts nothing.
        offline();
        settings.findViewById(R.id.rate_the_game).performClick();
        waitUntil(() -> shows(main, main.getString(R.string.net_need)));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void freeCoinButtonsAddTheAdRewardToTheCoins() {
        MainActivity main = startMain();
        // Each ad reward adds 10 coins: 10000 becomes 10010, and the lives are left as they are.
        main.findViewById(R.id.ad_mob_page).performClick();
        waitUntil(() -> text(main, R.id.main_coin).equals("10010"));
        assertEquals(5, stored(main).getLives());
        // Lets the first reward's database writes finish before the second tap, so the two answers
        // do not overlap.
        settle();

        main.findViewById(R.id.setting_fab).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.free_btn_settings_dialog).performClick();
        // The settings dialog's free button gives the same 10 coins: 10010 + 10 = 10020.
        waitUntil(() -> text(main, R.id.main_coin).equals("10020"));
        assertEquals(10020, stored(main).getCoins());
    }

    @Test
    public void aTapWhileTheAdLoadsKeepsThatAd() {
        // Built without waiting for the database, so the ad object loaded at start is still the
        // one in the field when the button is tapped.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        screens.add(screen);
        RewardedAd loading = field(screen.get(), "rewardedAd");
        screen.get().findViewById(R.id.ad_mob_page).performClick();
        // The tap must leave the loading ad object in place rather than replace it.
        assertSame(loading, field(screen.get(), "rewardedAd"));
        // the database answers before the test ends
        waitUntil(() -> !text(screen.get(), R.id.main_coin).isEmpty());
    }

    @Test
    public void backClosesOnlyOnASecondPressWithinTwoSeconds() {
        MainActivity main = startMain();
        // Three seconds first, so each press below is measured only against the presses before it.
        idleFor(3);
        // A first press only shows the toast.
        main.onBackPressed();
        assertEquals("Click again to close", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        idleFor(3);
        // Three seconds later is outside the two-second window, so this press counts as a first
        // press again.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // 1.5 seconds is within the window, so the next press finishes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
