/*
 * Holds the parsed mall home page answer: one entity whose six lists describe the carousel
 * banners, category entries, recommendations, activities with their goods, advertisement image
 * groups and the centre goods grid. Each getter returns the stored list itself, or null when that
 * part was never filled. The nested beans carry plain text fields, so image paths and prices
 * arrive as strings. BannerView and Banner02View turn an image path into a full URL by prefixing a
 * fixed server address, and pass the link address as the goods id when a page is tapped.
 */
package com.selrevo.shoppingMall.Bean;

import java.util.List;

/**
 * Mall home page answer: banners, types, recommendations, activities, adverts and goods.
 */
public class ShopMallFristBean {
    /**
     * Top-level wrapper. getEntity returns null when the answer had no entity, so callers must
     * check it before reading any list.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        /**
         * Feeds BannerView. Each entry becomes one carousel page in list order, so page position i
         * maps back to entry i.
         */
        private List<BunnerListBean> bunnerList;
        private List<TypeListBean> typeList;
        private List<RecommendListBean> recommendList;
        private List<HuodonglistBean> huodonglist;
        private List<AdvertisingDiagramlistBean> advertisingDiagramlist;
        private List<GoodCentreListBean> goodCentreList;

        public List<BunnerListBean> getBunnerList() {
            return bunnerList;
        }

        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public List<HuodonglistBean> getHuodonglist() {
            return huodonglist;
        }

        public List<AdvertisingDiagramlistBean> getAdvertisingDiagramlist() {
            return advertisingDiagramlist;
        }

        public List<GoodCentreListBean> getGoodCentreList() {
            return goodCentreList;
        }

        /**
         * imagesUrl is a relative path, not a full URL. When its page is tapped, linkAddress is
         * used as a goods id.
         */
        public static class BunnerListBean {
            private String linkAddress;
            private String imagesUrl;

            public String getLinkAddress() {
                return linkAddress;
            }

            public String getImagesUrl() {
                return imagesUrl;
            }
        }

        /**
         * The only nested bean with setters, so its fields can also be changed after it has been
         * built.
         */
        public static class TypeListBean {
            private String linkAddress;
            private String title;
            private String imagesUrl;

            public String getLinkAddress() {
                return linkAddress;
            }

            public void setLinkAddress(String linkAddress) {
                this.linkAddress = linkAddress;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImagesUrl() {
                return imagesUrl;
            }

            public void setImagesUrl(String imagesUrl) {
                this.imagesUrl = imagesUrl;
            }
        }

        /**
         * Carries a thumbnail path, a full image path and a link. The same three-field shape
         * recurs in both lists of AdvertisingDiagramlistBean.
         */
        public static class RecommendListBean {
            private String thumbnailimg;
            private String imagesUrl;
            private String linkAddress;

            public String getThumbnailimg() {
                return thumbnailimg;
            }

            public String getImagesUrl() {
                return imagesUrl;
            }

            public String getLinkAddress() {
                return linkAddress;
            }
        }

        /**
         * One activity block: a name, its goods and an integer showtype whose values are not
         * defined in this class.
         */
        public static class HuodonglistBean {
            private List<GoodslistBean> goodslist;
            private String huodongname;
            private int showtype;

            public List<GoodslistBean> getGoodslist() {
                return goodslist;
            }

            public String getHuodongname() {
                return huodongname;
            }

            public int getShowtype() {
                return showtype;
            }

            /**
             * goodId is an int, so an unset value reads as 0 rather than null.
             */
            public static class GoodslistBean {
                private int goodId;
                private String logo;
                private String goodName;
                private String thumbnail;

                public int getGoodId() {
                    return goodId;
                }

                public String getLogo() {
                    return logo;
                }

                public String getGoodName() {
                    return goodName;
                }

                public String getThumbnail() {
                    return thumbnail;
                }
            }
        }

        /**
         * Groups two advertisement lists, VS and HS. Their item classes share the same three
         * fields but are separate types, so one list cannot be assigned to the other.
         */
        public static class AdvertisingDiagramlistBean {
            private List<PopularGoodAdListVSBean> popularGoodAdListVS;
            private List<PopularGoodAdListHSBean> popularGoodAdListHS;

            public List<PopularGoodAdListVSBean> getPopularGoodAdListVS() {
                return popularGoodAdListVS;
            }

            public List<PopularGoodAdListHSBean> getPopularGoodAdListHS() {
                return popularGoodAdListHS;
            }

            public static class PopularGoodAdListVSBean {
                private String thumbnailimg;
                private String imagesUrl;
                private String linkAddress;

                public String getThumbnailimg() {
                    return thumbnailimg;
                }

                public String getImagesUrl() {
                    return imagesUrl;
                }

                public String getLinkAddress() {
                    return linkAddress;
                }
            }

            public static class PopularGoodAdListHSBean {
                private String thumbnailimg;
                private String imagesUrl;
                private String linkAddress;

                public String getThumbnailimg() {
                    return thumbnailimg;
                }

                public String getImagesUrl() {
                    return imagesUrl;
                }

                public String getLinkAddress() {
                    return linkAddress;
                }
            }
        }

        /**
         * A goods grid entry. sourcePrice and currentPrice are text, so any comparison or discount
         * math needs parsing first. rate is the only floating value and pageBuycount is an int.
         */
        public static class GoodCentreListBean {
            private int goodId;
            private double rate;
            private String sourcePrice;
            private String currentPrice;
            private String goodName;
            private int pageBuycount;
            private String thumbnail;
            private String logo;

            public int getGoodId() {
                return goodId;
            }

            public double getRate() {
                return rate;
            }

            public String getSourcePrice() {
                return sourcePrice;
            }

            public String getCurrentPrice() {
                return currentPrice;
            }

            public String getGoodName() {
                return goodName;
            }

            public int getPageBuycount() {
                return pageBuycount;
            }

            public String getThumbnail() {
                return thumbnail;
            }

            public String getLogo() {
                return logo;
            }
        }

        /**
         * No EntityBean list holds this type. Banner02View receives these entries through
         * Banner02Vo and uses imagesUrl and linkAddress the same way BannerView uses banner
         * entries.
         */
        public static class GoodAdvertisementListBean {
            private String imagesUrl;
            private String linkAddress;

            public String getImagesUrl() {
                return imagesUrl;
            }

            public String getLinkAddress() {
                return linkAddress;
            }
        }
    }
}
