package com.selrevo.local.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.local.custom.StickyScrollView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;

// Tab layout setup: hides or removes tabs based on whether evaluations, posts and jobs exist,
// and registers a tab listener that scrolls the sticky scroll view to the matching section.
public class NewShopInfoDetilsActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private StickyScrollView stickyscrollview;
    private FrameLayout fl;
    private LinearLayout ll_1;
    private LinearLayout ll_2;
    private LinearLayout ll_3;
    private LinearLayout ll_4;
    private LinearLayout ll_5;
    private LinearLayout ll_6;
    List<CompanyEntity.EntityBean.EvaluateListBean> evaluateListBeans = new ArrayList<>();
    private boolean hasPost;//是否存在帖子
    private boolean hasJob;//是否存在职位
    private boolean scrollviewFlag = false;

    /**
     * This expects the full six tabs, indices 0 to 5, with tabs 3, 4 and 5 tied to the sections
     * ll_4 (evaluations), ll_5 (posts) and ll_6 (jobs). Each branch makes the missing sections
     * GONE and drops their tabs. Every call removes tabs and adds another listener, so it relies
     * on running once against that six-tab starting layout.
     */
    private void initxTabLayout() {
        // The eight branches cover every combination of evaluations, posts and jobs being present.
        // Only the tab count, the visible sections and the offsets for tabs 3 and up differ
        // between them.
        if (evaluateListBeans.size() == 0 && !hasPost && !hasJob) {
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.GONE);
            // Tabs are removed from the highest index down. Removing index 3 first would shift the
            // later tabs left, so getTabAt(4) and getTabAt(5) would no longer point at the tabs
            // meant here.
            tabLayout.removeTab(tabLayout.getTabAt(5));
            tabLayout.removeTab(tabLayout.getTabAt(4));
            tabLayout.removeTab(tabLayout.getTabAt(3));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // A true scrollviewFlag makes this selection skip the scroll. The flag is
                    // cleared below after every selection, so it suppresses at most one scroll.
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                // Each tab scrolls to the top of its section, which is the header
                                // fl plus the heights of all sections above it. Heights are read
                                // when the tab is selected, so they follow the current layout. For
                                // example, fl 300, ll_1 200 and ll_2 150 put tab 2 at 650. Tabs 0
                                // to 2 are never removed, so these offsets are the same in every
                                // branch.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() == 0 && hasPost && !hasJob) {
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.GONE);
            tabLayout.removeTab(tabLayout.getTabAt(5));
            // Index 5 is already gone, so index 3 still names the evaluation tab, and the posts
            // tab moves down to index 3.
            tabLayout.removeTab(tabLayout.getTabAt(3));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                // Tab 3 is the posts tab here. With ll_4 GONE, the top of ll_5
                                // sits right below ll_3.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() == 0 && !hasPost && hasJob) {
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.VISIBLE);
            // Only the evaluation and posts tabs go, which leaves the jobs tab at index 3.
            tabLayout.removeTab(tabLayout.getTabAt(4));
            tabLayout.removeTab(tabLayout.getTabAt(3));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                // Tab 3 is the jobs tab here. ll_4 and ll_5 are both GONE, so ll_6
                                // starts right below ll_3.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() == 0 && hasPost && hasJob) {
            ll_4.setVisibility(View.GONE);
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.VISIBLE);
            // Only the evaluation tab goes; the posts and jobs tabs shift down to indices 3 and 4.
            tabLayout.removeTab(tabLayout.getTabAt(3));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                            case 4:
                                // Tab 4 is the jobs tab here because the evaluation tab was
                                // removed. ll_4 is GONE, so its height is skipped, and the jobs
                                // section starts right after ll_5.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_5.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() != 0 && !hasPost && !hasJob) {
            ll_4.setVisibility(View.VISIBLE);
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.GONE);
            tabLayout.removeTab(tabLayout.getTabAt(5));
            tabLayout.removeTab(tabLayout.getTabAt(4));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                // With only evaluations present, tab 3 is the last tab and scrolls
                                // to the top of ll_4.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() != 0 && hasPost && !hasJob) {
            ll_4.setVisibility(View.VISIBLE);
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.GONE);
            tabLayout.removeTab(tabLayout.getTabAt(5));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                            case 4:
                                // Tab 4 is the posts tab here and the last one, since the jobs tab
                                // was removed.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() != 0 && !hasPost && hasJob) {
            ll_4.setVisibility(View.VISIBLE);
            ll_5.setVisibility(View.GONE);
            ll_6.setVisibility(View.VISIBLE);
            // Removing the posts tab moves the jobs tab from index 5 to index 4.
            tabLayout.removeTab(tabLayout.getTabAt(4));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                            case 4:
                                // Tab 4 is the jobs tab here. ll_5 is GONE, so ll_6 starts right
                                // below ll_4.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        } else if (evaluateListBeans.size() != 0 && hasPost && hasJob) {
            // With all three sections present, no tab is removed and all six offsets apply.
            ll_4.setVisibility(View.VISIBLE);
            ll_5.setVisibility(View.VISIBLE);
            ll_6.setVisibility(View.VISIBLE);
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    if (!scrollviewFlag) {
                        switch (tab.getPosition()) {
                            case 0:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight());
                                break;
                            case 1:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight());
                                break;
                            case 2:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight());
                                break;
                            case 3:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight());
                                break;
                            case 4:
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight());
                                break;
                            case 5:
                                // Tab 5, the jobs tab, exists only in this branch, so this is the
                                // one place where all five section heights above ll_6 are added.
                                stickyscrollview.smoothScrollTo(0, fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight() + ll_5.getMeasuredHeight());
                                break;
                        }
                    }
                    scrollviewFlag = false;

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
        }
    }
}
