/*
 * Holds a list of centre goods entries from the shop front-page bean; the constructor and setter
 * store the given reference, and the getter returns that same list.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ShopMallFristBean;

import java.util.List;

public class IMG_3Full_Rv_Vo_02 {

    List<ShopMallFristBean.EntityBean.GoodCentreListBean> goodCentreListBeans;

    public IMG_3Full_Rv_Vo_02(List<ShopMallFristBean.EntityBean.GoodCentreListBean> goodCentreListBeans) {
        this.goodCentreListBeans = goodCentreListBeans;
    }

    public List<ShopMallFristBean.EntityBean.GoodCentreListBean> getGoodCentreListBeans() {
        return goodCentreListBeans;
    }

    public void setGoodCentreListBeans(List<ShopMallFristBean.EntityBean.GoodCentreListBean> goodCentreListBeans) {
        this.goodCentreListBeans = goodCentreListBeans;
    }
}
