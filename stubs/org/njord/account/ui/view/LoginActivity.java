package org.njord.account.ui.view;

import android.app.Activity;

/**
 * Stand-in for the account SDK's sign-in screen: a plain activity.
 */
public class LoginActivity extends Activity {
}
