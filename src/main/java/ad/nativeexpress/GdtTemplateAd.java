/*
 * Loads one GDT native express ad sized from the inherited width and height and places it in the
 * inherited container. loadAd requires an initialised SDK and a container, then requests a single
 * ad. The listener swaps in the first loaded view and renders it. It reports the render size,
 * exposure as success, clicks through notifyRequest, closing as dismissal, and no-ad or render
 * failure as failures. expressView is kept so that the next load and release can destroy it.
 */
package ad.nativeexpress;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.icecream.adshell.http.AdBean;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import com.common.base.json.JsonUtil;

import ads.core.slot.AdPlatform;
import ads.core.slot.AdUnit;

import java.util.List;

public class GdtTemplateAd extends AdUnit {

    //模板广告控件
    public NativeExpressADView expressView;

    public GdtTemplateAd(AdBean.AdSource adSource) {
        super(adSource);
    }

    @Override
    public AdPlatform getPlatform() {
        return AdPlatform.GDT;
    }


    @Override
    public void release() {
        // Only the most recently loaded view is held, so it is the only one destroyed here.
        if (expressView != null) {
            expressView.destroy();
        }
    }

    @Override
    public void loadAd(Activity activity) {
        //未初始化，无法加载广告
        if (!GDTADManager.getInstance().isInitialized()) {
            failWithMessage("广告SDK未初始化");
            return;
        }

        if (container == null) {
            failWithMessage("mAdContainer为空");
            return;
        }

        // The inherited width and height are passed to ADSize as they are, with no dp conversion
        // here.
        ADSize adSize = new ADSize(width, height);

        // 创建广告对象
        NativeExpressAD adObject = new NativeExpressAD(activity, adSize, sdkPlaceId, new NativeExpressAD.NativeExpressADListener() {
            // 广告点击的回调
            @Override
            public void onADClicked(NativeExpressADView adView) {
                // Clicks are reported through notifyRequest.
                notifyRequest();
            }

            // 广告曝光的回调
            @Override
            public void onADExposure(NativeExpressADView adView) {
                notifySuccess();
            }

            // 广告关闭后的回调。开发者可以在该函数里面处理视图移除等相关逻辑
            @Override
            public void onADClosed(NativeExpressADView adView) {
                // Dismissal is reported first. The container is then emptied and hidden, so a
                // closed ad leaves no space behind.
                notifyDismiss();

                if (container != null) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
            }

            // 广告加载成功的回调
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                //如果原来的没有消失,要手动销毁
                if (expressView != null) {
                    expressView.destroy();
                }

                // A null or empty list makes no failure call here. Failures are reported only from
                // onNoAD and onRenderFail.
                if (adList != null && adList.size() > 0) {
                    expressView = adList.get(0);
                    // render() runs before the view is attached. Its result arrives later through
                    // onRenderSuccess or onRenderFail.
                    expressView.render();

                    try {
                        // Show is reported once, from onADExposure.
                        if (expressView.getParent() != null) {
                            ((ViewGroup) expressView.getParent()).removeAllViews();
                        }
                        // This clears every child of the old parent, not only expressView, so the
                        // addView below cannot throw for an attached view.
                        container.removeAllViews();
                        container.setVisibility(View.VISIBLE);
                        container.addView(expressView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // 无广告的回调
            @Override
            public void onNoAD(AdError adError) {
                failWithMessage(JsonUtil.toJson(adError));
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
                failWithMessage("onRenderFail()");
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
                if (adView == null) {
                    return;
                }
                // The size reported is the rendered view's own width and height at the moment
                // rendering succeeds.
                notifyRender(adView, buildSizeJson(adView.getWidth(), adView.getHeight()));
            }
        });

        // 请求广告
        adObject.loadAD(1);
    }
}
