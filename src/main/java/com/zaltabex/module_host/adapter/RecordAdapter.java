/*
 * Binds a list of RecordBean entries into record_item rows, filling in each entry's title, view
 * text and picture resource. Only the picture takes taps, and it reports the row position to
 * RecordActivity.OnItemClick. The constructor keeps the caller's list itself, and each count and
 * bind read it directly.
 */
package com.zaltabex.module_host.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.module_host.R;
import com.zaltabex.module_host.activity.RecordActivity;
import com.zaltabex.module_host.bean.RecordBean;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.VideoHolder> {
    private List<RecordBean> recordBeans;
    private RecordActivity mcontext;


    public RecordAdapter(RecordActivity mcontext, List<RecordBean> recordBeans) {
        this.mcontext = mcontext;
        this.recordBeans = recordBeans;
    }


    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.record_item,viewGroup,false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder videoHolder, final int position) {
        RecordBean recordBean=recordBeans.get(position);
        videoHolder.tv_title.setText(recordBean.getTitle());
        // getView's result is set as the second text, and getPic supplies the drawable resource id
        // for the image.
        videoHolder.tv_bofang.setText(recordBean.getView());
        videoHolder.icon.setImageResource(recordBean.getPic());
        // Only the image, not the whole row, is clickable. Each bind replaces the listener with
        // one that carries the position from this bind.
        videoHolder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcontext.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordBeans.size();
    }


    /**
     * Caches the title, view-text and image lookups from record_item once for each inflated row.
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
