/*
 * Checks the ad-block settings list, both inside AdBlockSettingActivity and on an adapter built by
 * hand in a plain Activity. Positions are fixed: 0 is the count header, 1 is the row of switches,
 * and site rows start at 2. State is seeded first through the provider, the preferences and the DB
 * handler. The main looper is then idled so that binding, the work that follows a click and the
 * count-up all run before anything is read.
 */
package org.solrirel.litebrowser.adblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.solrirel.R;
import org.solrirel.litebrowser.settings.BrowserSettings;
import org.solrirel.litebrowser.settings.PrefsUtil;

/**
 * The ad-block settings screen and its list: the counter header and the switch rows.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBlockSettingAdapterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        FreshAdBlock.start();
    }

    /**
     * Writes a row straight through the provider, skipping the DB handler. The hash column takes
     * the host's hashCode widened to long, and every row gets rule a.
     */
    private void storeCount(String host, int count) {
        ContentValues values = new ContentValues();
        values.put("page_url_host", host);
        values.put("page_url_host_hash", (long) host.hashCode());
        values.put("rule_item", "a");
        values.put("block_ad_count", count);
        app.getContentResolver().insert(MarkedAdDbUtil.getContentUri(), values);
    }

    @Test
    public void screenShowsTheStoredCountAndTheBlockRowTurnsBlockingOn() {
        // These 234 blocks are stored before the settings object exists, while the 1000 sent below
        // arrives after it. The header shows both: 200 + 34 + 1000 = 1234.
        storeCount("news.example.com", 200);
        storeCount("shop.example.com", 34);
        // Makes the prompt switch start checked, as asserted below, while blocking itself starts
        // off.
        PrefsUtil.putBoolean(app, "sp_is_ad_block_prompt_enable", true);
        // The settings are made before more ads are blocked.
        BrowserSettings.getInstance(app);
        AdBlockHostRecord blocked = new AdBlockHostRecord();
        blocked.host = "news.example.com";
        blocked.blockCount = 1000;
        AdBlockDbManager.DbHandler handler = AdBlockDbManager.getInstance(app).handler;
        handler.obtainMessage(AdBlockDbManager.MSG_DB_UPDATE_HOST_BLOCK, blocked).sendToTarget();
        // Idling the handler's looper finishes the count update before the screen is built.
        shadowOf(handler.getLooper()).idle();

        RecyclerView list = Robolectric.buildActivity(AdBlockSettingActivity.class).setup().get()
                .findViewById(R.id.adblock_setting_list);
        // Runs what activity setup left queued on the main looper, so the rows read below are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();

        View header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1234", ((TextView) header.findViewById(R.id.block_count)).getText().toString());
        // While blocking is off, the header background is a plain ColorDrawable in the close
        // colour. After the switch turns on it is a GradientDrawable, so the two checks cast
        // differently.
        assertEquals(app.getResources().getColor(R.color.ad_block_setting_top_bg_close), ((ColorDrawable) header.getBackground()).getColor());

        View center = list.findViewHolderForAdapterPosition(1).itemView;
        Switch blockSwitch = center.findViewById(R.id.switch_ad_block_setting_block);
        assertFalse(blockSwitch.isChecked());
        assertTrue(((Switch) center.findViewById(R.id.switch_ad_block_setting_prompt)).isChecked());
        assertEquals(View.GONE, center.findViewById(R.id.list_title).getVisibility());

        // The click goes to the frame around the switch, not to the switch itself, and still
        // toggles it.
        center.findViewById(R.id.fl_ad_block_setting_block).performClick();
        assertTrue(blockSwitch.isChecked());
        assertTrue(BrowserSettings.getInstance(app).adBlockEnabled);
        assertTrue(PrefsUtil.getBoolean(app, "sp_is_ad_block_enable", false));
        // The click writes both the setting and the preference, yet AdBlockStateManager's
        // lastAdBlockEnabled is still false afterwards.
        assertFalse(AdBlockStateManager.getInstance(app).lastAdBlockEnabled);
        // The screen is told and shows the header in the colour of blocking on.
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again instead of reusing the old header, since the rebind may give position 0
        // a different holder.
        header = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(app.getResources().getColor(R.color.ad_block_setting_top_bg_open),
                ((GradientDrawable) header.getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void afterAClearTheHeaderCountsUpAndThenSaysSo() {
        storeCount("news.example.com", 1234);
        // A static flag that FreshAdBlock does not reset. Binding the header clears it, as the
        // assert after the bind shows, so later tests start with it false.
        AdBlockSettingAdapter.clearRequested = true;
        // A plain Activity is enough to host the adapter, so the settings screen and its list are
        // not needed here.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBlockSettingAdapter adapter = new AdBlockSettingAdapter(activity, null);
        // getItemViewType(0) selects the header layout.
        RecyclerView.ViewHolder header = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
        TextView count = header.itemView.findViewById(R.id.block_count);
        final List<String> shown = new ArrayList<>();
        // Records every text the count view passes through, so the count-up can be checked along
        // the way and not only at its end.
        count.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { shown.add(s.toString()); }
        });

        adapter.onBindViewHolder(header, 0);
        assertFalse(AdBlockSettingAdapter.clearRequested);
        // Moves the main looper's clock two seconds ahead, which is long enough for the count-up
        // to end and the toast to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("1234", count.getText().toString());
        // The middle recorded text must lie strictly between 0 and 1234, so the view counted up
        // through in-between values rather than jumping straight to 1234.
        int halfway = Integer.parseInt(shown.get(shown.size() / 2));
        assertTrue(halfway > 0 && halfway < 1234);
        assertEquals(app.getString(R.string.adblock_clear), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void siteRowsShowTheirHostAndCount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdBlockSettingAdapter adapter = new AdBlockSettingAdapter(activity, null);
        AdBlockSiteItem site = new AdBlockSiteItem();
        site.host = "news.example.com";
        site.blockCount = 12;
        // The site list is set directly. With the header at 0 and the switch row at 1, position 2
        // is this first site.
        adapter.items = new ArrayList<>();
        adapter.items.add(site);
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(2));

        adapter.onBindViewHolder(row, 2);
        assertEquals("news.example.com", ((TextView) row.itemView.findViewById(R.id.url_name)).getText().toString());
        // The count is shown as plain decimal text.
        assertEquals("12", ((TextView) row.itemView.findViewById(R.id.count)).getText().toString());
    }
}
