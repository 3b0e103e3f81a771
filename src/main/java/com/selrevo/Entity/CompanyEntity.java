/*
 * Read-only model of a company shop response nested under entity. It holds shop header info; lists
 * of contact people, phone numbers, media and three kinds of products; news items; evaluations;
 * and three flags for more news, posts and jobs. Each nested bean exposes getters only, except
 * PhoneListBean, which also has a constructor. The news items reuse
 * CompanyDynamicBean.Entity.Dynamic instead of a class of their own.
 */
package com.selrevo.Entity;

import java.util.List;

public class CompanyEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * The shop info and every list have no default, so each one stays null when the response
         * omits it; check before use.
         */
        private ShopInfoBean shopInfo;
        private List<PersonListBean> personList;
        private List<PhoneListBean> phoneList;
        private List<ImgListBean> imgList;
        private List<ProductListBean> productList;
        private List<MainProductListBean> mainProductList;
        private List<OtherProductListBean> otherProductList;
        /**
         * Typed as another entity's nested class, so changing CompanyDynamicBean's structure
         * changes what this field holds.
         */
        private List<CompanyDynamicBean.Entity.Dynamic> newsList;
        /**
         * A primitive that defaults to false when unset, so a missing value reads the same as an
         * explicit false.
         */
        private boolean hasMoreNews;
        private List<EvaluateListBean> evaluateList;
        /**
         * Both default to false; absence and false cannot be told apart.
         */
        private boolean hasPost;
        private boolean hasJob;

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public List<PersonListBean> getPersonList() {
            return personList;
        }

        public List<PhoneListBean> getPhoneList() {
            return phoneList;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public List<MainProductListBean> getMainProductList() {
            return mainProductList;
        }

        public List<OtherProductListBean> getOtherProductList() {
            return otherProductList;
        }

        public List<CompanyDynamicBean.Entity.Dynamic> getNewsList() {
            return newsList;
        }

        public boolean isHasMoreNews() {
            return hasMoreNews;
        }

        public List<EvaluateListBean> getEvaluateList() {
            return evaluateList;
        }

        public boolean isHasPost() {
            return hasPost;
        }

        public boolean isHasJob() {
            return hasJob;
        }

        public static class ShopInfoBean {

            /**
             * shopStatus is a bare int code with no range checked here, and vip defaults to false
             * when unset.
             */
            private int userId;
            private String shopInfoName;
            private String companyThumbnail;
            private String qrCode;
            private int shopStatus;
            private boolean vip;

            public int getUserId() {
                return userId;
            }

            public String getShopInfoName() {
                return shopInfoName;
            }

            public String getCompanyThumbnail() {
                return companyThumbnail;
            }

            public String getQrCode() {
                return qrCode;
            }

            public int getShopStatus() {
                return shopStatus;
            }

            public boolean isVip() {
                return vip;
            }
        }

        /**
         * Contact person record; every field except id is a string, including personType, so the
         * type is compared as text.
         */
        public static class PersonListBean {

            private int id;
            private String name;
            private String personType;
            private String post;
            private String mobile;
            private String email;
            private String profile;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPersonType() {
                return personType;
            }

            public String getPost() {
                return post;
            }

            public String getMobile() {
                return mobile;
            }

            public String getEmail() {
                return email;
            }

            public String getProfile() {
                return profile;
            }
        }

        public static class PhoneListBean {

            private String createTime;
            private int id;
            private String phoneNumber;
            private int shopInfoId;

            /**
             * The only bean with a constructor, so it can also be built by hand. Only phoneNumber
             * has a getter, so createTime, id and shopInfoId cannot be read back.
             */
            public PhoneListBean(String createTime, int id, String phoneNumber, int shopInfoId) {
                this.createTime = createTime;
                this.id = id;
                this.phoneNumber = phoneNumber;
                this.shopInfoId = shopInfoId;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }
        }

        public static class ImgListBean {

            /**
             * The media strings are passed on as given; nothing here checks mediaType or whether
             * poster is present.
             */
            private int imgId;
            private String imgPath;
            private String mediaType;
            private String poster;

            public int getImgId() {
                return imgId;
            }

            public String getImgPath() {
                return imgPath;
            }

            public String getMediaType() {
                return mediaType;
            }

            public String getPoster() {
                return poster;
            }
        }

        public static class ProductListBean {

            private int shopProductId;
            private String shopProductName;
            /**
             * The price is a boxed Double and may be null; unboxing it into a double then throws
             * NullPointerException.
             */
            private Double shopProductPrice;
            private String productSpec;
            private String productImgPath;

            public int getShopProductId() {
                return shopProductId;
            }

            public String getShopProductName() {
                return shopProductName;
            }

            public Double getShopProductPrice() {
                return shopProductPrice;
            }

            public String getProductSpec() {
                return productSpec;
            }

            public String getProductImgPath() {
                return productImgPath;
            }
        }

        /**
         * Has the same fields as ProductListBean plus isShowSpec, yet it is a separate type, so
         * code written for one list cannot take the other.
         */
        public static class MainProductListBean {

            private int shopProductId;
            private String shopProductName;
            private Double shopProductPrice;
            private String productSpec;
            private String productImgPath;
            /**
             * An int rather than a boolean, so callers compare it against a value; no such value
             * is defined here.
             */
            private int isShowSpec;

            public int getShopProductId() {
                return shopProductId;
            }

            public String getShopProductName() {
                return shopProductName;
            }

            public Double getShopProductPrice() {
                return shopProductPrice;
            }

            public String getProductSpec() {
                return productSpec;
            }

            public String getProductImgPath() {
                return productImgPath;
            }

            public int getIsShowSpec() {
                return isShowSpec;
            }
        }

        /**
         * Field for field identical to ProductListBean, but a distinct type.
         */
        public static class OtherProductListBean {

            private int shopProductId;
            private String shopProductName;
            private Double shopProductPrice;
            private String productSpec;
            private String productImgPath;

            public int getShopProductId() {
                return shopProductId;
            }

            public String getShopProductName() {
                return shopProductName;
            }

            public Double getShopProductPrice() {
                return shopProductPrice;
            }

            public String getProductSpec() {
                return productSpec;
            }

            public String getProductImgPath() {
                return productImgPath;
            }
        }

        /**
         * evaluateLevel and isRecommend are ints with no range checked here, and createTime is a
         * string, so any date parsing is left to the caller.
         */
        public static class EvaluateListBean {

            private String evaluateUserName;
            private String picImg;
            private String createTime;
            private int evaluateLevel;
            private String evaluateText;
            private int isRecommend;

            public String getEvaluateUserName() {
                return evaluateUserName;
            }

            public String getPicImg() {
                return picImg;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getEvaluateLevel() {
                return evaluateLevel;
            }

            public String getEvaluateText() {
                return evaluateText;
            }

            public int getIsRecommend() {
                return isRecommend;
            }
        }
    }
}
