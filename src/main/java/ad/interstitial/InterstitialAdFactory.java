/*
 * Chooses the interstitial implementation for an ad source by its source key and returns it as an
 * AdUnit.
 */
package ad.interstitial;

import com.icecream.adshell.http.AdBean;

import ads.core.slot.AdSlotLoader;
import ads.core.slot.AdUnit;

public class InterstitialAdFactory extends AdSlotLoader {


    @Override
    public AdUnit createUnit(final AdBean.AdSource source) {
        if (source == null) {
            return null;
        }

        AdUnit adUnit = null;
        if (source.getAdSource() != null) {
            switch (source.getAdSource()){
                case "csj":
                    adUnit = new CsjInterstitialAd(source);
                    break;
                case "ks":
                    adUnit = new KsInterstitialAd2(source);
                    break;
                case "gdt":
                    adUnit = new GdtInterstitialAd(source);
                    break;
                case "baidu":
                    adUnit = new BaiduInterstitialAd(source);
                    break;
                case "gromore":
                    adUnit = new GroMoreInterstitialAd(source);
                    break;
                default:
                    break;
            }

        }
        return adUnit;
    }



}
