/*
 * Holds a course-listing result in public fields with no accessors: a message, a success flag, and
 * an Entity with a list of Course items and a Page of paging counts.
 */
package com.selrevo.Entity;

import java.util.List;

public class VideoCourseBean {

    public Entity entity;
    public String message;
    public boolean success;

    public static class Entity {

        public List<Course> courseList;

        public Page page;

        public static class Course {
            public String context;
            public int courseId;
            public String courseName;
            public float currentPrice;
            public boolean integral;
            public String logo;
            public String thumbnailimg;
            public boolean watchable;
        }


        /**
         * The paging fields are independent values. Nothing here keeps currentPage within
         * totalPageSize, or keeps first and last consistent with it.
         */
        public static class Page {
            public int currentPage;
            public boolean first;
            public boolean last;
            public int pageSize;
            public int totalPageSize;
            public int totalResultSize;

        }
    }
}
