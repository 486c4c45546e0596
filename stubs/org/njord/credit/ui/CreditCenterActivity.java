package org.njord.credit.ui;

import android.app.Activity;

/**
 * Stand-in for the credit SDK's credit center screen: a plain activity.
 */
public class CreditCenterActivity extends Activity {
}
