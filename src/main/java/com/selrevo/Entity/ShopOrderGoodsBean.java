/*
 * Describes a response whose payload is a list of goods lines. Each line holds its image, name,
 * price, count and spec as public String fields.
 */
package com.selrevo.Entity;

import com.selrevo.Base.BaseBean;

import java.util.List;

public class ShopOrderGoodsBean extends BaseBean<List<ShopOrderGoodsBean.Goods>> {

    public static class Goods{
        public String img;
        public String name;
        public String price;
        public String goodsCount;
        public String spec;
    }
}
