/*
 * Shows a tab bar and a dropdown list, both built from the same three strings. Picking a dropdown
 * entry writes it into expertType and passes it to requestData, which shows it in a toast. Tab
 * changes only show a toast with the position. onCreate binds the views, fills strings, builds the
 * popup and then the tabs; onDestroy releases the bindings.
 */
package com.selrevo.expert.Activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 *
 * 专家列表
 */

public class ExpertListActivity extends BaseActivity{
    @BindView(R.id.tablayout_holder)
    CommonTabLayout tablayoutHolder;
    @BindView(R.id.expert_rv)
    RecyclerView expertRv;
    @BindView(R.id.expert_type)
    TextView expertType;
    @BindView(R.id.arrow)
    ImageView arrow;
    private Unbinder bind;
    private ListPopupWindow popupWindow;
    private ArrayList<String> strings;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_expert_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes first because initpop anchors the popup on expertType and the tab code
        // uses tablayoutHolder, and both are null until bound.
        bind = ButterKnife.bind(this);
         strings = new ArrayList<String>();
        strings.add("asd1");
        strings.add("asd2");
        strings.add("asd3");
        // strings must be filled before this, because the popup's adapter shows that same list.
        initpop();
        for (int i = 0; i <strings.size() ; i++) {
            // Tab i takes strings.get(i) as its title and the same icon for both states, so tab
            // positions match list positions.
            mTabEntities.add(new TabEntity(strings.get(i), R.drawable.icon ,R.drawable.icon));
        }
        tablayoutHolder.setTabData(mTabEntities);
        tablayoutHolder.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position is the tab index, for example 2 for the third title. Tapping the tab
                // that is already selected goes to onTabReselect instead.
                Toast.makeText(context, "qiehuan:"+position, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onTabReselect(int position) {
                Toast.makeText(context, "qiehuan000:"+position, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initpop() {
        popupWindow = new ListPopupWindow(context);
        popupWindow.setAdapter(new ArrayAdapter<>(context, R.layout.popwindow_list_item, strings));
        popupWindow.setAnchorView(expertType);//相对于view下面做偏移
        // setWidth and setHeight take pixels, so the popup is 200 by 400 px at every screen
        // density. Modal mode makes the popup take focus, so a touch outside it closes it.
        popupWindow.setWidth(200);
        popupWindow.setHeight(400);
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes strings directly. For example, tapping the second row sets the
                // text to "asd2" and requests with that value.
                expertType.setText(strings.get(position));
                popupWindow.dismiss();
                requestData(strings.get(position));
            }
        });
    }

    private void requestData(String parmes) {
        Toast.makeText(context, "去请求："+ parmes, Toast.LENGTH_SHORT).show();
    }


    @OnClick(R.id.expert_type)
    public void onViewClicked(View  view) {
        // Only expert_type is routed here. Each click shows the popup and turns the arrow from 0
        // to 180 degrees over 1000 ms, always starting again from 0 rather than from the arrow's
        // current angle.
        if (view.getId() == R.id.expert_type){
            popupWindow.show();
            ObjectAnimator.ofFloat(arrow, "rotation", 0f, 180f).setDuration(1000).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bound view references. This runs once per bind, since a second unbind throws.
        bind.unbind();
    }
}
