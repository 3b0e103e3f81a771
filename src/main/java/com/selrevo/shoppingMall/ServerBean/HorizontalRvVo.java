/*
 * Holds a list of category entries from the shop front-page bean; the constructor parameter is
 * stored as typeListBeans and returned by the getter as the same reference.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ShopMallFristBean;

import java.util.List;

public class HorizontalRvVo {
    List<ShopMallFristBean.EntityBean.TypeListBean> typeListBeans;

    public HorizontalRvVo(List<ShopMallFristBean.EntityBean.TypeListBean> subjectListBeans) {
        this.typeListBeans = subjectListBeans;
    }

    public List<ShopMallFristBean.EntityBean.TypeListBean> getTypeListBeans() {
        return typeListBeans;
    }

    public void setTypeListBeans(List<ShopMallFristBean.EntityBean.TypeListBean> typeListBeans) {
        this.typeListBeans = typeListBeans;
    }
}
