/*
 * Describes a response whose payload is a page of Order records; OrderPage adds no members and
 * only fixes BasePage's element type.
 */
package com.selrevo.Entity;

import com.selrevo.Base.BaseBean;

public class ShopOrderListBean extends BaseBean<ShopOrderListBean.OrderPage>{
    public static class OrderPage extends BasePage<ShopOrderBean.Order>{
    }
}
