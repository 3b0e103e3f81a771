/*
 * Plain holder pairing a course's name with its URL string.
 */
package com.selrevo.playview;

public class CourseListData {
    public String courseName;
    public String courseUrl;

}
