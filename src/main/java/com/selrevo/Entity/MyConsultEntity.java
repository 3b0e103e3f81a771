/*
 * Holds a paged list result as a tree of mutable beans. The outer object carries a message, a
 * success flag and one EntityBean, which holds a total page size and a list of HjquestionListBean
 * items. Each item in turn holds one HjuserinfoBean, with its own list of HjtagsBean, and one
 * OrderBean. Beyond getters and setters there are only two pieces of logic: getNowMessage
 * substitutes a placeholder for a missing message, and the toString overrides chain down the tree.
 * Nothing is validated, so every object field except nowMessage starts null, and every number
 * starts at zero until set.
 */
package com.selrevo.Entity;

import java.util.List;

/**
 * Top-level wrapper for one response; success starts false and entity starts null, and no setter
 * checks the others, so callers must test the flag and still guard getEntity against null.
 */
public class MyConsultEntity {

    /**
     * Free text stored exactly as given; null until set, with no placeholder substitution like the
     * one the items apply to their own message.
     */
    private String message;
    private EntityBean entity;
    /**
     * Primitive boolean, so a value that was never set reads as false and cannot be told apart
     * from an explicit false.
     */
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
     * Nests EntityBean.toString, which prints the list through List.toString and each item's own
     * toString, so one call walks the whole tree; a null entity prints as the text null.
     */
    @Override
    public String toString() {
        return "MyConsultEntity{" +
                "message='" + message + '\'' +
                ", entity=" + entity +
                ", success=" + success +
                '}';
    }

    /**
     * Page payload: a total page count plus the items of the current page, both plain stored
     * values.
     */
    public static class EntityBean {

        /**
         * Stored as given and defaults to 0; nothing here relates it to hjquestionList.size(), so
         * an empty list and a nonzero total can coexist.
         */
        private int totalPageSize;
        /**
         * Null until set; the getter returns the stored reference, so changes made through it show
         * up in this bean.
         */
        private List<HjquestionListBean> hjquestionList;

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(int totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

        public List<HjquestionListBean> getHjquestionList() {
            return hjquestionList;
        }

        public void setHjquestionList(List<HjquestionListBean> hjquestionList) {
            this.hjquestionList = hjquestionList;
        }

        /**
         * The list part prints in List.toString form, for example [] for an empty list and null
         * when the list was never set.
         */
        @Override
        public String toString() {
            return "EntityBean{" +
                    "totalPageSize=" + totalPageSize +
                    ", hjquestionList=" + hjquestionList +
                    '}';
        }

        /**
         * One entry of the page list, holding its own identifiers and flags together with a nested
         * user record and a nested order record.
         */
        public static class HjquestionListBean {

            private String creattime;
            private HjuserinfoBean hjuserinfo;
            /**
             * Item id; a separate int from orderid and from the nested records' ids, and nothing
             * here keeps any of them equal.
             */
            private int id;
            /**
             * Stored as a plain int rather than a boolean, so any value is accepted, and an unset
             * field reads as 0.
             */
            private int isover;
            /**
             * Same int-flag form as isover; the setter accepts any int and the default is 0.
             */
            private int ispayed;
            private OrderBean order;
            /**
             * Kept apart from order.getOrderId(); both are set independently, and no code here
             * compares them or fills one from the other.
             */
            private int orderid;
            /**
             * Held as a float, so decimal amounts are stored as the nearest binary float value;
             * defaults to 0.0 when unset.
             */
            private float qprice;
            /**
             * Unset user ids read as 0, the same value the other int ids default to.
             */
            private int saveuserid;
            private int senduserid;
            private int type;
            /**
             * Wildcard element type: callers read the elements only as Object, and the compiler
             * lets them add nothing except null.
             */
            private List<?> edusaveuserlist;
            /**
             * Same wildcard typing as edusaveuserlist, so element handling is identical; null
             * until set.
             */
            private List<?> edusenduserlist;
            /**
             * Starts as the empty string, which getNowMessage turns into the placeholder, so a
             * bean whose message was never set already reports the placeholder.
             */
            private String nowMessage = "";

            /**
             * Only null or the empty string maps to the fixed placeholder "暂无". Any other text, including
             * blanks, comes back unchanged, so a caller testing for "no message" must compare with
             * the placeholder, not "".
             */
            public String getNowMessage() {
                return nowMessage == null || nowMessage.equals("") ? "暂无" : nowMessage;
            }

            /**
             * Stores the value unchanged, null included; the placeholder mapping happens only when
             * the getter reads it.
             */
            public void setNowMessage(String nowMessage) {
                this.nowMessage = nowMessage;
            }

            public String getCreattime() {
                return creattime;
            }

            public void setCreattime(String creattime) {
                this.creattime = creattime;
            }

            public HjuserinfoBean getHjuserinfo() {
                return hjuserinfo;
            }

            public void setHjuserinfo(HjuserinfoBean hjuserinfo) {
                this.hjuserinfo = hjuserinfo;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIsover() {
                return isover;
            }

            public void setIsover(int isover) {
                this.isover = isover;
            }

            public int getIspayed() {
                return ispayed;
            }

            public void setIspayed(int ispayed) {
                this.ispayed = ispayed;
            }

            /**
             * Returns the nested order as stored; null until setOrder is called, so callers must
             * guard before reading its fields.
             */
            public OrderBean getOrder() {
                return order;
            }

            public void setOrder(OrderBean order) {
                this.order = order;
            }

            public int getOrderid() {
                return orderid;
            }

            public void setOrderid(int orderid) {
                this.orderid = orderid;
            }

            public float getQprice() {
                return qprice;
            }

            public void setQprice(float qprice) {
                this.qprice = qprice;
            }

            public int getSaveuserid() {
                return saveuserid;
            }

            public void setSaveuserid(int saveuserid) {
                this.saveuserid = saveuserid;
            }

            public int getSenduserid() {
                return senduserid;
            }

            public void setSenduserid(int senduserid) {
                this.senduserid = senduserid;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            /**
             * Returns the stored List<?> reference, so callers must cast or treat each element as
             * Object.
             */
            public List<?> getEdusaveuserlist() {
                return edusaveuserlist;
            }

            public void setEdusaveuserlist(List<?> edusaveuserlist) {
                this.edusaveuserlist = edusaveuserlist;
            }

            public List<?> getEdusenduserlist() {
                return edusenduserlist;
            }

            public void setEdusenduserlist(List<?> edusenduserlist) {
                this.edusenduserlist = edusenduserlist;
            }

            /**
             * Prints the raw nowMessage field, not getNowMessage, so an unset message shows as ''
             * and a null one as 'null', never as the placeholder; hjuserinfo prints through
             * Object.toString because HjuserinfoBean does not override it.
             */
            @Override
            public String toString() {
                return "HjquestionListBean{" +
                        "creattime='" + creattime + '\'' +
                        ", hjuserinfo=" + hjuserinfo +
                        ", id=" + id +
                        ", isover=" + isover +
                        ", ispayed=" + ispayed +
                        ", order=" + order +
                        ", orderid=" + orderid +
                        ", qprice=" + qprice +
                        ", saveuserid=" + saveuserid +
                        ", senduserid=" + senduserid +
                        ", type=" + type +
                        ", edusaveuserlist=" + edusaveuserlist +
                        ", edusenduserlist=" + edusenduserlist +
                        ", nowMessage='" + nowMessage + '\'' +
                        '}';
            }

            /**
             * User record nested in each item; it has no toString override, so its printed form is
             * the class name and hash code rather than its fields.
             */
            public static class HjuserinfoBean {

                private String career;
                private String createtime;
                private String education;
                /**
                 * Count-like ints kept as plain stored values; nothing here increments them or
                 * checks that they are non-negative.
                 */
                private int guanzhucount;
                private String hastag;
                private int id;
                /**
                 * Another int used in flag form; any value is accepted and an unset field is 0.
                 */
                private int isalive;
                private int isstar;
                private int jiedacishu;
                private String name;
                private int pfcishu;
                private String picpath;
                /**
                 * Float score stored as given; no range is enforced, and an unset value is 0.0.
                 */
                private float pingfen;
                /**
                 * Float price, independent of the tag prices in hjtags; nothing here derives
                 * either from the other.
                 */
                private float qibuprice;
                private int sort;
                private int status;
                private int subjectid;
                private int tagbigid;
                private int userid;
                private String username;
                /**
                 * Null until set, and distinct from hastag, which is a separate String that no
                 * code here derives from this list.
                 */
                private List<HjtagsBean> hjtags;

                public String getCareer() {
                    return career;
                }

                public void setCareer(String career) {
                    this.career = career;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }

                public String getEducation() {
                    return education;
                }

                public void setEducation(String education) {
                    this.education = education;
                }

                public int getGuanzhucount() {
                    return guanzhucount;
                }

                public void setGuanzhucount(int guanzhucount) {
                    this.guanzhucount = guanzhucount;
                }

                public String getHastag() {
                    return hastag;
                }

                public void setHastag(String hastag) {
                    this.hastag = hastag;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIsalive() {
                    return isalive;
                }

                public void setIsalive(int isalive) {
                    this.isalive = isalive;
                }

                public int getIsstar() {
                    return isstar;
                }

                public void setIsstar(int isstar) {
                    this.isstar = isstar;
                }

                public int getJiedacishu() {
                    return jiedacishu;
                }

                public void setJiedacishu(int jiedacishu) {
                    this.jiedacishu = jiedacishu;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPfcishu() {
                    return pfcishu;
                }

                public void setPfcishu(int pfcishu) {
                    this.pfcishu = pfcishu;
                }

                public String getPicpath() {
                    return picpath;
                }

                public void setPicpath(String picpath) {
                    this.picpath = picpath;
                }

                public float getPingfen() {
                    return pingfen;
                }

                public void setPingfen(float pingfen) {
                    this.pingfen = pingfen;
                }

                public float getQibuprice() {
                    return qibuprice;
                }

                public void setQibuprice(float qibuprice) {
                    this.qibuprice = qibuprice;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getSubjectid() {
                    return subjectid;
                }

                public void setSubjectid(int subjectid) {
                    this.subjectid = subjectid;
                }

                public int getTagbigid() {
                    return tagbigid;
                }

                public void setTagbigid(int tagbigid) {
                    this.tagbigid = tagbigid;
                }

                public int getUserid() {
                    return userid;
                }

                public void setUserid(int userid) {
                    this.userid = userid;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                /**
                 * Returns the stored list reference, so edits through it change this record.
                 */
                public List<HjtagsBean> getHjtags() {
                    return hjtags;
                }

                public void setHjtags(List<HjtagsBean> hjtags) {
                    this.hjtags = hjtags;
                }

                /**
                 * Tag entry inside the user record; like its parent it does not override toString.
                 */
                public static class HjtagsBean {

                    private int id;
                    /**
                     * Plain int stored as given; no code here checks that it names the id of
                     * another tag.
                     */
                    private int pid;
                    /**
                     * Float amount set per tag, defaulting to 0.0; not summed or compared anywhere
                     * in these classes.
                     */
                    private float price;
                    private String tagname;

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public int getPid() {
                        return pid;
                    }

                    public void setPid(int pid) {
                        this.pid = pid;
                    }

                    public float getPrice() {
                        return price;
                    }

                    public void setPrice(float price) {
                        this.price = price;
                    }

                    public String getTagname() {
                        return tagname;
                    }

                    public void setTagname(String tagname) {
                        this.tagname = tagname;
                    }
                }
            }

            /**
             * Order record nested in each item; unlike HjuserinfoBean it overrides toString, so
             * the item's printout shows every order field.
             */
            public static class OrderBean {

                /**
                 * One of three independent float amounts, with orderAmount and sumMoney; no code
                 * here computes any of them from the others, such as a total less the coupon.
                 */
                private float couponAmount;
                private int couponCodeId;
                private String createTime;
                /**
                 * Separate from createTime and set on its own, so the two strings can disagree;
                 * nothing here formats one into the other.
                 */
                private String createTimeFormat;
                private String description;
                private int isDelete;
                /**
                 * Getter and setter follow this field name as written, so getIs_avaliable and
                 * setIs_avaliable are the accessor names.
                 */
                private int is_avaliable;
                private int isshangcheng;
                private int istuikuan;
                private int limitNum;
                private float orderAmount;
                /**
                 * Order id inside the order, distinct from the item's orderid field and not
                 * checked against it.
                 */
                private int orderId;
                private String orderNo;
                private String orderType;
                private String payType;
                private String reqChannel;
                private String reqIp;
                /**
                 * Plain String status with no parsing or allowed-value check; null until set.
                 */
                private String states;
                private float sumMoney;
                private int sysUserId;
                private int tuikuanStatus;
                private int userId;

                public float getCouponAmount() {
                    return couponAmount;
                }

                public void setCouponAmount(float couponAmount) {
                    this.couponAmount = couponAmount;
                }

                public int getCouponCodeId() {
                    return couponCodeId;
                }

                public void setCouponCodeId(int couponCodeId) {
                    this.couponCodeId = couponCodeId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getCreateTimeFormat() {
                    return createTimeFormat;
                }

                public void setCreateTimeFormat(String createTimeFormat) {
                    this.createTimeFormat = createTimeFormat;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public int getIsDelete() {
                    return isDelete;
                }

                public void setIsDelete(int isDelete) {
                    this.isDelete = isDelete;
                }

                public int getIs_avaliable() {
                    return is_avaliable;
                }

                public void setIs_avaliable(int is_avaliable) {
                    this.is_avaliable = is_avaliable;
                }

                public int getIsshangcheng() {
                    return isshangcheng;
                }

                public void setIsshangcheng(int isshangcheng) {
                    this.isshangcheng = isshangcheng;
                }

                public int getIstuikuan() {
                    return istuikuan;
                }

                public void setIstuikuan(int istuikuan) {
                    this.istuikuan = istuikuan;
                }

                public int getLimitNum() {
                    return limitNum;
                }

                public void setLimitNum(int limitNum) {
                    this.limitNum = limitNum;
                }

                public float getOrderAmount() {
                    return orderAmount;
                }

                public void setOrderAmount(float orderAmount) {
                    this.orderAmount = orderAmount;
                }

                public int getOrderId() {
                    return orderId;
                }

                public void setOrderId(int orderId) {
                    this.orderId = orderId;
                }

                public String getOrderNo() {
                    return orderNo;
                }

                public void setOrderNo(String orderNo) {
                    this.orderNo = orderNo;
                }

                public String getOrderType() {
                    return orderType;
                }

                public void setOrderType(String orderType) {
                    this.orderType = orderType;
                }

                public String getPayType() {
                    return payType;
                }

                public void setPayType(String payType) {
                    this.payType = payType;
                }

                public String getReqChannel() {
                    return reqChannel;
                }

                public void setReqChannel(String reqChannel) {
                    this.reqChannel = reqChannel;
                }

                public String getReqIp() {
                    return reqIp;
                }

                public void setReqIp(String reqIp) {
                    this.reqIp = reqIp;
                }

                public String getStates() {
                    return states;
                }

                public void setStates(String states) {
                    this.states = states;
                }

                public float getSumMoney() {
                    return sumMoney;
                }

                public void setSumMoney(float sumMoney) {
                    this.sumMoney = sumMoney;
                }

                public int getSysUserId() {
                    return sysUserId;
                }

                public void setSysUserId(int sysUserId) {
                    this.sysUserId = sysUserId;
                }

                public int getTuikuanStatus() {
                    return tuikuanStatus;
                }

                public void setTuikuanStatus(int tuikuanStatus) {
                    this.tuikuanStatus = tuikuanStatus;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                /**
                 * String fields are wrapped in single quotes while numbers are not, so a null
                 * string prints as 'null' and an empty one as ''.
                 */
                @Override
                public String toString() {
                    return "OrderBean{" +
                            "couponAmount=" + couponAmount +
                            ", couponCodeId=" + couponCodeId +
                            ", createTime='" + createTime + '\'' +
                            ", createTimeFormat='" + createTimeFormat + '\'' +
                            ", description='" + description + '\'' +
                            ", isDelete=" + isDelete +
                            ", is_avaliable=" + is_avaliable +
                            ", isshangcheng=" + isshangcheng +
                            ", istuikuan=" + istuikuan +
                            ", limitNum=" + limitNum +
                            ", orderAmount=" + orderAmount +
                            ", orderId=" + orderId +
                            ", orderNo='" + orderNo + '\'' +
                            ", orderType='" + orderType + '\'' +
                            ", payType='" + payType + '\'' +
                            ", reqChannel='" + reqChannel + '\'' +
                            ", reqIp='" + reqIp + '\'' +
                            ", states='" + states + '\'' +
                            ", sumMoney=" + sumMoney +
                            ", sysUserId=" + sysUserId +
                            ", tuikuanStatus=" + tuikuanStatus +
                            ", userId=" + userId +
                            '}';
                }
            }
        }
    }
}
