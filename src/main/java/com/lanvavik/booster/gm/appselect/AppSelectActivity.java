/*
 * Builds a one-column list in code, starts the app scan and, when the scan ends, rebuilds every
 * row from the scanned apps and the repository's games. The adapter reads the rows list directly,
 * so that list must change only together with a notify call. A tap flips the row's flag, writes it
 * through the repository and rebinds just that row.
 */
package com.lanvavik.booster.gm.appselect;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.lanvavik.booster.gm.GameInfoRepository;
import com.lanvavik.booster.gm.R;
import com.lanvavik.booster.gm.appselect.holder.AppItemHolder;
import com.lanvavik.booster.gm.appselect.model.AppInfo;
import com.lanvavik.booster.gm.appselect.model.AppSelectItem;
import com.lanvavik.booster.gm.appselect.scan.AppScanner;
import com.lanvavik.booster.gm.db.entity.GameInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app list: the scanned apps, the games the launch pad shows marked as selected. A tap on a
 * row adds the app to the launch pad or drops it.
 */
public class AppSelectActivity extends Activity implements AppScanner.ScanListener, AppItemHolder.OnItemClickListener {
    private final List<AppSelectItem> items = new ArrayList<>();
    /**
     * Created with the activity and used both to read the marked games and to store taps.
     */
    private final GameInfoRepository repository = new GameInfoRepository();
    private RecyclerView.Adapter<AppItemHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads items at bind time, so it picks up each rebuild once it is notified.
        adapter = new RecyclerView.Adapter<AppItemHolder>() {
            @Override
            public AppItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AppItemHolder(AppSelectActivity.this, LayoutInflater.from(AppSelectActivity.this)
                        .inflate(R.layout.layout_app_select_item, parent, false));
            }

            @Override
            public void onBindViewHolder(AppItemHolder holder, int position) {
                holder.bind(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        setContentView(list);
        AppScanner scanner = AppScanner.getInstance(this);
        // The listener is set before startScan, so a scan that ends quickly still reaches
        // onScanEnd.
        scanner.listener = this;
        scanner.startScan();
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanEnd() {
        // Package names of the repository's games, so marking each row is a set lookup instead of
        // a list search.
        Set<String> shown = new HashSet<>();
        for (GameInfo info : repository.getGameInfos()) {
            shown.add(info.packageName);
        }
        // Cleared first, so a repeated scan replaces the rows instead of adding duplicates.
        items.clear();
        for (AppInfo app : AppScanner.getInstance(this).appItems) {
            AppSelectItem item = new AppSelectItem();
            item.packageName = app.packageName;
            item.label = app.label;
            item.selected = shown.contains(app.packageName);
            try {
                // The size is the length of the app's base APK file only.
                item.size = new File(getPackageManager().getApplicationInfo(app.packageName, 0).sourceDir).length();
            } catch (PackageManager.NameNotFoundException e) {
                // Thrown when the package was removed after the scan; the row is kept with size 0.
                item.size = 0;
            }
            item.clickListener = this;
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AppItemHolder holder, AppSelectItem item) {
        // Flipped before the write, so the stored value is the new state: a selected row is
        // written as 0, an unselected one as 1.
        item.selected = !item.selected;
        repository.setPkgShow(item.selected ? 1 : 0, item);
        // Rebinds only this holder, since no other row changes.
        holder.bind(item);
    }
}
