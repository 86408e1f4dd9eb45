/*
 * Caches child view lookups in a SparseArray stored as the parent view's tag, so later calls to
 * get with the same id skip findViewById.
 */
package com.dradatec.haoshua.dfdongtai.util;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {
    public static <T extends View> T get(View v, int id) {
        // The tag must be unset or already this SparseArray; any other tag object makes this cast
        // throw.
        SparseArray<View> viewSparseArray = (SparseArray<View>) v.getTag();
        if(viewSparseArray == null) {
            viewSparseArray = new SparseArray<>();
            v.setTag(viewSparseArray);
        }

        View childView = viewSparseArray.get(id);
        if(childView == null) {
            childView = v.findViewById(id);
            viewSparseArray.put(id, childView);
        }

        return (T) childView;
    }
}
