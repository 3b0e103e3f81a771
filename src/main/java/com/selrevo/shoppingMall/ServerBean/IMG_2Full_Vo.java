/*
 * Pairs one recommended entry from the shop front-page bean with a position and a float padding
 * size. The accessors use other names than the fields: getGoodslistBean returns recommendListBean,
 * and getSize returns paddingsize.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ShopMallFristBean;

public class IMG_2Full_Vo {

    ShopMallFristBean.EntityBean.RecommendListBean recommendListBean;
    int position;
    float paddingsize;

    /**
     * The third argument, named px2dp, is stored unchanged as paddingsize.
     */
    public IMG_2Full_Vo(ShopMallFristBean.EntityBean.RecommendListBean recommendListBean, int position, float px2dp) {
        this.recommendListBean = recommendListBean;
        this.position = position;
        this.paddingsize = px2dp;
    }

    public ShopMallFristBean.EntityBean.RecommendListBean getGoodslistBean() {
        return recommendListBean;
    }

    public void setGoodslistBean(ShopMallFristBean.EntityBean.RecommendListBean recommendListBean) {
        this.recommendListBean = recommendListBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getSize() {
        return paddingsize;
    }

    public void setSize(float size) {
        this.paddingsize = size;
    }
}
