/*
 * Pairs a CourseListEntity with an ExpertDetailBean so both can be passed around as one object;
 * the constructor sets both, and the setters can replace either one later.
 */
package com.selrevo.expert.Bean;

import com.selrevo.Entity.CourseListEntity;

public class ExpertDetaliAllBean {

    /**
     * These fields have no access modifier, so other classes in this package can read or replace
     * them directly without going through the setters.
     */
    CourseListEntity courseListEntity;
    ExpertDetailBean expertDetailBean;

    public ExpertDetaliAllBean(CourseListEntity courseListEntity, ExpertDetailBean expertDetailBean) {
        this.courseListEntity = courseListEntity;
        this.expertDetailBean = expertDetailBean;
    }


    public CourseListEntity getCourseListEntity() {
        return courseListEntity;
    }

    public void setCourseListEntity(CourseListEntity courseListEntity) {
        this.courseListEntity = courseListEntity;
    }

    public ExpertDetailBean getExpertDetailBean() {
        return expertDetailBean;
    }

    public void setExpertDetailBean(ExpertDetailBean expertDetailBean) {
        this.expertDetailBean = expertDetailBean;
    }


}
