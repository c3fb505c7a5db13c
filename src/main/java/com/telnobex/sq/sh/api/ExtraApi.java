package com.telnobex.sq.sh.api;

import okhttp3.ab;
import okhttp3.ad;

/**
 * Five lookups with one shape: an ab body in and a c.c_2 of ad out.
 */
public interface ExtraApi {

    c.c_2<ad> fetchDictionary(ab body);

    c.c_2<ad> fetchRegions(ab body);

    c.c_2<ad> fetchCategories(ab body);

    c.c_2<ad> fetchDepartments(ab body);

    c.c_2<ad> fetchSettings(ab body);
}
