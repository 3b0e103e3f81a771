package com.selrevo.shoppingMall.ServerBean;

/**
 * Advert picture row of the mall page.
 */
public class AdvertisingImgVo {
    private String imgURL;

    public String getImgURL() {
        return imgURL;
    }
}
