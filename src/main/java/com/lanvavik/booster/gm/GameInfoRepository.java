/*
 * Keeps the local game table in step with the installed-app list and works out each package's
 * category. refreshGames is the entry point. It indexes the given apps into appItems, then hides
 * stored games whose package is gone and reports the shown list. Next it fills packages the table
 * does not know yet, first from the category cache database and then from the network.
 * updateGameInfos reads appItems, so it only works after refreshGames has set that map. Each time
 * the shown list is read, its size is written to the panel icon count preference before listeners
 * are told.
 */
package com.lanvavik.booster.gm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lanvavik.booster.gm.appselect.model.AppInfo;
import com.lanvavik.booster.gm.appselect.model.AppSelectItem;
import com.lanvavik.booster.gm.db.GameDb;
import com.lanvavik.booster.gm.db.cache.CategoryCacheHelper;
import com.lanvavik.booster.gm.db.dao.GameInfoDao;
import com.lanvavik.booster.gm.db.database.GMDataBase;
import com.lanvavik.booster.gm.db.entity.GameInfo;
import com.lanvavik.booster.gm.net.CategoryApi;
import com.lanvavik.booster.gm.net.CategoryResponseListener;
import com.lanvavik.booster.gm.net.request.CategoryRequest;
import com.lanvavik.booster.gm.net.response.ResultCallback;
import com.lanvavik.booster.gm.prefs.GameMasterPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.neptune.RemoteConfig;
import org.network.RequestTask;

public final class GameInfoRepository {
    /**
     * Read once, when the class initialises, so turning GameMaster.enabled on later does not
     * switch these logs on.
     */
    static final boolean DEBUG_LOG = GameMaster.enabled;
    public GameInfoListener listener;
    public GameInfoDao dao;
    /**
     * Package name to installed app, rebuilt on each refreshGames call and used by updateGameInfos
     * to label entries and to drop ones that are not installed.
     */
    private Map<String, AppInfo> appItems;

    public GameInfoRepository() {
        final GMDataBase db = GameDb.getInstance();
        dao = db.getGameInfoDao();
    }

    /**
     * 设置游戏是否显示
     */
    public final void setPkgShow(int pkgShow, AppSelectItem item) {
        GameInfo gameInfo = GameInfo.convertFormAppItem(item);
        if (dao != null) {
            // A package that already has a row only gets its shown flag and timestamp updated. A
            // new package is inserted whole, but only if it has a non-empty package name.
            if (dao.getByPackage(item.packageName) != null) {
                dao.updatePkgShow(pkgShow, item.packageName, gameInfo.temp1);
                if (DEBUG_LOG) {
                    Log.i("GameInfoReposity", "setPkgShow: pkgShow:" + pkgShow + "  item.packageName:" + item.packageName);
                }
            } else {
                if (gameInfo != null && !TextUtils.isEmpty(gameInfo.packageName)) {
                    // temp1 holds the save time as a decimal millisecond string, and every write
                    // path in this class sets it before saving.
                    gameInfo.temp1 = System.currentTimeMillis() + "";
                    dao.save(gameInfo);
                }
                if (DEBUG_LOG) {
                    Log.i("GameInfoReposity", "setPkgShow: gameInfo:" + gameInfo.packageName + " temp1:" + gameInfo.temp1);
                }

            }
        }
    }

    /**
     * 获取显示的gameinfos
     */
    public final List<GameInfo> getGameInfos() {
        return dao.getShown();
    }

    /**
     * 返回storage中缺失信息的包名
     */
    private List<String> getUnknownPackages(List<String> storagePkgs) {
        // Any stored row counts as known, whether shown or hidden. So a hidden game is never asked
        // about again, and only packages with no row at all come back.
        Map<String, GameInfo> knownInfos = new HashMap<>();
        List<String> unknownPkgs = new ArrayList<>();

        List<GameInfo> allInfos = dao.getAll();
        for (int i = 0; i < allInfos.size(); i++) {
            GameInfo info = allInfos.get(i);
            knownInfos.put(info.packageName, info);
        }

        for (int i = 0; i < storagePkgs.size(); i++) {
            String pkg = storagePkgs.get(i);
            if (!knownInfos.containsKey(pkg)) {
                unknownPkgs.add(pkg);
            }
        }
        return unknownPkgs;
    }

    /**
     * 更新gameInfo列表
     *
     * @param gameInfos 游戏信息列表
     */
    public final void updateGameInfos(List<GameInfo> gameInfos) {
        for (int i = 0; i < gameInfos.size(); i++) {
            GameInfo item = gameInfos.get(i);
            // Category 1 forces the entry visible. Other categories keep whatever isShown the
            // entry arrived with.
            if (item.category == 1) {
                item.isShown = 1;
            }
            // Entries for packages that are not in the current app list are skipped and never
            // saved. So category results for apps uninstalled meanwhile are discarded.
            AppInfo info = appItems.get(item.packageName);
            if (info == null) {
                continue;
            }
            item.appLabel = info.label.toString();
            if (dao != null) {
                item.temp1 = System.currentTimeMillis() + "";
                dao.save(item);
            }
        }
    }

    /**
     * 根据当前app list 刷新或获取gameinfos信息
     *
     * @param context  上下文
     * @param appInfos 当前app列表的缓存
     */
    public final void refreshGames(final Context context, List<AppInfo> appInfos) {
        // The map key is the package name, so a duplicate package in appInfos keeps only its last
        // AppInfo.
        appItems = new HashMap<>();
        for (int i = 0; i < appInfos.size(); i++) {
            appItems.put(appInfos.get(i).packageName, appInfos.get(i));
        }
        //备份一下 all
        ArrayList<String> wholePackages = new ArrayList<>(appItems.keySet());

        // Runs first, so the list reported with source 1 already has uninstalled games hidden.
        updateShownState(context, wholePackages);
        List<GameInfo> localGInfos = getGameInfos();
        GameMasterPrefs.putInt(context, "game_master_panel_icon_count", localGInfos.size());
        if (listener != null) {
            listener.onGameInfosChanged(localGInfos, 1);
        }

        // Computed against the table after updateShownState has saved. On a first run with an
        // empty table, every installed package is unknown.
        final List<String> unknownPkgs = getUnknownPackages(wholePackages);

        // Removes every package found in the cache database from unknownPkgs in place. The network
        // request below therefore asks only about what is still missing, and the emptiness check
        // sees the reduced list.
        loadLocalGameInfos(unknownPkgs, context);

        //通过网络重新加载未知信息的
        if (unknownPkgs.size() != 0) {
            // The remote config value overrides the default endpoint, and the key is passed as it
            // stands.
            String requestUrl = RemoteConfig.getString("7HGCgJ2", "http://service.example/game/category");
            if (DEBUG_LOG) {
                Log.i("GameInfoReposity", "getMarkDataFromServer:requestUrl =  " + requestUrl);
            }
            if (unknownPkgs.size() != 0) {
                CategoryApi categoryApi = new CategoryApi(context);
                categoryApi.callback = new ResultCallback() {
                    @Override
                    public final void onSuccess(Object result) {
                        // The parser hands over a List of CategoryItem, which GameInfo converts
                        // before labels are applied and rows are saved.
                        List items = (List) result;
                        List<GameInfo> gameInfos = GameInfo.convertFormAppInfo(items);
                        //for loop设置label
                        updateGameInfos(gameInfos);
                        if (DEBUG_LOG) {
                            Log.i("GameInfoReposity", "onSuccess: CategoryApi  appInfos.size = " + items.size());
                        }

                        if (listener != null) {
                            listener.onGameInfosLoaded(gameInfos);
                        }
                        // Re-read from the table so listeners get the shown set after the new rows
                        // are saved, tagged source 0.
                        List<GameInfo> shownGameInfos = getGameInfos();
                        GameMasterPrefs.putInt(context, "game_master_panel_icon_count", shownGameInfos.size());
                        if (listener != null) {
                            listener.onGameInfosChanged(shownGameInfos, 0);
                        }
                    }

                    @Override
                    public final void onError(Exception e) {
                        if (DEBUG_LOG) {
                            Log.i("GameInfoReposity", "onFail: CategoryApi error" + e.getStackTrace());
                        }
                        // A network failure leaves the table as the earlier steps saved it.
                        // Listeners only learn that the request failed.
                        if (listener != null) {
                            listener.onError();
                        }
                    }
                };

                CategoryRequest request = new CategoryRequest(categoryApi.context, "category", unknownPkgs, requestUrl);
                new RequestTask<>(categoryApi.context, request, categoryApi.parser)
                        .execute(new CategoryResponseListener(categoryApi));
            }
        } else {
            List<GameInfo> shownGameInfos = getGameInfos();
            GameMasterPrefs.putInt(context, "game_master_panel_icon_count", shownGameInfos.size());
            // Source 2 is reported only if the shown list changed since the source 1 report,
            // judged by size or by a missing earlier entry under GameInfo.equals. For example,
            // three before and three after with the same entries sends nothing.
            if ((!shownGameInfos.containsAll(localGInfos) || shownGameInfos.size() != localGInfos.size()) && listener != null) {
                listener.onGameInfosChanged(shownGameInfos, 2);
            }
        }
    }


    /**
     * 遍历查询cache db 查询不在库中的包名
     */
    private void loadLocalGameInfos(List<String> unknownPkgs, Context context) {
        new CategoryCacheHelper(context);
        // Returns cached entries keyed by package name. It may return null or an empty map, and
        // both leave unknownPkgs untouched.
        Map<String, GameInfo> cachedInfos = CategoryCacheHelper.queryGameInfos(unknownPkgs, context);
        if (cachedInfos != null && cachedInfos.size() != 0) {
            List<String> cachedPkgs = new ArrayList<>(cachedInfos.keySet());
            List<GameInfo> localInfos = new ArrayList<>();
            for (int i = 0; i < cachedPkgs.size(); i++) {
                localInfos.add(cachedInfos.get(cachedPkgs.get(i)));
            }
            updateGameInfos(localInfos);
            List<GameInfo> shownGameInfos = getGameInfos();
            GameMasterPrefs.putInt(context, "game_master_panel_icon_count", shownGameInfos.size());
            if (listener != null) {
                listener.onGameInfosChanged(shownGameInfos, 3);
            }
            unknownPkgs.removeAll(cachedPkgs);
        }
    }

    /**
     * 将不在应用列表中的游戏shown状态设为未显示
     */
    private void updateShownState(Context context, List<String> allPackages) {
        // Only rows currently shown are visited, so hidden rows keep their old timestamp. Every
        // visited row is saved again, even when it stays shown, which refreshes temp1.
        List<GameInfo> gameInfos = getGameInfos();
        GameMasterPrefs.putInt(context, "game_master_panel_icon_count", gameInfos.size());
        for (int i = 0; i < gameInfos.size(); i++) {
            GameInfo item = gameInfos.get(i);
            // A linear contains on the package list, so the cost grows with installed apps times
            // shown games.
            if (!allPackages.contains(item.packageName)) {
                item.isShown = 0;
            }
            item.temp1 = System.currentTimeMillis() + "";
            dao.save(item);
        }
    }

    /**
     * All callbacks from the network path arrive on whatever thread the response listener is
     * called on, not necessarily the caller of refreshGames.
     */
    public interface GameInfoListener {

        void onError();

        void onGameInfosLoaded(List<GameInfo> gameInfos);

        /**
         * 是否显示通知一键控制栏
         *
         * @param gameInfos 游戏信息列表
         * @param source    0:net,1:appchange,2:db,3:localdb
         */
        void onGameInfosChanged(List<GameInfo> gameInfos, int source);
    }
}
