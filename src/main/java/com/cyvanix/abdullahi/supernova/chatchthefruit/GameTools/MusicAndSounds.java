/*
 * Plays short effects through one SoundPool and looping background tracks through two
 * MediaPlayers, one for the main screen and one for in-game music. Each effect method plays a
 * sample id loaded by the constructor, and most check isSoundsRun first. Starting either track
 * stops both, and imMusicON_OF and igMusicON_OF record which player is live, so each stop method
 * acts only when its flag is set. MS_Destroy releases the players and the shared pool and nulls
 * them.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.widget.Toast;

import com.cyvanix.abdullahi.supernova.chatchthefruit.R;

/**
 * soundPool and the sound ids are static and shared by every instance. Constructing another
 * instance releases the pool, builds a new one and reloads every id, and MS_Destroy on any instance
 * nulls the pool for all of them.
 */
public class MusicAndSounds {
    // For Sounds
    private static SoundPool soundPool;
    /**
     * Caps how many effects sound at once; at the cap SoundPool stops a stream to make room.
     */
    private static final int SOUND_POOL_MAX=10;
    /**
     * Cleared by StopAllSound; the gated effect methods check it before playing.
     */
    public boolean isSoundsRun =true;
    private static int fireHit;
    private static int FruitHit;
    private static int GameOver;
    private static int FirstIntro;
    private static int LastIntro;
    private static int CoinHit;
    private static int CristalEat;
    private static int click;
    private static int wolf;
    private static int locked;

    // For Music
    private MediaPlayer MainMusic;
    private MediaPlayer player;
    /**
     * True while MainMusic holds a started track; StopMainMusic checks it before touching that
     * player.
     */
    public boolean imMusicON_OF = false ;
    public boolean igMusicON_OF = false ;

    private Context context;
    public MusicAndSounds(Context context){

        this.context = context;
        // The pool left by an earlier instance is released before the static field is replaced,
        // and ids loaded into it are not valid in the new pool.
        if (soundPool != null) {
            soundPool.release();
        }
        // SoundPool.Builder and AudioAttributes need API 21; older devices use the older
        // constructor on the music stream.
        if (Build.VERSION.SDK_INT >= 21 ) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(SOUND_POOL_MAX)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            soundPool = new SoundPool(SOUND_POOL_MAX, AudioManager.STREAM_MUSIC, 0);
        }

        // load returns an id at once but decodes in the background, so a play right after
        // construction can be silent until loading ends.
        locked = soundPool.load(this.context, R.raw.locked_level, 1);

        GameOver = soundPool.load(this.context, R.raw.game_over, 1);

        FirstIntro =soundPool.load(this.context, R.raw.click, 1);

        LastIntro = soundPool.load(this.context, R.raw.intro_last, 1);

        CoinHit=soundPool.load(this.context, R.raw.coin, 1);

        FruitHit=soundPool.load(this.context, R.raw.pup, 1);

        CristalEat=soundPool.load(this.context, R.raw.magic, 1);

        click=soundPool.load(this.context, R.raw.click, 1);

        wolf=soundPool.load(this.context, R.raw.wolf, 1);

        fireHit=soundPool.load(this.context, R.raw.fire, 1);


    }


    public void Cristal (){
        if (isSoundsRun){
            // Full left and right volume, priority 1, loop 0 so it plays once, normal rate 1.
            soundPool.play(CristalEat, 1, 1, 1, 0, 1);
        }

    }
    /**
     * Plays even when isSoundsRun is false, as do introFirst, IntroLast and locked.
     */
    public void wolf (){
        soundPool.play(wolf, 1, 1, 1, 0, 1);
    }
    public void fireHit (){
        if (isSoundsRun){
            soundPool.play(fireHit, 1, 1, 1, 0, 1);
        }

    }
    public void Click (){
        if (isSoundsRun){
            soundPool.play(click, 1, 1, 1, 0, 1);
        }

    }
    public void introFirst(){
        soundPool.play(FirstIntro, 1, 1, 1, 0, 1);
    }

    public void IntroLast(){
        soundPool.play(LastIntro, 1, 1, 1, 0, 1);
    }

    public void locked(){
        soundPool.play(locked, 1, 1, 1, 0, 1);
    }
    public void GameOver(){
        if (isSoundsRun){
        soundPool.play(GameOver, 1, 1, 1, 0, 1);
        }
    }
    public void FruitHit(){
        if (isSoundsRun) {

            soundPool.play(FruitHit, 1, 1, 1, 0, 1);

        }
    }
    public void coinHit (){
        if (isSoundsRun) {

            soundPool.play(CoinHit, 1, 1, 1, 0, 1);
        }

    }

    public void stopGameMusic(){
        if (igMusicON_OF)
        {
            if (player!=null)
            {
              player.stop();
              player.release();
              igMusicON_OF = false ;
            }
        }
    }

    public void StartMainMusic() {
        // Game music and any earlier main music are stopped first so that only one looping track
        // plays.
        stopGameMusic();
        StopMainMusic();

        MainMusic = MediaPlayer.create(context, R.raw.main_background);
        MainMusic.setLooping(true);
        MainMusic.setVolume(1f, 1f);
        MainMusic.start();
        imMusicON_OF = true ;

    }

    /**
     * MusicPath is a raw resource id; 0 starts nothing and shows a toast with the value instead.
     */
    public void StartGameMusic(int MusicPath)
    {
        StopMainMusic();
        stopGameMusic();
        if(MusicPath!=0) {
            player = MediaPlayer.create(context, MusicPath);
            player.setLooping(true);
            player.setVolume(1f, 1f);
            player.start();
            igMusicON_OF = true ;
        }
        else {
            Toast.makeText(context.getApplicationContext()," MusicPath ,"+MusicPath,Toast.LENGTH_SHORT).show();
        }

    }
    public void StopMainMusic(){
        if (imMusicON_OF)
        {
            if (MainMusic!=null)
            {
                MainMusic.stop();
                MainMusic.release();
                imMusicON_OF = false ;
            }
        }

    }
    /**
     * Releases the shared pool and clears isSoundsRun, which makes the gated effect methods do
     * nothing on this instance.
     */
    public void StopAllSound(){

        if (soundPool!=null && isSoundsRun)
        {  soundPool.autoPause();
            soundPool.release();
            isSoundsRun = false;
        }
    }
    /**
     * Stops only the players whose flag says they run, then releases every non-null resource
     * whatever the flags and nulls each field, so a second call does nothing more.
     */
    public void MS_Destroy() {
        if (isSoundsRun && soundPool!=null) {
            soundPool.autoPause();
        }
        if (imMusicON_OF && MainMusic != null) {
            MainMusic.stop();
        }
        if (igMusicON_OF && player != null) {
            player.stop();
        }
        if (player != null) {
            player.release();
            player=null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (MainMusic != null) {
            MainMusic.release();
            MainMusic = null;
        }

    }
}
