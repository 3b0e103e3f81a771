/*
 * Runs a question center that has a search box and two tabs sharing one container. Each tab is
 * backed by a QuestionRvFragment whose "IsOver" argument is "0" or "1". Switching tabs hides both
 * fragments, then shows or lazily adds the chosen one in a single transaction, so each fragment
 * keeps its state while hidden. A search, from the keyboard action or the search button, hides the
 * keyboard, waits 500 ms and opens a Q_BottomSheetFragment with the query. onCreate must bind the
 * views before init and event, which both use them.
 */
package com.selrevo.expert.Activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrevo.Base.BaseActivity;
import com.selrevo.R;
import com.selrevo.expert.Fragment.QuestionRvFragment;
import com.selrevo.expert.custom.Q_BottomSheetFragment;
import com.selrevo.shoppingMall.Bean.TabEntity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class ExpertMoreQuestionsActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.clear_content)
    Button clearContent;
    @BindView(R.id.searchAction)
    TextView searchAction;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.search_rl)
    RelativeLayout searchRl;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.iv_back)
    LinearLayout ivBack;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.content_rl)
    FrameLayout contentRl;
    private Unbinder bind;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Set in init and used by every tab switch, so setTabSelection must not run before init.
     */
    private FragmentManager fm;
    /**
     * Each tab fragment stays null until that tab is first shown or recovered by tag; hideFragment
     * skips the null ones.
     */
    private QuestionRvFragment rvFragmentOver;
    private QuestionRvFragment rvFragmentUnOver;
    /**
     * Replaced on each search, so only the latest sheet is referenced here.
     */
    private Q_BottomSheetFragment q_bottomSheetFragment;

    @Override
    public int getLayoutId() {
        return R.layout.expert_more_q;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);
        init();
        event();
    }

    private void init() {
        ivBack.setVisibility(View.VISIBLE);
        etSearch.setEnabled(true);
        etSearch.setFocusable(true);
        modularTitle.setText("问题中心");
        // Tab order fixes the indices used by setTabSelection: 0 is 待解决 with IsOver "0", and 1 is
        // 已解决 with IsOver "1".
        mTabEntities.add(new TabEntity("待解决", R.drawable.icon, R.drawable.icon));
        mTabEntities.add(new TabEntity("已解决", R.drawable.icon, R.drawable.icon));
        tablayout.setTabData(mTabEntities);
        fm = getSupportFragmentManager();
        // A recreated screen gets its tabs' fragments back from fm, with the one that was shown,
        // and the tab bar its tab; they are taken up by tag, and only a first start picks tab 0.
        rvFragmentUnOver = (QuestionRvFragment) fm.findFragmentByTag("IsOver0");
        rvFragmentOver = (QuestionRvFragment) fm.findFragmentByTag("IsOver1");
        if (rvFragmentUnOver == null) {
            setTabSelection(0);
        }
    }

    private void event() {
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // position is the tab index, 0 or 1, matching the cases in setTabSelection.
                // Reselecting the current tab does nothing.
                setTabSelection(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed. Other actions return
                // false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditorAction();
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text. Tapping it sets empty text,
                // which comes back through this method and hides the button again.
                if (s.toString().length() > 0) {
                    clearContent.setVisibility(View.VISIBLE);
                } else {
                    clearContent.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setTabSelection(int index) {
        // All changes go into one transaction, so hiding the old tab and showing the new one take
        // effect together on commit.
        FragmentTransaction ft = fm.beginTransaction();
        hideFragment(ft);
        switch (index) {
            case 0:
                // Each fragment is created at most once and reused afterwards. For example,
                // switching to tab 0, then 1, then 0 adds two fragments, and later switches only
                // hide and show them.
                if (rvFragmentUnOver == null) {
                    rvFragmentUnOver = new QuestionRvFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("IsOver", "0");
                    rvFragmentUnOver = QuestionRvFragment.newInstance(this, bundle);
                    // The tag must match the one init looks up; otherwise a recreated screen would
                    // not find this fragment and would add a second copy.
                    ft.add(R.id.content_rl, rvFragmentUnOver, "IsOver0");
                }
                ft.show(rvFragmentUnOver);
                break;
            case 1:
                if (rvFragmentOver == null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("IsOver", "1");
                    rvFragmentOver = QuestionRvFragment.newInstance(this, bundle);
                    ft.add(R.id.content_rl, rvFragmentOver, "IsOver1");
                }
                ft.show(rvFragmentOver);
                break;
        }
        // commit does not apply at once but is scheduled on the main thread. An index other than 0
        // or 1 still commits, which leaves both tabs hidden.
        ft.commit();
    }

    private void hideFragment(FragmentTransaction ft) {
        if (rvFragmentOver != null) ft.hide(rvFragmentOver);
        if (rvFragmentUnOver != null) ft.hide(rvFragmentUnOver);
    }

    /**
     * The keyboard is closed unless the user opened it explicitly. The text is read right away, so
     * edits made during the 500 ms delay do not change the query.
     */
    private void EditorAction() {
        ((InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(etSearch.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        final String search = etSearch.getText().toString();
        // The Handler is tied to the calling thread's looper, here the main thread, so netWorking
        // runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                netWorking(search);
            }
        }, 500);
    }

    private void netWorking(String search) {
        // An empty query only shows a prompt and opens no sheet.
        if (TextUtils.isEmpty(search)) {
            Toast.makeText(context, "请填写搜索内容", Toast.LENGTH_SHORT).show();
        } else if (!getSupportFragmentManager().isStateSaved()) {
            // Each search creates a new sheet with the query in "SearchContent", shown under the
            // tag "dialog". A screen left (stopped or closed) before the delay ends shows none.
            q_bottomSheetFragment = new Q_BottomSheetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("SearchContent", search);
            q_bottomSheetFragment.setArguments(bundle);
            q_bottomSheetFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references taken by the bind in onCreate.
        bind.unbind();
    }

    @OnClick({R.id.iv_back, R.id.clear_content, R.id.searchAction})
    public void onViewClicked(View view) {
        // searchAction runs the same path as the keyboard's search action, and iv_back closes the
        // screen.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.clear_content:
                etSearch.setText("");
                break;
            case R.id.searchAction:
                EditorAction();
                break;
        }
    }
}
