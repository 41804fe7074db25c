package com.fennovel.kmwnl.module.almanac.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;

import ads.core.slot.AdRequestConfig;
import lib.common.ad.AdHelper;
import lib.common.base.util.DisplayUtil;

/**
 * The SDK ad row: a template ad of the row's place, loaded once into the container; a failed or
 * closed ad leaves the row empty.
 */
public class AlmanacSdkAdViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {
    public FrameLayout adContainer;
    public AdHelper adHelper;

    public AlmanacSdkAdViewHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = (FrameLayout) itemView;
    }

    @Override
    public void bindData(AlmanacTabAdapter.AlmanacTabItem item, int position) {
        if (adHelper != null || item == null || item.getPageData() == null) return;
        Activity activity = (Activity) itemView.getContext();
        adHelper = new AdHelper();
        adHelper.loadTemplate(activity, new AdRequestConfig.Builder()
                .withContainer(adContainer)
                .withPlaceId(item.getPageData().placeId)
                .withWidth(DisplayUtil.px2dip(activity, DisplayUtil.getScreenWidth(activity)))
                .build());
    }
}
