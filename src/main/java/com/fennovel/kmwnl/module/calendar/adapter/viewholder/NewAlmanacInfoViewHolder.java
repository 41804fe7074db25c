/*
 * Binds the almanac tab's day card from a PageData row. bindData saves the day as a date string,
 * writes the Gregorian date and week and then the lunar date. When both server models are present,
 * it also fills the ganzhi line and looks up yi / ji and the spirits in the local AlmanacDatabase.
 * Three links are wired once in the constructor and open their pages through open(), which passes
 * the date string saved by the latest bind.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.core.db.mdoel.DBDivineModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiLunarDateModel;
import com.fennovel.kmwnl.module.almanac.AlmanacModernActivity;
import com.fennovel.kmwnl.module.almanac.AlmanacYiJiDetailActivity;
import com.fennovel.kmwnl.module.almanac.AlmanacYiJiHourActivity;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.PageData;
import com.fuqi.wnl.R;

import java.util.Calendar;
import java.util.Locale;

import almanac.db.AlmanacDatabase;
import app.calendar.main.module.almanac.query.model.AlmanacDayItem;

/**
 * The almanac tab's day card: the date, the lunar date and ganzhi from the server, the day's yi / ji
 * and spirits from the almanac database, and the entries to the yi / ji, hour and modern pages.
 */
public class NewAlmanacInfoViewHolder extends AlmanacTabAdapter.BaseAlmanacViewHolder {
    public TextView dateText;
    public TextView lunarText;
    public TextView lunarAllText;
    public TextView yiText;
    public TextView jiText;
    public TextView shenText;
    public TextView jiXiongText;
    /**
     * Written by bindData and read by open(). It stays null until a bind that carries a calendar.
     */
    public String date;

    public NewAlmanacInfoViewHolder(@NonNull View itemView) {
        super(itemView);
        dateText = itemView.findViewById(R.id.tv_date);
        lunarText = itemView.findViewById(R.id.tv_lunar);
        lunarAllText = itemView.findViewById(R.id.tv_lunar_all);
        yiText = itemView.findViewById(R.id.tv_yi);
        jiText = itemView.findViewById(R.id.tv_ji);
        shenText = itemView.findViewById(R.id.tv_shen);
        jiXiongText = itemView.findViewById(R.id.tv_desc);
        // Each link reads date when it is clicked, so it opens the day of the latest bind, not the
        // day bound when the listener was set.
        itemView.findViewById(R.id.tv_yi_ji_detail).setOnClickListener(v -> open(AlmanacYiJiDetailActivity.class));
        itemView.findViewById(R.id.tv_hour).setOnClickListener(v -> open(AlmanacYiJiHourActivity.class));
        itemView.findViewById(R.id.tv_modern).setOnClickListener(v -> open(AlmanacModernActivity.class));
    }

    @Override
    public void bindData(AlmanacTabAdapter.AlmanacTabItem item, int position) {
        PageData data = item == null ? null : item.getPageData();
        // With no item, page data or calendar, the method returns at once and every text and date
        // keep the values of the previous bind.
        if (data == null || data.calendar == null) return;
        Calendar calendar = data.calendar;
        date = AlmanacDayItem.formatDate(calendar);
        AlmanacDayItem day = data.dayItem;
        // A missing day item makes both models null, which leads to the blanking branch below.
        ApiLunarDateModel lunar = day == null ? null : day.getLunarModel();
        ApiAlmanacModel almanac = day == null ? null : day.getAlmanacModel();
        // MONTH is 0-based, hence the +1. A calendar at month index 0, day 5 prints 01月05日, and
        // the week part is empty when lunar is null.
        setText(dateText, String.format(Locale.CHINA, "%d年%02d月%02d日 %s", calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), lunar == null ? "" : lunar.getWeek()));
        setText(lunarText, lunar == null ? "" : lunar.getLunarDate());
        // Blanking these five texts stops a recycled card from showing the previous day's values.
        if (almanac == null || lunar == null) {
            setText(lunarAllText, "");
            setText(yiText, "");
            setText(jiText, "");
            setText(shenText, "");
            setText(jiXiongText, "");
            return;
        }
        setText(lunarAllText, almanac.yearGanZhi + "年[" + lunar.getZodiac() + "] " + almanac.monthGanZhi + "月 " + almanac.dayGanZhi + "日");
        // yi / ji by the day's officer and jiazi; the spirits by the month branch and the day ganzhi
        DBTabooModel taboo = AlmanacDatabase.getInstance().tabooDao().findByJxAndGz(almanac.jx, almanac.gz);
        // A missing taboo row passes null to setTextOrDefault, together with the default 无.
        setTextOrDefault(yiText, taboo == null ? null : taboo.getYi(), "无");
        setTextOrDefault(jiText, taboo == null ? null : taboo.getJi(), "无");
        setText(shenText, "值神：" + almanac.getZhiShen() + " 十二神：" + almanac.getJc12Shen() + " 星宿：" + almanac.getXingXiu());
        // substring(1) drops the first character of the month ganzhi, so month 丙寅 with day 甲子
        // gives the key 寅甲子.
        DBDivineModel divine = AlmanacDatabase.getInstance().jiXiongDao().findByKey(almanac.monthGanZhi.substring(1) + almanac.dayGanZhi);
        // If no row matches, the text stays empty. Otherwise the good and bad spirits go on two
        // lines joined by a newline.
        setText(jiXiongText, divine == null ? "" : "吉神宜趋：" + divine.getJsyq() + "\n凶神宜忌：" + divine.getXsyj());
    }

    /** Opens a page of the card's day (extra "date", yyyy-MM-dd). */
    public void open(Class<?> page) {
        // The item view's context starts the activity, and the only extra is the saved date.
        Context context = itemView.getContext();
        context.startActivity(new Intent(context, page).putExtra("date", date));
    }
}
