/*
 * Shows one almanac entry as a list of sections, one row per section. Each AlmanacModernItem
 * carries a view type, a title and the shared ApiModernModel. The view type picks the row layout
 * in onCreateViewHolder and, in bindData, which list of the model the row shows. Type 0 shows the
 * paired yi and ji lists through two AlmanacModernYiJiAdapter instances. Types 1 to 9 each show
 * one entry list through an AlmanacModernOtherAdapter.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fuqi.wnl.R;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiModernModel;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;

import java.util.List;

import common.util.base.collection.CollectionHelper;

public class AlmanacModernAdapter extends BaseAdapter<AlmanacModernAdapter.AlmanacModernItem, AlmanacModernAdapter.AlmanacModernViewHolder> {
    /**
     * Returns the item's own viewType, so one number chooses both the layout and the branch taken
     * in bindData. It falls back to the base type when the list or the item is null.
     */
    @Override
    public int getItemViewType(int position) {
        if (dataList == null) return super.getItemViewType(position);
        final AlmanacModernItem item = dataList.get(position);
        return item == null ? super.getItemViewType(position) : item.getViewType();
    }

    @NonNull
    @Override
    public AlmanacModernViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every type other than 9 gets the standard layout, including 0 to 8. RecyclerView only
        // reuses a holder for rows of the same view type, so a holder first bound for type 0
        // always stays in yi/ji mode.
        final View itemView;
        // the xing xiu section (type 9) uses the full-screen layout
        if (viewType == 9) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_modern_full_screen, parent, false);
        } else{
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_holder_almanac_modern, parent, false);
        }
        return new AlmanacModernViewHolder(itemView);
    }

    /**
     * The standard layout holds both the yi/ji pair and the single entry list. Each bind shows one
     * of them and hides the other, so a holder always shows exactly one kind of content.
     */
    public static class AlmanacModernViewHolder extends BaseViewHolder<AlmanacModernItem> {
        public TextView titleView;
        public RecyclerView yiRecycler;
        public RecyclerView jiRecycler;
        public RecyclerView otherRecycler;
        public LinearLayout yiLayout;
        public LinearLayout jiLayout;
        /**
         * These nested adapters start null and are created on first use. They are then kept for
         * the holder's life, so later binds only hand over new data.
         */
        public AlmanacModernYiJiAdapter yiAdapter;
        public AlmanacModernYiJiAdapter jiAdapter;
        public AlmanacModernOtherAdapter otherAdapter;

        public AlmanacModernViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            yiLayout = itemView.findViewById(R.id.linear_yi);
            jiLayout = itemView.findViewById(R.id.linear_ji);
            yiRecycler = itemView.findViewById(R.id.recycler_modern_yi);
            jiRecycler = itemView.findViewById(R.id.recycler_modern_ji);
            otherRecycler = itemView.findViewById(R.id.recycler_modern_other);
        }

        @Override
        public void bindData(AlmanacModernItem item, int position) {
            // Without a model nothing is bound, not even the title.
            if (item == null || item.getModel() == null) return;

            setTextOrDefault(titleView, item.getTitle(), "");

            // For example, an item with viewType 4 goes to bindOtherList with getJiShen(). A type
            // outside 0 to 9 matches no case, so only the title is set.
            switch (item.getViewType()) {
                case 0:
                    bindYiJiLists(item.getModel());
                    break;
                case 1:
                    bindOtherList(item.getModel().getChongSha());
                    break;
                case 2:
                    bindOtherList(item.getModel().getZhiShen());
                    break;
                case 3:
                    bindOtherList(item.getModel().getWuXing());
                    break;
                case 4:
                    bindOtherList(item.getModel().getJiShen());
                    break;
                case 5:
                    bindOtherList(item.getModel().getXiongShen());
                    break;
                case 6:
                    bindOtherList(item.getModel().getTaiShen());
                    break;
                case 7:
                    bindOtherList(item.getModel().getPengZu());
                    break;
                case 8:
                    bindOtherList(item.getModel().getJianChu());
                    break;
                case 9:
                    bindOtherList(item.getModel().getXingXiu());
                    break;
            }
        }

        /**
         * Hides the single entry list, then shows the yi section and the ji section each only when
         * its list is non-empty. For example, a model with three yi entries and an empty ji list
         * shows the yi section and hides the ji section. The adapters are built with type 1 for yi
         * and 2 for ji, which picks the label colour in AlmanacModernYiJiAdapter.
         */
        public final void bindYiJiLists(ApiModernModel model) {
            if (model == null) return;

            otherRecycler.setVisibility(View.GONE);

            if (!CollectionHelper.isEmpty(model.getYi())) {
                yiLayout.setVisibility(View.VISIBLE);
                if (yiAdapter == null) {
                    yiAdapter = new AlmanacModernYiJiAdapter(1);
                    yiRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                    yiRecycler.setAdapter(yiAdapter);
                }
                yiAdapter.setData(model.getYi());
            } else {
                yiLayout.setVisibility(View.GONE);
            }

            if (!CollectionHelper.isEmpty(model.getJi())) {
                jiLayout.setVisibility(View.VISIBLE);
                if (jiAdapter == null) {
                    jiAdapter = new AlmanacModernYiJiAdapter(2);
                    jiRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                    jiRecycler.setAdapter(jiAdapter);
                }
                jiAdapter.setData(model.getJi());
            } else {
                jiLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Does the reverse of bindYiJiLists: it shows the single entry list and hides both yi/ji
         * sections. The list is handed over as it is, with no emptiness check, so this section
         * stays visible even when the list has no entries.
         */
        public final void bindOtherList(List<ApiModernModel.ModernEntry> list) {
            otherRecycler.setVisibility(View.VISIBLE);
            yiLayout.setVisibility(View.GONE);
            jiLayout.setVisibility(View.GONE);

            if (otherAdapter == null) {
                otherAdapter = new AlmanacModernOtherAdapter();
                otherRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
                otherRecycler.setAdapter(otherAdapter);
            }
            otherAdapter.setData(list);
        }
    }

    /**
     * A plain row model whose setters return this, so they can be chained. viewType must match one
     * of the cases in bindData for the row to show any list.
     */
    public static class AlmanacModernItem {
        public int viewType;
        public String title;
        public ApiModernModel model;

        public ApiModernModel getModel() {
            return model;
        }

        public int getViewType() {
            return viewType;
        }

        public String getTitle() {
            return title;
        }

        public AlmanacModernItem setModel(ApiModernModel model) {
            this.model = model;
            return this;
        }

        public AlmanacModernItem setViewType(int viewType) {
            this.viewType = viewType;
            return this;
        }

        public AlmanacModernItem setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
