/*
 * Holds a search result as a mutable tree of plain objects: a top-level success flag and message,
 * plus an entity carrying two lists whose elements are CourseListBean and TeacherListBean records.
 * None of the classes declares a constructor, so each gets the default no-argument one. Each
 * private field is exposed through a getter and setter that only read or store it, so no method
 * validates, converts or derives anything. Values flow one way: a caller fills the tree through
 * setters, then readers walk from getEntity to the lists and then to each element. No state is
 * shared between instances, and the only call order needed is setting a value before expecting to
 * read it back.
 */
package com.selrevo.local.bean;

import java.util.List;

/**
 * A new instance reads success as false, message as null and entity as null until the setters run.
 * Readers that chain getEntity().getCourseList() must check for null at each step.
 */
public class SearchTeacherBean {

  /**
   * Primitive, so it can never be null; an instance whose flag was never set reads false, which
   * looks the same as an explicit false.
   */
  private boolean success;
  /**
   * May be null or empty; the setter stores whatever text it is given.
   */
  private String message;
  /**
   * The only link from the top level to the nested lists; it stays null until setEntity is called.
   */
  private EntityBean entity;

  /**
   * Uses the is prefix, following the JavaBeans convention for primitive booleans, so tools that
   * follow that convention see a property named success.
   */
  public boolean isSuccess() {
    return success;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  /**
   * Returns null before setEntity has been called, so chained access needs a null check here
   * first.
   */
  public EntityBean getEntity() {
    return entity;
  }

  /**
   * Stores the given reference itself, so later changes made through the caller's EntityBean are
   * visible here, and the reverse.
   */
  public void setEntity(EntityBean entity) {
    this.entity = entity;
  }

  /**
   * Static nested class, so it can be created without an outer SearchTeacherBean instance; it
   * groups the two result lists and has no other state.
   */
  public static class EntityBean {
    /**
     * May be null, empty or hold null entries, because the setter accepts any list as is.
     */
    private List<CourseListBean> courseList;
    /**
     * Separate from courseList; filling one list never fills or resizes the other.
     */
    private List<TeacherListBean> teacherList;

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * what every other holder of this EntityBean sees.
     */
    public List<TeacherListBean> getTeacherList() {
      return teacherList;
    }

    /**
     * Keeps the caller's list reference, so mutating that list afterwards changes this bean too;
     * passing null clears the field.
     */
    public void setTeacherList(List<TeacherListBean> teacherList) {
      this.teacherList = teacherList;
    }

    public List<CourseListBean> getCourseList() {
      return courseList;
    }

    /**
     * Same sharing rule as setTeacherList: the list is held by reference, not copied.
     */
    public void setCourseList(List<CourseListBean> courseList) {
      this.courseList = courseList;
    }

    /**
     * A flat record of one course entry, made of ints, strings, one double, one float, one boolean
     * and many Object-typed fields. None of these fields depends on another. No constructor or
     * setter cross-checks them, so any combination of values can be stored.
     */
    public static class CourseListBean {
      /**
       * Int fields like this one read 0 when never set, so a zero cannot be told apart from a
       * value that was never supplied.
       */
      private int userId;
      /**
       * Times in this class are plain strings or Object values and are never parsed. The text is
       * kept exactly as given, and any ordering by time must be done by the caller after parsing.
       */
      private String addTime;
      private String updateTime;
      private String logo;
      private String specialLogo;
      /**
       * The image fields logo, specialLogo and thumbnailimg are independent strings; setting one
       * never fills another.
       */
      private String thumbnailimg;
      private String title;
      private String videoUrl;
      private String videoType;
      /**
       * From here on many fields are declared as Object, so their getters give no compile-time
       * type. A reader must test with instanceof before casting; casting to the wrong type throws
       * ClassCastException at run time. Such fields hold null until they are set.
       */
      private Object schoolName;
      private Object displayName;
      private Object subjectName;
      private Object firstLabelId;
      private Object labelId;
      private Object labelName;
      private Object goodsId;
      private Object goodsName;
      private Object orderNum;
      private Object state;
      private Object startPayTime;
      private Object endPayTime;
      private Object endTime;
      private Object winPercent;
      private Object payTime;
      /**
       * orderid and the other id-like int fields have no range check; negative values and
       * Integer.MAX_VALUE are stored unchanged.
       */
      private int orderid;
      private int courseId;
      private int recommendId;
      private int subjectId;
      private int subjectParentId;
      /**
       * Held as text rather than a number, so callers comparing it need equals rather than ==.
       */
      private String sellType;
      private int sequence;
      private int loseType;
      private String loseTime;
      /**
       * Stored as a double, while currentPrice below is a float, so the two prices carry different
       * precision.
       */
      private double sourcePrice;
      /**
       * Float precision: after setCurrentPrice(0.1f), widening the result to double gives
       * 0.10000000149011612. Comparing that with a sourcePrice of 0.1 using == therefore gives
       * false, even though both were written as 0.1. Compare with a tolerance or convert both to
       * the same type first.
       */
      private float currentPrice;
      private String courseKpoint;
      private String courseName;
      private int courseNum;
      /**
       * Counts such as courseNum, lessionNum and liveNum are stored independently; nothing derives
       * one from another or requires them to be non-negative.
       */
      private int lessionNum;
      private int classTask;
      private int liveNum;
      private int studentNum;
      private Object studyPercent;
      private int examPaperNum;
      private int practiceQuestionNum;
      private int cvideoType;
      private int commentNum;
      private int bargainCount;
      private Object reallyEvaluate;
      /**
       * Text, while reallyEvaluate just above is an Object; the two are separate fields, and
       * setting one leaves the other untouched.
       */
      private String bogusEvaluate;
      private int bogusBuycount;
      private int pageBuycount;
      private int pageViewcount;
      private int bogusViewcount;
      /**
       * Any int is accepted; no set of allowed status values is enforced here.
       */
      private int status;
      private Object memberTypeId;
      private Object teacherListMap;
      private int limitCount;
      private Object bargainLowPrice;
      private int kpointCount;
      private int expertArticleId;

      /**
       * Declared as Object, unlike the typed List<TeacherListBean> in EntityBean. The two fields
       * are unrelated, and nothing here copies entries between them.
       */
      private Object teacherList;
      private Object courseMemberList;
      private Object courseKpointList;
      private int unfinishedTask;
      private Object courseStudyhistory;
      private Object authTime;
      private Object contexts;
      /**
       * is_avaliable and isavaliable further down are two distinct int fields with separate
       * accessors. Setting one never changes the other, so a reader must pick the one the writer
       * filled.
       */
      private int is_avaliable;
      private int kpointOks;
      private Object kpointLiveStatus;
      private Object liveBeginTime;
      private Object liveEndTime;
      private int liveCourseId;
      private int liveKpointId;
      private Object kpointLveBeginTime;
      private Object kpointLveEndTime;
      private String context;
      private int creatorId;
      private Object memberCourseId;
      private Object themethumbnail;
      private Object hasLiveSoon;
      private Object hasLivingCourse;
      private Object hasNewMessage;
      private Object nearestLiveBeginTime;
      private Object nearestLiveEndTime;
      private Object trxorderType;
      private Object location;
      private Object certificateName;
      private int certificateNum;
      private Object certificateCondition;
      private int certificateId;
      private int certificateApplyId;
      private Object isCertificate;
      private Object certificateApplyTime;
      private Object certificateApplyStatus;
      private Object certificateStartTime;
      private Object certificateEndTime;
      /**
       * Distinct from is_avaliable above; both read 0 until set.
       */
      private int isavaliable;
      private int passThroughNum;
      private int isNew;
      private int isrecommend;
      private int branchId;
      private Object isClass;
      private String whetherToPay;
      private int isspecial;
      private int isPush;
      private Object content;
      /**
       * Object-typed and held by each CourseListBean, so one entry can carry a nested value of any
       * kind; it is not the List<CourseListBean> held by EntityBean.
       */
      private Object courseList;

      /**
       * The only boolean in this class; it reads false until set and is read through isIntegral.
       */
      private boolean integral;

      /**
       * Each accessor in this class follows one pattern: the getter returns the field and the
       * setter stores its argument, with no effect on any other field.
       */
      public int getExpertArticleId() {
        return expertArticleId;
      }

      public void setExpertArticleId(int expertArticleId) {
        this.expertArticleId = expertArticleId;
      }

      /**
       * Returns 0 when the value was never set.
       */
      public int getUserId() {
        return userId;
      }

      public void setUserId(int userId) {
        this.userId = userId;
      }

      public String getAddTime() {
        return addTime;
      }

      public void setAddTime(String addTime) {
        this.addTime = addTime;
      }

      public String getUpdateTime() {
        return updateTime;
      }

      public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
      }

      public String getLogo() {
        return logo;
      }

      public void setLogo(String logo) {
        this.logo = logo;
      }

      public String getSpecialLogo() {
        return specialLogo;
      }

      public void setSpecialLogo(String specialLogo) {
        this.specialLogo = specialLogo;
      }

      public String getThumbnailimg() {
        return thumbnailimg;
      }

      public void setThumbnailimg(String thumbnailimg) {
        this.thumbnailimg = thumbnailimg;
      }

      public String getTitle() {
        return title;
      }

      public void setTitle(String title) {
        this.title = title;
      }

      public String getVideoUrl() {
        return videoUrl;
      }

      public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
      }

      public String getVideoType() {
        return videoType;
      }

      public void setVideoType(String videoType) {
        this.videoType = videoType;
      }

      public Object getSchoolName() {
        return schoolName;
      }

      /**
       * Accepts any Object, so a String, a number or null all compile; the stored type depends
       * only on the caller.
       */
      public void setSchoolName(Object schoolName) {
        this.schoolName = schoolName;
      }

      public Object getDisplayName() {
        return displayName;
      }

      public void setDisplayName(Object displayName) {
        this.displayName = displayName;
      }

      public Object getSubjectName() {
        return subjectName;
      }

      public void setSubjectName(Object subjectName) {
        this.subjectName = subjectName;
      }

      public Object getFirstLabelId() {
        return firstLabelId;
      }

      public void setFirstLabelId(Object firstLabelId) {
        this.firstLabelId = firstLabelId;
      }

      public Object getLabelId() {
        return labelId;
      }

      public void setLabelId(Object labelId) {
        this.labelId = labelId;
      }

      public Object getLabelName() {
        return labelName;
      }

      public void setLabelName(Object labelName) {
        this.labelName = labelName;
      }

      public Object getGoodsId() {
        return goodsId;
      }

      public void setGoodsId(Object goodsId) {
        this.goodsId = goodsId;
      }

      public Object getGoodsName() {
        return goodsName;
      }

      public void setGoodsName(Object goodsName) {
        this.goodsName = goodsName;
      }

      public Object getOrderNum() {
        return orderNum;
      }

      public void setOrderNum(Object orderNum) {
        this.orderNum = orderNum;
      }

      public Object getState() {
        return state;
      }

      public void setState(Object state) {
        this.state = state;
      }

      public Object getStartPayTime() {
        return startPayTime;
      }

      public void setStartPayTime(Object startPayTime) {
        this.startPayTime = startPayTime;
      }

      public Object getEndPayTime() {
        return endPayTime;
      }

      public void setEndPayTime(Object endPayTime) {
        this.endPayTime = endPayTime;
      }

      public Object getEndTime() {
        return endTime;
      }

      public void setEndTime(Object endTime) {
        this.endTime = endTime;
      }

      public Object getWinPercent() {
        return winPercent;
      }

      public void setWinPercent(Object winPercent) {
        this.winPercent = winPercent;
      }

      public Object getPayTime() {
        return payTime;
      }

      public void setPayTime(Object payTime) {
        this.payTime = payTime;
      }

      /**
       * Accessor names keep the field's case exactly, getOrderid rather than getOrderId, so tools
       * that map names by the JavaBeans rules see a property called orderid.
       */
      public int getOrderid() {
        return orderid;
      }

      public void setOrderid(int orderid) {
        this.orderid = orderid;
      }

      public int getCourseId() {
        return courseId;
      }

      public void setCourseId(int courseId) {
        this.courseId = courseId;
      }

      public int getRecommendId() {
        return recommendId;
      }

      public void setRecommendId(int recommendId) {
        this.recommendId = recommendId;
      }

      public int getSubjectId() {
        return subjectId;
      }

      public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
      }

      public int getSubjectParentId() {
        return subjectParentId;
      }

      public void setSubjectParentId(int subjectParentId) {
        this.subjectParentId = subjectParentId;
      }

      public String getSellType() {
        return sellType;
      }

      public void setSellType(String sellType) {
        this.sellType = sellType;
      }

      public int getSequence() {
        return sequence;
      }

      public void setSequence(int sequence) {
        this.sequence = sequence;
      }

      public int getLoseType() {
        return loseType;
      }

      public void setLoseType(int loseType) {
        this.loseType = loseType;
      }

      public String getLoseTime() {
        return loseTime;
      }

      public void setLoseTime(String loseTime) {
        this.loseTime = loseTime;
      }

      public double getSourcePrice() {
        return sourcePrice;
      }

      /**
       * Stores the double as given, including negatives, NaN or infinity; no rounding to currency
       * units happens.
       */
      public void setSourcePrice(double sourcePrice) {
        this.sourcePrice = sourcePrice;
      }

      public float getCurrentPrice() {
        return currentPrice;
      }

      /**
       * Passing a double needs an explicit cast at the call site, which rounds to the nearest
       * float; for example, 19.99 becomes 19.9899997711181640625 when read back as a double.
       */
      public void setCurrentPrice(float currentPrice) {
        this.currentPrice = currentPrice;
      }

      public String getCourseKpoint() {
        return courseKpoint;
      }

      public void setCourseKpoint(String courseKpoint) {
        this.courseKpoint = courseKpoint;
      }

      public String getCourseName() {
        return courseName;
      }

      public void setCourseName(String courseName) {
        this.courseName = courseName;
      }

      public int getCourseNum() {
        return courseNum;
      }

      public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
      }

      public int getLessionNum() {
        return lessionNum;
      }

      public void setLessionNum(int lessionNum) {
        this.lessionNum = lessionNum;
      }

      public int getClassTask() {
        return classTask;
      }

      public void setClassTask(int classTask) {
        this.classTask = classTask;
      }

      public int getLiveNum() {
        return liveNum;
      }

      public void setLiveNum(int liveNum) {
        this.liveNum = liveNum;
      }

      public int getStudentNum() {
        return studentNum;
      }

      public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
      }

      public Object getStudyPercent() {
        return studyPercent;
      }

      public void setStudyPercent(Object studyPercent) {
        this.studyPercent = studyPercent;
      }

      public int getExamPaperNum() {
        return examPaperNum;
      }

      public void setExamPaperNum(int examPaperNum) {
        this.examPaperNum = examPaperNum;
      }

      public int getPracticeQuestionNum() {
        return practiceQuestionNum;
      }

      public void setPracticeQuestionNum(int practiceQuestionNum) {
        this.practiceQuestionNum = practiceQuestionNum;
      }

      public int getCvideoType() {
        return cvideoType;
      }

      public void setCvideoType(int cvideoType) {
        this.cvideoType = cvideoType;
      }

      public int getCommentNum() {
        return commentNum;
      }

      public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
      }

      public int getBargainCount() {
        return bargainCount;
      }

      public void setBargainCount(int bargainCount) {
        this.bargainCount = bargainCount;
      }

      public Object getReallyEvaluate() {
        return reallyEvaluate;
      }

      public void setReallyEvaluate(Object reallyEvaluate) {
        this.reallyEvaluate = reallyEvaluate;
      }

      public String getBogusEvaluate() {
        return bogusEvaluate;
      }

      public void setBogusEvaluate(String bogusEvaluate) {
        this.bogusEvaluate = bogusEvaluate;
      }

      public int getBogusBuycount() {
        return bogusBuycount;
      }

      public void setBogusBuycount(int bogusBuycount) {
        this.bogusBuycount = bogusBuycount;
      }

      public int getPageBuycount() {
        return pageBuycount;
      }

      public void setPageBuycount(int pageBuycount) {
        this.pageBuycount = pageBuycount;
      }

      public int getPageViewcount() {
        return pageViewcount;
      }

      public void setPageViewcount(int pageViewcount) {
        this.pageViewcount = pageViewcount;
      }

      public int getBogusViewcount() {
        return bogusViewcount;
      }

      public void setBogusViewcount(int bogusViewcount) {
        this.bogusViewcount = bogusViewcount;
      }

      public int getStatus() {
        return status;
      }

      public void setStatus(int status) {
        this.status = status;
      }

      public Object getMemberTypeId() {
        return memberTypeId;
      }

      public void setMemberTypeId(Object memberTypeId) {
        this.memberTypeId = memberTypeId;
      }

      public Object getTeacherListMap() {
        return teacherListMap;
      }

      public void setTeacherListMap(Object teacherListMap) {
        this.teacherListMap = teacherListMap;
      }

      public int getLimitCount() {
        return limitCount;
      }

      public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
      }

      public Object getBargainLowPrice() {
        return bargainLowPrice;
      }

      public void setBargainLowPrice(Object bargainLowPrice) {
        this.bargainLowPrice = bargainLowPrice;
      }

      public int getKpointCount() {
        return kpointCount;
      }

      public void setKpointCount(int kpointCount) {
        this.kpointCount = kpointCount;
      }

      public Object getTeacherList() {
        return teacherList;
      }

      public void setTeacherList(Object teacherList) {
        this.teacherList = teacherList;
      }

      public Object getCourseMemberList() {
        return courseMemberList;
      }

      public void setCourseMemberList(Object courseMemberList) {
        this.courseMemberList = courseMemberList;
      }

      public Object getCourseKpointList() {
        return courseKpointList;
      }

      public void setCourseKpointList(Object courseKpointList) {
        this.courseKpointList = courseKpointList;
      }

      public int getUnfinishedTask() {
        return unfinishedTask;
      }

      public void setUnfinishedTask(int unfinishedTask) {
        this.unfinishedTask = unfinishedTask;
      }

      public Object getCourseStudyhistory() {
        return courseStudyhistory;
      }

      public void setCourseStudyhistory(Object courseStudyhistory) {
        this.courseStudyhistory = courseStudyhistory;
      }

      public Object getAuthTime() {
        return authTime;
      }

      public void setAuthTime(Object authTime) {
        this.authTime = authTime;
      }

      public Object getContexts() {
        return contexts;
      }

      public void setContexts(Object contexts) {
        this.contexts = contexts;
      }

      /**
       * The accessor name mirrors the underscore field name, so by JavaBeans rules the property is
       * is_avaliable.
       */
      public int getIs_avaliable() {
        return is_avaliable;
      }

      public void setIs_avaliable(int is_avaliable) {
        this.is_avaliable = is_avaliable;
      }

      public int getKpointOks() {
        return kpointOks;
      }

      public void setKpointOks(int kpointOks) {
        this.kpointOks = kpointOks;
      }

      public Object getKpointLiveStatus() {
        return kpointLiveStatus;
      }

      public void setKpointLiveStatus(Object kpointLiveStatus) {
        this.kpointLiveStatus = kpointLiveStatus;
      }

      public Object getLiveBeginTime() {
        return liveBeginTime;
      }

      public void setLiveBeginTime(Object liveBeginTime) {
        this.liveBeginTime = liveBeginTime;
      }

      public Object getLiveEndTime() {
        return liveEndTime;
      }

      public void setLiveEndTime(Object liveEndTime) {
        this.liveEndTime = liveEndTime;
      }

      public int getLiveCourseId() {
        return liveCourseId;
      }

      public void setLiveCourseId(int liveCourseId) {
        this.liveCourseId = liveCourseId;
      }

      public int getLiveKpointId() {
        return liveKpointId;
      }

      public void setLiveKpointId(int liveKpointId) {
        this.liveKpointId = liveKpointId;
      }

      public Object getKpointLveBeginTime() {
        return kpointLveBeginTime;
      }

      public void setKpointLveBeginTime(Object kpointLveBeginTime) {
        this.kpointLveBeginTime = kpointLveBeginTime;
      }

      public Object getKpointLveEndTime() {
        return kpointLveEndTime;
      }

      public void setKpointLveEndTime(Object kpointLveEndTime) {
        this.kpointLveEndTime = kpointLveEndTime;
      }

      public String getContext() {
        return context;
      }

      public void setContext(String context) {
        this.context = context;
      }

      public int getCreatorId() {
        return creatorId;
      }

      public void setCreatorId(int creatorId) {
        this.creatorId = creatorId;
      }

      public Object getMemberCourseId() {
        return memberCourseId;
      }

      public void setMemberCourseId(Object memberCourseId) {
        this.memberCourseId = memberCourseId;
      }

      public Object getThemethumbnail() {
        return themethumbnail;
      }

      public void setThemethumbnail(Object themethumbnail) {
        this.themethumbnail = themethumbnail;
      }

      public Object getHasLiveSoon() {
        return hasLiveSoon;
      }

      public void setHasLiveSoon(Object hasLiveSoon) {
        this.hasLiveSoon = hasLiveSoon;
      }

      public Object getHasLivingCourse() {
        return hasLivingCourse;
      }

      public void setHasLivingCourse(Object hasLivingCourse) {
        this.hasLivingCourse = hasLivingCourse;
      }

      public Object getHasNewMessage() {
        return hasNewMessage;
      }

      public void setHasNewMessage(Object hasNewMessage) {
        this.hasNewMessage = hasNewMessage;
      }

      public Object getNearestLiveBeginTime() {
        return nearestLiveBeginTime;
      }

      public void setNearestLiveBeginTime(Object nearestLiveBeginTime) {
        this.nearestLiveBeginTime = nearestLiveBeginTime;
      }

      public Object getNearestLiveEndTime() {
        return nearestLiveEndTime;
      }

      public void setNearestLiveEndTime(Object nearestLiveEndTime) {
        this.nearestLiveEndTime = nearestLiveEndTime;
      }

      public Object getTrxorderType() {
        return trxorderType;
      }

      public void setTrxorderType(Object trxorderType) {
        this.trxorderType = trxorderType;
      }

      public Object getLocation() {
        return location;
      }

      public void setLocation(Object location) {
        this.location = location;
      }

      public Object getCertificateName() {
        return certificateName;
      }

      public void setCertificateName(Object certificateName) {
        this.certificateName = certificateName;
      }

      public int getCertificateNum() {
        return certificateNum;
      }

      public void setCertificateNum(int certificateNum) {
        this.certificateNum = certificateNum;
      }

      public Object getCertificateCondition() {
        return certificateCondition;
      }

      public void setCertificateCondition(Object certificateCondition) {
        this.certificateCondition = certificateCondition;
      }

      public int getCertificateId() {
        return certificateId;
      }

      public void setCertificateId(int certificateId) {
        this.certificateId = certificateId;
      }

      public int getCertificateApplyId() {
        return certificateApplyId;
      }

      public void setCertificateApplyId(int certificateApplyId) {
        this.certificateApplyId = certificateApplyId;
      }

      public Object getIsCertificate() {
        return isCertificate;
      }

      public void setIsCertificate(Object isCertificate) {
        this.isCertificate = isCertificate;
      }

      public Object getCertificateApplyTime() {
        return certificateApplyTime;
      }

      public void setCertificateApplyTime(Object certificateApplyTime) {
        this.certificateApplyTime = certificateApplyTime;
      }

      public Object getCertificateApplyStatus() {
        return certificateApplyStatus;
      }

      public void setCertificateApplyStatus(Object certificateApplyStatus) {
        this.certificateApplyStatus = certificateApplyStatus;
      }

      public Object getCertificateStartTime() {
        return certificateStartTime;
      }

      public void setCertificateStartTime(Object certificateStartTime) {
        this.certificateStartTime = certificateStartTime;
      }

      public Object getCertificateEndTime() {
        return certificateEndTime;
      }

      public void setCertificateEndTime(Object certificateEndTime) {
        this.certificateEndTime = certificateEndTime;
      }

      /**
       * Reads only the second availability field; it does not consult is_avaliable.
       */
      public int getIsavaliable() {
        return isavaliable;
      }

      public void setIsavaliable(int isavaliable) {
        this.isavaliable = isavaliable;
      }

      public int getPassThroughNum() {
        return passThroughNum;
      }

      public void setPassThroughNum(int passThroughNum) {
        this.passThroughNum = passThroughNum;
      }

      public int getIsNew() {
        return isNew;
      }

      public void setIsNew(int isNew) {
        this.isNew = isNew;
      }

      public int getIsrecommend() {
        return isrecommend;
      }

      public void setIsrecommend(int isrecommend) {
        this.isrecommend = isrecommend;
      }

      public int getBranchId() {
        return branchId;
      }

      public void setBranchId(int branchId) {
        this.branchId = branchId;
      }

      public Object getIsClass() {
        return isClass;
      }

      public void setIsClass(Object isClass) {
        this.isClass = isClass;
      }

      public String getWhetherToPay() {
        return whetherToPay;
      }

      public void setWhetherToPay(String whetherToPay) {
        this.whetherToPay = whetherToPay;
      }

      public int getIsspecial() {
        return isspecial;
      }

      public void setIsspecial(int isspecial) {
        this.isspecial = isspecial;
      }

      public int getIsPush() {
        return isPush;
      }

      public void setIsPush(int isPush) {
        this.isPush = isPush;
      }

      public Object getContent() {
        return content;
      }

      public void setContent(Object content) {
        this.content = content;
      }

      public Object getCourseList() {
        return courseList;
      }

      public void setCourseList(Object courseList) {
        this.courseList = courseList;
      }

      /**
       * Uses the is prefix because the field is a primitive boolean. The int flags above, such as
       * isNew, use getIsNew and setIsNew instead.
       */
      public boolean isIntegral() {
        return integral;
      }

      public void setIntegral(boolean integral) {
        this.integral = integral;
      }
    }

    /**
     * A flat record of one teacher entry, a sibling of CourseListBean inside EntityBean. It shares
     * field names with that class, such as status, pageBuycount, pageViewcount, updateTime and
     * subjectId. The two classes have no common supertype, so code handling both must read each
     * one separately.
     */
    public static class TeacherListBean {
      /**
       * id and userid are separate ints; nothing here requires them to match or to be non-zero.
       */
      private int id;
      private int userid;
      private String name;
      private String picPath;
      private String education;
      private String thumbnail;
      private int courseCount;
      /**
       * Object-typed like several fields below; callers must check the runtime type before
       * casting.
       */
      private Object amount;
      private String career;
      private String shanchang;
      /**
       * Any int is accepted; ordering entries by this value happens outside this class.
       */
      private int sort;
      private int status;
      private int isStar;
      /**
       * Lowercase courselist is distinct from the courseList fields elsewhere in this file. It is
       * Object-typed, holds whatever the caller set, and is null by default.
       */
      private Object courselist;
      private Object isStarName;
      private String type;
      /**
       * Stored as given; no check limits it to 0 or 1.
       */
      private int isalive;
      private int pageBuycount;
      private int pageViewcount;
      private Object orderType;
      /**
       * Plain text times kept exactly as set, while courseModifyTime at the end is an Object
       * instead.
       */
      private String createTime;
      private String updateTime;
      private int subjectId;
      private Object courseModifyTime;

      public int getId() {
        return id;
      }

      public void setId(int id) {
        this.id = id;
      }

      public int getUserid() {
        return userid;
      }

      public void setUserid(int userid) {
        this.userid = userid;
      }

      public String getName() {
        return name;
      }

      public void setName(String name) {
        this.name = name;
      }

      public String getPicPath() {
        return picPath;
      }

      public void setPicPath(String picPath) {
        this.picPath = picPath;
      }

      public String getEducation() {
        return education;
      }

      public void setEducation(String education) {
        this.education = education;
      }

      public String getThumbnail() {
        return thumbnail;
      }

      public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
      }

      public int getCourseCount() {
        return courseCount;
      }

      public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
      }

      public Object getAmount() {
        return amount;
      }

      public void setAmount(Object amount) {
        this.amount = amount;
      }

      public String getCareer() {
        return career;
      }

      public void setCareer(String career) {
        this.career = career;
      }

      public String getShanchang() {
        return shanchang;
      }

      public void setShanchang(String shanchang) {
        this.shanchang = shanchang;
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

      public int getIsStar() {
        return isStar;
      }

      public void setIsStar(int isStar) {
        this.isStar = isStar;
      }

      public Object getCourselist() {
        return courselist;
      }

      public void setCourselist(Object courselist) {
        this.courselist = courselist;
      }

      public Object getIsStarName() {
        return isStarName;
      }

      public void setIsStarName(Object isStarName) {
        this.isStarName = isStarName;
      }

      public String getType() {
        return type;
      }

      public void setType(String type) {
        this.type = type;
      }

      public int getIsalive() {
        return isalive;
      }

      public void setIsalive(int isalive) {
        this.isalive = isalive;
      }

      public int getPageBuycount() {
        return pageBuycount;
      }

      public void setPageBuycount(int pageBuycount) {
        this.pageBuycount = pageBuycount;
      }

      public int getPageViewcount() {
        return pageViewcount;
      }

      public void setPageViewcount(int pageViewcount) {
        this.pageViewcount = pageViewcount;
      }

      public Object getOrderType() {
        return orderType;
      }

      public void setOrderType(Object orderType) {
        this.orderType = orderType;
      }

      public String getCreateTime() {
        return createTime;
      }

      public void setCreateTime(String createTime) {
        this.createTime = createTime;
      }

      public String getUpdateTime() {
        return updateTime;
      }

      public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
      }

      public int getSubjectId() {
        return subjectId;
      }

      public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
      }

      public Object getCourseModifyTime() {
        return courseModifyTime;
      }

      /**
       * Like every setter here, it stores the reference and returns void, so calls cannot be
       * chained.
       */
      public void setCourseModifyTime(Object courseModifyTime) {
        this.courseModifyTime = courseModifyTime;
      }
    }
  }
}
