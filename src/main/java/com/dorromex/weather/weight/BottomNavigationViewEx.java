/*
 * Builds bottom navigation tabs from a list of BottomTabItem. setUpWith adds one menu entry per
 * item, with its index as id, sets each entry's selected and unselected text colours and icons,
 * and selects tab 0. A tap, setCurrentItem and selectTab all end in updateTabIcons. updateTabIcons
 * reloads every icon with Glide and, on the calendar tab, draws today's day of the month. All
 * overrides except getBottomNavigationMenuView wrap the parent call in a try/catch that swallows
 * exceptions and returns this, null or 0 instead. tabItems must stay aligned with the menu by
 * index, because positions are used to look items up.
 */
package com.dorromex.weather.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dorromex.weather.module.home.bean.BottomTabItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BottomNavigationViewEx extends BottomNavigationViewInner {

    /**
     * Called on a tapped selection and once at the end of setUpWith, if it is set by then;
     * setCurrentItem here does not call it itself.
     */
    public OnTabSelectedListener tabSelectedListener;

    /**
     * Copy of the list given to setUpWith; item i goes with menu id i and with the i-th item view.
     */
    public List<BottomTabItem> tabItems = new ArrayList<>();


    public BottomNavigationViewEx(Context context) {
        this(context, null);

    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAnimationEnabled(false);
        // The listener returns true, so the tapped item is shown as selected.
        setOnNavigationItemSelectedListener(menuItem -> onMenuItemSelected(menuItem));
        // An empty reselect listener makes a tap on the current tab do nothing: no tab callback
        // and no icon reload.
        setOnNavigationItemReselectedListener(new BottomNavigationView.OnNavigationItemReselectedListener() {
            @Override
            public void onNavigationItemReselected(@NonNull MenuItem item) {

            }
        });

    }


    private boolean onMenuItemSelected(@NonNull MenuItem menuItem) {

        // If the lookup throws, the position falls back to 0 and the listener gets the first item.
        int position = getMenuItemPosition(menuItem);
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(tabItems.get(position), position);
        }
        updateTabIcons(position);
        return true;
    }

    @Override
    public BottomNavigationViewInner refreshItems() {
        try {
            super.refreshItems();
        } catch (Exception e) {
        }
        return this;
    }

    @Override
    public BottomNavigationViewInner setAnimationEnabled(boolean enabled) {
        try {
            super.setAnimationEnabled(enabled);
        } catch (Exception e) {
        }
        return this;
    }

    @Override
    public BottomNavigationItemView getItemViewAt(int position) {
        try {
            return super.getItemViewAt(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ImageView getIconViewAt(int position) {
        try {
            return super.getIconViewAt(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getMenuItemPosition(MenuItem item) {
        try {
            return super.getMenuItemPosition(item);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        try {
            return super.getBottomNavigationItemViews();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public BottomNavigationMenuView getBottomNavigationMenuView() {
        return super.getBottomNavigationMenuView();
    }

    @Override
    public int getCurrentItem() {
        try {
            return super.getCurrentItem();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        try {
            return super.getItemCount();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getItemHeight() {
        try {
            return super.getItemHeight();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public BottomNavigationView.OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        try {
            return super.getOnNavigationItemSelectedListener();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public BottomNavigationViewInner setCurrentItem(int position) {
        try {
            // Icons are reloaded only when the parent call returns normally.
            super.setCurrentItem(position);
            updateTabIcons(position);
        } catch (Exception e) {
        }
        return this;
    }

    @Override
    public BottomNavigationViewInner setItemTextColor(int position, ColorStateList colorStateList) {
        try {
            super.setItemTextColor(position, colorStateList);
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * The match is on each item's url, not its title, and the first match wins; no match, or any
     * exception, leaves the selection as it was.
     */
    public BottomNavigationViewInner selectTab(String tabName){
        try {
            for (int i = 0; i < tabItems.size(); i++) {
                if (tabItems.get(i).getUrl().equals(tabName)) {
                    setCurrentItem(i);
                    return this;
                }
            }
        }catch (Exception e){

        }

        return this;
    }

    /**
     * Items are copied and menu entries built only for a non-empty list; entries are added to
     * whatever the menu already holds.
     */
    public void setUpWith(List<BottomTabItem> items) {
        if (items != null && !items.isEmpty()) {
            //复制List数据
            this.tabItems = new ArrayList<>(items);

            int id = 0;
            for (BottomTabItem item : items) {
                // The menu id is the item's index, and group and order are 0 for every entry, so
                // entries stay in insertion order.
                getMenu().add(0, id, 0, item.getTitle());
                id++;
            }

            for (int i = 0; i < getItemCount(); i++) {

                // Text colours come from the item's colour strings, and an empty one gives a null
                // ColorStateList. The icons set here are reloaded by updateTabIcons when tab 0 is
                // selected below.
                BottomTabItem item = items.get(i);

                //设置文字的颜色
                setItemTextColor(i, createTextColorStateList(item.getTitleNoChecked(), item.getTitleChecked()));
                //设置iconView的图片
                setItemIcons(i,item.getIconNoChecked(),item.getIconChecked());

            }

        }

        // Selecting tab 0 reloads all icons; the listener is then told about item 0 directly.
        setCurrentItem(0);
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(items.get(0), 0);
        }
    }


    /**
     * The selected-and-enabled state maps to selectColor and every other state to normalColor; the
     * empty state set must stay last, because a ColorStateList uses the first entry that matches.
     * Color.parseColor throws IllegalArgumentException on a malformed string.
     */
    public final ColorStateList createTextColorStateList(String normalColor, String selectColor) {
        if (TextUtils.isEmpty(normalColor) || TextUtils.isEmpty(selectColor)) {
            return null;
        }
        final int[] colors = new int[]{
                Color.parseColor(selectColor),
                Color.parseColor(normalColor)
        };
        final int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};
        states[1] = new int[]{};
        return new ColorStateList(states, colors);
    }

    public void setOnBottomNavigationItemSelectedListener(OnTabSelectedListener onBottomNavigationItemSelectedListener) {
        this.tabSelectedListener = onBottomNavigationItemSelectedListener;
    }

    public final void updateTabIcons(int currentItem) {
        // The day of the month is read from the device clock on each call, so the calendar icon
        // shows the day as of the last change of selection.
        int day =  Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < getItemCount(); i++) {
            BottomTabItem item = tabItems.get(i);
            ImageView iconView = getIconViewAt(i);
            if(TextUtils.equals(item.getUrl(), "tab_calendar")){

                if (currentItem == i) {
                    // Every icon is loaded as a bitmap with the disk cache off and set on the icon
                    // view captured for its position when Glide delivers it.
                    RequestBuilder<Bitmap> bitmapRequest = Glide.with(getContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE);
                    bitmapRequest.load(item.getIconChecked());
                    bitmapRequest.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The selected calendar tab draws the day in white.
                            iconView.setImageBitmap(drawDayText(resource,String.valueOf(day),0xFFFFFFFF));
                        }
                    });
                } else {
                    RequestBuilder<Bitmap> bitmapRequest = Glide.with(getContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE);
                    bitmapRequest.load(item.getIconNoChecked());
                    bitmapRequest.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The unselected calendar tab draws the day in the item's unselected
                            // title colour, or in this fixed colour if parsing that string throws.
                            int color =0xFFD03F3F;
                            try {
                                color = Color.parseColor(item.getTitleNoChecked());
                            } catch (Exception e) {

                            }


                            iconView.setImageBitmap(drawDayText(resource,String.valueOf(day),color));
                        }
                    });
                }

            }else {
                // All other tabs show the loaded bitmap unchanged.
                if (currentItem == i) {
                    RequestBuilder<Bitmap> bitmapRequest = Glide.with(getContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE);
                    bitmapRequest.load(item.getIconChecked());
                    bitmapRequest.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            iconView.setImageBitmap(resource);
                        }
                    });
                } else {
                    RequestBuilder<Bitmap> bitmapRequest = Glide.with(getContext()).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE);
                    bitmapRequest.load(item.getIconNoChecked());
                    bitmapRequest.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            iconView.setImageBitmap(resource);
                        }
                    });
                }
            }

        }
    }

    /**
     * Draws onto a mutable copy of the given bitmap, which may be the loader's cached one, and
     * returns the copy. The text size is 10dp, but 30px is used when that comes to 20px or less.
     * For example, density 1.5 gives 15px, which becomes 30. The text is centred, then shifted 3px
     * left and 3px down.
     */
    public final Bitmap drawDayText(Bitmap bitmap, String day,int textColor) {
        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);

        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(textColor);
        int textSize = lib.common.base.util.DisplayUtil.dp2px(getContext(), 10f);
        textSize = textSize > 20 ? textSize : 30;
        textPaint.setTextSize(textSize);
        Rect bounds = new Rect();
        textPaint.getTextBounds(day, 0, day.length(), bounds);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Integer division is used; for example, a 72×72 icon with 20×14 text bounds gives x = 26
        // − 3 = 23 and a baseline at y = 43 + 3 = 46.
        canvas.drawText(day, (bitmap.getWidth() - bounds.width()) / 2 - 3, (bitmap.getHeight() + bounds.height()) / 2 + 3, textPaint);

        return bitmap;
    }


    /**
     * Receives the tab's entry from tabItems and its position.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(BottomTabItem item, int position);
    }
}
