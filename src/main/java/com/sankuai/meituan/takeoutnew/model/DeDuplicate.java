package com.sankuai.meituan.takeoutnew.model;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/** Keeps the first row of each shop when pages of the list overlap. */
public final class DeDuplicate {
    private DeDuplicate() {
    }

    public static void deleteDuplicate(List<Poi> pois) {
        Set<Long> seen = new HashSet<>();
        for (Iterator<Poi> it = pois.iterator(); it.hasNext(); ) {
            if (!seen.add(it.next().getId())) {
                it.remove();
            }
        }
    }
}
