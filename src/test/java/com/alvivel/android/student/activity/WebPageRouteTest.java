/*
 * Checks that the /global/website route opens the in-app web page. It builds an ARouter postcard
 * with a source URL and a page title, and resolves it to its destination activity. It then starts
 * that activity with the postcard's extras and checks both the title bar and the URL the web view
 * loaded.
 */
package com.alvivel.android.student.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alvivel.android.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web page route /global/website opens a page of the stand-in and gives the title bar its title. */
@RunWith(RobolectricTestRunner.class)
public class WebPageRouteTest extends StudyTestSupport {

    @Test
    public void websiteRouteLoadsThePageUnderItsTitle() throws Exception {
        String url = System.getProperty("alvivel.api.base") + "/pages/summer-camp";
        // The route's screen as ARouter resolves it (ARouter's own start needs android.support's ActivityCompat).
        Postcard route = ARouter.getInstance().build("/global/website")
                .withString("sourceUrl", url).withString("pageTitle", "Summer camp");
        // Fills the postcard's destination and route data from ARouter's route table, which
        // getDestination below reads.
        LogisticsCenter.completion(route);
        assertEquals(OperationWebViewActivity.class, route.getDestination());
        // The intent carries the postcard's extras, sourceUrl and pageTitle, as ARouter would pass
        // them.
        OperationWebViewActivity page = open(OperationWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), route.getDestination()).putExtras(route.getExtras()));

        TextView title = page.findViewById(R.id.title_text);
        assertEquals("Summer camp", title.getText().toString());
        // The text alone is not enough: the title view must also be visible on screen.
        assertTrue("the title shows", title.isShown());
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // Only the prefix is checked, so anything the page appends after the URL still passes; the
        // URL is also the failure message.
        assertTrue(loaded, loaded.startsWith(url));
    }
}
