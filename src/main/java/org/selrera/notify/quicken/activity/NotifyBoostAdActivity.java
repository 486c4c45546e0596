/*
 * Shows the native ad held by DefaultNativeLoader as a full result card, and closes at once when
 * that ad is missing, expired or destroyed. onCreate fills the views from the ad info. It then
 * picks which views respond to clicks, using a per-ad-type strategy string from
 * DefaultSceneConfig, and prepares the ad with them. A click on the ad or on the close icon
 * finishes the screen, and onDestroy releases the loader. launch is the entry point used by
 * NotifyBoostCardActivity and by any other context.
 */
package org.selrera.notify.quicken.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.saturn.stark.nativeads.NativeAd;
import org.saturn.stark.nativeads.NativeAdInfo;
import org.saturn.stark.nativeads.NativeViewBinder;
import org.saturn.stark.nativeads.view.MediaView;
import org.selrera.notify.R;
import org.selrera.notify.quicken.loader.DefaultNativeLoader;
import org.selrera.notify.quicken.config.DefaultSceneConfig;
import org.selrera.notify.quicken.util.AdTypeUtils;

public class NotifyBoostAdActivity extends Activity {
    private View resultRootView;
    private ImageView iconImage;
    private TextView titleText;
    private TextView summaryText;
    private Button installButton;
    private MediaView bannerMedia;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_notify_quicken_boost_notification_result_ad);
        resultRootView = findViewById(R.id.result_root_view);
        bannerMedia = findViewById(R.id.mediaView_banner);
        iconImage = findViewById(R.id.imageView_icon);
        titleText = findViewById(R.id.textview_title);
        summaryText = findViewById(R.id.textview_summary);
        installButton = findViewById(R.id.button_install);


        final NativeAd nativeAd = DefaultNativeLoader.getInstance(getApplicationContext()).getNativeAd();

        // An unusable ad ends the screen before any binding; onDestroy still runs afterwards and
        // releases the loader.
        if (nativeAd == null || nativeAd.getAdInfo() == null || nativeAd.isExpired() || nativeAd.isDestroyed()) {
            finish();
            return;
        }
        NativeAdInfo staticAdInfo = nativeAd.getAdInfo();

        // A missing icon object leaves the view as laid out, while an icon without a drawable
        // hides the view.
        if (staticAdInfo.iconImage != null) {
            if (staticAdInfo.iconImage.getDrawable() == null) {
                iconImage.setVisibility(View.GONE);
            } else {
                iconImage.setImageDrawable(staticAdInfo.iconImage.getDrawable());
            }
        }
        titleText.setText(staticAdInfo.title);
        summaryText.setText(staticAdInfo.text);
        // Falls back to a fixed label when the ad has no call-to-action text.
        if (!TextUtils.isEmpty(staticAdInfo.callToAction)) {
            installButton.setText(staticAdInfo.callToAction);
        } else {
            installButton.setText(getString(R.string.notification_check_now));
        }

        // 获取点击策略
        String adClickStrategy = DefaultSceneConfig.getInstance(NotifyBoostAdActivity.this).getAdClickStrategy();
        // The strategy string is parsed into a map from ad type code to click mode, and the
        // current ad's type is turned into a code to look it up.
        Map<String, Integer> map = AdTypeUtils.parseCountMap(adClickStrategy);
        String adTypeCode = AdTypeUtils.getAdTypeCode(nativeAd.getAdType());

        // The binder ids match the views found above, so the ad library works on the same views
        // this method has just filled.
        NativeViewBinder.Builder builder = new NativeViewBinder.Builder(resultRootView);
        builder.mediaViewId = R.id.mediaView_banner;
        builder.iconImageId = R.id.imageView_icon;
        builder.titleId = R.id.textview_title;
        builder.textId = R.id.textview_summary;
        builder.adChoiceViewGroupId = R.id.adchoice;
        builder.callToActionId = R.id.button_install;
        NativeViewBinder nativeAdViewBinder = builder.build();
        if (map == null || map.isEmpty() || TextUtils.isEmpty(adClickStrategy) || TextUtils.isEmpty(adTypeCode) || !map.containsKey(adTypeCode)) {
            // 非法请求，全部可点击
            nativeAd.prepare(nativeAdViewBinder);
        } else {
            int clickType = map.get(adTypeCode);

            // Click modes: 0 prepares with the binder alone; 1 limits clicks to the summary, the
            // install button and the media view; 2 to the install button and the summary; 3 to the
            // install button only. Any other value leaves the ad unprepared.
            switch (clickType) {
                case 0:
                    nativeAd.prepare(nativeAdViewBinder);
                    break;
                case 1:
                    List<View> clickViews = new ArrayList<View>();
                    clickViews.add(summaryText);
                    clickViews.add(installButton);
                    clickViews.add(bannerMedia);
                    nativeAd.prepare(nativeAdViewBinder, clickViews);
                    break;
                case 2:
                    List<View> noMediaClickViews = new ArrayList<View>();
                    noMediaClickViews.add(installButton);
                    noMediaClickViews.add(summaryText);
                    nativeAd.prepare(nativeAdViewBinder, noMediaClickViews);
                    break;
                case 3:
                    List<View> installClickViews = new ArrayList<View>();
                    installClickViews.add(installButton);
                    nativeAd.prepare(nativeAdViewBinder, installClickViews);
                    break;
                default:
                    break;
            }
        }

        findViewById(R.id.imageView_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // An ad click ends this screen too; impressions need no handling here.
        nativeAd.setEventListener(new NativeAd.EventListener() {
            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context, start
     * this screen; a null context or a failed start is silently ignored.
     */
    public static void launch(Context context) {
        try {
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, NotifyBoostAdActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every exit, including the early finish when no usable ad was found.
        DefaultNativeLoader.getInstance(getApplicationContext()).release();
    }
}
