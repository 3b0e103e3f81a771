/*
 * Holds a teacher detail reply as plain data: an entity wrapping a teacher object, which carries
 * profile fields and a list of course rows. Nothing in the classes assigns their fields, so unset
 * strings and lists read as null and numbers as 0.
 */
package com.selrevo.expert.Bean;

import java.util.List;

/**
 * Teacher detail answer: entity.teacher with its course list.
 */
public class ExpertOldDetailBean {
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private TeacherBean teacher;

        public TeacherBean getTeacher() {
            return teacher;
        }

        public static class TeacherBean {
            private String picPath;
            private String name;
            /**
             * isStar is an int, not a boolean, so which values count as set is left to the caller.
             */
            private int isStar;
            private int amount;
            private String education;
            private String career;
            /**
             * The element type is written with its full nested path, but it is the same
             * CourselistBean declared below.
             */
            private List<ExpertOldDetailBean.EntityBean.TeacherBean.CourselistBean> courselist;

            public String getPicPath() {
                return picPath;
            }

            public String getName() {
                return name;
            }

            public int getIsStar() {
                return isStar;
            }

            public int getAmount() {
                return amount;
            }

            public String getEducation() {
                return education;
            }

            public String getCareer() {
                return career;
            }

            public List<ExpertOldDetailBean.EntityBean.TeacherBean.CourselistBean> getCourselist() {
                return courselist;
            }

            public static class CourselistBean {
                private int courseId;
                private String courseName;
                private String pageBuycount;
                /**
                 * currentPrice is a double while pageBuycount is a string, so the two need
                 * different handling when displayed.
                 */
                private double currentPrice;
                private String logo;

                public int getCourseId() {
                    return courseId;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getPageBuycount() {
                    return pageBuycount;
                }

                public double getCurrentPrice() {
                    return currentPrice;
                }

                public String getLogo() {
                    return logo;
                }
            }
        }
    }
}
