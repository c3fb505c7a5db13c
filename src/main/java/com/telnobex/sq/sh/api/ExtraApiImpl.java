package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;

import okhttp3.ab;
import okhttp3.ad;

/**
 * Description: 扩展API服务实现类
 */
public class ExtraApiImpl implements ExtraApi {
    /**
     * Every method here goes to getDefaultService, whereas a few in ApiServiceImpl use the
     * refreshed or short-timeout service. The two trailing calls match ApiServiceImpl, so keep
     * them identical when adding a method.
     */
    @Override
    public c.c_2<ad> fetchDictionary(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .fetchDictionary(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> fetchRegions(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .fetchRegions(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> fetchCategories(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .fetchCategories(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> fetchDepartments(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .fetchDepartments(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> fetchSettings(ab body) {
        return ApiClient.getInstance()
                .getDefaultService()
                .fetchSettings(body)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
}
