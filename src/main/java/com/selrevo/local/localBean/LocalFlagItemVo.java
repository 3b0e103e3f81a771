/*
 * Wraps one shop icon entry from the same-city first-page data in a mutable holder. The
 * constructor sets the entry, and the setter can replace it.
 */
package com.selrevo.local.localBean;

import com.selrevo.local.bean.SameCityFirstPageBean;

public class LocalFlagItemVo {
   SameCityFirstPageBean.EntityBean.ShopIconListBean shopIconListBean;

    public LocalFlagItemVo(SameCityFirstPageBean.EntityBean.ShopIconListBean shopIconListBean) {
        this.shopIconListBean = shopIconListBean;
    }

    public SameCityFirstPageBean.EntityBean.ShopIconListBean getShopIconListBean() {
        return shopIconListBean;
    }

    public void setShopIconListBean(SameCityFirstPageBean.EntityBean.ShopIconListBean shopIconListBean) {
        this.shopIconListBean = shopIconListBean;
    }
}
