/*
 * Declares the callbacks a college screen implements to receive article lists, single articles,
 * category drops, category tag lists and hot tags, plus API errors and back presses.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

public interface CollegeView extends DialogCallbacks.BackPressListener {
    void showArticleList(CollegeResBean bean);
    void showCateDrops(CollegeResBeans beans);
    void showArticle(CollegeResBean bean);
    void showCateTagList(CollegeResBeans beans);
    void showApiError(ApiException error);
    void showHotTags(CollegeResBeans beans);
}
