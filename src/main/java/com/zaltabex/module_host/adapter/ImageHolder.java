/*
 * Holds a banner page whose root view must itself be an ImageView; any other view fails the cast
 * in the constructor.
 */
package com.zaltabex.module_host.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder{
    public ImageView imageView;


    public ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
