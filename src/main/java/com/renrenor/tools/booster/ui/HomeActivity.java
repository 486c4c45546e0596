package com.renrenor.tools.booster.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.guru.UpdateDialogHelper;
import com.selritec.cache.scanner.base.RubbishScanningActivity;

/**
 * The app's home screen: the entry to the junk scan; when it shows, it offers a waiting update at
 * most once a day.
 */
public class HomeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.home_junk_clean).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RubbishScanningActivity.launch(HomeActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        UpdateDialogHelper.tryShowUpdateDialog(this);
    }
}
