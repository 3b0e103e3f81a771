/*
 * Builds the request body as a tree: the outer object carries id and userId and nests an Info with
 * logo and name, plus a Master with contact details and its own id. Fields are set only in
 * constructors and none has a getter. Callers therefore build Info and Master first and pass them
 * in, since they cannot be changed afterwards.
 */
package com.selrevo.Entity;

/**
 * 企业名片第一步（企业信息和负责人）的提交请求体。
 */
public class EnterpriseCardFirstEntity {

    private int id;
    private int userId;
    private Info info;
    private Master master;

    public EnterpriseCardFirstEntity(int id, int userId, Info info, Master master) {
        this.id = id;
        this.userId = userId;
        this.info = info;
        this.master = master;
    }

    public static class Info {

        private String logo;
        private String name;

        public Info(String logo, String name) {
            this.logo = logo;
            this.name = name;
        }
    }

    public static class Master {

        private String email;
        private String mobile;
        private String profile;
        private String name;
        private int id;

        public Master(String email, String mobile, String profile, String name, int id) {
            this.email = email;
            this.mobile = mobile;
            this.profile = profile;
            this.name = name;
            this.id = id;
        }
    }
}
