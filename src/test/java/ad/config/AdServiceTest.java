/*
 * Checks that AdService restores its ad config from the copy cached in Prefs, exposes the app id
 * of each platform and the place and operation lookups, and passes those ids on to AdManager. The
 * JSON is written under sp_key_ad_config and the static instance is cleared first, so getInstance
 * builds a new service that reads that cache.
 */
package ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

import ads.core.AdManager;
import lib.common.support.prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AdServiceTest {

    @Test
    public void restoresFromCacheLooksPlacesUpAndFeedsIdsIntoAdManager() throws Exception {
        Prefs.putString("sp_key_ad_config", Files.readString(Paths.get("stubs/server/data/ad/config.json")));
        // Without clearing it, a service left by another test would keep its old config and never
        // read the cache written above.
        AdService.instance = null;
        AdService service = AdService.getInstance();

        service.fetchConfig(); // the cached copy is applied before the server answers

        assertTrue(service.initialized);
        assertEquals("1120001", service.getBaiduAppId());
        assertEquals("1200002", service.getGdtAppId());
        assertEquals("5000003", service.getCsjAppId());
        assertEquals("5100004", service.getGromoreAppId());
        assertEquals("5300005", service.getKsAppId());
        assertTrue(service.isSdkEnabled());
        assertTrue(TTAdSdk.isInitSuccess());
        assertEquals("5000003", AdManager.getInstance().getConfig().getCsjAppId());

        // Place ids must match exactly: a prefix finds nothing, and a null id returns null rather
        // than throwing.
        assertEquals("splash", service.getAdPlace("10019splash9C").getType());
        assertNull(service.getAdPlace("10019splash"));
        assertNull(service.getAdPlace(null));
        assertEquals(4, service.getOperationData("op_calendar_lunar").size());
        assertEquals("deeplink", service.getOperationData("op_almanac_list").get(2).getType());
        // Ids with no operation entries return null, not an empty list.
        assertNull(service.getOperationData("10020template3D"));
        assertNull(service.getOperationSource("missing"));
    }
}
