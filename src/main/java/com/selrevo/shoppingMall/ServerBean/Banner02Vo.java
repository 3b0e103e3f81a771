/*
 * Holds a list of advertisement entries from the shop front-page bean, set in the constructor or
 * the setter and returned as the same list reference, not a copy.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ShopMallFristBean;

import java.util.List;

public class Banner02Vo {
    List<ShopMallFristBean.EntityBean.GoodAdvertisementListBean> bannerimagesListBeanList;

    public Banner02Vo(List<ShopMallFristBean.EntityBean.GoodAdvertisementListBean> bannerimagesListBeans) {
        this.bannerimagesListBeanList = bannerimagesListBeans;
    }

    public List<ShopMallFristBean.EntityBean.GoodAdvertisementListBean> getBannerimagesListBeanList() {
        return bannerimagesListBeanList;
    }

    public void setBannerimagesListBeanList(List<ShopMallFristBean.EntityBean.GoodAdvertisementListBean> bannerimagesListBeanList) {
        this.bannerimagesListBeanList = bannerimagesListBeanList;
    }
}
