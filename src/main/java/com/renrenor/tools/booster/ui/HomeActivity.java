package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * The app's home screen.
 */
public class HomeActivity extends Activity {
}
