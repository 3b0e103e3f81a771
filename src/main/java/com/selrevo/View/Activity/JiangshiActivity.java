/*
 * Shows one teacher's detail page. onCreate reads a teacherId extra, opens a loading dialog, sets
 * up a two-column course grid and sends a GET request for that teacher. The response string is
 * parsed by Gson into the nested JiangShiEntity beans. On success, initUi copies the teacher's
 * picture, name, text fields, HTML career text and course list into the bound views and
 * JiangshiAdapter. Both request callbacks dismiss the dialog shown at startup. A network error, an
 * unparseable or empty body, or a false success flag each end in a toast instead of filling the
 * page.
 */
package com.selrevo.View.Activity;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selrevo.Adapter.JiangshiAdapter;
import com.selrevo.Base.BaseActivity;
import com.selrevo.Dialog.PressDialog;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;
import com.selrevo.Utils.ToastUtil;
import com.selrevo.Utils.URLConstant;
import com.selrevo.customView.CircleImageView;
import com.selrevo.customView.CourseIntroduceWebView;
import com.selrevo.customView.NoScrollRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

/**
 * Request handling and UI filling live in the activity itself. The nested SpaceItemDecoration is
 * an inner class rather than a static one because it reads the activity's resources.
 */
public class JiangshiActivity extends BaseActivity {

    /**
     * Created and shown in onCreate before the request starts. Both request callbacks dismiss it,
     * so it covers the page until the first result arrives.
     */
    private PressDialog pressDialog;

    /**
     * These bound views are null until ButterKnife.bind runs in onCreate. initUi fills them only
     * after a successful response.
     */
    @BindView(R.id.jiangshitouxiang)
    CircleImageView jiangshitouxiang;
    @BindView(R.id.teacherName)
    TextView teacherName;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_shanchang)
    TextView tvShanchang;
    @BindView(R.id.web_tea)
    CourseIntroduceWebView webTea;
    @BindView(R.id.course_expert_rv)
    NoScrollRecyclerView courseExpertRv;

    /**
     * Created once in onCreate. initUi later hands it the teacher's course list, which
     * courseExpertRv renders in two columns.
     */
    private JiangshiAdapter adapter;


    @Override
    protected String getPageName() {
        return "讲师详情";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jiangshi;
    }

    /**
     * Order matters here. The dialog is shown first so it covers setup. Views are bound before
     * courseExpertRv is touched. The adapter and decoration are attached before the request is
     * sent, so initUi can hand data to the adapter whenever the response arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initPressDialog();

        ButterKnife.bind(this);
        // Two spans means each course takes half the width. SpaceItemDecoration relies on this
        // column count when it uses position parity to tell left items from right items.
        GridLayoutManager glm_sys = new GridLayoutManager(getBaseContext(), 2);
        courseExpertRv.setLayoutManager(glm_sys);
        adapter = new JiangshiAdapter(this);
        courseExpertRv.setAdapter(adapter);
        courseExpertRv.addItemDecoration(new SpaceItemDecoration());
        // A missing extra yields -1, which is still passed to the URL builder. The request is sent
        // either way, and any failure comes back through the callbacks below.
        int teacherId = getIntent().getIntExtra("teacherId", -1);

       // pressDialog must already exist when either callback runs, because both paths dismiss it.
       OkHttpUtils
                .get()
                .url(URLConstant.getStarTeacherDetails(teacherId))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network or HTTP failures show the same toast text as a null or
                        // unparseable response below. The dialog is closed so the page stays
                        // usable.
                        ToastUtil.show(getBaseContext(), "网络连接错误");
                        pressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Dismissed before parsing, so the dialog closes even if parsing or initUi
                        // later throws.
                        pressDialog.dismiss();
                        Log.i("response", "onResponse: "+  response);
                        Gson gson = new Gson();
                        JiangShiEntity entity;
                        try {
                            // A malformed body throws JsonParseException (JsonSyntaxException is a
                            // subclass) and is caught here. An empty body makes Gson return null
                            // instead of throwing, so both cases reach the null check below.
                            entity = gson.fromJson(response,
                                    JiangShiEntity.class);
                        } catch (JsonParseException e) {
                            entity = null;
                        }
                        // Null covers both unparseable and empty responses. Nothing on the page is
                        // filled in that case.
                        if (entity == null) {
                            ToastUtil.show(getBaseContext(), "网络连接错误");
                            return;
                        }
                        // The success flag from the JSON decides the branch. If the JSON omits it,
                        // the boolean stays false and the server's message field becomes the toast
                        // text.
                        if (entity.isSuccess()) {
                            initUi(entity);
                        } else {
                            ToastUtil.show(getBaseContext(), entity.getMessage());
                        }
                    }


                });

    }

    /**
     * Adds 14dp above every grid item and splits a 14dp gap between the two columns. Even layout
     * positions, the left column with two spans, get 7dp on their right; odd positions get 7dp on
     * their left.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


        public SpaceItemDecoration() {
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets this top margin, including those in the first row.
            outRect.top = dp2px(14);
            // With two spans, layout position 0 is left, 1 is right and 2 is left again. Parity
            // alone decides the side, so this breaks if the span count in onCreate changes.
            if (parent.getChildLayoutPosition(view) % 2 == 0)
                outRect.right = dp2px(7);
            else{
                outRect.left = dp2px(7);
            }

        }


        /**
         * Converts dp to pixels with the activity's screen density and rounds to nearest by adding
         * 0.5 before truncating. At density 3.0, 7dp gives 21.5 and becomes 21; 14dp gives 42.5
         * and becomes 42.
         */
        public int dp2px(float dpValue) {
            final float scale = getResources().getDisplayMetrics().density;
            return (int) (dpValue * scale + 0.5f);
        }
}

    /**
     * 初始化动画的弹出
     */
    private void initPressDialog() {
        // Builds the loading dialog and shows it at once. Touching outside cannot close it, so
        // while it is up, the back key handled below is the only way to leave besides a response
        // arriving.
        pressDialog = new PressDialog(this);
        pressDialog.setDialogText("小马正在全力加载");
        pressDialog.setCanceledOnTouchOutside(false);
        pressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acts only on the release of a first, non-repeated back press, so a held key does
                // not call finish repeatedly. Finishing here closes the whole page, not just the
                // dialog.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    finish();
                }
                // Returning false leaves the key unconsumed, so the dialog still applies its own
                // default back handling after finish is called.
                return false;
            }
        });
        pressDialog.show();
    }

    /**
     * Called only from onResponse after success is true. It reads entity.getEntity().getTeacher()
     * without null checks, so it requires the response to carry both an entity and a teacher
     * object.
     */
    private void initUi(JiangShiEntity entity) {
        JiangShiEntity.EntityBean.TeacherBean teacherBean = entity.getEntity().getTeacher();


        // The picture address is the fixed host prefix followed by picPath, so picPath is expected
        // to be a relative path.
        MyGlideImageLoader.getInstance()
                .displayImage(
                        "https://app.example/" + teacherBean.getPicPath(),
                        jiangshitouxiang);

        // These setText calls take the parsed strings as they are; a key absent from the JSON
        // leaves its field null.
        teacherName.setText(teacherBean.getName());
        tvEducation.setText(teacherBean.getEducation());
        tvShanchang.setText(teacherBean.getShanchang());

        // career is rendered as an HTML fragment. With a null base URL, relative links and images
        // inside it are not resolved against any site.
        webTea.loadDataWithBaseURL(null, teacherBean.getCareer(),
                "text/html", "utf-8", null);
        // The course list goes to the grid adapter exactly as parsed. It is null if the JSON has
        // no courselist key.
        adapter.setContent( teacherBean.getCourselist());
    }
    /**
     * Both back buttons in the layout fall through to the same finish call.
     */
    @OnClick({R.id.ibtn_jiangshi_back_1, R.id.ibtn_jiangshi_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_jiangshi_back_1:
            case R.id.ibtn_jiangshi_back://返回键
                finish();
                break;
        }
    }

    /**
     * Gson target for the detail response. By default Gson maps JSON keys to fields by name, so
     * renaming a field breaks parsing of that key. Keys missing from the JSON leave Java defaults:
     * null, 0 or false.
     */
    public static class JiangShiEntity {

        private String message;
        private EntityBean entity;
        /**
         * Checked by onResponse before any UI is filled. It is false when the key is absent.
         */
        private boolean success;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public void setEntity(EntityBean entity) {
            this.entity = entity;
        }

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        /**
         * Nested classes are static so Gson can create them without an enclosing instance. The
         * nesting mirrors the response shape: message and success at the top, with the teacher
         * under entity.
         */
        public static class EntityBean {

            private TeacherBean teacher;

            public TeacherBean getTeacher() {
                return teacher;
            }

            public void setTeacher(TeacherBean teacher) {
                this.teacher = teacher;
            }

            /**
             * initUi reads only picPath, name, education, shanchang, career and courselist. The
             * remaining fields are parsed and kept but not read anywhere in this activity.
             */
            public static class TeacherBean {
                private double amount;
                private String career;
                /**
                 * createTime and updateTime are kept as raw strings; no date parsing happens here.
                 */
                private String createTime;
                private String education;
                private int id;
                private int isStar;
                private String name;
                private int pageBuycount;
                private int pageViewcount;
                private String picPath;
                private String shanchang;
                private int sort;
                private int status;
                private int subjectId;
                private String type;
                private String updateTime;
                private int userid;
                /**
                 * Gson reads this field's generic type to build each list element as a
                 * CourselistBean.
                 */
                private List<CourselistBean> courselist;

                /**
                 * Gson fills fields directly by reflection, so these accessors serve only code
                 * that reads or builds the parsed data.
                 */
                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getCareer() {
                    return career;
                }

                public void setCareer(String career) {
                    this.career = career;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getEducation() {
                    return education;
                }

                public void setEducation(String education) {
                    this.education = education;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getIsStar() {
                    return isStar;
                }

                public void setIsStar(int isStar) {
                    this.isStar = isStar;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPageBuycount() {
                    return pageBuycount;
                }

                public void setPageBuycount(int pageBuycount) {
                    this.pageBuycount = pageBuycount;
                }

                public int getPageViewcount() {
                    return pageViewcount;
                }

                public void setPageViewcount(int pageViewcount) {
                    this.pageViewcount = pageViewcount;
                }

                public String getPicPath() {
                    return picPath;
                }

                public void setPicPath(String picPath) {
                    this.picPath = picPath;
                }

                public String getShanchang() {
                    return shanchang;
                }

                public void setShanchang(String shanchang) {
                    this.shanchang = shanchang;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }

                public int getStatus() {
                    return status;
                }

                public void setStatus(int status) {
                    this.status = status;
                }

                public int getSubjectId() {
                    return subjectId;
                }

                public void setSubjectId(int subjectId) {
                    this.subjectId = subjectId;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getUserid() {
                    return userid;
                }

                public void setUserid(int userid) {
                    this.userid = userid;
                }

                public List<CourselistBean> getCourselist() {
                    return courselist;
                }

                public void setCourselist(List<CourselistBean> courselist) {
                    this.courselist = courselist;
                }

                /**
                 * Describes one course inside courselist. JiangshiAdapter.setContent receives a
                 * list of these.
                 */
                public static class CourselistBean {

                    private int bargainCount;
                    private int bogusBuycount;
                    private int bogusViewcount;
                    private int branchId;
                    private int certificateApplyId;
                    private int certificateId;
                    private int commentNum;
                    private int courseId;
                    private String courseName;
                    private int courseNum;
                    private int creatorId;
                    /**
                     * currentPrice is the only fractional field in a course. The counts and ids
                     * are ints, so a JSON value with a fraction in any of them makes fromJson
                     * throw. onResponse catches that and treats it as a null entity.
                     */
                    private double currentPrice;
                    private int cvideoType;
                    private int examPaperNum;
                    private int isavaliable;
                    private int lessionNum;
                    private int limitCount;
                    private int liveNum;
                    private String logo;
                    private int loseType;
                    private int orderid;
                    private int pageBuycount;
                    private int pageViewcount;
                    private int passThroughNum;
                    private int practiceQuestionNum;
                    private int sequence;
                    private int subjectId;

                    /**
                     * Same pattern as the teacher accessors: a plain getter and setter per parsed
                     * field.
                     */
                    public int getBargainCount() {
                        return bargainCount;
                    }

                    public void setBargainCount(int bargainCount) {
                        this.bargainCount = bargainCount;
                    }

                    public int getBogusBuycount() {
                        return bogusBuycount;
                    }

                    public void setBogusBuycount(int bogusBuycount) {
                        this.bogusBuycount = bogusBuycount;
                    }

                    public int getBogusViewcount() {
                        return bogusViewcount;
                    }

                    public void setBogusViewcount(int bogusViewcount) {
                        this.bogusViewcount = bogusViewcount;
                    }

                    public int getBranchId() {
                        return branchId;
                    }

                    public void setBranchId(int branchId) {
                        this.branchId = branchId;
                    }

                    public int getCertificateApplyId() {
                        return certificateApplyId;
                    }

                    public void setCertificateApplyId(int certificateApplyId) {
                        this.certificateApplyId = certificateApplyId;
                    }

                    public int getCertificateId() {
                        return certificateId;
                    }

                    public void setCertificateId(int certificateId) {
                        this.certificateId = certificateId;
                    }

                    public int getCommentNum() {
                        return commentNum;
                    }

                    public void setCommentNum(int commentNum) {
                        this.commentNum = commentNum;
                    }

                    public int getCourseId() {
                        return courseId;
                    }

                    public void setCourseId(int courseId) {
                        this.courseId = courseId;
                    }

                    public String getCourseName() {
                        return courseName;
                    }

                    public void setCourseName(String courseName) {
                        this.courseName = courseName;
                    }

                    public int getCourseNum() {
                        return courseNum;
                    }

                    public void setCourseNum(int courseNum) {
                        this.courseNum = courseNum;
                    }

                    public int getCreatorId() {
                        return creatorId;
                    }

                    public void setCreatorId(int creatorId) {
                        this.creatorId = creatorId;
                    }

                    public double getCurrentPrice() {
                        return currentPrice;
                    }

                    public void setCurrentPrice(double currentPrice) {
                        this.currentPrice = currentPrice;
                    }

                    public int getCvideoType() {
                        return cvideoType;
                    }

                    public void setCvideoType(int cvideoType) {
                        this.cvideoType = cvideoType;
                    }

                    public int getExamPaperNum() {
                        return examPaperNum;
                    }

                    public void setExamPaperNum(int examPaperNum) {
                        this.examPaperNum = examPaperNum;
                    }

                    public int getIsavaliable() {
                        return isavaliable;
                    }

                    public void setIsavaliable(int isavaliable) {
                        this.isavaliable = isavaliable;
                    }

                    public int getLessionNum() {
                        return lessionNum;
                    }

                    public void setLessionNum(int lessionNum) {
                        this.lessionNum = lessionNum;
                    }

                    public int getLimitCount() {
                        return limitCount;
                    }

                    public void setLimitCount(int limitCount) {
                        this.limitCount = limitCount;
                    }

                    public int getLiveNum() {
                        return liveNum;
                    }

                    public void setLiveNum(int liveNum) {
                        this.liveNum = liveNum;
                    }

                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }

                    public int getLoseType() {
                        return loseType;
                    }

                    public void setLoseType(int loseType) {
                        this.loseType = loseType;
                    }

                    public int getOrderid() {
                        return orderid;
                    }

                    public void setOrderid(int orderid) {
                        this.orderid = orderid;
                    }

                    public int getPageBuycount() {
                        return pageBuycount;
                    }

                    public void setPageBuycount(int pageBuycount) {
                        this.pageBuycount = pageBuycount;
                    }

                    public int getPageViewcount() {
                        return pageViewcount;
                    }

                    public void setPageViewcount(int pageViewcount) {
                        this.pageViewcount = pageViewcount;
                    }

                    public int getPassThroughNum() {
                        return passThroughNum;
                    }

                    public void setPassThroughNum(int passThroughNum) {
                        this.passThroughNum = passThroughNum;
                    }

                    public int getPracticeQuestionNum() {
                        return practiceQuestionNum;
                    }

                    public void setPracticeQuestionNum(int practiceQuestionNum) {
                        this.practiceQuestionNum = practiceQuestionNum;
                    }

                    public int getSequence() {
                        return sequence;
                    }

                    public void setSequence(int sequence) {
                        this.sequence = sequence;
                    }

                    /**
                     * A course carries its own subjectId, parsed separately from the teacher-level
                     * subjectId in TeacherBean.
                     */
                    public int getSubjectId() {
                        return subjectId;
                    }

                    public void setSubjectId(int subjectId) {
                        this.subjectId = subjectId;
                    }
                }
            }
        }
    }
}
