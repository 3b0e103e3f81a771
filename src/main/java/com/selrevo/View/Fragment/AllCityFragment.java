/*
 * Shows a list of cities read from the city.json asset in a RecyclerView, kept in step with a side
 * index bar, and filters it by keywords that arrive by local broadcast. onCreateView binds the
 * views, then initData parses the asset into mList and installs the adapter, and connectData links
 * the index bar and the list so that moving either one moves the other. The broadcast receiver
 * stores the keyword in keyWord, which the adapter's convert also reads to choose header
 * visibility and to highlight the matched part of each name. Tapping a name broadcasts the chosen
 * name and Id and finishes the host activity.
 */
package com.selrevo.View.Fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selrevo.Entity.SortBean1;
import com.selrevo.R;
import com.lzj.sidebar.SideBarLayout1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllCityFragment extends Fragment {

    RecyclerView recyclerView;
    SideBarLayout1 sidebarView;
    SortAdaper1 mSortAdaper;
    /**
     * Full parsed list in asset order; filtering builds new lists from it without changing it, so
     * clearing the keyword can show it again.
     */
    List<SortBean1> mList = new ArrayList<>();
    RelativeLayout rl_all_city, rl_no_data;
    // 记录RecyclerView当前滑动状态
    int mScrollState = -1;

    /**
     * Current search keyword, where empty means no filter; it is shared with the adapter, whose
     * convert reads it on every bind.
     */
    private String keyWord = "";
    /**
     * Kept in a field so onDestroyView can unregister the same receiver instance that onCreateView
     * registered.
     */
    private BroadcastReceiver mItemViewListClickReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params are not resolved against
        // container; the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_all_city, null, false);

        rl_all_city = (RelativeLayout) view.findViewById(R.id.rl_all_city);
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        sidebarView = (SideBarLayout1) view.findViewById(R.id.sidebar);


        // Starts in the unfiltered state: list and index bar shown, no-data panel hidden.
        rl_all_city.setVisibility(View.VISIBLE);
        sidebarView.setVisibility(View.VISIBLE);
        rl_no_data.setVisibility(View.GONE);


        // Reset before the scroll listener is wired, so onScrolled leaves the index text alone
        // until a real scroll state change is recorded.
        mScrollState = -1;
        // initData must run before connectData, because it creates the adapter and sets the
        // LinearLayoutManager that the index bar listener casts and scrolls.
        initData();
        connectData();

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        // Listens only on the app-local broadcast manager, for this action carrying a "keyWord"
        // string extra.
        intentFilter.addAction("android.intent.action.BROADCAST_SEARCH");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing extra gives null, which TextUtils.isEmpty treats like an empty
                // keyword, so the full list is restored.
                keyWord = intent.getStringExtra("keyWord");
                if (!TextUtils.isEmpty(keyWord)) {
                    // No match hides the list and index bar and shows the no-data panel; the
                    // filter is run again for each use below, each run scanning all of mList.
                    if (matcherSearch(keyWord, mList).size() <= 0) {
                        rl_all_city.setVisibility(View.GONE);
                        sidebarView.setVisibility(View.GONE);
                        rl_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rl_all_city.setVisibility(View.VISIBLE);
                        // With matches the index bar stays hidden, its text is set to the first
                        // match's getWord value, and the adapter is handed the filtered list.
                        sidebarView.setVisibility(View.GONE);
                        rl_no_data.setVisibility(View.GONE);
                        sidebarView.OnItemScrollUpdateText(matcherSearch(keyWord, mList).get(0).getWord());
                        mSortAdaper.setNewData(matcherSearch(keyWord, mList));
                        mSortAdaper.notifyDataSetChanged();
                    }
                } else {
                    // Empty keyword restores the full list and index bar and points the index text
                    // at the first entry, which needs mList to hold at least one entry.
                    rl_all_city.setVisibility(View.VISIBLE);
                    sidebarView.setVisibility(View.VISIBLE);
                    rl_no_data.setVisibility(View.GONE);
                    sidebarView.OnItemScrollUpdateText(mList.get(0).getWord());

                    mSortAdaper.setNewData(mList);
                    mSortAdaper.notifyDataSetChanged();
                }
            }
        };
        // Registered once per created view and removed in onDestroyView, so each view lifetime has
        // a single live receiver.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the receiver from onCreateView so later search broadcasts no longer reach this
        // fragment's views.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
    }


    /**
     * 根据关键字（不区分大小写）过滤字母或名称匹配的数据
     *
     * @param keyword 搜索关键字
     * @param list    待过滤的数据
     * @return 匹配的数据
     */
    public List<SortBean1> matcherSearch(String keyword, List<SortBean1> list) {
        List<SortBean1> mFilterList = new ArrayList<>();
        // Pattern.quote makes the keyword literal, so characters such as '.' or '(' match only
        // themselves, and CASE_INSENSITIVE lets "a" match "A"; an entry is kept if the keyword
        // occurs anywhere in its getWord or getName, and kept entries stay in list order.
        Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
        for (int i = 0; i < list.size(); i++) {
            Matcher match1 = pattern.matcher(list.get(i).getWord());
            Matcher match2 = pattern.matcher(list.get(i).getName());
            if (match1.find() || match2.find()) {
                mFilterList.add(list.get(i));
            }
        }
        return mFilterList;
    }

    private void initData() {
        // Reads the asset as UTF-8 line by line and joins the lines with no separator, then parses
        // a top-level array whose objects supply "n" as the name and "id" as the Id of each entry.
        try {
            AssetManager assetManager = getActivity().getAssets();
            InputStreamReader inputStreamReader = new InputStreamReader(assetManager.open("city.json"), "UTF-8");
            BufferedReader br = new BufferedReader(inputStreamReader);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            inputStreamReader.close();

            JSONArray jsonArray = new JSONArray(builder.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject value = jsonArray.getJSONObject(i);
                String name = value.getString("n");
                String Id = value.getString("id");
                mList.add(new SortBean1(name, Id));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The adapter starts on mList itself; later setNewData calls swap which list it shows.
        mSortAdaper = new SortAdaper1(R.layout.itemview_sort1, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mSortAdaper);
        // Nested scrolling is turned off so the list does not pass its scroll distances to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);

    }


    private void connectData() {
//        将滑动的位置同步给RecyclerView
        sidebarView.setSideBarLayout(new SideBarLayout1.OnSideBarLayoutListener() {
            @Override
            public void onSideBarScrollUpdateItem(String character) {
                // Linear scan in mList order that stops at the first entry whose getWord equals
                // the chosen character; e.g. entries 0-4 with "A" and entry 5 with "B" make "B"
                // scroll item 5 to the top with offset 0, and a character with no entry moves
                // nothing.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).getWord().equals(character)) {
                        LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                        //滚动到该字母的第一项
                        llm.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }
        });
// 将RecyclerView滑动的位置同步给右侧View
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any recorded state other than -1 lets onScrolled update the index text.
                mScrollState = newState;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 控制显示字母
                if (mScrollState != -1) {
                    // firstItemPosition stays 0 when the layout manager is not a
                    // LinearLayoutManager, so the index text then shows the first entry's getWord.
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int firstItemPosition = 0;
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                        firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    }
                    sidebarView.OnItemScrollUpdateText(mList.get(firstItemPosition).getWord());
                    // Once the recorded state is 0, RecyclerView's idle state, the next onScrolled
                    // switches tracking back to -1, so later onScrolled calls without a new state
                    // change leave the index text alone.
                    if (mScrollState == 0) {
                        mScrollState = -1;
                    }
                }
            }
        });
    }


    /**
     * Binds each row's key and name; mData keeps the constructor's list, while getData() in
     * convert returns whatever list setNewData last supplied.
     */
    public class SortAdaper1 extends BaseQuickAdapter<SortBean1, BaseViewHolder> {
        List<SortBean1> mData;

        public SortAdaper1(int layoutResId, List<SortBean1> data) {
            super(layoutResId, data);
            mData = data;
        }

        @SuppressLint("ResourceAsColor")
        @Override
        protected void convert(BaseViewHolder viewHolder, SortBean1 item) {

            // tv_key is the group header and view the divider; with a keyword, a row whose getWord
            // is not exactly equal to keyWord never shows the header, and shows the divider on
            // every row but the first.
            if (!TextUtils.isEmpty(keyWord)) {
                if (!item.getWord().equals(keyWord)) {
                    if (viewHolder.getLayoutPosition() == 0) {
                        viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                        viewHolder.getView(R.id.view).setVisibility(View.GONE);
                    } else {
                        viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                        viewHolder.getView(R.id.view).setVisibility(View.VISIBLE);
                    }
                } else {
                    // When getWord equals keyWord, the header shows on the first row or when the
                    // previous row's getWord differs, otherwise the divider shows; e.g. words A,
                    // A, B give header, divider, header.
                    if (viewHolder.getLayoutPosition() == 0) {
                        viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.view).setVisibility(View.GONE);
                    } else {
                        if (getData().get(viewHolder.getLayoutPosition()).getWord().equals(getData().get(viewHolder.getLayoutPosition() - 1).getWord())) {
                            viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                            viewHolder.getView(R.id.view).setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                            viewHolder.getView(R.id.view).setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // Without a keyword the same neighbour rule groups the full list: a header starts
                // each run of equal getWord values and only later rows in a run get the divider.
                if (viewHolder.getLayoutPosition() == 0) {
                    viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.view).setVisibility(View.GONE);
                } else {
                    if (getData().get(viewHolder.getLayoutPosition()).getWord().equals(getData().get(viewHolder.getLayoutPosition() - 1).getWord())) {
                        viewHolder.getView(R.id.tv_key).setVisibility(View.GONE);
                        viewHolder.getView(R.id.view).setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.getView(R.id.tv_key).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.view).setVisibility(View.GONE);
                    }
                }
            }

            viewHolder.setText(R.id.tv_key, item.getWord());
            // A non-empty keyword colours its first case-insensitive occurrence in the name; an
            // empty one sets the plain name.
            if (!"".equals(keyWord)) {
                viewHolder.setText(R.id.tv_name, PartTextColorHeightLight(item.getName(), keyWord));
            } else {
                viewHolder.setText(R.id.tv_name, item.getName());
            }

            // A new listener is set on each bind, so a recycled row always reports the item bound
            // to it last.
            viewHolder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the picked name and Id through the in-process local broadcast manager
                    // and then finishes the host activity.
                    Intent intent = new Intent("android.intent.action.SELECT_CITY");
                    intent.putExtra("name", item.getName());
                    intent.putExtra("Id", item.getId());
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                    getActivity().finish();
                }
            });

        }

    }

    //部分文字颜色不一样，高亮显示
    private SpannableString PartTextColorHeightLight(String typeName, String keyword) {
        // Lowercases both strings to find the first match, then colours keyword-length characters
        // from there; no match returns the text uncoloured, e.g. name "Anshan" and keyword "SHA"
        // give start 2 and a span from 2 to 5 covering "sha".
        int firstStrat = (typeName.toLowerCase()).indexOf(keyword.toLowerCase());
        int mNameLength = keyword.length();
        if (firstStrat == -1) {
            SpannableString spannableString05 = new SpannableString(typeName);
            return spannableString05;
        }
        SpannableString spannableString06 = new SpannableString(typeName);
        //字体颜色
        ForegroundColorSpan colorSpan04 = new ForegroundColorSpan(Color.parseColor("#FF2E2E"));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the span outside
        // its colour.
        spannableString06.setSpan(colorSpan04, firstStrat, mNameLength + firstStrat, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString06;
    }

}
