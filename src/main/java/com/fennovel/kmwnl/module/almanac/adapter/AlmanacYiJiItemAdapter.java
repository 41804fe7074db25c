/*
 * Shows almanac yi and ji activity names as list items and opens a query page for the tapped name.
 * The adapter keeps one yiMode flag and copies it into each holder just before the base bind, so
 * bindData colors the item red on the yi background or grey on the ji background. A click either
 * routes straight to "/wnl/yiJiQuery" with the mode and the name, or first plays a reward video.
 * That video's failure or dismissal then performs the same navigation. Dismissal also removes the
 * preference key that enables the video.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fuqi.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import ad.config.AdService;
import ads.core.slot.AdPlatform;
import ads.core.slot.AdRequestConfig;
import ads.core.slot.AdStrategy;
import ads.core.slot.EmptyAdListener;
import lib.common.ad.reward.RewardAdShower;
import lib.wnl.app.util.track.TrackEvent;
import lib.wnl.app.util.track.AdTracker;
import lib.common.support.prefs.Prefs;
import lib.wnl.app.util.track.event.EventKey;
import lib.common.support.analytics.Analytics;
import lib.common.base.util.DisplayUtil;
import com.common.base.log.LogUtil;
import lib.common.base.res.ResUtil;

public class AlmanacYiJiItemAdapter extends BaseAdapter<String, AlmanacYiJiItemAdapter.YiJiItemViewHolder> {

    /**
     * Shared by every row; because it is public, assigning it directly skips the refresh that
     * setYiMode performs.
     */
    public boolean yiMode = true;

    @Override
    public void onBindViewHolder(@NonNull YiJiItemViewHolder holder, int position) {
        // Copied into the holder before the base bind runs, because bindData and every click path
        // read only the holder's own copy of the flag.
        holder.setYiMode(yiMode);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public YiJiItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_item, parent, false);
        return new YiJiItemViewHolder(v);
    }

    /**
     * Rebinds all rows only when the value actually changes, so passing the current mode again
     * costs nothing.
     */
    public void setYiMode(boolean yiMode) {
        if (this.yiMode != yiMode) {
            this.yiMode = yiMode;
            notifyDataSetChanged();
        }
    }

    public static class YiJiItemViewHolder extends BaseViewHolder<String> {

        public TextView nameText;
        public RelativeLayout itemLayout;
        public ImageView hotIcon;

        /**
         * Holder's copy of the mode, defaulting to yi; it picks the text color and background, and
         * it becomes the isYiMode extra of the query page.
         */
        public boolean yiMode = true;

        public YiJiItemViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            itemLayout = itemView.findViewById(R.id.rel_item);
            hotIcon = itemView.findViewById(R.id.img_hot);
        }

        /**
         * Used by the anonymous ad listener, so the mode is read when the ad callback fires rather
         * than when the item was tapped.
         */
        public static boolean isYiMode(YiJiItemViewHolder holder) {
            return holder.yiMode;
        }

        @Override
        public void bindData(String name, int position) {
            // Only this exact name shows the hot icon; visibility is set in both branches because
            // a recycled holder keeps the previous row's state.
            if (TextUtils.equals(name, "嫁娶")) {
                hotIcon.setVisibility(View.VISIBLE);
            } else {
                hotIcon.setVisibility(View.GONE);
            }
            // A null name is shown as empty text.
            setTextOrDefault(nameText, name, "");
            if (yiMode) {
                //设置为宜
                nameText.setTextColor(ResUtil.getColor(R.color.wnl_app_red));
                itemLayout.setBackgroundResource(R.drawable.shape_yi_new_item);
            } else {
                //设置为忌
                nameText.setTextColor(ResUtil.getColor(R.color.wnl_app_grey));
                itemLayout.setBackgroundResource(R.drawable.shape_ji_new_item);
            }
        }

        @Override
        public void onItemClick(String name, int position) {
            super.onItemClick(name, position);
            // The click is counted before either branch, so it is logged whether or not the reward
            // ad runs.
            Analytics.onEvent(EventKey.V_ALMANAC_YIJI_NAME_CLICK);
            // While the flag is set and an ad is configured, a reward video is shown before the query page
            if (AdService.getInstance().getAdPlace("null") != null && Prefs.contains("sp_key_Almanac_time_JIRI_monthDay")) {
                showRewardAd(name);
                return;
            }
            // Path without an ad: navigation happens at once with the holder's current mode and
            // the tapped name.
            ARouter.getInstance().build("/wnl/yiJiQuery")
                    .withBoolean("isYiMode", yiMode)
                    .withString("name", name)
                    .navigation();
        }

        public void setYiMode(boolean yiMode) {
            this.yiMode = yiMode;
        }

        /**
         * Builds a reward-video request for the place id "null" and shows it on the item view's
         * context. That context must be an Activity, or the cast at the end throws
         * ClassCastException.
         */
        public final void showRewardAd(final String name) {
            RewardAdShower rewardAd = new RewardAdShower();
            AdRequestConfig.Builder builder = new AdRequestConfig.Builder();
            // Screen width is converted from pixels to dp; for example 1080 px at density 3.0
            // gives 360.
            builder.withWidth(DisplayUtil.px2dip(this.itemView.getContext(), DisplayUtil.getScreenWidth(itemView.getContext())));
            builder.withPlaceId("null");
            builder.withStrategy(AdStrategy.REWARDVIDEOAD);
            builder.withListener(new EmptyAdListener() {
                @Override
                public void onStart(String placeId) {
                }

                @Override
                public void onRequest(AdPlatform platform) {
                    // The ad request is recorded under the CLICK event.
                    AdTracker.instance.track(platform, TrackEvent.CLICK, null);
                }

                @Override
                public void onFail(AdPlatform platform, String code, String msg, String failInfo, boolean isCallback) {
                    // On failure the query page still opens, so the tap is not lost; the key is
                    // kept, so the next tap tries the video again.
                    LogUtil.log("errorJson" + failInfo);
                    AdTracker.instance.track(platform, TrackEvent.ERROR, failInfo);
                    ARouter.getInstance().build("/wnl/yiJiQuery")
                            .withBoolean("isYiMode", isYiMode(YiJiItemViewHolder.this))
                            .withString("name", name)
                            .navigation();
                }

                @Override
                public void onWaterfallDone(boolean success, String placeId, String adSource, String loadInfo) {
                }


                @Override
                public void onRender(final View view, AdPlatform platform, String jsonStr) {
                    // Rendering is recorded as SKIPCLICKVIEW, and the rendered view is not used
                    // here.
                    AdTracker.instance.track(platform, TrackEvent.SKIPCLICKVIEW, null);
                }

                @Override
                public void onSuccess(AdPlatform platform) {
                    AdTracker.instance.track(platform, TrackEvent.SHOW, null);
                }

                @Override
                public void onDismiss(AdPlatform platform, boolean click) {
                    // The key is removed before navigating, so later taps go straight to the query
                    // page until something sets the key again.
                    Prefs.remove("sp_key_Almanac_time_JIRI_monthDay");
                    AdTracker.instance.track(platform, TrackEvent.CLOSECLICK, null);
                    Analytics.onEvent(EventKey.V_ALMANAC_LUCKY_DAY_CLICK);
                    ARouter.getInstance().build("/wnl/yiJiQuery")
                            .withBoolean("isYiMode", isYiMode(YiJiItemViewHolder.this))
                            .withString("name", name)
                            .navigation();
                }
            });
            AdRequestConfig config = builder.build();
            rewardAd.show((Activity) this.itemView.getContext(), config);
        }
    }
}
