// Stand-in for TRecyclerView (com.trecyclerview): the class of a header row. The screens only test
// rows against it (to give it a whole grid line); SwipeRecyclerView adds none, the app's
// SwipeRefreshLayout does the pull-to-refresh.
package com.trecyclerview.pojo;

public class HeaderVo {
}
