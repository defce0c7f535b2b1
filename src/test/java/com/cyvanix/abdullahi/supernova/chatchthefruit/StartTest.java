/*
 * Starts the app from its launch intent, then polls the splash screen's progress bar until that
 * screen starts another activity, recording each distinct value the bar shows. The recorded values
 * must all be multiples of ten and the bar must end at 100. The started intent is then launched
 * and must yield MainActivity. Its header values are read and its first four level rows are
 * printed; the header must show 10000 coins, 5 lives and score 0.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The start: the launcher's activity, then the main screen it opens, printed as a player sees it. */
public class StartTest extends AppTest {

    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked, so only a class name that does not resolve fails here, with
        // ClassNotFoundException.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return startScreen(type, intent).get();
    }

    static String name(Activity activity, View view) {
        // The id from drawn is looked up as a resource, and only its entry name is returned,
        // without its type or package.
        return activity.getResources().getResourceEntryName(drawn(view));
    }

    @Test
    public void launcherReachesTheMainScreenWithTheSeededProfile() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        ProgressBar progress = splash.findViewById(R.id.start_progress);
        List<Integer> steps = new ArrayList<>();
        // A one-slot array lets the lambda hand out the started intent, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitUntil(() -> {
            // A value is added only when it differs from the last one recorded, so polls that see
            // 0, 0, 10, 10, 20 record [0, 10, 20].
            if (steps.isEmpty() || steps.get(steps.size() - 1) != progress.getProgress()) {
                steps.add(progress.getProgress());
            }
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        for (int step : steps) {
            // A bar ever seen at, say, 15 fails here.
            assertEquals(0, step % 10);
        }
        assertEquals(100, progress.getProgress());

        Activity main = launch(next[0]);
        assertTrue(main instanceof MainActivity);
        waitUntil(() -> !text(main, R.id.main_coin).isEmpty());
        RecyclerView levels = main.findViewById(R.id.myHorizon_Recycler_view);
        // The rows must be attached before findViewByPosition below can return them.
        waitUntil(() -> levels.getChildCount() == 4);

        StringBuilder screen = new StringBuilder("Main screen: coins " + text(main, R.id.main_coin)
                + ", lives " + text(main, R.id.main_hart) + ", score " + text(main, R.id.main_score) + ", dragon "
                + name(main, main.findViewById(R.id.current_dragon_img)));
        for (int i = 0; i < 4; i++) {
            View row = levels.getLayoutManager().findViewByPosition(i);
            View key = row.findViewById(R.id.level_state);
            // A visible level_state view marks a locked level, printed with its own drawable name
            // and the price view's; otherwise the level is printed as open.
            screen.append("\nlevel ").append(i + 1).append(": ").append(key.getVisibility() == View.VISIBLE
                    ? "locked, " + name(main, key) + " for "
                    + name(main, row.findViewById(R.id.level_coin_price)) : "open");
        }
        System.out.println(screen);
        assertEquals("10000", text(main, R.id.main_coin));
        assertEquals("5", text(main, R.id.main_hart));
        assertEquals("0", text(main, R.id.main_score));
    }
}
