package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * The boost screen.
 */
public class BoostMainActivity extends Activity {
}
