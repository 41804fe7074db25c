/*
 * Shows weather warnings in a rotating strip, each item with an icon tinted by warning level and
 * the warning type as text, and opens a dialog with the full description when an item is tapped.
 * Both constructors call initViews, which inflates the layout, attaches the adapter and sets the
 * loop duration and the click handler. setLooperData then hands the list to the adapter, which
 * builds each item view when the looper asks for it.
 */
package com.dorromex.weather.module.weather.weight;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fuqi.wnl.R;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.dorromex.ad.core.textad.looperview.TextLooperView;

import lib.common.base.util.DisplayUtil;
import lib.common.base.res.ResUtil;
import app.client.weather.ui.dialog.DialogHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Cycles through the warnings in a TextLooperView, switching every 5 seconds. Tapping a warning opens
 * a detail dialog.
 */
public class WeatherWarningView extends FrameLayout {

    public WarningAdapter adapter;
    public TextLooperView looperView;

    public WeatherWarningView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public WeatherWarningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The layout inflates into this view, so its children become children of this FrameLayout; it
     * must contain the looper view, because every later step here uses it.
     */
    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_warning, this);
        looperView = findViewById(R.id.looper_view);
        adapter = new WarningAdapter();
        looperView.setAdapter(adapter);
        looperView.setLoopDuration(TimeUnit.SECONDS.toMillis(5));
        adapter.setOnItemClickListener((view, warning, position) ->
                showWarningDialog(warning, position));
    }

    /**
     * A dialog is built only when the context is an Activity; with any other context a tap does
     * nothing. The title joins type, level and the fixed suffix with no separators and skips a
     * missing type or level, so a warning with neither gets the suffix alone.
     */
    private void showWarningDialog(WeatherBean.Warning warning, int position) {
        if (getContext() instanceof Activity) {
            StringBuilder titleBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(warning.getType())) {
                titleBuilder.append(warning.getType());
            }
            if (!TextUtils.isEmpty(warning.getLevel())) {
                titleBuilder.append(warning.getLevel());
            }
            titleBuilder.append("预警");
            DialogHelper.Builder builder = new DialogHelper.Builder();
            builder.setTitle(titleBuilder.toString());
            builder.setContent(warning.getDescription());
            builder.setButtonText("我知道了");
            builder.build((Activity) getContext()).show();
        }
    }

    /**
     * Before initViews has created the adapter this does nothing; otherwise the list goes to the
     * adapter unchanged.
     */
    public void setLooperData(List<WeatherBean.Warning> warningList) {
        if (adapter != null) {
            adapter.setItems(warningList);
        }
    }

    public static class WarningAdapter extends TextLooperView.LooperAdapter<WeatherBean.Warning> {

        @Override
        public View createView(ViewGroup container, int position) {
            View rootView = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.view_warning_item, container, false);
            ImageView imgWarning = rootView.findViewById(R.id.img_warning);
            TextView tvWarning = rootView.findViewById(R.id.tv_warning);

            WeatherBean.Warning warning = getItem(position);
            if (warning != null) {
                imgWarning.setColorFilter(getWarningColor(warning.getLevel()));
                // The text is capped at 100dp wide. Setting the view as selected is what lets a
                // TextView run a marquee, if its layout asks for one.
                tvWarning.setMaxWidth(DisplayUtil.dp2px(container.getContext(), 100.0F));
                tvWarning.setSelected(true);
                if (!TextUtils.isEmpty(warning.getType())) {
                    tvWarning.setText(warning.getType() + "预警");
                }
            }
            return rootView;
        }

        /**
         * The four known level strings select red, yellow, orange or blue; null or any other value
         * keeps the blue set before the switch.
         */
        public final int getWarningColor(String level) {
            int color = ResUtil.getColor(R.color.warning_blue);
            if (level != null) {
                switch (level) {
                    case "红色":
                        color = ResUtil.getColor(R.color.warning_red);
                        break;
                    case "黄色":
                        color = ResUtil.getColor(R.color.warning_yellow);
                        break;
                    case "橙色":
                        color = ResUtil.getColor(R.color.warning_orange);
                        break;
                    case "蓝色":
                        color = ResUtil.getColor(R.color.warning_blue);
                        break;
                    default:
                }
            }
            return color;
        }
    }
}
