// Stand-in for TRecyclerView (com.trecyclerview): the rows of a DelegateAdapter, objects of any
// class that the adapter has a bound AbsItemHolder for.
package com.trecyclerview.adapter;

import java.util.ArrayList;

public class ItemData extends ArrayList<Object> {
}
