// Stand-in for TRecyclerView (com.trecyclerview): the footer row that SwipeRecyclerView puts after
// the rows while a load-more listener is set; its state says what the footer shows.
package com.trecyclerview.pojo;

public class FootVo {
    /** A page is being loaded. */
    public static final int STATE_LOADING = 1;
    /** The last page asked for has arrived; scrolling to the footer asks for the next one. */
    public static final int STATE_COMPLETE = 2;
    /** No more rows will come. */
    public static final int STATE_NO_MORE = 3;

    private int state;

    public FootVo(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
