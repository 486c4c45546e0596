/*
 * Shows a native ad from an AdItem and registers it for clicks. The constructor sizes the media
 * view from the screen width and sets up the light animation layout from NotifyConfig. bind fills
 * the title, button text and optional icon and builds a view binder for the row's ids. Using the
 * click strategy of the time or clean scene config, it then chooses which views are passed to the
 * ad as clickable. When the row leaves the window, onDetached calls a() on the light layout.
 */
package org.selrera.notify.quicken.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.saturn.stark.nativeads.m_2;
import org.saturn.stark.nativeads.q_2;
import org.saturn.stark.nativeads.s_2;
import org.saturn.stark.nativeads.view.MediaView;
import org.selrera.notify.R;
import org.trade.buttonview.LightFrameLayout;
import org.selrera.notify.quicken.config.CleanSceneConfig;
import org.selrera.notify.quicken.config.NotifyConfig;
import org.selrera.notify.quicken.config.TimeSceneConfig;
import org.selrera.notify.quicken.item.AdItem;
import org.selrera.notify.quicken.item.Item;
import org.selrera.notify.quicken.util.AdTypeUtils;
import org.selrera.notify.quicken.util.DeviceUtils;

public final class NativeAdViewHolder extends CleanViewHolder {

    private Context appContext;
    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    private TextView buttonView;
    private MediaView mediaView;
    private LightFrameLayout animLayout;
    /**
     * Ad from the last bind with an AdItem; each such bind replaces it.
     */
    private org.saturn.stark.nativeads.e_2 ad;

    public NativeAdViewHolder(View view) {
        super(view);
        appContext = view.getContext().getApplicationContext();
        rootView = view.findViewById(R.id.clean_ad_root_view);
        iconView = view.findViewById(R.id.clean_ad_icon);
        titleView = view.findViewById(R.id.clean_ad_title);
        buttonView = view.findViewById(R.id.clean_ad_button);
        mediaView = view.findViewById(R.id.clean_ad_mediaView_banner);

        WindowManager wm = (WindowManager) appContext.getSystemService(
                Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // The media view keeps a 1.9:1 ratio across the screen width minus twice 32dp. Example: on
        // a 1080px screen with 32dp as 96px, (1080 - 192) / 1.9 = 467.37, which the cast cuts to
        // 467px.
        int height = (int) ((screenWidth - DeviceUtils.dpToPx(appContext, 32) * 2) / 1.9);
        ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
        lp.height = height;

        animLayout = view.findViewById(R.id.light_layout);

        // Count, duration and interval are read once per holder, so later config changes reach
        // only newly created holders.
        int count = NotifyConfig.getInstance(appContext).getLightCount();
        int duration = NotifyConfig.getInstance(appContext).getLightDurationMillis();
        int interval = NotifyConfig.getInstance(appContext).getLightIntervalMillis();
        animLayout.setAnimCount(count);
        animLayout.setAnimDuration(duration);
        animLayout.setAnimInterval(interval);
    }

    @Override
    public final void onAttached() {

    }

    @Override
    public final void onDetached() {
        super.onDetached();
        if (animLayout != null) {
            animLayout.a();
        }
    }

    @Override
    public final void onRecycled() {

    }

    @Override
    public final void bind(Item listItem) {
        if (listItem instanceof AdItem) {
            AdItem item = (AdItem) listItem;
            ad = item.nativeAd;
            if (ad == null) {
                rootView.setVisibility(View.GONE);
            } else {
                // A recycled holder may have been hidden by an earlier bind without an ad.
                rootView.setVisibility(View.VISIBLE);
                final q_2 staticAd = ad.c();
                titleView.setText(staticAd.o);
                buttonView.setText(staticAd.n);
                // The icon is shown only when field l is set and its b string is non-empty.
                // Otherwise it is hidden, so no icon from an earlier ad stays visible.
                if (staticAd.l != null) {
                    if (!TextUtils.isEmpty(staticAd.l.b)) {
                        iconView.setVisibility(View.VISIBLE);
                        m_2.a(staticAd.l, iconView);
                    } else {
                        iconView.setVisibility(View.GONE);
                    }
                } else {
                    iconView.setVisibility(View.GONE);
                }

                // notifyType 5 reads the strategy from TimeSceneConfig; every other value reads it
                // from CleanSceneConfig.
                boolean isTimeScene = item.notifyType == 5;
                String strategy = (isTimeScene ? TimeSceneConfig.getInstance(appContext) : CleanSceneConfig.getInstance(appContext)).getAdClickStrategy();

                // The strategy string is parsed into a map from ad type code to click mode. The
                // ad's own type from ad.a() is turned into such a code for the lookup.
                Map<String, Integer> map = AdTypeUtils.parseCountMap(strategy);
                String code = AdTypeUtils.getAdTypeCode(ad.a());
                // The binder ties the row's media, icon, title, ad-choices and button ids to the
                // ad.
                s_2.a_2 viewBinderBuilder = new s_2.a_2(rootView);
                viewBinderBuilder.j = R.id.clean_ad_mediaView_banner;
                viewBinderBuilder.g = R.id.clean_ad_icon;
                viewBinderBuilder.c = R.id.clean_ad_title;
                viewBinderBuilder.h = R.id.ad_choices;
                viewBinderBuilder.e = R.id.clean_ad_button;
                s_2 viewBinder = viewBinderBuilder.a();
                // If any piece is missing (a null or empty map, an empty strategy or code, or a
                // code with no entry), the ad is registered with the binder alone.
                if(map == null || map.isEmpty() || TextUtils.isEmpty(strategy) || TextUtils.isEmpty(code) || !map.containsKey(code)) {
                    ad.a(viewBinder);
                } else {
                    // Mode 0 registers with the binder alone, mode 1 passes the button and media
                    // view as the clickable views, and modes 2 and 3 pass only the button.
                    // Example: a map entry of 2 for this ad's code makes only the button
                    // clickable.
                    int clickMode = map.get(code);
                    switch (clickMode) {
                        case 0:
                            ad.a(viewBinder);
                            break;
                        case 1:
                            List<View> clickableViewList = new ArrayList<>();
                            clickableViewList.add(buttonView);
                            clickableViewList.add(mediaView);
                            ad.a(viewBinder, clickableViewList);
                            break;
                        case 2:
                            List<View> clickableViewList2 = new ArrayList<>();
                            clickableViewList2.add(buttonView);
                            ad.a(viewBinder, clickableViewList2);
                            break;
                        case 3:
                            List<View> clickableViewList3 = new ArrayList<>();
                            clickableViewList3.add(buttonView);
                            ad.a(viewBinder, clickableViewList3);
                            break;
                        default:
                            break;
                    }
                }

                // Field a on the light layout is set to true only while the light feature is
                // enabled in NotifyConfig.
                if (NotifyConfig.getInstance(appContext).isLightEnabled()) {
                    animLayout.a = true;
                }
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }
}
