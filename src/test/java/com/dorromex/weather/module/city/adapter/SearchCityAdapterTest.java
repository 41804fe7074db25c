/*
 * Binds one AreaInfo into SearchCityAdapter outside any RecyclerView and checks the highlighted
 * result text. bind sets a one-item list, creates a holder with a plain FrameLayout parent and
 * view type 0, and binds position 0. result builds an AreaInfo that carries only the search text
 * and the keyword.
 */
package com.dorromex.weather.module.city.adapter;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.dorromex.weather.module.city.bean.AreaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchCityAdapterTest {

    private SearchCityAdapter.SearchCityViewHolder bind(AreaInfo info) {
        SearchCityAdapter adapter = new SearchCityAdapter();
        adapter.setData(Arrays.asList(info));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        SearchCityAdapter.SearchCityViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        return holder;
    }

    private static AreaInfo result(String text, String keyword) {
        AreaInfo info = new AreaInfo();
        info.setSearchText(text);
        info.setKeyword(keyword);
        return info;
    }

    @Test
    public void tintsOnlyTheFirstKeyword() {
        // 朝阳 occurs at index 3 and again at index 8 of "北京市朝阳区朝阳", but only the first occurrence
        // gets a span, covering 3 to 5.
        SearchCityAdapter.SearchCityViewHolder holder = bind(result("北京市朝阳区朝阳", "朝阳"));
        Spanned text = (Spanned) holder.resultView.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));
    }

    @Test
    public void plainTextWithoutKeywordAndHiddenWithoutText() {
        SearchCityAdapter.SearchCityViewHolder holder = bind(result("上海市", "朝阳"));
        assertEquals("上海市", holder.resultView.getText().toString());
        // An empty search text hides the result view rather than showing a blank row.
        assertEquals(View.GONE, bind(result("", "朝阳")).resultView.getVisibility());
    }
}
