package com.renrenor.tools.booster.ui;

import android.app.Activity;

/**
 * The settings screen.
 */
public class SettingActivity extends Activity {
}
