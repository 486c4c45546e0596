/*
 * Fills the game list in two passes on the IntentService worker thread. startScan queues a scan
 * request, and onHandleIntent reads the stored games and records their count in prefs. Only when
 * none are stored does it start an AppScanner with this service as listener. onScanEnd queues a
 * second request with the mark action, which hands the scanner's app list to the repository's
 * refreshGames. The repository callbacks only log.
 */
package com.lanvavik.booster.gm.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lanvavik.booster.gm.GameInfoRepository;
import com.lanvavik.booster.gm.GameMaster;
import com.lanvavik.booster.gm.appselect.model.AppInfo;
import com.lanvavik.booster.gm.appselect.scan.AppScanner;
import com.lanvavik.booster.gm.db.entity.GameInfo;
import com.lanvavik.booster.gm.prefs.GameMasterPrefs;

import java.util.List;

public class GameDataLoadService extends IntentService implements AppScanner.ScanListener, GameInfoRepository.GameInfoListener {
    private static final boolean DEBUG = GameMaster.enabled;
    private static final String ACTION_SCAN_APPLIST = "action_scan_app_list";
    private static final String ACTION_MARK_GAME_CATEGORY = "action_mark_gamecategory";

    /**
     * Created lazily on the first request; IntentService stops itself once its queue is empty, so
     * a later request may get a new instance and a new repository.
     */
    private GameInfoRepository gameLoader;

    public static void startScan(Context context) {
        Intent intent = new Intent(context, GameDataLoadService.class);
        intent.setAction(ACTION_SCAN_APPLIST);
        context.startService(intent);
    }

    public GameDataLoadService() {
        super("GameDataLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (DEBUG) {
            Log.i("GameDataLoadService","onHandleIntent: intent.getAction() = " + intent.getAction());
        }
        if (intent == null) {
            return;
        }
        if (gameLoader == null) {
            gameLoader = new GameInfoRepository();
        }
        List<GameInfo> gameInfos = gameLoader.getGameInfos();
        // Same prefs key that GameWatcherService writes from the launch pad items, so whichever
        // ran last sets the value.
        GameMasterPrefs.putInt(this, "game_master_panel_icon_count", gameInfos.size());
        // Both actions do nothing more when games are already stored.
        if (gameInfos == null || gameInfos.size() <= 0) {
            if (ACTION_SCAN_APPLIST.equals(intent.getAction())) {
                //没有数据 需要扫描手机中仅安装的应用
                AppScanner.getInstance(getApplicationContext()).listener = this;
                // Scan progress comes back through onScanStart and onScanEnd on this instance.
                AppScanner.getInstance(getApplicationContext()).startScan();
            } else if (ACTION_MARK_GAME_CATEGORY.equals(intent.getAction())
                    && getApplicationContext() != null) {
                // Reads the list the scanner kept from the scan whose end queued this request.
                List<AppInfo> appList = AppScanner.getInstance(getApplicationContext()).appItems;
                if (DEBUG) {
                    Log.d("GameDataLoadService", "onScanFinish: sList.size = " + appList.size());
                    for (AppInfo appinfo : appList) {
                        Log.d("GameDataLoadService", "packageName =  " + appinfo.packageName + " launchCount = " + appinfo.launchCount);
                    }
                }
                if (appList != null) {
                    // The listener is set before refreshGames so that the repository's callbacks
                    // reach this service.
                    gameLoader.listener = this;
                    gameLoader.refreshGames(getApplicationContext(), appList);
                }
            }
        }
    }

    @Override
    public final void onScanStart() {
        if (DEBUG) {
            Log.i("GameDataLoadService","onScanStart: ");
        }
    }



    @Override
    public final void onScanEnd() {
        Context context = getApplicationContext();
        Intent intent = new Intent(context, GameDataLoadService.class);
        // Queued rather than handled here, so the game marking runs on the worker thread after any
        // requests already pending.
        intent.setAction(ACTION_MARK_GAME_CATEGORY);
        context.startService(intent);
    }

    @Override
    public final void onGameInfosLoaded(final List<GameInfo> gameInfos) {
        if (DEBUG) {
            Log.i("GameDataLoadService","loadFromNetFinish: gameInfos = " + gameInfos.size());
        }
    }

    @Override
    public final void onGameInfosChanged(final List<GameInfo> showList, int type) {
        if (DEBUG) {
            Log.i("GameDataLoadService","prepareFinish: showList=" + showList.size() + "   type = " + type);
        }
    }


    @Override
    public final void onError() {
        if (DEBUG) {
            Log.i("GameDataLoadService","loadFromNetFinishError: ");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (DEBUG) {
            Log.i("GameDataLoadService","onDestroy: ");
        }
    }
}
