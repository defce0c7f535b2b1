/*
 * Runs one round of a side-scrolling catch game: the character climbs while the screen is held and
 * falls otherwise, while ten objects scroll from right to left and wrap around at random heights.
 * onCreate reads the level, the starting score, lives and coins, and the character from the
 * launching Intent. It then sets up the views, the animations, the tap-to-start countdown and a
 * rewarded ad. The first touch measures the play field and starts a 20 ms Timer, whose task posts
 * MoveObjects to the main thread. MoveObjects first runs HitsObjectCheck, which turns catches into
 * score, coin or life changes through RewardLevels. When lives run out, a dialog offers an ad for
 * more lives or a hard exit, and the back key, the hard exit and a cancelled dialog all end in
 * mFinish, which returns the on-screen counters.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.MusicAndSounds;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.StaticVar;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.Winner;

import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class Playground extends AppCompatActivity {
    /**
     * The launching Intent, kept so that onStart and runMusicSound can read the SOUND and MUSIC
     * flags again each time the screen returns; onCreate sets it before either of them can run.
     */
    private Intent data;
    /**
     * Each slot keeps its role across levels while the level methods swap its picture;
     * HitsObjectCheck pays out by slot and level key, not by the picture shown.
     */
    private ImageView apple_green_red_object, fire_normal_object, kiwi_banana_object
            , coin1_object, crestal_object, fire_red_object, water_peach_object, greeps_object
            , fire_ultra_object, character_object, coin2_object;
    private MusicAndSounds musicSounds;
    private TextView playScore, playLives, playCoins, tap;
    /**
     * frameHeight and characterSize stay 0 until the first touch measures them after layout.
     * characterY is the character's top edge inside the play field, moved each tick and kept
     * between 0 and frameHeight - characterSize.
     */
    private int frameHeight, characterY, characterSize;
    /**
     * Receives each Timer tick so that MoveObjects, which moves views, runs on the main thread
     * rather than on the Timer's own thread.
     */
    private Handler handle = new Handler();
    /**
     * The game loop. A cancelled java.util.Timer cannot take new tasks, so each place that cancels
     * it also sets it to null for RunGame to replace.
     */
    private Timer time = new Timer();
    /**
     * action_game_Flag is true while a finger is down and makes the character climb.
     * start_game_Flag is set by the first touch and is never cleared here, so later touches only
     * steer.
     */
    private boolean action_game_Flag = false, start_game_Flag = false;
    private LinearLayout PageBackground;
    /**
     * i is the tap-to-start countdown. It starts at 5 and is shared between the countdown thread
     * and the tap handlers, which write it under the screen's lock so that no decrement undoes a
     * reset.
     */
    private int i = 5, screenWidth, screenHeight, characterSpeed, grapes_waterSpeed,
            coinsSpeed, fire_normal_ultraSpeed, fire_red_normalSpeed, banana_kiwiSpeed
            , coin_shinySpeed, apple_red_greenSpeed, grapes_speed, fire_ultraSpeed
            , coin2_speed;
    /**
     * Object positions in play-field pixels. Each X shrinks by its speed every tick, and a catch
     * sets X to -30 so that the next tick respawns that object at the right edge.
     */
    private int apple_red_green_X, apple_red_green_Y , fire_normal_ultra_X, fire_normal_ultra_Y
            , fire_red_normal_X, fire_red_normal_Y, banana_kiwi_X, banana_kiwi_Y, coin_Y, coin_X, coin2_X, coin2_Y
            , shiny_coin_X, shiny_coin_Y, greeps_X, greeps_Y, fire_ultra_X, fire_ultra_Y, grapes_water_X, grapes_water_Y;
    /**
     * Carries countdown label updates from the countdown thread to the main thread.
     */
    private Handler han = new Handler();
    /**
     * Frame animations, fetched in RunAnimation and started in onWindowFocusChanged. move_fireRN
     * belongs to fire_normal_object and move_fireNU to fire_red_object.
     */
    private AnimationDrawable move_character, move_fireNU, move_fireRN, move_fireUltra;
    /**
     * Level key set by the level methods; HitsObjectCheck, tapToStart and runMusicSound branch on
     * it.
     */
    private String witchLevel;
    /**
     * Running totals. RewardLevels and the ad reward change them and then write them into the
     * counter views, and mFinish returns what those views show.
     */
    int GameCoinsV, GameLifeV, GameScoreV;
    /**
     * mAdRunning marks an ad on screen from its opening until the reward is paid. mAdLoading
     * blocks a second load request while one is pending; either load callback clears it, so a
     * failed load can be retried.
     */
    private boolean mAdRunning = false, mAdLoading = false;
    /**
     * These gate the out-of-lives dialog. FirstTimeShow and IsDialogShow let HitsObjectCheck open
     * it once. TheGameOnHold skips all catch checks while the dialog or an ad is up, though the
     * objects keep moving.
     */
    private boolean FirstTimeShow = true, IsDialogShow = false, TheGameOnHold = false;
    private Dialog exit;
    private RewardedAd rewardedAd;
    private ValueAnimator valueAnimator;
    private CountDownTimer wolfTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_playground);
        PageBackground = findViewById(R.id.change_playground_background);
        data = getIntent();
        // The views are looked up before findOutLevel runs, because its level methods set images
        // on them.
        iniViewsObject(data);
        if(getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        musicSounds = new MusicAndSounds(Playground.this);
        findOutLevel(data);

        // Missing extras show as 0. The totals are then parsed back from the views, so the views
        // and the fields start out equal.
        playScore.setText(String.valueOf(data.getIntExtra(MainActivity.M_SCORE, 0)));
        playLives.setText(String.valueOf(data.getIntExtra(MainActivity.M_LIVE, 0)));
        playCoins.setText(String.valueOf(data.getIntExtra(MainActivity.M_COIN, 0)));
        GameCoinsV = Integer.parseInt(playCoins.getText().toString().trim());
        GameScoreV = Integer.parseInt(playScore.getText().toString().trim());
        GameLifeV = Integer.parseInt(playLives.getText().toString().trim());

        // Must come before RunAnimation, which casts this background to AnimationDrawable.
        character_object.setBackgroundResource(CurrentDragon());
        RunAnimation();
        tapToStart();
        loadRewardedAd();
    }

    /**
     * A new ad is requested only when there is none or the current one is used up; one still
     * loading is kept.
     */
    private void loadRewardedAd() {
        if(!mAdLoading && (rewardedAd == null || !rewardedAd.isLoaded())) {
            mAdLoading = true;
            rewardedAd = new RewardedAd(this,
                    "ca-app-pub-0000000000000000/0000000000");
            RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
                @Override
                public void onRewardedAdLoaded() {
                    mAdLoading = false;
                }
                @Override
                public void onRewardedAdFailedToLoad(LoadAdError adError) {
                    mAdLoading = false;
                }
            };
            AdRequest adRequest = new AdRequest.Builder().build();
            rewardedAd.loadAd(adRequest, adLoadCallback);
        }
    }

    /**
     * Does nothing unless an ad is loaded. While the ad shows, the music is stopped and catches
     * are not counted. Closing the ad, or a failure to show it, starts loading the next one.
     */
    private void showRewardedVideo(){
        if(rewardedAd != null && rewardedAd.isLoaded()){
            RewardedAdCallback adCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    musicSounds.stopGameMusic();
                  mAdRunning = true;
                  TheGameOnHold = true;
                }

                @Override
                public void onRewardedAdClosed() {
                    loadRewardedAd();
                }
                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    mAdRunning = false;
                    TheGameOnHold = false;
                    // Adds five lives, plus the ad's reward amount in coins. For example, 0 lives
                    // and 120 coins with a reward of 10 become 5 and 130. The views are updated
                    // because HitsObjectCheck and mFinish read lives and coins from them.
                    GameLifeV = GameLifeV + 5;
                    GameCoinsV = GameCoinsV + reward.getAmount();
                    musicSounds.FruitHit();
                    playLives.setText(GameLifeV + "");
                    playCoins.setText(String.valueOf(GameCoinsV));
                    // Restarts the level's music, which onRewardedAdOpened stopped.
                    runMusicSound();
                }
                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    loadRewardedAd();
                }
            };
            rewardedAd.show(this, adCallback);
        }
    }

    /**
     * Looks up every view, picks and scrolls the ground strips, and fixes all movement speeds for
     * the round from the screen size.
     */
    private void iniViewsObject(Intent levelData) {
        playScore = findViewById(R.id.playground_score);
        playLives = findViewById(R.id.playground_lives);
        playCoins = findViewById(R.id.playground_coins);
        apple_green_red_object = findViewById(R.id.fruit_apple_green_red_obj);
        kiwi_banana_object = findViewById(R.id.fruit_kiwi_banana_obj);
        crestal_object = findViewById(R.id.fruit_coin_shiny_obj);
        fire_normal_object = findViewById(R.id.fire_normal_ultra_obj);
        fire_red_object = findViewById(R.id.fire_red_normal_obj);
        water_peach_object = findViewById(R.id.fruit_grapes_water_obj);
        fire_ultra_object = findViewById(R.id.fire_ultra_obj);
        greeps_object = findViewById(R.id.grapes_obj);
        coin2_object = findViewById(R.id.coin2_obj);
        character_object = findViewById(R.id.main_player);
        coin1_object = findViewById(R.id.fruit_coin_obj);

        ImageView ground_Obj1 = findViewById(R.id.earth_moving);
        ImageView ground_Obj2 = findViewById(R.id.air_moving);
        float groundY = ground_Obj1.getY();
        ground_Obj1.setY(groundY + 50);
        ground_Obj2.setY(groundY + 50);
        // Levels 0 and 2 get grass, levels 1 and 3 get sand; any other value keeps the layout's
        // images.
        switch (levelData.getIntExtra(MainActivity.M_LEVEL, 0)){
            case 0:
                ground_Obj1.setImageResource(R.drawable.s_grass);
                ground_Obj2.setImageResource(R.drawable.s_grass);
                break;
            case 1:
                ground_Obj1.setImageResource(R.drawable.s_sand);
                ground_Obj2.setImageResource(R.drawable.s_sand);
                break;
            case 2:
                ground_Obj1.setImageResource(R.drawable.s_grass);
                ground_Obj2.setImageResource(R.drawable.s_grass);
                break;
            case 3:
                ground_Obj1.setImageResource(R.drawable.s_sand);
                ground_Obj2.setImageResource(R.drawable.s_sand);
                break;
        }
        // Two copies of the strip scroll left without end. The value falls from 1 to 0 every 10 s,
        // so with width 1080 at value 0.5 ground_Obj1 sits at 540 and ground_Obj2 at -540, always
        // one width apart. At 0 they reach 0 and -1080, which shows the same picture as the
        // restart position of 1080 and 0.
        valueAnimator = ValueAnimator.ofFloat(1, 0);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(10000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float)animation.getAnimatedValue();
                float width = ground_Obj1.getWidth();
                float translationX = width * value;
                ground_Obj1.setTranslationX(translationX);
                ground_Obj2.setTranslationX(translationX - width);
            }
        });
        valueAnimator.start();

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // Speeds are in pixels per 20 ms tick. On a 1080 x 1920 screen characterSpeed is 1920 / 60
        // = 32. Each object divides the width by a random divisor drawn once per round; for
        // example, 1080 / 150 = 7.2, which rounds to 7.
        characterSpeed = Math.round(screenHeight / 60f);
        grapes_waterSpeed = Math.round(screenWidth / mRandom(120, 140));
        coinsSpeed = Math.round(screenWidth / mRandom(100, 120));
        fire_normal_ultraSpeed = Math.round(screenWidth / mRandom(150, 180));
        fire_red_normalSpeed = Math.round(screenWidth / mRandom(160, 170));
        banana_kiwiSpeed = Math.round(screenWidth / mRandom(190, 216));
        coin_shinySpeed = Math.round(screenWidth / mRandom(100, 160));
        apple_red_greenSpeed = Math.round(screenWidth/ mRandom(180, 199));
        grapes_speed =  Math.round(screenWidth/ mRandom(160, 230));
        fire_ultraSpeed = Math.round(screenWidth/ mRandom(140, 180));
        coin2_speed = Math.round(screenWidth / mRandom(135, 190));
    }

    /**
     * Returns a value in [start, start + span). span is added on top of start, so mRandom(120,
     * 140) gives 120 up to 260.
     */
    private float mRandom(float start, float span){
        return start + (float)Math.random() * span;
    }

    /**
     * Replays the wolf sound every 2 minutes until the screen is destroyed. The 900000000000000 ms
     * total is roughly 28,500 years, so onFinish is effectively never reached.
     */
    private void wolfEffect(){
       wolfTimer = new CountDownTimer(900000000000000L, 120000) {
           @Override
           public void onTick(long millisUntilFinished) {
               musicSounds.wolf();
           }

           @Override
           public void onFinish() {

           }
       };
       wolfTimer.start();
    }

    /**
     * Maps the dragon name extra to its frame animation; unknown names fall back to the glimmer
     * animation. requireNonNull throws if the Intent has no name, so callers must pass one.
     */
    private int CurrentDragon(){
        int img;
        String currentDragon = Objects.requireNonNull(getIntent().getStringExtra(MainActivity.M_Main_DRAGON));
           switch (currentDragon){
            case StaticVar.Dragons.GLIMMER_NAME:
                img = R.drawable.animation_glimmer;
                break;
            case StaticVar.Dragons.EAGLE_NAME:
                img = R.drawable.animation_eagle;
                break;
            case StaticVar.Dragons.BLACK_BONES_NAME:
                img = R.drawable.animation_black_bones;
                break;
            case StaticVar.Dragons.HOPE_NAME:
                img = R.drawable.animation_hope;
                break;
            case StaticVar.Dragons.SUPER_NOVA_NAME:
                img = R.drawable.animation_supernova;
                break;
               default:
                   img = R.drawable.animation_glimmer;
        }
        return img;
    }

    /**
     * Shows "TAP START n" counting from 5 down to 0. The thread posts an update, sleeps a second
     * and then decrements, and it stops once i drops below 0. Setting i to 0, here or on the first
     * touch, ends the count after one more update. On level TWQ_ID_2 the update that reads i as 4
     * also starts the recurring wolf sound. This happens once, since i only falls or is reset to
     * 0. The label's own click only hides it; the game starts from onTouchEvent.
     */
    private void tapToStart(){
        tap = findViewById(R.id.count_start);
        tap.setVisibility(View.VISIBLE);
        tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tap.setVisibility(View.GONE);
                synchronized (Playground.this) { i = 0; }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (i >= 0){
                    try {
                        han.post(new Runnable() {
                            @Override
                            public void run() {
                                // The posted code reads i when it runs, not when it was posted, so
                                // the label shows the value current at that moment.
                                tap.setVisibility(View.VISIBLE);
                                if(witchLevel.equals(StaticVar.LevelComponentCons.TWQ_ID_2)){
                                    if( i == 4) {
                                        wolfEffect();
                                        musicSounds.wolf();
                                    }
                                }
                                tap.setText(String.format(Locale.ENGLISH, "TAP START %d", i));
                                // At 0 the label is hidden again right after being shown, so the
                                // last update leaves it gone.
                                if(i == 0){
                                    tap.setVisibility(View.GONE);
                                }
                            }
                        });
                        Thread.sleep(1000);
                    }catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    synchronized (Playground.this) { i--; }
                }
            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Back ends the round at once and returns the current counters.
        mFinish();
    }

    /**
     * Builds the out-of-lives dialog. It first asks for an ad, so one starts loading if none is
     * present, and the status line says whether one is ready at this moment. One button trades
     * watching an ad for lives; the other runs HardExit.
     */
    private void ShowExitDialog() {
        try{
            exit = new Dialog(Playground.this);
            exit.setContentView(R.layout.escap_dialog_layout);
            Button HardExit = exit.findViewById(R.id.end_the_game);
            Button EasyExit = exit.findViewById(R.id.pressed_the_game);
            TextView down = exit.findViewById(R.id.inter_miss_esc);
            loadRewardedAd();
            if(rewardedAd != null){
                if(rewardedAd.isLoaded()){
                    down.setText(getResources().getString(R.string.ready_to_take));
                    down.setTextColor(getResources().getColor(R.color.colorGreenLight));
                }else{
                    down.setText(getResources().getString(R.string.net_need));
                    down.setTextColor(getResources().getColor(R.color.gray_light));
                }
            }
            EasyExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If an ad is ready, it is shown and the dialog is cancelled. Otherwise a load
                    // is requested and readiness is checked once more, and the dialog stays open
                    // if the ad is still not ready.
                    if(rewardedAd != null){
                        if(rewardedAd.isLoaded()){
                            showRewardedVideo();
                            // Dialog.cancel delivers onCancel through a posted message, so
                            // mAdRunning is already true when the listener runs and the round does
                            // not end.
                            exit.cancel();
                            mAdRunning = true;
                            IsDialogShow = false;
                            TheGameOnHold = true;
                        }else{
                            loadRewardedAd();
                            if(rewardedAd != null){
                                if(rewardedAd.isLoaded()){
                                    showRewardedVideo();
                                    exit.cancel();
                                    mAdRunning = true;
                                    IsDialogShow = false;
                                    TheGameOnHold = true;
                                }else {
                                    loadRewardedAd();
                                }
                            }
                        }
                    }

                }
            });
            HardExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HardExit();
                }
            });
            // Cancelling, for example with the back key, ends the round only when lives are 0 or
            // below and no ad is running.
            exit.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if(GameLifeV <= 0 && !mAdRunning){
                        mFinish();
                    }
                }
            });
            // An outside touch cannot cancel the dialog, so it cannot end the round through
            // onCancel.
            exit.setCanceledOnTouchOutside(false);
            Objects.requireNonNull(exit.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            exit.show();
        }catch (Exception e){
            System.out.println(e.toString());
        }

    }

    /**
     * Stops the game loop, plays the game-over sound and then plays a short fall for the character
     * over 500 ms before returning the results.
     */
    private void HardExit(){
        if(time!=null){
            time.cancel();
            time=null;
        }
                 musicSounds.GameOver();
                 final CountDownTimer countDownTimer = new CountDownTimer(500, 5) {
                 int ty;
                 @Override
                 public void onTick(long millisUntilFinished) {
                     // On each tick, a character whose X is at most 100 steps 20 right and 10 up
                     // and pauses 50 ms; once past 100 it drops 20 per tick. For example, X 60
                     // goes to 80, then 100, then 120, and then falls.
                     ty = (int) character_object.getY();
                     int fallenY = ty + 20;
                     int x = (int) character_object.getX();
                     if (x <= 100) {
                         x = x + 20;
                         character_object.setY(ty - 10);
                         try {
                             Thread.sleep(50);
                         } catch (InterruptedException e) {
                             e.printStackTrace();
                         }
                         character_object.setX(x);
                     }
                     if (x > 100) {
                         character_object.setY(fallenY);
                     }
                 }
                 @Override
                 public void onFinish() {
                     exit.dismiss();
                     mFinish();
                 }
             };
             countDownTimer.start();
    }

    /**
     * Returns the counters as shown on screen, not the fields, with RESULT_OK. This class only
     * ever writes integers into those views, so the parses succeed.
     */
    private void mFinish(){
        int coinsBack = Integer.parseInt(playCoins.getText().toString().trim());
        int livesBack =Integer.parseInt(playLives.getText().toString().trim());
        int scoreBack = Integer.parseInt(playScore.getText().toString().trim());
        musicSounds.stopGameMusic();
        Intent back = new Intent();
        back.putExtra(MainActivity.M_COIN, coinsBack);
        back.putExtra(MainActivity.M_LIVE, livesBack);
        back.putExtra(MainActivity.M_SCORE, scoreBack);
        setResult(RESULT_OK, back);
        finish();
    }

    /**
     * Level extras 0 to 3 pick one of the four level setups; any other value sets no images and
     * leaves witchLevel unset.
     */
    private void findOutLevel(Intent levelData){
        switch (levelData.getIntExtra(MainActivity.M_LEVEL, 0)) {
            case 0:
                LevelOneObject();
                break;
            case 1:
                LevelTwoObject();
                break;
            case 2:
                LevelThreeObject();
                break;
            case 3:
                LevelFourObject();
                break;
        }
    }

    /**
     * Runs on every focus gain and loss, and a loss only adds stopping the music. Each time, it
     * reloads lives from the view and starts the frame animations, which are started here because
     * in onCreate the drawables are not yet attached to a window. It also clamps the shown lives
     * to between 0 and 5, so 8 after an ad reward shows as 5, and then asks for an ad if none is
     * ready.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!hasFocus){
        musicSounds.stopGameMusic();
        }
        GameLifeV = Integer.parseInt(playLives.getText().toString().trim());
        move_fireNU.start();
        move_fireRN.start();
        move_character.start();
        move_fireUltra.start();
        if (Integer.parseInt(playLives.getText().toString().trim()) > 5) {
            playLives.setText("5");
        } else if(Integer.parseInt(playLives.getText().toString().trim()) < 0) {
            playLives.setText("0");
        }
        loadRewardedAd();
    }

    /**
     * The first touch ends the countdown, measures the play field and the character now that
     * layout is done, and starts the loop; it does not steer. Later touches steer: down makes the
     * character climb, up lets it fall, and moves leave the direction unchanged. Down also re-arms
     * FirstTimeShow so the dialog may open again. Returning true keeps the rest of each gesture,
     * including up, coming here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!start_game_Flag){
            start_game_Flag = true;
            tap.setVisibility(View.GONE);
            synchronized (this) { i = 0; }
            FrameLayout frameLayout = findViewById(R.id.PlayGround_Filed);
            frameHeight = frameLayout.getHeight();
            characterY = character_object.getHeight();
            characterSize = character_object.getHeight();
            RunGame();
        }else{
            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                action_game_Flag = true;
                FirstTimeShow = true;
            }else if(event.getAction() == MotionEvent.ACTION_UP) {
                action_game_Flag = false;
            }
        }
        return true;
    }

    /**
     * Works in two stages. If the shown lives are 0 or less and no dialog is up, the dialog opens
     * once and the round is held. Unless the round is held, each object counts as caught when its
     * center lies within x 0 to characterSize and y characterY to characterY + characterSize, a
     * square at the left edge. For example, with characterSize 150 and characterY 400, an apple 60
     * px square at X 40, Y 450 has its center at 70, 480 and is caught. A caught object gets X
     * -30, so it respawns at once.
     */
    private void HitsObjectCheck() {

        if (Integer.parseInt(playLives.getText().toString().trim()) <= 0) {
            if(!IsDialogShow) {
                if (FirstTimeShow) {
                    ShowExitDialog();
                    FirstTimeShow = false;
                    TheGameOnHold = true;
                    IsDialogShow = true;
                }
                // A negative count is shown as 0.
                if (Integer.parseInt(playLives.getText().toString().trim()) < 0){
                    playLives.setText("0");
                }
            }
        }
        if(!TheGameOnHold){
        final int apple_green_red_centerX = apple_red_green_X + apple_green_red_object.getWidth() / 2;
        final int apple_green_red_centerY = apple_red_green_Y + apple_green_red_object.getHeight() / 2;
        if (0 <= apple_green_red_centerX && apple_green_red_centerX <= characterSize) {
            if (characterY <= apple_green_red_centerY && apple_green_red_centerY <= characterY + characterSize) {
                apple_red_green_X = -30;
                // Pays by level: 50 points on TWQ_ID_2 and THERR_ID_3, 80 on FOUR_ID_4 and 25
                // elsewhere.
                if(witchLevel.equals(StaticVar.LevelComponentCons.TWQ_ID_2) || witchLevel.equals(StaticVar.LevelComponentCons.THERR_ID_3)){
                    RewardLevels(Winner.loser.fruit_2two);
                }else if(witchLevel.equals(StaticVar.LevelComponentCons.FOUR_ID_4)){
                    RewardLevels(Winner.loser.fruit_3three);
                }else {
                    RewardLevels(Winner.loser.fruit_1one);
                }
                }
            }
        final int banana_kiwi_center_X = banana_kiwi_X + kiwi_banana_object.getWidth() / 2;
        final int banana_kiwi_center_Y = banana_kiwi_Y + kiwi_banana_object.getHeight() / 2;
        if (0 <= banana_kiwi_center_X && banana_kiwi_center_X <= characterSize) {
            if (characterY <= banana_kiwi_center_Y && banana_kiwi_center_Y <= characterY + characterSize) {
                banana_kiwi_X = -30;
                RewardLevels(Winner.loser.fruit_2two);
                }
            }
        final int fruit_watermelon_center_X = grapes_water_X + water_peach_object.getWidth() / 2;
        final int fruit_watermelon_center_Y = grapes_water_Y + water_peach_object.getHeight() / 2;
        if (0 <= fruit_watermelon_center_X && fruit_watermelon_center_X <= characterSize) {
            if (characterY <= fruit_watermelon_center_Y && fruit_watermelon_center_Y <= characterY + characterSize) {
                grapes_water_X = -30;
                // On TWQ_ID_2 and THERR_ID_3 this slot shows a coin and pays 30 coins; on other
                // levels it pays 50 points.
                if(witchLevel.equals(StaticVar.LevelComponentCons.TWQ_ID_2) || witchLevel.equals(StaticVar.LevelComponentCons.THERR_ID_3)){
                    RewardLevels(Winner.loser.coin);
                }else {
                 RewardLevels(Winner.loser.fruit_2two);
                }
                }
            }
        final int crestal_stone_center_X = shiny_coin_X + crestal_object.getWidth() / 2;
        final int crestal_stone_center_Y = shiny_coin_Y + crestal_object.getHeight() / 2;
        // The crystal slot pays 100 points on every level.
        if (0 <= crestal_stone_center_X && crestal_stone_center_X <= characterSize) {
            if (characterY <= crestal_stone_center_Y && crestal_stone_center_Y <= characterY + characterSize) {
            shiny_coin_X = -30;
            RewardLevels(Winner.loser.Cristal);
                }
            }
        final int fire_red_normal_center_X = fire_red_normal_X + fire_red_object.getWidth() / 2;
        final int fire_red_normal_center_Y = fire_red_normal_Y + fire_red_object.getHeight() / 2;
        // Each of the three fire slots costs one life.
        if (0 <= fire_red_normal_center_X && fire_red_normal_center_X <= characterSize) {
            if (characterY <= fire_red_normal_center_Y && fire_red_normal_center_Y <= characterY + characterSize) {
            fire_red_normal_X = -30;
            RewardLevels(Winner.loser.fire_burn);
                }
            }
        final int fire_normal_ultra_center_X = fire_normal_ultra_X + fire_normal_object.getWidth() / 2;
        final int fire_normal_ultra_center_Y = fire_normal_ultra_Y + fire_normal_object.getHeight() / 2;
        if (0 <= fire_normal_ultra_center_X && fire_normal_ultra_center_X <= characterSize) {
            if (characterY <= fire_normal_ultra_center_Y && fire_normal_ultra_center_Y <= characterY + characterSize) {
            fire_normal_ultra_X = -30;
            RewardLevels(Winner.loser.fire_burn);
                }
            }
        final int coin_first_center_X = coin_X + coin1_object.getWidth() / 2;
        final int coin_first_center_Y = coin_Y + coin1_object.getHeight() / 2;
        // Both coin slots add 30 coins.
        if (0 <= coin_first_center_X && coin_first_center_X <= characterSize) {
            if (characterY <= coin_first_center_Y && coin_first_center_Y <= characterY + characterSize) {
            coin_X = -30;
            RewardLevels(Winner.loser.coin);
                }
            }
        final int coin_sceond_center_X = coin2_X + coin2_object.getWidth() / 2;
        final int coin_second_center_Y = coin2_Y + coin2_object.getHeight() / 2;
        if (0 <= coin_sceond_center_X && coin_sceond_center_X <= characterSize) {
            if (characterY <= coin_second_center_Y && coin_second_center_Y <= characterY + characterSize) {
            coin2_X = -30;
            RewardLevels(Winner.loser.coin);
                }
            }
        final int fire_ultra_center_X = fire_ultra_X + fire_ultra_object.getWidth() / 2;
        final int fire_ultra_center_Y = fire_ultra_Y + fire_ultra_object.getHeight() / 2;
        if (0 <= fire_ultra_center_X && fire_ultra_center_X <= characterSize) {
            if (characterY <= fire_ultra_center_Y && fire_ultra_center_Y <= characterY + characterSize) {
            fire_ultra_X = -30;
            RewardLevels(Winner.loser.fire_burn);
                }
            }
        final int grapes_center_X = greeps_X + greeps_object.getWidth() / 2;
        final int grapes_center_Y = greeps_Y + greeps_object.getHeight() / 2;
        if (0 <= grapes_center_X && grapes_center_X <= characterSize) {
            if (characterY <= grapes_center_Y && grapes_center_Y <= characterY + characterSize) {
                greeps_X = -30;
                // The grapes slot pays 80 points on TWQ_ID_2, THERR_ID_3 and FOUR_ID_4, and 25
                // otherwise.
                if(witchLevel.equals(StaticVar.LevelComponentCons.TWQ_ID_2) || witchLevel.equals(StaticVar.LevelComponentCons.THERR_ID_3) || witchLevel.equals(StaticVar.LevelComponentCons.FOUR_ID_4)){
                    RewardLevels(Winner.loser.fruit_3three);
                }else {
                    RewardLevels(Winner.loser.fruit_1one);
                }
            }
        }
       }
    }

    /**
     * One tick of the loop. The catch check runs first, on the positions left by the previous
     * tick. Every object then moves left by its speed. Once its X is below 0, it jumps to
     * screenWidth + 30, just off the right edge, at a random Y in [0, frameHeight - height); for
     * example, frameHeight 1000 and height 100 give a Y of 0 to 899. All X values start at 0, so
     * the first tick sends every object to the right edge at once.
     */
    private void MoveObjects() {
        HitsObjectCheck();

        coin2_X-=coin2_speed;
        if (coin2_X < 0) {
            coin2_X = screenWidth + 30;
            coin2_Y = (int) Math.floor(Math.random() * (frameHeight - coin2_object.getHeight()));
        }
        coin2_object.setX(coin2_X);
        coin2_object.setY(coin2_Y);

        greeps_X -= grapes_speed;
        if (greeps_X < 0) {
            greeps_X = screenWidth + 30;
            greeps_Y = (int) Math.floor(Math.random() * (frameHeight - greeps_object.getHeight()));
        }
        greeps_object.setX(greeps_X);
        greeps_object.setY(greeps_Y);

        fire_ultra_X -= fire_ultraSpeed;
        if (fire_ultra_X < 0) {
            fire_ultra_X = screenWidth + 30;
            fire_ultra_Y = (int) Math.floor(Math.random() * (frameHeight - fire_ultra_object.getHeight()));
        }
        fire_ultra_object.setX(fire_ultra_X);
        fire_ultra_object.setY(fire_ultra_Y);

        coin_X -= coinsSpeed;
        if (coin_X < 0) {
            coin_X = screenWidth + 30;
            coin_Y = (int) Math.floor(Math.random() * (frameHeight - coin1_object.getHeight()));
        }
        coin1_object.setX(coin_X);
        coin1_object.setY(coin_Y);

        grapes_water_X -= grapes_waterSpeed;
        if (grapes_water_X < 0) {
            grapes_water_X = screenWidth + 30;
            grapes_water_Y = (int) Math.floor(Math.random() * (frameHeight - water_peach_object.getHeight()));
        }
        water_peach_object.setX(grapes_water_X);
        water_peach_object.setY(grapes_water_Y);

        apple_red_green_X -= apple_red_greenSpeed;
        if (apple_red_green_X < 0) {
            apple_red_green_X = screenWidth + 30;
            apple_red_green_Y = (int) Math.floor(Math.random() * (frameHeight - apple_green_red_object.getHeight()));
        }
        apple_green_red_object.setX(apple_red_green_X);
        apple_green_red_object.setY(apple_red_green_Y);

        banana_kiwi_X -= banana_kiwiSpeed;
        if (banana_kiwi_X < 0) {
            banana_kiwi_X = screenWidth + 30;
            banana_kiwi_Y = (int) Math.floor(Math.random() * (frameHeight - kiwi_banana_object.getHeight()));
        }
        kiwi_banana_object.setX(banana_kiwi_X);
        kiwi_banana_object.setY(banana_kiwi_Y);

        fire_normal_ultra_X -= fire_normal_ultraSpeed;
        if (fire_normal_ultra_X < 0) {
            fire_normal_ultra_X = screenWidth + 30;
            fire_normal_ultra_Y = (int) Math.floor(Math.random() * (frameHeight - fire_normal_object.getHeight()));
        }
        fire_normal_object.setX(fire_normal_ultra_X);
        fire_normal_object.setY(fire_normal_ultra_Y);

        fire_red_normal_X -= fire_red_normalSpeed;
        if (fire_red_normal_X < 0) {
            fire_red_normal_X = screenWidth + 30;
            fire_red_normal_Y = (int) Math.floor(Math.random() * (frameHeight - fire_red_object.getHeight()));
        }
        fire_red_object.setX(fire_red_normal_X);
        fire_red_object.setY(fire_red_normal_Y);

        shiny_coin_X -= coin_shinySpeed;
        if (shiny_coin_X < 0) {
            shiny_coin_X = screenWidth + 30;
            shiny_coin_Y = (int) Math.floor(Math.random() * (frameHeight - crestal_object.getHeight()));
        }
        crestal_object.setX(shiny_coin_X);
        crestal_object.setY(shiny_coin_Y);
        ///THE DRAGON FLY
        if (action_game_Flag) {
            characterY -= characterSpeed;
        } else {
            characterY += characterSpeed;
        }
        if (characterY < 0) {
            characterY = 0;
        }
        if (characterY > frameHeight - characterSize) {
            characterY = frameHeight - characterSize;
        }
        character_object.setY(characterY);

   }

    /**
     * Turns a catch key into its effect, each with its own sound and a view update. Cristal adds
     * 100 points, fruit_3three 80, fruit_2two 50 and fruit_1one 25. coin adds 30 coins and
     * fire_burn takes one life. Any other key changes nothing.
     */
    private void RewardLevels(String reward){
        switch (reward) {
            case Winner.loser.Cristal:
                musicSounds.Cristal();
                GameScoreV += 100;
                playScore.setText(String.format("%s", GameScoreV));
                break;
            case Winner.loser.fruit_2two:
                GameScoreV += 50;
                playScore.setText(String.format("%s", GameScoreV));
                musicSounds.FruitHit();
                break;
            case Winner.loser.fire_burn:
                GameLifeV--;
                musicSounds.fireHit();
                playLives.setText(String.format("%s", GameLifeV));
                break;
            case Winner.loser.coin:
                GameCoinsV += 30;
                musicSounds.coinHit();
                playCoins.setText(String.format("%s", GameCoinsV));
                break;
            case Winner.loser.fruit_3three:
                GameScoreV += 80;
                musicSounds.FruitHit();
                playScore.setText(String.format("%s", GameScoreV));
                break;
            case Winner.loser.fruit_1one:
                GameScoreV += 25;
                playScore.setText(String.format("%s", GameScoreV));
                musicSounds.FruitHit();
                break;
        }
    }

    private void RunGame() {
        tap.setVisibility(View.GONE);
        synchronized (this) { i = 0; }
        // the timer is dropped in onStop, so a fresh one is needed after the activity came back
        if (time == null) {
            time = new Timer();
        }
        // Starts at once and repeats every 20 ms. The Timer thread only posts; MoveObjects runs on
        // the main thread through handle.
        time.schedule(new TimerTask() {
            public void run() {
                handle.post(new Runnable() {
                    @Override
                    public void run() {
                        MoveObjects();
                    }
                });
            }
        }, 0, 20);
    }

    /**
     * Fetches the four frame animations. The character's background must already be an animation
     * list, set in onCreate, or the cast fails. The fire backgrounds are set again to the same
     * animations the level methods gave them.
     */
    private void RunAnimation() {
        move_character = (AnimationDrawable) character_object.getBackground();

        fire_normal_object.setBackgroundResource(R.drawable.animation_normal_fire);
        move_fireRN = (AnimationDrawable) fire_normal_object.getBackground();

        fire_red_object.setBackgroundResource(R.drawable.animation_red_fire);
        move_fireNU = (AnimationDrawable) fire_red_object.getBackground();

        fire_ultra_object.setBackgroundResource(R.drawable.animation_ultra_fire);
        move_fireUltra = (AnimationDrawable) fire_ultra_object.getBackground();

    }

    /**
     * Each level method sets the background, the images for every slot, and the witchLevel key.
     * HitsObjectCheck and runMusicSound compare against that key.
     */
    private void LevelOneObject(){
        PageBackground.setBackgroundResource(R.drawable.background_level1);
        kiwi_banana_object.setBackgroundResource(R.drawable.fruit_kiwi);
        fire_normal_object.setBackgroundResource(R.drawable.animation_normal_fire);
        fire_red_object.setBackgroundResource(R.drawable.animation_red_fire);
        apple_green_red_object.setBackgroundResource(R.drawable.fruit_green_apple);
        water_peach_object.setBackgroundResource(R.drawable.fruit_peach);
        crestal_object.setBackgroundResource(R.drawable.stone);
        coin1_object.setBackgroundResource(R.drawable.eat_coin);
        fire_ultra_object.setBackgroundResource(R.drawable.animation_ultra_fire);
        greeps_object.setBackgroundResource(R.drawable.fruit_grapes);
        coin2_object.setBackgroundResource(R.drawable.eat_coin);
        // Level one gives the water slot a peach and the grapes slot grapes, paid as fruit_2two
        // and fruit_1one.
        witchLevel = StaticVar.LevelComponentCons.One_ID_1;
    }

    private void LevelTwoObject(){
        PageBackground.setBackgroundResource(R.drawable.background_level2);
        kiwi_banana_object.setBackgroundResource(R.drawable.fruit_banana);
        fire_normal_object.setBackgroundResource(R.drawable.animation_normal_fire);
        fire_red_object.setBackgroundResource(R.drawable.animation_red_fire);
        apple_green_red_object.setBackgroundResource(R.drawable.fruit_watermelon);
        crestal_object.setBackgroundResource(R.drawable.stone_pluse);
        coin1_object.setBackgroundResource(R.drawable.eat_coin);
        // Here and on level three the water slot shows a coin, matching the coins HitsObjectCheck
        // pays for it on these levels.
        water_peach_object.setBackgroundResource(R.drawable.eat_coin);
        fire_ultra_object.setBackgroundResource(R.drawable.animation_ultra_fire);
        greeps_object.setBackgroundResource(R.drawable.fruit_grapes);
        coin2_object.setBackgroundResource(R.drawable.eat_coin);
        witchLevel = StaticVar.LevelComponentCons.TWQ_ID_2;
    }

    private void LevelThreeObject(){
        PageBackground.setBackgroundResource(R.drawable.background_level3);
        kiwi_banana_object.setBackgroundResource(R.drawable.fruit_kiwi);
        fire_normal_object.setBackgroundResource(R.drawable.animation_normal_fire);
        fire_red_object.setBackgroundResource(R.drawable.animation_red_fire);
        apple_green_red_object.setBackgroundResource(R.drawable.fruit_peach);
        crestal_object.setBackgroundResource(R.drawable.star);
        coin1_object.setBackgroundResource(R.drawable.eat_coin);
        water_peach_object.setBackgroundResource(R.drawable.eat_coin);
        fire_ultra_object.setBackgroundResource(R.drawable.animation_ultra_fire);
        greeps_object.setBackgroundResource(R.drawable.fruit_red_apple);
        coin2_object.setBackgroundResource(R.drawable.eat_coin);
        witchLevel = StaticVar.LevelComponentCons.THERR_ID_3;
    }

    private void LevelFourObject(){
        PageBackground.setBackgroundResource(R.drawable.background_level4);
        kiwi_banana_object.setBackgroundResource(R.drawable.fruit_kiwi);
        fire_normal_object.setBackgroundResource(R.drawable.animation_normal_fire);
        fire_red_object.setBackgroundResource(R.drawable.animation_red_fire);
        apple_green_red_object.setBackgroundResource(R.drawable.fruit_banana);
        water_peach_object.setBackgroundResource(R.drawable.fruit_peach);
        crestal_object.setBackgroundResource(R.drawable.stone_pluse);
        coin1_object.setBackgroundResource(R.drawable.eat_coin);
        fire_ultra_object.setBackgroundResource(R.drawable.animation_ultra_fire);
        greeps_object.setBackgroundResource(R.drawable.fruit_red_apple);
        coin2_object.setBackgroundResource(R.drawable.eat_coin);
        // On this level the apple slot shows a banana and the grapes slot a red apple, and both
        // pay 80 points.
        witchLevel = StaticVar.LevelComponentCons.FOUR_ID_4;
    }

    /**
     * Stops the game loop while the screen is not visible; onStart runs it again once the game
     * has started.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(time!=null){
            time.cancel();
            time=null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stops any playing track before runMusicSound picks one again. A true SOUND extra turns
        // sound effects off, and a true MUSIC extra, checked in runMusicSound, does the same for
        // music. The loop resumes only if the round has already started.
        musicSounds.stopGameMusic();
        musicSounds.isSoundsRun = !data.getBooleanExtra(MainActivity.SOUND, false);
        runMusicSound();
        if (start_game_Flag) {
            RunGame();
        }
    }

    @Override
    protected void onDestroy() {
        // The ground scroll and the wolf's timer would otherwise run on for ever.
        valueAnimator.cancel();
        // wolfTimer exists only if the countdown reached 4 on level TWQ_ID_2.
        if (wolfTimer != null) {
            wolfTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Plays jungle music on One_ID_1 and FOUR_ID_4, night sounds on TWQ_ID_2 and morning sounds on
     * THERR_ID_3. Music plays only when the MUSIC extra and igMusicON_OF are both false; any other
     * key plays nothing.
     */
    private void runMusicSound(){
        switch (witchLevel) {
            case StaticVar.LevelComponentCons.One_ID_1:
            case StaticVar.LevelComponentCons.FOUR_ID_4:
                if (!data.getBooleanExtra(MainActivity.MUSIC, false)) {
                    if (!musicSounds.igMusicON_OF) {
                        musicSounds.StartGameMusic(R.raw.jungle_sound);
                    }
                }
                break;
            case StaticVar.LevelComponentCons.TWQ_ID_2:
                if (!data.getBooleanExtra(MainActivity.MUSIC, false)) {
                    if (!musicSounds.igMusicON_OF) {
                        musicSounds.StartGameMusic(R.raw.night_sound);
                    }
                }
                break;
            case StaticVar.LevelComponentCons.THERR_ID_3:
                if (!data.getBooleanExtra(MainActivity.MUSIC, false)) {
                    if (!musicSounds.igMusicON_OF) {
                        musicSounds.StartGameMusic(R.raw.morning_sound);
                    }
                }
                break;
        }
    }
}
