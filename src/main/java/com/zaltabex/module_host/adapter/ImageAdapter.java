/*
 * Shows DataBean items in a banner as full-size ImageViews, one drawable resource for each page.
 * updateData swaps the banner's contents in place and redraws every page.
 */
package com.zaltabex.module_host.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaltabex.module_host.data.DataBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageAdapter extends BannerAdapter<DataBean, ImageHolder> {

    public ImageAdapter(List<DataBean> datas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(datas);
    }
    /**
     * Clears and refills the base class's own mDatas list rather than replacing it. The data
     * argument must be a different list from mDatas, since the clear runs before the addAll.
     */
    public void updateData(List<DataBean> data) {
        this.mDatas.clear();
        this.mDatas.addAll(data);
        notifyDataSetChanged();
    }

    //创建ViewHolder，可以用viewType这个字段对不同的ViewHolder进行区分
    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP fills the whole page while keeping the image's aspect ratio, cropping
        // whatever extends past the edges.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }


    @Override
    public void onBindView(ImageHolder holder, DataBean data, int position, int size) {
        // Only the drawable is set; position and size play no part in binding.
        holder.imageView.setImageResource(data.imageRes);
    }
}
