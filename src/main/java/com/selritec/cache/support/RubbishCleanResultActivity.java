package com.selritec.cache.support;

import android.app.Activity;

/**
 * The screen that shows a clean's result.
 */
public class RubbishCleanResultActivity extends Activity {
}
