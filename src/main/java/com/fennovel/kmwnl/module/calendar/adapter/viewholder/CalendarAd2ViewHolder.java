/*
 * Adds no code of its own to CalendarAdViewHolder, so it binds exactly as that class does for
 * whatever row it receives.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 第二个模板广告行，和 CalendarAdViewHolder 一样，用它自己那一行的广告位。
 */
public class CalendarAd2ViewHolder extends CalendarAdViewHolder {

    public CalendarAd2ViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
