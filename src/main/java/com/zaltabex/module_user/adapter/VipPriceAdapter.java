/*
 * Backs a RecyclerView of VIP goods, one row per good showing its name and a price prefixed with
 * "¥", with exactly one position marked selected. refreshData replaces the whole list and moves
 * the selection back to the first row. A tap moves the selection, rebinds every row and then
 * reports the tapped position and good to the listener set by setOnItemClick.
 */
package com.zaltabex.module_user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.lib_data.entity.goods.GoodsEntity;
import com.zaltabex.module_user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP goods with their prices; the chosen one is shown selected.
 */
public class VipPriceAdapter extends RecyclerView.Adapter<VipPriceAdapter.ViewHolder> {
    private final Context context;
    /**
     * This is the caller's list itself, so refreshData clears and refills that same list.
     */
    private final List<GoodsEntity> goods;
    private OnItemClick onItemClick;
    /**
     * Index of the selected row. It starts at 0, so the first row shows as selected before any tap
     * or refresh.
     */
    private int selected;

    public interface OnItemClick {
        void onItemClick(int position, GoodsEntity entity);
    }

    public VipPriceAdapter(Context context, ArrayList<GoodsEntity> goods) {
        this.context = context;
        this.goods = goods;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /** Shows a new list with its first good selected, as the screen selects it. */
    public void refreshData(List<GoodsEntity> list) {
        // The list is cleared before adding, so it ends up equal to the new list. An empty list
        // leaves no rows, while selected stays 0.
        goods.clear();
        goods.addAll(list);
        selected = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vip_price, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GoodsEntity entity = goods.get(position);
        holder.name.setText(entity.getGoods_name());
        holder.price.setText("¥" + entity.getGoods_price());
        // Each bind sets the selected state from the stored index, because a reused view may still
        // carry the state of another row.
        holder.itemView.setSelected(position == selected);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time rather than taken from the bound position, since
            // rows can move after they were bound.
            int clicked = holder.getAdapterPosition();
            selected = clicked;
            // Every row is rebound so the previously selected row loses its state. For example,
            // tapping row 2 while row 0 is selected redraws both rows.
            notifyDataSetChanged();
            // The listener is optional, so a tap without one only moves the selection.
            if (onItemClick != null) {
                onItemClick.onItemClick(clicked, goods.get(clicked));
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_goods_name);
            price = itemView.findViewById(R.id.tv_goods_price);
        }
    }
}
