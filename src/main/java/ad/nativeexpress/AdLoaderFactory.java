/*
 * Maps an ad source's platform key to the AdUnit that loads its template or feed ad. A null
 * source, a null key or any unlisted key yields null.
 */
package ad.nativeexpress;

import com.icecream.adshell.http.AdBean;

import ads.core.slot.AdSlotLoader;
import ads.core.slot.AdUnit;

public class AdLoaderFactory extends AdSlotLoader {

    @Override
    public AdUnit createUnit(AdBean.AdSource adSource) {
        if (adSource == null) {
            return null;
        }

        AdUnit adUnit = null;
        // A null key becomes an empty string because switching on a null String throws
        // NullPointerException. The empty string matches no case, so the method returns null.
        switch (adSource.getAdSource() == null ? "" : adSource.getAdSource()) {
            case "baidu":
                adUnit = new BaiduTemplateAd(adSource);
                break;
            case "gdt":
                adUnit = new GdtTemplateAd(adSource);
                break;
            case "csj":
                adUnit = new TtNativeExpressAdapter(adSource);
                break;
            case "gromore":
                adUnit = new GroMoreTemplateAd(adSource);
                break;
            case "ks":
                adUnit = new KsFeedAdLoader(adSource);
                break;
        }
        return adUnit;
    }
}
