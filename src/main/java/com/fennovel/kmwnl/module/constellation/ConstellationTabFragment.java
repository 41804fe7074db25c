/*
 * Shows fortune pages for one constellation key kept by ConstellationManager. Each load reads the
 * checked key and paints the header from its ConstellationInfo. It then fetches that key's
 * fortunes and rebuilds the ViewPager2 adapter together with its TabLayoutMediator. Loads run on
 * resume, when the fragment is shown again after being hidden, and after a tap in the selector
 * dialog. The selector writes the tapped key back to ConstellationManager before reloading, so the
 * reload and later visits read that key.
 */
package com.fennovel.kmwnl.module.constellation;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.common.base.log.LogUtil;
import com.dorromex.baselib.base.BaseFragment;
import com.fennovel.kmwnl.module.calendar.ConstellationPageFragment;
import com.fennovel.kmwnl.module.calendar.adapter.ConstellationSelectorAdapter;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.fuqi.wnl.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import lib.wnl.app.data.constellation.ConstellationManager;
import lib.wnl.app.net.ApiManager;
import modules.app.core.feature.calendar.constellation.ConstellationInfo;

/**
 * The constellation tab: the checked constellation's fortunes, one ConstellationPageFragment a page.
 * The header opens the selector (the twelve constellations) and the profile form, in edit mode once a
 * profile is saved.
 */
public class ConstellationTabFragment extends BaseFragment {
    public ImageView iconView;
    public TextView nameText;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public TabLayoutMediator mediator;
    public Dialog selectorDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_constellation_tab;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        iconView = rootView.findViewById(R.id.img_icon);
        nameText = rootView.findViewById(R.id.tv_name);
        tabLayout = rootView.findViewById(R.id.tab_fortune);
        viewPager = rootView.findViewById(R.id.vp_fortune);
        rootView.findViewById(R.id.tv_select).setOnClickListener(v -> showSelector());
        // The form opens in edit mode only when the saved flag is the string "true"; otherwise the
        // "type" extra is put as null.
        rootView.findViewById(R.id.tv_edit).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), OpenConstellationActivity.class)
                        .putExtra("type", ConstellationManager.getInstance().getSavedFlag().equals("true") ? "edit" : null)));
    }

    /** Loads on first show and on coming back from the profile form. */
    @Override
    public void onResume() {
        super.onResume();
        loadFortunes();
    }

    /**
     * Hide and show transactions do not call onResume, so a tab that becomes visible again reloads
     * here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadFortunes();
        }
    }

    /** Shows the checked constellation's header and fetches its fortunes into the pages. */
    public void loadFortunes() {
        // Before initView has run, or after the view is destroyed, the header views can't be used,
        // so nothing loads.
        if (getView() == null) {
            return;
        }
        String key = ConstellationManager.getInstance().getCheckedKey();
        ConstellationInfo info = ConstellationManager.getInstance().getInfo(key);
        // A stored key with no matching info gives null. The header then keeps its previous text,
        // while the fetch still uses that key.
        if (info != null) {
            nameText.setText(info.getName() + " " + info.getStartDate() + "-" + info.getEndDate());
            iconView.setImageResource(info.getIconRes());
        }
        ApiManager.getInstance().getApi().getConstellation(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The view may be gone by the time the response arrives. A null body, null
                    // data or null fortune list leaves the current pages as they are.
                    if (response != null && response.data != null && response.data.getFortunes() != null && getView() != null) {
                        showFortunes(response.data.getFortunes());
                    }
                }, throwable -> LogUtil.log("ConstellationTab", "Error: " + throwable.getMessage()));
    }

    /**
     * Replaces the pages with one per fortune. An empty list gives no pages and no tabs.
     */
    public void showFortunes(List<ConstellationBean.Fortunes> fortunes) {
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Each page gets its fortune and this fragment as its host.
                return ConstellationPageFragment.newInstance(fortunes.get(position), ConstellationTabFragment.this);
            }

            @Override
            public int getItemCount() {
                return fortunes.size();
            }
        });
        // The old mediator is detached first so that its listeners on the tab layout and the pager
        // stop before the new one attaches.
        if (mediator != null) {
            mediator.detach();
        }
        mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(fortunes.get(position).getTitle()));
        mediator.attach();
    }

    /** The twelve constellations, the checked one highlighted; a tap checks one and reloads. */
    public void showSelector() {
        RecyclerView recycler = new RecyclerView(requireContext());
        // Three columns, so the twelve keys fill four rows.
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        ConstellationSelectorAdapter adapter = new ConstellationSelectorAdapter() {
            @Override
            public void onBindViewHolder(@NonNull ConstellationSelectorViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                String key = dataList.get(position);
                // A tap stores the key, closes the dialog and reloads. selectorDialog is assigned
                // further down, but taps only arrive after show, so it is set by then.
                holder.itemView.setOnClickListener(v -> {
                    ConstellationManager.getInstance().setCheckedKey(key);
                    selectorDialog.dismiss();
                    loadFortunes();
                });
            }
        };
        recycler.setAdapter(adapter);
        // getKeys builds a new list on each call, so the adapter never holds the manager's own
        // map.
        adapter.setData(ConstellationManager.getInstance().getKeys());
        selectorDialog = new AlertDialog.Builder(requireContext()).setView(recycler).show();
    }
}
