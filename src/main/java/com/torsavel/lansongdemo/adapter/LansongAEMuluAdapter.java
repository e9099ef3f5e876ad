/*
 * Binds a list of Kadian templates to cards in a RecyclerView. setData replaces the whole list and
 * redraws it. Each bind loads the thumbnail from its local file with Glide, sets the title and
 * info, and attaches a click handler that passes the holder's current position and the item to the
 * Callback given at construction.
 */
package com.torsavel.lansongdemo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torsavel.lansongdemo.R;
import com.torsavel.lansongdemo.data.Kadian;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The AE template cards of one tab: thumbnail, title and info; a tap hands the item to the
 * callback.
 */
public class LansongAEMuluAdapter extends RecyclerView.Adapter<LansongAEMuluAdapter.ViewHolder> {
    private final Context context;
    private final Callback callback;
    /**
     * The adapter's own copy of the items; later changes to the caller's list do not show until
     * setData is called again.
     */
    private final List<Kadian> data = new ArrayList<>();

    public interface Callback {
        void onSelect(int position, Kadian kadian);
    }

    public LansongAEMuluAdapter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void setData(List<Kadian> list) {
        // Clears and then copies, so the adapter never shares the list it is given.
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_lansong_ae_mulu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Kadian kadian = data.get(position);
        Glide.with(context).load(new File(kadian.getThumbnailPath())).into(holder.ivThumbnail);
        // getTitle and getInfo each read and parse config.json from disk, so one bind reads that
        // file twice.
        holder.tvTitle.setText(kadian.getTitle());
        holder.tvInfo.setText(kadian.getInfo());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the card is clicked, not when it is bound, so it
                // follows moves made since binding; it is -1 (NO_POSITION) while the holder is not
                // laid out.
                callback.onSelect(holder.getAdapterPosition(), kadian);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivThumbnail;
        final TextView tvTitle;
        final TextView tvInfo;

        ViewHolder(View itemView) {
            super(itemView);
            ivThumbnail = itemView.findViewById(R.id.iv_thumbnail);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
        }
    }
}
