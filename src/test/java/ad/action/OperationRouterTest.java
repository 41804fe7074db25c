/*
 * Checks with Robolectric how OperationRouter turns each kind of operation click into an action.
 * Each case builds OperationData from lenient JSON, passes it to handleClick, then takes the next
 * activity the application was asked to start. Download clicks start nothing and are checked
 * through the shadow DownloadManager instead. Data lacking a type or a url must do nothing at all.
 */
package ad.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.common.base.json.JsonUtil;
import com.fennovel.kmwnl.web.InteractWebActivity;
import com.fennovel.kmwnl.web.WebActivity;
import com.fuqi.wnl.R;
import com.icecream.adshell.http.AdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OperationRouterTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what this click
     * started, and null when it started no activity.
     */
    private Intent click(String json) {
        OperationRouter.getInstance().handleClick(JsonUtil.fromJson(json, AdBean.OperationData.class));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void routesEachType() {
        // With this on, starting an intent that no activity resolves throws instead of being
        // recorded, so a wrong target fails the test.
        shadowOf(app).checkActivities(true);

        Intent h5 = click("{type:'h5',url:'http://127.0.0.1/a.html',title:'今日运势'}");
        assertEquals(WebActivity.class.getName(), h5.getComponent().getClassName());
        // Launches the page from the router's own intent to check that the title and url extras
        // reach the title view and the WebView.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, h5).setup().get();
        assertEquals("今日运势", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("http://127.0.0.1/a.html", shadowOf(page.webView).getLastLoadedUrl());

        Intent interact = click("{type:'interact_h5',url:'http://127.0.0.1/b.html',interactId:'1001',adUseType:'1'}");
        assertEquals(InteractWebActivity.class.getName(), interact.getComponent().getClassName());
        assertEquals("http://127.0.0.1/b.html", interact.getStringExtra("url"));
        assertEquals("1001", interact.getStringExtra("interactId"));
        assertEquals("1", interact.getStringExtra("adUseType"));

        // no app handles the deeplink: the h5 page opens instead
        Intent deeplink = click("{type:'deeplink',deeplink:'wnl://almanac',url:'http://127.0.0.1/c.html',title:'黄历详情'}");
        assertEquals(WebActivity.class.getName(), deeplink.getComponent().getClassName());
        assertEquals("http://127.0.0.1/c.html", deeplink.getStringExtra("url"));

        // A download opens no page; exactly one request for the apk url must be queued.
        assertNull(click("{type:'download',url:'http://127.0.0.1/app.apk'}"));
        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(Uri.parse("http://127.0.0.1/app.apk"), shadowOf(shadowOf(downloads).getRequest(0)).getUri());

        assertNull(click("{type:'h5'}"));
        assertNull(click("{url:'http://127.0.0.1/a.html'}"));
    }
}
