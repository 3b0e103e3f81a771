/*
 * Holds the goods list of one activity entry from the shop front-page bean; the constructor and
 * setter store the given list reference unchanged, and the getter returns it.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ShopMallFristBean;

import java.util.List;

public class IMG_3Full_Rv_Vo {

    List<ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean> goodslistBeans;

    public IMG_3Full_Rv_Vo(List<ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean> goodslistBeans) {
        this.goodslistBeans = goodslistBeans;
    }

    public List<ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean> getGoodslistBeans() {
        return goodslistBeans;
    }

    public void setGoodslistBeans(List<ShopMallFristBean.EntityBean.HuodonglistBean.GoodslistBean> goodslistBeans) {
        this.goodslistBeans = goodslistBeans;
    }
}
