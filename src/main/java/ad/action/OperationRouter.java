/*
 * Turns a clicked operation slot into a navigation. The shared instance's handleClick reads the
 * slot's type. For interact_h5 or h5 it opens an ARouter page, passing the URL and extra strings.
 * For deeplink it fires a view intent and falls back to the h5 page if that throws. For download
 * it hands the URL to a new AppDownloader.
 */
package ad.action;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.base.ContextHolder;
import com.common.base.download.task.AppDownloader;
import com.icecream.adshell.http.AdBean;

/**
 * 运营位点击跳转。
 */
public class OperationRouter {

    /**
     * Marked volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed object.
     */
    public static volatile OperationRouter instance;

    public static OperationRouter getInstance() {
        // Checked once without the lock as a fast path, then again inside it, so that two threads
        // racing here still create only one router.
        if (instance == null) {
            synchronized (OperationRouter.class) {
                if (instance == null) {
                    instance = new OperationRouter();
                }
            }
        }
        return instance;
    }

    /**
     * 处理运营位点击事件。
     *
     * <p>根据 OperationData 中的类型信息，分发到对应的处理：h5、deeplink、download、interact_h5。</p>
     *
     * @param operationData 运营位数据
     */
    public void handleClick(AdBean.OperationData operationData) {
        if (operationData == null) {
            return;
        }
        String type = operationData.getType();
        String url = operationData.getUrl();
        String title = operationData.getTitle();
        String adUseType = operationData.getAdUseType();
        String intersTitial = operationData.getIntersTitial();
        String interactId = operationData.getInteractId();
        String rewardVideo = operationData.getRewardVideo();
        String deeplink = operationData.getDeeplink();
        // With no type there is nothing to dispatch on, so the values read above go unused.
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // There is no default branch: any type other than the four below is ignored without
        // logging.
        switch (type) {
            // Only this route carries the ad-use, interstitial, reward-video and interact strings.
            // Any of them may be null and is passed through as read.
            case "interact_h5": // 应用内拉起h5
                if (!TextUtils.isEmpty(url)) {
                    ARouter.getInstance()
                            .build("/xmsdk/web")
                            .withString("url", url)
                            .withString("adUseType", adUseType)
                            .withString("intersTitial", intersTitial)
                            .withString("rewardVideo", rewardVideo)
                            .withString("interactId", interactId)
                            .navigation();
                }
                break;
            case "h5":
                openH5(url, title);
                break;
            case "deeplink":
                try {
                    // No emptiness check is made on deeplink. Any exception from parsing or
                    // starting lands in the catch, for example when no installed activity handles
                    // the URI.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
                    // Starting an activity from a context that is not an Activity needs this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContextHolder.getContext().startActivity(intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    // 无法打开 deeplink 时回退到 H5 页面
                    openH5(url, title);
                }
                break;
            case "download":
                if (!TextUtils.isEmpty(url)) {
                    // A new downloader is built and initialised for every click; init is called
                    // before download.
                    AppDownloader appdownload = new AppDownloader();
                    appdownload.init();
                    appdownload.download(url);
                }
                break;
        }
    }

    /**
     * Opens the H5 page with the URL and title; an empty URL opens nothing.
     */
    private void openH5(String url, String title) {
        if (!TextUtils.isEmpty(url)) {
            ARouter.getInstance()
                    .build("/base/h5")
                    .withString("url", url)
                    .withString("title", title)
                    .navigation();
        }
    }
}
