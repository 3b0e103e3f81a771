package com.selrevo.Utils;

import com.selrevo.Entity.SortBean;

import java.util.Comparator;

/**
 * Orders SortBean rows by their index letter (word) A to Z, with "#" (names that don't start with
 * a letter) last.
 */
public class SortComparator implements Comparator<SortBean> {

    @Override
    public int compare(SortBean o1, SortBean o2) {
        String w1 = o1.getWord() == null ? "#" : o1.getWord();
        String w2 = o2.getWord() == null ? "#" : o2.getWord();
        boolean other1 = "#".equals(w1);
        boolean other2 = "#".equals(w2);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        return w1.compareTo(w2);
    }
}
