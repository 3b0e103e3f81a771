/*
 * Wraps a course record as an entry of the library's SectionEntity, so one list can hold both
 * header rows and course rows.
 */
package com.selrevo.Entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class LearnGroupItemEntity extends SectionEntity<LearnGroupAllEntity.EntityBean.CourseListBean> {

    private String groupID;

    private LearnGroupAllEntity.EntityBean.CourseListBean courseListBean;

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public LearnGroupAllEntity.EntityBean.CourseListBean getCourseListBean() {
        return courseListBean;
    }

    public void setCourseListBean(LearnGroupAllEntity.EntityBean.CourseListBean courseListBean) {
        this.courseListBean = courseListBean;
    }

    /**
     * Header row. The library keeps isHeader and header, this class keeps groupID, and
     * courseListBean stays null.
     */
    public LearnGroupItemEntity(boolean isHeader, String header, String groupID) {
        super(isHeader, header);

        this.groupID = groupID;
    }

    /**
     * Course row. The library holds the bean as the item, this class keeps the same reference in
     * courseListBean, and groupID stays null.
     */
    public LearnGroupItemEntity(LearnGroupAllEntity.EntityBean.CourseListBean courseListBean) {
        super(courseListBean);

        this.courseListBean = courseListBean;
    }
}
