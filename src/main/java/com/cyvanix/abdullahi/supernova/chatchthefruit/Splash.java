/*
 * Shows a splash screen whose progress bar fills in ten-point steps on a background thread, posts
 * each step to the main thread and opens MainActivity once the bar reaches 100.
 */
package com.cyvanix.abdullahi.supernova.chatchthefruit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class Splash extends AppCompatActivity {

    private ProgressBar progressBar;
    /**
     * Written only by the background thread; the main thread reads each value through the copied
     * step.
     */
    private int i = 0;
    private final Handler hand = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }
        progressBar = findViewById(R.id.start_progress);
        progressBar.setMax(100);
        // Random step delay from 50 to just under 1050 ms, capped at 1000, so the fill takes
        // roughly 0.55 to 11 seconds.
        long milis = (long) ((Math.random() * 1000) + 50);
        if (milis > 1000){
            AfterProgress(1000);
        }else{
            AfterProgress(milis);
        }
    }

    @SuppressLint("SetTextI18n")
    private void AfterProgress(long stepMillis) {
        new Thread(() -> {
            // Runs eleven times and posts 10 through 110; the post for 100 opens MainActivity, and
            // the bar's maximum of 100 caps the last value.
            while (i <= 100) {
                i += 10;
                // each step shows its own value: the main thread may run it after i has moved on
                final int step = i;
                hand.post(() -> {
                    progressBar.setProgress(step);
                    if (step == 100) {
                        progressBar.setProgress(100);
                        startActivity(new Intent(Splash.this, MainActivity.class));
                    }
                });
                SystemClock.sleep(stepMillis);
            }
        }).start();
    }
}
