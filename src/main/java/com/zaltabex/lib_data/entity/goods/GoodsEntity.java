package com.zaltabex.lib_data.entity.goods;

/**
 * A VIP good on sale, as billing lists it. A vip_type above 100 is a subscription, renewed at
 * renew_price.
 */
public class GoodsEntity {
    private String goods_name;
    private String goods_price;
    private int vip_type;
    private String renew_price;

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public int getVip_type() {
        return vip_type;
    }

    public String getRenew_price() {
        return renew_price;
    }
}
