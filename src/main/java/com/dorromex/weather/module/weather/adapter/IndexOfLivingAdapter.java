/*
 * Binds life-index entries into icon, title and subtitle cells and routes their clicks. An entry
 * carrying operation data is shown from that data instead, with its subtitle hidden. Clicking an
 * operation entry logs an operation click and hands the data to OperationRouter. Clicking a plain
 * entry logs a life-index click and opens /weather/living/Detail through ARouter, with the entry
 * attached by attachLifeIndex.
 */
package com.dorromex.weather.module.weather.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.fuqi.wnl.R;
import com.icecream.adshell.http.AdBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.bean.WeatherBean;

import ad.action.OperationRouter;
import com.alibaba.android.arouter.launcher.ARouter;
import lib.base.core.utils.ImageLoader;
import lib.common.support.analytics.Analytics;
import lib.wnl.app.util.track.event.EventKey;

public class IndexOfLivingAdapter extends BaseAdapter<WeatherBean.LifeIndex, IndexOfLivingAdapter.IndexOfLivingItemViewHolder> {

    @NonNull
    @Override
    public IndexOfLivingItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View lifeItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_holder_item_index_of_living, parent, false);
        return new IndexOfLivingItemViewHolder(lifeItemView);
    }

    public static class IndexOfLivingItemViewHolder extends BaseViewHolder<WeatherBean.LifeIndex> {

        public ImageView iconView;
        public TextView titleText, subTitleText;

        public IndexOfLivingItemViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.img_icon);
            titleText = itemView.findViewById(R.id.tv_title);
            subTitleText = itemView.findViewById(R.id.tv_sub_title);

        }

        @Override
        public void bindData(WeatherBean.LifeIndex lifeIndex, int pos) {
            if (lifeIndex != null) {
                // Both branches set the subtitle's visibility, so a recycled holder that switches
                // between operation and plain entries shows or hides it correctly.
                if (lifeIndex.getOperationData() != null) {
                    AdBean.OperationData operationData= lifeIndex.getOperationData();
                    final String adTitle = operationData.getTitle();
                    setText(titleText, adTitle);
                    subTitleText.setVisibility(View.GONE);
                    // The icon is loaded from the operation's image URL rather than from the
                    // entry's own image.
                    ImageLoader.loadUrl(iconView, operationData.getImgUrl());
                } else {
                    // The title shows getDes() and the subtitle shows getTitle().
                    final String title = lifeIndex.getDes();
                    setText(titleText, title);
                    final String subTitle = lifeIndex.getTitle();
                    subTitleText.setVisibility(View.VISIBLE);
                    // An empty or null subtitle is shown as - so the line is never blank.
                    if (!TextUtils.isEmpty(subTitle)) {
                        setText(subTitleText, subTitle);
                    } else {
                        setText(subTitleText, "-");
                    }
                    String imageUrl = lifeIndex.getImageUrl();
                    ImageLoader.loadUrl(iconView,imageUrl);

                }
            }
        }
        @Override
        public void onItemClick(WeatherBean.LifeIndex lifeIndex, int pos) {
            super.onItemClick(lifeIndex, pos);
            // The base click handling has already run. A null entry stops here with no event
            // logged and no navigation.
            if (lifeIndex == null) {
                return;
            }
            // Operation entries report an operation click and go to the operation
            // handler. Plain entries report a life-index click and open the detail page.
            if (lifeIndex .getOperationData() != null) {
                Analytics.onEvent(EventKey.V_LIFE_INDEX_OPERATION_CLICK);
                OperationRouter.getInstance().handleClick(lifeIndex.getOperationData());
            } else {
                Analytics.onEvent(EventKey.V_LIFE_INDEX_CLICK);
                // The route is built and the entry attached as a Serializable extra before
                // navigation starts from the item view's context.
                attachLifeIndex(lifeIndex, ARouter.getInstance().build("/weather/living/Detail"))
                        .navigation(itemView.getContext());
            }
        }
        /**
         * Stores the entry as a Serializable extra under the key "lifeIndex". It returns the same
         * postcard.
         */
        public static Postcard attachLifeIndex(WeatherBean.LifeIndex lifeIndex, Postcard postcard){
            postcard.withSerializable("lifeIndex",lifeIndex );
            return postcard;
        }

    }
}
