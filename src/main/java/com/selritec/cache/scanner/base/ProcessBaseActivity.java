package com.selritec.cache.scanner.base;

import android.app.Activity;

/**
 * Base of the junk scanner's screens.
 */
public class ProcessBaseActivity extends Activity {
}
