/*
 * Runs the game's main menu, showing the coins, lives and score of the first player profile that a
 * view model publishes as live data, and redrawing them whenever that profile changes. A
 * horizontal list of four levels lets the player buy a level with coins or start a bought one,
 * passing the current totals to the play screen. The market screen is opened the same way, and
 * totals returned from either screen are written back through the view model. While lives are
 * below five, a countdown kept in shared preferences across stop and start adds one life each time
 * it ends. A lives dialog refills lives for coins or through a rewarded ad.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase.PlayerInfo;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase.gameViewModel;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.Levels;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.MusicAndSounds;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.StaticVar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Activity holding all menu state; the nested adapter reaches back into it through a weak
 * reference to read the same view model.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Request codes that onActivityResult uses to tell a returning play screen from a returning
     * market screen; both results are handled the same way.
     */
    public static final int REQUEST_CODE_START_PLAY = 11;
    public static final int REQUEST_CODE_BUY_MARKET = 22;
    /**
     * Extra keys under which totals, level index, dragon name and audio flags go into the outgoing
     * intents; onActivityResult reads M_SCORE, M_LIVE and M_COIN back from the result under the
     * same keys.
     */
    public static final String M_COIN = "321.M_COIN.Nova";
    public static final String M_SCORE = "48*.M_SCORE.LIGHT";
    public static final String M_LIVE = "258.M_LIVE.SEVEN";
    public static final String M_LEVEL = "LEVEL.ONE.TWO.THEE.FOUR";
    public static final String SOUND = "is.on.OR.OF.SOUND.L.GO.MONEY";
    public static final String MUSIC = "58433.050642.IS.IT.RUNNING.OR.NOTE";
    public static final String M_Main_DRAGON = "458433.DRAGON.old";
    // CountDownTimer Variables....
    private static final long START_TIME_IN_MILLIS = 918000;
    /**
     * Preference file name and the three keys under which onStop saves the countdown and onStart
     * reads it back.
     */
    private static final String SAVE_TIME_IN_SHARD = "CURRENT.TIME.supernova.catch_the_fruit.Game";
    private static final String TimeLeftInMillis_CONS = "CURRENT.COUNT.DOWN.TIMER.supernova.GAME.player";
    private static final String EndTime_CONS = ".EndTime_CONS.catch_the_.Game";
    private static final String TimerRunning_Q_CONS = "Cons.TIME.Timer.Running.ask";
    /**
     * Latest profile list from the observer; OpenLevel, BuyLevelOpe, GoToPlayPage and
     * IntentPlayground read element 0, so they need the observer to have delivered at least one
     * profile first.
     */
    private static List<PlayerInfo> db;
    /**
     * Time of the last back press, compared with the next one in onBackPressed.
     */
    private static long time;
    // Recycler Layout...
    private ArrayList<Levels> mLevels;
    private LevelsAdapter levelsAdapter;
    private gameViewModel viewModel;
    // TextViews...
    private TextView coinText, lifeText, scoreText;
    // Intent
    private Intent intent;
    // Music....
    private MusicAndSounds musicAndSounds;
    /**
     * MusicSTOP and SoundSTOP are sent to the play and market screens as extras; isHartDialog
     * marks a rewarded ad started from the lives dialog; mAdLoading keeps loads from overlapping.
     */
    private boolean MusicSTOP = false, SoundSTOP = false, isHartDialog = false, mAdLoading = false;
    // SnakBar Object...
    private Snackbar nak;
    // Dialog
    private Dialog dialog;
    // timer Varible...
    private TextView countDownText;
    private CountDownTimer mCountDownTimer;
    private boolean mTimerRunning;
    /**
     * mEndTime is the wall-clock time at which the running countdown ends, saved so onStart can
     * measure how much time passed while stopped.
     */
    private long mTimeLeftInMillis, mEndTime;
    private ConstraintLayout MainLayout;
    private ImageView changeLife_to_pls, dragon;
    /**
     * Lives count from the last profile the observer saw; it decides the lives icon, whether the
     * countdown starts and whether the lives dialog can show.
     */
    private int liveGreater;
    //Auth
    private FirebaseAuth mAuth;
    //user....
    private String MyEmail, uid;
    // FireBase
    private FirebaseDatabase database = FirebaseDatabase.getInstance();
    private DatabaseReference myRef = database.getReference();
    /**
     * Created by loadRewardedAd, which onCreate calls, so the isLoaded checks elsewhere run on a
     * non-null ad.
     */
    private RewardedAd rewardedAd;
    private FirebaseAnalytics mFirebaseAnalytics;
    private AnimationDrawable moving;

    // MAIN ACTIVITY ------------------------------------------------------------------------------
    private void loadRewardedAd() {
        // A new ad is requested only when none is ready and none is loading; a load still in
        // progress is kept.
        if (!mAdLoading && (rewardedAd == null || !rewardedAd.isLoaded())) {
            // Set before the request goes out and cleared by both load callbacks, so a failed load
            // lets the next call try again.
            mAdLoading = true;
            rewardedAd = new RewardedAd(this, "ca-app-pub-0000000000000000/0000000000");
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() { mAdLoading = false; }
                @Override
                public void onRewardedAdFailedToLoad(LoadAdError loadAdError) { mAdLoading = false; }
            };
            rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        }
    }
    /**
     * Does nothing when no ad is ready; callers call loadRewardedAd instead in that case.
     */
    private void showRewardedVideo() {
        // Show the ad if it's ready
        if (rewardedAd != null && rewardedAd.isLoaded()) {
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                }

                @Override
                public void onRewardedAdClosed() {
                    // An ad closed before its reward leaves no hearts-dialog refill behind.
                    isHartDialog = false;
                    loadRewardedAd();
                }

                @Override
                public void onUserEarnedReward(@NonNull RewardItem reward) {
                    // The reward is added to the coin count as shown on screen, so the new total
                    // builds on the last value the observer displayed.
                    int CoinAmount = Integer.parseInt(coinText.getText().toString()) + reward.getAmount();
                    // The flag is set only by the hearts dialog, so only a reward started there
                    // also refills lives; clearing it here or when the ad closes stops later
                    // rewards from the settings or coin buttons refilling them.
                    if (isHartDialog) {
                        viewModel.Life(5);
                        isHartDialog = false;
                    }
                    viewModel.Coins(CoinAmount);
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                }
            };
            rewardedAd.show(MainActivity.this, adCallback);
        }
    }

    /**
     * Builds the views, the shared lives dialog and the profile observer, then binds the level
     * list and click handlers and requests the first ad.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these two calls
        // come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        //--------------------------------//
        MainLayout = findViewById(R.id.lay_of_act);
        coinText = findViewById(R.id.main_coin);
        lifeText = findViewById(R.id.main_hart);
        scoreText = findViewById(R.id.main_score);
        LinearLayout click_lives = findViewById(R.id.click_lives);
        musicAndSounds = new MusicAndSounds(MainActivity.this);
        changeLife_to_pls = findViewById(R.id.change_life_icon);
        dragon = findViewById(R.id.current_dragon_img);
        //--------------------------------//
        dialog = new Dialog(this);
        // One lives dialog is created here and reused; ShowLifeDialog fills its views and resets
        // its listeners on each call.
        dialog.setContentView(R.layout.harts_layout);
        // The countdown text belongs to the lives dialog, so the timer updates it whether or not
        // the dialog is showing.
        countDownText = dialog.findViewById(R.id.hart_dialog_lift_time);
        //-------------------------------------//
        viewModel = ViewModelProviders.of(this).get(gameViewModel.class);
        // Starts empty so db is never null before the first profile arrives.
        db = new ArrayList<>();
        // Runs on every profile change; an empty list changes nothing on screen. Only the first
        // profile is used.
        viewModel.infoLive().observe(this, playerInfo -> {
            db = playerInfo;
            if (!(db.size() == 0)) {
                liveGreater = playerInfo.get(0).getLives();
                if (liveGreater < 0) {
                    playerInfo.get(0).setLives(0);
                }
                coinText.setText(String.valueOf(playerInfo.get(0).getCoins()));
                lifeText.setText(String.valueOf(playerInfo.get(0).getLives()));
                scoreText.setText(String.valueOf(playerInfo.get(0).getScore()));
                dragon.setBackgroundResource(movingMainDragon(playerInfo.get(0).getCurrentDragon()));
                moving = (AnimationDrawable) dragon.getBackground();
                /*--------------Counter Down START ---------------*/
                if (liveGreater < 5) {
                    changeLife_to_pls.setBackgroundResource(R.drawable.life_pluse);
                    // A countdown already running is left alone; otherwise a full countdown
                    // starts. Each profile write while lives are below five reaches this check,
                    // which is why the running flag must stay accurate.
                    if (!mTimerRunning) {
                        resetTimer();
                        startTimer();
                    }
                } else if (liveGreater == 5) {
                    changeLife_to_pls.setBackgroundResource(R.drawable.life_three);
                }
                /*---------------------END---------------------*/
                /*------------------dialog----------------------*/
                if (liveGreater == 0) {
                    // With no lives left the dialog opens by itself on each update that still
                    // shows zero.
                    ShowLifeDialog();
                }
                /*------------------ending----------------------*/
            }
        });
        // Recycler------------------------------
        iniRecycler();
        // The lives icon and the lives area both open the lives dialog; the dragon image opens the
        // market.
        Click_Handler(changeLife_to_pls, dragon, click_lives);
        //------------------------AD-----------------------
        loadRewardedAd();
    }

    /**
     * True only when the connectivity service exists and reports an active network that is
     * connected or connecting.
     */
    private boolean Net() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Shows a long snackbar on the root layout with the custom background and centred text.
     */
    private void snakMessage(String message) {
        nak = Snackbar.make(MainLayout, message, Snackbar.LENGTH_LONG);
        View view = nak.getView();
        view.setBackgroundResource(R.drawable.nak_bg);
        view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        nak.setActionTextColor(getResources().getColor(R.color.white));
        nak.show();
    }

    /**
     * Maps the saved dragon name to its animation drawable; any unknown name gets the glimmer
     * animation. A null name throws, as a switch on a null string does.
     */
    private int movingMainDragon(String dragon) {
        switch (dragon) {
            case StaticVar.Dragons.SUPER_NOVA_NAME:
                return R.drawable.animation_supernova;
            case StaticVar.Dragons.EAGLE_NAME:
                return R.drawable.animation_eagle;
            case StaticVar.Dragons.HOPE_NAME:
                return R.drawable.animation_hope;
            case StaticVar.Dragons.BLACK_BONES_NAME:
                return R.drawable.animation_black_bones;
            default:
                return R.drawable.animation_glimmer;
        }
    }

    private void Click_Handler(ImageView changeLife_to_pls, ImageView dragon, LinearLayout click_lives) {
        changeLife_to_pls.setOnClickListener(view -> ShowLifeDialog());
        click_lives.setOnClickListener(view -> ShowLifeDialog());
        dragon.setOnClickListener(view -> OpenMarketPage());
    }

    /**
     * The dragon animation is started here rather than in onCreate because the view is attached
     * once the window has focus. If the observer has not yet set an animation, the glimmer
     * animation is used.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (moving != null) {
            moving.start();
        } else {
            // Fallback used before any profile has been observed; a later observer update replaces
            // it with the saved dragon.
            dragon.setBackgroundResource(R.drawable.animation_glimmer);
            moving = (AnimationDrawable) dragon.getBackground();
            moving.start();
        }
    }

    /**
     * Dispatches clicks by view id: settings, market, or a rewarded ad that only adds coins,
     * because isHartDialog is not set here.
     */
    public void FabFun(View view) {
        switch (view.getId()) {
            case R.id.setting_fab:
                ShowSettingsDialog();
                break;
            case R.id.market_page:
                OpenMarketPage();
                break;
            case R.id.ad_mob_page:
                musicAndSounds.Click();
                // When no ad is ready, this tap only starts a load, and the player must tap again
                // once it arrives.
                if (rewardedAd.isLoaded()) {
                    showRewardedVideo();
                } else {
                    loadRewardedAd();
                }
                break;
        }
    }

    // MAIN ACTIVITY ****************************** Settings Dialog STARTING ******************************
    private void ShowSettingsDialog() {
        // Unlike the lives dialog, a new settings dialog is built on every call.
        Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.settings_layout);
        // STOP Music---->Main---->>>
        ImageView MS_State = dialog.findViewById(R.id.music_state);
        // Toggles main music from the audio helper's own state; MusicSTOP records the choice for
        // the next screen.
        MS_State.setOnClickListener(view1 -> {
            if (musicAndSounds.imMusicON_OF) {
                MusicSTOP = true;
                musicAndSounds.StopMainMusic();
                MS_State.setBackgroundResource(R.drawable.music_off);
            } else {
                musicAndSounds.Click();
                MusicSTOP = false;
                musicAndSounds.StartMainMusic();
                MS_State.setBackgroundResource(R.drawable.music_on);
            }
        });
        if (!musicAndSounds.imMusicON_OF) {
            MS_State.setBackgroundResource(R.drawable.music_off);
        } else {
            MS_State.setBackgroundResource(R.drawable.music_on);
        }
        // STOP Music---->Main---->>>

        // STOP Sounds---->Main---->>>
        ImageView SS_State = dialog.findViewById(R.id.sounds_state);
        // Turning sounds on sets the helper's flag directly, while turning them off goes through
        // StopAllSound.
        SS_State.setOnClickListener(view1 -> {
            if (!musicAndSounds.isSoundsRun) {
                musicAndSounds.Click();
                musicAndSounds.isSoundsRun = true;
                SS_State.setBackgroundResource(R.drawable.music_on_icon);
                SoundSTOP = false;
            } else {
                SoundSTOP = true;
                musicAndSounds.StopAllSound();
                SS_State.setBackgroundResource(R.drawable.music_off_icon);
            }
        });

        if (musicAndSounds.isSoundsRun) {
            SS_State.setBackgroundResource(R.drawable.music_on_icon);
        } else {
            SS_State.setBackgroundResource(R.drawable.music_off_icon);
        }
        // STOP Sounds---->Main---->>>
        // ************************************ FACEBOOK-PAGE  ********************************
        ImageView OC_fbPage = dialog.findViewById(R.id.our_community);
        // Opens the community page only when online; otherwise a snackbar asks for a connection.
        OC_fbPage.setOnClickListener(view -> {
            if (Net()) {
                OpenFacebookPage();
            } else {
                snakMessage(getResources().getString(R.string.net_need));
            }
        });
        // ************************************ FACEBOOK-PAGE-Ending  ********************************

        // ************************************ RATE_US_DIALOG  ********************************
        ImageView RateUs = dialog.findViewById(R.id.rate_the_game);
        // Opens the game's Play Store listing through any app that handles the web link.
        RateUs.setOnClickListener(view -> {
            if (Net()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.cyvanix.abdullahi.supernova.chatchthefruit")));
            } else {
                snakMessage(getResources().getString(R.string.net_need));
            }
        });
        // ************************************ RATE_US_DIALOG_end  ********************************

        // ***** FREE-BTN **** --< Start >---
        Button free_btn = dialog.findViewById(R.id.free_btn_settings_dialog);
        TextView state = dialog.findViewById(R.id.inter_miss_sett);
        // The label next to the free button shows the zero string when online and the
        // network-needed message otherwise.
        if (Net()) {
            state.setText(getResources().getString(R.string.zero));
            state.setTextColor(getResources().getColor(R.color.colorGreenLight));
        } else {
            state.setText(getResources().getString(R.string.net_need));
            state.setTextColor(getResources().getColor(R.color.gray_light));
        }
        // Reward from this button adds coins only, since only the lives dialog sets isHartDialog.
        free_btn.setOnClickListener(view1 -> {
            if (rewardedAd.isLoaded()) {
                showRewardedVideo();
            } else {
                loadRewardedAd();
            }
        });
        // ***** FREE-BTN **** --< Ending >---
        // -------------------- <<<< Main_Dialog Starting >>>> --------------------- //
        dialog.setCanceledOnTouchOutside(true);
        // The transparent window background lets the layout's own shape show; requireNonNull
        // throws if the dialog has no window.
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // -------------------- <<< Main_Dialog Ending >>> --------------------- //
    }
    // MAIN ACTIVITY ****************************** Settings Dialog  Ending ******************************

    // MAIN ACTIVITY                         OPEN FACEBOOK PAGE SHOW TO USER

    protected void OpenFacebookPage() {
        String FACEBOOK_URL = "https://www.facebook.com/" + "samplepage/";
        String FACEBOOK_PAGE_ID = "samplepage/";
        String urlToUse;
        PackageManager packageManager = getPackageManager();
        // Picks a link by the installed Facebook app's version code: at or above the threshold a
        // facewebmodal link, below it a page link. When the app is not installed, getPackageInfo
        // throws and the plain web address opens instead.
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                urlToUse = "fb://facewebmodal/f?href=" + FACEBOOK_URL;
                Uri uri = Uri.parse(urlToUse);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } else {
                urlToUse = "fb://page/" + FACEBOOK_PAGE_ID;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlToUse)));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when the app package is not installed, so the page opens in whatever
            // handles web links.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_URL))); //just open fb in browser
        }

    }

    // MAIN ACTIVITY ****************************** HART-DIALOG STARTING ******************************
    private void ShowLifeDialog() {
        // Fills the shared lives dialog and replaces its button listeners; it is shown only while
        // liveGreater is below five, so a call with full lives only updates its views.
        ImageView lifeMotion = dialog.findViewById(R.id.life_motion);
        TextView message = dialog.findViewById(R.id.hart_dialog_title);
        Button free_life_Btn = dialog.findViewById(R.id.hart_dialog_free_live);
        Button fillLifeBtn = dialog.findViewById(R.id.hart_dialog_fill_coin);
        lifeMotion.setBackgroundResource(R.drawable.animation_lifes);
        // Zero or fewer lives shows the no-more-lives title; one to four shows the get-more-lives
        // title.
        if (liveGreater <= 0) {
            message.setText(getString(R.string.no_more_lives));
        } else {
            message.setText(getString(R.string.get_more_lives));
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) lifeMotion.getBackground();
        animationDrawable.start();
        // Fill lives for 900 coins, or go to the market page when coins are short
        fillLifeBtn.setOnClickListener(view -> {
            musicAndSounds.Click();
            // Both checks read the on-screen values. Example: lives 2 and coins 1200 leaves 300
            // coins and five lives; coins 800 opens the market instead.
            if (Integer.parseInt(lifeText.getText().toString()) < 5) {
                if (Integer.parseInt(coinText.getText().toString()) < 900) {
                    OpenMarketPage();
                } else {
                    int coinsLeft = Integer.parseInt(coinText.getText().toString()) - 900;
                    // Lives are written first: the profile the coins write shows must not still
                    // hold fewer than five lives, or the observer starts the countdown again.
                    viewModel.Life(5);
                    viewModel.Coins(coinsLeft);
                    // Cancelling the countdown clears its text and running flag, so the profile
                    // update that follows does not restart it.
                    StopTimer();
                    dialog.cancel();
                }
            } else {
                dialog.cancel();
            }
        });

        // Marks the ad as started from this dialog before showing it, so the reward also refills
        // lives to five.
        free_life_Btn.setOnClickListener(view -> {
            if (liveGreater < 5) {
                if (rewardedAd.isLoaded()) {
                    isHartDialog = true;
                    showRewardedVideo();
                } else {
                    loadRewardedAd();
                }
            } else {
                dialog.cancel();
            }
        });

        TextView state = dialog.findViewById(R.id.inter_miss_hart);
        if (Net()) {
            state.setText(getResources().getString(R.string.zero));
            state.setTextColor(getResources().getColor(R.color.colorGreenLight));
        } else {
            state.setText(getResources().getString(R.string.net_need));
            state.setTextColor(getResources().getColor(R.color.gray_light));
        }
        // -------------------- <<<< Main_Dialog Starting >>>> --------------------- //
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The dialog was configured above in any case, but it only appears while lives are below
        // five.
        if (liveGreater < 5) {
            dialog.show();
        }
        // -------------------- <<< Main_Dialog Ending >>> --------------------- //
    }
    // MAIN ACTIVITY ****************************** HART-DIALOG ENDING ******************************

    private void iniRecycler() {
        // Horizontal list of the four levels; list position is the level index that OpenLevel,
        // GoToPlayPage and the adapter all switch on.
        LinearLayoutManager manager = new LinearLayoutManager(MainActivity.this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView recyclerView = findViewById(R.id.myHorizon_Recycler_view);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(manager);
        // Order matters: entries 0 to 3 must match the prices and purchase strings checked for
        // indices 0 to 3.
        mLevels = new ArrayList<>();
        mLevels.add(new Levels(R.drawable.five_thousand, R.drawable.key, R.drawable.level_one_1));
        mLevels.add(new Levels(R.drawable.tree_h_thousand, R.drawable.key, R.drawable.second_level_2));
        mLevels.add(new Levels(R.drawable.five_hu_tu, R.drawable.key, R.drawable.level_three_3));
        mLevels.add(new Levels(R.drawable.eght_hu_tu, R.drawable.key, R.drawable.level_four_4));
        // Row clicks start a level; clicks on the lock button try to buy it.
        levelsAdapter = new LevelsAdapter(mLevels, MainActivity.this);
        recyclerView.setAdapter(levelsAdapter);
        levelsAdapter.OnClickListener(new LevelsAdapter.myClickListener() {
            @Override
            public void OnItemClick(int i) {
                GoToPlayPage(i);
            }

            @Override
            public void OnLockClick(int i) {
                OpenLevel(i);
            }
        });
    }

    /**
     * Prices by index: 0 costs 5000, 1 costs 300000, 2 costs 500000, 3 costs 800000 coins. With
     * too few coins only a sound plays; index 1 plays a different sound.
     */
    private void OpenLevel(int i) {
        // Coins come from the observed profile in db, not from the on-screen text.
        int levels = db.get(0).getCoins();
        switch (i) {
            case 0:
                if (levels >= 5000) {
                    BuyLevelOpe(5000);
                    // Each purchase string written here must equal the one GoToPlayPage and the
                    // adapter compare against, or the level stays locked.
                    viewModel.LEVEL_ONE("L.BEN.purchase.successfully...L1");
                    levelsAdapter.notifyItem(mLevels);
                } else {
                    musicAndSounds.locked();
                }
                break;
            case 1:
                if (levels >= 300000) {
                    BuyLevelOpe(300000);
                    viewModel.LEVEL_TWO("L.BEN.purchase.successfully...L2");
                    levelsAdapter.notifyItem(mLevels);
                } else {
                    musicAndSounds.wolf();
                }
                break;
            case 2:
                if (levels >= 500000) {
                    BuyLevelOpe(500000);
                    viewModel.LEVEL_THREE("L.BEN.purchase.successfully...3L");
                    levelsAdapter.notifyItem(mLevels);
                } else {
                    musicAndSounds.locked();
                }
                break;
            case 3:
                if (levels >= 800000) {
                    BuyLevelOpe(800000);
                    viewModel.LEVEL_FOUR("L.BEN.purchase.successfully...L2+2");
                    levelsAdapter.notifyItem(mLevels);
                } else {
                    musicAndSounds.locked();
                }
                break;
        }
    }

    /**
     * Writes the coin balance minus the price; with 6000 coins, buying level 0 writes 1000.
     */
    private void BuyLevelOpe(int Minus) {
        int levels = db.get(0).getCoins() - Minus;
        viewModel.Coins(levels);
        musicAndSounds.IntroLast();
    }

    /**
     * Needs at least one life; otherwise the lives dialog is offered instead of starting play.
     */
    private void GoToPlayPage(int i) {
        Intent intent = new Intent(MainActivity.this, Playground.class);
        // A level starts only when its saved state equals its purchase string; anything else shows
        // the locked message.
        if (liveGreater >= 1) {
            if (i == 0 && db.get(0).getLEVEL_1_ONE().equals("L.BEN.purchase.successfully...L1")) {
                IntentPlayground(intent, i);
            } else if (i == 1 && db.get(0).getLEVEL_2_TWO().equals("L.BEN.purchase.successfully...L2")) {
                IntentPlayground(intent, i);
            } else if (i == 2 && db.get(0).getLEVEL_3_THREE().equals("L.BEN.purchase.successfully...3L")) {
                IntentPlayground(intent, i);
            } else if (i == 3 && db.get(0).getLEVEL_4_FOUR().equals("L.BEN.purchase.successfully...L2+2")) {
                IntentPlayground(intent, i);
            } else {
                snakMessage(getResources().getString(R.string.open_page));
                if (i == 1) {
                    musicAndSounds.wolf();
                }
            }
        } else {
            ShowLifeDialog();
        }
    }

    /**
     * Keeps the intent in a field and adds the level index, current totals, dragon and audio flags
     * before starting play for a result.
     */
    private void IntentPlayground(Intent intent, int level) {
        this.intent = intent;
        intent.putExtra(M_LEVEL, level);
        // Totals are parsed from the TextViews, so they match the last values the observer
        // displayed.
        intent.putExtra(M_COIN, Integer.parseInt(coinText.getText().toString()));
        intent.putExtra(M_LIVE, Integer.parseInt(lifeText.getText().toString()));
        intent.putExtra(M_SCORE, Integer.parseInt(scoreText.getText().toString()));
        intent.putExtra(M_Main_DRAGON, db.get(0).getCurrentDragon());
        intent.putExtra(MUSIC, MusicSTOP);
        intent.putExtra(SOUND, SoundSTOP);
        // Main music is stopped before the play screen takes over.
        musicAndSounds.StopMainMusic();
        startActivityForResult(intent, REQUEST_CODE_START_PLAY);

    }

/*
 *  |------------------- Going to Market-Page ---------------------------------|
 *
 *
 */

    private void OpenMarketPage() {
        // The market is reachable only when online; it receives the totals and audio flags and
        // reports back through onActivityResult.
        if (Net()) {
            Intent intent = new Intent(MainActivity.this, Market.class);
            intent.putExtra(M_COIN, Integer.parseInt(coinText.getText().toString()));
            intent.putExtra(M_SCORE, Integer.parseInt(scoreText.getText().toString()));
            intent.putExtra(M_LIVE, Integer.parseInt(lifeText.getText().toString()));
            intent.putExtra(MUSIC, MusicSTOP);
            intent.putExtra(SOUND, SoundSTOP);
            musicAndSounds.StopMainMusic();
            startActivityForResult(intent, REQUEST_CODE_BUY_MARKET);
        } else {
            snakMessage(getResources().getString(R.string.net_need));
        }
    }

    /**
     * Both request codes write the returned lives, score and coins through the view model; an
     * extra missing from the result is written as 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_START_PLAY && resultCode == RESULT_OK && data != null) {
            int score = data.getIntExtra(M_SCORE, 0);
            int life = data.getIntExtra(M_LIVE, 0);
            int coin = data.getIntExtra(M_COIN, 0);
            viewModel.Life(life);
            viewModel.Score(score);
            viewModel.Coins(coin);
        } else if (requestCode == REQUEST_CODE_BUY_MARKET && resultCode == RESULT_OK && data != null) {
            int score = data.getIntExtra(M_SCORE, 0);
            int life = data.getIntExtra(M_LIVE, 0);
            int coin = data.getIntExtra(M_COIN, 0);
            viewModel.Life(life);
            viewModel.Score(score);
            viewModel.Coins(coin);
        }
    }

    // MAIN ACTIVITY --------------------/////////----- Counter Down Methods Starting -----///////////-----------------------
    private void startTimer() {
        // The end time is fixed now so that onStop can save it and onStart can work out the
        // remaining time.
        mEndTime = System.currentTimeMillis() + mTimeLeftInMillis;
        // Ticks each second, storing the remaining time so onStop saves an up-to-date value.
        mCountDownTimer = new CountDownTimer(mTimeLeftInMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTimeLeftInMillis = millisUntilFinished;
                updateCountDownText();
            }

            @Override
            public void onFinish() {
                mTimerRunning = false;
                updateLives();
            }
        }.start();
        mTimerRunning = true;
    }

    /**
     * Reads lives from the live data's current value, which must hold at least one profile.
     * Example: lives 3 writes 4 and starts another full countdown.
     */
    private void updateLives() {
        int lives = Objects.requireNonNull(viewModel.infoLive().getValue()).get(0).getLives();
        // Below five lives one life is added and a full countdown runs again; lives are never
        // raised past five here.
        if (lives < 5) {
            viewModel.Life(++lives);
            resetTimer();
            startTimer();
        } else if (liveGreater == 5) {
            musicAndSounds.Cristal();
            resetTimer();
        }

    }

    /**
     * Zeroing the time and clearing the flag means onStop saves a stopped countdown.
     */
    private void StopTimer() {
        mTimeLeftInMillis = 0;
        mCountDownTimer.cancel();
        mTimerRunning = false;
        countDownText.setText("");
    }

    /**
     * Sets the remaining time back to the full 918000 ms and shows it; startTimer must follow for
     * it to count down.
     */
    private void resetTimer() {
        mTimeLeftInMillis = START_TIME_IN_MILLIS;
        updateCountDownText();
    }

    private void updateCountDownText() {
        // Example: 918000 ms is 918 seconds, giving 15 minutes and 18 seconds, shown as 15:18.
        int minutes = (int) (mTimeLeftInMillis / 1000) / 60;
        int seconds = (int) (mTimeLeftInMillis / 1000) % 60;
        String timeLeftFormatted = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        countDownText.setText(String.format(getString(R.string.time_to_next_life) + "%s ", timeLeftFormatted));
    }


    /**
     * Saves the countdown state and cancels the timer so nothing ticks while stopped; onStart
     * rebuilds it from the saved end time.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences prefs = getSharedPreferences(SAVE_TIME_IN_SHARD, MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The running flag is saved before the cancel below, so a countdown that was running is
        // restored as running.
        editor.putLong(TimeLeftInMillis_CONS, mTimeLeftInMillis);
        editor.putBoolean(TimerRunning_Q_CONS, mTimerRunning);
        editor.putLong(EndTime_CONS, mEndTime);
        editor.apply();
        musicAndSounds.StopMainMusic();
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    /**
     * Needs two presses within 2000 ms to leave. Example: presses at 0 and 1500 ms exit; presses
     * at 0 and 2500 ms show the toast again.
     */
    @Override
    public void onBackPressed() {
        // time starts at 0, so the first press after launch only shows the toast.
        if (time + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
        } else
            Toast.makeText(this, "Click again to close", Toast.LENGTH_LONG).show();
        time = System.currentTimeMillis();
    }

    /**
     * Restores the countdown saved by onStop; with no saved data, the remaining time is the full
     * length and the countdown is stopped.
     */
    @Override
    protected void onStart() {
        super.onStart();
        SharedPreferences prefs = getSharedPreferences(SAVE_TIME_IN_SHARD, MODE_PRIVATE);
        mTimeLeftInMillis = prefs.getLong(TimeLeftInMillis_CONS, START_TIME_IN_MILLIS);
        mTimerRunning = prefs.getBoolean(TimerRunning_Q_CONS, false);
        if (mTimerRunning) {
            mEndTime = prefs.getLong(EndTime_CONS, 0);
            // Time spent stopped is taken off. Example: an end time 300000 ms away when stopped,
            // resumed 120000 ms later, leaves 180000 ms.
            mTimeLeftInMillis = mEndTime - System.currentTimeMillis();
            // An end time already passed clears the running flag without adding a life, so the
            // observer's next update with lives below five starts a fresh countdown.
            if (mTimeLeftInMillis < 0) {
                mTimeLeftInMillis = 0;
                mTimerRunning = false;
                updateCountDownText();
            } else {
                startTimer();
            }
        }
    }

    /**
     * Releases the audio helper before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        musicAndSounds.MS_Destroy();
        super.onDestroy();
    }

    void IncommingRequest() {

    }


    // MAIN ACTIVITY ----------------------------------------------------------------------------------------------
    private static class LevelsAdapter extends RecyclerView.Adapter<LevelsAdapter.LevelHolder> {
        /**
         * The weak reference lets the adapter read the activity's view model without keeping a
         * finished activity alive.
         */
        private ArrayList<Levels> list;
        private WeakReference<MainActivity> weak;
        private myClickListener listener;

        //Constructor
        private LevelsAdapter(ArrayList<Levels> list, MainActivity activity) {
            // The list is stored as passed in, not copied.
            this.list = list;
            this.weak = new WeakReference<>(activity);
        }

        //Interface
        public interface myClickListener {
            /**
             * OnItemClick fires for a row tap and OnLockClick for a tap on the lock button, each
             * with the adapter position.
             */
            void OnItemClick(int i);

            void OnLockClick(int i);
        }

        private void OnClickListener(myClickListener listener) {
            this.listener = listener;
        }

        //OverRidden_class_Methods
        @NonNull
        @Override
        public LevelHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The holder receives the listener set at this moment, so OnClickListener must be
            // called before rows are created.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.level_views, viewGroup, false);
            return new LevelHolder(view, listener);
        }

        @Override
        public void onBindViewHolder(@NonNull LevelHolder holder, int position) {
            // position and levels are captured by the observer below, so a row's observer keeps
            // the values of the bind that created it.
            final Levels levels = list.get(position);
            MainActivity activity = weak.get();
            // No observer is registered once the activity is gone or finishing.
            if (activity != null && !activity.isFinishing()) {
                // Each bind registers an observer tied to the activity lifecycle, so the row
                // redraws when player data changes and stops when the activity is destroyed. The
                // holder's earlier observer goes first, so a rebound row follows one position.
                if (holder.observer != null) {
                    activity.viewModel.infoLive().removeObserver(holder.observer);
                }
                activity.viewModel.infoLive().observe(activity, holder.observer = new Observer<List<PlayerInfo>>() {
                    @Override
                    public void onChanged(List<PlayerInfo> playerInfo) {
                        // For each position, the purchased string hides the lock, price and
                        // container and enables the row; "In_Market" shows them and disables the
                        // row. Any other value leaves the row as it was.
                        if (position == 0) {
                            if (search(0).equals("L.BEN.purchase.successfully...L1")) {
                                holder.LevelBackground.setBackgroundResource(levels.getLevel_icon());
                                holder.LevelState.setVisibility(View.GONE);
                                holder.LevelPrice.setVisibility(View.GONE);
                                holder.price_container.setVisibility(View.GONE);
                                holder.LevelBackground.setEnabled(true);
                            } else if (search(0).equals("In_Market")) {
                                holder.LevelBackground.setBackgroundResource(levels.getLevel_icon());
                                holder.LevelState.setBackgroundResource(levels.getLevel_state());
                                holder.LevelPrice.setBackgroundResource(levels.getLevel_Coin_Price());
                                holder.price_container.setBackgroundResource(R.drawable.sale_container_light);
                                holder.LevelBackground.setEnabled(false);
                            }
                        }
                        if (position == 1) {
                            if (search(1).equals("L.BEN.purchase.successfully...L2")) {
                                holder.LevelBackground.setBackgroundResource(levels.getLevel_icon());
                                holder.LevelState.setVisibility(View.GONE);
                                holder.LevelPrice.setVisibility(View.GONE);
                                holder.price_container.setVisibility(View.GONE);
                                holder.LevelBackground.setEnabled(true);
                            } else if (search(1).equals("In_Market")) {
                                holder.LevelBackground.setBackgroundResource(levels.getLevel_icon());
                                holder.LevelState.setBackgroundResource(levels.getLevel_state());
                                holder.LevelPrice.setBackgroundResource(levels.getLevel_Coin_Price());
                                holder.price_container.setBackgroundResource(R.drawable.sale_container_light);
                                holder.LevelBackground.setEnabled(false);
                            }
                        }
                        if (position == 2) {
                            if (search(2).equals("L.BEN.purchase.successfully...3L")) {
                                holder.LevelBackground.setBackgroundResource(levels.getLevel_icon());
                                holder.LevelState.setVisibility(View.GONE);
                                holder.LevelPrice.setVisibility(View.GONE);
                                holder.price_container.setVisibility(View.GONE);
                                holder.LevelBackground.setEnabled(true);
                            } else if (search(2).equals("In_Market")) {
                                holder.LevelBackground.setBackgroundResource(levels.getLevel_icon());
                                holder.LevelState.setBackgroundResource(levels.getLevel_state());
                                holder.LevelPrice.setBackgroundResource(levels.getLevel_Coin_Price());
                                holder.price_container.setBackgroundResource(R.drawable.sale_container_light);
                                holder.LevelBackground.setEnabled(false);
                            }
                        }
                        if (position == 3) {
                            if (search(3).equals("L.BEN.purchase.successfully...L2+2")) {
                                holder.LevelBackground.setBackgroundResource(levels.getLevel_icon());
                                holder.LevelState.setVisibility(View.GONE);
                                holder.LevelPrice.setVisibility(View.GONE);
                                holder.price_container.setVisibility(View.GONE);
                                holder.LevelBackground.setEnabled(true);
                            } else if (search(3).equals("In_Market")) {
                                holder.LevelBackground.setBackgroundResource(levels.getLevel_icon());
                                holder.LevelState.setBackgroundResource(levels.getLevel_state());
                                holder.LevelPrice.setBackgroundResource(levels.getLevel_Coin_Price());
                                holder.price_container.setBackgroundResource(R.drawable.sale_container_light);
                                holder.LevelBackground.setEnabled(false);
                            }
                        }

                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Always four rows, one per Levels entry added in iniRecycler.
            return list.size();
        }

        /**
         * Swaps in the list and rebinds every row, which replaces each holder's observer with a
         * new one.
         */
        private void notifyItem(ArrayList<Levels> list) {
            this.list = list;
            notifyDataSetChanged();
        }

        /**
         * Returns the saved state string for a level index, "In_Market" when there is no profile
         * or the index is not 0 to 3, and null when the activity is gone.
         */
        private String search(int position) {
            MainActivity activity = weak.get();
            if (activity != null && !activity.isFinishing()) {
                List<PlayerInfo> playerInfo = activity.viewModel.infoLive().getValue();
                // Default kept when the list is null, the lookup throws on an empty list, or the
                // index matches no case.
                String state = "In_Market";
                switch (position) {
                    case 0:
                        try {
                            if (playerInfo != null) {
                                state = playerInfo.get(0).getLEVEL_1_ONE();
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 1:
                        try {
                            if (playerInfo != null) {
                                state = playerInfo.get(0).getLEVEL_2_TWO();
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 2:
                        try {
                            if (playerInfo != null) {
                                state = playerInfo.get(0).getLEVEL_3_THREE();
                            }
                        } catch (Exception e) {
                        }
                        break;
                    case 3:
                        try {
                            if (playerInfo != null) {
                                state = playerInfo.get(0).getLEVEL_4_FOUR();
                            }
                        } catch (Exception e) {
                        }
                        break;
                }
                return state;
            }
            return null;
        }
        //Inner_Class -- level_hart_class
        private static class LevelHolder extends RecyclerView.ViewHolder {
            /**
             * Views of one level row; observer is the profile observer registered by the last bind
             * of this holder.
             */
            private LinearLayout LevelBackground, price_container;
            private ImageView LevelPrice;
            private Button LevelState;
            /**
             * Kept so the next bind can remove it before registering a new one.
             */
            private Observer<List<PlayerInfo>> observer;

            //constructor
            private LevelHolder(@NonNull View itemView, final myClickListener listener) {
                super(itemView);
                LevelBackground = itemView.findViewById(R.id.level_backgrounds);
                price_container = itemView.findViewById(R.id.price_layout_con);
                LevelPrice = itemView.findViewById(R.id.level_coin_price);
                LevelState = itemView.findViewById(R.id.level_state);

                // Row taps go to OnItemClick; in MainActivity that starts play for that level.
                itemView.setOnClickListener(view -> {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        // NO_POSITION means the holder has no current adapter position, for
                        // example during a layout change, so the tap is dropped.
                        if (position != RecyclerView.NO_POSITION) {
                            listener.OnItemClick(position);
                        }
                    }
                });
                // ////////// |>>>>>>>>>> Locked >>>>>>>>>>>>>>>>>>>>>|
                LevelState.setOnClickListener(view -> {
                    // Lock-button taps go to OnLockClick; in MainActivity that tries to buy the
                    // level.
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.OnLockClick(position);
                        }
                    }
                });
            }
        }//Holder_end

    }

}
