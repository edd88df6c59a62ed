/*
 * Feeds a RecyclerView with one row per ProcessInfo, showing its icon, name, formatted memory size
 * and check state. The list comes in through setList, and each Holder looks up its child views
 * once for reuse across binds.
 */
package com.melvivia.wifimaster.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvivia.wifimaster.R;
import com.melvivia.wifimaster.model.ProcessInfo;
import com.melvivia.wifimaster.utils.AppSizeUtils;

import java.util.ArrayList;
import java.util.List;

public class GarbageAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns zero before setList is first called.
     */
    private List<ProcessInfo> mList = new ArrayList<>();

    public GarbageAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list itself, not a copy, and triggers no refresh, so changes show only
     * once rows are rebound.
     */
    public void setList(List<ProcessInfo> list) {
        mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_garbage_manager, null
        );
      return  new Holder(mContext,view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProcessInfo info = mList.get(i);
        // The cast holds because onCreateViewHolder only ever returns a Holder.
        Holder holder = (Holder) viewHolder;
        holder.ivIcon.setImageDrawable(info.getIcon());
        holder.mName.setText(info.getName());
        holder.mSize.setText(AppSizeUtils.getSize(info.getMemSize()));
        // The checkbox is set on every bind, so a recycled row never keeps the previous item's
        // check state.
        holder.checkBox.setChecked(info.isSelect());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class Holder extends ViewHolder{
        ImageView ivIcon;
        TextView mName;
        TextView mSize;
        CheckBox checkBox;


        public Holder(Context context,View view) {
            super(context, view);
            ivIcon = view.findViewById(R.id.iv_item_garbage_manager_icon);
            mName = view.findViewById(R.id.tv_item_garbage_manager_name);
            mSize = view.findViewById(R.id.tv_item_garbage_manager_size);
            checkBox = view.findViewById(R.id.acb_item_garbage_manager_selected);

        }
    }
}
