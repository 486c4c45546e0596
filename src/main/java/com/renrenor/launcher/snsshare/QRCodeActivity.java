/*
 * Displays a full-screen layout whose back view finishes the activity; the share dialog opens it
 * from its last grid cell.
 */
package com.renrenor.launcher.snsshare;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.eut.plain.R;

public class QRCodeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(-1828255827);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
    }
}
