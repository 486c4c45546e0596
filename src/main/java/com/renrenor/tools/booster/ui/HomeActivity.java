/*
 * Builds the home screen: onCreate inflates the layout and wires two buttons, one to the junk
 * scan's launch helper and one to the launch pad activity, and onResume asks the update helper for
 * its dialog.
 */
package com.renrenor.tools.booster.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanvavik.booster.gm.launchpad.LaunchPadActivity;
import com.renrenor.tools.booster.R;
import com.renrenor.tools.booster.guru.UpdateDialogHelper;
import com.selritec.cache.scanner.base.RubbishScanningActivity;

/**
 * The app's home screen: the entries to the junk scan and the game launch pad; when it shows, it
 * offers a waiting update at most once a day.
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
        findViewById(R.id.home_game_master).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(HomeActivity.this, LaunchPadActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than onCreate so it also runs when the user comes back from
        // the scan or the launch pad; the helper decides whether a dialog actually appears.
        UpdateDialogHelper.tryShowUpdateDialog(this);
    }
}
