/*
 * Lists the image messages stored locally for one conversation in a grid under date headings: this
 * week, the rest of this month, then earlier months one by one. onCreate reads the conversation
 * and user ids, runs the week and month queries, then walks back month by month. Each step appends
 * a heading and content items to the shared ItemData and copies each record into the static
 * recordBrowseDataList. The month walk keeps its position in currentMonth and currentYear, so each
 * selectLastMonthData call moves one month earlier, and the load-more listener carries on from
 * where the first fill stopped.
 */
package com.selrevo.IM.Record;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.hutool.core.date.DateUtil;

import com.selrevo.Base.BaseActivity;
import com.selrevo.Data.DBdata.DBSaveFilePicMessageToLocal;
import com.selrevo.IM.Bean.ImgVideoBean;
import com.selrevo.IM.IMBean.IM_IMG_Record_Content_Vo;
import com.selrevo.IM.IMBean.IM_IMG_Record_Title_Vo;
import com.selrevo.IM.IMView.IM_Img_Record_Content_View;
import com.selrevo.IM.IMView.IM_Img_Record_title_View;
import com.selrevo.R;
import com.selrevo.Utils.LocalStore;
import com.selrevo.Utils.Utils;
import com.selrevo.customView.mFootViewHolder;
import com.trecyclerview.SwipeRecyclerView;
import com.trecyclerview.adapter.DelegateAdapter;
import com.trecyclerview.adapter.ItemData;
import com.trecyclerview.listener.OnLoadMoreListener;
import com.trecyclerview.pojo.FootVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class BrowseImageRecordActivity extends BaseActivity {

    @BindView(R.id.textBack)
    TextView textBack;
    @BindView(R.id.ivBack)
    LinearLayout ivBack;
    @BindView(R.id.modularTitle)
    TextView modularTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.topbar)
    RelativeLayout topbar;
    @BindView(R.id.ImageRv)
    SwipeRecyclerView ImageRv;
    /**
     * Unbinder returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder bind;
    /**
     * Conversation id from the "targetId" intent extra; every query filters on it together with
     * the current user id.
     */
    private String targetId;

    private SharedPreferences sharedPreferences;
    private String currentuserid;
    private List<DBSaveFilePicMessageToLocal> thisWeekFileList;
    private long toDayMillisecond;
    /**
     * The three day indices are set in init and read by selectThisWeekData and
     * selectThisMonthData, so init must run before those queries.
     */
    private int indexWeekOfMonth;
    private int indexDayOfWeek;
    private int indexDayOfMonth;
    private DelegateAdapter adapter;
    /**
     * Backing list shared by the adapter, the span lookup and load-more; new items must be added
     * here so getSpanSize can see their positions.
     */
    private ItemData items;
    private Handler handler;
    private mFootViewHolder footViewHolder;
    private List<DBSaveFilePicMessageToLocal> thisMonthFileList;
    /**
     * Start of the month last queried, as "yyyy-MM-dd 00:00:00", set by each selectLastMonthData
     * call and read straight after it to build that month's heading.
     */
    private String endMonthDataStr;
    /**
     * One-based month cursor, starting at the current month; getLastMonthDataStr lowers it by one
     * on every backward step.
     */
    private int currentMonth;
    private int currentYear;
    /**
     * Lower bound of this week's query, reused as the upper cap of each month query so this week's
     * records are not listed twice.
     */
    private long thisWeekStartMillis;

    /**
     * 用来存放图片消息类型的数据
     */
  public static ArrayList<ImgVideoBean> recordBrowseDataList = new ArrayList();

    @Override
    protected String getPageName() {
        return "图片及视频";
    }

    @Override
    public int getLayoutId() {
        return R.layout.browse_imgage_record_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ButterKnife.bind(this);

        modularTitle.setText("图片及视频");
        textBack.setVisibility(View.VISIBLE);

        // Order matters: init sets the ids and day indices the queries read, and
        // selectThisMonthData sets the month cursor that the fill's selectLastMonthData calls move
        // back from.
        init();
        setListener();
        selectThisWeekData();
        selectThisMonthData();
        fillThisWeekAndMonthData();
    }

    private void fillThisWeekAndMonthData() {
        /*显示本周数据*/
        if (thisWeekFileList != null) {
            if (thisWeekFileList.size() > 0) {
                items.add(new IM_IMG_Record_Title_Vo("本周"));

                for (int i = 0; i < thisWeekFileList.size(); i++) {
                    // The index restarts at zero in each section, so the number passed is the
                    // position within its heading group.
                    items.add(new IM_IMG_Record_Content_Vo(thisWeekFileList.get(i), i));
                    makeImgVideoBean(thisWeekFileList.get(i));
                }
            }
        }
        /*加载本月数据*/
        if (thisMonthFileList != null) {
            if (thisMonthFileList.size() > 0) {
                items.add(new IM_IMG_Record_Title_Vo("这个月"));

                for (int i = 0; i < thisMonthFileList.size(); i++) {
                    items.add(new IM_IMG_Record_Content_Vo(thisMonthFileList.get(i), i));
                    makeImgVideoBean(thisMonthFileList.get(i));

                }
            }
        }
        /*加载之前月份的数据*/
        for (int i = 0; i < 12; i++) {  //最多往前查询12个月
            List<DBSaveFilePicMessageToLocal> dbSaveFilePicMessageToLocals = selectLastMonthData();
            if (dbSaveFilePicMessageToLocals != null) {
                if (dbSaveFilePicMessageToLocals != null && dbSaveFilePicMessageToLocals.size() > 0) {
                    // endMonthDataStr holds the start of the month just queried; a value with
                    // month 05 formats as its year followed by "05月".
                    String dateStr = DateUtil.format(DateUtil.parse(endMonthDataStr), "yyyy年MM月");
                    items.add(new IM_IMG_Record_Title_Vo(dateStr));

                    for (int j = 0; j < dbSaveFilePicMessageToLocals.size(); j++) {
                        items.add(new IM_IMG_Record_Content_Vo(dbSaveFilePicMessageToLocals.get(j), j));
                        makeImgVideoBean(dbSaveFilePicMessageToLocals.get(j));

                    }
                }
            }
            // Once more than 50 items are loaded, the fill stops with false so load-more can
            // continue; after all 12 months it ends with true, the same flag load-more sends when
            // nothing is left.
            if (items.size() > 50) {
                ImageRv.refreshComplete(items, false);
                return;
            }

        }
        ImageRv.refreshComplete(items, true);

    }

    private void makeImgVideoBean(DBSaveFilePicMessageToLocal dbSaveFilePicMessageToLocal) {

        /*建立数据源用于大图展示*/
        ImgVideoBean imgVideoBean = new ImgVideoBean(dbSaveFilePicMessageToLocal.getId(), dbSaveFilePicMessageToLocal.getNetWorkUrl(), dbSaveFilePicMessageToLocal.getBase64(), String.valueOf(dbSaveFilePicMessageToLocal.getFileSize()),dbSaveFilePicMessageToLocal.getLocalUrl());
        recordBrowseDataList.add(imgVideoBean);

    }

    private void init() {
        targetId = getIntent().getStringExtra("targetId");
        LocalStore localStore = new LocalStore(BrowseImageRecordActivity.this);
        sharedPreferences = localStore.LocalShared();
        // Falls back to "0" when no user id is stored.
        currentuserid = sharedPreferences.getString("userid", "0");
        /*获取当前日期是第几周*/
        Calendar calendar = Calendar.getInstance();
        indexWeekOfMonth = calendar.get(Calendar.WEEK_OF_MONTH);
        /*获取当前日期是本周的第几天*/
        indexDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        /*获取当前日期是这个月的第几天*/
        indexDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        /*适配器初始化*/
        items = new ItemData();

       /* 初始化尾部*/
        footViewHolder = new mFootViewHolder(this, 25, "努力加载中", "-- 没有更多了 --");

        adapter = new DelegateAdapter.Builder<>()
                .bind(IM_IMG_Record_Content_Vo.class, new IM_Img_Record_Content_View(this))
                .bind(IM_IMG_Record_Title_Vo.class, new IM_Img_Record_title_View(this))
                .bind(FootVo.class, footViewHolder)
                .build();

        /*设置适配器管理器开始*/
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 12);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (items.get(position) instanceof IM_IMG_Record_Content_Vo) {
                    return 3;
                }
                if (items.get(position) instanceof IM_IMG_Record_Title_Vo) {
                    return 12;
                }
                return 12;
            }
        });
        /*设置适配器管理器结束*/
        ImageRv.setAdapter(adapter);
        ImageRv.setLayoutManager(layoutManager);


    }

    private void setListener() {
        /*加载更多监听器*/
        ImageRv.addOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                ItemData itemDatas = new ItemData();
                handler = new Handler();
                // Queries run 200 ms after the load-more trigger, on the handler kept so onDestroy
                // can cancel them.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        final ItemData itemDatas = new ItemData();

                        // Looks back at most six months per page; the first month with records is
                        // appended and returned alone, so each page holds one month. If all six
                        // are empty, the list reports there is no more data.
                        for (int i = 0; i < 6; i++) {
                            List<DBSaveFilePicMessageToLocal> dbSaveFilePicMessageToLocals = selectLastMonthData();
                            if (dbSaveFilePicMessageToLocals != null) {
                                if (dbSaveFilePicMessageToLocals != null && dbSaveFilePicMessageToLocals.size() > 0) {

                                    String dateStr = DateUtil.format(DateUtil.parse(endMonthDataStr), "yyyy年MM月");
                                    itemDatas.add(new IM_IMG_Record_Title_Vo(dateStr));

                                    for (int j = 0; j < dbSaveFilePicMessageToLocals.size(); j++) {
                                        itemDatas.add(new IM_IMG_Record_Content_Vo(dbSaveFilePicMessageToLocals.get(j), j));
                                    }

                                    // Added to items as well so the span lookup covers the new
                                    // positions.
                                    items.addAll(itemDatas);
                                    ImageRv.loadMoreComplete(itemDatas, false);
                                    return;

                                }
                            }

                        }
                        ImageRv.loadMoreComplete(null, true);  //没有更多数据了



                    }
                }, 200L);

            }
        });

    }

    /**
     * 查询本周的数据
     */
    private void selectThisWeekData() {
        // toDayMillisecond comes from Utils; the local comments describe it as today's midnight in
        // milliseconds.
        toDayMillisecond = Utils.getToDayMillisecond();  //获得当天的0点整时间戳(毫秒)
        //减去天数，获得本周开始的时间戳（毫秒）
        long ThisWeekMillis = toDayMillisecond + (60 * 60 * 24 * 1000) * (indexDayOfWeek - 1);
        //减掉不再本周范围的数据
        long ThisWeekStart = System.currentTimeMillis() - ThisWeekMillis;
        // Stored so the month queries can stop below this week's window.
        thisWeekStartMillis = ThisWeekStart;

        String image_type = "RC:ImgMsg";
        // sendTime is compared with the bound passed as a string; results are newest first.
        thisWeekFileList = LitePal.where("targetId =? and CurrentUserID =? and messageType =? and sendTime >?",
                targetId, currentuserid, image_type, String.valueOf(ThisWeekStart)).order("sendTime desc").find(DBSaveFilePicMessageToLocal.class);
        int size = thisWeekFileList.size();
    }

    /**
     * 查询本月数据
     */
    private void selectThisMonthData() {
        Date date2 = DateUtil.date();
        // Hutool's DateUtil.month is zero-based, so adding one gives 1–12 for the cursor.
        currentMonth = DateUtil.month(date2);
        currentMonth += 1;
        currentYear = DateUtil.year(date2);

        toDayMillisecond = Utils.getToDayMillisecond();  //获得当天的0点整时间戳(毫秒)
        //减去天数，获得本月开始的时间戳（毫秒）
        long ThisMonthMillis = toDayMillisecond + (60L * 60 * 24 * 1000) * (indexDayOfMonth - 1);
        //开始最大值，减掉不再本月范围的数据
        long ThisMonthStart = System.currentTimeMillis() - ThisMonthMillis;
        //结束最小值，就是本周的第一天
        String ThisMonthStartStr = DateUtil.format(DateUtil.date(ThisMonthStart), "yyyy-MM-dd HH:mm:ss");
        // If the day of the month is not past the day of the week, the week window already reaches
        // back to the month's start; thisMonthFileList is then left unset and the fill skips it
        // through its null check.
        if (indexDayOfMonth <= indexDayOfWeek) {
            /*本日期是这个月的最后一周，这个月要显示的数据在显示周数据的时候就已经显示过了*/
            return;
        }

        // E.g. day 20 of the month on DAY_OF_WEEK 4 gives 20 - 4 = 16 days.
        int enddayCount = (indexDayOfMonth - indexDayOfWeek);
        // The month window ends enddayCount days after its start; the local comments describe this
        // as the first day of this week.
        long ThisMonthEnd = ThisMonthStart + (60L * 60 * 24 * 1000) * enddayCount;
        String ThisMonthEndStr = DateUtil.format(DateUtil.date(ThisMonthEnd), "yyyy-MM-dd HH:mm:ss");
        String image_type = "RC:ImgMsg";
        // Both bounds are exclusive, so a record stamped exactly on either bound is left out.
        thisMonthFileList = LitePal.where("targetId =? and CurrentUserID =? and messageType =? and sendTime >? and sendTime <?",
                targetId, currentuserid, image_type, String.valueOf(ThisMonthStart), String.valueOf(ThisMonthEnd)).order("sendTime desc").find(DBSaveFilePicMessageToLocal.class);

    }

    /**
     * 查询上个月的数据
     */
    private List<DBSaveFilePicMessageToLocal> selectLastMonthData() {

        String messageType = "RC:ImgMsg";

        /*获取当前月开始的时间，即上个月的结束时间*/
        String startMonthDataStr = getStartMonthDataStr();
        /*获取上个月开始的时间*/
        endMonthDataStr = getLastMonthDataStr();

        // Both strings are parsed to epoch milliseconds; the later of the two bounds is the start
        // of the cursor month.
        long dateStartTime = DateUtil.parse(startMonthDataStr).getTime();
        long dateEndTime = DateUtil.parse(endMonthDataStr).getTime();

        // The window is after the start of the previous month and before the earlier of the cursor
        // month's start and this week's lower bound, so records already shown under "本周" stay out
        // when the week began before the month did.
        List<DBSaveFilePicMessageToLocal> lastMonthData = LitePal.where("targetId =? and CurrentUserID =? and messageType =? and sendTime >? and sendTime <?",
                targetId, currentuserid, messageType, String.valueOf(dateEndTime), String.valueOf(Math.min(dateStartTime, thisWeekStartMillis))).order("sendTime desc").find(DBSaveFilePicMessageToLocal.class);
        int size = lastMonthData.size();
        return lastMonthData;
    }

    /*获取用户当前月开始时间*/
    private String getStartMonthDataStr() {
        String yearStr;
        String monthStr;
        // Pads single-digit months, so 7 becomes "07".
        if (currentMonth < 10) {
            monthStr = "0" + String.valueOf(currentMonth);
        } else {
            monthStr = String.valueOf(currentMonth);
        }
        yearStr = String.valueOf(currentYear);
        return yearStr + "-" + monthStr + "-01" + " " + "00:00:00";
    }

    /*获取上个月开始的时间*/
    private String getLastMonthDataStr() {
        // The cursor moves back before formatting, so each call returns the start of the month
        // before the one the cursor held.
        currentMonth -= 1;
        String monthStr;

        if (currentMonth < 10) {
            monthStr = "0" + String.valueOf(currentMonth);
        } else {
            monthStr = String.valueOf(currentMonth);
        }
        // Going back from January leaves 0; month and cursor become 12 and the year drops by one,
        // replacing the "00" built above. For example, month 1 of year Y gives "(Y-1)-12-01
        // 00:00:00".
        if (currentMonth <= 0) {
            monthStr = "12";
            currentMonth = 12;
            currentYear -= 1;  //跨年时回到上一年的12月
        }
        String yearStr = String.valueOf(currentYear);
        return yearStr + "-" + monthStr + "-01" + " " + "00:00:00";
    }

    //获取上上个月的结束时间
    private String getLastLastMonthDataStr() {
        String yearStr;
        String monthStr;
        if (currentMonth - 1 <= 0) {
            yearStr = String.valueOf(currentYear - 1);
        } else {
            yearStr = String.valueOf(currentYear);
        }
        if (currentMonth - 1 < 10 && currentMonth - 1 >= 2) {
            monthStr = "0" + String.valueOf(currentMonth - 1);
        } else {
            monthStr = String.valueOf(currentMonth - 1);
        }
        return yearStr + "-" + monthStr + "-01" + " " + "00:00:00";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static list so the next opening starts from an empty list.
        recordBrowseDataList.clear();
        bind.unbind();
        if (handler != null) {
            // Drops any pending load-more runnable so it cannot run after the views are unbound.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }


}
