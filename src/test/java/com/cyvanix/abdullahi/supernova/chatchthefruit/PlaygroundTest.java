/*
 * Drives the play screen, started either with an intent built like the main screen's (play) or
 * with the one the main screen starts. start waits until the field is laid out, gives the window
 * focus and settles, so the loop is running on the main looper's clock and waitUntil moves it tick
 * by tick. A test sets an object slot's private _X and _Y fields through place or meet so the
 * object meets the dragon on the next tick, then reads score, coins and lives from the screen.
 * Touches at one point press and release. SLOTS names each slot's field prefix.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.MusicAndSounds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

/** The play screen as the main screen starts it: the scene, the loop, catches, game over and continue. */
public class PlaygroundTest extends AppTest {

    // each slot's position fields, in the order of the rule table below
    static final String[] SLOTS = {"apple_red_green", "banana_kiwi", "grapes_water", "shiny_coin", "greeps",
            "coin", "coin2", "fire_red_normal", "fire_normal_ultra", "fire_ultra"};

    /**
     * Level is the index 0 to 3 and the score starts at 0; without MUSIC and SOUND extras both
     * switch flags read as false.
     */
    static Intent play(int level, int coins, int lives, String dragon) {
        Intent intent = new Intent();
        intent.putExtra(MainActivity.M_LEVEL, level);
        intent.putExtra(MainActivity.M_COIN, coins);
        intent.putExtra(MainActivity.M_LIVE, lives);
        intent.putExtra(MainActivity.M_SCORE, 0);
        intent.putExtra(MainActivity.M_Main_DRAGON, dragon);
        return intent;
    }

    /** The play screen once its window has focus and its field is laid out, when a player can touch it. */
    static Playground start(Intent intent) {
        ActivityController<Playground> screen = startScreen(Playground.class, intent);
        // A zero height means the field is not laid out yet, and the tests place objects relative
        // to it.
        waitUntil(() -> screen.get().findViewById(R.id.PlayGround_Filed).getHeight() > 0);
        // Gives the window focus, as a shown window gets once it is laid out.
        screen.windowFocusChanged(true);
        settle();
        return screen.get();
    }

    static void touch(Activity activity, int action) {
        // One event at x 10, y 300; the tests use ACTION_DOWN to start or lift the dragon and
        // ACTION_UP to let it fall.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 300, 0));
    }

    static int score(Activity game) {
        return Integer.parseInt(text(game, R.id.playground_score));
    }

    static int coins(Activity game) {
        return Integer.parseInt(text(game, R.id.playground_coins));
    }

    static int lives(Activity game) {
        return Integer.parseInt(text(game, R.id.playground_lives));
    }

    /** Puts these slots' objects in front of the dragon and every other one far off. */
    static void place(Playground game, String... slots) {
        for (String other : SLOTS) {
            // Sends every slot to X 100000, far past the screen, so only the chosen slots can meet
            // the dragon.
            setField(game, other + "_X", 100000);
        }
        // Near the dragon's middle: characterY + characterSize / 2 - 16, for example 200 + 100 / 2
        // - 16 = 234.
        int y = (int) field(game, "characterY") + (int) field(game, "characterSize") / 2 - 16;
        for (String slot : slots) {
            // X 0 puts the object on the dragon's column at the left edge.
            setField(game, slot + "_X", 0);
            setField(game, slot + "_Y", y);
        }
    }

    /** Puts one slot's object in front of the dragon and runs one tick. */
    static void meet(Playground game, String slot) {
        place(game, slot);
        // The wait ends once the slot has a positive X again, below the far-off value place set,
        // which happens after a tick has handled the meeting.
        waitUntil(() -> (int) field(game, slot + "_X") > 0 && (int) field(game, slot + "_X") < 100000);
    }

    /** Whether the player plays this raw sound, which the app opens by its resource id. */
    static boolean plays(MediaPlayer player, int raw) {
        Context context = RuntimeEnvironment.getApplication();
        // The resource URI of a raw id, which is how the app opens its sounds; the player must
        // have it as its source and be playing.
        Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + raw);
        return DataSource.toDataSource(context, sound).equals(shadowOf(player).getDataSource()) && player.isPlaying();
    }

    @Test
    public void playCatchesFruitAndCoinsAndBurnsInFire() {
        MainActivity main = startMain();
        MainScreenTest.unlocked(main, 0);
        MainScreenTest.row(main, 0).performClick();
        Playground game = start(shadowOf(main).getNextStartedActivityForResult().intent);
        // The play screen shows the 5000 coins left after the level was unlocked.
        assertEquals("5000", text(game, R.id.playground_coins));

        // The start countdown shows TAP START 4 before the first touch.
        waitUntil(() -> text(game, R.id.count_start).equals("TAP START 4"));
        touch(game, MotionEvent.ACTION_DOWN);
        assertEquals(View.GONE, game.findViewById(R.id.count_start).getVisibility());
        int width = field(game, "screenWidth");
        // The coin slot goes past the screen's width and comes back in, so the loop is known to be
        // moving objects before any are placed.
        waitUntil(() -> (int) field(game, "coin_X") > width);
        waitUntil(() -> (int) field(game, "coin_X") < width);

        meet(game, "apple_red_green");
        // At level 1 an apple adds 25 to the score.
        assertEquals(25, score(game));
        meet(game, "coin");
        // A coin adds 30: 5000 + 30 = 5030.
        assertEquals(5030, coins(game));
        meet(game, "fire_ultra");
        // Fire takes one life: 5 becomes 4.
        assertEquals(4, lives(game));
        assertTrue(played(R.raw.pup) && played(R.raw.coin) && played(R.raw.fire));

        View dragon = game.findViewById(R.id.main_player);
        touch(game, MotionEvent.ACTION_DOWN);
        // A held touch lifts the dragon to the top; after release it falls to frameHeight minus
        // its own height.
        waitUntil(() -> dragon.getY() == 0);
        touch(game, MotionEvent.ACTION_UP);
        int bottom = (int) field(game, "frameHeight") - dragon.getHeight();
        waitUntil(() -> dragon.getY() == bottom);
    }

    @Test
    public void eachLevelAndSlotHasItsReward() {
        // score, coins and lives that each slot gives, by level
        int[][][] table = {
                {{25, 0, 0}, {50, 0, 0}, {50, 0, 0}, {100, 0, 0}, {25, 0, 0}},
                {{50, 0, 0}, {50, 0, 0}, {0, 30, 0}, {100, 0, 0}, {80, 0, 0}},
                {{50, 0, 0}, {50, 0, 0}, {0, 30, 0}, {100, 0, 0}, {80, 0, 0}},
                {{80, 0, 0}, {50, 0, 0}, {50, 0, 0}, {100, 0, 0}, {80, 0, 0}}};
        for (int level = 0; level < 4; level++) {
            Playground game = start(play(level, 0, 5, "GLIMMER"));
            touch(game, MotionEvent.ACTION_DOWN);
            for (int slot = 0; slot < SLOTS.length; slot++) {
                int[] was = {score(game), coins(game), lives(game)};
                meet(game, SLOTS[slot]);
                // coin and coin2 always add 30 coins, and each fire takes one life, so five
                // starting lives end at 2 after the three fires.
                int[] gain = slot < 5 ? table[level][slot] : slot < 7 ? new int[]{0, 30, 0} : new int[]{0, 0, -1};
                String where = "level " + (level + 1) + ", " + SLOTS[slot];
                assertEquals(where, was[0] + gain[0], score(game));
                assertEquals(where, was[1] + gain[1], coins(game));
                assertEquals(where, was[2] + gain[2], lives(game));
            }
            // Finished so the next level starts on a fresh screen.
            game.finish();
        }
    }

    @Test
    public void eachLevelSetsItsSceneAndMusic() {
        int[] backgrounds = {R.drawable.background_level1, R.drawable.background_level2,
                R.drawable.background_level3, R.drawable.background_level4};
        int[] grounds = {R.drawable.s_grass, R.drawable.s_sand, R.drawable.s_grass, R.drawable.s_sand};
        int[] crystals = {R.drawable.stone, R.drawable.stone_pluse, R.drawable.star, R.drawable.stone_pluse};
        int[] music = {R.raw.jungle_sound, R.raw.night_sound, R.raw.morning_sound, R.raw.jungle_sound};
        String[] dragons = {"EAGLE", "HOPE", "BLACK BONES", "SUPER NOVA"};
        int[] animations = {R.drawable.animation_eagle, R.drawable.animation_hope,
                R.drawable.animation_black_bones, R.drawable.animation_supernova};
        for (int level = 0; level < 4; level++) {
            // Each level's dragon comes from the intent, so each level also checks a different
            // dragon animation.
            Playground game = start(play(level, 0, 5, dragons[level]));
            assertEquals(backgrounds[level], drawn(game.findViewById(R.id.change_playground_background)));
            ImageView ground = game.findViewById(R.id.earth_moving);
            assertEquals(grounds[level], shadowOf(ground.getDrawable()).getCreatedFromResId());
            assertEquals(crystals[level], drawn(game.findViewById(R.id.fruit_coin_shiny_obj)));
            assertEquals(animations[level], drawn(game.findViewById(R.id.main_player)));
            MusicAndSounds sounds = field(game, "musicSounds");
            // The level's own music player must have that level's raw sound as its source and be
            // playing.
            MediaPlayer player = field(sounds, "player");
            assertTrue("level " + (level + 1), plays(player, music[level]));
            game.finish();
        }
    }

    @Test
    public void musicAndSoundsFollowTheMainScreenSwitches() {
        // Both flags set to true, as the main screen sends them after the settings switches were
        // turned.
        Intent quiet = play(0, 0, 5, "GLIMMER");
        quiet.putExtra(MainActivity.MUSIC, true);
        quiet.putExtra(MainActivity.SOUND, true);
        Playground game = start(quiet);
        MusicAndSounds sounds = field(game, "musicSounds");
        // With the music flag set the music is off, and a catch still scores but plays no sound.
        assertFalse(sounds.igMusicON_OF);
        touch(game, MotionEvent.ACTION_DOWN);
        meet(game, "apple_red_green");
        assertEquals(25, score(game));
        assertFalse(played(R.raw.pup));
    }

    @Test
    public void livesStayWithinZeroAndFiveAndTheExitDialogOpensOnce() {
        // Nine passed lives show as 5.
        Playground game = start(play(0, 0, 9, "GLIMMER"));
        assertEquals("5", text(game, R.id.playground_lives));
        game.finish();

        game = start(play(0, 0, 1, "GLIMMER"));
        touch(game, MotionEvent.ACTION_DOWN);
        Playground burnt = game;
        // Two fires at once against the last life: lives stop at 0, and only one exit dialog is
        // shown.
        place(game, "fire_red_normal", "fire_ultra");
        waitUntil(() -> text(burnt, R.id.playground_lives).equals("0"));
        settle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static Dialog gameOver(Playground game) {
        // Starts play and takes the last life with one fire, so the screen must have been started
        // with one life.
        touch(game, MotionEvent.ACTION_DOWN);
        meet(game, "fire_red_normal");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gameOverReturnsScoreLivesAndCoinsThatTheMainScreenStores() {
        MainActivity main = startMain();
        MainScreenTest.unlocked(main, 0);
        // One life, so a single fire ends the game.
        profile(main, 5000, 1);
        MainScreenTest.row(main, 0).performClick();
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        Playground game = start(request);
        touch(game, MotionEvent.ACTION_DOWN);
        // At level 1 the shiny coin adds 100 to the score.
        meet(game, "shiny_coin");
        Dialog exit = gameOver(game);
        assertEquals(0, lives(game));

        View dragon = game.findViewById(R.id.main_player);
        float before = dragon.getY();
        // Ending the game plays the game-over sound, drops the dragon and finishes with the
        // result.
        exit.findViewById(R.id.end_the_game).performClick();
        assertTrue(played(R.raw.game_over));
        waitUntil(game::isFinishing);
        assertTrue(dragon.getY() > before);
        assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
        Intent result = shadowOf(game).getResultIntent();
        // The result carries score 100, no lives and the unchanged 5000 coins.
        assertEquals(100, result.getIntExtra(MainActivity.M_SCORE, -1));
        assertEquals(0, result.getIntExtra(MainActivity.M_LIVE, -1));
        assertEquals(5000, result.getIntExtra(MainActivity.M_COIN, -1));

        // The main screen stores the returned score and lives.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, result);
        waitUntil(() -> text(main, R.id.main_score).equals("100") && text(main, R.id.main_hart).equals("0"));
        assertEquals(100, stored(main).getScore());
        assertEquals(0, stored(main).getLives());
    }

    @Test
    public void backReturnsAtAnyTime() {
        Playground game = start(play(2, 70, 3, "GLIMMER"));
        // Back finishes at once and returns the lives and coins as they were passed.
        game.onBackPressed();
        assertTrue(game.isFinishing());
        Intent result = shadowOf(game).getResultIntent();
        assertEquals(3, result.getIntExtra(MainActivity.M_LIVE, -1));
        assertEquals(70, result.getIntExtra(MainActivity.M_COIN, -1));
    }

    @Test
    public void continueByAdAddsFiveLivesAndItsCoinsAndPlayGoesOn() {
        Playground game = start(play(0, 40, 1, "GLIMMER"));
        Dialog exit = gameOver(game);
        // Continuing through the ad sets lives to 5 and adds 10 coins (40 + 10 = 50); the dialog
        // closes and play goes on.
        exit.findViewById(R.id.pressed_the_game).performClick();
        waitUntil(() -> text(game, R.id.playground_lives).equals("5"));
        assertEquals(50, coins(game));
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
        meet(game, "apple_red_green");
        assertEquals(25, score(game));
    }

    @Test
    public void playGoesOnWhenTheScreenComesBack() {
        Playground game = start(play(0, 0, 5, "GLIMMER"));
        touch(game, MotionEvent.ACTION_DOWN);
        ActivityController<?> screen = screens.get(screens.size() - 1);
        // behind another screen, a rewarded ad's say
        screen.pause().stop();
        // With the screen stopped, coin_X is read once; after resume the loop must move it again.
        settle();
        int at = field(game, "coin_X");
        screen.restart().resume();
        waitUntil(() -> (int) field(game, "coin_X") != at);
    }

    @Test
    public void theAdLoadingSinceTheStartIsKeptWhenTheWindowGetsFocus() {
        // Built without start's wait, so the ad object loaded at creation is still in the field
        // when focus comes.
        ActivityController<Playground> screen = Robolectric.buildActivity(Playground.class,
                play(0, 0, 5, "GLIMMER")).create().start().resume();
        screens.add(screen);
        RewardedAd loading = field(screen.get(), "rewardedAd");
        screen.get().onWindowFocusChanged(true);
        // Focus must leave that ad object in place rather than replace it.
        assertSame(loading, field(screen.get(), "rewardedAd"));
    }

    @Test
    public void leavingTheSecondLevelEndsTheGroundScrollAndTheWolf() {
        Playground game = start(play(1, 0, 5, "GLIMMER"));
        // the wolf's timer starts at "TAP START 4"
        waitUntil(() -> text(game, R.id.count_start).equals("TAP START 3"));
        game.onBackPressed();
        // Closes the screen at once and removes it from the list, so the teardown does not close
        // it a second time.
        screens.remove(screens.size() - 1).close();
        View ground = game.findViewById(R.id.earth_moving);
        float at = ground.getTranslationX();
        shadowOf((SoundPool) field(MusicAndSounds.class, "soundPool")).clearPlayed();
        // 121 seconds with frames following the clock: the ground must not move and the wolf must
        // not sound once the screen is closed.
        MainScreenTest.idleFor(121);
        assertEquals(at, ground.getTranslationX(), 0);
        assertFalse(played(R.raw.wolf));
    }
}
