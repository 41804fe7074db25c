/*
 * Lists the hour-by-hour almanac rows, one per ApiAlmanacHourModel. Each row shows the hour name,
 * a ji/xiong badge, a time and chongsha line, a line of shen directions, and the yi and ji text
 * from the attached DBHourYiJiModel. The row whose position equals the item's
 * getCurrentHourPosition() gets the highlight image in place of the normal card background. A
 * connecting line is drawn above every row except the first.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.core.db.mdoel.DBHourYiJiModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacHourModel;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

public class AlmanacYiJiHourAdapter extends BaseAdapter<ApiAlmanacHourModel, AlmanacYiJiHourAdapter.AlmanacYiJiHourItemViewHolder> {
    @NonNull
    @Override
    public AlmanacYiJiHourItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_hour_item, parent, false);
        return new AlmanacYiJiHourItemViewHolder(itemView);
    }

    /**
     * Each row has two background targets: imageContainer for the highlight and contentLayout for
     * the normal card.
     */
    public static class AlmanacYiJiHourItemViewHolder extends BaseViewHolder<ApiAlmanacHourModel> {
        public TextView lineView;
        public LinearLayout imageContainer;
        public LinearLayout contentLayout;
        public TextView shichenView;
        public TextView jixiongView;
        public TextView timeView;
        public TextView shenView;
        public TextView yiView;
        public TextView jiView;

        public AlmanacYiJiHourItemViewHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.tvLine);
            imageContainer=itemView.findViewById(R.id.llimgbg);
            contentLayout=itemView.findViewById(R.id.linear_content);
            shichenView = itemView.findViewById(R.id.tv_shichen);
            jixiongView = itemView.findViewById(R.id.tv_jixiong);
            timeView = itemView.findViewById(R.id.tv_time_and_chongsha);
            shenView = itemView.findViewById(R.id.tv_shen);
            yiView = itemView.findViewById(R.id.tv_yi);
            jiView = itemView.findViewById(R.id.tv_ji);
        }


        @Override
        public void bindData(ApiAlmanacHourModel item, int position) {
            // The connector line is set before the null check, so even a row with a null item gets
            // the right divider for its position.
            if(position == 0) {
                lineView.setVisibility(View.GONE);
            } else{
                lineView.setVisibility(View.VISIBLE);
            }

            if (item == null) {
                return;
            }

            setTextOrDefault(shichenView, item.getHour(), "");
            final String jiXiong = item.getJiXiong();
            setText(jixiongView, jiXiong);
            // Only a value exactly equal to 吉 gets the shape_hour_ji badge. Any other value,
            // including null or empty, gets shape_hour_xiong.
            if(TextUtils.equals("吉", jiXiong)) {
                jixiongView.setBackgroundResource(R.drawable.shape_hour_ji);
            } else{
                jixiongView.setBackgroundResource(R.drawable.shape_hour_xiong);
            }

            // Each part is added only when it is non-empty. For example, start A, end B and
            // chongsha C give "A-B C". With an empty start the line is "B C", and with all three
            // empty the text is the empty default.
            final StringBuilder timeBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(item.getStartTime())) {
                timeBuilder.append(item.getStartTime());
                timeBuilder.append("-");
            }
            if (!TextUtils.isEmpty(item.getEndTime())) {
                timeBuilder.append(item.getEndTime());
                timeBuilder.append(" ");
            }

            if (!TextUtils.isEmpty(item.getChongSha())) {
                timeBuilder.append(item.getChongSha());
                timeBuilder.append("");
            }
            setTextOrDefault(timeView, timeBuilder.toString(), "");


            // Each non-empty shen value is added after its fixed prefix. For example, xiShen X and
            // caiShen Y with an empty fuShen give "喜神X 财神Y ", with the trailing space kept.
            final StringBuilder shenBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(item.getXiShen())) {
                shenBuilder.append("喜神");
                shenBuilder.append(item.getXiShen());
                shenBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(item.getCaiShen())) {
                shenBuilder.append("财神");
                shenBuilder.append(item.getCaiShen());
                shenBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(item.getFuShen())) {
                shenBuilder.append("福神");
                shenBuilder.append(item.getFuShen());
            }

            setTextOrDefault(shenView, shenBuilder.toString(), "");

            // The yi and ji text comes from the hour's DBHourYiJiModel, with 无 as the default for
            // each, also when the hour has no model.
            final DBHourYiJiModel hourYiJiModel = item.getDbHourYiJiModel();
            if (hourYiJiModel != null) {
                setTextOrDefault(yiView, hourYiJiModel.getYi(), "无");
                setTextOrDefault(jiView, hourYiJiModel.getJi(), "无");
            } else {
                setText(yiView, "无");
                setText(jiView, "无");
            }

            //选中背景标记
            if(item.getCurrentHourPosition() != position) {
                // Each branch sets both backgrounds, one to a resource and the other to null. This
                // way a recycled row never keeps the highlight or the card background from its
                // previous position.
                contentLayout.setBackgroundResource(R.drawable.item_bg_rdis);
                imageContainer.setBackground(null);
            }else{
                imageContainer.setBackgroundResource(R.mipmap.icon_lucky_day_bg);
                contentLayout.setBackground(null);
            }
        }
    }
}
