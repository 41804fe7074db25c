/*
 * Lets subclasses name a layout and set up its views: onCreateView inflates the layout and passes
 * the root to initView before returning it.
 */
package com.dorromex.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Base of the app's fragments: inflates getLayoutId() and hands the root view to initView. */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public void initView(View rootView) {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false because the container only supplies layout params here; the fragment manager
        // attaches the view.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        initView(rootView);
        return rootView;
    }
}
