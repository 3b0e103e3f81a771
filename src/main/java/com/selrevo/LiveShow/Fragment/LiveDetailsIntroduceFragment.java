/*
 * Fills a live detail page with the title, start time and HTML introduction taken from the
 * LiveDetailsBean passed in the arguments. It also defines a row adapter that turns a
 * LiveAllListBean list item into a status badge, title, time and cover image. The bindings made in
 * onCreateView are released in onDestroyView.
 */
package com.selrevo.LiveShow.Fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.LiveShow.DataBean.LiveAllListBean;
import com.selrevo.LiveShow.DataBean.LiveDetailsBean;
import com.selrevo.R;
import com.selrevo.Utils.MyGlideImageLoader;

import java.util.List;

public class LiveDetailsIntroduceFragment extends Fragment {


    @BindView(R.id.liveTitle)
    TextView liveTitle;
    @BindView(R.id.liveStartTime)
    TextView liveStartTime;
    @BindView(R.id.live_Introduction)
    TextView liveIntroduction;
    @BindView(R.id.linePersonNum)
    TextView linePersonNum;
    private String webinar_id;
    private LiveDetailsBean detailsBean;


    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null parent the root element's layout_* attributes are not applied.
        View view = inflater.inflate(R.layout.live_details_message_fragmen, null, false);


        unbinder = ButterKnife.bind(this, view);
        // An arguments Bundle with "detailsBean" is required. Its getEntity().getData() must also
        // be non-null, or the setText calls below throw.
        Bundle arguments = getArguments();
        webinar_id = arguments.getString("webinar_id");
        detailsBean = (LiveDetailsBean) arguments.getSerializable("detailsBean");

        liveTitle.setText(detailsBean.getEntity().getData().getSubject());
        // The start time string is shown as it comes, after a fixed label.
        liveStartTime.setText("直播时间：" + detailsBean.getEntity().getData().getT_start());
        // Html.fromHtml turns the introduction's HTML tags into styled spans for the TextView.
        liveIntroduction.setText(Html.fromHtml(detailsBean.getEntity().getData().getIntroduction()));


        event();
        return view;
    }


    private void event() {


    }

    private void parseData(LiveAllListBean entity) {


    }


    class RvAdapter extends BaseQuickAdapter<LiveAllListBean.DataBean.ListsBean, BaseViewHolder> {

        public RvAdapter(int layoutResId, @Nullable List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveAllListBean.DataBean.ListsBean item) {


            // Status 1 shows a red badge and the pv count, showing pnum_rl and hiding reserveNum.
            // Status 2 shows a blue badge, shows reserveNum and hides pnum_rl. Any other value
            // runs neither branch, so these views keep whatever a recycled row last set.
            switch (item.getStatus()) {
                case 1:
                    helper.setText(R.id.liveState, "直播中");
                    // Appending an empty string turns pv into text for the view.
                    helper.setText(R.id.onLineNum, item.getPv() + "");
                    helper.setBackgroundRes(R.id.liveState, R.drawable.solid_live_state_red_3dp);
                    helper.setVisible(R.id.reserveNum, false);
                    helper.setVisible(R.id.pnum_rl, true);
                    break;
                case 2:
                    helper.setText(R.id.liveState, "查看预告");
                    helper.setBackgroundRes(R.id.liveState, R.drawable.solid_live_state_blue_3dp);
                    helper.setVisible(R.id.reserveNum, true);
                    helper.setVisible(R.id.pnum_rl, false);
                    break;
            }

            helper.setText(R.id.live_title, item.getSubject());
            helper.setText(R.id.timeValue, item.getStart_time());


            ImageView imageView = helper.getView(R.id.live_bg_img);


            // The placeholder drawable is shown while the thumb image loads.
            MyGlideImageLoader.getInstance().displayImage(item.getThumb(), R.drawable.placeholder, imageView);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound TextView fields. A second call would throw.
        unbinder.unbind();
    }
}
