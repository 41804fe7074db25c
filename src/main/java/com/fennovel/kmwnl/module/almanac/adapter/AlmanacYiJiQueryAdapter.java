/*
 * Binds query results to date rows, one AlmanacDayItem per row, each holding a Calendar, a lunar
 * model and an almanac model. bindData fills each group of views from its own source. When one of
 * those sources is null, its views are skipped and keep whatever the recycled row showed before.
 * Saturdays and Sundays turn the month, day and week texts red, and other days use two black
 * shades.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiLunarDateModel;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import app.calendar.main.module.almanac.query.model.AlmanacDayItem;
import lib.common.base.res.ResUtil;

import java.util.Calendar;

public class AlmanacYiJiQueryAdapter extends BaseAdapter<AlmanacDayItem, AlmanacYiJiQueryAdapter.YiJiQueryViewHolder> {

    public boolean expanded;

    @Override
    public void onBindViewHolder(@NonNull YiJiQueryViewHolder holder, int position) {
        holder.setExpanded(expanded);
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public YiJiQueryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches item views itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_yi_ji_query, parent, false);
        return new YiJiQueryViewHolder(v);
    }

    public static class YiJiQueryViewHolder extends BaseViewHolder<AlmanacDayItem> {

        public TextView monthText;
        public TextView dayText;
        public TextView weekText;
        public TextView lunarText;
        public TextView lunarAllText;
        public TextView shenText;
        public TextView xingxiuText;

        public YiJiQueryViewHolder(@NonNull View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.tv_date_month);
            dayText = itemView.findViewById(R.id.tv_date_day);
            weekText = itemView.findViewById(R.id.tv_week);
            lunarText = itemView.findViewById(R.id.tv_lunar);
            lunarAllText = itemView.findViewById(R.id.tv_lunar_all);
            TextView offsetText = itemView.findViewById(R.id.tv_offset);
            shenText = itemView.findViewById(R.id.tv_shen);
            xingxiuText = itemView.findViewById(R.id.tv_xingxiu);
        }

        @Override
        public void bindData(AlmanacDayItem item, int position) {
            // A null item leaves every view of the row unchanged.
            if (item != null) {
                Calendar calendar = item.getCalendar();
                if (calendar != null) {
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so one is added; March 2024 gives MONTH 2, so
                    // month 3 and the text "2024.03".
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    StringBuilder monthBuilder = new StringBuilder();
                    // Months below 10 get a leading zero, so the text is always year, dot and two
                    // digits, while the day below stays unpadded (5, not 05).
                    monthBuilder.append(year).append(".").append(month < 10 ? "0" + month : month);
                    setText(monthText, monthBuilder.toString());
                    setText(dayText, String.valueOf(day));
                    int week = calendar.get(Calendar.DAY_OF_WEEK);
                    // Colors are set in both branches so a recycled row does not keep the weekend
                    // red.
                    if (week == Calendar.SUNDAY || week == Calendar.SATURDAY) {
                        monthText.setTextColor(ResUtil.getColor(R.color.wnl_app_red));
                        dayText.setTextColor(ResUtil.getColor(R.color.wnl_app_red));
                        weekText.setTextColor(ResUtil.getColor(R.color.wnl_app_red));
                    } else {
                        monthText.setTextColor(ResUtil.getColor(R.color.wnl_font_black_2));
                        dayText.setTextColor(ResUtil.getColor(R.color.wnl_font_black_1));
                        weekText.setTextColor(ResUtil.getColor(R.color.wnl_font_black_2));
                    }
                }
                ApiLunarDateModel lunarModel = item.getLunarModel();
                if (lunarModel != null) {
                    // The week text comes from the lunar model, but its color comes from the
                    // Calendar, so a row with no Calendar keeps its old color.
                    setText(weekText, lunarModel.getWeek());
                    setText(lunarText, lunarModel.getLunarDate());
                    // Each part is appended only when it is non-null; with year Y, zodiac Z, month
                    // M and day D the text is "Y年[Z] M月 D日".
                    StringBuilder allBuilder = new StringBuilder();
                    if (lunarModel.getLunarYear() != null) {
                        allBuilder.append(lunarModel.getLunarYear()).append("年");
                    }
                    if (lunarModel.getZodiac() != null) {
                        allBuilder.append("[").append(lunarModel.getZodiac()).append("]").append(" ");
                    }
                    if (lunarModel.getLunarMonth() != null) {
                        allBuilder.append(lunarModel.getLunarMonth()).append("月 ");
                    }
                    if (lunarModel.getLunarDay() != null) {
                        allBuilder.append(lunarModel.getLunarDay()).append("日");
                    }
                    // If all four parts are null the builder is empty and an empty text is shown.
                    setTextOrDefault(lunarAllText, allBuilder.toString(), "");
                }
                ApiAlmanacModel almanacModel = item.getAlmanacModel();
                if (almanacModel != null) {
                    // Produces "值神：A 十二神：B"; with only the first value present the text keeps a
                    // trailing space.
                    StringBuilder shenBuilder = new StringBuilder();
                    if (almanacModel.getZhiShen() != null) {
                        shenBuilder.append("值神：").append(almanacModel.getZhiShen()).append(" ");
                    }
                    if (almanacModel.getJc12Shen() != null) {
                        shenBuilder.append("十二神：").append(almanacModel.getJc12Shen());
                    }
                    // Unlike the lunar line, this line always sets the view, so with both values
                    // null it shows an empty string.
                    setText(shenText, shenBuilder.toString());
                    StringBuilder xingxiuBuilder = new StringBuilder();
                    // With no value the builder stays empty and the star text is cleared.
                    if (almanacModel.getXingXiu() != null) {
                        xingxiuBuilder.append("星宿：").append(almanacModel.getXingXiu());
                    }
                    setText(xingxiuText, xingxiuBuilder.toString());
                }
            }
        }

        public void setExpanded(boolean expanded) {

        }
    }
}
