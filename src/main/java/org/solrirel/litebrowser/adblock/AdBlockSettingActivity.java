package org.solrirel.litebrowser.adblock;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.solrirel.R;

/**
 * Shows the ad-block settings list. When the user turns blocking on or off, the list binds again,
 * so the header shows the new state.
 */
public class AdBlockSettingActivity extends Activity implements AdBlockToggleListener {
    private AdBlockSettingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adblock_setting);
        RecyclerView list = findViewById(R.id.adblock_setting_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AdBlockSettingAdapter(this, this);
        list.setAdapter(adapter);
    }

    @Override
    public void onToggle(boolean enabled) {
        adapter.notifyDataSetChanged();
    }
}
