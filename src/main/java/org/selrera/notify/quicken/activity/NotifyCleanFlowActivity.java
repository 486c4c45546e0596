/*
 * Builds the result list shown after a memory clean, and shows any interstitial ad that is already
 * cached when the page opens. onCreate adds the items in this order: a header with the freed
 * amount from the intent, then a cached top native ad or a request for one. Next come up to two
 * feature cards in random order, a bottom placeholder, and possibly a recommended native ad at a
 * random slot. The intent's notifyType picks the interstitial and native loaders, with 5 selecting
 * the time-based ones. A native ad that arrives after the list is built goes in below the header
 * through nativeAdListener, and onDestroy releases all three loaders.
 */
package org.selrera.notify.quicken.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.saturn.stark.interstitial.comb.InterstitialAd;
import org.saturn.stark.nativeads.NativeAd;
import org.selrera.notify.R;
import org.selrera.notify.quicken.ad.InterstitialAdManager;
import org.selrera.notify.quicken.ad.NativeAdManager;
import org.selrera.notify.quicken.adapter.CleanResultAdapter;
import org.selrera.notify.quicken.adapter.DividerItemDecoration;
import org.selrera.notify.quicken.item.AdItem;
import org.selrera.notify.quicken.item.CardItem;
import org.selrera.notify.quicken.item.Item;
import org.selrera.notify.quicken.item.NativeAdItem;
import org.selrera.notify.quicken.item.PlaceholderItem;
import org.selrera.notify.quicken.item.TimerItem;
import org.selrera.notify.quicken.loader.CleanInterstitialLoader;
import org.selrera.notify.quicken.loader.CleanNativeLoader;
import org.selrera.notify.quicken.loader.NativeAdListener;
import org.selrera.notify.quicken.loader.RecommendNativeLoader;
import org.selrera.notify.quicken.loader.TimeInterstitialLoader;
import org.selrera.notify.quicken.loader.TimeNativeLoader;
import org.selrera.notify.quicken.util.DeviceUtils;
import org.selrera.notify.scene.SceneDispatcher;
import org.selrera.notify.scene.SceneHandler;

/**
 * 清理完成后的结果页
 */
public class NotifyCleanFlowActivity extends Activity {

    private RecyclerView recyclerView;
    /**
     * Created at the end of onCreate. nativeAdListener and the card click handlers reach the list
     * through it, and the listener drops any ad that arrives while it is still null.
     */
    CleanResultAdapter adapter;
    /**
     * Application context taken in onCreate and used for the loaders, resource lookups and toasts.
     */
    Context context;

    /**
     * Freed amount passed by the previous screen under "total_free_memory". It stays 0 when the
     * intent lacks the extra.
     */
    private long totalFreeMemory = 0L;
    /**
     * Value of the "notifyType" extra. 5 selects the time-based ad loaders; any other value,
     * including the default 0, selects the clean loaders.
     */
    private int notifyType;
    private InterstitialAdManager interstitialManager; // 插页广告管理
    private NativeAdManager nativeAdManager; // 原生广告管理器

    /**
     * Runs when a native ad requested in onCreate finishes loading after the list is already
     * showing.
     */
    private NativeAdListener nativeAdListener = new NativeAdListener() {
        @Override
        public final void onAdLoaded(NativeAd nativeAd) {
            if (isFinishing()) return;
            // isDestroyed exists only from API 17, so older devices rely on the isFinishing check
            // alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) return;

            if (adapter == null || nativeAd == null) return;

            AdItem adItem = new AdItem();
            adItem.nativeAd = nativeAd;
            // 插到头部条目之后
            if (adapter.items != null && adapter.items.size() > 0) {
                // Index 1 is directly below the header. With items [header, card, placeholder] the
                // ad becomes the second row. A non-null adapter always holds the header, because
                // onCreate adds it first.
                adapter.items.add(1, adItem);
                adapter.notifyDataSetChanged();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_quicken_clean_flow);
        context = getApplicationContext();

        recyclerView = findViewById(R.id.clean_flow_recyclerView);

        Intent intent = getIntent();
        if (intent != null) {
            totalFreeMemory = intent.getLongExtra("total_free_memory", 0L);
            notifyType = intent.getIntExtra("notifyType", 0);
        }

        if (notifyType == 5) {
            interstitialManager = TimeInterstitialLoader.getInstance(context);
        } else {
            interstitialManager = CleanInterstitialLoader.getInstance(context);
        }
        // An interstitial already loaded by the previous screen is shown right away. If none is
        // cached, nothing is requested here.
        InterstitialAd cachedInterstitial = interstitialManager.getCachedAd();  // 插页广告
        if (cachedInterstitial != null) {
            cachedInterstitial.show();
        }

        // 标题栏
        ((TextView) findViewById(R.id.clean_app_name)).setText(DeviceUtils.getAppName(context));

        // 加载头部条目
        List<Item> items = new ArrayList<>();
        List<CardItem> cardItems = new ArrayList<>();

        // 头部条目，显示清理内存大小
        TimerItem timerItem = new TimerItem();
        timerItem.freedMemory = totalFreeMemory;
        items.add(timerItem);

        // 加载顶部原生广告
        NativeAd nativeAd;
        if (notifyType == 5) {
            nativeAdManager = TimeNativeLoader.getInstance(context);
        } else {
            nativeAdManager = CleanNativeLoader.getInstance(context);
        }
        // A native ad that is ready now goes straight into the list at index 1. Otherwise one is
        // requested, and nativeAdListener inserts it later.
        nativeAd = nativeAdManager.getNativeAd();
        if (nativeAd != null) {
            AdItem adItem = new AdItem();
            adItem.nativeAd = nativeAd;
            adItem.notifyType = notifyType;
            items.add(adItem);
        } else {
            nativeAdManager.loadAd(nativeAdListener);
        }

        // 来电功能推荐卡片
        CardItem callCard = buildCallCard(context);
        if (callCard != null) {
            callCard.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SceneDispatcher.sceneHandler != null) {
                        SceneDispatcher.sceneHandler.show();
                    }

                    // After the handler call, the card is taken out of the list and a toast
                    // confirms the action, so the card cannot be tapped twice.
                    adapter.removeItem(callCard);
                    Toast.makeText(context, getResources().getText(R.string.clean_func_card_success), Toast.LENGTH_SHORT).show();
                }
            };

            cardItems.add(callCard);
        }

        // 锁屏功能推荐卡片
        CardItem lockerCard = buildLockerCard(context);
        if (lockerCard != null) {
            lockerCard.clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SceneDispatcher.sceneHandler != null) {
                        SceneDispatcher.sceneHandler.release();
                    }

                    adapter.removeItem(lockerCard);
                    Toast.makeText(context, getResources().getText(R.string.clean_func_card_success), Toast.LENGTH_SHORT).show();
                }
            };

            cardItems.add(lockerCard);
        }

        // 打乱顺序添加到item列表
        Random random = new Random();
        // Picks a random remaining card, appends it and removes it from the pool. With two cards
        // the first pick is nextInt(2) and the second nextInt(1), so either order is equally
        // likely. n is fixed before the loop because the pool shrinks on each pass.
        for (int i = 0, n = cardItems.size(); i < n; i++) {
            int index = random.nextInt(cardItems.size());
            items.add(cardItems.get(index));
            cardItems.remove(index);
        }

        // 加底部占位条目
        items.add(new PlaceholderItem());
        // True only when no top native ad was ready and the list holds more than the header. The
        // recommended ad's slot range depends on it.
        final boolean hasBottomBanner = (nativeAd == null && items.size() > 1);

        // 推荐原生广告，随机插入列表中
        NativeAd recommendNativeAd;
        RecommendNativeLoader recommendNativeLoader = RecommendNativeLoader.getInstance(context);
        recommendNativeAd = recommendNativeLoader.getNativeAd();

        // The recommended ad is added only when the list has more than two items or
        // hasBottomBanner holds.
        if (recommendNativeAd != null && (items.size() > 2 || hasBottomBanner)) {
            int minInsertPosition;
            int maxInsertPosition;
            NativeAdItem recommendAdItem;

            // Example without a top ad: [header, card, placeholder] gives min 2 and max 1, so the
            // ad lands at 2, just above the placeholder. With a top ad and two cards, size 5 gives
            // min 3 and max 2, so the ad lands at 3 or 4.
            if (hasBottomBanner) {
                minInsertPosition = 2;
                maxInsertPosition = items.size() - 2;
            } else {
                minInsertPosition = 3;
                maxInsertPosition = items.size() - 3;
            }

            int rand = 0;
            // nextInt needs a positive bound, so a bound of zero or less leaves the offset at 0.
            // For [header, placeholder] the ad is then appended at index 2.
            if (maxInsertPosition > 0) {
                rand = random.nextInt(maxInsertPosition);
            }
            recommendAdItem = new NativeAdItem();
            recommendAdItem.nativeAd = recommendNativeAd;
            items.add(minInsertPosition + rand, recommendAdItem);
        }

        adapter = new CleanResultAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // 返回按钮
        findViewById(R.id.clean_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while starting the scene activity is swallowed, so the page still
                // closes.
                try {
                    if (SceneDispatcher.sceneHandler != null) {
                        Intent intent = new Intent(NotifyCleanFlowActivity.this, SceneDispatcher.sceneHandler.getActivityClass());
                        startActivity(intent);
                    }
                } catch (Exception ignore) {
                }
                finish();
            }
        });

    }

    /**
     * 锁屏功能未就绪时返回推荐卡片，否则返回 null
     */
    private CardItem buildLockerCard(Context context) {
        SceneHandler lockerAdapter = SceneDispatcher.sceneHandler;
        if (lockerAdapter == null || lockerAdapter.isReady()) {
            return null;
        }
        CardItem card;
        card = new CardItem();
        // The locker card takes the green palette, and the call card below takes the blue one.
        card.backgroundColor = context.getResources().getColor(R.color.clean_func_card_bg_green);
        card.iconResId = R.drawable.clean_icon_lockscreen;
        card.title = context.getResources().getString(R.string.clean_func_card_lock_title);
        card.summary = context.getResources().getString(R.string.clean_func_card_lock_summary);
        card.buttonColor = context.getResources().getColor(R.color.clean_func_card_button_bg_green);
        card.hillColor = context.getResources().getColor(R.color.clean_func_card_hill_bg_green);
        card.buttonText = context.getResources().getString(R.string.clean_func_card_lock_button);

        return card;
    }

    /**
     * 来电功能未开启时返回推荐卡片，否则返回 null
     */
    private CardItem buildCallCard(Context context) {
        SceneHandler handler = SceneDispatcher.sceneHandler;
        if (handler == null || handler.isShowing()) {
            return null;
        }
        CardItem card;
        card = new CardItem();
        card.backgroundColor = context.getResources().getColor(R.color.clean_func_card_bg_blue);
        card.iconResId = R.drawable.clean_icon_call;
        card.title = context.getResources().getString(R.string.clean_func_card_call_title);
        card.summary = context.getResources().getString(R.string.clean_func_card_calll_summary);
        card.buttonText = context.getResources().getString(R.string.clean_func_card_lock_button);
        card.buttonColor = context.getResources().getColor(R.color.clean_func_card_button_bg_blue);
        card.hillColor = context.getResources().getColor(R.color.clean_func_card_hill_bg_blue);

        return card;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (interstitialManager != null) {
            interstitialManager.release();
        }
        if (nativeAdManager != null) {
            nativeAdManager.release();
        }
        // The recommend loader is a shared instance looked up again here, not kept in a field.
        // Releasing it matches the reload done by NotifyCleanMiddleActivity.
        RecommendNativeLoader.getInstance(getApplicationContext()).release();
    }

}
