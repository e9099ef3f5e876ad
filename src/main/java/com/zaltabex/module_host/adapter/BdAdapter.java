/*
 * Turns a list of BdBean entries into rows built from bangdan_item, each showing the entry's id
 * and content with a number badge and a row colour picked by position. Taps on a row go back to
 * the owning BangdanActivity as a plain position. The constructor keeps the caller's list itself,
 * not a copy, and getItemCount and each bind read that list directly.
 */
package com.zaltabex.module_host.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltabex.module_host.R;
import com.zaltabex.module_host.activity.BangdanActivity;
import com.zaltabex.module_host.bean.BdBean;

import java.util.List;

public class BdAdapter extends RecyclerView.Adapter<BdAdapter.VideoHolder>{
    private List<BdBean> bdBeans;
    private BangdanActivity mcontext;


    public BdAdapter(BangdanActivity mcontext, List<BdBean> bdBeans) {
        this.mcontext = mcontext;
        this.bdBeans = bdBeans;
    }


    @Override
    public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bangdan_item,viewGroup,false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder videoHolder, final int position) {
        BdBean bdBean=bdBeans.get(position);
        videoHolder.tv_number.setText(bdBean.getId());
        videoHolder.tv_content.setText(bdBean.getContent());

        // Positions 3 and up set the icon_number2 background on the number view. Positions 0 to 2
        // set the layout's own index_sel again, so a reused holder never keeps icon_number2.
        if (position>2){
            videoHolder.tv_number.setBackgroundResource(R.mipmap.icon_number2);
        }else {
            videoHolder.tv_number.setBackgroundResource(R.color.index_sel);
        }

        // Odd positions get text_color3 and even ones white, so rows 0, 2, 4 are white and rows 1,
        // 3, 5 are shaded. Both branches set a colour so that a recycled holder never keeps the
        // previous row's stripe.
        if (position%2!=0){
            videoHolder.layout1.setBackgroundColor(mcontext.getResources().getColor(R.color.text_color3));
        }else {
            videoHolder.layout1.setBackgroundColor(mcontext.getResources().getColor(R.color.white));
        }

        // A new listener replaces the old one on every bind. It passes the position this holder
        // was bound at, which is the index the activity receives in OnItemClick.
        videoHolder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mcontext.OnItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bdBeans.size();
    }


    /**
     * Looks up the outer and inner layouts and both text views once for each inflated row, so
     * binding only sets values and does no further view lookups.
     */
    public class VideoHolder extends RecyclerView.ViewHolder{
        private LinearLayout layout,layout1;
        private ImageView icon;
        private TextView tv_number,tv_content;
        VideoHolder(View itemView) {
            super(itemView);
            this.layout=itemView.findViewById(R.id.layout);
            this.layout1=itemView.findViewById(R.id.layout_1);
            this.tv_number=itemView.findViewById(R.id.tv_number);
            this.tv_content=itemView.findViewById(R.id.tv_content);
        }
    }

}
