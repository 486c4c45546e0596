package com.game;

import android.content.Context;
import android.os.SystemClock;

import com.lanvavik.booster.gm.GameInfoRepository;
import com.lanvavik.booster.gm.GameMaster;

/**
 * The game master's loader: loads the game list through the repository and reports its progress.
 */
public final class GameMasterHost implements GameMaster.Loader {
    private GameMaster.ProgressListener listener;
    private volatile float progress;

    @Override
    public void setListener(GameMaster.ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Reads the shown games; the progress runs from 0 to 1 and the cost is the time taken in ms.
     */
    @Override
    public void load(Context context) {
        long start = SystemClock.elapsedRealtime();
        progress = 0f;
        if (listener != null) {
            listener.onProgress(progress);
        }
        new GameInfoRepository().getGameInfos();
        progress = 1f;
        if (listener != null) {
            listener.onProgress(progress);
            listener.onComplete(SystemClock.elapsedRealtime() - start);
        }
    }

    @Override
    public float getProgress() {
        return progress;
    }
}
