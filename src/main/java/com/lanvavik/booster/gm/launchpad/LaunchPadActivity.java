/*
 * Wires its lifecycle to a loader and a grid adapter. onCreate sets up the grid, the add button
 * and the notification switch, then registers itself with the loader and starts it. Progress
 * callbacks drive the wave, and onComplete hides the wave and fills the grid from
 * LaunchPadManager. The grid is refilled whenever the activity comes back after being stopped, and
 * the loader's listener is cleared on destroy.
 */
package com.lanvavik.booster.gm.launchpad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.commonlib.image.icon.AppIconLoader;
import com.android.commonlib.util.IconLoader;
import com.lanvavik.booster.gm.GameMaster;
import com.lanvavik.booster.gm.R;
import com.lanvavik.booster.gm.appselect.AppSelectActivity;
import com.lanvavik.booster.gm.launchpad.manager.LaunchPadManager;
import com.lanvavik.booster.gm.launchpad.model.LaunchItem;
import com.lanvavik.booster.gm.launchpad.view.WaveViewByBezier;
import com.lanvavik.booster.gm.prefs.BlockNotificationHelper;
import com.lanvavik.booster.gm.prefs.GameMasterPrefs;
import com.lanvavik.booster.gm.service.GameWatcherService;

import java.util.ArrayList;

/**
 * The game launch pad: fills the game list through the loader while the wave shows its progress,
 * then shows the games; a tap starts one. It leads to the app list and holds the game-mode switch.
 */
public class LaunchPadActivity extends Activity implements GameMaster.ProgressListener {
    private WaveViewByBezier waveView;
    private ArrayAdapter<LaunchItem> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_launch_pad);
        waveView = findViewById(R.id.game_launch_pad_wave);
        GridView games = findViewById(R.id.game_launch_pad_games);
        // Resource id 0 is never used, because getView builds each cell itself.
        adapter = new ArrayAdapter<LaunchItem>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Cells are recycled, so the title and icon are rebound on every call.
                TextView view = convertView != null ? (TextView) convertView : new TextView(getContext());
                view.setGravity(Gravity.CENTER);
                String packageName = getItem(position).packageName;
                IconLoader.getInstance(getContext()).bindTitle(view, packageName);
                // Places the icon above the title.
                view.setCompoundDrawablesWithIntrinsicBounds(null, AppIconLoader.getIcon(getContext(), packageName), null, null);
                return view;
            }
        };
        games.setAdapter(adapter);
        games.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null when the package has no launchable activity, for example after an
                // uninstall, and the tap then does nothing.
                Intent launch = getPackageManager().getLaunchIntentForPackage(adapter.getItem(position).packageName);
                if (launch != null) {
                    startActivity(launch);
                }
            }
        });
        findViewById(R.id.game_launch_pad_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app list changes which games are shown; onRestart refreshes the grid when
                // this activity returns.
                startActivity(new Intent(LaunchPadActivity.this, AppSelectActivity.class));
            }
        });
        Switch block = findViewById(R.id.game_launch_pad_block);
        // The stored value is 1 for on and 0 for off; a missing key reads as 0, so the switch
        // starts off.
        block.setChecked(GameMasterPrefs.getInt(this, "key_game_block_notification", 0) == 1);
        block.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The new value is saved before the helper is asked. This switch only starts the
                // watcher service; it does not stop it.
                GameMasterPrefs.putInt(LaunchPadActivity.this, "key_game_block_notification", isChecked ? 1 : 0);
                if (BlockNotificationHelper.shouldBlockNotification(LaunchPadActivity.this)) {
                    startService(new Intent(LaunchPadActivity.this, GameWatcherService.class));
                }
            }
        });
        GameMaster.Loader loader = GameMaster.getRepository();
        // The listener is set before load, so the 0 reported at the start already reaches the
        // wave.
        loader.setListener(this);
        loader.load(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The app list may have added or dropped games.
        showGames();
    }

    @Override
    protected void onDestroy() {
        // Cleared so that the loader stops calling into this activity once it is gone.
        GameMaster.getRepository().setListener(null);
        super.onDestroy();
    }

    @Override
    public void onProgress(float progress) {
        // Progress from 0 to 1 becomes a percentage; for example, 0.75 gives 75.
        waveView.progress = (int) (progress * 100);
        waveView.invalidate();
    }

    @Override
    public void onComplete(float cost) {
        // The cost is not used here.
        waveView.setVisibility(View.GONE);
        showGames();
    }

    private void showGames() {
        // The manager returns its list as an Object, so it is cast; a fresh list is built on each
        // call.
        ArrayList<LaunchItem> items = (ArrayList<LaunchItem>) LaunchPadManager.getInstance(this).get("items");
        // The count is saved on every refresh.
        GameMasterPrefs.putInt(this, "game_master_panel_icon_count", items.size());
        // Cleared first, so games dropped in the app list disappear.
        adapter.clear();
        adapter.addAll(items);
    }
}
