/*
 * Describes a user's membership state: a vip flag, name, profile, a ready-to-show end time, three
 * double amounts, and two benefit lists whose items carry only an image or a name. Everything is
 * read-only, and missing values read as false, 0.0 or null.
 */
package com.selrevo.Entity;

import java.util.List;

public class MyVipEntity {

    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private boolean vip;
        private String userName;
        private String profile;
        /**
         * Already a display string, so no date parsing happens in this class.
         */
        private String vipEndTimeDisplay;
        /**
         * price, priceDiscount and rate are separate doubles. Nothing here derives one from the
         * others, so any displayed discount must use them as given.
         */
        private double price;
        private double priceDiscount;
        private double rate;
        private List<BenefitListBean> benefitList;
        private List<MoreBenefitListBean> moreBenefitList;

        public boolean isVip() {
            return vip;
        }

        public String getUserName() {
            return userName;
        }

        public String getProfile() {
            return profile;
        }

        public String getVipEndTimeDisplay() {
            return vipEndTimeDisplay;
        }

        public double getPrice() {
            return price;
        }

        public double getPriceDiscount() {
            return priceDiscount;
        }

        public double getRate() {
            return rate;
        }

        public List<BenefitListBean> getBenefitList() {
            return benefitList;
        }

        public List<MoreBenefitListBean> getMoreBenefitList() {
            return moreBenefitList;
        }

        public static class BenefitListBean {

            private String img;

            public String getImg() {
                return img;
            }
        }

        public static class MoreBenefitListBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
