/*
 * Orders StoreSelection objects by store name: empty names first, then names starting with a
 * letter A to Z, then all others. Within a group, a store-id rule applies before name order.
 * Arguments are cast to StoreSelection, so other types throw ClassCastException.
 */
package com.telnobex.sq.sh.model;

import android.text.TextUtils;

import java.util.Comparator;

public class StoreNameComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        StoreSelection ss1 = (StoreSelection) lhs;
        StoreSelection ss2 = (StoreSelection) rhs;
        // An empty name sorts first; two empty names are equal.
        if (TextUtils.isEmpty(ss1.getStoreName())) {
            return TextUtils.isEmpty(ss2.getStoreName()) ? 0 : -1;
        }
        if (TextUtils.isEmpty(ss2.getStoreName())) {
            return 1;
        }
        String str1 = ss1.getStoreName();
        char ch1 = str1.toUpperCase().charAt(0);
        String str2 = ss2.getStoreName();
        char ch2 = str2.toUpperCase().charAt(0);
        // Names whose first char, after uppercasing, is not A to Z sort after letter names, and
        // among themselves as letter names do.
        if (((ch1 < 'A') || (ch1 > 'Z')) && (ch2 >= 'A') && (ch2 <= 'Z')) {
            return 1;
        }
        if (((ch2 < 'A') || (ch2 > 'Z')) && (ch1 >= 'A') && (ch1 <= 'Z')) {
            return -1;
        } else {
            // Within one group, if exactly one side's store Data has the id "-1" and both
            // selections share the same storeId, that side sorts first; otherwise the names
            // decide.
            if (ss1.getStore() != null && ss2.getStore() != null) {
                if ("-1".equals(ss1.getStore().getStoreId()) && !"-1".equals(ss2.getStore().getStoreId())) {
                    if (ss1.getStoreId().equals(ss2.getStoreId())) {
                        return -1;
                    }
                } else if (!"-1".equals(ss1.getStore().getStoreId()) && "-1".equals(ss2.getStore().getStoreId())) {
                    if (ss2.getStoreId().equals(ss1.getStoreId())) {
                        return 1;
                    }
                }
            }
            // Case-sensitive, so "Banana" sorts before "apple" because 'B' is 66 and 'a' is 97.
            return ss1.getStoreName().compareTo(ss2.getStoreName());
        }
    }
}
