/*
 * Starts the game feature. It stores the Loader that other code fetches later, and every set
 * number of days it wipes the stored game categories so they are fetched again. It also starts the
 * game watcher service when notification blocking is wanted. The wipe is posted to a handler on
 * the shared background looper, so the database work runs off the calling thread.
 */
package com.lanvavik.booster.gm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;

import com.android.commonlib.util.BackgroundLooper;
import com.lanvavik.booster.gm.service.GameWatcherService;
import com.lanvavik.booster.gm.prefs.BlockNotificationHelper;
import com.lanvavik.booster.gm.prefs.GameMasterPrefs;
import com.renrenor.global.utils.PexConfigProvider;

import org.neptune.RemoteConfig;

/**
 * 游戏启动器
 *
 */
public final class GameMaster {
    private static Loader repository;
    public static boolean enabled = false;
    /**
     * Message 17 clears the whole game info table through a fresh repository. Any other message is
     * ignored.
     */
    private static Handler handler = new Handler(BackgroundLooper.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 17:
                    //清除数据库中的游戏信息
                    new GameInfoRepository().dao.clearAll();
                    break;
                default:
                    break;
            }
        }
    };

    public static void start(Loader repo, Context context) {
        repository = repo;
        // The interval is in days, with a default of 60, and the remote long is cast down to int.
        int deleteDataTime = (int) RemoteConfig.getLong("XGBYKRL", 60L);
        long oldTime = PexConfigProvider.getLong(context, "sp_clean_category_db_time", "booster_game_master", 0L);
        long currentTime = System.currentTimeMillis();
        // On the first run only the start time is recorded. The oldTime != 0 guard below stops a
        // wipe on that same call.
        if (oldTime == 0) {
            GameMasterPrefs.putLong(context, "sp_clean_category_db_time", currentTime);
        }
        // The int times long product is computed as a long, so 60 days gives 60 × 86,400,000 =
        // 5,184,000,000 ms without overflow. Once that much time has passed, the wipe is queued
        // and the clock restarts.
        if (currentTime - oldTime > deleteDataTime * DateUtils.DAY_IN_MILLIS && oldTime != 0) {
            handler.sendEmptyMessage(17);
            GameMasterPrefs.putLong(context, "sp_clean_category_db_time", currentTime);
        }
        //检测通知监听权限
        if (BlockNotificationHelper.shouldBlockNotification(context)) {
            Intent startGameWatchIntent = new Intent(context, GameWatcherService.class);
            context.startService(startGameWatchIntent);
        }
    }

    public static Loader getRepository() {
        return repository;
    }

    public interface Loader {
        void setListener(ProgressListener listener);

        void load(Context context);

        float getProgress();
    }

    public interface ProgressListener {
        void onProgress(float progress);

        void onComplete(float cost);
    }
}
