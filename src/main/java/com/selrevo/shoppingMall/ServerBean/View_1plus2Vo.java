/*
 * Wraps one advertising-diagram entry from the shop front-page bean; the constructor and setter
 * store the reference given, and the getter returns that same object.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ShopMallFristBean;

public class View_1plus2Vo {

    ShopMallFristBean.EntityBean.AdvertisingDiagramlistBean advertisingDiagramlistBean;

    public View_1plus2Vo(ShopMallFristBean.EntityBean.AdvertisingDiagramlistBean advertisingDiagramlistBean) {
        this.advertisingDiagramlistBean = advertisingDiagramlistBean;
    }

    public ShopMallFristBean.EntityBean.AdvertisingDiagramlistBean getAdvertisingDiagramlistBean() {
        return advertisingDiagramlistBean;
    }

    public void setAdvertisingDiagramlistBean(ShopMallFristBean.EntityBean.AdvertisingDiagramlistBean advertisingDiagramlistBean) {
        this.advertisingDiagramlistBean = advertisingDiagramlistBean;
    }
}
