/*
 * Drives a progress value through a scan followed by a game-list refresh. load resets progress to
 * 0 and starts the scanner with this as its listener. onScanEnd moves progress to 0.25, hands the
 * scanned apps to a new repository and checks that repository's dao, and the repository callbacks
 * then push progress on. Every move goes through step, which only raises the value, reports it,
 * and reports the elapsed time once it reaches 1.
 */
package com.game;

import android.content.Context;
import android.os.SystemClock;

import com.lanvavik.booster.gm.GameInfoRepository;
import com.lanvavik.booster.gm.GameMaster;
import com.lanvavik.booster.gm.appselect.model.AppInfo;
import com.lanvavik.booster.gm.appselect.scan.AppScanner;
import com.lanvavik.booster.gm.db.entity.GameInfo;

import java.util.List;

/**
 * The game master's loader: scans the installed apps, then fills the game list through the
 * repository (cache database, then the category service) and reports its progress. Everything
 * runs on the main looper.
 */
public final class GameMasterHost implements GameMaster.Loader, AppScanner.ScanListener,
        GameInfoRepository.GameInfoListener {
    private GameMaster.ProgressListener listener;
    /**
     * Volatile so that a getProgress call on another thread sees the latest step.
     */
    private volatile float progress;
    private Context context;
    private long start;

    @Override
    public void setListener(GameMaster.ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the scan; the progress runs from 0 to 1 and the cost is the time taken in ms.
     */
    @Override
    public void load(Context context) {
        // The application context is kept rather than the caller's, so no activity is held here.
        this.context = context.getApplicationContext();
        start = SystemClock.elapsedRealtime();
        // The reset is needed because step ignores any value at or below the current one; without
        // it a second load would stay stuck at 1 and report nothing.
        progress = 0f;
        if (listener != null) {
            listener.onProgress(progress);
        }
        AppScanner scanner = AppScanner.getInstance(this.context);
        scanner.listener = this;
        scanner.startScan();
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public void onScanStart() {
    }

    @Override
    public void onScanEnd() {
        step(0.25f);
        GameInfoRepository repository = new GameInfoRepository();
        repository.listener = this;
        List<AppInfo> apps = AppScanner.getInstance(context).appItems;
        repository.refreshGames(context, apps);
        // The service is asked only for the apps that neither the table nor the cache database
        // knows; when every app has a row, the list is already stored.
        for (AppInfo app : apps) {
            // One package with no row is enough to stop at 0.75 and leave the rest to the
            // repository callbacks; for example, three scanned apps with the third unknown stop
            // here.
            if (repository.dao.getByPackage(app.packageName) == null) {
                step(0.75f);
                return;
            }
        }
        step(1f);
    }

    @Override
    public void onGameInfosChanged(List<GameInfo> gameInfos, int source) {
        // Only these three source values move progress. Because step never lowers it, a source 1
        // that arrives after 0.75 has no effect.
        if (source == 1) {
            step(0.5f);
        } else if (source == 3) {
            step(0.75f);
        } else if (source == 0) {
            step(1f);
        }
    }

    @Override
    public void onGameInfosLoaded(List<GameInfo> gameInfos) {
    }

    /**
     * The service could not be reached: the games already stored are kept.
     */
    @Override
    public void onError() {
        // Completes the progress so that the pad can show whatever is already stored.
        step(1f);
    }

    private void step(float value) {
        // Keeps progress monotonic, so callbacks that arrive out of order cannot move it back, and
        // onComplete fires at most once per load.
        if (value <= progress) {
            return;
        }
        progress = value;
        if (listener != null) {
            listener.onProgress(progress);
            // Completion is reported only while a listener is set. If none is set when 1 is
            // reached, later steps are ignored and completion is never reported for this load.
            if (progress == 1f) {
                listener.onComplete(SystemClock.elapsedRealtime() - start);
            }
        }
    }
}
