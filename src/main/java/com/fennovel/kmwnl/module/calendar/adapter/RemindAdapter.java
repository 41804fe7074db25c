/*
 * Lists reminders in full. Each row shows year, weekday and month-number text from the begin time,
 * a type icon and the title. The reminder's int type drives both the icon chosen in bindData and
 * the detail activity opened in onItemClick, so the two chains must be kept in step when a type is
 * added. Every detail screen receives the reminder ID as the string extra "RemindId". The holder
 * is a non-static inner class and keeps a reference to its adapter.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.module.calendar.bean.RemindListBean;
import com.fennovel.kmwnl.module.calendar.schedule.RemindType1Activity;
import com.fennovel.kmwnl.module.calendar.schedule.RemindType2Activity;
import com.fennovel.kmwnl.module.calendar.schedule.RemindType3Activity;
import com.fennovel.kmwnl.module.calendar.schedule.RemindType4Activity;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import lib.base.core.utils.ImageLoader;
import lib.app.main.helper.DateUtils;

public class RemindAdapter extends BaseAdapter<RemindListBean, RemindAdapter.RemindViewHolder> {

    @NonNull
    @Override
    public RemindAdapter.RemindViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.remind_item, parent, false);
        return new RemindAdapter.RemindViewHolder(view);
    }

    public class RemindViewHolder extends BaseViewHolder<RemindListBean> {
        public TextView monthNumberText, weekNumberText, yearTimeText, remarkText;
        public ImageView typeIcon;

        public RemindViewHolder(@NonNull View itemView) {
            super(itemView);
            LinearLayout llView = (LinearLayout) itemView.findViewById(R.id.ll_view);

            this.monthNumberText = (TextView) itemView.findViewById(R.id.tv_month_number);
            this.weekNumberText = (TextView) itemView.findViewById(R.id.tv_week_number);
            this.yearTimeText = (TextView) itemView.findViewById(R.id.tv_year_time);
            this.remarkText = (TextView) itemView.findViewById(R.id.tv_bz);
            this.typeIcon = (ImageView) itemView.findViewById(R.id.img_type);

            TextView tvIsDay = (TextView) itemView.findViewById(R.id.tv_is_day);

            TextView tvMeesage1 = (TextView) itemView.findViewById(R.id.tv_bz_2);
            TextView tvMeesage = (TextView) itemView.findViewById(R.id.tv_content);
            TextView tvMeesage2 = (TextView) itemView.findViewById(R.id.tv_no_msg);
        }

        @Override
        public void bindData(RemindListBean data, int position) {
            // All three date texts are derived from the same beginTime, split into year, weekday
            // and month-number parts.
            setText(yearTimeText, DateUtils.formatYearTime(data.getBeginTime()));
            setText(weekNumberText, DateUtils.formatWeek(data.getBeginTime()));
            setText(monthNumberText, DateUtils.formatMonthNumber(data.getBeginTime()));

            // The icon mapping is not in numeric order: type 1 uses tab4, 2 uses tab2, 3 uses tab1
            // and 4 uses tab3. Any other type loads nothing, so a recycled row keeps the icon of
            // its previous reminder.
            if (data.getType() == 1)
                ImageLoader.loadResource(typeIcon, R.mipmap.ic_remind_tab4);
            if (data.getType() == 2)
                ImageLoader.loadResource(typeIcon, R.mipmap.ic_remind_tab2);
            if (data.getType() == 3)
                ImageLoader.loadResource(typeIcon, R.mipmap.ic_remind_tab1);
            if (data.getType() == 4)
                ImageLoader.loadResource(typeIcon, R.mipmap.ic_remind_tab3);

            setText(remarkText, data.getTitle());
        }

        @Override
        public void onItemClick(RemindListBean data, int position) {
            super.onItemClick(data, position);

            // The types are mutually exclusive, so at most one of these independent branches runs.
            // An unknown type such as 0 or 5 starts no activity and leaves only the base click
            // handling.
            if (data.getType() == 1) {
                Intent intent = new Intent();
                // Appending an empty string turns the ID into text, e.g. 42 becomes "42", so the
                // receiving screen must read "RemindId" as a string extra.
                intent.putExtra("RemindId", data.getId() + "");
                intent.setClass(itemView.getContext(), RemindType1Activity.class);
                itemView.getContext().startActivity(intent);
            }
            if (data.getType() == 2) {
                Intent intent = new Intent();
                intent.putExtra("RemindId", data.getId() + "");
                intent.setClass(itemView.getContext(), RemindType2Activity.class);
                itemView.getContext().startActivity(intent);
            }
            if (data.getType() == 3) {
                Intent intent = new Intent();
                intent.putExtra("RemindId", data.getId() + "");
                intent.setClass(itemView.getContext(), RemindType3Activity.class);
                itemView.getContext().startActivity(intent);
            }
            if (data.getType() == 4) {
                Intent intent = new Intent();
                intent.putExtra("RemindId", data.getId() + "");
                intent.setClass(itemView.getContext(), RemindType4Activity.class);
                // Only type 4 changes the transition, to the from_bottom_to_top enter and
                // bottom_silent exit animations. overridePendingTransition must follow
                // startActivity directly to affect that launch. The cast requires the row's
                // context to be an Activity, or it throws ClassCastException.
                itemView.getContext().startActivity(intent);
                ((Activity) itemView.getContext()).overridePendingTransition(R.anim.from_bottom_to_top, R.anim.bottom_silent);
            }
        }
    }
}
