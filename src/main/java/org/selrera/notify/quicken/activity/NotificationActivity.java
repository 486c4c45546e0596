/*
 * Runs a one-shot memory-clean screen. onCreate starts a process clean when NotifyThrottle allows
 * it, inflates both view stubs up front and starts the clean animation 300 ms later. The
 * ProcessClearer callback stores the freed amount in freedMemory, and CleanIconAnimationLayout
 * reports back through onAnimationStart and onComplete. onComplete reads that field to choose
 * between the finish text and the nothing-to-clean text. The screen closes on the close button, on
 * a background tap once the animation has completed, or whenever it is paused.
 */
package org.selrera.notify.quicken.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.sword.taskmanager.processclear.ProcessClearer;
import com.sword.taskmanager.processclear.ProcessRunningInfo;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.saturn.stark.nativeads.NativeAd;
import org.selrera.notify.R;
import org.selrera.notify.quicken.notify.NotifyThrottle;
import org.selrera.notify.quicken.util.TextSpanUtils;
import org.selrera.notify.quicken.widget.CleanIconAnimationLayout;

/**
 * Registered as cleanLayout's animation callback, so the animation's start and end are reported
 * straight to this activity.
 */
public class NotificationActivity extends Activity implements CleanIconAnimationLayout.AnimationCallback {
    /**
     * Static, so each new instance rebuilds and replaces the shared formatter in its constructor;
     * onComplete skips rounding while it is null.
     */
    private static NumberFormat numberFormat = null;
    private NativeAd nativeAd;
    private ImageView iconImage;
    private ImageView bannerImage;
    private TextView titleText;

    /**
     * Copy of the launching intent's source bounds, or an empty Rect when there are none, so it is
     * never null.
     */
    private Rect sourceBounds = new Rect();
    private CleanIconAnimationLayout cleanLayout = null;
    boolean immersive = false;

    /**
     * Filled by the ProcessClearer callback; it stays 0 if no clean runs or if onCleared has not
     * arrived by the time onComplete reads it.
     */
    private long freedMemory = 0;
    /**
     * -1 until onCreate sets it to 1, which is the only state onComplete handles.
     */
    private int cleanState = -1;

    private Context appContext = null;
    private ViewGroup windmillContainer = null;
    private ViewGroup resultContainer = null;
    /**
     * Screen-space bounds of cleanLayout, captured when the animation completes.
     */
    private Rect animationBounds = new Rect();
    private TextView installText;
    private TextView toastTitleText;
    private TextView summaryText;
    private ViewStub cleanResultStub;
    private ViewStub cleanStub;
    private View boostingCountView = null;
    private ProcessClearer processCleaner;
    private MediaView bannerMedia;
    private View adLayout;
    private View rootView;
    /**
     * Makes onComplete write and show the result only once, even if completion is reported again.
     */
    private boolean resultShown;

    public NotificationActivity() {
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
        setContentView(R.layout.layout_notify_quicken_notification_clean_view);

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

        // The header shows the app's own label, read from PackageManager rather than from a fixed
        // string.
        PackageManager pm = getPackageManager();
        ApplicationInfo info = getApplicationInfo();
        CharSequence title = pm.getApplicationLabel(info);
        ((TextView) findViewById(R.id.notification_app_name)).setText(title);

        Intent intent = getIntent();
        Rect bounds = intent == null ? null : intent.getSourceBounds();
        bounds = bounds == null ? new Rect() : bounds;
        sourceBounds.set(bounds);

        // On KitKat and later the status and navigation bars are made translucent so the card
        // draws behind them.
        immersive = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        appContext = this.getApplicationContext();
        if (immersive) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }

        // The clean runs only when NotifyThrottle allows it; otherwise freedMemory stays 0 and the
        // result shows the nothing-to-clean text.
        if (NotifyThrottle.shouldShowNotify(getApplicationContext())) {
            processCleaner = new ProcessClearer(this, new ProcessClearer.ProcessClearCallback() {

                @Override
                public void onCleared(long freeMemory, int finishedCount, List<ProcessRunningInfo> finishedList) {
                    // The amount is stored before the liveness check, so it is kept even while the
                    // screen is closing; releasing the cleaner and recording the click happen only
                    // while the activity is alive.
                    freedMemory = freeMemory;
                    if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
                        return;
                    }

                    processCleaner.release();
                    NotifyThrottle.recordClick(NotificationActivity.this);
                }
            });
            processCleaner.start();
        }

        windmillContainer = findViewById(R.id.clean_view_windmill_container);
        resultContainer = findViewById(R.id.clean_view_result);
        bannerImage = findViewById(R.id.imageView_banner);
        bannerMedia = findViewById(R.id.mediaView_banner);
        installText = findViewById(R.id.button_install);
        iconImage = findViewById(R.id.imageView_icon);
        titleText = findViewById(R.id.textview_title);

        cleanResultStub = findViewById(R.id.viewstub_clean_result);
        cleanStub = findViewById(R.id.viewstub_clean);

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
        // Posted on the container's queue, so the animation starts on the UI thread 300 ms later
        // rather than during onCreate.
        windmillContainer.postDelayed(new Runnable() {

            @Override
            public void run() {
                cleanLayout.startAnimation();
            }
        }, 300);

        // After inflation, ViewStub.setVisibility applies to the inflated view, so this hides the
        // result layout until onComplete makes it visible.
        cleanResultStub.setVisibility(View.GONE);


        View layout = findViewById(R.id.content_layout);

        // The card is the screen width minus 50 dp: at density 2.0 on a 1080 px screen the margin
        // is 100 px and the width is 980 px.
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
        // Any pause, such as the user leaving or another screen coming forward, ends this screen,
        // so it never resumes.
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
        // Detaches, clears and destroys the ad bound to resultContainer, if there is one.
        if (nativeAd != null) {
            nativeAd.setEventListener(null);
            nativeAd.clear(resultContainer);
            nativeAd.destroy();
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
        // Bounds come from screen coordinates: a view at (40, 200) sized 300 by 300 gives (40,
        // 200, 340, 500).
        cleanLayout.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int right = x + cleanLayout.getWidth();
        int bottom = y + cleanLayout.getHeight();
        animationBounds.set(x, y, right, bottom);

        boostingCountView.setVisibility(View.GONE);
        // A local copy, so the whole result is built from one reading of the field.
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
                    // Only a positive amount gets the finish text; 0 or a negative value falls
                    // through to the nothing-to-clean branch.
                    if (freedMemory > 0) {

                        freedMb = freedMemory / 1000f;
                        if (numberFormat != null) {
                            try {
                                freedMb = Float.parseFloat(numberFormat.format(freedMb));
                            } catch (Exception e) {
                                freedMb = 0;
                            }
                        }

                        // When parsing fails, the unrounded quotient is used.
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
        // The background tap-to-close listener is attached only here, after completion, whether or
        // not the result was shown.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
