/*
 * Gives list rows a bind hook, a click hook that subclasses can override, and text setters that
 * accept null.
 */
package com.dorromex.baselib.recycler;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the base layer: binds one item and handles its click. */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, int position);

    public void onItemClick(T data, int position) {
    }

    public void bindItemClick(View view, T data, int position) {
        if (view != null) {
            // The lambda keeps the data and position given at bind time, and the next bind
            // replaces it.
            view.setOnClickListener(v -> onItemClick(data, position));
        }
    }

    public void setText(TextView view, String text) {
        if (view != null) {
            // Null text becomes empty, so a reused row does not keep its old text.
            view.setText(text == null ? "" : text);
        }
    }

    public void setTextOrDefault(TextView view, String text, String def) {
        // Both null and empty text fall back to def.
        setText(view, TextUtils.isEmpty(text) ? def : text);
    }
}
