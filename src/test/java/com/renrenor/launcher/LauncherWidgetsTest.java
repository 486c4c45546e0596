/*
 * Checks that a check report is logged to two stats channels under the AnalyticsHub tag, and that
 * the custom Switch toggles on taps and on drags and gives accessibility its on-label. The switch
 * tests share laidOutSwitch, which measures and lays out a 400 by 100 pixel switch inside a real
 * activity, and touch, which sends one event and then drains the main looper.
 */
package com.renrenor.launcher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;

import com.renrenor.launcher.common.LauncherConstants;
import com.renrenor.launcher.report.event.StatsReporter;
import com.renrenor.launcher.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The launcher's stats reports and its switch.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherWidgetsTest {
    @Test
    public void checkReportGoesToBothStatsChannels() {
        LauncherConstants.context = RuntimeEnvironment.getApplication();
        StatsReporter.reportCheck("Boost", "Settings", true);

        String logs = ShadowLog.getLogsForTag("AnalyticsHub").toString();
        // Each channel logs its event name followed by the bundle; both names must appear, and the
        // checked value is logged as checked_b=true.
        assertTrue(logs, logs.contains("67243125 Bundle[{"));
        assertTrue(logs, logs.contains("XALEX_CHECK Bundle[{"));
        assertTrue(logs, logs.contains("checked_b=true"));
    }

    /**
     * The switch is measured exactly to 400 by 100 and laid out at the origin, so touch x
     * coordinates fall directly on its track.
     */
    private Switch laidOutSwitch() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Switch toggle = new Switch(activity);
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(toggle, new FrameLayout.LayoutParams(400, 100));
        activity.setContentView(frame);
        frame.measure(400, 100);
        toggle.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY));
        toggle.layout(0, 0, 400, 100);
        return toggle;
    }

    private static void touch(Switch toggle, int action, float x, long time) {
        // Every event uses y 50, the vertical middle of the 100-pixel switch, with down time 0 and
        // no meta state; the event is recycled after dispatch.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, 50, 0);
        toggle.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchTogglesOnATapAndOnADrag() {
        Switch toggle = laidOutSwitch();
        // A tap away from the thumb is a click.
        touch(toggle, MotionEvent.ACTION_DOWN, 10, 0);
        touch(toggle, MotionEvent.ACTION_UP, 10, 50);
        assertTrue(toggle.isChecked());
        touch(toggle, MotionEvent.ACTION_DOWN, 10, 100);
        touch(toggle, MotionEvent.ACTION_UP, 10, 150);
        assertFalse(toggle.isChecked());

        // A slow drag of the thumb snaps to the nearer end: a short one leaves it off, where a tap
        // would have turned it on; one to the far end turns it on.
        float thumb = 400 - 50 * toggle.getResources().getDisplayMetrics().density;
        // Starts the drag four pixels beyond the touch slop so the move counts as a drag: at
        // density 1 the thumb sits at x 350, and with a slop of s the drag begins at 354 + s.
        float dragStart = thumb + ViewConfiguration.get(toggle.getContext()).getScaledTouchSlop() + 4;
        touch(toggle, MotionEvent.ACTION_DOWN, thumb, 1000);
        touch(toggle, MotionEvent.ACTION_MOVE, dragStart, 2000);
        // Moves only five more pixels before lifting, so the thumb stays nearer the off end.
        touch(toggle, MotionEvent.ACTION_MOVE, dragStart + 5, 3000);
        touch(toggle, MotionEvent.ACTION_UP, dragStart + 5, 4000);
        assertFalse(toggle.isChecked());
        touch(toggle, MotionEvent.ACTION_DOWN, thumb, 5000);
        touch(toggle, MotionEvent.ACTION_MOVE, dragStart, 6000);
        // Drags to x 399, one pixel inside the right edge, so the thumb lands at the on end.
        touch(toggle, MotionEvent.ACTION_MOVE, 399, 7000);
        touch(toggle, MotionEvent.ACTION_UP, 399, 8000);
        assertTrue(toggle.isChecked());
    }

    @Test
    public void switchSpeaksALabelSetAfterItWasMeasured() {
        Switch toggle = laidOutSwitch();
        toggle.setChecked(true);
        toggle.setTextOn("Yes");
        // Measures again after the label change; the event must then carry the new text, not the
        // one from the first measure.
        toggle.measure(android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY));

        AccessibilityEvent event = AccessibilityEvent.obtain();
        toggle.onPopulateAccessibilityEvent(event);
        assertTrue(event.getText().toString(), event.getText().contains("Yes"));
    }
}
