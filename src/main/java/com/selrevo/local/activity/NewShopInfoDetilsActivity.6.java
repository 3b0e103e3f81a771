package com.selrevo.local.activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import com.selrevo.Entity.CompanyEntity;
import com.selrevo.local.custom.StickyScrollView;
import com.google.android.material.tabs.TabLayout;
import java.util.ArrayList;
import java.util.List;

public class NewShopInfoDetilsActivity extends AppCompatActivity {

    private FrameLayout fl;
    private RvAdapter rvAdapter;
    private RvAdapter1 rvAdapter1;
    private RvAdapter2 rvAdapter2;
    private RvAdapter3 rvAdapter3;
    private TabLayout tabLayout;
    private LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5;

    /**
     * Full list of album image paths, filled in fillData.
     */
    List<String> imageList = new ArrayList<>();
    /**
     * Starts empty and is replaced by the entity's list in fillData.
     */
    List<CompanyEntity.EntityBean.EvaluateListBean> evaluateListBeans = new ArrayList<>();

    /**
     * Holds the tab position read at the start of the latest scroll event.
     */
    private int tabIndex1 = 0;
    private StickyScrollView stickyscrollview;
    /**
     * true only while a scroll callback is choosing a tab.
     */
    private boolean scrollviewFlag = false;

    private boolean hasPost;
    private boolean hasJob;

    /**
     * Fills the four adapters from the entity, capping how many items each shows. It then installs
     * the scroll listener that keeps the selected tab in step with the visible section. Each list
     * from getEntity() must be non-null, since size() is called on it. An empty list just yields
     * an empty adapter.
     */
    private void fillData(CompanyEntity shopDetilsEntity) {

        //主营产品
        List<CompanyEntity.EntityBean.MainProductListBean> mainProductList = shopDetilsEntity.getEntity().getMainProductList();
        if (mainProductList.size() <= 4) {
            rvAdapter.setNewData(mainProductList);
        } else if (mainProductList.size() > 4) {
            // Only the first four main products are shown. subList(0, 4) is a view backed by
            // mainProductList.
            rvAdapter.setNewData(mainProductList.subList(0, 4));
        }
        //联系方式
        List<CompanyEntity.EntityBean.PhoneListBean> phoneList = shopDetilsEntity.getEntity().getPhoneList();
        // Contacts are shown in full, with no cap.
        rvAdapter1.setNewData(phoneList);
        //相册
        List<CompanyEntity.EntityBean.ImgListBean> imgList = shopDetilsEntity.getEntity().getImgList();
        if (imgList.size() <= 3) {
            rvAdapter2.setNewData(imgList);
            for (int i = 0; i < imgList.size(); i++) {
                // imageList gets every image path, not just the three shown. It is appended to and
                // never cleared here, so a second fillData call adds the paths again after the
                // first set.
                imageList.add(imgList.get(i).getImgPath());
            }
        } else if (imgList.size() > 3) {
            // The adapter shows at most the first three images. subList is a view of imgList, not
            // a copy, so later changes to imgList show through it.
            rvAdapter2.setNewData(imgList.subList(0, 3));
            // This collects all imgList paths, including those past index 2, unlike the adapter
            // above.
            for (int i = 0; i < imgList.size(); i++) {
                imageList.add(imgList.get(i).getImgPath());
            }
        }
        //评价
        evaluateListBeans = shopDetilsEntity.getEntity().getEvaluateList();
        if (evaluateListBeans.size() <= 3) {
            rvAdapter3.setNewData(evaluateListBeans);
        } else if (evaluateListBeans.size() > 3) {
            // At most three evaluations are shown. The full list stays in evaluateListBeans.
            rvAdapter3.setNewData(evaluateListBeans.subList(0, 3));
        }

        // hasPost and hasJob must be set before the branch below. Each of them adds one section,
        // and so one tab, to the layout.
        hasPost = shopDetilsEntity.getEntity().isHasPost();
        hasJob = shopDetilsEntity.getEntity().isHasJob();

        // Exactly one of these eight branches runs, chosen by whether evaluations are empty and by
        // hasPost and hasJob. Each one installs a scroll listener whose section count matches the
        // tabs for that case, from three tabs (nothing extra) up to six (all three present).
        if (evaluateListBeans.size() == 0 && hasPost == false && hasJob == false) {
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // scrollviewFlag is true only while this callback runs, so selectTab below is
                    // called with it set. It is cleared at the end of every scroll event.
                    scrollviewFlag = true;
                    // The current position is read fresh on each event, so a tab picked by tapping
                    // is compared against the section being scrolled.
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    // A section's boundary is the running sum of measured heights: fl, then ll_1,
                    // ll_2 and so on. The selected tab is the number of boundaries scrollY has
                    // passed. With fl=200, ll_1=300 and ll_2=400, scrollY 0..499 gives tab 0,
                    // 500..899 gives tab 1, and 900 or more gives tab 2.
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        // Selecting only when the tab differs avoids calling selectTab again on
                        // every pixel of scroll within the same section.
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }


                    }
                    scrollviewFlag = false;
                }
            });
        } else if (evaluateListBeans.size() == 0 && (hasPost == true) && (hasJob == false)) {
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if (evaluateListBeans.size() == 0 && (hasPost == false) && (hasJob == true)) {
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if (evaluateListBeans.size() == 0 && hasPost && hasJob) {
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() && scrollY <= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_5.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_5.getMeasuredHeight()) {
                        if (tabIndex1 != 4) {
                            //滑动的是第5个
                            tabLayout.selectTab(tabLayout.getTabAt(4));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if ((evaluateListBeans.size() != 0) && (hasPost == false) && (hasJob == false)) {
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if ((evaluateListBeans.size() != 0) && (hasPost == true) && (hasJob == false)) {
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight()) {
                        if (tabIndex1 != 4) {
                            //滑动的是第5个
                            tabLayout.selectTab(tabLayout.getTabAt(4));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if ((evaluateListBeans.size() != 0) && (hasPost == false) && (hasJob == true)) {
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight()) {
                        if (tabIndex1 != 4) {
                            //滑动的是第5个
                            tabLayout.selectTab(tabLayout.getTabAt(4));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        } else if ((evaluateListBeans.size() != 0) && (hasPost == true) && (hasJob == true)) {
            stickyscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    scrollviewFlag = true;
                    tabIndex1 = tabLayout.getSelectedTabPosition();
                    if (scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight()) {
                        if (tabIndex1 != 0) {
                            //滑动的是第一个
                            tabLayout.selectTab(tabLayout.getTabAt(0));
                        }
                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight()) {
                        if (tabIndex1 != 1) {
                            //滑动的是第2个
                            tabLayout.selectTab(tabLayout.getTabAt(1));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight()) {
                        if (tabIndex1 != 2) {
                            //滑动的是第3个
                            tabLayout.selectTab(tabLayout.getTabAt(2));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight()) {
                        if (tabIndex1 != 3) {
                            //滑动的是第4个
                            tabLayout.selectTab(tabLayout.getTabAt(3));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight() && scrollY < fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight() + ll_5.getMeasuredHeight()) {
                        if (tabIndex1 != 4) {
                            //滑动的是第5个
                            tabLayout.selectTab(tabLayout.getTabAt(4));
                        }

                    } else if (scrollY >= fl.getMeasuredHeight() + ll_1.getMeasuredHeight() + ll_2.getMeasuredHeight() + ll_3.getMeasuredHeight() + ll_4.getMeasuredHeight() + ll_5.getMeasuredHeight()) {
                        if (tabIndex1 != 5) {
                            //滑动的是第6个
                            tabLayout.selectTab(tabLayout.getTabAt(5));
                        }

                    }
                    scrollviewFlag = false;
                }
            });
        }
        initxTabLayout();
    }

}
