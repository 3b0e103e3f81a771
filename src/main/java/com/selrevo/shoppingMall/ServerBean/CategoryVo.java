/*
 * Wraps one category entry from the shop front-page bean; the constructor parameter is stored in
 * catalogListBean, which the getter returns.
 */
package com.selrevo.shoppingMall.ServerBean;

import com.selrevo.shoppingMall.Bean.ShopMallFristBean;

public class CategoryVo {
    ShopMallFristBean.EntityBean.TypeListBean catalogListBean;

    public CategoryVo(ShopMallFristBean.EntityBean.TypeListBean subjectListBean) {
        this.catalogListBean = subjectListBean;
    }

    public ShopMallFristBean.EntityBean.TypeListBean getCatalogListBean() {
        return catalogListBean;
    }

    public void setCatalogListBean(ShopMallFristBean.EntityBean.TypeListBean catalogListBean) {
        this.catalogListBean = catalogListBean;
    }
}
