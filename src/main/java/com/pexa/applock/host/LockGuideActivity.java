package com.pexa.applock.host;

import android.app.Activity;

/**
 * The screen that guides the user through setting up the app lock.
 */
public class LockGuideActivity extends Activity {
}
