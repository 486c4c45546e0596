package com.pexa.applock.host;

import android.app.Activity;

/**
 * The screen that locks an app.
 */
public class LockActivity extends Activity {
}
