/*
 * Runs the same one-shot memory-clean flow as NotificationActivity, adding an ad banner and an
 * install button that hands off to NotifyBoostAdActivity. onCreate starts a process clean when
 * NotifyThrottle allows it and starts the clean animation 300 ms later. It also binds the ad
 * DefaultNativeLoader already holds, or asks the loader for one. The clean callback stores the
 * freed amount in freedMemory, and onComplete turns it into the finish text or the
 * nothing-to-clean text once the animation ends. The screen closes on the close button, on the
 * install button, on a background tap after completion, or on any pause.
 */
package org.selrera.notify.quicken.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.sword.taskmanager.processclear.ProcessClearer;
import com.sword.taskmanager.processclear.ProcessRunningInfo;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.saturn.stark.nativeads.ImageLoader;
import org.saturn.stark.nativeads.NativeAd;
import org.saturn.stark.nativeads.NativeAdInfo;
import org.saturn.stark.nativeads.NativeImage;
import org.selrera.notify.R;
import org.selrera.notify.quicken.loader.DefaultNativeLoader;
import org.selrera.notify.quicken.loader.NativeAdListener;
import org.selrera.notify.quicken.notify.NotifyThrottle;
import org.selrera.notify.quicken.util.TextSpanUtils;
import org.selrera.notify.quicken.widget.CleanIconAnimationLayout;

/**
 * Registered as cleanLayout's animation callback, so the animation's start and end are reported
 * here.
 */
public class NotifyBoostCardActivity extends Activity implements CleanIconAnimationLayout.AnimationCallback {
    /**
     * Static, so each new instance rebuilds and replaces the shared formatter; onComplete skips
     * rounding while it is null.
     */
    private static NumberFormat numberFormat = null;
    private ImageView bannerImage;
    private TextView summaryText;
    private Button installButton;

    private Rect sourceBounds = new Rect();
    private CleanIconAnimationLayout cleanLayout = null;
    boolean immersive = false;

    /**
     * Set by the ProcessClearer callback; it stays 0 if no clean runs or if onCleared has not
     * arrived when onComplete reads it.
     */
    private long freedMemory = 0;
    /**
     * -1 until onCreate sets it to 1, which is the only state onComplete handles.
     */
    private int cleanState = -1;

    private Context appContext = null;
    private ViewGroup windmillContainer = null;
    private ViewGroup resultContainer = null;
    private Rect animationBounds = new Rect();
    private TextView toastTitleText;
    private ViewStub cleanResultStub;
    private ViewStub cleanStub;
    private View boostingCountView = null;
    private ProcessClearer processCleaner;
    private View rootView;
    /**
     * Makes onComplete write and show the result only once.
     */
    private boolean resultShown;
    /**
     * Made visible by whichever ad path delivers an ad; when the ad arrives late, the layout
     * slides down into place.
     */
    View adLayout;

    public NotifyBoostCardActivity() {
        try {
            // A plain dot and no grouping, so the text parses back in any locale.
            numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
            numberFormat.setGroupingUsed(false);
            numberFormat.setMaximumFractionDigits(2);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_notify_quicken_notification_boost_view);

        rootView = findViewById(R.id.root_view);
        adLayout = findViewById(R.id.ad_layout);
        adLayout.setTranslationY(-adLayout.getHeight());

        ImageView closeButton = findViewById(R.id.button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        Rect bounds = intent == null ? null : intent.getSourceBounds();
        bounds = bounds == null ? new Rect() : bounds;
        // Falls back to an empty Rect, so sourceBounds is never null.
        sourceBounds.set(bounds);

        immersive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        appContext = this.getApplicationContext();
        if (immersive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }

        // With the throttle closed no clean runs and freedMemory stays 0, so the result shows the
        // nothing-to-clean text.
        if (NotifyThrottle.shouldShowNotify(getApplicationContext())) {
            processCleaner = new ProcessClearer(this, new ProcessClearer.ProcessClearCallback() {

                @Override
                public void onCleared(long freeMemory, int finishedCount, List<ProcessRunningInfo> finishedList) {
                    // The amount is stored before the liveness check; the cleaner is released and
                    // the click recorded only while the activity is alive.
                    freedMemory = freeMemory;
                    if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
                        return;
                    }

                    processCleaner.release();
                    NotifyThrottle.recordClick(NotifyBoostCardActivity.this);
                }
            });
            processCleaner.start();
        }

        windmillContainer = findViewById(R.id.clean_view_windmill_container);
        resultContainer = findViewById(R.id.clean_view_result);
        bannerImage = findViewById(R.id.imageView_banner);
        installButton = findViewById(R.id.button_install);

        cleanResultStub = findViewById(R.id.viewstub_clean_result);
        cleanStub = findViewById(R.id.viewstub_clean);

        // Opens the full ad screen, which reads the same cached ad from DefaultNativeLoader, then
        // closes this card; the pause caused by that launch would finish it as well.
        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotifyBoostAdActivity.launch(NotifyBoostCardActivity.this);
                finish();
            }
        });


        //直接进入清理状态

        cleanState = 1;
        // Both stubs are inflated at once so the result TextViews exist before any callback; the
        // result view is hidden right after and shown again in onComplete.
        View comleteView = cleanResultStub.inflate();
        toastTitleText = comleteView.findViewById(R.id.clean_icon_toast_top_title);
        summaryText = comleteView.findViewById(R.id.clean_icon_toast_top_summary);

        View waittingView = cleanStub.inflate();
        cleanLayout = waittingView.findViewById(R.id.clean_view);
        boostingCountView = waittingView.findViewById(R.id.boosting_count);
        cleanLayout.setCallBack(this);
        windmillContainer.postDelayed(new Runnable() {

            @Override
            public void run() {
                cleanLayout.startAnimation();
            }
        }, 300);

        // After inflation, ViewStub.setVisibility applies to the inflated view, which hides the
        // result until onComplete.
        cleanResultStub.setVisibility(View.GONE);

        // A cached ad is shown at once without animation; otherwise an ad is requested and shown
        // when the listener fires.
        final NativeAd nativeAd = DefaultNativeLoader.getInstance(getApplicationContext()).getNativeAd();
        if (nativeAd != null) {
            adLayout.setVisibility(View.VISIBLE);
            bindAd(nativeAd);
        } else {
            DefaultNativeLoader.getInstance(getApplicationContext()).loadAd(new NativeAdListener() {
                @Override
                public void onAdLoaded(final NativeAd nativeAd) {
                    // The load may finish after the screen has closed, or without an ad; both
                    // cases return without touching any views.
                    if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
                        return;
                    }

                    if (nativeAd == null) {
                        return;
                    }
                    adLayout.setVisibility(View.VISIBLE);
                    if (adLayout != null) {
                        // Slides the ad layout down from one full height above its place: with a
                        // 240 px layout, translationY goes from -240 to 0.
                        int adHeight = adLayout.getHeight();
                        ObjectAnimator animator = ObjectAnimator.ofFloat(adLayout, "translationY", -adHeight, 0);
                        animator.start();
                    }
                    bindAd(nativeAd);
                }
            });
        }

        View layout = findViewById(R.id.content_layout);

        // The card is the screen width minus 50 dp: at density 2.0 on a 1080 px screen, 1080 - 100
        // gives 980 px.
        int margin = (int) (50 * getResources().getDisplayMetrics().density);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
        params.width = getResources().getDisplayMetrics().widthPixels - margin;
        layout.setLayoutParams(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        // Any pause ends this screen, including the one caused by launching the ad screen.
        super.onPause();
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds only the main image: a ready drawable is used directly, otherwise the image is fetched
     * from its URL, and with neither the banner stays as laid out.
     */
    final void bindAd(final NativeAd nativeAd) {
        NativeAdInfo staticAdInfo = nativeAd.getAdInfo();
        NativeImage bannerInfo = staticAdInfo.mainImage;
        // banner
        if (bannerInfo != null) {
            if (bannerInfo.getDrawable() != null) {
                bannerImage.setImageDrawable(bannerInfo.getDrawable());
            } else {
                if (!TextUtils.isEmpty(bannerInfo.url)) {
                    ImageLoader.loadImage(bannerInfo.url, bannerImage);
                }
            }
        }
    }

    @Override
    public void onAnimationStart() {
        // The boosting counter is visible only while the animation runs; onComplete hides it
        // again.
        boostingCountView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onComplete() {

        int[] location = new int[2];
        cleanLayout.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int right = x + cleanLayout.getWidth();
        int bottom = y + cleanLayout.getHeight();
        // Screen-space bounds: a view at (40, 200) sized 300 by 300 gives (40, 200, 340, 500).
        animationBounds.set(x, y, right, bottom);

        boostingCountView.setVisibility(View.GONE);
        // A local copy, so the result is built from one reading of the field.
        long freedMemory = this.freedMemory;
        if (!isFinishing() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
            switch (cleanState) {
                case 1:

                    if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
                        break;
                    }
                    if (resultShown) {
                        break;
                    }
                    resultShown = true;

                    float freedMb = 0;
                    // Only a positive amount gets the finish text; 0 or less shows the
                    // nothing-to-clean text.
                    if (freedMemory > 0) {

                        // The amount is divided by 1000 and rounded to two decimals: 123456 gives
                        // 123.456, which formats as "123.46", parses back to 123.46 and is shown
                        // as "123.46MB".
                        freedMb = freedMemory / 1000f;
                        if (numberFormat != null) {
                            try {
                                freedMb = Float.parseFloat(numberFormat.format(freedMb));
                            } catch (Exception e) {
                                freedMb = 0;
                            }
                        }

                        // This also covers amounts that round to zero: 4 gives 0.004, which
                        // formats as "0" and parses to 0, so the unrounded 0.004 is shown as
                        // "0.004MB"; a parse failure lands here the same way.
                        if (freedMb <= 0) {
                            freedMb = freedMemory / 1000f;
                        }


                        toastTitleText.setText(TextSpanUtils.buildHighlightText(appContext,
                                R.string.clean_icon_toast_layout_clean_finish_title,
                                R.color.ad_btn_normal, freedMb + "MB"));
                        summaryText.setText(R.string.clean_icon_toast_layout_clean_finish_summary);
                    } else {
                        // 没有要清理的垃圾
                        toastTitleText
                                .setText(R.string.clean_icon_toast_layout_clean_no_ram2clean_title);
                        summaryText
                                .setText(R.string.clean_icon_toast_layout_clean_no_ram2clean_summary);

                    }
                    cleanResultStub.setVisibility(View.VISIBLE);

                    break;
            }
        }
        // The background tap-to-close listener is attached only after completion, whether or not
        // the result was shown.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
