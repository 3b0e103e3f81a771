/*
 * Backs an ExpandableListView with a course catalogue: each group is an entry of the list handed
 * to the constructor, and its children are the entries of that group's kpoint list. Group rows
 * show a name and an expand or collapse icon. Child rows pick an icon, labels and listeners from
 * the entry's file type and free flag. Tapping a child calls changeCourse on the activity, writes
 * a play state and name into the activity's CoursePlayBean, then calls notifyDataSetChanged. Every
 * visible row then rebinds, and VIDEO rows whose name matches the bean are highlighted, so that
 * bean is the state shared between clicks and binding.
 */
package com.selrevo.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevo.Entity.NetSchoolCourseDetailsCatalogueEntity;
import com.selrevo.R;
import com.selrevo.View.Activity.NetSchoolCourseDetailsActivity;

import java.util.List;

public class DirectoryExpandableAdpater extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Held as passed in. It may be null, which getGroupCount reports as zero groups, but every
     * other method indexes it directly.
     */
    private final List< NetSchoolCourseDetailsCatalogueEntity.EntityBean.ParentKpointListBean> kpointListBeanList;
    private NetSchoolCourseDetailsActivity activity;

    /**
     * The context is used only to inflate rows. The activity receives changeCourse calls and
     * supplies the CoursePlayBean that both binding and clicks read.
     */
    public DirectoryExpandableAdpater(List< NetSchoolCourseDetailsCatalogueEntity.EntityBean.ParentKpointListBean> courseDetailsCatalogueBeanList, Context context, NetSchoolCourseDetailsActivity activity) {
        this.context = context;
        this.activity = activity;
        this.kpointListBeanList = courseDetailsCatalogueBeanList;
    }

    @Override
    public int getGroupCount() {
        if (kpointListBeanList == null)
            return 0;
        return kpointListBeanList.size();
    }

    /**
     * Requires each group's kpoint list to be non-null. Unlike the group list, a null here is not
     * treated as empty.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return kpointListBeanList.get(groupPosition).getKpointList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return kpointListBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return kpointListBeanList.get(groupPosition).getKpointList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids repeat across groups, since each group's first child is 0. Group ids are positions
     * too, which is why hasStableIds reports false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupView groupView;

        // A new row is inflated and its two views are cached in a GroupView tag. A recycled row
        // reuses its tag, so every visual property must be set again below on each bind.
        if (convertView == null) {
            groupView = new GroupView();
            convertView = View.inflate(context, R.layout.item_group_view, null);
            groupView.tvGroupView = convertView.findViewById(R.id.tvGroupView);
            groupView.iv_img_course = (ImageView) convertView.findViewById(R.id.iv_img_course);
            convertView.setTag(groupView);
        } else {
            groupView = (GroupView) convertView.getTag();
        }
        groupView.tvGroupView.setText(kpointListBeanList.get(groupPosition).getName());

        // Expanded groups show the spread icon and collapsed ones the pack_up icon. The two checks
        // are exclusive, so exactly one applies.
        if (isExpanded) {
            groupView.iv_img_course.setImageResource(R.mipmap.spread);
        }
        if (!isExpanded) {
            groupView.iv_img_course.setImageResource(R.mipmap.pack_up);
        }
        // Entries with kpointType 1 hide the indicator icon entirely. Any other value shows it.
        if (kpointListBeanList.get(groupPosition).getKpointType() == 1){
            groupView.iv_img_course.setVisibility(View.GONE);
        } else {
            groupView.iv_img_course.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {


        ChildView childView;
        // New rows get a ChildView tag holding five views. Recycled rows already carry one, which
        // is read back below.
        if (convertView == null) {
            childView = new ChildView();
            convertView = View.inflate(context, R.layout.item_child_view, null);
            childView.tvChildView = convertView.findViewById(R.id.tvChildView);
            childView.iv_course_child_img = (ImageView) convertView.findViewById(R.id.iv_course_child_img);
            childView.tv_course_psd = (TextView) convertView.findViewById(R.id.tv_course_psd);
            childView.live_time = (TextView) convertView.findViewById(R.id.live_time);
            childView.tv_audition = (TextView) convertView.findViewById(R.id.tv_audition);
            convertView.setTag(childView);
        }
        // The row listener is replaced on every bind, so it always uses the positions of the entry
        // now shown, not those of an earlier entry the recycled view held. Free 1 maps to play
        // state 2 and free 2 to state 1. Any other free value keeps the bean's previous state but
        // still takes the new name.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String videoUrl = kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getVideoUrl();
                int duration = kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getDuration();
                String name = kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getName();
                activity.changeCourse(videoUrl,duration);
                NetSchoolCourseDetailsActivity.CoursePlayBean coursePlayBean = activity.getCoursePlayBean();
                if (kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getFree() == 1){
                    coursePlayBean.setPlayState(2);
                } else if (kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getFree() == 2){
                    coursePlayBean.setPlayState(1);
                }
                coursePlayBean.setName(name);
                // Rebinding all rows is what moves the highlight, because getChildView compares
                // each VIDEO row's name with the bean's name.
                notifyDataSetChanged();
            }
        });
        childView = (ChildView) convertView.getTag();
        int free = kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getFree();
        String type = kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getFileType();
        String name = kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getName();
        // View.setOnClickListener makes a view clickable even when given null, so
        // setClickable(false) must follow, or the title would swallow taps meant for the row. Only
        // the TXT branch installs a title listener, and one left over from a recycled TXT row must
        // be cleared here.
        childView.tvChildView.setOnClickListener(null);
        childView.tvChildView.setClickable(false);
        // Resets the highlight colour a recycled row may still carry.
        childView.tvChildView.setTextColor(Color.parseColor("#333333"));
        if (TextUtils.equals(type, "VIDEO")) {
            childView.tvChildView.setText(kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getName());
            childView.iv_course_child_img.setImageResource(R.mipmap.icon_play_bt_unable);
            childView.tvChildView.setTextColor(Color.parseColor("#333333"));
            NetSchoolCourseDetailsActivity.CoursePlayBean coursePlayBean = activity.getCoursePlayBean();
            // Requires the bean's name to be non-null. Matching is by name, so all rows sharing
            // that name take the state. For example, state 2 gives the playing icon and #0c78be
            // text, while state 0 or an unknown value keeps the idle icon set above.
            if (coursePlayBean.getName().equals(name)){
                switch (coursePlayBean.getPlayState()){
                    case 0:
                        childView.iv_course_child_img.setImageResource(R.mipmap.icon_play_bt_unable);
                        break;
                    case 1:
                        childView.iv_course_child_img.setImageResource(R.mipmap.icon_play_bt_able);
                        childView.tvChildView.setTextColor(Color.parseColor("#0c78be"));
                        break;
                    case 2:
                        childView.iv_course_child_img.setImageResource(R.mipmap.icon_play_bt_playing);
                        childView.tvChildView.setTextColor(Color.parseColor("#0c78be"));
                        break;
                }
            }
            childView.tv_course_psd.setVisibility(View.GONE);
            childView.live_time.setVisibility(View.GONE);

            // VIDEO, TXT and AUDIO rows show tv_audition only when free is 1. Other rows hide it.
            if (free == 1) {
                childView.tv_audition.setVisibility(View.VISIBLE);
            } else {
                childView.tv_audition.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(type, "TXT")) {

            childView.tv_course_psd.setVisibility(View.GONE);
            childView.live_time.setVisibility(View.GONE);
            if (free == 1) {
                childView.tv_audition.setVisibility(View.VISIBLE);

            } else {
                childView.tv_audition.setVisibility(View.GONE);
            }
            childView.tvChildView.setText(kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getName());
            // A TXT title tap sets state 2 whatever the free value, unlike the row listener. This
            // call makes the title clickable again, so it handles taps on itself instead of
            // passing them to the row. TXT rows never read the bean's state, so they keep the text
            // icon and dark text.
            childView.tvChildView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String videoUrl = kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getVideoUrl();
                    int duration = kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getDuration();
                    String name = kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getName();
                    activity.changeCourse(videoUrl,duration);
                    NetSchoolCourseDetailsActivity.CoursePlayBean coursePlayBean = activity.getCoursePlayBean();
                    coursePlayBean.setPlayState(2);
                    coursePlayBean.setName(name);

                    notifyDataSetChanged();
                }
            });
            childView.iv_course_child_img.setImageResource(R.mipmap.text);
        } else if (TextUtils.equals(type, "AUDIO")) {

            childView.tv_course_psd.setVisibility(View.GONE);
            childView.live_time.setVisibility(View.GONE);
            if (free == 1) {
                childView.tv_audition.setVisibility(View.VISIBLE);

            } else {
                childView.tv_audition.setVisibility(View.GONE);
            }
            childView.tvChildView.setText(kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getName());
            childView.iv_course_child_img.setImageResource(R.mipmap.recorded);
        } else {

            // Rows of any other type show tv_course_psd with the idle icon and dark text.
            childView.tv_course_psd.setVisibility(View.VISIBLE);
            childView.tv_audition.setVisibility(View.GONE);
            childView.iv_course_child_img.setImageResource(R.mipmap.icon_play_bt_unable);
            childView.tvChildView.setText(kpointListBeanList.get(groupPosition).getKpointList().get(childPosition).getName());
        }
        return convertView;
    }

    /**
     * Returning true lets the list deliver clicks on child rows.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Cached views of a group row, stored as the row's tag.
     */
    class GroupView {
        TextView tvGroupView;
        ImageView iv_img_course;
    }

    /**
     * Cached views of a child row, stored as the row's tag and read back on each bind.
     */
    public class ChildView {
        TextView tvChildView;
        ImageView iv_course_child_img;
        TextView tv_course_psd;
        TextView live_time;
        TextView tv_audition;
    }
}
