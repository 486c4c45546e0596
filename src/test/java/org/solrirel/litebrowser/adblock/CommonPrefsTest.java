/*
 * Opens SafeWebViewActivity on a page whose host is listed in the a_b_l.prop file, then on one
 * whose host is not. After each page start it asks CommonPrefs whether the host filter is pending,
 * and only the unlisted host should leave it pending.
 */
package org.solrirel.litebrowser.adblock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.selrera.notify.R;
import org.selrera.notify.quicken.activity.SafeWebViewActivity;

/**
 * The host filter asks about the host of the page the browser's web view shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonPrefsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        FreshAdBlock.start();
    }

    @Test
    public void hostFilterIsPendingOnlyForAnUnlistedPageHost() throws Exception {
        // news.example.com is the only host written to the file, so it counts as listed and
        // shop.example.com does not.
        Files.write(new File(app.getFilesDir(), "a_b_l.prop").toPath(), "news.example.com=1\n".getBytes());
        // The URL_CONTENT extra names the page the activity loads at start; its host is
        // news.example.com.
        Activity page = Robolectric.buildActivity(SafeWebViewActivity.class,
                new Intent(app, SafeWebViewActivity.class).putExtra("URL_CONTENT", "http://news.example.com/today")).setup().get();
        // The web view is the first child of the notify_clean_browser_view container.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.notify_clean_browser_view)).getChildAt(0);
        // Taken after FreshAdBlock so that the instance is bound to this test's application.
        CommonPrefs prefs = CommonPrefs.getInstance(app);

        // The host plays the web engine, which tells the client when the loaded page starts.
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertFalse(prefs.isHostFilterPending(app));

        // Loading a second URL changes what getLastLoadedUrl returns, so the next page start
        // reports the unlisted host.
        web.loadUrl("http://shop.example.com/cart");
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertTrue(prefs.isHostFilterPending(app));
    }
}
