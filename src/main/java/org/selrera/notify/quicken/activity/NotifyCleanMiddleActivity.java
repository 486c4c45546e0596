/*
 * Plays the transition from the booster animation to the result page while a process clean runs in
 * the background. onCreate preloads the interstitial and native ads that the result page later
 * reads from cache, using the time-based loaders when notifyType is 5. It then starts the timed
 * animations and the ProcessClearer. The clear callback stores freedMemory, and the fade-in at 3
 * seconds writes the result text from it. The dwell animator at 5 seconds leads into a slide-up,
 * whose end opens NotifyCleanFlowActivity with the same value and closes this screen. The whole
 * sequence lasts about 6.9 seconds: a 5 s delay, 0.4 s dwell, 0.5 s delay and 1 s slide.
 */
package org.selrera.notify.quicken.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.selrera.notify.R;
import org.selrera.notify.quicken.loader.CleanInterstitialLoader;
import org.selrera.notify.quicken.loader.CleanNativeLoader;
import org.selrera.notify.quicken.loader.RecommendNativeLoader;
import org.selrera.notify.quicken.loader.TimeInterstitialLoader;
import org.selrera.notify.quicken.loader.TimeNativeLoader;
import org.selrera.notify.quicken.notify.NotifyThrottle;
import org.selrera.notify.quicken.notify.PrefsHelper;
import org.selrera.notify.quicken.util.DeviceUtils;
import org.selrera.notify.quicken.util.TextSpanUtils;
import org.selrera.notify.quicken.widget.boost.CleanNotifyBoosterView;

import com.sword.taskmanager.memory.MemoryUtils;
import com.sword.taskmanager.processclear.ProcessClearer;
import com.sword.taskmanager.processclear.ProcessRunningInfo;

public class NotifyCleanMiddleActivity extends Activity {

    private View rootView;
    private TextView resultText;
    private CleanNotifyBoosterView boosterView;

    private ObjectAnimator dwellAnimator;
    private ObjectAnimator fadeInAnimator;

    private int notifyType;
    Context context;
    /**
     * Set by the clear callback, then read by the text listener and the navigation step. It stays
     * 0 if clearing has not reported by the time they run.
     */
    long freedMemory = 0;
    ProcessClearer processClearer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_quicken_clean_middle);

        rootView = findViewById(R.id.clean_boost_result_root_view);
        boosterView = findViewById(R.id.booster_view);

        resultText = findViewById(R.id.result_des);

        context = getApplicationContext();

        Intent intent = getIntent();
        if (intent != null) {
            notifyType = intent.getIntExtra("notifyType", 0);
        }

        // Preloads ads only. The result page shows whatever these loaders have cached by the time
        // it opens.
        if (notifyType == 5) {
            TimeInterstitialLoader.getInstance(context).startLoad();
            TimeNativeLoader.getInstance(context).reload();
        } else {
            CleanInterstitialLoader.getInstance(context).startLoad();
            CleanNativeLoader.getInstance(context).reload();
        }
        RecommendNativeLoader.getInstance(context).reload();


        boosterView.finishing = true;
        // Fades over 5 seconds, finishing just as the dwell animator begins.
        boosterView.animate().alpha(0).setDuration(5 * 1000).start(); // 淡出加速动画


        // Only an end value is given, so the fade runs from the view's current alpha. It starts
        // after 3 seconds, and its listener sets the result text at that moment.
        fadeInAnimator = ObjectAnimator.ofFloat(rootView, View.ALPHA, 1.0f);
        fadeInAnimator.setDuration(2 * 1000);
        fadeInAnimator.setStartDelay(3 * 1000);
        fadeInAnimator.addListener(textUpdateListener);
        fadeInAnimator.start();

        // Alpha goes from 1 to 1, so nothing visibly changes. The 400 ms run acts as a timer whose
        // end starts the slide-up.
        dwellAnimator = ObjectAnimator.ofFloat(rootView, View.ALPHA, 1.0f, 1.0f);
        dwellAnimator.setDuration(400);
        dwellAnimator.addListener(translateListener);
        dwellAnimator.setStartDelay(5 * 1000);
        dwellAnimator.start();

        processClearer = new ProcessClearer(this, new ProcessClearer.ProcessClearCallback() {
            @Override
            public void onCleared(long freedBytes, int killedCount, List<ProcessRunningInfo> sysProcessInfoList) {
                // Used memory after the clean is total minus available minus freed, in the units
                // MemoryUtils and the callback report. For example, 4000 - 1500 - 300 = 2200.
                long processUsedMemory = MemoryUtils.getTotalMemory() - MemoryUtils.getAvailableMemory() - freedBytes;
                PrefsHelper.saveLong(context, "sp_key_mobine_no_free_data_size", processUsedMemory);
                // Stored before the lifecycle checks, so the value and the preference are kept
                // even if the screen is closing.
                freedMemory = freedBytes;
                if (isFinishing()) return;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) return;
                // The clearer is released and the click recorded only while this screen is still
                // alive.
                processClearer.release();
                NotifyThrottle.recordClick(NotifyCleanMiddleActivity.this);
            }
        });
        processClearer.start();
    }


    private Animator.AnimatorListener textUpdateListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (isFinishing()) return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) return;
            if (resultText == null) return;
            // The freed amount is converted with DeviceUtils.toKiloUnit and shown with an "MB"
            // suffix. A result of zero or less, or nothing freed yet, shows the no-RAM text
            // instead.
            if (freedMemory > 0) {
                float freedMb = DeviceUtils.toKiloUnit(freedMemory);
                if (freedMb > 0) {
                    resultText.setText(TextSpanUtils.buildHighlightText(context, R.string.clean_icon_toast_layout_clean_finish_title,
                            R.color.clean_alert_yellow, freedMb + "MB"));
                } else {
                    resultText.setText(context.getResources().getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_title));
                }
            } else {
                resultText.setText(context.getResources().getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_title));
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {

        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private Animator.AnimatorListener navigateListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A screen the user already left opens no result page.
            if (isFinishing()) return;
            Intent intent = new Intent(NotifyCleanMiddleActivity.this, NotifyCleanFlowActivity.class);
            intent.putExtra("notifyType", notifyType);
            intent.putExtra("total_free_memory", freedMemory);
            startActivity(intent);
            overridePendingTransition(R.anim.grow_from_bottom_short, R.anim.window_fade_out);
            finish();
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    private Animator.AnimatorListener translateListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {

            if (isFinishing()) return;

            // Versions above JELLY_BEAN are API 17 and later, where isDestroyed is available.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && isDestroyed()) return;

            // Slides the root view up by 500 dp over one second after a half-second delay. Its end
            // triggers navigateListener.
            ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(rootView, View.TRANSLATION_Y,
                    DeviceUtils.dpToPx(getApplicationContext(), -500));
            translateAnimator.setDuration(1 * 1000).setStartDelay(500);
            translateAnimator.addListener(navigateListener);
            translateAnimator.start();


        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Listeners are removed before end(), so ending an animator early neither sets the text
        // nor starts the slide-up and navigation.
        if (fadeInAnimator != null) {
            fadeInAnimator.removeAllListeners();
            fadeInAnimator.end();
        }
        if (dwellAnimator != null) {
            dwellAnimator.removeAllListeners();
            dwellAnimator.end();
        }


    }
}
