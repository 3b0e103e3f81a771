/*
 * Shows the user's favourites as a RecyclerView list that mixes two row layouts: one for courses
 * and goods, one for posts, expert interviews and expert videos. The activity hands in the list
 * through setArrayCollect, and addArrayCollect appends later pages. getItemViewType picks the
 * layout from each entry's sellType. In edit mode, set by edcheck and cleared by overcheck,
 * tapping a row toggles its key in checkList. The key is courseId + "&" + isshangcheng, so course
 * 42 is "42&0" and goods item 42 is "42&1". After every toggle the adapter calls back into
 * MyCollectActivity to update the select-all state and the delete button. Outside edit mode a tap
 * opens the matching detail screen, and the cancel button forwards the item to
 * CancelCollectListener.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.selrevo.Entity.MyCollectEntity;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.View.Activity.EveryEnterpriseInterviewTextActivity;
import com.selrevo.View.Activity.EveryEnterpriseInterviewVideoActivity;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.View.Activity.my.MyCollectActivity;
import com.selrevo.expert.custom.CustomRoundAngleImageView;
import com.selrevo.local.activity.NewBrowsePostActivity;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter is built only from a MyCollectActivity, because it calls that activity's setAllcheck
 * and cancle_btn while the selection changes.
 */
public class MyCollectMultipleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //课程或者商品
    public static final int COLLECT_TYPE_COURSE = 101;
    //帖子
    public static final int COLLECT_TYPE_POST = 102;
    /**
     * The same object as activity, typed as Context for inflating, loading images and starting
     * screens.
     */
    Context context;
    MyCollectActivity activity;
    private String USER_ID;
    private final SharedPreferences sharedPreferences;
    /**
     * Edit mode flag; while true, rows show checkboxes and taps select rows instead of navigating.
     */
    boolean ischeck = false;
    /**
     * Keys of the selected rows in the form id&isshangcheng; the activity reads this live list
     * through getCheckList.
     */
    List<String> checkList = new ArrayList<String>();
    List<Integer> shopCheckList = new ArrayList<Integer>();
    /**
     * Shared with the caller by reference, not copied; stays null until setArrayCollect runs, and
     * getItemCount reports 0 until then.
     */
    private List<MyCollectEntity.EntityBean.FavoriteListBean> favoriteListBeanList;


    public MyCollectMultipleAdapter(MyCollectActivity activity) {
        this.context = activity;
        this.activity = activity;
        LocalStore localStore = new LocalStore(context);
        //获取共享参数
        sharedPreferences = localStore.LocalShared();
    }

    /**
     * Returns the internal list itself, so changes the caller makes show up in the checkbox states
     * at the next bind.
     */
    public List<String> getCheckList() {
        return checkList;
    }

    public List<Integer> getShopCheckList() {
        return shopCheckList;
    }

    private CancelCollectListener cancelCollectListener;

    public void setCancelListener(CancelCollectListener operatingViewListener){
        this.cancelCollectListener = operatingViewListener;
    }
    /**
     * Clears the selection without refreshing rows, so the caller must notify the adapter for
     * checkboxes to update.
     */
    public void removeList() {
        checkList.clear();
    }

    /**
     * Only stores the reference; the caller must call notifyDataSetChanged for the rows to change.
     */
    public void setArrayCollect(List<MyCollectEntity.EntityBean.FavoriteListBean> favoriteListBeanList) {
        this.favoriteListBeanList = favoriteListBeanList;
    }

    /**
     * Requires setArrayCollect to have run first, since it appends to the stored list.
     */
    public void addArrayCollect(List<MyCollectEntity.EntityBean.FavoriteListBean> checkDatabase) {
        for (int i = 0; i < checkDatabase.size(); i++) {
            favoriteListBeanList.add(checkDatabase.get(i));
        }
        // New items come in unselected, so a non-empty page always ends the select-all state.
        if (checkDatabase.size() > 0) {//加载更多
            activity.setAllcheck(false);
        }
    }

    /**
     * Enters edit mode and rebinds every row so the checkboxes appear.
     */
    public void edcheck() {
        ischeck = true;
        notifyDataSetChanged();
    }

    /**
     * Leaves edit mode and drops the whole selection, so the next time edit mode opens it starts
     * empty.
     */
    public void overcheck() {
        ischeck = false;
        checkList.clear();
        notifyDataSetChanged();
    }

    /**
     * The argument is the select-all checkbox state before the tap: true means everything was
     * selected and is now cleared; false means every loaded item is now selected.
     */
    public void allcheck(boolean ischeck) {
        if (ischeck) {//全选的情况，进来复选框是选中的
            checkList.clear();
            activity.cancle_btn(false);// 改变删除里的数量
        } else {//进来复选框是未被选中的
            checkList.clear();//先清空再添加，避免重复添加
            // Keys are built the same way as in the row click handlers, so contains and remove
            // match later; for example goods item 7 gives "7&1".
            for (int i = 0; i < favoriteListBeanList.size(); i++) {//遍历我的收藏，拿到收藏的id
                checkList.add(favoriteListBeanList.get(i).getCourseId() + "&" + favoriteListBeanList.get(i).getIsshangcheng());//取得我的收藏的id添加到其数组里，显示该数量
            }
            // After the loop the list holds exactly one key per loaded item, so the sizes match
            // and the activity is switched to select-all.
            if (favoriteListBeanList.size() == checkList.size()) {//如果我的收藏list里的数量和选中后的list他的数量相同，则代表全选了
                activity.setAllcheck(true);//全选状态为true
                activity.cancle_btn(true);// 改变删除里的数量
            }
        }
        // Rebinds every row so each checkbox reflects the new selection.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater mInflater = LayoutInflater.from(activity);
        View v;
        RecyclerView.ViewHolder holder;
        // Any view type other than COLLECT_TYPE_COURSE, including the 0 that getItemViewType
        // returns for an unknown sellType, gets the post layout.
        if (COLLECT_TYPE_COURSE == viewType) {
            v = mInflater.inflate(R.layout.item_my_collect_course, parent, false);
            holder = new ViewCourseHolder(v);
        } else {//COLLECT_TYPE_POST
            v = mInflater.inflate(R.layout.item_my_collect_post_new, parent, false);
            holder = new ViewPostHolder(v);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        MyCollectEntity.EntityBean.FavoriteListBean favoriteListBean = favoriteListBeanList.get(position);
        // Stays 0 for a sellType not listed below; onCreateViewHolder then treats it as a post.
        int typeLayout = 0;
        switch (favoriteListBean.getSellType()) {
            case "POST":
            case "POST_EXPERT_VIDEO":
            case "POST_EXPERT_RICH_TEXT":
                typeLayout = COLLECT_TYPE_POST;
                break;
            case "COURSE":
            case "GOOD":
                typeLayout = COLLECT_TYPE_COURSE;
                break;
        }
        return typeLayout;
    }

    /**
     * Rows are recycled, so each branch sets every visibility, check state and listener again on
     * every bind rather than relying on earlier values.
     */
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final MyCollectEntity.EntityBean.FavoriteListBean favoriteListBean = favoriteListBeanList.get(position);
        if (holder instanceof ViewCourseHolder) {
            final ViewCourseHolder courseHolder = (ViewCourseHolder) holder;
            // Checkboxes show only in edit mode; in normal mode they are GONE.
            if (this.ischeck) {
                courseHolder.checkBtn.setVisibility(View.VISIBLE);
            } else {
                courseHolder.checkBtn.setVisibility(View.GONE);
            }

            // A row is checked only when its id&isshangcheng key is in checkList; otherwise it is
            // unchecked, so a recycled row never keeps an old tick.
            if (!checkList.isEmpty()) {
                if (checkList.contains(favoriteListBean.getCourseId() + "&" + favoriteListBean.getIsshangcheng())) {
                    courseHolder.checkBtn.setChecked(true);
                } else {
                    courseHolder.checkBtn.setChecked(false);
                }
            } else {
                courseHolder.checkBtn.setChecked(false);
            }


            final int courseId;
            String teacherName = "";
            // The logo field holds a relative path here and gets the fixed base address in front
            // of it.
            String picUrl = "https://app.example/" + favoriteListBean.getLogo();
            String courseName = favoriteListBean.getCourseName();
            double coursePrice = favoriteListBean.getCurrentPrice();
            int browseCount = favoriteListBean.getPageViewcount();
            courseId = favoriteListBean.getCourseId();

            List<MyCollectEntity.EntityBean.FavoriteListBean.TeacherListBean> teacherList = favoriteListBean.getTeacherList();
            // Only the first teacher is shown; an empty list leaves the name blank.
            if (teacherList.size() > 0) {
                teacherName = teacherList.get(0).getName();
            }

            Glide.with(context).load(picUrl).into(courseHolder.courseImage1);
            courseHolder.titleText.setText(courseName);
            courseHolder.tvType.setText("讲师:");
            // With more than one teacher, "..." is added to the first name, so a list of A and B
            // shows "A...".
            if (teacherList.size() > 1) {
                teacherName = teacherName + "...";
            }
            courseHolder.tvBegin.setText(teacherName);
            courseHolder.tv_view.setVisibility(View.GONE);
            courseHolder.tvEnd.setVisibility(View.GONE);

            // A price above 0 shows either the VIP badge or the price block, never both. A price
            // of 0 or below shows only the free label. The amount text is set even when the VIP
            // badge hides the price.
            if (coursePrice > 0) {
                if (favoriteListBean.isVip()){//vip
                    courseHolder.iv_vip.setVisibility(View.VISIBLE);//vip
                    courseHolder.currentPrice.setVisibility(View.GONE);//原价
                    courseHolder.freePrice.setVisibility(View.GONE);//免费
                }else {
                    courseHolder.iv_vip.setVisibility(View.GONE);//vip
                    courseHolder.currentPrice.setVisibility(View.VISIBLE);//原价
                    courseHolder.freePrice.setVisibility(View.GONE);//免费
                }
                courseHolder.Money.setText(String.valueOf(coursePrice));
            } else {
                courseHolder.iv_vip.setVisibility(View.GONE);//vip
                courseHolder.currentPrice.setVisibility(View.GONE);//原价
                courseHolder.freePrice.setVisibility(View.VISIBLE);//免费
            }
            courseHolder.tvCourseNum.setVisibility(View.GONE);
            courseHolder.playNum.setVisibility(View.GONE);
            courseHolder.courseNum.setText(String.valueOf(browseCount) + "人浏览");
            // Reset here first, then set again by the isshangcheng branch below.
            courseHolder.rlLowerShelf.setVisibility(View.GONE);

            // isshangcheng 0 is a course and any other value is goods. A deleted entry shows the
            // off-shelf overlay with the icon that matches its kind.
            if (favoriteListBean.getIsshangcheng() == 0) {//  isshangcheng: 0 -课程，1 -商品
                if (favoriteListBean.isDeleted()) {
                    courseHolder.rlLowerShelf.setVisibility(View.VISIBLE);
                    courseHolder.iv_course_shelves.setVisibility(View.VISIBLE);
                    courseHolder.iv_goods_shelves.setVisibility(View.GONE);
                } else {
                    courseHolder.rlLowerShelf.setVisibility(View.GONE);
                    courseHolder.iv_course_shelves.setVisibility(View.GONE);
                    courseHolder.iv_goods_shelves.setVisibility(View.GONE);
                }

            } else {
                if (favoriteListBean.isDeleted()) {
                    //下架
                    courseHolder.rlLowerShelf.setVisibility(View.VISIBLE);
                    courseHolder.iv_course_shelves.setVisibility(View.GONE);
                    courseHolder.iv_goods_shelves.setVisibility(View.VISIBLE);
                } else {
                    courseHolder.rlLowerShelf.setVisibility(View.GONE);
                    courseHolder.iv_course_shelves.setVisibility(View.GONE);
                    courseHolder.iv_goods_shelves.setVisibility(View.GONE);
                }
            }

            // Goods rows hide the teacher label and name with INVISIBLE, so they keep their space
            // in the layout.
            if (favoriteListBean.getIsshangcheng() != 0) {//商品
                courseHolder.tvType.setVisibility(View.INVISIBLE);
                courseHolder.tvBegin.setVisibility(View.INVISIBLE);
            } else {
                courseHolder.tvType.setVisibility(View.VISIBLE);
                courseHolder.tvBegin.setVisibility(View.VISIBLE);
            }
            courseHolder.llCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In edit mode the tap toggles both the visible checkbox and the key in
                    // checkList, so the two stay in step.
                    if (ischeck) {//编辑状态
                        if (courseHolder.checkBtn.isChecked()) {
                            courseHolder.checkBtn.setChecked(false);//删除选中之后，再点这个item，复选框就不选择了
                            checkList.remove(favoriteListBean.getCourseId() + "&" + favoriteListBean.getIsshangcheng());//将id从选中数组中删除
                        } else {
                            courseHolder.checkBtn.setChecked(true);
                            checkList.add(favoriteListBean.getCourseId() + "&" + favoriteListBean.getIsshangcheng());
                        }

                        // Select-all holds only when every loaded item is selected; for example 3
                        // selected out of 5 loaded sets it to false.
                        if (favoriteListBeanList.size() == checkList.size()) {//如果我的收藏list里的数量和选中后的list他的数量相同，则代表全选了
                            activity.setAllcheck(true);
                        } else {
                            activity.setAllcheck(false);
                        }

                        // The activity's delete button state follows whether anything at all is
                        // selected.
                        if (checkList.size() > 0) { // 如果删除里面的数量大于0的话
                            activity.cancle_btn(true);// 改变删除里的数量
                        } else {
                            activity.cancle_btn(false);// 改变删除里的数量
                        }
                    } else {
                        // Navigation needs is_avaliable == 1. Courses open the course details
                        // screen with the id as the "linkAddress" string, and goods open goods
                        // details with the id as "goodId".
                        if (favoriteListBean.getIsshangcheng() == 0) {
                            if (favoriteListBean.getIs_avaliable() == 1) {//可访问的
                                Intent intent = new Intent();
                                intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("linkAddress", String.valueOf(courseId));
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        } else {
                            if (favoriteListBean.getIs_avaliable() == 1) {
                                Intent intent = new Intent();
                                intent.setClass(context, GoodsDetailsActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("goodId", String.valueOf(courseId));
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            });

            // Cancelling is left to the listener, which must be set through setCancelListener
            // before any row is tapped.
            courseHolder.cancelCollect.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){

                    // position is the one captured at bind time, which may be stale if items were
                    // inserted or removed without a full rebind.
                    cancelCollectListener.cancelOnClick(favoriteListBean.getCourseId(),favoriteListBean.getIsshangcheng(),position);

                }
            });


        } else if (holder instanceof ViewPostHolder) {
            final ViewPostHolder postHolder = (ViewPostHolder) holder;
            // The VIP badge and the organisation label apply only to plain "POST" entries;
            // interview and video entries always hide both.
            if (favoriteListBean.getSellType().equals("POST")){
                if (favoriteListBean.isVip()){
                    postHolder.iv_vip_logo2.setVisibility(View.VISIBLE);
                }else {
                    postHolder.iv_vip_logo2.setVisibility(View.GONE);
                }


                // The organisation label is shown only when a name is present; null and empty both
                // hide it.
                if (!TextUtils.isEmpty(favoriteListBean.getOrgName())){
                    postHolder.tv_orgLogo.setVisibility(View.VISIBLE);
                    postHolder.tv_orgLogo.setText(favoriteListBean.getOrgName());
                }else {
                    postHolder.tv_orgLogo.setVisibility(View.GONE);
                }
            }else {//POST_EXPERT_RICH_TEXT 采访企业 和POST_EXPERT_VIDEO专家视频
                postHolder.iv_vip_logo2.setVisibility(View.GONE);
                postHolder.tv_orgLogo.setVisibility(View.GONE);
            }
            if (ischeck) {
                postHolder.checkBtn.setVisibility(View.VISIBLE);
            } else {
                postHolder.checkBtn.setVisibility(View.GONE);
            }

            // Same key check as course rows, so a post's checkbox follows checkList across
            // recycling.
            if (!checkList.isEmpty()) {
                if (checkList.contains(favoriteListBean.getCourseId() + "&" + favoriteListBean.getIsshangcheng())) {
                    postHolder.checkBtn.setChecked(true);
                } else {
                    postHolder.checkBtn.setChecked(false);
                }
            } else {
                postHolder.checkBtn.setChecked(false);
            }


            // Without a logo the image view is GONE, and the text then takes its space.
            if (TextUtils.isEmpty(favoriteListBean.getLogo())) {
                postHolder.postFirstImg.setVisibility(View.GONE);
            } else {//加载图片
                postHolder.postFirstImg.setVisibility(View.VISIBLE);
                if (favoriteListBean.getSellType().equals("POST")){
                    // Plain posts store a relative image path, while interview and video entries
                    // use the logo value as given.
                    Glide.with(context).load("https://app.example/" + favoriteListBean.getLogo()).into(postHolder.postFirstImg);
                }else {//POST_EXPERT_RICH_TEXT 采访企业 和POST_EXPERT_VIDEO专家视频
                    Glide.with(context).load(favoriteListBean.getLogo()).into(postHolder.postFirstImg);
                }
            }
            postHolder.sendPostName.setText(favoriteListBean.getName());
            postHolder.sendPostTime.setText(favoriteListBean.getPostTime());
            postHolder.postTitle.setText(favoriteListBean.getCourseName());

            // The deleted overlay is shown or hidden on every bind, so a recycled row never shows
            // a stale overlay.
            if (favoriteListBean.isDeleted()) {
                postHolder.rl_post_delet.setVisibility(View.VISIBLE);
            } else {
                postHolder.rl_post_delet.setVisibility(View.GONE);
            }

            //interview_graphic 采访企业 interview_video专家视频
            if (favoriteListBean.getSellType().equals("POST_EXPERT_RICH_TEXT")) {
                postHolder.interview_graphic.setVisibility(View.VISIBLE);
                postHolder.interview_video.setVisibility(View.GONE);
            } else if (favoriteListBean.getSellType().equals("POST_EXPERT_VIDEO")) {
                postHolder.interview_graphic.setVisibility(View.GONE);
                postHolder.interview_video.setVisibility(View.VISIBLE);
            } else {
                postHolder.interview_graphic.setVisibility(View.GONE);
                postHolder.interview_video.setVisibility(View.GONE);
            }


            postHolder.llCourse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit-mode toggle is identical to the course rows, using the same key,
                    // select-all check and delete button update.
                    if (ischeck) {
                        if (postHolder.checkBtn.isChecked()) {
                            postHolder.checkBtn.setChecked(false);//删除选中之后，再点这个item，复选框就不选择了
                            checkList.remove(favoriteListBean.getCourseId() + "&" + favoriteListBean.getIsshangcheng());//将id从选中数组中删除
                        } else {
                            postHolder.checkBtn.setChecked(true);
                            checkList.add(favoriteListBean.getCourseId() + "&" + favoriteListBean.getIsshangcheng());
                        }

                        if (favoriteListBeanList.size() == checkList.size()) {//如果我的收藏list里的数量和选中后的list他的数量相同，则代表全选了
                            activity.setAllcheck(true);
                        } else {
                            activity.setAllcheck(false);
                        }

                        if (checkList.size() > 0) { // 如果删除里面的数量大于0的话
                            activity.cancle_btn(true);// 改变删除里的数量
                        } else {
                            activity.cancle_btn(false);// 改变删除里的数量
                        }
                    } else {
                        // Post rows open a screen only when is_avaliable is 0.
                        if (favoriteListBean.getIs_avaliable() == 0) {
                            // dataType "1" through "5" opens the post browser with an int postId
                            // and comeStyle true. "7" opens the interview text or video screen,
                            // chosen by sellType. Any other dataType does nothing.
                            if (!favoriteListBean.getDataType().equals("1") && !favoriteListBean.getDataType().equals("2")) {
                                if (!favoriteListBean.getDataType().equals("3") && !favoriteListBean.getDataType().equals("4") && !favoriteListBean.getDataType().equals("5")) {
                                    // The postId extra here is put straight on the Intent rather
                                    // than in a Bundle.
                                    if (favoriteListBean.getDataType().equals("7")) {//7专家采访
                                        if (favoriteListBean.getSellType().equals("POST_EXPERT_RICH_TEXT")) {
                                            Intent intent = new Intent(context, EveryEnterpriseInterviewTextActivity.class);
                                            intent.putExtra("postId", favoriteListBean.getCourseId());
                                            context.startActivity(intent);
                                        } else if (favoriteListBean.getSellType().equals("POST_EXPERT_VIDEO")) {
                                            Intent intent = new Intent(context, EveryEnterpriseInterviewVideoActivity.class);
                                            intent.putExtra("postId", favoriteListBean.getCourseId());
                                            context.startActivity(intent);
                                        }
                                    }

                                } else {
                                    Intent intent = new Intent();
                                    intent.setClass(context, NewBrowsePostActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("postId", favoriteListBean.getCourseId());
                                    intent.putExtra("comeStyle", true);
                                    intent.putExtras(bundle);
                                    context.startActivity(intent);

                                }
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(context, NewBrowsePostActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("postId", favoriteListBean.getCourseId());
                                intent.putExtra("comeStyle", true);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            });

            // Same cancel path as course rows; the listener receives id, isshangcheng and the
            // bind-time position.
            postHolder.cancelCollect.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    cancelCollectListener.cancelOnClick(favoriteListBean.getCourseId(),favoriteListBean.getIsshangcheng(),position);
                }
            });


        }

    }



    @Override
    public int getItemCount() {
        // Returns 0 before setArrayCollect, so the list renders empty instead of failing.
        return (favoriteListBeanList == null) ? 0 : favoriteListBeanList.size();
    }

    /**
     * Implemented by the screen that removes a favourite; isShangcheng is passed through as
     * stored, where 0 is a course.
     */
    public interface CancelCollectListener{
        void cancelOnClick(int courseId,int isShangcheng,int position);
    }

    /**
     * The checkbox id here differs from the course row's, so the two layouts cannot share a
     * holder.
     */
    static class ViewPostHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View itemLine1;
        @BindView(R.id.sendPostName)
        TextView sendPostName;
        @BindView(R.id.sendPostTime)
        TextView sendPostTime;
        @BindView(R.id.ll_course)
        LinearLayout llCourse;
        @BindView(R.id.cancel_collect)
        LinearLayout cancelCollect;
        @BindView(R.id.postFirstImg)
        CustomRoundAngleImageView postFirstImg;
        @BindView(R.id.postTitle)
        TextView postTitle;
        @BindView(R.id.check)
        CheckBox checkBtn;
        @BindView(R.id.rl_post_delet)
        RelativeLayout rl_post_delet;
        @BindView(R.id.interview_video)
        ImageView interview_video;
        @BindView(R.id.interview_graphic)
        TextView interview_graphic;
        @BindView(R.id.iv_vip_logo2)
        ImageView iv_vip_logo2;
        @BindView(R.id.tv_orgLogo)
        TextView tv_orgLogo;

        /**
         * Fills every annotated field at construction, and fails if the post layout lacks any of
         * the ids.
         */
        public ViewPostHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the views of the course and goods row; several of them, such as tv_view and tvEnd, are
     * always hidden by onBindViewHolder.
     */
    static class ViewCourseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.line)
        View itemLine;
        @BindView(R.id.cancel_collect)
        LinearLayout cancelCollect;
        @BindView(R.id.ll_course)
        LinearLayout llCourse;
        @BindView(R.id.courseImage)
        CustomRoundAngleImageView courseImage1;
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.tv_sign)
        TextView tvSign;
        @BindView(R.id.Money)
        TextView Money;
        @BindView(R.id.freePrice)
        LinearLayout freePrice;
        @BindView(R.id.playNum)
        TextView playNum;
        @BindView(R.id.courseNum)
        TextView courseNum;
        @BindView(R.id.tv_course_num) //章节数量
        TextView tvCourseNum;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_begin)
        TextView tvBegin;
        @BindView(R.id.checkBox)
        CheckBox checkBtn;
        @BindView(R.id.tv_view)
        TextView tv_view;

        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.rl_lower_shelf)
        RelativeLayout rlLowerShelf;
        @BindView(R.id.iv_course_shelves)
        ImageView iv_course_shelves;
        @BindView(R.id.iv_goods_shelves)
        ImageView iv_goods_shelves;

        @BindView(R.id.currentPrice)
        LinearLayout currentPrice;

        @BindView(R.id.iv_vip)
        ImageView iv_vip;

        /**
         * Fills every annotated field when the holder is built, so onBindViewHolder can use them
         * without null checks.
         */
        public ViewCourseHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
