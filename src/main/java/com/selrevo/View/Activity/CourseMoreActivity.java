/*
 * Shows, as a list, the courses found for a search term passed in through the "search" intent
 * extra. onCreate reads the stored user id, starts an asynchronous VIP lookup, wires the back
 * button and an initially empty adapter, then posts the term to the teacher-search endpoint. The
 * course list from that response replaces the adapter's data. The two requests complete
 * independently, and the adapter reads the shared vip field whenever it binds a row. Tapping a row
 * opens either the course detail screen or the interview video screen, chosen by the row's
 * expertArticleId.
 */
package com.selrevo.View.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.selrevo.Utils.Constant;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.bean.SearchTeacherBean;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseMoreActivity extends BaseActivity {

    private LinearLayout iv_back;
    private TextView modular_title;
    private RecyclerView rv_search2;
    /**
     * Course list from the latest successful search response; it is handed to the adapter, so it
     * also backs the rows whose positions item clicks look up.
     */
    private List<SearchTeacherBean.EntityBean.CourseListBean> courseListBeans;
    private RvAdapter2 rvAdapter2;
    private boolean vip;
    private String userid;
    private SharedPreferences sharedPreferences;

    @Override
    protected String getPageName() {
        return "课程列表";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_course;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared(); /* 获取本地存储的数据 */
        // Falls back to Constant.USER_DEFULT when no user id is stored, so the VIP request always
        // has a userId value to send.
        userid = sharedPreferences.getString("userid", Constant.USER_DEFULT);
        // Must run after userid is read, because the request adds userid as a parameter; the
        // result arrives later through a callback.
        getVip();
        iv_back = findViewById(R.id.iv_back);
        modular_title = findViewById(R.id.modular_title);
        modular_title.setText("课程列表");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_search2 = findViewById(R.id.recyclerView);
        rv_search2.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no rows; the list is filled by setNewData once the search response arrives.
        rvAdapter2 = new RvAdapter2(R.layout.item_coursedeatil, null);
        rv_search2.setAdapter(rvAdapter2);
        // The extra is passed unchanged to the URL builder, so whatever the caller supplied
        // becomes the search term.
        String serach = getIntent().getStringExtra("search");
        netWorkingLabel_text_Service(serach);
        rvAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the list installed by the
                // last setNewData call.
                SearchTeacherBean.EntityBean.CourseListBean bean = (SearchTeacherBean.EntityBean.CourseListBean) adapter.getData().get(position);
                // An expertArticleId of 0 marks a plain course: its courseId goes as a string
                // under "linkAddress" (courseId 123 becomes "123"). Any other value opens the
                // video screen with that id under "postId".
                if (bean.getExpertArticleId() == 0) {
                    Intent intent = new Intent(CourseMoreActivity.this, NetSchoolCourseDetailsActivity.class);
                    intent.putExtra("linkAddress", String.valueOf(bean.getCourseId()));
                    startActivity(intent);
                } else {

                    Intent intent = new Intent(CourseMoreActivity.this, EveryEnterpriseInterviewVideoActivity.class);
                    intent.putExtra("postId", bean.getExpertArticleId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Asks the server whether the user is a VIP. The result sets the vip flag, which controls
     * how prices are shown in the list, and rebinds the rows already shown.
     */
    public void getVip() {
        // Sends benefit=false and the user id. On a network error vip keeps its current value and
        // the failure is only logged.
        OkHttpUtils
                .post()
                .url(URLConstant.getVip())
                .addParams("benefit","false")
                .addParams("userId",userid)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("FanJava", "我的账户联网失败==" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("FanJava", "我的账户联网成功==" + response);
                        // Any parse problem, such as a missing "entity" or "vip" key, is swallowed
                        // by the empty catch, leaving vip unchanged.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            if (success) {
                                JSONObject entity = jsonObject.getJSONObject("entity");
                                vip = entity.getBoolean("vip");
                                rvAdapter2.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                        }
                    }
                });


    }

    /**
     * 联网
     */
    private void netWorkingLabel_text_Service(String text) {
        // The term is built into the URL by URLConstant.SearchTeacher; the request carries no form
        // parameters.
        OkHttpUtils.post()
                .url(URLConstant.SearchTeacher(text))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 解析数据
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean success = jsonObject.getBoolean("success");
                            // When success is false nothing changes, and whatever rows were shown
                            // stay on screen.
                            if (success) {
                                Gson gson = new Gson();
                                SearchTeacherBean searchTeacherBean = gson.fromJson(response, SearchTeacherBean.class);
                                // The toast appears only when both courses and teachers are empty.
                                // With 0 courses but 2 teachers, the else branch installs the
                                // empty course list and no toast is shown.
                                if (searchTeacherBean.getEntity().getCourseList().size() == 0 && searchTeacherBean.getEntity().getTeacherList().size() == 0) {
                                    ToastUtil.show(context, "没有查找到符合内容");
                                } else {
                                    courseListBeans = searchTeacherBean.getEntity().getCourseList();
                                    rvAdapter2.setNewData(courseListBeans);
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON or a missing "success" key lands here and leaves the
                            // current rows untouched.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 适配器
     */
    class RvAdapter2 extends BaseQuickAdapter<SearchTeacherBean.EntityBean.CourseListBean, BaseViewHolder> {


        /**
         * data may be null; this screen passes null and supplies rows later through setNewData.
         */
        public RvAdapter2(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        /**
         * Binds one course row: cover image, title, price badge, view count and special-topic
         * badge.
         */
        @Override
        protected void convert(BaseViewHolder helper, SearchTeacherBean.EntityBean.CourseListBean item) {
            //显示的内容
            String imagePath = "https://app.course-portal.example/" + item.getLogo();
            String title = item.getCourseName();

            float Money = item.getCurrentPrice();
            int playNumInt = item.getPageViewcount();
            item.getCourseId();
            //封面
            CustomRoundAngleImageView courseImage = helper.getView(R.id.courseImage);
            // A thumbnail value containing "https" is loaded as a full address; any other value is
            // treated as a path and prefixed with the portal's base address.
            if (item.getThumbnailimg().contains("https")) {
                MyGlideImageLoader.getInstance().displayImage(
                        item.getThumbnailimg(),
                        courseImage);
            } else {
                MyGlideImageLoader.getInstance().displayImage(
                        "https://app.course-portal.example/" + item.getThumbnailimg(), courseImage);
            }

            // setVisible(false) makes the view invisible but keeps its space, while setGone(false)
            // removes it from layout.
            helper.setVisible(R.id.timeLayout, false);
            helper.setText(R.id.titleText, title);
            // There are three outcomes: paid with vip shows only iv_vip; paid without vip shows
            // only currentPrice; free (price 0 or less) shows only freePrice.
            if (Money > 0) {
                // vip is read each time a row is bound and is set asynchronously by getVip(). Rows
                // bound before that response arrives use its default, false, until the response
                // rebinds them.
                if (vip) {
                    helper.setGone(R.id.iv_vip, true);
                    helper.setGone(R.id.currentPrice, false);
                    helper.setGone(R.id.freePrice, false);
                } else {
                    helper.setGone(R.id.iv_vip, false);
                    helper.setGone(R.id.freePrice, false);
                    helper.setGone(R.id.currentPrice, true);
                }

                // The float is concatenated as text, so a price of 99 shows as "99.0". It is set
                // whether or not the user is a VIP.
                helper.setText(R.id.Money, Money + "");
            } else {
                helper.setGone(R.id.iv_vip, false);
                helper.setGone(R.id.currentPrice, false);
                helper.setGone(R.id.freePrice, true);
            }
            helper.setVisible(R.id.courseNum, false);
            helper.setVisible(R.id.tv_course_num, false);
            // A view count of 1500 is shown as "1500人浏览".
            helper.setText(R.id.playNum, playNumInt + "人浏览");
            // Both branches set the badge, so a recycled row never keeps the badge from a previous
            // item.
            if (item.getIsspecial()>0){
                helper.setVisible(R.id.zhuanti, true);
            }else {
                helper.setVisible(R.id.zhuanti, false);
            }

        }

        /**
         * Finds the first case-insensitive match of searchContent in content and colours only that
         * occurrence. For example, "Java Basics" searched with "java" matches at index 0, so
         * characters 0 to 4 are coloured.
         */
        private SpannableString PartTextColorHeightLight(String content, String searchContent) {

            int seachIndex = content.toLowerCase().indexOf(searchContent.toLowerCase());

            // Without a match the text is returned with no span.
            if (seachIndex == -1)
                return new SpannableString(content);


            SpannableString spannableString06 = new SpannableString(content);
            ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#0080cb"));        /*设置相应字段的字体颜色*/

            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match from taking the
            // colour.
            spannableString06.setSpan(colorSpan04, seachIndex, seachIndex + searchContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString06;

        }
    }
}
