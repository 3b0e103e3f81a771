/*
 * Shows a user's saved favourites, both courses and mall goods, as RecyclerView rows, with a
 * multi-select edit mode over them. The hosting MyCollectActivity supplies rows through
 * setArrayCollect and addArrayCollect and switches edit mode with edcheck and overcheck. It reads
 * the selection back through getCheckList. Selections are "courseId&isshangcheng" strings in
 * checkList, and each change is pushed back through setAllcheck and cancle_btn so the activity's
 * select-all box and cancel button stay in step. Outside edit mode, tapping a row opens the course
 * or goods details screen, and the cancel-favourite button is forwarded to the registered
 * CancelCollectListener.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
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
import com.selrevo.Utils.ToastUtil;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;
import com.selrevo.View.Activity.my.MyCollectActivity;
import com.selrevo.shoppingMall.Activity.GoodsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class MyCollectAdapter extends RecyclerView.Adapter<MyCollectAdapter.ViewCourse> {

    Context context;
    private List<MyCollectEntity.EntityBean.FavoriteListBean> favoriteListBeanList;

    private String USER_ID;
    private String teacherName;
    /**
     * True while in edit mode; every bind reads it to show or hide the row checkbox.
     */
    boolean ischeck = false;
    /**
     * Each key is built as courseId + "&" + isshangcheng, so course 12 with flag 0 is "12&0". The
     * flag keeps a course and a good with the same id apart.
     */
    List<String> checkList = new ArrayList<String>();
    /**
     * Course ids here also make a row show as checked during bind. Nothing in this class adds to
     * the list; only the getter exposes it.
     */
    List<Integer> shopCheckList = new ArrayList<Integer>();
    private final SharedPreferences sharedPreferences;

    /**
     * Takes the activity itself because selection changes call its setAllcheck and cancle_btn
     * methods.
     */
    public MyCollectAdapter(MyCollectActivity activity) {
        context = activity;
        this.activity = activity;
        LocalStore localStore = new LocalStore(context);
        sharedPreferences = localStore.LocalShared();
    }

    public interface CancelCollectListener {
        /**
         * index is the adapter position captured when the row was bound.
         */
        void cancelOnClick(int courseId, int classType, int index);
    }

    private CancelCollectListener cancelCollectListener;

    MyCollectActivity activity;

    public List<String> getCheckList() {
        return checkList;
    }

    public List<Integer> getShopCheckList() {
        return shopCheckList;
    }

    public void setCancelListener(CancelCollectListener cancelCollectListener) {
        this.cancelCollectListener = cancelCollectListener;
    }

    /**
     * Clears only checkList; shopCheckList is left untouched.
     */
    public void removeList() {
        checkList.clear();
    }

    /**
     * Keeps the caller's list itself, so addArrayCollect appends into that same list. The list
     * must be mutable and set before any append.
     */
    public void setArrayCollect(List<MyCollectEntity.EntityBean.FavoriteListBean> favoriteListBeanList) {
        this.favoriteListBeanList = favoriteListBeanList;
    }

    /**
     * New rows mean not everything is selected any more, so the activity's select-all flag is
     * reset; an empty page leaves it as is. No change notification is sent here.
     */
    public void addArrayCollect(List<MyCollectEntity.EntityBean.FavoriteListBean> addFavoriteListBeanList) {
        for (int i = 0; i < addFavoriteListBeanList.size(); i++) {
            favoriteListBeanList.add(addFavoriteListBeanList.get(i));
        }
        if (addFavoriteListBeanList.size() > 0) {
            activity.setAllcheck(false);
        }
    }

    /**
     * Entering edit mode rebinds every row so the checkboxes appear; existing selections are kept.
     */
    public void edcheck() {
        ischeck = true;
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode drops the checkList selection before rebinding, so the next edit session
     * starts with nothing checked.
     */
    public void overcheck() {
        ischeck = false;
        checkList.clear();
        notifyDataSetChanged();
    }

    /**
     * The argument is the select-all state before the tap. True clears the selection and disables
     * cancel; false selects every row. Example: with 3 rows and false, checkList gets 3 keys, the
     * sizes match, and the activity is told all rows are selected with cancel enabled.
     */
    public void allcheck(boolean allcheck) {
        if (allcheck) {
            checkList.clear();
            activity.cancle_btn(false);
        } else {
            checkList.clear();
            for (int j = 0; j < favoriteListBeanList.size(); j++) {
                checkList.add(favoriteListBeanList.get(j).getCourseId() + "&" + favoriteListBeanList.get(j).getIsshangcheng());
            }
            if (favoriteListBeanList.size() == checkList.size()) {
                activity.setAllcheck(true);
                activity.cancle_btn(true);
            }
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewCourse onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout attributes of the row layout are not
        // applied.
        View view = View.inflate(context, R.layout.item_my_collect_course, null);
        return new ViewCourse(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewCourse viewCourse, final int position) {

        // The divider sits above each row, so the first row hides it.
        if (position == 0) {
            viewCourse.itemLine.setVisibility(View.GONE);
        } else {
            viewCourse.itemLine.setVisibility(View.VISIBLE);
        }
        if (ischeck) {
            viewCourse.checkBtn.setVisibility(View.VISIBLE);
        } else {
            viewCourse.checkBtn.setVisibility(View.GONE);
        }


        // The row's key is built the same way as in checkList and decides the checkbox state
        // below, while shopCheckList is matched on the bare course id.
        final MyCollectEntity.EntityBean.FavoriteListBean favoriteListBean = favoriteListBeanList.get(position);

        //判断这个按钮是不是处于选中状态
        if (checkList.contains(favoriteListBean.getCourseId() + "&" + favoriteListBean.getIsshangcheng()) || (shopCheckList.contains(new Integer(favoriteListBean.getCourseId())))) {
            // Set on every bind because holders are reused and would otherwise keep another row's
            // checked state.
            viewCourse.checkBtn.setChecked(true);
        } else {
            viewCourse.checkBtn.setChecked(false);
        }

        // The logo is a relative path appended to a fixed base address.
        String picUrl = "https://app.example/" + favoriteListBean.getLogo();
        String courseName = favoriteListBean.getCourseName();
        double coursePrice = favoriteListBean.getCurrentPrice();
        int browseCount = favoriteListBean.getPageViewcount();
        final int courseId = favoriteListBean.getCourseId();

        List<MyCollectEntity.EntityBean.FavoriteListBean.TeacherListBean> teacherList = favoriteListBean.getTeacherList();
        // Reset per row because this field is shared by all rows; otherwise a row with no teachers
        // would show the previous row's name.
        teacherName = "";
        if (teacherList.size() > 0) {
            teacherName = teacherList.get(0).getName();
        }

        Glide.with(context).load(picUrl).into(viewCourse.courseImage1);
        viewCourse.titleText.setText(courseName);
        viewCourse.tvType.setText("讲师:");
        // Only the first teacher is named; with two or more, "..." is appended, so "A" becomes
        // "A...".
        if (teacherList.size() > 1){
            teacherName = teacherName +"...";
        }
        viewCourse.tvBegin.setText(teacherName);
        viewCourse.tv_view.setVisibility(View.GONE);
        viewCourse.tvEnd.setVisibility(View.GONE);
        // A price of 0 or less shows the free marker instead; 19.9 shows "19.9" in the price
        // block.
        if (coursePrice > 0.0) {
            viewCourse.currentPrice.setVisibility(View.VISIBLE);
            viewCourse.freePrice.setVisibility(View.GONE);
            viewCourse.Money.setText(String.valueOf(coursePrice));
        } else {
            viewCourse.currentPrice.setVisibility(View.GONE);
            viewCourse.freePrice.setVisibility(View.VISIBLE);
        }
        viewCourse.tvCourseNum.setVisibility(View.GONE);
        viewCourse.playNum.setVisibility(View.GONE);
        // The browse count becomes text such as "35人浏览" for 35.
        viewCourse.courseNum.setText(String.valueOf(browseCount) + "人浏览");

        // Hidden first so a reused holder drops the overlay, then shown when is_avaliable is
        // anything but 1.
        viewCourse.rlLowerShelf.setVisibility(View.GONE);
        if (favoriteListBean.getIs_avaliable() != 1) {
            viewCourse.rlLowerShelf.setVisibility(View.VISIBLE);
        }

        // Mall goods (non-zero flag) hide the lecturer label and name, but INVISIBLE keeps their
        // space in the layout.
        if (favoriteListBean.getIsshangcheng() != 0) {
            viewCourse.tvType.setVisibility(View.INVISIBLE);
            viewCourse.tvBegin.setVisibility(View.INVISIBLE);
        } else {
            viewCourse.tvType.setVisibility(View.VISIBLE);
            viewCourse.tvBegin.setVisibility(View.VISIBLE);
        }

        //      条目

        viewCourse.llCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // In edit mode, a tap toggles the selection instead of navigating, updating the
                // checkbox and checkList together.
                if (ischeck) {
                    if (viewCourse.checkBtn.isChecked()) {
                        viewCourse.checkBtn.setChecked(false);
                        checkList.remove(favoriteListBean.getCourseId() + "&" + favoriteListBean.getIsshangcheng());

                    } else {
                        viewCourse.checkBtn.setChecked(true);
                        checkList.add(favoriteListBean.getCourseId() + "&" + favoriteListBean.getIsshangcheng());

                    }
                    // Keeps the activity's controls in step with the selection: every row selected
                    // ticks select-all, and any selection enables cancel.
                    if (favoriteListBeanList.size() == checkList.size()) {
                        activity.setAllcheck(true);
                    } else {
                        activity.setAllcheck(false);

                    }
                    if (checkList.size() > 0) {
                        activity.cancle_btn(true);
                    } else {
                        activity.cancle_btn(false);
                    }

                } else {
                    // Flag 0 means a course, opened by id under "linkAddress"; any other value is
                    // a good, opened under "goodId". Unavailable items only show a toast.
                    if (favoriteListBean.getIsshangcheng() == 0) {
                        if (favoriteListBean.getIs_avaliable() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(context, NetSchoolCourseDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("linkAddress", String.valueOf(courseId));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.show(context, "课程已下架或删除");
                        }
                    } else {
                        if (favoriteListBean.getIs_avaliable() == 1) {
                            Intent intent = new Intent();
                            intent.setClass(context, GoodsDetailsActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("goodId", String.valueOf(courseId));
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        } else {
                            ToastUtil.show(context, "此商品已下架或删除");
                        }
                    }
                }
            }
        });

        viewCourse.cancelCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCancelListener must have been called before this tap, because the listener is
                // used without a null check. position is the one captured at bind time.
                cancelCollectListener.cancelOnClick(favoriteListBean.getCourseId(), favoriteListBean.getIsshangcheng(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setArrayCollect supplies a list.
        return favoriteListBeanList == null ? 0 : favoriteListBeanList.size();
    }

    /**
     * Holds one favourite row, with each annotated field matched to the view of that id.
     */
    static class ViewCourse extends RecyclerView.ViewHolder {
        @BindView(R.id.courseImage)
        ImageView courseImage1;
        @BindView(R.id.line)
        View itemLine;
        @BindView(R.id.titleText)
        TextView titleText;
        @BindView(R.id.tv_sign)
        TextView tvSign;
        @BindView(R.id.Money)
        TextView Money;
        @BindView(R.id.currentPrice)
        LinearLayout currentPrice;
        @BindView(R.id.freePrice)
        LinearLayout freePrice;
        @BindView(R.id.playNum)
        TextView playNum;
        @BindView(R.id.courseNum)
        TextView courseNum;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_begin)
        TextView tvBegin;
        @BindView(R.id.cancel_collect)
        LinearLayout cancelCollect;
        @BindView(R.id.checkBox)
        CheckBox checkBtn;
        @BindView(R.id.ll_course)
        LinearLayout llCourse;
        @BindView(R.id.tv_view)
        TextView tv_view;
        @BindView(R.id.tv_end)
        TextView tvEnd;
        @BindView(R.id.rl_lower_shelf)
        RelativeLayout rlLowerShelf;

        public ViewCourse(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; the adapter reads them on every bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
