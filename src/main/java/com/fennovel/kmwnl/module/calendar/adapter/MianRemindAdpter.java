/*
 * Shows upcoming schedule reminders on the home page. Each row gives the begin date with its
 * weekday, the time remaining and the reminder title. Any row tap opens RemindListActivity instead
 * of the tapped reminder's own screen. The holder is a non-static inner class, so each holder
 * keeps a reference to its adapter.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.bean.RemindListBean;
import com.fennovel.kmwnl.module.calendar.schedule.RemindListActivity;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.app.main.helper.DateUtils;

/**
 * @description: 首页日程
 */
public class MianRemindAdpter extends BaseAdapter<RemindListBean, MianRemindAdpter.MianRemindViewHolder> {
    @NonNull
    @Override
    public MianRemindAdpter.MianRemindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remind_item2, parent, false);
        return new MianRemindAdpter.MianRemindViewHolder(view);
    }

    public class MianRemindViewHolder extends BaseViewHolder<RemindListBean> {

        public TextView yearTimeText, remarkText, remainTimeText;

        public MianRemindViewHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout llView = (LinearLayout) itemView.findViewById(R.id.ll_view);

            this.yearTimeText = (TextView) itemView.findViewById(R.id.tv_year_time);
            this.remarkText = (TextView) itemView.findViewById(R.id.tv_bz);

            this.remainTimeText = (TextView) itemView.findViewById(R.id.tv_remain_time);
        }

        @Override
        public void bindData(RemindListBean data, int position) {
            // Date and weekday both come from the same beginTime and are separated by three
            // spaces.
            setText(yearTimeText, DateUtils.formatDateText(data.getBeginTime()) + "   " + DateUtils.formatWeek(data.getBeginTime()));
            // The remaining time is computed from getTimestamp, not from getBeginTime, so the two
            // fields can describe different moments.
            remainTimeText.setText(DateUtils.formatRemainTime(data.getTimestamp()));
            setText(remarkText, data.getTitle());
        }

        @Override
        public void onItemClick(RemindListBean data, int position) {
            super.onItemClick(data, position);

            // No extras are attached, so every row opens the same list screen regardless of its
            // data or position.
            Intent intent = new Intent();
            intent.setClass(itemView.getContext(), RemindListActivity.class);
            itemView.getContext().startActivity(intent);
        }
    }
}
