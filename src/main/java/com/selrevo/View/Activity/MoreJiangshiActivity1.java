/*
 * Runs a teacher search for the "search" extra of its intent and lists the matching teachers,
 * opening JiangshiActivity with the tapped teacher's id. The response's "success" flag is read
 * first, then the body is parsed by Gson. The empty check looks at both the course list and the
 * teacher list, but only teachers are shown. RvAdapter1 binds each teacher's photo, name, course
 * count and shanchang text into item_star_expert_new rows, the layout the full teacher list also
 * uses.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CircleImageView;
import com.selrevo.local.bean.SearchTeacherBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讲师搜索结果
 */

public class MoreJiangshiActivity1 extends BaseActivity {
    private LinearLayout iv_back;
    private TextView modular_title;

    @Override
    protected String getPageName() {
        return "讲师列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_jiangshi1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iv_back = (LinearLayout) findViewById(R.id.iv_back);
        modular_title = (TextView) findViewById(R.id.modular_title);
        modular_title.setText("讲师列表");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_search1 = (RecyclerView) findViewById(R.id.recyclerView);
        rv_search1.setLayoutManager(new LinearLayoutManager(context));
        rvAdapter1 = new RvAdapter1(R.layout.item_star_expert_new, null);
        rv_search1.setAdapter(rvAdapter1);
        // The search text is passed unchanged, null included, to URLConstant.SearchTeacher, which
        // builds the request URL.
        String serach = getIntent().getStringExtra("search");
        netWorkingLabel_text_Service(serach);
        rvAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's data, which is the teacher list of the last
                // accepted response.
                SearchTeacherBean.EntityBean.TeacherListBean item = (SearchTeacherBean.EntityBean.TeacherListBean) adapter.getData().get(position);

                Intent intent = new Intent(MoreJiangshiActivity1.this, JiangshiActivity.class);
                intent.putExtra("teacherId", item.getId());
                startActivity(intent);
            }
        });
    }

    private RecyclerView rv_search1;
    private RvAdapter1 rvAdapter1;
    /**
     * Teacher list last shown; replaced on each search response that has at least one course or
     * teacher.
     */
    private List<SearchTeacherBean.EntityBean.TeacherListBean> teacherListBeans;

    private void netWorkingLabel_text_Service(String label_text) {
        String umurl = URLConstant.SearchTeacher(label_text);
        OkHttpUtils.post().url(umurl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // success is read with org.json before Gson runs; false does nothing, and a
                    // missing key or bad JSON only prints the stack trace.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");
                    if (success) {
                        Gson gson = new Gson();
                        SearchTeacherBean searchTeacherBean = gson.fromJson(response, SearchTeacherBean.class);
                        // Toast only when both lists are empty; for example, 2 courses and 0
                        // teachers sets an empty teacher list with no toast.
                        if (searchTeacherBean.getEntity().getCourseList().size() == 0 && searchTeacherBean.getEntity().getTeacherList().size() == 0) {
                            ToastUtil.show(context, "没有查找到符合内容");
                        } else {
                            teacherListBeans = searchTeacherBean.getEntity().getTeacherList();
                            rvAdapter1.setNewData(teacherListBeans);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    class RvAdapter1 extends BaseQuickAdapter<SearchTeacherBean.EntityBean.TeacherListBean, BaseViewHolder> {

        public RvAdapter1(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SearchTeacherBean.EntityBean.TeacherListBean item) {
            CircleImageView iv_head_teacher = helper.getView(R.id.iv_head_teacher);
            // The thumbnail is preferred and picPath is used when the thumbnail is null or empty;
            // either is appended to the same fixed base address.
            if (!TextUtils.isEmpty(item.getThumbnail())) {
                MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + item.getThumbnail(), iv_head_teacher);
            } else {
                MyGlideImageLoader.getInstance().displayImage("https://app.portal.example/" + item.getPicPath(), iv_head_teacher);
            }
            helper.setText(R.id.tv_teacher_name, item.getName());
            // Course count is shown after a fixed label, so 0 is printed as is.
            helper.setText(R.id.tv_teacher_two, "负责课程数：" + item.getCourseCount());
            helper.setText(R.id.tv_introduce, item.getShanchang());
        }
    }
}
