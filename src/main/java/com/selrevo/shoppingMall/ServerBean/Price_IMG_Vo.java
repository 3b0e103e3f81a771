/*
 * Pairs one centre goods entry from the shop front-page bean with an int position. Both values are
 * stored as given by the constructor, and separate getters and setters read or replace each of
 * them.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ShopMallFristBean;

public class Price_IMG_Vo{


    ShopMallFristBean.EntityBean.GoodCentreListBean goodslistBean;
    int position;

    public Price_IMG_Vo(ShopMallFristBean.EntityBean.GoodCentreListBean goodslistBean, int position) {
        this.goodslistBean = goodslistBean;
        this.position = position;
    }

    public ShopMallFristBean.EntityBean.GoodCentreListBean getGoodslistBean() {
        return goodslistBean;
    }

    public void setGoodslistBean(ShopMallFristBean.EntityBean.GoodCentreListBean goodslistBean) {
        this.goodslistBean = goodslistBean;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
