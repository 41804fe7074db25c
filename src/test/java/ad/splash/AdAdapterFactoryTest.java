/*
 * Checks that AdAdapterFactory chooses the splash adapter class from an AdSource's adSource name.
 * Each of the five lower-case names gives its own class. Matching is case-sensitive, so "GDT"
 * gives null, and a source with no name, or a null source, also gives null instead of throwing.
 */
package ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.common.base.json.JsonUtil;
import com.icecream.adshell.http.AdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdAdapterFactoryTest {

    /**
     * Lenient JSON lets each case set only the adSource field under test.
     */
    private static AdBean.AdSource source(String json) {
        return JsonUtil.fromJson(json, AdBean.AdSource.class);
    }

    @Test
    public void mapsEachPlatformName() {
        AdAdapterFactory factory = new AdAdapterFactory();
        assertEquals(GdtSplashAdapter.class, factory.createUnit(source("{adSource:'gdt'}")).getClass());
        assertEquals(TtSplashAdapter.class, factory.createUnit(source("{adSource:'csj'}")).getClass());
        assertEquals(KsSplashAdapter.class, factory.createUnit(source("{adSource:'ks'}")).getClass());
        assertEquals(BaiduSplashAdapter.class, factory.createUnit(source("{adSource:'baidu'}")).getClass());
        assertEquals(GromoreSplashAdapter.class, factory.createUnit(source("{adSource:'gromore'}")).getClass());
        assertNull(factory.createUnit(source("{adSource:'GDT'}")));
        assertNull(factory.createUnit(source("{}")));
        assertNull(factory.createUnit(null));
    }
}
