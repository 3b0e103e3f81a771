/*
 * Turns the course-list filters from CourseListActivity into one request to CourseListModel,
 * flattening the chosen labels into a single string, and returns the connection flag and parsed
 * entity to the activity.
 */
package com.selrevo.Presenter;

import com.selrevo.Entity.CourseListEntity;
import com.selrevo.Model.CourseListModel;
import com.selrevo.View.Activity.CourseListActivity;

import java.util.HashMap;

public class CourseListPresenter {
    CourseListActivity activity;
    CourseListModel model;

    public CourseListPresenter(CourseListActivity activity) {
        this.activity = activity;
        model = new CourseListModel(this);
    }


    public void getCourseList(int currentPage, String subjectId, String isFree, String sort, String teacherid, String issequence, String cvideotype, HashMap<Integer, Integer> selectLableMap) {
        // 选中的标签以逗号拼接，值为 -1 的跳过
        String alllabel = "";
        Integer keys[] = new Integer[selectLableMap.size()];
        keys = selectLableMap.keySet().toArray(keys);

        for (int i = 0; i < keys.length; i++) {
            // Each map value is unboxed for the comparison with -1, so the map must hold no null
            // values.
            if (selectLableMap.get(keys[i]) == -1) {
                continue;
            } else {

                // Values are joined in key-set order with a comma after each: values 5, -1 and 7
                // give "5,7,"; an empty map, or one holding only -1, gives "".
                alllabel = alllabel + String.valueOf(selectLableMap.get(keys[i])) + ",";
            }


        }

        model.getCourseList(currentPage, subjectId, isFree, sort, teacherid, issequence, cvideotype, alllabel);
    }

    public void getCourseListResult(boolean isConnent, CourseListEntity entity) {
        activity.getCourseListResult(isConnent, entity);
    }
}
