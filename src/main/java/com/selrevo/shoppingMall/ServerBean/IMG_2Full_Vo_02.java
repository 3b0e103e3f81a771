/*
 * Pairs one goods entry from an activity list in the shop front-page bean with a position and a
 * float padding size. The constructor stores all three values as given, and the accessors read or
 * replace them; the entry accessors use the plural name getGoodslistBeans for a single entry.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ShopMallFristBean;

public class IMG_2Full_Vo_02 {

    ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean goodslistBean;
    int position;
    float paddingSize;

    public IMG_2Full_Vo_02(ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean goodslistBeans, int position, float paddingSize) {
        this.goodslistBean = goodslistBeans;
        this.position = position;
        this.paddingSize = paddingSize;
    }

    public ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean getGoodslistBeans() {
        return goodslistBean;
    }

    public void setGoodslistBeans(ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean goodslistBeans) {
        this.goodslistBean = goodslistBeans;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public float getPaddingSize() {
        return paddingSize;
    }

    public void setPaddingSize(float paddingSize) {
        this.paddingSize = paddingSize;
    }
}
