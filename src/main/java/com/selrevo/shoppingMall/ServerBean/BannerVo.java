/*
 * Holds a list of banner entries from the shop front-page bean; the constructor and setter store
 * the given list reference unchanged, and the getter returns it.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ShopMallFristBean;

import java.util.List;

public class BannerVo {
    List<ShopMallFristBean.EntityBean.BunnerListBean> bannerimagesListBeanList;

    public BannerVo(List<ShopMallFristBean.EntityBean.BunnerListBean> bannerimagesListBeans) {
        this.bannerimagesListBeanList = bannerimagesListBeans;
    }

    public List<ShopMallFristBean.EntityBean.BunnerListBean> getBannerimagesListBeanList() {
        return bannerimagesListBeanList;
    }

    public void setBannerimagesListBeanList(List<ShopMallFristBean.EntityBean.BunnerListBean> bannerimagesListBeanList) {
        this.bannerimagesListBeanList = bannerimagesListBeanList;
    }
}
