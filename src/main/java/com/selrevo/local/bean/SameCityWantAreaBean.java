package com.selrevo.local.bean;

/**
 * Answer with the post types of the local area.
 */
public class SameCityWantAreaBean {

    public static class EntityBean {

        public static class ShopWantTypeListBean {
            private String wantTypeName;
            private boolean select;

            public String getWantTypeName() {
                return wantTypeName;
            }

            public boolean isSelect() {
                return select;
            }
        }
    }
}
