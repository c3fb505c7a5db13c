/*
 * Declares the callbacks a fresh-assistant screen offers its presenter: show, update and refresh
 * variants for the screen's records, text, lists and photos, plus hooks that hide loading and
 * dialogs or clear the view. It extends Releasable, so implementors also carry that release
 * contract. Many methods take long runs of same-typed positional arguments, so the order a caller
 * passes must match the order the implementation reads.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.freshassistant.CategoryList;
import com.telnobex.sq.bean.request.freshassistant.FreshBody;
import com.telnobex.sq.bean.request.freshassistant.FreshItems;
import com.telnobex.sq.bean.request.freshassistant.FreshSheet;
import com.telnobex.sq.bean.request.freshassistant.SqFreshClaimShip;
import com.telnobex.sq.bean.request.freshassistant.VenderList;

import java.io.File;
import java.util.List;

public interface FreshAssistantView extends Releasable {
    void showFreshBody(FreshBody freshBody);

    void showFreshEmpty();

    void showFreshProgress();

    void updateFreshProgress(String info);

    void showFreshTitle(String title);

    void showFreshSheet(FreshSheet freshSheet, List<FreshItems> listItems);


    void updateFreshBody(FreshBody freshBody);

    void refreshFreshBody(FreshBody freshBody);

    void showFreshMessage(String code);

    void refreshFreshMessage(String message);

    void updateFreshMessage(String message);

    void showFreshTip(String info);

    void updateFreshText(String head, String code, String info);

    void updateFreshNote(String info);

    void showFreshText(String head, String code, String info);

    void showFreshNote(String info);

    void updateFreshService(String info);

    void showFreshDetail(String contact, String mobile, String address, String note);

    void updateFreshContact(String contact);

    void updateFreshDetail(String mobile, String address, String note, String service);

    void showClaimShip(SqFreshClaimShip sqFreshClaimShip);

    void updateClaimShip(SqFreshClaimShip sqFreshClaimShip);

    void showFreshSummary(String date, String name, String address, String phone, String email);

    void updateFreshStatus(String info);

    void showFreshStatus(String info);

    void showFreshPhotos(List<File> list);

    void showVenderList(List<VenderList> venderLists);

    void showCategoryList(List<CategoryList> categoryLists);

    /**
     * div and ind are boxed Integer, so a caller may pass null here, unlike updateFreshItem,
     * updateFreshClaim and submitFreshItems, which take primitive int positions.
     */
    void showCategoryItem(Integer div,Integer ind, String result);

    void updateCategoryItem(Integer div,Integer ind, String result);

    void refreshCategoryItem(Integer div,Integer ind, String result);

    /**
     * There are seven positional parameters, and five of them are String or List<String>. Swapping
     * cateId with vendorId, or cateName with retInfo, still compiles.
     */
    void saveFreshItem(Integer div,Integer ind, String cateId,List<String> cateName,List<String> retInfo,String vendorId,String vendName);

    void showFreshItemName(String itemid, String info2);

    void updateFreshItem(int ind, int subind, String itemid, String itemname, String num, String price, List<String> data);

    void updateFreshClaim(int ind, int subind, String des, String inputappId, String itemid, List<String> data, String no);

    void showFreshSuccess();

    /**
     * Of the nine parameters, the last six are all String, so a swapped date and number, or
     * totalweight and price, compiles without warning.
     */
    void submitFreshItems(int ind, int subind, List<String> updateids, String mode, String date, String number, String totalweight, String unit, String price);

    void hideFreshLoading();

    void clearFreshView();

    void hideFreshDialog();
}
