/*
 * Central table of server addresses for the app. Most entries are string constants or small static
 * builders that join a fixed path, and often a query string or extra path segments, to the shared
 * base address; a few point at a separate live-video API host or a messaging host on port 8001.
 * Callers either take a constant (adding their own parameters when it ends in '?') or call a
 * builder, which splices its arguments in by plain string concatenation. getTime and getToken
 * derive a timestamp string and a hash of it, and GETVERSION captures both once, when the class is
 * initialized. getShareAdd is the only member that sends a request itself: it serializes a share
 * record to JSON and posts it in the background to share_add.
 */
package com.selrevo.Utils;

import android.net.Uri;
import android.util.Log;

import com.selrevo.Entity.ShareAddEntity;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Every member is static and the class keeps no mutable state of its own beyond the few non-final
 * address fields. Every builder is a pure function of its arguments plus the base constants,
 * except getTime and getToken, which read the clock, and getShareAdd, which sends a request.
 */
public class URLConstant {


    // 发布到企业服务外网
    public static final String CZ_Local_Server = "https://app.tradehub.example/";

    // 发布到企业服务外网
    public static final String MAIN_URL = "https://app.tradehub.example/";

    // 发布到企业服务外网
    public static final String MAIN_URL_APK = "https://download.tradehub.example/";

    /**
     * The address ends in a slash, so whatever a caller appends becomes the next path segment;
     * appending 42, for example, gives a path ending in detail/42.
     */
    public static final String Product_Detail = MAIN_URL + "webapp/company/product/detail/";
    /***
     * 注册
     */
    public static final String REGISTERED_MOBILE = MAIN_URL + "webapp/createuser?";

    /**
     * 验证码
     */
    public static final String SERGISTER_VERIFY = MAIN_URL + "webapp/sendPhoneRegister";

    /**
     * 完成忘记密码
     */
    public static final String FORGET_RESSET_PW = MAIN_URL + "webapp/user/changePwd?";
    /**
     * 完成忘记密码检查验证码
     */
    public static final String FORGET_SEND_VERIFY = MAIN_URL + "webapp/user/findPassCheck?";
    /***
     * 登陆
     */
    public static final String LOGIN = MAIN_URL + "webapp/login?";

    /***
     * 第三方登录
     */
    public static final String THREE_LOGIN = MAIN_URL + "webapp/thirdLogin/return?";

    /**
     * 验证用户是否重复预约
     */
    public static final String checkQuestionBuyOrNot = MAIN_URL + "webapp/checkBuyOrNot";
    /**
     * 发起或预约专家问答
     */
    public static final String IWantAnswer = MAIN_URL + "webapp/QuestionJieDan";


    /***
     * 修改密码
     */
    public static final String MODIFYPWD = MAIN_URL + "webapp/updatePwd?";

    /***
     * 我的关注
     */
    public static final String COLLECTION = MAIN_URL + "webapp/user/myFavorites?";

    /***
     * 创建收藏夹
     */
    public static final String CREATEFAVORITES = MAIN_URL + "webapp/user/createfavorites?";

    /***
     * 删除收藏的专家
     */
    public static final String DELETEFAVEORITE = MAIN_URL + "webapp/user/deleteFaveorite?";

    /**
     * 删除批量收藏
     */
    public static String DELETEFAVEORITE_MORE = MAIN_URL + "webapp/user/deleteFaveoriteBatch";

    /***
     * 删除订单记录
     */
    public static final String DELETEORDER = MAIN_URL + "webapp/deleteOrder?";

    /***
     * 系统设置
     */
    public static final String SYSTEMSETTING = MAIN_URL + "webapp/getSystemmsglist?";
    /***
     * 发送短信给专家
     */
    public static final String shortMessageToExpert = MAIN_URL + "webapp/sendMessage?";

    /***
     * 专家附图
     */
    public static final String UPLOADING = MAIN_URL + "/image/appupload";
    /***
     * 专家上传私有头像图片
     */
    public static final String UPLOADINGHIDE = MAIN_URL + "/webapp/user/updateImg?";
    /***
     * 专家回答
     */
    public static final String EXPERTMYCONSULT = MAIN_URL + "webapp/myRecieveConsulationNew?";

    /**
     * search roseid_phone
     */
    public static final String searchHroseID_Mobile = MAIN_URL + "/webapp/queryUserByUserNameOrMobileAndHasSelfNotename?";

    /**
     * send qustion file
     */
    public static final String Question_UPload = MAIN_URL + "webapp/appuploadfilesforquestion";


    /***
     * 专家已回答
     */
    public static final String EXPERTOVERCONSULT = MAIN_URL + "webapp/ChangeQuestionState?";

    /**
     * 修改问题状态
     */
    public static final String changeQuestionState = MAIN_URL + "webapp/ChangeQuestionState";

    /***
     * 专家评论
     */
    public static final String MYEVALUATEEXPERT = MAIN_URL + "webapp/getHjcomment?";

    /***
     * 专家评论回复
     */
    public static final String addHjcomment = MAIN_URL + "webapp/addHjcomment";

    /***
     * 打赏专家
     */
    public static final String addDashang = MAIN_URL + "webapp/adddashang";
    /**
     * 修改个人资料
     */
    public static final String PERSONAL_MODIFY = MAIN_URL + "webapp/updateUser?";
    /**
     * 修改个人资料（专家跳过不弹框）
     */
    public static final String SKIP_PERSONAL_MODIFY = MAIN_URL + "webapp/skipUserInfo?";

    /**
     * 修改用户名接口新增
     */
    public static final String UPDATESHOWNAME = MAIN_URL + "webapp/user/updateShowName";

    /**
     * 赠送积分
     */
    public static String PRESENTER_INTEGRAL(String userid) {
        // The user id is concatenated directly after the fixed key with no escaping. If userid is
        // null, Java string concatenation writes the text null, so the URL ends in userId=null
        // instead of failing.
        return MAIN_URL + "webapp/Bonuspoints?userId=" + userid;
    }

    /**
     * 获取客服
     */
    public static String getclient(String userid) {
        // Takes the id the same way as PRESENTER_INTEGRAL and differs from getclient_new and
        // getclient_new1 only in the endpoint name.
        return MAIN_URL + "webapp/addUserKFidXSid?userId=" + userid;
    }
    /**
     * 获取客服 新人机
     */
    public static String getclient_new(String userid) {
        // Same query layout as getclient; only the path differs, so callers choose the server
        // behaviour by choosing the method.
        return MAIN_URL + "webapp/addUserKFid?userId=" + userid;
    }
    /**
     * 获取客服 新人机机器人添加
     */
    public static String getclient_new1(String userid) {
        // Third variant of the same query layout: the path here is the getclient_new path with a
        // trailing 1.
        return MAIN_URL + "webapp/addUserKFid1?userId=" + userid;
    }

    /**
     * IM群组列表
     */
    public static final String IM_GET_GROUP_LIST = MAIN_URL + "imweb/imGroupList?";

    /**
     * 获取群组信息
     */
    public static String getGroupInfo(String groupId) {
        // The '?' and the key are two separate literals, but the result is the same as one
        // literal; groupId "g1", for example, yields a string ending in imOneGroup?groupid=g1.
        return MAIN_URL + "imweb/imOneGroup?" + "groupid=" + groupId;
    }

    /**
     * getuserinfobyID(转移客服用人)
     */
    public static String getUserName(String userId) {
        // Shares the userId key with getUserInfo but calls a different query path, so the same id
        // can return different data depending on which builder is used.
        return MAIN_URL + "webapp/queryAllUserById?" + "userId=" + userId;
    }

    /**
     * getuserinfobyID
     */
    public static String getUserInfo(String userId) {
        // Counterpart of getUserName using the queryUserById path; the id is appended unchanged.
        return MAIN_URL + "webapp/queryUserById?" + "userId=" + userId;
    }

    /**
     * 根据用户名获取用户信息
     */
    public static String getUserInfo_fromUserName(String username) {
        // The key is written UserName with a capital U, unlike the lower-case userId used by the
        // neighbouring builders; the server sees the key exactly as spelled here.
        return MAIN_URL + "webapp/queryUserByUserName?" + "UserName=" + username;
    }

    /**
     * GetIMGroupInfo_fromGroupid
     */
    public static String getIMGroupInfo_fromGroupID(String groupid) {
        // Looks a group up through the imweb base path by the value passed as groupid.
        return MAIN_URL + "imweb/imGroupInfoAndGroupMennbers?" + "groupid=" + groupid;
    }

    /**
     * GetIMGroupInfo_fromGroupTargetID
     */
    public static String getIMGroupInfo_fromGroupTargetID(String GtargetID) {
        // Uses the same groupid query key as getIMGroupInfo_fromGroupID but a different endpoint,
        // so the two are not interchangeable even though their URLs share the key.
        return MAIN_URL + "imweb/imGroupInfoAndGroupMennbersByRongYungroupId?" + "groupid=" + GtargetID;
    }

    /**
     * 明星讲师详情
     */
    public static String getStarTeacherDetails(int teacherId) {
        // The int is turned into decimal text by concatenation; teacherId 7 ends the address in
        // teacherId=7.
        return MAIN_URL + "goods/getTopTeacher?teacherId=" + teacherId;
    }

    /**
     * 讲师列表
     */
    public static String getExpert(int currentPage) {
        // The page number is appended as given, and no paging offset is applied here; currentPage
        // 3 produces currentPage=3.
        return MAIN_URL + "goods/getTeacherList?currentPage=" + currentPage;
    }

    /**
     * 根据讲师id获取讲师详情
     */
    public static String getExpertDetail(String teacherId) {
        // Takes the teacher id as a String and calls a different goods path than
        // getStarTeacherDetails, which takes an int.
        return MAIN_URL + "goods/getTeacherById?teacherId=" + teacherId;
    }

    /**
     * 获取专家领域
     */
    public static String getExpertLableTree = MAIN_URL + "webapp/hjtagsListtree";

    /**
     * 获取专家详情
     */
    public static final String getExpertDetail = MAIN_URL + "webapp/gethjuserinfoAndtagsByID";
    /**
     * 获取专家详情新
     */
    public static final String getExpertDetailNew = MAIN_URL + "webapp/gethjuserinfoAndtagsByIDNew";
    /**
     * 获取专家课程列表
     */
    public static final String getExpertDetail_CourseList = MAIN_URL + "webapp/getCourse?";
    /**
     * 关注或取消关注专家
     */
    public static final String followExpert = MAIN_URL + "webapp/setguanzhuOrNot";
    /**
     * 根据专家id获取专家提问列表
     */
    public static final String getExpertDetailCommentQList = MAIN_URL + "webapp/getQuestionsListBysaveuserid";

    /**
     * 根据问题Id获取问题
     */
    public static final String ExpertRecommendQList = MAIN_URL + "webapp/getQuestionsListByqustionId";

    /**
     * 根据专家id获取专家已解答列表
     */
    public static String getExpertIsOver_Q = MAIN_URL + "webapp/getIsovreOrNotquestionByPage?";

    /**
     * 根据专家id获取专家精华回复列表
     */
    public static String getExpertFirstPageAnswer = MAIN_URL + "webapp/getquestionfirstpagehot";

    /**
     * 根据专家useid获取专家领域标签id
     */
    public static String getExpertLableInfo = MAIN_URL + "webapp/getHjtagById";

    /***
     * 专家消息
     */
    public static final String MYATTENTIONEXPERT = MAIN_URL + "webapp/getHjLists?";
    /**
     * An alternative endpoint to MYATTENTIONEXPERT. Both end in '?', so callers supply the whole
     * query.
     */
    public static final String MYATTENTIONEXPERT_NEW = MAIN_URL + "webapp/getAttentionHjLists?";
    /***
     * 仅是专家的我的提问
     */
    public static final String WEXPERTMYCONSULT = MAIN_URL + "webapp/myReceiveQuestions?";

    /***
     * 我的咨询
     */
    public static final String MYCONSULT = MAIN_URL + "webapp/myanserQuestions?";

    /**
     * 获取回答消息
     */
    public static final String getAnserMessage = MAIN_URL + "webapp/getanserMessageBeforeId";

    /**
     * 更新回答状态
     */
    public static final String updateHasanswer = MAIN_URL + "webapp/updateHasanswer";

    /***
     * MECOURSE
     */
    public static final String MECOURSE = MAIN_URL + "webapp/myCourse?";

    /***
     * MECOURSE_New
     */
    public static final String MECOURSE_New = MAIN_URL + "webapp/newMyCourse?";

    /**
     * A separate endpoint from MYCONSULT. Like it, this one ends in '?' for caller-supplied
     * parameters.
     */
    public static final String MYCONSULT_NEW = MAIN_URL + "webapp/myanserQuestionsNew?";

    /**
     * Has no '?'. GETVERSION reuses this path with a fixed query appended, so the two must stay in
     * step if the path changes.
     */
    public static final String ABOUT = MAIN_URL + "webapp/websiteProfile/info";
    /**
     * 专家评论发布消息路径
     */
    public static final String sendAnserMessageFile = MAIN_URL + "webapp/addanserMessage";
    /**
     * 专家大厅
     */
    public static final String getTypesExpertList = MAIN_URL + "webapp/getHJuserListPageChangeOrderBy";
    /**
     * Holds the same address as getExpertListByLableID further down. They are separate fields, so
     * editing one does not change the other.
     */
    public static final String getTypesExpertListNew = MAIN_URL + "webapp/getNewHjUserInfoLists";
    /**
     * 专家搜索
     */
    public static final String searchExpertList = MAIN_URL + "webapp/getHJuserByName";

    /**
     * 专家搜索新
     */
    public static final String hjSearchList = MAIN_URL + "webapp/getHjUserInfoLists";

    /***
     * 英雄贴---总共5个
     */
    // 问题领域
    public static final String getExpertListByLableID = MAIN_URL + "webapp/getNewHjUserInfoLists";

    // 实力排名
    public static final String searchExpertListByLableID = MAIN_URL + "webapp/getHJuserByNameNew";

    // 回复率
    public static final String searchExpertListByLableID_Lv2 = MAIN_URL + "webapp/getHjuserByTagid";

    // 行业名称
    public static final String searchExpertListByLableIDAndName = MAIN_URL + "webapp/getHJuserByNameAndLevel";

    // 行业标签
    public static String getAllLocalLabel = MAIN_URL + "/webapp/shop/shopLabelList";

    /***
     * 订单详情
     */
    public static final String ORDERALL = MAIN_URL + "webapp/myOrderList?";

    /***
     * 订单详情
     */
    public static final String ORDERALL_New = MAIN_URL + "webapp/newMyOrderList?";
    /**
     * A third variant of the order-list endpoint next to ORDERALL and ORDERALL_New; all three end
     * in '?' and expect the query from the caller.
     */
    public static final String ORDERALL_New20 = MAIN_URL + "webapp/newMyOrderListhasRate?";

    /**
     * 取消订单
     */
    public static final String ORDERALL_CANCEL = MAIN_URL + "webapp/cancleoder?";

    /**
     * 重新支付订单
     */
    public static final String ANEW = MAIN_URL + "webapp/order/repay?";

    /***
     * 提交订单
     */
    public static final String SUBMITORDER = MAIN_URL + "webapp/addOrder?";

    /**
     * 余额支付
     */
    public static final String BALANCE = MAIN_URL + "webapp/vacancyPay";

    /**
     * 余额积分支付
     */
    public static final String BALANCEJIFEN = MAIN_URL + "webapp/newVacancyPay";
    /**
     * 我的消息
     */
    public static final String MYMATTER = MAIN_URL + "webapp/myQuestions?";
    /**
     * 零元配
     */
    public static final String FreeOrder = MAIN_URL + "webapp/addFreeOrder?";
    /**
     * 获取当前时间戳
     */
    public static String getTime() {
        // Appending three zeros to the text scales the number it spells by 1000; if the inner call
        // yields 1234, this returns 1234000. The result is a String, so no numeric overflow can
        // occur here.
        return IndexUtils.dataOne(IndexUtils.getCurrentTime_Today()) + "000";
    }

    /**
     * 获取token
     */
    public static String getToken() {
        // Starts as null so that, if hashing throws, the method falls through and returns null
        // instead of propagating the exception.
        String encode = null;
        try {
            // The hashed input is a fixed prefix followed by the same digits-plus-000 text that
            // getTime builds. Each call reads the clock anew, so the token matches getTime only
            // when both read the same clock value.
            encode = MD5Encoder.encode("TOKEN_SALT_PLACEHOLDER" + IndexUtils.dataOne(IndexUtils.getCurrentTime_Today()) + "000");
        } catch (Exception e) {
            // The exception is printed and swallowed, and no retry or fallback value is produced.
            e.printStackTrace();
        }
        // Callers must handle a null return. Concatenated into a URL, null turns into the text
        // null.
        return encode;
    }

    /**
     * Evaluated once, during class initialization, so the token and tokenTime in this address
     * reflect the moment the class loaded and do not change afterwards. If getToken returned null,
     * the string contains token=null.
     */
    public static final String GETVERSION = MAIN_URL + "webapp/websiteProfile/info?type=appAboutUs&token=" +
            getToken() + "&tokenTime=" + getTime();

    /**
     * Path to a static page rather than an API call. It starts with a slash although MAIN_URL
     * already ends in one.
     */
    public static final String MEMBERPROTOCOL = MAIN_URL + "/static/protocol/vip.html";

    /**
     * 获取余额 积分
     */
    public static String getBalance(String userId) {
        // Builds the balance query with the id appended as given.
        return MAIN_URL + "webapp/getBalance?userId=" + userId;
    }

    /**
     * 获取余额 积分摇一摇
     */
    public static String getBalancePic(String userId) {
        // Same id layout as getBalance, but this one calls the integral endpoint.
        return MAIN_URL + "webapp/integral?userId=" + userId;
    }

    /**
     * 获取搜索课程关键字
     */
    public static String getCourseSearchList(String courseText) {
        // The search text goes into the courseByName parameter exactly as passed, so any
        // characters it contains reach the query unchanged.
        return MAIN_URL + "/webapp/cou/courseByName?courseByName=" + courseText;
    }
    
    /***
     * 资讯免费拿
     */
    /**
     * 根据问题，获取问题对象
     */
    public static final String getZiXunBean = MAIN_URL + "webapp/getQuestionidByOrderid";

    /**
     * 预约专家
     */
    public static final String getBookExpertForm = MAIN_URL + "webapp/front/addSubscribe?";

    /**
     * 获取问题状态
     */
    public static String checkOrder(String userid, String otherId) {
        // The four check*Order builders share one endpoint and parameter layout and differ only in
        // the isshangcheng number appended: 0 here, 1 in checkGoodsOrder, 5 in checkZiXunOrder and
        // 2 in checkUploadQuestionOrder. The int is concatenated, so this URL ends in
        // &isshangcheng=0.
        return MAIN_URL + "webapp/checkOrder?userId=" + userid + "&" +
                "otherId=" + otherId + "&isshangcheng=" + 0;
    }

    /**
     * 获取商品订单状态
     */
    public static String checkGoodsOrder(String userid, String otherId) {
        // Identical to checkOrder except that isshangcheng is 1.
        return MAIN_URL + "webapp/checkOrder?userId=" + userid + "&otherId=" + otherId + "&isshangcheng=" + 1;
    }

    /**
     * 获取资讯问题状态
     */
    public static String checkZiXunOrder(String userid, String otherId) {
        // Identical to checkOrder except that isshangcheng is 5.
        return MAIN_URL + "webapp/checkOrder?userId=" + userid + "&otherId=" + otherId +
                "&isshangcheng=" + 5;
    }


    /**
     * 获取上传问题的问题状态
     */
    public static String checkUploadQuestionOrder(String userid, String textquestionId) {
        // The question id is placed in the shared otherId parameter, and isshangcheng is 2.
        return MAIN_URL + "webapp/checkOrder?userId=" + userid + "&otherId=" + textquestionId + "&isshangcheng=" + 2;
    }

    /**
     * 获取问题状态
     */
    public static String getOrderInfo(String orderid) {
        // Looks an order up by id. The id is appended after the orderid key without change.
        return MAIN_URL + "webapp/selectOrderById?orderid=" + orderid;
    }
    /***
     * 分享专家
     */
    public static String getShareUrl(String weburl, String userid, String TypeID) {
        // The argument order does not match the query order. TypeID becomes myscene, weburl
        // becomes tagId and userid becomes shareId; getShareUrl("t","u","2") yields
        // myscene=2&tagId=t&shareId=u.
        return MAIN_URL + "app/newfenxiang?myscene=" + TypeID + "&tagId=" + weburl + "&shareId=" + userid;

    }

    /**
     * 专家动态排序
     */
    public static String getExpertList(int currentPage) {
        return MAIN_URL + "webapp/getHJuserList";
    }

    /**
     * 简单专家列表warp
     */
    public static String getSimpleExpertAllList() {
        // The address is fixed, so a call is equivalent to reading a constant.
        return MAIN_URL + "webapp/getHjUserInfoList";
    }

    /**
     * 同城优选
     */
    public static final String getSameCityWantAreaData_new(int typeId,
                                                           String userId,
                                                           String industryId,
                                                           int currentPage) {
        // Arguments are appended in declaration order; (1, "9", "3", 2) gives
        // ?type=1&userId=9&industryId=3&currentPage=2. The path starts with a slash although
        // MAIN_URL ends in one.
        return MAIN_URL + "/webapp/v2.4/post/list?type=" + typeId + "&userId=" + userId +
                "&industryId=" + industryId + "&currentPage=" + currentPage;
    }

    /**
     * 通过关键词查询帖子进行搜索
     */
    public static final String getPostListSearchKeyWord(String keyWord, int currentPage, int typeId) {
        // The keyword goes into searchName and the int typeId into circleId, so the parameter
        // names do not mirror the Java names.
        return MAIN_URL + "/webapp/shop/postSearch?searchName=" + keyWord +
                "&currentPage=" + currentPage + "&circleId=" + typeId;
    }

    /**
     * 首页搜索
     */
    public static String homeSearchPost(String keyWord) {
        // Single-parameter search. homeSearchPostMore extends the same search with a type and a
        // page number.
        return MAIN_URL + "/webapp/home/search/product?searchProductName=" + keyWord;
    }

    /**
     * 首页搜索
     */
    public static String homeSearchPostMore(String keyWord, int typeId,
                                            int currentPage) {
        // Adds type and currentPage to the plain search; ("a", 2, 1) yields
        // searchProductName=a&type=2&currentPage=1.
        return MAIN_URL + "/webapp/home/search/more/product?searchProductName=" + keyWord + "&type=" + typeId +
                "&currentPage=" + currentPage;
    }
    
    /**
     * 课程搜索
     */
    public static String SearchTeacher(String keyWord) {
        // The keyword is sent under the key keyword to the college search path.
        return MAIN_URL + "/webapp/college/search?keyword=" + keyWord;
    }

    /**
     * 获取资讯免费拿搜索专家列表
     */
    public static String getSeaechExpert(int currentPage) {
        return MAIN_URL + "webapp/" + "getHJuserByName";
    }

    /**
     * 根据 服务id 获取服务详情
     */
    public static final String getLocalServiceInfo(String productId) {
        // The product id is appended to the viewDetails query unchanged.
        return MAIN_URL + "/webapp/shop/viewDetails?productId=" + productId;
    }

    /**
     * 根据 商家id 获取 商家信息
     */
    public static final String getLocalShopInfoFromShopId(String productId) {
        // The argument, though named productId, is sent as the shopInfoId value.
        return MAIN_URL + "/webapp/shop/shopById?shopInfoId=" + productId;
    }

    /**
     * 根据 商家id 获取 商家的服务列表，带分页
     */
    public static final String getShopServiceList(String shopId) {
        // The shop id is sent as shopInfoId. The paging parameters are not added here, so a caller
        // that needs them must append them with &.
        return MAIN_URL + "/webapp/shop/productByShopId?shopInfoId=" + shopId;
    }

    /**
     * 根据商品名称查询对应的类别
     */
    public static final String getLabeltoLevel(String name) {
        // Looks a label up by its name. The name is appended as given.
        return MAIN_URL + "/webapp/shop/labelByLabelName?shopLabelName=" + name;
    }

    /**
     * 根据名称模糊查询服务列表,按价格由低到高排序
     */
    public static final String getPriceFromBottomToHight(String name) {
        // Differs from getPriceFromHighToBottom only in the endpoint, which ends in Asc here and
        // Des there; the sort order comes from the path alone.
        return MAIN_URL + "/webapp/shop/priceProductAsc?searchProductName=" + name;
    }

    /**
     * 根据名称模糊查询服务列表,按价格由高到低排序
     */
    public static final String getPriceFromHighToBottom(String name) {
        // Descending counterpart of getPriceFromBottomToHight, with the same searchProductName
        // key.
        return MAIN_URL + "/webapp/shop/priceProductDes?searchProductName=" + name;
    }

    /**
     * 上传位置
     */
    public static final String upDataPositionMsg(String name, String position, String positionName) {
        // Three strings are sent under username, position and positionName in that order, with no
        // separator handling beyond the & between pairs.
        return MAIN_URL + "/webapp/shop/uploadPosition?username=" + name + "&position=" + position +
                "&positionName=" + positionName;
    }

    /**
     * 根据二级标签id选服务列表
     */
    public static final String getMinLabelIdService(int id) {
        // The int is sent under productLabelId. getMaxLabelIdService sends its int under
        // secondLabel on a different path.
        return MAIN_URL + "/webapp/shop/labelProduct?productLabelId=" + id;
    }

    /**
     * 根据一级标签id选服务列表
     */
    public static final String getMaxLabelIdService(int id) {
        // The same int shape as getMinLabelIdService, but the key and path differ.
        return MAIN_URL + "/webapp/shop/secondLabelProduct?secondLabel=" + id;
    }

    /**
     * 拨打手机接口
     */
    public static final String callPhoneStatistics(String productId, String userId,
                                                   String shopId) {
        // Three ids go to productPhoneNum. The product id is sent under shopProductId and the shop
        // id under shopInfoId.
        return MAIN_URL + "/webapp/shop/productPhoneNum?shopProductId=" + productId +
                "&userId=" + userId +
                "&shopInfoId=" + shopId;
    }

    /**
     * 商品往来资讯接口
     */
    public static final String productZiXunStatistics(String productId, String userId,
                                                      String shopId) {
        // The same argument order as callPhoneStatistics, but the product id is sent under
        // productId rather than shopProductId.
        return MAIN_URL + "/webapp/shop/productConsultation?productId=" + productId +
                "&userId=" + userId +
                "&shopInfoId=" + shopId;
    }

    /**
     * 商铺往来资讯接口
     */
    public static final String shopZiXunStatistics(String shopId, String userId) {
        // Takes only a shop id and a user id, because this endpoint records against the shop
        // rather than a product.
        return MAIN_URL + "/webapp/shop/consultation?shopInfoId=" + shopId +
                "&userId=" + userId;
    }

    /**
     * 获取后台设置的行业列表关键词列表
     */
    public static final String getIndustryAndKeyWord() {
        // Like the other argument-free builders, this always returns the same string.
        return MAIN_URL + "/webapp/shop/shopIndustry";
    }

    /**
     * 同城页面首页头部的数据
     */
    public static final String getSameCityFirstPageData() {
        // The same topIcon path as getSameCityFirstPageData01 without the trailing 1; the two are
        // distinct endpoints.
        return MAIN_URL + "/webapp/shop/topIcon";
    }

    /**
     * 获取同城页面首页头部新数据
     */
    public static final String getSameCityFirstPageData01() {
        // Differs from getSameCityFirstPageData only by the trailing 1 in the path.
        return MAIN_URL + "/webapp/shop/topIcon1";
    }

    /**
     * 通过行业id和分类id获取对应的资讯列表
     */
    public static final String getInformationList(int industryId, int typeId) {
        // industryId is sent as firstIndustryId and typeId as secondIndustryId; (4, 7) yields
        // firstIndustryId=4&secondIndustryId=7.
        return MAIN_URL + "/webapp/shop/findInfoList?firstIndustryId=" + industryId +
                "&secondIndustryId=" + typeId;
    }

    /**
     * 获取资讯免费拿的花费价格
     */
    public static final String getInformationPrice() {
        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/shop/findDetail";
    }

    /**
     * 支付资讯免费拿的花费价格
     */
    public static final String payInformation(String userId) {
        // Every query field is fixed except userId, which is inserted between the fixed prefix and
        // the trailing &isshangcheng=1. This reuses the addOrder path that SUBMITORDER also
        // targets.
        return MAIN_URL + "/webapp/addOrder?" + "type=3&otherId=10000000&payType=WEIXIN&orderType=GOOD&userId=" +
                userId + "&isshangcheng=1";
    }

    /**
     * 通过资讯id获取资讯的详细信息
     */
    public static final String getInformationDeatil(int infoId) {
        // The int info id is appended to the findInfo query.
        return MAIN_URL + "/webapp/shop/findInfo?infoId=" + infoId;
    }

    /**
     * 获取同城发布圈子的来源
     */
    public static final String getPostTypeList() {
        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/shop/shopWantTypeList";
    }

    /**
     * 根据用户的位置信息获取对应的圈子列表
     */
    public static final String getCircleList() {
        // A fixed address. The location data the endpoint needs is not part of this URL.
        return MAIN_URL + "/webapp/shop/findCircleList";
    }

    /**
     * 根据来源，圈子id，用户id 获取对应的要买发布列表
     */
    public static final String getCirclePostList(int currentPage, int typeId, int
            circleId, int userId) {
        // All four values are ints here, including userId, which most other builders take as a
        // String; (1, 2, 3, 4) yields currentPage=1&type=2&circleId=3&userId=4.
        return MAIN_URL + "/webapp/v2.4/shop/shoppingArea?currentPage="
                + currentPage + "&type=" + typeId + "&circleId=" + circleId +
                "&userId=" + userId;
    }

    /**
     * 发布一个要买
     */
    public static final String releasePost_new() {
        // Unlike the neighbouring shop builders, this path has no leading slash.
        return MAIN_URL + "webapp/post/create";
    }

    /**
     * 上传发布的图片
     */
    public static final String releasePost_pic() {
        // Image upload path under image rather than webapp.
        return MAIN_URL + "/image/appPostImgs";
    }

    /**
     * 上传发布的视频
     */
    public static final String releasePost_video() {
        // Video counterpart of releasePost_pic under the same image prefix.
        return MAIN_URL + "/image/upload/video";
    }

    /**
     * 获取发布要买的详情
     */
    public static final String getPostDetail(int postId, String userId) {
        // The int post id comes first, followed by the user id.
        return MAIN_URL + "/webapp/v2.4/shop/findPostDetail?postId=" + postId +
                "&userId=" + userId;
    }

    /**
     * 获取一个发布的评论列表
     */
    public static final String getPostCommentList(int postId, int
            currentPage) {
        // Paging for a post's comments; both values are ints.
        return MAIN_URL + "/webapp/shop/findCommentDetail?postId=" + postId +
                "&currentPage=" + currentPage;
    }

    /**
     * 发送帖子收藏请求
     */
    public static final String sendPostCollection(String userId, int
            postId) {
        // The user id comes first here, then the int post id.
        return MAIN_URL + "/webapp/shop/postCollected?userId=" + userId +
                "&postId=" + postId;
    }

    /**
     * 帖子点赞
     */
    public static final String pointPriasePost(String userId, int
            postId) {
        // The same parameter layout as sendPostCollection but on the praise path, which the code
        // spells postPriase.
        return MAIN_URL + "/webapp/shop/postPriase?userId=" + userId +
                "&postId=" + postId;
    }

    /**
     * 评论点赞
     */
    public static final String pointPriaseComment(String userId, int
            commentId) {
        // Liking a comment uses commentId in place of postId.
        return MAIN_URL + "/webapp/shop/commentPriase?userId=" + userId +
                "&commentId=" + commentId;
    }

    /**
     * 帖子分享图片福埋点
     */
    public static final String postShareImgBuryingPoint(int postId, String userId) {
        // Statistics call that records a share of a post. The int post id comes before the user
        // id.
        return MAIN_URL + "/webapp/shop/postNum?postId=" + postId + "&userId=" +
                userId;
    }

    /**
     * 发送评论
     */
    public static final String sendPostComment(int parentId, String commentText,
                                               String commentUserId, String toUserId, int postId, int firstId) {
        // Six values are joined in this order: parentId, commentText, commentUserId, toUserId,
        // postId, firstId. The comment text travels inside the query string exactly as passed.
        return MAIN_URL + "/webapp/shop/addComment?parentId=" + parentId + "&commentText=" + commentText +
                "&commentUserId=" + commentUserId + "&toUserId=" + toUserId + "&postId=" + postId +
                "&firstId=" + firstId;
    }

    /**
     * 发送评论
     */
    public static final String sendNewPostComment() {
        // The trailing '?' leaves the whole query to the caller, unlike sendPostComment, which
        // builds it.
        return MAIN_URL + "/webapp/shop/addNewComment?";
    }

    /**
     * 通过帖子id获取帖子的浏览次数
     */
    public static final String getSinglePostViewNum(String postId) {
        // Sends only the post id. getSinglePostViewNum1 adds the user id on the same path.
        return MAIN_URL + "/webapp/shop/backPost?postId=" + postId;
    }

    /**
     * 通过帖子id获取帖子的浏览次数1
     */
    public static final String getSinglePostViewNum1(String postId, String userId) {
        // The same backPost path as getSinglePostViewNum with a userId pair added.
        return MAIN_URL + "/webapp/shop/backPost?postId=" + postId + "&userId=" + userId;
    }

    /**
     * 通过用户id获取自己创建的发布
     */
    public static final String getMyReleasePost(String userId, int
            currentPage) {
        // A user's own posts, paged by currentPage.
        return MAIN_URL + "/webapp/shop/myList?userId=" + userId +
                "&currentPage=" + currentPage;
    }

    /**
     * 通过用户id获取收到的赞
     */
    public static final String myReceivedPraise(String userId, int
            currentPage) {
        // The same user-plus-page layout as getMyReleasePost, on the praise list.
        return MAIN_URL + "/webapp/shop/myPraise?userId=" + userId +
                "&currentPage=" + currentPage;
    }

    /**
     * 通过用户id获取收到的评论
     */
    public static final String myReceivedComment(String userId, int
            currentPage) {
        // The same layout again, on the comment list.
        return MAIN_URL + "/webapp/shop/myComment?userId=" + userId +
                "&currentPage=" + currentPage;
    }

    /**
     * 删除发布的帖子
     */
    public static final String deletPost(int postId) {
        // This and the next three builders sit under the label path segment rather than shop.
        return MAIN_URL + "/webapp/label/deletePost?postId=" + postId;
    }

    /**
     * 获取用户的积分列表信息
     */
    public static final String getMyIntegralInfo(String userId) {
        // Integral details, keyed by user id.
        return MAIN_URL + "/webapp/label/myIntegral?userId=" + userId;
    }

    /**
     * 获取用户的cp币余额信息
     */
    public static final String getMyCPNum(String userId) {
        // A separate balance query on the myNum path, also keyed by user id.
        return MAIN_URL + "/webapp/label/myNum?userId=" + userId;
    }

    /**
     * 用户登录，给用户加签到送分分
     */
    public static final String todayLoginIntegral(String userId) {
        // Called with the user id to request the daily login points.
        return MAIN_URL + "/webapp/label/sendIntegral?userId=" + userId;
    }

    /**
     * 商家申请退款
     */
    public static final String pointApplyTuiKuan(String orderId) {
        // The order id is appended unchanged.
        return MAIN_URL + "/webapp/pressMoney?orderId=" + orderId;
    }

    /**
     * 商家确认退款申请
     */
    public static final String submitApplyTuiKuan(String orderId, String refundReason,
                                                  String refundExplain, String
                                                          refundAmount) {
        // Four strings in order: orderId, refundReason, refundExplain, refundAmount. The amount is
        // passed as text, so no number formatting happens here.
        return MAIN_URL + "/webapp/refundReason?orderId=" + orderId + "&refundReason=" + refundReason +
                "&refundExplain=" + refundExplain + "&refundAmount=" + refundAmount;
    }

    /**
     * 获取所有退款申请列表记录
     */
    public static final String tuiKuanApplyList(int type, int
            currentPage, int pageSize, String userId) {
        // Three ints and a String. (1, 2, 10, "8") yields
        // type=1&currentPage=2&pageSize=10&userId=8.
        return MAIN_URL + "/webapp/finance?type=" + type + "&currentPage=" + currentPage +
                "&pageSize=" + pageSize + "&userId=" + userId;
    }

    /**
     * 同意退款申请
     */
    public static final String agreeTuiKuanAppl(int orderId, String
            userId, String description) {
        // Here the order id is an int, while pointApplyTuiKuan and hurryUpApply take it as a
        // String.
        return MAIN_URL + "/webapp/WXrefundGoodOrder?orderId=" + orderId +
                "&userId=" + userId + "&description=" + description;
    }

    /**
     * 拒绝退款申请
     */
    public static final String refuseTuiKuanAppl(int orderId) {
        // Refusal needs only the int order id.
        return MAIN_URL + "/webapp/refuseRefund?orderId=" + orderId;
    }

    /**
     * 催促退款申请
     */
    public static final String hurryUpApply(String orderId) {
        // Takes the order id as a String, like pointApplyTuiKuan.
        return MAIN_URL + "/webapp/collectionMoney?orderId=" + orderId;
    }

    /**
     * 撤销退款请求
     */
    public static final String revokeTuiKuanApply(int orderId) {
        // Takes the order id as an int, like refuseTuiKuanAppl.
        return MAIN_URL + "/webapp/cancelApplication?orderId=" + orderId;
    }

    /**
     * 砍价商品列表
     */
    public static final String BargainGoodsListData(String userId, int type) {
        // The int type is appended after the user id.
        return MAIN_URL + "/webapp/shop/bargain?userId=" + userId + "&type=" + type;
    }

    /**
     * 获取砍价商品详情
     */
    public static final String BargainDetailsData(int goodId, String userId, String goodNumId,
                                                  int type) {
        // The keys do not follow the Java names. goodId is sent as productBargainStatus, goodNumId
        // as goodId, and type as type; (5, "u", "9", 1) yields
        // productBargainStatus=5&userId=u&goodId=9&type=1.
        return MAIN_URL + "/webapp/shop/bargainState?productBargainStatus=" + goodId +
                "&userId=" + userId + "&goodId=" + goodNumId + "&type=" + type;
    }

    /**
     * 查看砍一刀已经砍到的钱数
     */
    public static final String cutOneKnifeForMySelf(int goodId, String userId, String goodNumId) {
        // goodId again goes into productBargainStatus, but goodNumId keeps its own key name here,
        // unlike in BargainDetailsData.
        return MAIN_URL + "/webapp/shop/userBargain?productBargainStatus=" + goodId +
                "&userId=" + userId + "&goodNumId=" + goodNumId;
    }

    /**
     * 完成砍价添加数据到action表格
     */
    public static final String finishBarginAddTable(String name, String school, String phone,
                                                    int userId) {
        // The int userId is sent under initiatorId after name, school and phone.
        return MAIN_URL + "/webapp/shop/addInfo?name=" + name + "&school=" + school +
                "&phone=" + phone + "&initiatorId=" + userId;
    }

    /**
     * 获取当前用户的砍一砍状态
     */
    public static final String getBargainRecordStatus(String userId) {
        // Status query keyed by the user id only.
        return MAIN_URL + "/webapp/shop/isBargainSuccess?userId=" + userId;
    }

    /**
     * 支付密码确认砍价合法接口
     */
    public static final String identifyPassword(String pwd, String userId) {
        // Uri.encode percent-escapes the password, so characters such as & or = in it stay inside
        // the initiatorPassword value instead of starting a new parameter; a password a&b is sent
        // as a%26b.
        return MAIN_URL + "/webapp/shop/bargainingPassword?initiatorPassword=" + Uri.encode(pwd) + "&userId=" + userId;
    }

    /**
     * 统计砍价功能某个按钮的统计数据
     */
    public static final String statisticsBargainApi(int type, String userId) {
        // The type comes first here, then the user id.
        return MAIN_URL + "/webapp/shop/statisticsHits?type=" + type +
                "&userId=" + userId;
    }

    /**
     * 砍价活动分享页
     */
    public static final String getHuoDongShareUrl(String userId) {
        // The share page lives under app rather than webapp, like getShareUrl.
        return MAIN_URL + "app/huodong?shareId=" + userId;
    }

    /**
     * 获取拼团列表基础信息
     */
    public static final String makeUpGroupMsg() {
        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/shop/findSpellGroup";
    }

    /**
     * 获取拼团验证信息
     */
    public static final String makeUpGroupToken(String token) {
        // The token argument is sent as the spellGroupPassword value.
        return MAIN_URL + "/webapp/shop/findSpellGroupPassword?spellGroupPassword=" + token;
    }

    /**
     * 发起加入拼团请求
     */
    public static final String joinSpellGroup(String userId, int groupNum) {
        // The int groupNum is appended after the user id.
        return MAIN_URL + "/webapp/shop/spellGroup?userId=" + userId + "&groupNum=" + groupNum;
    }

    /**
     * 使用拼团功能进行服务购买支付
     */
    public static final String spellGroupPay(String userId) {
        return MAIN_URL + "/webapp/addOrder?";
    }

    /**
     * 拼团功能，提交验证码
     */
    public static final String verifyIntoCode(String accessCode, String userId) {
        // The access code is sent before the user id.
        return MAIN_URL + "/webapp/generation/accessCode?accessCode=" + accessCode + "&userId=" + userId;
    }

    /**
     * 购买方，获取销售方的公司信息
     */
    public static final String getSaleCompanyMsg(String userId) {
        // The user id is the only input.
        return MAIN_URL + "/webapp/generation/findSalesUnit?userId=" + userId;
    }

    /**
     * 购买方，编辑销售方信息
     */
    public static final String editBuyCompanyMsg() {
        // Ends in '?', so the form values are appended by the caller.
        return MAIN_URL + "/webapp/generation/insertSales?";
    }

    /**
     * 购买方，编辑销售方信息new在线开票
     */
    public static final String editBuyCompanyMsg_new() {
        // The newer invoice path, with no query marker.
        return MAIN_URL + "/webapp/invoice/customer/edit";
    }

    /**
     * 购买方,new在线开票给销售方客户
     */
    public static final String checkCompanyMsg_new(String userId,String customerId) {
        // Ids travel as path segments rather than query values; ("3", "11") ends the address in
        // customer/detail/3/11.
        return MAIN_URL + "/webapp/invoice/customer/detail"+"/"+userId+"/"+customerId;
    }

    /**
     * 只显示公司名称 和ID 的网络请求
     */
    public static final String getBuyCompanyMsg(String userId, int currentPage) {
        // A paged list keyed by user id.
        return MAIN_URL + "/webapp/generation/findInvoiceUnit?userId=" + userId + "&currentPage=" + currentPage;
    }

    /**
     * 只显示公司名称 和ID 的网络请求new在线开票
     */
    public static final String getBuyCompanyMsg_new(String userId, int type) {
        // The int type becomes the last path segment; ("3", 1) ends in customers/3/1.
        return MAIN_URL + "/webapp/invoice/customers"+"/"+userId+"/"+type;
    }

    /**
     * new在线开票获取开票信息
     */
    public static final String getCheckInvoiceDetails(String userId, String type) {
        // The same segment layout as getBuyCompanyMsg_new, but type is a String.
        return MAIN_URL + "/webapp/invoice/detail"+"/"+userId+"/"+type;
    }

    /**
     * 增加购买方开票，也是编辑方法
     */
    public static final String addBuyCompanyMsg() {
        // Ends in '?', with parameters supplied by the caller.
        return MAIN_URL + "/webapp/generation/insertInvoice?";
    }

    /**
     * 增加购买方开票，也是编辑方法new在线开票
     */
    public static final String addBuyCompanyMsg_new() {
        // The newer invoice edit path.
        return MAIN_URL + "/webapp/invoice/edit";
    }

    /**
     * 删除开票方客户 new在线开票
     */
    public static final String delectCustumer(String userId, String customerId) {
        // Both ids are path segments, in the order userId then customerId.
        return MAIN_URL + "/webapp/invoice/customer/delete" + "/" + userId+"/"+customerId;
    }

    /**
     * 更新操作时，获取某一个开票方的公司信
     */
    public static final String getSingleBuyCompanyMsg(String userId, int
            invoiceId) {
        // Query form on the older generation path, with an int invoice id.
        return MAIN_URL + "/webapp/generation/updateInvoiceUnit?userId=" + userId + "&invoiceId=" + invoiceId;
    }

    /**
     * 申请开具发票 在线开票
     */
    public static final String applyDrawBill(String userId, int
            invoiceId, int incoiceType) {
        // The third argument, named incoiceType, is sent under the key invoiceType.
        return MAIN_URL + "/webapp/generation/checkInvoiceInfo?userId=" + userId + "&invoiceId=" + invoiceId +
                "&invoiceType=" + incoiceType;
    }

    /**
     * 获取开票列表 在线开票
     */
    public static final String getMyBillList(String userId, String states,
                                             int currentPage) {
        // states is a String placed between the user id and the page.
        return MAIN_URL + "/webapp/generation/myInvoice?userId=" + userId +
                "&states=" + states + "&currentPage=" + currentPage;
    }

    /**
     * 根据id查看对应的开票进程 在线开票
     */
    public static final String getMyBillProcess(String userId, int invoiceId) {
        // The int invoiceId follows the user id.
        return MAIN_URL + "/webapp/generation/findSpeed?userId=" + userId + "&invoiceId=" + invoiceId;
    }

    /**
     * 提交意向
     */
    public static final String submitIntention(String name, String phone) {
        // name and phone are sent as intentionName and intentionMobile.
        return MAIN_URL + "/webapp/generation/collectionIntention?intentionName=" + name +
                "&intentionMobile=" + phone;
    }

    /**
     * 找回密码成功之后的自动登录处理逻辑
     */
    public static final String getReCall(String userId) {
        // The user id is the last path segment, not a query value.
        return MAIN_URL + "/webapp/recall/query/" + userId;
    }

    /**
     * 执行自动登录
     */
    public static final String Receive(String userId) {
        // The same path shape as getReCall under recall/receive.
        return MAIN_URL + "/webapp/recall/receive/" + userId;
    }


    /**
     * 获取公司主页信息
     */
    public static final String company(int userId) {
        // The int id becomes the last path segment.
        return MAIN_URL + "/webapp/company/" + userId;

    }

    /**
     * 获取公司动态
     */
    public static String companyDynamics(int userId, int page) {
        // Both ints are path segments; (5, 2) yields webapp/company/5/news/2.
        return MAIN_URL + "webapp/company/" + userId + "/news/" + page;
    }

    /**
     * 获取公司产品
     */
    public static final String product(int userId) {
        // The int id is the path segment after product.
        return MAIN_URL + "/webapp/product/" + userId;
    }

    /**
     * 获取公司产品
     */
    public static final String productNew() {
        // A fixed address, identical to the one getAllproducts returns.
        return MAIN_URL + "webapp/company/card/product/all";
    }

    /**
     * 获取公司相册
     */
    public static final String photo(int userId) {
        // The int id is appended after the img segment.
        return MAIN_URL + "webapp/company/img/" + userId;
    }

    /**
     * 获取公司评价
     */
    public static final String evaluate(int userId, int page) {
        // (5, 2) ends the path in evaluate/5/2.
        return MAIN_URL + "/webapp/evaluate/" + userId + "/" + page;
    }

    /**
     * 记录意向
     */
    public static final String wantbuy() {
        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/product/wantbuy";
    }

    /**
     * 是否接受了意向
     */
    public static final String isWantbuy() {
        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/wantbuy/isaccept";
    }

    /**
     * 意向订单
     * 1，订单详情
     * 同城优选购买评价接口 new
     */
    public static final String checkWantbuy(String wantBuyId) {
        // The id is appended as the path segment after wantbuy.
        return MAIN_URL + "/webapp/wantbuy/" + wantBuyId;
    }

    /**
     * 订单评价
     */
    public static final String writeValuation() {

        // A fixed address; the review content is not part of it.
        return MAIN_URL + "/webapp/company/evaluate";
    }

    /**
     * 同城优选购买评价接口 new 是否出现评价
     */
    public static final String isValuation() {

        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/company/wantbuy/need/evaluate";
    }

    /**
     * 处理中
     */
    public static final String processing() {

        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/wantbuy/processing";
    }

    /**
     * 获取行业列表
     */
    public static final String getIndustryList() {

        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/industry/main";
    }

    /**
     * 获取行业列表选择栏内容
     */
    public static final String getIndustryList_interview() {

        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/company/interview/industry";
    }

    /**
     * 行业调查条件搜索
     */
    public static final String getSearchInterView() {

        // A fixed address; the search filters are not part of it.
        return MAIN_URL + "/webapp/company/interview/search";
    }

    /**
     * 查看单个问卷
     */
    public static final String getEveryInterView(String SurveyID) {

        // The survey id is the last path segment.
        return MAIN_URL + "/webapp/company/interview/detail/" + SurveyID;
    }

    /**
     * 首页
     */
    public static final String getHome() {

        // The home endpoint path includes v3.0.
        return MAIN_URL + "/webapp/home/v3.0";
    }

    /**
     * 发现界面
     * 附近的公司
     */
    public static final String getNearCompany() {

        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/discovery/company";
    }

    /**
     * 发现界面
     * 更多休闲服务
     */
    public static final String getNearCompanyMore() {

        // The nearby-company path with more appended.
        return MAIN_URL + "/webapp/discovery/company/more";
    }

    /**
     * 发现界面
     * 要买招录
     */
    public static final String getNear_buy_recruitment() {

        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/discovery/article";
    }

    /**
     * 同城圈服务
     */
    public static final String recommended_enterprise() {

        // The same shoppingArea path that getCirclePostList uses, without any query.
        return MAIN_URL + "/webapp/v2.4/shop/shoppingArea";
    }

    /**
     * 注册时查询企业
     */
    public static final String query_enterprise(String Orgid) {

        // The organization id is the path segment after my.
        return MAIN_URL + "/webapp/company/my/" + Orgid;
    }

    /**
     * 热门相关
     */
    public static final String hot_recommended() {

        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/label/home/industry/recommend";
    }

    /**
     * 城市列表
     */
    public static final String city_name() {

        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/city/in/same/province";
    }

    /**
     * 相似相关
     */
    public static final String city_industry_list() {

        // city_industry_list1 adds /all to this path.
        return MAIN_URL + "/webapp/label/industry/list";
    }

    /**
     * 所有相关
     */
    public static final String city_industry_list1() {

        // The same path as city_industry_list plus /all.
        return MAIN_URL + "/webapp/label/industry/list/all";
    }

    /**
     * 公司信息
     */
    public static final String getCompanyInformation(int businessId) {
        // The int business id is the last path segment.
        return MAIN_URL + "/webapp/company/info/" + businessId;
    }

    /**
     * 职位评论
     */
    public static final String getPositionComment() {
        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/communication/comment/position";
    }

    /**
     * 我的访客 新
     */
    public static final String getMyVisitors(int companyId, int page) {
        // The company id and the page are path segments, with vistor spelled this way in between;
        // (8, 1) yields webapp/company/8/vistor/1.
        return MAIN_URL + "webapp/company/" + companyId + "/vistor/" + page;
    }

    /**
     * 获取直播详情
     */
    public static final String getLiveDetail(String webinar_id) {
        // The webinar id is the last path segment.
        return MAIN_URL + "/webapp/live/detail/" + webinar_id;
    }

    public static String orderStatisticPage(String shopId) {
        // Unlike most builders, this one points at a web page path rather than webapp.
        return MAIN_URL + "web/page/operation/statistic/order?shopId=" + shopId;
    }

    /**
     * 获取店铺授权页地址
     */
    public static String getShopAuthUrl(String platform) {
        // Builds the same path as the SHOP_AUTH constant but with a concrete platform segment;
        // SHOP_AUTH keeps the literal {channel} text unchanged.
        return MAIN_URL + "webapp/operation/auth/url/" + platform;
    }

    /**
     * 社交电商商品分享数据统计
     */
    public static void getShareAdd(int userId, int targetId, int targetUserId, int targetCompanyId,
                                   int targetOrgId, String shareType) {
        // Arguments are passed to the entity in the same order the method receives them.
        ShareAddEntity shareAddEntity = new ShareAddEntity(userId,
                targetId, targetUserId, targetCompanyId, targetOrgId, shareType);
        // A new Gson instance is created on every call, and no instance is shared between calls.
        Gson gson = new Gson();
        // The entity is serialized to JSON text and used as the raw request body.
        String jsonUtil = gson.toJson(shareAddEntity);
        // With a callback, the library queues the request and getShareAdd returns before any
        // response arrives. share_add is read when this line runs.
        OkHttpUtils.postString()
                .url(URLConstant.share_add)
                .content(jsonUtil)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed send is only logged, and nothing is reported to the caller.
                        Log.e("TAG", "搜索页面联网失败==" + e);
                    }

                    // A successful response is ignored, so the server's reply never reaches the
                    // app.
                    @Override
                    public void onResponse(String response, int id) {
                    }

                });
    }

    /**
     * Declared after getShareAdd, which is fine: the method reads this field when it is called,
     * not while the class is initializing.
     */
    public static final String share_add = MAIN_URL + "webapp/user/share/add";

    /**
     * 根据订单id获取订单的更新状态
     */
    public static String updateShopOrder(String orderId) {
        // The order id sits between fixed segments and ends in refresh.
        return MAIN_URL + "/webapp/operation/shop/order/" + orderId + "/refresh";
    }

    /**
     * 云店铺导入列表
     */
    public static final String SHOP_LIST = MAIN_URL + "webapp/operation/mine";

    /**
     * 根据订单id获取商品详情
     */
    public static String getShopOrderGoods(String orderId) {
        // The same order-id position as updateShopOrder, ending in goods.
        return MAIN_URL + "webapp/operation/shop/order/" + orderId + "/goods";
    }

    /**
     * 专栏
     * 获取自己的专栏
     * pageNo 页数
     */
    public static final String getMyReleaseColumn(int pageNo) {
        // The page number is a path segment.
        return MAIN_URL + "webapp/expert/article/list/" + pageNo;
    }

    /**
     * 发布专栏
     */
    public static final String column_publish = MAIN_URL + "webapp/expert/article/edit";

    /**
     * 删除专栏
     */
    public static final String DelectColumn(int userId, int articleId) {
        // Both ints are path segments, user first; (3, 9) ends in delete/3/9.
        return MAIN_URL + "webapp/expert/article/delete/" + userId + "/" + articleId;
    }

    /**
     * 获取专栏详情
     */
    public static final String getColumnDetail(int articleId) {
        // The int article id is the last path segment.
        return MAIN_URL + "webapp/expert/detail/" + articleId;
    }


    /**
     * 专家管理
     */
    public static final String getAllExperts(int pageNo) {
        // The page number is the last path segment.
        return MAIN_URL + "webapp/expert/list/" + pageNo;
    }

    /**
     * 学院 //专家专栏//获取类型为视频的专栏
     */
    public static final String getSchoolExpertsColumn() {
        // The column type is fixed in the path as VIDEO.
        return MAIN_URL + "webapp/expert/column/VIDEO";
    }


    /**
     * 专家管理  根据用户id获取专家id
     */
    public static final String getExpertsId(int userId) {
        // The int user id is the last path segment.
        return MAIN_URL + "webapp/expert/detail/by/user/" + userId;
    }


    /**
     * 供采发布
     */
    public static final String getOfferProcurementRelease() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/post/edit";
    }

    /**
     * 供采首页
     */
    public static final String getOfferProcurementList(int pageNo) {
        // The page number is the last path segment.
        return MAIN_URL + "webapp/company/post/list/" + pageNo;
    }

    /**
     * 供采详情
     */
    public static final String getOfferProcurementDetail(int id) {
        // The int id is the last path segment.
        return MAIN_URL + "webapp/company/post/detail/" + id;
    }

    /**
     * 供采推广
     */
    public static final String getOfferProcurementPush() {
        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/company/post/push";
    }

    /**
     * 组织主页
     */
    public static final String getOrganizationHome(int orgId) {
        // The int organization id is the last path segment.
        return MAIN_URL + "webapp/org/home/" + orgId;
    }

    /**
     * 组织基本信息
     */
    public static final String getJBXX = MAIN_URL + "webapp/org/info/";

    /**
     * 申请加入组织
     */
    public static final String getApplyForOrganization() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/org/member/join";
    }

    /**
     * 发布组织文章
     */
    public static final String getOrganizationArticlePbulish() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/org/article/edit";
    }

    /**
     * 组织文章列表
     */
    public static final String getOrganizationArticleList(int org) {
        // The int organization id is the last path segment.
        return MAIN_URL + "webapp/org/article/list/" + org;
    }

    /**
     * 组织文章详情
     */
    public static final String getOrganizationArticleDetail(int artId) {
        // The int article id is the last path segment.
        return MAIN_URL + "webapp/org/article/detail/" + artId;
    }

    /**
     * 组织会员
     */
    public static final String getOrganizationMembers(int org) {
        // The int organization id follows member.
        return MAIN_URL + "webapp/org/member/" + org;
    }

    /**
     * 组织会员删除
     */
    public static final String getOrganizationMembersDelect() {
        // The batch delete path; the member ids are not part of the address.
        return MAIN_URL + "webapp/org/member/delete/batch";
    }
    
    /**
     * 组织会员设置管理员
     */
    public static final String getOrganizationMaster() {
        // The batch modify path under the same member prefix.
        return MAIN_URL + "webapp/org/member/modify/batch";
    }
    /**
     * 消息通知获取
     */
    public static final String getMessageNotice() {
        // A fixed address; getIsMessageNotice adds a user id segment to the same path.
        return MAIN_URL + "webapp/settings/user/push/wx";
    }

    /**
     * 消息通知获得是否开启公众号推送
     */
    public static final String getIsMessageNotice(String userId) {
        // The same path as getMessageNotice with the user id appended as a segment.
        return MAIN_URL + "webapp/settings/user/push/wx/" + userId;
    }

    /**
     * 消息通知获得是否开启是否公开微信号
     */
    public static final String getIsPublic(String userId) {
        // The user id is the last path segment.
        return MAIN_URL + "webapp/settings/wxService/" + userId;
    }
    
    /**
     * 聊天信息窗口通知
     */
    public static final String getChatPush() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/im/message/observer";
    }

    /**
     * 我的组织
     */
    public static final String getMyOrganization(int id) {
        // The int id is the last path segment.
        return MAIN_URL + "webapp/org/my/" + id;
    }

    /**
     * 访客点击公司详情
     */
    public static final String getCompanyDetails(String companyId) {
        // The company id follows my/detail.
        return MAIN_URL + "webapp/company/my/detail/" + companyId;
    }

    /**
     * 获取自己公司名片详情
     */
    public static final String getCompanyDetails1() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/card/query/by/user";
    }

    /**
     * 查看个人名片
     */
    public static final String CheckBusinessCard = MAIN_URL + "webapp/company/person/detail";

    /**
     * 编辑个人名片
     */
    public static final String getNewModifyCard = MAIN_URL + "webapp/company/person/edit";

    /**
     * 删除个人名片
     */
    public static final String delectCompanyCard = MAIN_URL + "webapp/company/person/delete";

    /**
     * 企业主页，获取第一页数据
     */
    public static final String getEnterpriseCardFirst() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/card/edit/info";
    }

    /**
     * 企业主页，获取第二页数据
     */
    public static final String getEnterpriseCardSecond() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/card/edit/description";
    }


    /**
     * 企业主页，获取第一页数据中的图片
     */
    public static final String getEnterpriseCardSecond_image() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/card/edit/gallery";
    }

    /**
     * 企业主页，获取第一页数据中的图片s删除
     */
    public static final String getEnterpriseCardSecond_image_delect() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/card/delete/gallery";
    }

    /**
     * 企业主页，第四页，营业执照
     */
    public static final String getBusiness_information() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/card/edit/info/business";
    }

    /**
     * 企业主页，第四页，营业执照图片识别
     */
    public static final String getIdentifyBusinessLicense() {
        // A fixed address; the image location is not part of it.
        return MAIN_URL + "/webapp/ocr/bizLicense/by/url";
    }

    /**
     * 企业主页，第五页，获取产品信息
     */
    public static final String getProducts() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/card/product/edit";
    }

    /**
     * 获取所有的标签
     */
    public static final String getAlllabel() {
        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/label/list/all";
    }

    /**
     * 获取所有产品
     */
    public static final String getAllproducts() {
        // The same string that productNew returns.
        return MAIN_URL + "webapp/company/card/product/all";
    }

    /**
     * 删除产品
     */
    public static final String getProductDelect() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/card/product/delete";
    }

    /**
     * 编辑保存
     */
    public static final String getCardSave() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/card/save";
    }

    /**
     * 根据产品id获取产品详情
     */
    public static final String getProductDetail() {
        // A fixed address; the product id is not part of it.
        return MAIN_URL + "webapp/company/card/product/detail";
    }

    /**
     * 投票详情
     */
    public static final String getVoteDetail(int id) {
        // The int vote id is the last path segment.
        return MAIN_URL + "/webapp/org/vote/detail/" + id;
    }

    /**
     * 投票
     */
    public static final String getVote() {
        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/org/vote/cast";
    }

    /**
     * 删除投票
     */
    public static final String getVoteDelect() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/org/vote/delete";
    }

    /**
     * 投票列表
     */
    public static final String getVoteList() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/org/vote/list";
    }

    /**
     * 发布投票
     */
    public static final String getVotePublish() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/org/vote/create";
    }

    /**
     * 投票用户
     */
    public static final String getVoteUser() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/org/vote/option/user";
    }

    /**
     * 注销
     */
    public static final String getCancellation() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/user/settings/account/logout";
    }
    public static final String getVerificationCode() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/user/settings/mobile/code";
    }
    /**
     * 问卷
     * 问卷详情
     */
    public static final String getQuestionnaireDetail(int id) {
        // The int id is the last path segment.
        return MAIN_URL + "webapp/org/qa/detail/"+id;
    }
    public static final String getQuestionnaireList(int page) {
        // The page number is the last path segment.
        return MAIN_URL + "webapp/org/qa/list/"+page;
    }
    public static final String getQuestionnaireListDelect(int id) {
        // The int id is the last path segment.
        return MAIN_URL + "webapp/org/qa/delete/" + id;
    }
    /**
     * 问卷 提交
     */
    public static final String getQuestionnaireSubmit(int quesId,int id) {
        // Two segments, quesId then id; (4, 6) ends in answer/4/6.
        return MAIN_URL + "webapp/org/qa/answer/" + quesId +"/"+id;
    }
    /**
     * 问卷 问卷结果详情
     */
    public static final String getQuestionnaireAnswerDetail(int quesId) {
        // The int quesId follows answer/detail.
        return MAIN_URL + "webapp/org/qa/answer/detail/" + quesId ;
    }
    /**
     * 问卷 问卷 发布
     */
    public static final String getQuestionnairePublish() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/org/qa/create" ;
    }
    /**
     * 潜在客户详情
     */
    public static final String getVisitorsAll(String type,String type1) {
        // The two strings are sent under the short keys s and t, in that order.
        return MAIN_URL + "/webapp/company/visit/page?s=" + type +"&t="+ type1;
    }
    /**
     * 潜在客户列表 新
     */
    public static final String getVisitorsList( ) {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/company/visit/list";
    }
    /**
     * 潜在客户统计数据
     */
    public static final String getVisitorsStatistics(int id) {
        // The int id is the last path segment.
        return MAIN_URL + "webapp/company/visit/statis/" + id;
    }
    /**
     * 浏览PV+1遇新型UV+1
     */
    public static final String getVisitorsNew(int id) {
        // The int id is the last path segment.
        return MAIN_URL + "webapp/company/visit/uv/" + id;
    }
    /**
     * 获取分享报价单的图片
     */
    public static final String getBaojiadantupian(int id) {
        // The int id is the last path segment.
        return MAIN_URL + "/webapp/company/post/download/"+id;
    }
    /**
     * VIP 首页
     */
    public static final String getVip() {
        // A fixed address with no parameters.
        return MAIN_URL + "webapp/vip/home";
    }
    /**
     * 购买VIP支付
     */
    public static final String getVIPPay() {
        // A fixed address with no parameters.
        return MAIN_URL + "/webapp/vip/buy";
    }
    /***
     * 我的直播
     */
    public static final String LIVE_MAIN = "http://e.pelvador.com/api/vhallapi/v2/";
    /**
     * Not built from MAIN_URL; this address belongs to the separate live API host.
     */
    public static final String LIVINGLIST = "http://e.pelvador.com/api/vhallapi/v2/webinar/list?";
    /**
     * Holds exactly the same string as LIVINGLIST. The two are separate fields, so changing one
     * leaves the other as it is.
     */
    public static final String LIVINGBACKLIST = "http://e.pelvador.com/api/vhallapi/v2/webinar/list?";
    /***
     * 我的直播列表更多数据
     */
    public static final String LIVINGLIST_02 ="http://im.tradehub.example:8001/imweb/getOpenAndWillList?";
    /**
     * Same host and port as LIVINGLIST_02 and LIVE_SERVER, with a different imweb endpoint.
     */
    public static final String LIVINGBACKLIST_02 ="http://im.tradehub.example:8001//imweb/getBackListPage?";
    /**
     * Also on the port 8001 host, and ends in '?' for caller-supplied parameters.
     */
    public static final String noticeServerDeleteWebinarID ="http://im.tradehub.example:8001/imweb/deleteBackList?";
    /***
     * 直播预约
     */
    public static final String LIVINGBook = "https://im.tradehub.example:8001/imweb/insertYuYue?";

    /***
     * 站点检测
     */
    public static final String Site_inspection = MAIN_URL + "webapp/op/beibei/site/check";
    /***
     * 敏感词
     */
    public static final String banned_word = MAIN_URL + "webapp/op/beibei/site/check/content";
    /***
     * 敏感词检测进度
     */
    public static final String banned_word_progress = MAIN_URL + "webapp/op/beibei/site/check/content/progress";
    /***
     * 贝贝网列表
     */
    public static final String getBeibeiList() {
        return MAIN_URL + "webapp/op/beibei/site/list";
    }

    /***
     * 贝贝网站点列表（微信）
     */
    public static final String getWeixinLogin() {
        return MAIN_URL + "webapp/op/beibei/site/list/wx";
    }
    /***
     * 贝贝网站点列表（账号）
     */
    public static final String getAccountLogin() {
        return MAIN_URL + "webapp/op/beibei/site/list/userName";
    }

    /***
     * 添加站点
     */
    public static final String addZhandian() {
        return MAIN_URL + "webapp/op/beibei/site/bind";
    }

    /***
     * 删除站点
     */
    public static final String BEIBEI_DELETE = MAIN_URL + "webapp/op/beibei/site/delete";

    /***
     * 排名登记
     */
    public static final String ranking = MAIN_URL+"webapp/op/beibei/site/rank";

    /***
     * 取消排名登记
     */
    public static final String ranking_cancel = MAIN_URL+"webapp/op/beibei/site/rank/cancel";

    /***
     * 排名检测进度
     */
    public static final String ranking_progress = MAIN_URL+"webapp/op/beibei/site/rank/progress";

    /***
     * 访客统计
     */
    public static final String Visitor_statistics = MAIN_URL+"webapp/op/beibei/site/visit/statistics";

    /***
     * 访客名单
     */
    public static final String visitors_list = MAIN_URL+"webapp/op/beibei/site/visit/list";

    /***
     * 访客名单详情
     */
    public static final String visitors_list_detail = MAIN_URL+"webapp/op/beibei/site/visit/detail";

    /***
     * 检查组织成员
     */
    public static final String check_number = MAIN_URL+"webapp/org/member/check";

    /***
     * 管理员邀请成员加入组织
     */
    public static final String member_invite = MAIN_URL+"webapp/company/org/member/invite";

    /***
     *  访问统计
     *
     * */
    public static final String access = MAIN_URL+"/webapp/statistics/page/access";

    /***
     *  事件统计
     *
     * */
    public static final String event_statistics = MAIN_URL+"/webapp/statistics/event";

    /***
     *  全部公司列表
     *
     * */
    public static final String getAllCompanyList = MAIN_URL+"webapp/company/all";

    /***
     *  潜在客户列表
     *
     * */
    public static final String potential = MAIN_URL+"webapp/company/visit/potential/list";

    /***
     * 组织名称加入方式设置
     */
    public static final String YSH_open =  MAIN_URL+"webapp/company/org/open";

    /***
     * 加入组织
     */
    public static final String YSH_join =  MAIN_URL+"webapp/company/org/member/join";

    /***
     * 退出组织
     */
    public static final String YSH_quit =  MAIN_URL+"webapp/org/member/quit";

    /**
     * 店铺订单列表
     */
    public static final String SHOP_ORDER_LIST = MAIN_URL + "webapp/operation/shop/order/list";

    /**
     * 云店铺渠道列表,信息
     */
    public static final String SHOP_CHANNEL_LIST = MAIN_URL + "webapp/operation/channel/list";

    /**
     * 删除导入的店铺
     */
    public static final String SHOP_DELETE = MAIN_URL + "webapp/operation/shop/delete";

    /**
     * 商品检测敏感词接口
     */
    public static final String SHOP_BANNED_WORD_CHECK = MAIN_URL + "webapp/operation/shop/check";

    /**
     * 商品敏感词列表接口
     */
    public static final String SHOP_BANNED_WORD_DETAIL = MAIN_URL + "webapp/operation/shop/check/detail";

    /**
     * 好友列表
     */
    public static final String getAddressBook = MAIN_URL + "/webapp/friendList?";
    /**
     * 添加好友
     */
    public static final String addRequestFriend = MAIN_URL + "/webapp/friendinvit?";

    /**
     * 接受好友申请
     */
    public static final String acceptRequestFriend = MAIN_URL + "/webapp/friendAdoptInvit?";

    /**
     * 推送与修改消息读取状态
     */
    public static final String addMsgStatus = MAIN_URL + "webapp/addMsgStatus?";

    /**
     * 获取RoomingMsg
     */
    public static final String getRoamingMsg = URLConstant.IM_MAIN + "webim/appMsglistpage?";

    /**
     * 获取ZiXunRoomingMsg
     */
    public static final String getZiXunRoamingMsg = URLConstant.IM_MAIN + "webim/getmsglistpageByOrderid?";


    /**
     * 获取ZiXunNewOne
     */
    public static final String getZIXUN_NewOnce = URLConstant.IM_MAIN + "webim/getmsgBymapNotype?";
    /**
     * 获取IMmainurl
     */
    public static final String IM_MAIN = "http://203.0.113.10/";



    /**
     * 获取公司服务标签全部列表
     */
    public static final String getServiceLabelList = MAIN_URL + "webapp/label/service";

    /**
     * 搜索服务类型商品服务
     */
    public static final String searchServiceLabelShopProduct = MAIN_URL + "webapp/shop/search/product";

    /**
     * 店铺授权地址
     */
    public static final String SHOP_AUTH = MAIN_URL + "webapp/operation/auth/url/{channel}";

    /**
     * 回放列表
     */
    public static final String PlayBackData = "http://e.pelvador.com/api/vhallapi/v2/record/list";

    /***
     * 课程标签
     */
    public static final String courseLableTree = MAIN_URL + "webapp/cou/labelByName";

    /**
     * The course constants below all use MAIN_URL; those ending in '?' expect the caller to append
     * the query.
     */
    public static final String COURSE_LIST = MAIN_URL + "webapp/cou/list?";

    public static final String COURSE_DETAILS = MAIN_URL + "webapp/front/couinfo?";

    public static final String COURSE_COMMENT = MAIN_URL + "webapp/ajax/queryCommon?";

    public static final String COURSE_COMMENT_RELEASE = MAIN_URL + "webapp/ajax/addcomment?";

    public static final String COURSE_DIRECTORY = MAIN_URL + "webapp/front/kpoint?";

    /**
     * Static page path, like MEMBERPROTOCOL and PRIVACY.
     */
    public static final String PROTOCOL = MAIN_URL + "/static/protocol.html";

    public static final String PRIVACY = MAIN_URL + "/static/privacy.html";

    /**
     * An application key rather than an address, and not derived from MAIN_URL.
     */
    public static final String RC_KEY = "RC_APP_KEY_PLACEHOLDER";

    public static final String SCHOOL_SHUFFING = MAIN_URL + "webapp/websiteImages?";

    public static final String SCHOOL_FREE = MAIN_URL + "webapp/front/freeCourse?";

    public static final String SCHOOL_HOT = MAIN_URL + "webapp/front/topCourse?";

    public static final String SCHOOL_NEW = MAIN_URL + "webapp/front/newCourse?";

    public static final String SCHOOL_Gorup = MAIN_URL + "webapp/cou/firstPageShowCoursebysubjectIds?";

    public static final String SCHOOL_RECOMMEND_TEACHER = MAIN_URL + "webapp/front/teacherList?";

    public static final String RECOMMEND_NEW_COURSE = MAIN_URL + "/webapp/front/coursesNew";

    public static final String SCHOOL_THREE_MINUTES_FREE = MAIN_URL + "webapp/front/threeminuesfreeCourse";

    public static final String SCHOOL_RECOMMEND_TEACHER_NEW = MAIN_URL + "/webapp/teacher/all";

    /**
     * An alternative login endpoint to LOGIN; both end in '?'.
     */
    public static final String MOBILE_LOGIN = MAIN_URL + "webapp/loginByMobile?";

    /**
     * Has no '?', so any parameters travel outside the URL.
     */
    public static final String UpdateUserDeviceToken = MAIN_URL + "webapp/my/device/token/umeng";

    /**
     * 我的页面综合课程
     */
    public static final String getCourseList_New = MAIN_URL + "webapp/cou/listlabel?";

    /**
     * 创建微吼用户
     */
    public  static final String createrVHUser = "http://e.pelvador.com/api/vhallapi/v2/user/register";

    /**
     * 生成文件上传key
     */
    public  static final String getFileKey = MAIN_URL + "webapp/file/upload/key/generate";

    /**
     * LIVE_SERVER is declared further down, but as a constant built only from a literal it is
     * compiled into this expression, so the forward reference yields the full address, not null.
     */
    public  static final String getLiveState1and2 = URLConstant.LIVE_SERVER+"/imweb/newjiangyaoList?";

    /**
     * The same forward use of LIVE_SERVER as getLiveState1and2.
     */
    public  static final String getLiveDataTongYong =URLConstant.LIVE_SERVER+"imweb/usualAgent";

    /**
     * Address of a static image, built from MAIN_URL.
     */
    public static final String IM_HEAD = MAIN_URL + "static/app/imlogo.png";

    public static final String LiveMessage ="http://e.pelvador.com/api/vhallapi/v2/webinar/fetch";

    public static final String LivesendComment ="http://e.pelvador.com/api/vhallapi/v2/chat/send-comment";

    public static final String LiveshistoryComment ="http://e.pelvador.com/api/vhallapi/v2/chat/history";

    /**
     * 专属
     */
    public  static final String getSpecialCourse = MAIN_URL + "webapp/front/specialCourse?";


    /**
     * 直播列表
     */
    public static final String LiveListData ="http://e.pelvador.com/api/vhallapi/v2/webinar/list";


    /**
     * Written as a full literal instead of MAIN_URL plus a path, so changing MAIN_URL does not
     * move this address or the other literal app-host constants below.
     */
    public  static final String getQCloudToken = "https://app.tradehub.example//webapp/qcloud/token/temp";



    /**
     * The same path that getCircleList builds, kept as its own literal.
     */
    public  static final String circlename = "https://app.tradehub.example//webapp/shop/findCircleList";


    /**
     * The base for getLiveState1and2 and getLiveDataTongYong; it ends in a slash.
     */
    public  static final String LIVE_SERVER = "http://im.tradehub.example:8001/";

    /**
     * 系统消息列表
     */
    public  static final String getSystemMsgList = MAIN_URL + "webapp/getSystemmsglist?";

    /**
     * The same path prefix as getSystemMsgList, with ById; it ends in '?'.
     */
    public  static final String getSystemMsgInfo=MAIN_URL +"webapp/getSystemmsgById?";




    /***
     *  签到
     */
    public  static final String putSignIn = "https://app.tradehub.example//webapp/my/sign";

    /***
     *  验证是否可以签到
     */
    public  static final String getMySignMsg = "https://app.tradehub.example//webapp/my/sign/check";

    /***
     * 商品首页
     */
    public  static final String getGoodsHomepage = "https://app.tradehub.example//goods/homepage";

    /***
     * 商品分类
     */
    public static final String postGoodsByCatalog_New = "https://app.tradehub.example//goods/getGoodsByCatalogidNew";

    /**
     * Full literal like postGoodsByCatalog_New, with a longer endpoint name.
     */
    public static final String postGoodsByCatalog_New20 = "https://app.tradehub.example//goods/getGoodsByCatalogidNewAndHasDiscount";

    /***
     *商品分类
     */
    public static final String postGoodsByCatalog = "https://app.tradehub.example//goods/getGoodsByCatalogid";

    /***
     * 商品搜索结果
     */
    public static final String postSearchGoods = "https://app.tradehub.example//goods/search?";

    /**
     * Ends in '?', so the query is supplied by the caller.
     */
    public static final String postGoodComment = "https://app.tradehub.example//goods/getGoodComment?";

    /***
     * 商品点赞
     */
    public static final String postPraise = "https://app.tradehub.example//goods/addClick?";

    /***
     * 商品评论
     */
    public static final String postPublishComment = "https://app.tradehub.example//goods/addComment?";

    /***
     * 评论回复
     */
    public static final String postCommentReply = "https://app.tradehub.example//goods/getReply?";

    /***
     *图文
     */
    public static final String postImageText = "https://app.tradehub.example//goods/getGoodFigure?";

    /**
     * Full literal on the goods path; it ends in '?'.
     */
    public static final String postEntityShop = "https://app.tradehub.example//goods/getShop?";

    /**
     * Full literal on the goods path; it ends in '?'.
     */
    public static final String postBuyRecords = "https://app.tradehub.example//goods/getPurchaseRecords?";

    /**
     * A separate endpoint from postGoodComment, on the same goods prefix.
     */
    public static final String postNewGoodComment = "https://app.tradehub.example//goods/getNewGoodComment?";

    /**
     * No '?', unlike most of the goods literals around it.
     */
    public static final String postGoodsAllAssess = "https://app.tradehub.example//goods/getAllAssess";

    /**
     * postGoodsDetails20 is the related endpoint with the longer name.
     */
    public static final String postGoodsDetails = "https://app.tradehub.example//goods/getAssess";

    /**
     * Full literal on the goods path, with no query marker.
     */
    public static final String postGoodsDetails20 = "https://app.tradehub.example//goods/getAssessNewAndHasDiscount";

    /**
     * 客服咨询
     */
    public static final String SERVERCONSULT = MAIN_URL + "webapp/myRecieveConsulationIM?";

    /**
     * 按标题搜索问题
     */
    public static final String ExpertQuestionSearch = MAIN_URL + "webapp/getQuestionsListByqtitile";


    /**
     * Ends in '?' for caller-supplied parameters.
     */
    public static final String UserAccessCount = MAIN_URL + "webapp/apphomepageOpenCount?";

    public static final String getUSERONLINETIME(String UserId){
        // The user id is appended after userId=. The parameter is named UserId with a capital U.
        return MAIN_URL + "/webapp/addloginperiod?userId="+UserId ;
    }

    /**
     * 同城优选相同行业推荐
     */

    public static final String getSameCityWantAreaData(int typeId,int wantTypeId){
        // Both ints are query values; (2, 5) yields typeId=2&wantTypeId=5.
        return MAIN_URL + "/webapp/shop/topOrtherProduct1?typeId="+typeId+"&wantTypeId="+wantTypeId;
    }


    /**
     * 修改好友备注
     */

    public static final String modifyFriendRemark = MAIN_URL+"/imweb/updUnameNotes";

    /**
     * 修改群名称
     */

    public static final String updataGroupName = MAIN_URL+"/imweb/updateGroupchatsNameByRongGroupid";
}
