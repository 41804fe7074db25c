/*
 * Shows a list of native ads as single rotating text lines with an icon, plus a close button.
 * TextLooperView does the rotation and calls back through TextAdAdapter. A tap on the shown line
 * goes to that ad's handleClick. Each time a line becomes the shown one, its ad is registered for
 * interaction on that row view, with callbacks that only log. setAdData passes the list to the
 * adapter, which makes the looper rebuild every row.
 */
package com.dorromex.ad.core.textad.looperview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.dorromex.ad.R;

import com.common.base.log.LogUtil;
import lib.base.core.utils.ImageLoader;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 文本轮播广告视图
 */
public class TextAdView extends FrameLayout {

    /**
     * 视图控件
     */
    public TextLooperView looperView;

    public ImageView closeButton;

    /**
     * Created and attached to the looper in initView before any data arrives, so setAdData can
     * push items straight to it.
     */
    public TextAdAdapter adapter;


    /**
     * Read only when the close icon is tapped; may stay null.
     */
    public OnTextAdCloseListener closeListener;

    public void setOnCloseClickListener(OnTextAdCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 关闭事件
     */
    public interface OnTextAdCloseListener {
        void onClose();
    }


    public TextAdView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_text_ad, this);

        looperView = rootView.findViewById(R.id.text_looper_view);
        closeButton = rootView.findViewById(R.id.iv_close);

        adapter = new TextAdAdapter();
        looperView.setAdapter(adapter);
        // Five seconds between flips instead of the looper's 3000 ms default; after the first flip
        // each cycle waits 5000 plus the 300 ms slide.
        long duration = TimeUnit.SECONDS.toMillis(5);
        looperView.setLoopDuration(duration);

        adapter.setOnItemClickListener(new TextLooperView.LooperAdapter.OnItemClickListener<NativeResponse>() {
            @Override
            public void onItemClick(View view, NativeResponse nativeResponse, int position) {
                if (nativeResponse != null) {
                    nativeResponse.handleClick(view);
                }
            }
        });

        // Fires after every rebuild and every flip, so an ad is registered again each time it
        // comes round. With an empty list it gets a null response, which the check below skips.
        adapter.setOnItemChangedListener(new TextLooperView.LooperAdapter.OnItemChangedListener<NativeResponse>() {
            @Override
            public void onItemChanged(View view, NativeResponse response, int position) {

                if (response != null) {
                    response.registerViewForInteraction(view, new NativeResponse.AdInteractionListener() {
                        @Override
                        public void onADExposed() {
                            LogUtil.log("Baidu TextAd", "onADExposed");
                        }

                        @Override
                        public void onADExposureFailed(int reason) {
                            LogUtil.log("Baidu TextAd", "onADExposureFailed:" + reason);
                        }

                        @Override
                        public void onADStatusChanged() {
                            LogUtil.log("Baidu TextAd", "onADStatusChanged");
                        }

                        @Override
                        public void onAdClick() {
                            LogUtil.log("Baidu TextAd", "onAdClick");
                        }

                        @Override
                        public void onAdUnionClick() {
                            LogUtil.log("Baidu TextAd", "onAdUnionClick");
                        }
                    });
                }
            }
        });

        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
            }
        });
    }


    /**
     * A null or empty list clears all rows, and a one-item list stops the rotation, because the
     * looper only loops over two or more items.
     */
    public void setAdData(List<NativeResponse> ads) {
        if (adapter != null) {
            adapter.setItems(ads);
        }
    }

    /**
     * Builds one row per ad; the looper asks for every position at once whenever the data changes,
     * not lazily.
     */
    public static class TextAdAdapter extends TextLooperView.LooperAdapter<NativeResponse> {

        @Override
        public View createView(ViewGroup parent, int position) {
            if (parent == null) {
                return null;
            }

            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_ad, parent, false);
            ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            // Selecting the title lets it run as a marquee when the layout gives it that ellipsize
            // mode.
            tvTitle.setSelected(true);
            NativeResponse currAd = getItem(position);
            if (currAd != null) {
                String title = currAd.getTitle();
                String imageUrl = currAd.getIconUrl();
                if (title != null) {
                    tvTitle.setText(title);
                }

                // GONE rather than INVISIBLE, so a missing icon also gives up its space.
                if (!TextUtils.isEmpty(imageUrl)) {
                    ivIcon.setVisibility(VISIBLE);
                } else {
                    ivIcon.setVisibility(GONE);
                }

                // Called even when the URL is empty; the icon is already hidden in that case.
                ImageLoader.loadUrl(ivIcon, imageUrl);
            }
            // When no ad exists at this position, the row comes back with its layout defaults.
            return rootView;
        }
    }

}
