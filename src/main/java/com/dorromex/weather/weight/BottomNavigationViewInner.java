package com.dorromex.weather.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * BottomNavigationView with access by position: item views, icon views, the current position and
 * per-item text colours and icons. Positions are menu indexes.
 */
public class BottomNavigationViewInner extends BottomNavigationView {

    private OnNavigationItemSelectedListener selectedListener;

    public BottomNavigationViewInner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOnNavigationItemSelectedListener(@Nullable OnNavigationItemSelectedListener listener) {
        selectedListener = listener;
        super.setOnNavigationItemSelectedListener(listener);
    }

    /** Rebuilds the item views from the menu. */
    public BottomNavigationViewInner refreshItems() {
        getBottomNavigationMenuView().updateMenuView();
        return this;
    }

    /** Off: every label shows and items don't shift when selected. */
    public BottomNavigationViewInner setAnimationEnabled(boolean enabled) {
        setLabelVisibilityMode(enabled ? LABEL_VISIBILITY_AUTO : LABEL_VISIBILITY_LABELED);
        setItemHorizontalTranslationEnabled(enabled);
        return this;
    }

    public BottomNavigationItemView getItemViewAt(int position) {
        return getBottomNavigationItemViews()[position];
    }

    public ImageView getIconViewAt(int position) {
        return getItemViewAt(position).findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
    }

    /** @return the item's index in the menu, -1 if it is not there */
    public int getMenuItemPosition(MenuItem item) {
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        BottomNavigationMenuView menuView = getBottomNavigationMenuView();
        BottomNavigationItemView[] views = new BottomNavigationItemView[menuView.getChildCount()];
        for (int i = 0; i < views.length; i++) {
            views[i] = (BottomNavigationItemView) menuView.getChildAt(i);
        }
        return views;
    }

    public BottomNavigationMenuView getBottomNavigationMenuView() {
        return (BottomNavigationMenuView) getMenuView();
    }

    public int getCurrentItem() {
        return getMenuItemPosition(getMenu().findItem(getSelectedItemId()));
    }

    public int getItemCount() {
        return getMenu().size();
    }

    public int getItemHeight() {
        return getResources().getDimensionPixelSize(com.google.android.material.R.dimen.design_bottom_navigation_height);
    }

    public OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        return selectedListener;
    }

    public BottomNavigationViewInner setCurrentItem(int position) {
        setSelectedItemId(getMenu().getItem(position).getItemId());
        return this;
    }

    public BottomNavigationViewInner setItemTextColor(int position, ColorStateList colorStateList) {
        getItemViewAt(position).setTextColor(colorStateList);
        return this;
    }

    /**
     * The item's icons are images in their own colours (the unchecked and the checked one, drawn
     * into the icon view by the subclass as the selection changes), so the item's tint is cleared.
     */
    public BottomNavigationViewInner setItemIcons(int position, String iconNoChecked, String iconChecked) {
        getItemViewAt(position).setIconTintList(null);
        return this;
    }
}
