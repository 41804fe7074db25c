/*
 * Cycles through adapter-built child views one at a time on a main-thread timer, sliding the new
 * view in and the old one out. Setting an adapter registers a data observer. Each data change
 * rebuilds the flipper with one view per item, reports the shown item, and starts the loop only
 * with two or more items and a positive interval. Each tick builds animations from the current
 * size, flips, reports the new item and schedules itself again. Attaching to the window restarts
 * the loop and detaching stops it.
 */
package com.dorromex.ad.core.textad.looperview;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.common.base.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字轮播控件
 */
public class TextLooperView extends RelativeLayout {

    /**
     * 动画类型：0，上平移入；1，下平移入；2，左平移入；3，右平移入
     */
    public int animationType = 0;

    /**
     * 动画时长
     */
    public int animationDuration = 300;

    /**
     * 轮播间距
     */
    public long loopDuration = 3000;
    /**
     * Uses the main looper, so ticks and view changes run on the UI thread; stopLoop clears
     * everything posted to it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Animation inAnimation;
    public Animation outAnimation;
    /**
     * Null until the first data change; every method here that uses it checks for that first.
     */
    public SafeViewFlipper flipper;
    /**
     * Wildcard type because this view only counts items, builds views and forwards positions.
     */
    public LooperAdapter<?> adapter;

    public TextLooperView(Context context) {
        this(context, null);
    }

    public TextLooperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextLooperView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
        onInit(context);
    }

    public final void onInit(Context context) {
    }

    /**
     * Ignores attrs and resets the three settings to their defaults on every construction.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        animationType = 0;
        animationDuration = 300;
        loopDuration = 3000;
    }

    /**
     * Runs on each data change right after removeAllViews, so this view never holds more than one
     * flipper.
     */
    public final void initFlipper() {
        flipper = new SafeViewFlipper(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flipper.setLayoutParams(params);
        addView(flipper);

        // One listener on the flipper covers all rows; the shown position is looked up at tap
        // time.
        flipper.setOnClickListener(view -> onFlipperClick(view));
    }

    /**
     * The first tick waits loopDuration, and later ticks wait loopDuration plus animationDuration,
     * so each item rests a full interval after its slide ends. With the defaults that is 3300 ms
     * between flips.
     */
    public Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            LogUtil.log("LooperView", "Anim runnable");
            // Rebuilt on each tick because the offsets use the current width and height, which are
            // 0 before layout.
            setupAnimations();
            if (flipper != null) {
                flipper.showNext();
            }
            // Reports the item that showNext has just made current.
            notifyItemChanged();
            handler.postDelayed(this, loopDuration + animationDuration);
        }
    };
    /**
     * Replaces every child rather than updating them, so views built earlier are dropped.
     */
    public DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (adapter != null) {
                removeAllViews();
                initFlipper();

                for (int i = 0; i < adapter.getCount(); i++) {
                    if (flipper != null) {
                        flipper.addView(adapter.createView(flipper, i));
                    }
                }
                // Reports item 0 right after the rebuild, so the first item is handled before any
                // flip. With no items, the listener gets a null view and a null item.
                notifyItemChanged();
                if (loopDuration > 0 && adapter.getCount() > 1) {
                    startLoop();
                } else {
                    stopLoop();
                }
            }
        }
    };

    private void onFlipperClick(View view) {
        if (flipper == null || adapter == null) {
            return;
        }
        // The displayed index equals the item position because children were added in item order.
        int displayChild = flipper.getDisplayedChild();
        if (adapter != null) {
            adapter.dispatchItemClick(flipper.getCurrentView(), displayChild);
        }
    }

    public final void notifyItemChanged() {
        if (adapter == null || flipper == null) {
            return;
        }

        int displayChild = flipper.getDisplayedChild();
        if (adapter != null) {
            adapter.dispatchItemChanged(flipper.getCurrentView(), displayChild);
        }
    }


    /**
     * 设置当前动画
     */
    public final void setupAnimations() {
        // Any type outside 0 to 3 keeps the previous animations, or none before the first valid
        // setup.
        switch (animationType) {
            //上平移
            case 0:
                // Slides in from one height below and out by one height upward; a height of 48
                // gives 48 to 0 in and 0 to -48 out.
                inAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
                inAnimation.setDuration(animationDuration);
                outAnimation = new TranslateAnimation(0, 0, 0, -getHeight());
                outAnimation.setDuration(animationDuration);
                break;
            //下平移
            case 1:
                inAnimation = new TranslateAnimation(0, 0, -getHeight(), 0);
                inAnimation.setDuration(animationDuration);
                outAnimation = new TranslateAnimation(0, 0, 0, getHeight());
                outAnimation.setDuration(animationDuration);
                break;
            //左平移
            case 2:
                // Horizontal cases use the width the same way: case 2 enters from the right, case
                // 3 from the left.
                inAnimation = new TranslateAnimation(getWidth(), 0, 0, 0);
                inAnimation.setDuration(animationDuration);
                outAnimation = new TranslateAnimation(0, -getWidth(), 0, 0);
                outAnimation.setDuration(animationDuration);
                break;
            //右平移
            case 3:
                inAnimation = new TranslateAnimation(-getWidth(), 0, 0, 0);
                inAnimation.setDuration(animationDuration);
                outAnimation = new TranslateAnimation(0, getWidth(), 0, 0);
                outAnimation.setDuration(animationDuration);
                break;

            default:
                break;
        }

        if (inAnimation != null && flipper != null) {
            flipper.setInAnimation(inAnimation);
        }
        if (outAnimation != null && flipper != null) {
            flipper.setOutAnimation(outAnimation);
        }
    }

    public void startLoop() {
        if (loopDuration > 0 && adapter != null && adapter.getCount() > 1) {
            // Clearing pending ticks first means repeated calls never leave two timers running.
            stopLoop();
            handler.postDelayed(loopRunnable, loopDuration);
        } else {
            stopLoop();
        }
    }

    public void stopLoop() {
        // A null token removes every callback and message on this handler, not only loopRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts here because detaching cleared the timer.
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    public void setAdapter(LooperAdapter<?> adapter) {
        if (this.adapter != null) {
            // Unhooks the old adapter so its data changes no longer rebuild this view.
            this.adapter.unregisterDataObserver(dataObserver);
        }
        this.adapter = adapter;
        // Nothing is built yet: views appear only when the adapter next reports a change, for
        // example from setItems.
        this.adapter.registerDataObserver(dataObserver);
    }

    /**
     * Takes effect at the next start or scheduled tick; zero or less keeps the loop from starting.
     */
    public void setLoopDuration(long duration) {
        loopDuration = duration;
    }

    /**
     * Holds the items, builds their views and forwards clicks and item changes. The list must
     * change through setItems or notifyDataChanged for the view to rebuild.
     */
    public static abstract class LooperAdapter<T> {
        public final DataSetObservable dataObservable = new DataSetObservable();
        public List<T> items;
        public OnItemClickListener<T> itemClickListener;
        public OnItemChangedListener<T> itemChangedListener;
        /**
         * The item last passed to the change listener; null when the position had no item.
         */
        public T currentItem;

        public T getItem(int position) {
            // A missing list or a position out of range gives null instead of throwing, so a
            // dispatch for such a position passes null on.
            if (items == null || position >= items.size() || position < 0) {
                return null;
            }

            return items.get(position);
        }

        public int getCount() {
            return items == null ? 0 : items.size();
        }

        public abstract View createView(ViewGroup parent, int position);

        public void dispatchItemClick(View view, int position) {
            T item = getItem(position);
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view, item, position);
            }
        }

        public void dispatchItemChanged(View view, int position) {
            currentItem = getItem(position);
            if (itemChangedListener != null) {
                itemChangedListener.onItemChanged(view, currentItem, position);
            }
        }

        public void notifyDataChanged() {
            dataObservable.notifyChanged();
        }

        public void registerDataObserver(DataSetObserver observer) {
            dataObservable.registerObserver(observer);
        }

        /**
         * Copies into its own list, so later changes to the caller's list go unseen; null leaves
         * the list empty.
         */
        public void setItems(List<T> items) {
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            // Always notifies, even for unchanged content, which rebuilds every view.
            notifyDataChanged();
        }

        public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        public void setOnItemChangedListener(OnItemChangedListener<T> itemChangedListener) {
            this.itemChangedListener = itemChangedListener;
        }

        public void unregisterDataObserver(DataSetObserver observer) {
            dataObservable.unregisterObserver(observer);
        }

        public interface OnItemClickListener<T> {
            void onItemClick(View view, T item, int position);
        }

        public interface OnItemChangedListener<T> {
            void onItemChanged(View view, T item, int position);
        }
    }
}
