package com.cyvanix.abdullahi.supernova.chatchthefruit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase.PlayerInfo;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase.gameViewModel;
import com.cyvanix.abdullahi.supernova.chatchthefruit.GameTools.MusicAndSounds;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: the host's media, the waits on the app's threads, and a look at its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Every screen a test starts; each ends with the test, so no loop of it plays into a later test. */
    static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void hostMedia() {
        // frames wait for the clock, as the looper does: the ground scrolls for ever
        ShadowChoreographer.setPaused(true);
        // the host's part: every sound the app opens plays for one second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void closeScreensAndDatabase() throws Exception {
        // as the phone ends a finished activity: pause, stop and destroy, the last started first
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        screens.clear();
        settle();
        Class<?> type = Class.forName("com.cyvanix.abdullahi.supernova.chatchthefruit.GameDatabase.CreateDatabase");
        Field instance = type.getDeclaredField("DATA_INSTANCE");
        instance.setAccessible(true);
        Object database = instance.get(null);
        if (database != null) {
            type.getMethod("close").invoke(database);
            instance.set(null, null);
        }
        // the view model factory keeps the first test's application, and with it its database
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    /** Runs the main thread while the app's own threads work, until the condition holds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(10);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The main screen as Splash opens it, once the database has answered. */
    static MainActivity startMain() {
        return mainScreen().get();
    }

    /** Starts a screen as the phone does, up to resumed, and keeps it to end with the test. */
    static <T extends Activity> ActivityController<T> startScreen(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    static ActivityController<MainActivity> mainScreen() {
        ActivityController<MainActivity> controller = startScreen(MainActivity.class, null);
        RecyclerView levels = controller.get().findViewById(R.id.myHorizon_Recycler_view);
        waitUntil(() -> !text(controller.get(), R.id.main_coin).isEmpty() && levels.getChildCount() == 4);
        return controller;
    }

    /** Lets the app's threads finish what a step started, when nothing on screen is to change. */
    static void settle() {
        for (int i = 0; i < 20; i++) {
            waitUntil(() -> true);
        }
    }

    static gameViewModel model(MainActivity main) {
        return field(main, "viewModel");
    }

    /** The profile row the main screen reads. */
    static PlayerInfo stored(MainActivity main) {
        return model(main).infoLive().getValue().get(0);
    }

    /**
     * Sets coins and lives through the app's own view model, once the main screen shows them and the
     * database has sent every answer to both writes, as a player's next touch comes later.
     */
    static void profile(MainActivity main, int coins, int lives) {
        model(main).Coins(coins);
        model(main).Life(lives);
        waitUntil(() -> text(main, R.id.main_coin).equals(String.valueOf(coins))
                && text(main, R.id.main_hart).equals(String.valueOf(lives)));
        settle();
    }

    static boolean played(int sound) {
        SoundPool pool = field(MusicAndSounds.class, "soundPool");
        return shadowOf(pool).wasResourcePlayed(sound);
    }

    static int drawn(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static void offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(android.app.Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Whether a view below root shows this text (a snackbar, say). */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void setField(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
