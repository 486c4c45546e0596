/*
 * Opens each screen a notification leads to under Robolectric and checks where it hands on: a
 * tapped notification, the memory boost screen, the result list with its feature cards, recycled
 * list rows, the clean card, the boost card, the ad screen and the web page. run() jumps the main
 * clock in one step, while frames() steps it 16 ms at a time for tests that pause the
 * Choreographer and need animations to advance frame by frame. A test that sets
 * SceneDispatcher.sceneHandler relies on the @After method to clear it again.
 */
package org.selrera.notify.quicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.saturn.stark.nativeads.d_2;
import org.saturn.stark.nativeads.e_2;
import org.saturn.stark.nativeads.q_2;
import org.saturn.stark.nativeads.s_2;
import org.selrera.notify.R;
import org.selrera.notify.quicken.activity.NotificationActivity;
import org.selrera.notify.quicken.activity.NotifyBoostAdActivity;
import org.selrera.notify.quicken.activity.NotifyBoostCardActivity;
import org.selrera.notify.quicken.activity.NotifyCleanFlowActivity;
import org.selrera.notify.quicken.activity.NotifyCleanMiddleActivity;
import org.selrera.notify.quicken.activity.SafeWebViewActivity;
import org.selrera.notify.quicken.adapter.holder.NativeAdViewHolder;
import org.selrera.notify.quicken.adapter.holder.ResultCardViewHolder;
import org.selrera.notify.quicken.item.AdItem;
import org.selrera.notify.quicken.item.AnimationItem;
import org.selrera.notify.quicken.model.NotifyMessage;
import org.selrera.notify.quicken.notify.NotificationHelper;
import org.selrera.notify.quicken.notify.PrefsHelper;
import org.selrera.notify.quicken.util.DeviceUtils;
import org.selrera.notify.scene.SceneDispatcher;
import org.selrera.notify.scene.SceneHandler;

/**
 * The screens a notification leads to.
 */
@RunWith(RobolectricTestRunner.class)
public class NotifyScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's scene hook with the call reminder off and the lock screen not set up. */
    private static final class Features implements SceneHandler {
        /**
         * Set by show() and release(), so the test can tell which one the card called.
         */
        boolean shown;
        boolean released;

        @Override public boolean isReady() { return false; }
        @Override public boolean isShowing() { return false; }
        @Override public void show() { shown = true; }
        @Override public void release() { released = true; }
        /**
         * The screen the result list opens on back, as the result list test checks at its end.
         */
        @Override public Class getActivityClass() { return NotifyBoostAdActivity.class; }
    }

    @Before
    public void start() {
        FreshProcess.start();
    }

    @After
    public void dropSceneHandler() {
        // The handler is static, so a Features left here would answer the next test's scene calls.
        SceneDispatcher.sceneHandler = null;
    }

    private void run(int seconds) {
        // One jump of the clock; run(0) only runs what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void frames(int seconds) {
        // Steps the clock 16 ms per frame; frames(6) takes 375 steps, 6000 ms.
        for (int ms = 0; ms < seconds * 1000; ms += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private Intent tapNotification(int type, int id) throws Exception {
        NotifyMessage message = new NotifyMessage();
        message.type = type;
        message.title = "title";
        NotificationHelper.showNotification(app, message);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the content intent plays the tap; the notification must then be gone, and the
        // returned intent is the screen the tap started.
        shadowOf(manager).getNotification(id).contentIntent.send();
        run(0);
        assertEquals(0, manager.getActiveNotifications().length);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationTapOpensTheBoostCardOrTheMiddleScreen() throws Exception {
        // Type 6 posts under id 111006 and opens the boost card; type 5 posts under 111005 and
        // opens the middle screen, passing its type on.
        Intent card = tapNotification(6, 111006);
        assertEquals(NotifyBoostCardActivity.class.getName(), card.getComponent().getClassName());

        Intent middle = tapNotification(5, 111005);
        assertEquals(NotifyCleanMiddleActivity.class.getName(), middle.getComponent().getClassName());
        assertEquals(5, middle.getIntExtra("notifyType", 0));
    }

    @Test
    public void memoryBoostScreenHandsOnToTheResultList() {
        Activity middle = Robolectric.buildActivity(NotifyCleanMiddleActivity.class,
                new Intent(app, NotifyCleanMiddleActivity.class).putExtra("notifyType", 5)).setup().get();
        // Ten seconds let the boost screen finish its animations and hand on.
        run(10);

        Intent flow = shadowOf(app).getNextStartedActivity();
        assertEquals(NotifyCleanFlowActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals(5, flow.getIntExtra("notifyType", 0));
        // The freed memory travels to the result list in this extra.
        assertTrue(flow.hasExtra("total_free_memory"));
        assertTrue(middle.isFinishing());
        // Opening the screen stores a click time.
        assertTrue(PrefsHelper.loadLong(app, "sp_key_last_click_time") > 0);
    }

    @Test
    public void memoryBoostScreenLeftDuringItsLastAnimationOpensNothing() {
        // Frames come as the clock runs, so the animations take their time.
        ShadowChoreographer.setPaused(true);
        Activity middle = Robolectric.buildActivity(NotifyCleanMiddleActivity.class).setup().get();
        // Six seconds of frames bring the screen into its last animation; finishing then and
        // running two more seconds must start nothing.
        frames(6);
        middle.finish();
        frames(2);

        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * The 2000 dp tall screen lets every result row lay out, so getChildCount() counts them all.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void resultListShowsTheFreedMemoryAndTheFeatureCards() {
        Features features = new Features();
        SceneDispatcher.sceneHandler = features;
        Activity flow = Robolectric.buildActivity(NotifyCleanFlowActivity.class,
                new Intent(app, NotifyCleanFlowActivity.class).putExtra("total_free_memory", 1234567L)).setup().get();
        run(1);
        RecyclerView list = flow.findViewById(R.id.clean_flow_recyclerView);

        // Amounts of a thousand MB and more are rounded too, here and on the memory boost screen.
        assertEquals("Freed 1234.57MB", ((TextView) list.getChildAt(0).findViewById(R.id.clean_icon_toast_top_title)).getText().toString());
        // 1,234,567 divided by 1000 is 1234.567, rounded to 1234.57, which the title shows as MB.
        assertEquals(1234.57f, DeviceUtils.toKiloUnit(1234567), 0f);
        // Four rows, the freed-memory row first; the call card is looked for among rows 1 and 2.
        assertEquals(4, list.getChildCount());
        // Each row leaves 10 dp for the divider below it.
        assertEquals(Math.round(10 * app.getResources().getDisplayMetrics().density),
                list.getLayoutManager().getBottomDecorationHeight(list.getChildAt(0)));

        View callCard = null;
        for (int i = 1; i < 3; i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.clean_func_title);
            if (title.getText().toString().equals(app.getString(R.string.clean_func_card_call_title))) {
                callCard = list.getChildAt(i);
            }
        }
        callCard.findViewById(R.id.clean_func_button).performClick();
        run(1);
        // The call card's button shows the feature through the handler without releasing it, and
        // the card leaves the list.
        assertTrue(features.shown);
        assertFalse(features.released);
        assertEquals(3, list.getChildCount());

        // Back opens the handler's activity class and finishes the result list.
        flow.findViewById(R.id.clean_back).performClick();
        assertEquals(NotifyBoostAdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(flow.isFinishing());
    }

    @Test
    public void recycledResultRowsShowWhatTheirNewItemNeeds() {
        // A bare activity only supplies a context for inflating the rows.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        View adRow = inflater.inflate(R.layout.layout_notify_quicken_clean_notify_result_ad, new FrameLayout(activity), false);
        NativeAdViewHolder adHolder = new NativeAdViewHolder(adRow);
        // Binding an empty item first plays a row recycled from the no-ad state.
        adHolder.bind(new AdItem());
        AdItem withAd = new AdItem();
        // A stub whose methods return a new q_2 or d_2.UNKNOWN and bind nothing.
        withAd.nativeAd = new e_2() {
            @Override public q_2 c() { return new q_2(); }
            @Override public d_2 a() { return d_2.UNKNOWN; }
            @Override public void a(s_2 binder) { }
            @Override public void a(s_2 binder, List<View> clickViews) { }
        };
        adHolder.bind(withAd);
        // After the rebind with an ad, the row shows again.
        assertEquals(View.VISIBLE, adRow.getVisibility());

        ViewGroup cardRow = (ViewGroup) inflater.inflate(R.layout.layout_notify_quicken_clean_notify_result_card, new FrameLayout(activity), false);
        ResultCardViewHolder cardHolder = new ResultCardViewHolder(cardRow);
        AnimationItem result = new AnimationItem();
        result.finished = true;
        // Binding a finished result and then a fresh item checks that the rebind brings the
        // animation back.
        cardHolder.bind(result);
        cardHolder.bind(new AnimationItem());
        // The first child is the cleaning animation's inflated stub.
        assertEquals(View.VISIBLE, cardRow.getChildAt(0).getVisibility());
    }

    @Test
    public void cleanCardShowsTheResultOnceTheAnimationEnds() {
        Activity card = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // Five seconds let the cleaning animation end.
        run(5);

        TextView title = card.findViewById(R.id.clean_icon_toast_top_title);
        assertTrue(title.isShown());
        assertEquals(app.getString(R.string.clean_icon_toast_layout_clean_no_ram2clean_title), title.getText().toString());
        // Tapping anywhere on the root closes the card.
        card.findViewById(R.id.root_view).performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void boostCardHandsOnToTheAdScreen() {
        Activity card = Robolectric.buildActivity(NotifyBoostCardActivity.class).setup().get();
        // The install button hands on to the ad screen and closes the card.
        card.findViewById(R.id.button_install).performClick();

        assertEquals(NotifyBoostAdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(card.isFinishing());
    }

    @Test
    public void adScreenClosesWhenNoAdIsLoaded() {
        // No ad is loaded in the test, so the screen finishes during setup.
        Activity ad = Robolectric.buildActivity(NotifyBoostAdActivity.class).setup().get();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void webPageLoadsItsAddress() {
        // The address reaches the page in the URL_CONTENT extra.
        Activity page = Robolectric.buildActivity(SafeWebViewActivity.class,
                new Intent(app, SafeWebViewActivity.class).putExtra("URL_CONTENT", "http://localhost/game")).setup().get();
        // The WebView is the first child of the browser container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.notify_clean_browser_view)).getChildAt(0);
        assertEquals("http://localhost/game", shadowOf(web).getLastLoadedUrl());
    }
}
