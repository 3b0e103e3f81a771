/*
 * Fetches one page of courses filtered by subject, teacher, free flag, sort, sequence, video type
 * and label. It posts the token pair, parses the reply with Gson into CourseListEntity, and
 * reports a success flag with the entity to the presenter.
 */
package com.selrevo.Model;

import com.selrevo.Entity.CourseListEntity;
import com.selrevo.Presenter.CourseListPresenter;
import com.selrevo.Utils.URLConstant;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class CourseListModel {

    CourseListPresenter presenter;

    public CourseListModel(CourseListPresenter presenter) {
        this.presenter = presenter;
    }

    public void getCourseList(int currentPage, final String subjectId, String isFree,
                              String sort, String teacherId, String isSequence, String cvideotype,
                              String labelIds){
        // Filters go into the query string by plain concatenation, so a null argument is sent as
        // the text null. The sort value is sent under both sort and order, and labelIds under the
        // single key labelId.
        String url = "https://app.learning-portal.example/webapp/cou/listlabel?" +
                "currentPage=" + currentPage +
                "&isSequence="+isSequence+
                "&subjectId=" + subjectId +
                "&teacherId=" + teacherId +
                "&sort=" + sort +
                "&isFree=" + isFree +
                "&order=" + sort +
                "&cvideotype=" + cvideotype +
                "&labelId="+labelIds;
        // The POST body carries only the token and token time; every filter travels in the URL.
        OkHttpUtils.post().url(url)
                .addParams("token", URLConstant.getToken())
                .addParams("tokenTime",URLConstant.getTime())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                presenter.getCourseListResult(false,null);
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                CourseListEntity courseListEntity;
                try {
                    // A reply that fails to parse reports false with null, matching a network
                    // error. A successful parse reports true with the entity.
                    courseListEntity = gson.fromJson(response, CourseListEntity.class);
                } catch (JsonParseException e) {
                    presenter.getCourseListResult(false,null);
                    return;
                }
                presenter.getCourseListResult(true,courseListEntity);
            }
        });
    }
}
