/*
 * Shows nothing itself: its onCreate stores the done flag, opens the home screen and finishes, so
 * isIntroDone turns true after one launch and the intro leaves the back stack.
 */
package com.renrenor.tools.booster.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrenor.global.utils.SharedPref;
import com.renrenor.tools.booster.ui.HomeActivity;

/**
 * The first-run introduction: once it has been shown, the app counts as set up.
 */
public class IntroActivity extends Activity {
    /**
     * Read with a default of false, so a fresh install counts as not set up.
     */
    private static final String KEY_INTRO_DONE = "sp_key_intro_done";

    public static boolean isIntroDone(Context context) {
        return SharedPref.getBoolean(context, KEY_INTRO_DONE, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPref.setBoolean(this, KEY_INTRO_DONE, true);
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
