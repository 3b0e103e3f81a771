package com.selrevo.View.Fragment;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrevo.Base.BaseFragment;
import com.selrevo.Data.onCreateTable;
import com.selrevo.R;
import com.selrevo.Utils.DBHelper;
import com.selrevo.customView.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史: the words searched on one search page, newest first, as tags. The search pages hold it
 * in their layout (frag_search_history), name their page with showSearchHistory and add each new
 * search with newSearchHistory; a tapped word goes back to the page (or the parent fragment)
 * through SearchWordClickListener.
 * The words are kept in the post search table of DBHelper, the page key in its type column;
 * HomeActivity empties that table when another user signs in.
 */
public class SearchHistoryFragment extends BaseFragment {

    /**
     * 最多显示的历史条数
     */
    private static final int MAX_WORDS = 20;

    public interface SearchWordClickListener {
        void onClickSearchWord(String searchWord);
    }

    private FlowLayout flowLayout;
    private SearchWordClickListener listener;
    private String page;
    private final List<String> words = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof SearchWordClickListener) {
            listener = (SearchWordClickListener) getParentFragment();
        } else if (context instanceof SearchWordClickListener) {
            listener = (SearchWordClickListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_history, container, false);
        flowLayout = view.findViewById(R.id.fl_search_history);
        flowLayout.setOnItemClickListener(new FlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(String content, int position) {
                if (listener != null) {
                    listener.onClickSearchWord(content);
                }
            }
        });
        flowLayout.setViews(words);
        return view;
    }

    /**
     * 显示某个搜索页面的历史记录
     *
     * @param userId 当前用户（表里只存当前用户的记录）
     * @param page   页面的键，如 "SEARCH_PAGE_1"
     */
    public void showSearchHistory(String userId, String page) {
        this.page = page;
        loadWords();
    }

    /**
     * 记录一次新的搜索：同一个词只留最新的一条
     */
    public void newSearchHistory(String searchWord) {
        if (page == null || searchWord == null || searchWord.trim().isEmpty()) {
            return;
        }
        SQLiteDatabase db = new DBHelper(requireContext()).getWritableDatabase();
        try {
            db.delete(onCreateTable.SEARCH_DB_POST_TABLE_NAME,
                    onCreateTable.SEARCH_POST_NAME + "=? and " + onCreateTable.SEARCH_POST_TYPE + "=?",
                    new String[]{searchWord, page});
            ContentValues values = new ContentValues();
            values.put(onCreateTable.SEARCH_POST_NAME, searchWord);
            values.put(onCreateTable.SEARCH_POST_TYPE, page);
            db.insert(onCreateTable.SEARCH_DB_POST_TABLE_NAME, null, values);
        } finally {
            db.close();
        }
        loadWords();
    }

    /**
     * 历史记录条数
     */
    public int searchWordList() {
        return words.size();
    }

    private void loadWords() {
        words.clear();
        SQLiteDatabase db = new DBHelper(requireContext()).getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(onCreateTable.SEARCH_DB_POST_TABLE_NAME, new String[]{onCreateTable.SEARCH_POST_NAME},
                    onCreateTable.SEARCH_POST_TYPE + "=?", new String[]{page}, null, null,
                    "rowid desc", String.valueOf(MAX_WORDS));
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.close();
        }
        if (flowLayout != null) {
            flowLayout.setViews(words);
        }
    }
}
