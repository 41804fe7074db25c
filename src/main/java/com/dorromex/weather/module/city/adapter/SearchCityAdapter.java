/*
 * Renders search results as single text rows and colors the first place where each item's keyword
 * occurs inside its search text. onCreateViewHolder inflates the same layout for every position,
 * and the holder's bindData builds the styled text.
 */
package com.dorromex.weather.module.city.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fuqi.wnl.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.city.bean.AreaInfo;

public class SearchCityAdapter extends BaseAdapter<AreaInfo, SearchCityAdapter.SearchCityViewHolder> {


    @Override
    public void onBindViewHolder(@NonNull SearchCityViewHolder searchCityViewHolder, int position) {
        super.onBindViewHolder(searchCityViewHolder, position);
    }

    @NonNull
    @Override
    public SearchCityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_holder_city_search, viewGroup, false);
        return new SearchCityViewHolder(v);
    }


    public static class SearchCityViewHolder extends BaseViewHolder<AreaInfo> {

        public TextView resultView;

        public SearchCityViewHolder(@NonNull View itemView) {
            super(itemView);
            resultView = itemView.findViewById(R.id.tv_search_result);
        }

        @Override
        public void bindData(AreaInfo bean, int position) {
            if (bean != null) {
                String keyword = bean.getKeyword();
                String searchText = bean.getSearchText();
                // Null or empty search text hides the text view instead of showing a blank row.
                // The next non-empty bind makes it visible again, which matters because holders
                // are reused.
                if (!TextUtils.isEmpty(searchText)) {
                    resultView.setVisibility(View.VISIBLE);
                    // Only the first match is colored. For search text "abcab" and keyword "ab",
                    // start is 0 and end is 2. An empty keyword matches at 0 and gives a
                    // zero-length span, so nothing is colored. A null keyword, or one that is not
                    // found, shows the plain text.
                    if (keyword != null && searchText.contains(keyword)) {
                        int start = searchText.indexOf(keyword);
                        int end = searchText.indexOf(keyword) + keyword.length();

                        SpannableStringBuilder spannable = new SpannableStringBuilder(searchText);
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#3097fd")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        resultView.setText(spannable);
                    } else {
                        resultView.setText(searchText);
                    }
                } else {
                    resultView.setVisibility(View.GONE);
                }
            }
        }
    }
}
