package com.lib.notification.nc;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lib.notification.intercept.InterceptRecords;

/**
 * Stand-in for the notification library's notification-clean screen. It shows how many
 * notifications were intercepted.
 */
public class NotificationCleanActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText("Intercepted notifications: " + InterceptRecords.getInterceptedCount(this));
        setContentView(textView);
    }
}
