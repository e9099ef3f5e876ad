package com.zaltabex.module_host.data;

import com.zaltabex.module_host.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One banner slide: the image it shows.
 */
public class DataBean {
    public int imageRes;

    public DataBean(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * The Home banner's slides, in order.
     */
    public static List<DataBean> getTestData() {
        List<DataBean> list = new ArrayList<>();
        list.add(new DataBean(R.mipmap.banner_1));
        list.add(new DataBean(R.mipmap.banner_2));
        list.add(new DataBean(R.mipmap.banner_3));
        return list;
    }
}
