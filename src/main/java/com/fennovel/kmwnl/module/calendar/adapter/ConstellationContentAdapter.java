/*
 * Lists a constellation fortune's details and styles each row by its position rather than by its
 * data. Row 0 is the overall fortune index, with yunLayout shown and the score widgets hidden.
 * Rows 1 to 4 each show a score bar with their own icon and progress drawable. Every row then
 * takes its label and description from its Detail when one is present.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.base.core.utils.ImageLoader;

import java.util.List;

public class ConstellationContentAdapter extends BaseAdapter<ConstellationContentAdapter.ContentItem,
        ConstellationContentAdapter.ConstellationContentViewHolder> {
    @NonNull
    @Override
    public ConstellationContentViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View contentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_constellation_content, viewGroup, false);
        return new ConstellationContentViewHolder(contentView);
    }

    /**
     * Wraps one Detail. setSummaryList accepts a list but keeps nothing, so only the detail
     * reaches the holder.
     */
    public static class ContentItem {
        public ConstellationBean.Detail detail;

        public ConstellationBean.Detail getDetail() {
            return detail;
        }

        public void setSummaryList(List<ConstellationBean.Summary> list) {
        }

        public void setDetail(ConstellationBean.Detail detail) {
            this.detail = detail;
        }
    }

    public static class ConstellationContentViewHolder extends BaseViewHolder<ContentItem> {
        public TextView titleText;
        public TextView numberText;
        public ProgressBar progressBar;
        public ImageView typeIcon;
        public TextView nameText;
        public TextView descText;
        public LinearLayout yunLayout;
        public LinearLayout barLayout;

        public ConstellationContentViewHolder(@NonNull View itemView) {
            super(itemView);
            this.descText = (TextView) itemView.findViewById(R.id.tv_desc);
            this.yunLayout = (LinearLayout)itemView.findViewById(R.id.llyunView);
            this.titleText = (TextView)itemView.findViewById(R.id.tvTitle);
            this.progressBar = (ProgressBar)itemView.findViewById(R.id.pbar);
            this.typeIcon = (ImageView)itemView.findViewById(R.id.imgType);
            this.barLayout = (LinearLayout)itemView.findViewById(R.id.llbar);
            this.nameText = (TextView)itemView.findViewById(R.id.tvName);
            this.numberText = (TextView)itemView.findViewById(R.id.tvNumber);
        }

        @Override
        public void bindData(ContentItem data, int position) {
            if (data == null) {
                return;
            }

            // Holders are recycled, so each branch resets the visibility of the views the other
            // branch changes.
            if (position == 0) {
                titleText.setText("运势指数");
                descText.setVisibility(View.GONE);
                yunLayout.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.GONE);
                typeIcon.setVisibility(View.GONE);
                barLayout.setVisibility(View.GONE);
                nameText.setVisibility(View.GONE);
            }else {
                progressBar.setVisibility(View.VISIBLE);
                yunLayout.setVisibility(View.GONE);
                nameText.setVisibility(View.VISIBLE);
                typeIcon.setVisibility(View.VISIBLE);
                barLayout.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);

                // The score goes straight into both the bar and the text: a score of 75 sets the
                // bar's progress to 75 and shows "75分".
                if(position == 1){
                    progressBar.setProgress(data.getDetail().getScore());
                    numberText.setText((data.getDetail().getScore())+"分");
                    ImageLoader.loadResource(typeIcon, R.mipmap.ic_aiqing);
                    progressBar.setProgressDrawable(
                            (itemView.getContext().getDrawable(R.drawable.progressbar_tab_aiqing)));
                }
                if(position == 2){
                    progressBar.setProgress(data.getDetail().getScore());
                    numberText.setText((data.getDetail().getScore())+"分");
                    ImageLoader.loadResource(typeIcon, R.mipmap.ic_shiye);
                    progressBar.setProgressDrawable(
                            (itemView.getContext().getDrawable(R.drawable.progressbar_tab_shiye)));
                }
                if(position == 3){
                    progressBar.setProgress(data.getDetail().getScore());
                    numberText.setText((data.getDetail().getScore())+"分");
                    ImageLoader.loadResource(typeIcon, R.mipmap.ic_caifu);
                    progressBar.setProgressDrawable(
                            (itemView.getContext().getDrawable(R.drawable.progressbar_tab_caifu)));
                }
                if(position == 4){
                    progressBar.setProgress(data.getDetail().getScore());
                    numberText.setText((data.getDetail().getScore())+"分");
                    ImageLoader.loadResource(typeIcon, R.mipmap.ic_jiankang);
                    progressBar.setProgressDrawable(
                            (itemView.getContext().getDrawable(R.drawable.progressbar_tab_jiankang)));
                }
            }

            // Label and description are set for every position, including 0, through setText.
            ConstellationBean.Detail detail = data.getDetail();
            if(detail != null){
                setText(nameText, detail.getLabel());
                setText(descText, detail.getDesc());
            }
        }
    }
}
