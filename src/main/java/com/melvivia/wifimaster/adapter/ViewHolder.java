/*
 * Minimal RecyclerView holder that passes the item view to RecyclerView.ViewHolder and adds no
 * fields or view lookups.
 */
package com.melvivia.wifimaster.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(Context context, View itemView) {
        super(itemView);
    }
}
