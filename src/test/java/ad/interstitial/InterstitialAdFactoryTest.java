/*
 * Checks that InterstitialAdFactory chooses the interstitial unit class from an AdSource's
 * adSource name. Each of the five lower-case names gives its own class. Matching is
 * case-sensitive, so "GDT" gives null, and a source with no name, or a null source, also gives
 * null instead of throwing.
 */
package ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.common.base.json.JsonUtil;
import com.icecream.adshell.http.AdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdFactoryTest {

    /**
     * Lenient JSON lets each case set only the adSource field under test.
     */
    private static AdBean.AdSource source(String json) {
        return JsonUtil.fromJson(json, AdBean.AdSource.class);
    }

    @Test
    public void mapsEachPlatformName() {
        InterstitialAdFactory factory = new InterstitialAdFactory();
        assertEquals(GdtInterstitialAd.class, factory.createUnit(source("{adSource:'gdt'}")).getClass());
        assertEquals(CsjInterstitialAd.class, factory.createUnit(source("{adSource:'csj'}")).getClass());
        assertEquals(KsInterstitialAd2.class, factory.createUnit(source("{adSource:'ks'}")).getClass());
        assertEquals(BaiduInterstitialAd.class, factory.createUnit(source("{adSource:'baidu'}")).getClass());
        assertEquals(GroMoreInterstitialAd.class, factory.createUnit(source("{adSource:'gromore'}")).getClass());
        assertNull(factory.createUnit(source("{adSource:'GDT'}")));
        assertNull(factory.createUnit(source("{}")));
        assertNull(factory.createUnit(null));
    }
}
