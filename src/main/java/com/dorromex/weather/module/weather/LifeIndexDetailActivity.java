/*
 * Shows one life index passed in the intent: the Serializable extra lifeIndex is cast to
 * WeatherBean.LifeIndex, and its image, title, description and content fill four views.
 */
package com.dorromex.weather.module.weather;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.fuqi.wnl.R;

import lib.base.core.utils.ImageLoader;

/** A life index in full: the "lifeIndex" extra's icon, name, level and advice. */
@Route(path = "/weather/living/Detail")
public class LifeIndexDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.activity_life_index_detail);
        WeatherBean.LifeIndex lifeIndex = (WeatherBean.LifeIndex) getIntent().getSerializableExtra("lifeIndex");
        // A missing extra gives null, and the views keep what the layout gives them.
        if (lifeIndex != null) {
            ImageLoader.loadUrl((ImageView) findViewById(R.id.img_icon), lifeIndex.getImageUrl());
            ((TextView) findViewById(R.id.tv_title)).setText(lifeIndex.getTitle());
            ((TextView) findViewById(R.id.tv_desc)).setText(lifeIndex.getDes());
            ((TextView) findViewById(R.id.tv_content)).setText(lifeIndex.getContent());
        }
    }
}
