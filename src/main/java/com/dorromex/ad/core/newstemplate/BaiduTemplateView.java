/*
 * Wraps one native feed ad in a frame that has a close icon. The constructor inflates the layout
 * into this view and wires the close icon to whatever listener is set later. setAdData builds a
 * fresh FeedNativeView and makes it the only child of the ad container. It then registers that
 * view with the response for exposure and click tracking, whose callbacks only write log lines
 * here.
 */
package com.dorromex.ad.core.newstemplate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.dorromex.ad.R;

import com.common.base.log.LogUtil;

/**
 * 百度模板广告视图，带关闭按钮
 */
public class BaiduTemplateView extends FrameLayout {

    /**
     * Read at tap time, not when the icon is wired, so setting it after construction still takes
     * effect; while null, a close tap does nothing.
     */
    public OnBaiduCloseClickListener closeListener;

    /**
     * Holds at most one ad view at a time; stays null when the constructor got a null context,
     * which turns setAdData into a no-op.
     */
    public FrameLayout adContainer;

    public BaiduTemplateView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        if (context == null) {
            return;
        }

        // Passing this as the root attaches the layout's children directly to this FrameLayout.
        View rootView = LayoutInflater.from(context).inflate(R.layout.view_baidu_template, this);

        ImageView close = rootView.findViewById(R.id.iv_close);
        adContainer = rootView.findViewById(R.id.fl_ad_container);

        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClose(view);

                }
            }
        });
    }

    /**
     * 绑定广告数据
     */
    public void setAdData(XAdNativeResponse adData) {
        if (adContainer == null) {
            return;
        }

        if (adData == null) {
            return;
        }

        // A new view on every call, so binding a second ad never reuses the view of the first.
        final FeedNativeView feedView = new FeedNativeView(getContext());
        if (feedView.getParent() != null) {
            ((ViewGroup) feedView.getParent()).removeView(feedView);
        }

        feedView.setAdData(adData);
        // Taps anywhere on the feed view go to the response, with the feed view given as the
        // clicked view.
        feedView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                adData.handleClick(feedView);
            }
        });

        // Clearing first leaves only the newest ad in the container.
        adContainer.removeAllViews();
        adContainer.addView(feedView);

        if (adData != null) {
            // Registration comes after addView, so the view handed over for tracking is the one on
            // screen.
            adData.registerViewForInteraction(feedView, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    LogUtil.log("Baidu TempateAd", "onADExposed");
                }

                @Override
                public void onADExposureFailed(int reason) {
                    LogUtil.log("Baidu TempateAd", "onADExposureFailed:" + reason);
                }

                @Override
                public void onADStatusChanged() {
                    LogUtil.log("Baidu TempateAd", "onADStatusChanged");
                }

                @Override
                public void onAdClick() {
                    LogUtil.log("Baidu TempateAd", "onAdClick");
                }

                @Override
                public void onAdUnionClick() {
                    LogUtil.log("Baidu TempateAd", "onAdUnionClick");
                }
            });
        }
    }

    public void setOnCloseClickListener(OnBaiduCloseClickListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface OnBaiduCloseClickListener {
        void onClose(View view);
    }
}
