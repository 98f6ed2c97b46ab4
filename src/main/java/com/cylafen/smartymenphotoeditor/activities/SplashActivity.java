package com.cylafen.smartymenphotoeditor.activities;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.cylafen.smartymenphotoeditor.R;
import com.cylafen.smartymenphotoeditor.f.SessionManager;

/**
 * Launcher. Sets up the session for the other screens, then opens the home screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        SessionManager.initialize(getApplicationContext());
        new Handler().postDelayed(new OpenMainActivityRunnable(this), 1500);
    }
}
