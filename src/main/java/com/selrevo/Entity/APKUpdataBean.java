package com.selrevo.Entity;

import android.text.TextUtils;

/**
 * 版本更新
 */
public class APKUpdataBean {

    private String message;
    private EntityBean entity;
    private boolean success;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Holds every field as a String, including the Android force-update flag and the package size,
     * so callers must parse or compare them as text.
     */
    public static class EntityBean {

        private String company;
        private String description;
        private String IcpFiling;
        private String android_version;
        private String ios_version;
        private String android_pkSize;
        private String android_forceVers;
        /**
         * Stored as text, not a boolean, and its getter returns it unchanged, so it may be null
         * when the reply omits it.
         */
        private String android_isForceUpd;
        private String android_downUrl;
        private String ios_downUrl;
        private String copyright;
        private String android_upInfo;
        private String android_remarks;
        private String ios_remarks;
        private String logo;

        public String getAndroid_version() {
            return android_version;
        }

        public void setAndroid_version(String android_version) {
            this.android_version = android_version;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getIos_remarks() {
            return ios_remarks;
        }

        public void setIos_remarks(String ios_remarks) {
            this.ios_remarks = ios_remarks;
        }

        public String getIcpFiling() {
            return IcpFiling;
        }

        public void setIcpFiling(String IcpFiling) {
            this.IcpFiling = IcpFiling;
        }

        /**
         * TextUtils.isEmpty treats null and "" alike, so null gives "1", "" gives "1" and "3"
         * gives "3"; callers never receive null here.
         */
        public String getAndroid_forceVers() {

            return TextUtils.isEmpty(android_forceVers) ? "1" : android_forceVers;
        }

        /**
         * Stores the value as given, so the field may stay empty while the getter still reports
         * "1".
         */
        public void setAndroid_forceVers(String android_forceVers) {
            this.android_forceVers = android_forceVers;
        }

        /**
         * Same rule as the force-version getter: null or "" yields "27.01", and any other stored
         * text is returned unchanged.
         */
        public String getAndroid_pkSize() {

            return TextUtils.isEmpty(android_pkSize) ? "27.01" : android_pkSize;
        }

        public void setAndroid_pkSize(String android_pkSize) {
            this.android_pkSize = android_pkSize;
        }

        public String getIos_version() {
            return ios_version;
        }

        public void setIos_version(String ios_version) {
            this.ios_version = ios_version;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAndroid_remarks() {
            return android_remarks;
        }

        public void setAndroid_remarks(String android_remarks) {
            this.android_remarks = android_remarks;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getIos_downUrl() {
            return ios_downUrl;
        }

        public void setIos_downUrl(String ios_downUrl) {
            this.ios_downUrl = ios_downUrl;
        }

        public String getAndroid_downUrl() {
            return android_downUrl;
        }

        public void setAndroid_downUrl(String android_downUrl) {
            this.android_downUrl = android_downUrl;
        }

        /**
         * Unlike the two getters above, this one has no fallback, so null comparisons must be done
         * by the caller.
         */
        public String getAndroid_isForceUpd() {
            return android_isForceUpd;
        }

        public void setAndroid_isForceUpd(String android_isForceUpd) {
            this.android_isForceUpd = android_isForceUpd;
        }

        public String getCopyright() {
            return copyright;
        }

        public void setCopyright(String copyright) {
            this.copyright = copyright;
        }

        public String getAndroid_upInfo() {
            return android_upInfo;
        }

        public void setAndroid_upInfo(String android_upInfo) {
            this.android_upInfo = android_upInfo;
        }
    }
}
