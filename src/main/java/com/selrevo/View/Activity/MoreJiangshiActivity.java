/*
 * Shows every teacher from one POST request in a vertical list, dropping those with no courses,
 * and opens JiangshiActivity with the tapped teacher's id. The search icon opens
 * NewPostSearchActivity1 and the back row finishes the screen. The adapter starts with no data and
 * is filled once the response arrives, so the list is empty until then.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selrevo.Adapter.NewSchoolRecommendTeacherAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Entity.StarTeacherListBeanNew1;
import com.selrevo.R;
import com.selrevo.Utils.ToastUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

/**
 * 全部讲师
 */

public class MoreJiangshiActivity extends BaseActivity {
    private LinearLayout iv_back;
    private TextView modular_title;
    private NewSchoolRecommendTeacherAdapter schoolRecommendTeacherAdapter;
    private RecyclerView recyclerView;
    private ImageView zixun_round;

    @Override
    protected String getPageName() {
        return "讲师列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_jiangshi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("讲师列表");
        zixun_round = (ImageView) findViewById(R.id.zixun_round);
        zixun_round.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreJiangshiActivity.this, NewPostSearchActivity1.class);
                startActivity(intent);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Created with null data; GetStarTeacherList fills it later.
        schoolRecommendTeacherAdapter = new NewSchoolRecommendTeacherAdapter(R.layout.item_star_expert_new, null);
        recyclerView.setAdapter(schoolRecommendTeacherAdapter);
        GetStarTeacherList();
        schoolRecommendTeacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data, which is the filtered list, so the
                // id matches the row shown.
                StarTeacherListBeanNew1.EntityBean item = (StarTeacherListBeanNew1.EntityBean) adapter.getData().get(position);
                Intent intent = new Intent(MoreJiangshiActivity.this, JiangshiActivity.class);
                intent.putExtra("teacherId", item.getId());
                startActivity(intent);
            }
        });
    }

    public void GetStarTeacherList() {
        String url = "https://app.portal.example//webapp/teacher/all";
        OkHttpUtils
                .post()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the exception text is toasted and the list keeps whatever it
                        // showed before.
                        ToastUtil.show(MoreJiangshiActivity.this, e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        // The whole body is parsed by Gson; when success is false the list is
                        // cleared by setting null data.
                        StarTeacherListBeanNew1 starTeacherListBean = gson.fromJson(response, StarTeacherListBeanNew1.class);
                        if (starTeacherListBean.isSuccess()) {
                            List<StarTeacherListBeanNew1.EntityBean> starTeacherList = starTeacherListBean.getEntity();
                            // Iterator removal lets teachers be dropped while walking the list;
                            // for example, course counts 3, 0, 5 leave two rows.
                            for (Iterator<StarTeacherListBeanNew1.EntityBean> it = starTeacherList.iterator(); it.hasNext(); ) {
                                StarTeacherListBeanNew1.EntityBean entity = it.next();
                                if (entity.getCourseCount() == 0) {
                                    it.remove();
                                }
                            }
                            schoolRecommendTeacherAdapter.setNewData(starTeacherList);
                        } else {
                            schoolRecommendTeacherAdapter.setNewData(null);
                        }
                    }
                });
    }

}
