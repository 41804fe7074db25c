/*
 * Maps an ad source's platform key to the matching splash adapter. It returns null for a null
 * source, a null key, or any key not listed in the switch, so callers must handle a null unit.
 */
package ad.splash;

import com.icecream.adshell.http.AdBean;

import ads.core.slot.AdSlotLoader;
import ads.core.slot.AdUnit;

public class AdAdapterFactory extends AdSlotLoader {

    @Override
    public AdUnit createUnit(AdBean.AdSource adSource) {
        if (adSource == null) return null;
        AdUnit adUnit = null;
        // This check is needed because a switch on a null String throws NullPointerException.
        if (adSource.getAdSource() != null) {
            switch (adSource.getAdSource()) {
                case "gdt":
                    adUnit = new GdtSplashAdapter(adSource);
                    break;
                case "csj":
                    adUnit = new TtSplashAdapter(adSource);
                    break;
                case "ks":
                    adUnit = new KsSplashAdapter(adSource);
                    break;
                case "baidu":
                    adUnit = new BaiduSplashAdapter(adSource);
                    break;
                case "gromore":
                    adUnit = new GromoreSplashAdapter(adSource);
                    break;
            }
        }
        return adUnit;
    }
}
