/*
 * Shows a list of SelectBean entries using the same record_item row layout as the record list:
 * title, view text and picture resource. Tapping the picture sends the row position to
 * SelectActivity.OnItemClick. The constructor stores the caller's list as is, so the item count
 * always reflects that list's current size.
 */
package com.zaltabex.module_host.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.module_host.R;
import com.zaltabex.module_host.activity.SelectActivity;
import com.zaltabex.module_host.bean.SelectBean;

import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.VideoHolder> {
    private List<SelectBean> selectBeans;
    private SelectActivity mcontext;


    public SelectAdapter(SelectActivity mcontext, List<SelectBean> selectBeans) {
        this.mcontext = mcontext;
        this.selectBeans = selectBeans;
    }


    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.record_item,viewGroup,false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder videoHolder, final int position) {
        SelectBean selectBean=selectBeans.get(position);
        videoHolder.tv_title.setText(selectBean.getTitle());
        // The bean's getView value becomes the second line of text, and getPic is used as a
        // drawable resource id.
        videoHolder.tv_bofang.setText(selectBean.getView());
        videoHolder.icon.setImageResource(selectBean.getPic());
        // The click target is the image alone. A new listener is set on every bind so that it
        // reports the position this holder currently shows.
        videoHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcontext.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectBeans.size();
    }


    /**
     * Binds to the record_item ids tv_record, tv_bofang_record and image_record, so this adapter
     * depends on that layout keeping those ids.
     */
    public class VideoHolder extends RecyclerView.ViewHolder{
        private TextView tv_title,tv_bofang;
        private ImageView icon;
        VideoHolder(View itemView) {
            super(itemView);
            this.tv_title=itemView.findViewById(R.id.tv_record);
            this.tv_bofang=itemView.findViewById(R.id.tv_bofang_record);
            this.icon=itemView.findViewById(R.id.image_record);
        }
    }
}
