/*
 * Watches which app is in the foreground and switches notification handling when a game starts or
 * stops. WindowWatcher callbacks post message 257 with a package name to a handler on the worker
 * looper. The handler drops empty, ignored and repeated names, checks the name against the launch
 * pad items and calls statusListener. Entering a game resets the intercepted count, starts both
 * notification handler services and, if the pref asks for it, sets notification mode 2. Leaving a
 * game sets mode 1, stops the game handler service and builds a summary notification of
 * intercepted apps.
 */
package com.lanvavik.booster.gm.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import b.i_2;

import com.android.commonlib.image.bitmap.BitmapUtils;
import com.android.commonlib.image.icon.AppIconLoader;
import com.android.commonlib.util.ThreadUtils;
import com.lanvavik.booster.gm.BuildFlags;
import com.lanvavik.booster.gm.callback.PackageListener;
import com.lanvavik.booster.gm.launchpad.manager.LaunchPadManager;
import com.lanvavik.booster.gm.launchpad.model.LaunchItem;
import com.lanvavik.booster.gm.prefs.GameMasterPrefs;
import com.doit.aar.applock.service.AppLockService;
import com.doit.aar.applock.utils.WindowWatcher;
import com.lib.notification.NotificationFeatures;
import com.lib.notification.NotificationMode;
import com.lib.notification.R;
import com.lib.notification.intercept.InterceptRecords;
import com.lib.notification.nc.NotificationCleanActivity;
import com.lib.notification.service.GameNLHandlerService;
import com.lib.notification.service.NLHandleService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

public class GameWatcherService extends Service {
    private static final boolean DEBUG = BuildFlags.DEBUG;
    /**
     * Package last seen in front; it is read and written only on the handler's looper thread,
     * which keeps each compare-then-update step in order.
     */
    private String lastPackage;
    private Handler handler = new Handler(ThreadUtils.getWorkerLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 257:
                    if (msg.obj != null) {
                        String packageName = (String) msg.obj;
                        // Skipping repeats means a window change inside the same app does not fire
                        // the listener again.
                        if (!TextUtils.isEmpty(packageName) && !PackageFilter.isIgnored(packageName)
                                && !packageName.equals(lastPackage)) {
                            // The list is read fresh on every switch, so games added to the launch
                            // pad take effect at the next switch.
                            ArrayList<LaunchItem> gameList = (ArrayList<LaunchItem>) LaunchPadManager.getInstance(getApplicationContext()).get("items");
                            if (gameList != null) {
                                // Stored under the same key GameDataLoadService writes; 0 when the
                                // manager has no item list.
                                GameMasterPrefs.putInt(GameWatcherService.this, "game_master_panel_icon_count", gameList.size());
                            } else {
                                GameMasterPrefs.putInt(GameWatcherService.this, "game_master_panel_icon_count", 0);
                            }

                            if (DEBUG && gameList != null) {
                                Log.i("GameWatcherService", "Game List : " + Arrays.toString(gameList.toArray()));
                            }

                            // Items with an empty package name are left out.
                            final Set<String> allGames = new HashSet<>();
                            if (gameList != null && gameList.size() > 0) {
                                for (LaunchItem item : gameList) {
                                    if (!TextUtils.isEmpty(item.packageName)) {
                                        allGames.add(item.packageName);
                                    }
                                }
                            }
                            if (statusListener != null) {
                                // Entering a game wins over leaving one: game A then game B calls
                                // only onPackageAdded(B), game A then a non-game calls
                                // onPackageRemoved(A), and two non-games in a row call nothing.
                                if (allGames.contains(packageName)) {
                                    statusListener.onPackageAdded(packageName);
                                } else if (!TextUtils.isEmpty(lastPackage)
                                        && allGames.contains(lastPackage)) {
                                    statusListener.onPackageRemoved(lastPackage);
                                }
                            }

                            // Updated even when no listener call was made, so the next switch
                            // compares against the app now in front.
                            lastPackage = packageName;
                        }
                    }
                    break;

            }
        }
    };
    PackageListener statusListener = new PackageListener() {
        @Override
        public final void onPackageAdded(String packageName) {
            if (DEBUG) {
                Log.i("GameWatcherService","game status listener:" + ("onRunning----> ") + "pkg name : " + packageName);
            }
            // Only a stored value of exactly 1 turns on mode 2; otherwise the mode is left as it
            // was.
            if (GameMasterPrefs.getInt(getApplicationContext(), "key_game_block_notification", 0) == 1) {
                //设置为游戏通知栏拦截模式
                NotificationMode.setMode(getApplicationContext(), 2);
            }
            NLHandleService.start(getApplicationContext());
            GameNLHandlerService.start(getApplicationContext());
            //每次进入游戏都重置被拦截的数量
            InterceptRecords.setInterceptedCount(getApplicationContext(), 0);
        }

        @Override
        public final void onPackageRemoved(final String packageName) {
            if (DEBUG) {
                Log.i("GameWatcherService","game status listener:" + ("onExit----> ") + "pkg name : " + packageName);
            }
            // Mode 1 is set on every exit, whatever the block pref holds.
            NotificationMode.setMode(getApplicationContext(), 1);
            Context context = getApplicationContext();
            // NLHandleService keeps running while the cleaner or guard feature is on; the game
            // handler service is stopped in every case.
            if (!NotificationFeatures.isCleanerEnabled(context) && !NotificationFeatures.isGuardEnabled(context)) {
                NLHandleService.stop(context);
            }
            GameNLHandlerService.stop(getApplicationContext());
            i_2.a(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    List<String> interceptedPkgs = InterceptRecords.getInterceptedPackages();
                    int interceptedCount = InterceptRecords.getInterceptedCount(getApplicationContext());
                    // No notification is posted when nothing was intercepted during the game.
                    if (interceptedCount > 0) {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(GameWatcherService.this.getApplicationContext());

                        RemoteViews remoteViews = new RemoteViews(GameWatcherService.this.getPackageName(), R.layout.layout_notification_clean);
                        // The count is wrapped in a font colour tag and rendered by Html.fromHtml
                        // into the text view.
                        String format = String.format(Locale.US, getString(R.string.string_intercepted_notice), "<font color='#FC4366'>" + String.valueOf(interceptedCount) + "</font>");
                        remoteViews.setTextViewText(R.id.nc_content, Html.fromHtml(format));
                        int showIconCount = 4;
                        // Fills four icon slots from the first four intercepted packages and hides
                        // the empty ones: with two packages, slots one and two show icons and
                        // slots three and four are invisible.
                        for (int i = 0; i < showIconCount; i++) {
                            String pkgName = null;
                            if (i < interceptedPkgs.size()) {
                                pkgName = interceptedPkgs.get(i);
                            }
                            int iconId = 0;
                            switch (i) {
                                case 0:
                                    iconId = R.id.iv_app_icon_one;
                                    break;

                                case 1:
                                    iconId = R.id.iv_app_icon_two;
                                    break;

                                case 2:
                                    iconId = R.id.iv_app_icon_three;
                                    break;

                                case 3:
                                    iconId = R.id.iv_app_icon_four;
                                    break;
                            }
                            if (pkgName != null) {
                                remoteViews.setViewVisibility(iconId, View.VISIBLE);
                                remoteViews.setImageViewBitmap(iconId, BitmapUtils.toBitmap(AppIconLoader.getIcon(GameWatcherService.this, pkgName)));
                            } else {
                                remoteViews.setViewVisibility(iconId, View.INVISIBLE);
                            }
                        }
                        // The more indicator shows only for over four packages, so six packages
                        // show four icons plus the indicator.
                        if (interceptedPkgs.size() > showIconCount) {
                            remoteViews.setViewVisibility(R.id.tv_app_icon_more, View.VISIBLE);
                        } else {
                            remoteViews.setViewVisibility(R.id.tv_app_icon_more, View.INVISIBLE);
                        }

                        remoteViews.setImageViewResource(R.id.notify_big_image, R.drawable.ic_notification_game);
                        // Fixed id, so a later summary replaces the previous one instead of
                        // stacking.
                        int nfyId = 9002;
                        Intent intent = new Intent(GameWatcherService.this, NotificationCleanActivity.class);
                        intent.putExtra("extra_from", 201);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                        // refreshes its extras, including extra_from 201 for
                        // NotificationCleanActivity.
                        PendingIntent activity = PendingIntent.getActivity(GameWatcherService.this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        builder.setContentIntent(activity);
                        builder.setContent(remoteViews)
                                .setWhen(System.currentTimeMillis())
                                .setAutoCancel(true)
                                .setSmallIcon(R.drawable.ic_notification_game);
                        Notification notification = builder.build();
                        NotificationManager notificationManager = (NotificationManager) GameWatcherService.this.getSystemService(NOTIFICATION_SERVICE);
                        notificationManager.notify(nfyId, notification);
                    }
                    return null;
                }
            });
        }
    };
    WindowWatcher.WindowChangeListener windowListener = new WindowWatcher.WindowChangeListener() {
        @Override
        public void onWindowChanged(ComponentName componentName) {
            if (DEBUG) {
                Log.i("GameWatcherService","onWindowChange ----> "
                        + (componentName == null ? null : componentName.getPackageName() + ":" + componentName.getClassName()));
            }
            // A null component is logged but not posted.
            if (componentName != null) {
                Message msg = Message.obtain();
                msg.what = 257;
                msg.obj = componentName.getPackageName();
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onSelfOnTop() {
            if (DEBUG) {
                Log.i("GameWatcherService","onSelfIsTop ----> ");
            }
            // When this app comes to the front, its own package takes the same message path, so
            // leaving a game for this app reports the game as removed, subject to the same
            // filters.
            Message msg = Message.obtain();
            msg.what = 257;
            msg.obj = GameWatcherService.this.getPackageName();
            handler.sendMessage(msg);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered once per service instance; onDestroy removes the same listener object.
        WindowWatcher.getInstance(this.getApplicationContext()).addListener(windowListener);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // AppLockService is started on every start command, not just the first.
        Intent appLockIntent = new Intent(GameWatcherService.this, AppLockService.class);
        startService(appLockIntent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        WindowWatcher.getInstance(this.getApplicationContext()).removeListener(windowListener);

        if (handler != null) {
            // Drops queued 257 messages so that none are handled after the listener has been
            // removed.
            handler.removeCallbacksAndMessages(null);
        }

        super.onDestroy();

    }
}
