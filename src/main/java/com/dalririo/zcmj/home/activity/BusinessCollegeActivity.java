package com.dalririo.zcmj.home.activity;

import com.dalririo.zcmj.http.method.HtmlUrlHelper;

/**
 * 商学院: the recommended strategy articles, 10 a page, with pull to refresh and load more.
 */
public class BusinessCollegeActivity extends InformationActivity {

    @Override
    protected String getPageTitle() {
        return "商学院";
    }

    @Override
    protected void requestPage(int page) {
        // Uses PAGE_SIZE too, so "fewer than 10 means last page" still holds.
        appApi.getTacticRecommend(page, PAGE_SIZE);
    }

    @Override
    protected String articleUrl(int id) {
        return HtmlUrlHelper.getComCollegeDetail(String.valueOf(id));
    }
}
