/*
 * Shows a native ad from a NativeAdItem as a banner with an optional bottom bar holding a title
 * and a button. The constructor sizes the root from the screen width and builds one view binder
 * for the row's button, title, banner and ad-choices ids, and every bind reuses it. bind hides the
 * root when there is no ad, or when an ATHENE_OFFER ad lacks a click or image url. Otherwise it
 * fills the texts and banner, shows the root and registers the ad with the binder.
 */
package org.selrera.notify.quicken.adapter.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.saturn.stark.nativeads.m_2;
import org.saturn.stark.nativeads.q_2;
import org.saturn.stark.nativeads.s_2;
import org.selrera.notify.R;
import org.selrera.notify.quicken.item.Item;
import org.selrera.notify.quicken.item.NativeAdItem;
import org.selrera.notify.quicken.util.DeviceUtils;

public final class RecommendViewHolder extends CleanViewHolder {

    private Context appContext;
    private ImageView bannerView;
    private TextView buttonView;
    private org.saturn.stark.nativeads.e_2 ad;
    private TextView titleView;
    private View rootView;
    private View bottomView;
    private s_2 viewBinder;

    public RecommendViewHolder(View view) {
        super(view);
        appContext = view.getContext().getApplicationContext();
        rootView = view.findViewById(R.id.clean_ad_root_view);
        bottomView = view.findViewById(R.id.clean_recommond_bottom);
        titleView = view.findViewById(R.id.clean_ad_title);
        buttonView = view.findViewById(R.id.clean_ad_button);
        bannerView = view.findViewById(R.id.clean_ad_banner);

        WindowManager wm = (WindowManager) appContext.getSystemService(
                Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // The root keeps a 1.9:1 ratio across the screen width minus twice 10dp. Example: on a
        // 1080px screen with 10dp as 30px, (1080 - 60) / 1.9 = 536.84, which the cast cuts to
        // 536px.
        int height = (int) ((screenWidth - DeviceUtils.dpToPx(appContext, 10) * 2) / 1.9);
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.height = height;

        s_2.a_2 viewBinderBuilder = new s_2.a_2(rootView);
        viewBinderBuilder.e = R.id.clean_ad_button;
        viewBinderBuilder.c = R.id.clean_ad_title;
        viewBinderBuilder.f = R.id.clean_ad_banner;
        viewBinderBuilder.h = R.id.ad_choices;
        viewBinder = viewBinderBuilder.a();
    }

    @Override
    public final void onAttached() {

    }

    @Override
    public final void onDetached() {
        super.onDetached();
    }

    @Override
    public final void onRecycled() {

    }

    @Override
    public final void bind(Item listItem) {
        if (listItem instanceof NativeAdItem) {
            NativeAdItem item = (NativeAdItem) listItem;
            ad = item.nativeAd;
            if (ad == null) {
                rootView.setVisibility(View.GONE);
            } else {
                final q_2 staticAd = ad.c();
                // The click url comes from the extra stored under athene_click_url, and the image
                // url from field b of k when k is set.
                final String clickUrl = (String) staticAd.a("athene_click_url");
                final String imageUrl = staticAd.k != null ? staticAd.k.b : null;
                // Only ATHENE_OFFER ads need both urls; other ad types are shown without them.
                if (ad.a().equals(org.saturn.stark.nativeads.d_2.ATHENE_OFFER) && (TextUtils.isEmpty(clickUrl) || TextUtils.isEmpty(imageUrl))) {
                    rootView.setVisibility(View.GONE);
                } else {
                    String title = staticAd.o;
                    String button = staticAd.n;
                    // The bottom bar needs both texts; if either is empty, the whole bar is hidden
                    // instead of showing only half of it.
                    if(TextUtils.isEmpty(button) || TextUtils.isEmpty(title)) {
                        bottomView.setVisibility(View.GONE);
                    } else {
                        bottomView.setVisibility(View.VISIBLE);
                        titleView.setText(title);
                        buttonView.setText(button);
                    }
                    if (staticAd.k != null) {
                        m_2.a(staticAd.k, bannerView);
                    } else {
                        // Clearing the image keeps a reused holder from showing the banner of an
                        // earlier ad.
                        bannerView.setImageDrawable(null);
                    }
                    // Set explicitly because an earlier bind on this holder may have hidden the
                    // root.
                    rootView.setVisibility(View.VISIBLE);
                    if (ad != null) {
                        ad.a(viewBinder);
                    }
                }
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

}
