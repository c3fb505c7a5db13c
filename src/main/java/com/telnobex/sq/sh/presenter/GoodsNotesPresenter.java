/*
 * Runs the goods-notes screen's server calls and exports the notes to an Excel file. Each public
 * method fills a GoodsNotesBody, pairs it with a Head holding the current session token, and hands
 * the bean to subscribe, which posts it through FileApi to the path given as key. JSON replies are
 * mapped to the response-side GoodsNotesBean and passed to onNotesLoaded with a page type, which
 * is either the caller's pageType or a fixed number chosen by the method. The export reply is
 * instead a byte stream: handler later writes it to disk, and the saved path is then posted on the
 * default EventBus.
 */
package com.telnobex.sq.sh.presenter;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnobex.mart.ApiSubscriber;
import com.telnobex.mart.SubscriptionHolder;
import com.telnobex.sq.bean.request.goodsnotes.GoodsNotesBean;
import com.telnobex.sq.bean.request.goodsnotes.GoodsNotesBody;
import com.telnobex.sq.bean.request.goodsnotes.SqToolGnGoods;
import com.telnobex.sq.bean.request.goodsnotes.SqToolGnNote;
import com.telnobex.sq.bean.request.userinfo.Head;
import com.telnobex.sq.common.FileUtils;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.rx.ErrorResultFunc;
import com.telnobex.sq.sh.api.FileApi;
import com.telnobex.sq.sh.api.FileApiImpl;
import com.telnobex.sq.sh.event.KeyValuePair;
import com.telnobex.sq.sh.view2.GoodsNotesView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter for goods notes. All JSON requests go through subscribe, and every reply handler
 * follows one pattern. A read or parse failure goes to showApiError and nothing else runs. Code 2
 * opens SessionExpiredDialog and the view is not told. Any other code, including failures, reaches
 * onNotesLoaded, where the view must check it.
 */
public class GoodsNotesPresenter extends SubscriptionHolder {
    /**
     * Receives every callback, including failures from the file write in writeExcelFile.
     */
    private GoodsNotesView view;
    /**
     * Public and not final; subscribe reads it afresh on each call.
     */
    public FileApi api;
    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * builds the presenter, and that thread must have a Looper. writeExcelFile runs later on that
     * same thread.
     */
    Handler handler = new Handler();

    public GoodsNotesPresenter(GoodsNotesView view) {
        this.view = view;
        this.api = new FileApiImpl();
    }

    /**
     * A new Head for each request, reading AppConstants.sessionToken at call time.
     */
    public Head getHead() {
        Head head = new Head();
        head.setAccessToken(AppConstants.sessionToken);
        return head;
    }

    /**
     * Serializes the bean, posts it through FileApi to the endpoint named by key, passes the
     * result to addSubscription and returns it. Every key is also logged at error level under the tag
     * "Subscription".
     */
    private rx.Subscription subscribe(GoodsNotesBean bean, String key, ApiSubscriber<ResponseBody> apiSubscriber) {
        Gson gson = new Gson();


        String reqJson = gson.toJson(bean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")

                , reqJson);
        Log.e("Subscription", key);

        // The subscription is both tracked through addSubscription and returned, but every caller
        // in this class ignores the return value.
        rx.Subscription subscription = api.postFileByKey(key, body).compose(new ErrorResultFunc()).subscribe(apiSubscriber);
        addSubscription(subscription);
        return subscription;
    }

    public void queryGoodsNotes(int pageType) {
        // The body stays empty, so this request carries only the Head and its token.
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        bean.setBody(body);
        bean.setHead(getHead());


        subscribe(bean, "SQBusiness/goodsNoteController/selectGoodsNoteList", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean bean = null;
                try {
                    String rString = responseBody.string();

                    // This reply is mapped as sent, without stripEmptyData. insertNoteGoods does
                    // the same, while the other JSON calls strip an empty body.data first.
                    bean = new Gson().fromJson(rString, com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));

                }
                if (bean != null) {
                    if (bean.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        return;
                    }
                }


                // pageType is captured from the method argument and handed back unchanged, so the
                // view can match the reply to the page that asked.
                if (bean != null)
                    view.onNotesLoaded(pageType, bean);

            }
        });
    }

    public void insertNoteGoods(int pageType, SqToolGnGoods toolGnGoods) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        // Only the goods object is set. id and the note stay unset, and Gson leaves null fields
        // out of the JSON by default.
        body.setSqToolGnGoods(toolGnGoods);
        bean.setBody(body);
        bean.setHead(getHead());

        subscribe(bean, "SQBusiness/goodsNoteController/insertNoteGoods", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean bean = null;
                try {
                    String rString = responseBody.string();

                    bean = new Gson().fromJson(rString, com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));

                }
                if (bean != null) {
                    if (bean.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        return;
                    }
                }


                if (bean != null)
                    view.onNotesLoaded(pageType, bean);

            }
        });
    }

    /**
     * The endpoint is whatever path url holds, unlike the other methods, which use fixed paths.
     * The body carries only id.
     */
    public void deleteNote(int pageType, String url, String id) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        body.setId(id);
        bean.setBody(body);
        bean.setHead(getHead());

        subscribe(bean, url, new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean bean = null;
                try {
                    String rString = responseBody.string();

                    // Parsed through stripEmptyData, so a reply whose body.data is "" maps as if
                    // data were absent.
                    bean = new Gson().fromJson(stripEmptyData(rString), com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));

                }
                if (bean != null) {
                    if (bean.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        return;
                    }
                }


                if (bean != null)
                    view.onNotesLoaded(pageType, bean);

            }
        });
    }

    public void updateNoteGoods(int pageType, SqToolGnGoods toolGnGoods) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        // Same body shape as insertNoteGoods; only the endpoint differs, and the reply also goes
        // through stripEmptyData.
        body.setSqToolGnGoods(toolGnGoods);
        bean.setBody(body);
        bean.setHead(getHead());

        subscribe(bean, "SQBusiness/goodsNoteController/updateNoteGoods", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean bean = null;
                try {
                    String rString = responseBody.string();

                    bean = new Gson().fromJson(stripEmptyData(rString), com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));

                }
                if (bean != null) {
                    if (bean.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        return;
                    }
                }


                if (bean != null)
                    view.onNotesLoaded(pageType, bean);

            }
        });
    }

    public void cleanNoteGoods(String noteId) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        // noteId goes into the same id field that deleteNote fills.
        body.setId(noteId);
        bean.setBody(body);
        bean.setHead(getHead());

        subscribe(bean, "SQBusiness/goodsNoteController/cleanNoteGoods", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean bean = null;
                try {
                    String rString = responseBody.string();

                    bean = new Gson().fromJson(stripEmptyData(rString), com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));

                }
                if (bean != null) {
                    if (bean.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        return;
                    }
                }


                // Reports the fixed page type 6, since this method takes no pageType from its
                // caller.
                if (bean != null)
                    view.onNotesLoaded(6, bean);

            }
        });
    }

    public void updateNote(SqToolGnNote note) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        // Sends the note object itself, not a goods object.
        body.setSqToolGnNote(note);
        bean.setBody(body);
        bean.setHead(getHead());

        subscribe(bean, "SQBusiness/goodsNoteController/updateNote", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean bean = null;
                try {
                    String rString = responseBody.string();

                    bean = new Gson().fromJson(stripEmptyData(rString), com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));

                }
                if (bean != null) {
                    if (bean.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        return;
                    }
                }


                // Reports the fixed page type 7, not a caller value.
                if (bean != null)
                    view.onNotesLoaded(7, bean);

            }
        });
    }

    public void selectGoodsByIdOrBarCode(String goodsId,String barCode) {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        // Both values are set as given. Gson omits null fields by default, so a null goodsId or
        // barCode is not sent at all.
        body.setGoodsId(goodsId);
        body.setBarCode(barCode);
        bean.setBody(body);
        bean.setHead(getHead());

        subscribe(bean, "SQBusiness/goodsController/selectByIdOrBarCode", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean bean = null;
                try {
                    String rString = responseBody.string();

                    bean = new Gson().fromJson(stripEmptyData(rString), com.telnobex.sq.bean.respone.goodsnotes.GoodsNotesBean.class);
                } catch (Exception e) {
                    view.showApiError(new ApiException(e));

                }
                if (bean != null) {
                    if (bean.getBody().getCode() == 2) {
                        SessionExpiredDialog.getInstance().showErrorDialog(bean.getBody().getInfo());
                        return;
                    }
                }


                // Reports the fixed page type 8, not a caller value.
                if (bean != null)
                    view.onNotesLoaded(8, bean);

            }
        });
    }

    public void exportGoodsNotesToExcel() {
        GoodsNotesBean bean = new GoodsNotesBean();
        GoodsNotesBody body = new GoodsNotesBody();
        // Empty body, as in queryGoodsNotes, but the reply here is file content rather than JSON.
        bean.setBody(body);
        bean.setHead(getHead());


        subscribe(bean, "SQBusiness/toExcelController/toExcelGoodsNote", new ApiSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody responseBody) {
                handleResponse(responseBody);
            }

            @Override
            protected void onApiError(ApiException e) {
                view.showApiError(e);
            }

            public void handleResponse(ResponseBody responseBody) {
                // No code check and no JSON parsing: the whole body is treated as the file bytes,
                // so a JSON error reply would be saved as the file too.
                saveExcelAsync(responseBody);
            }
        });
    }

    void saveExcelAsync(ResponseBody responseBody) {
        // The write is deferred to handler's Looper thread. The ResponseBody stays unread until
        // that run opens its stream and closes it.
        handler.post(() -> writeExcelFile(responseBody));
    }

    private void writeExcelFile(ResponseBody responseBody) {
        InputStream is = null;
        // Each read fills at most buf.length bytes, and only the len bytes actually read are
        // written.
        byte[] buf = new byte[497152];
        int len = 0;
        FileOutputStream fos = null;
        long currentTimeMillis = System.currentTimeMillis();
        // One timestamp feeds both the directory and the two date parts of the name, so they
        // always agree. The name is a fixed prefix plus the two formatted parts joined by "-", and
        // ".xlsx" is added when the file is opened.
        String excelName = this.getExcelDir(currentTimeMillis) + File.separator + "商品速记" + SysUtils.formatDate(currentTimeMillis,1) + "-" + SysUtils.formatDate(currentTimeMillis,2);
        try {
            is = responseBody.byteStream();
            // FileOutputStream with a path truncates any file that is already there.
            fos = new FileOutputStream(excelName + ".xlsx");
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
        } catch (Exception e) {
            // On failure the view is told, and the return skips the EventBus post. finally still
            // closes both streams.
            view.showApiError(new ApiException(e));
            return;
        } finally {
            // Close errors are swallowed, so they neither reach the view nor stop the post below.
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (Exception e) {
            }
        }

        // Reached only after a full copy. Subscribers get the saved path as the key, with an empty
        // value.
        EventBus.getDefault().post(new KeyValuePair(excelName + ".xlsx", ""));
    }

    public String getExcelDir(long time) {
        // Layout: storage root, AppConstants.appName, "Excel", AppConstants.mobile, then a folder
        // named by formatDate(time, 3).
        String parentFile = FileUtils.getStorageRootPath() + AppConstants.appName + File.separator + "Excel" + File.separator + AppConstants.mobile + File.separator + SysUtils.formatDate(time, 3);
        if (parentFile != null && !"".equals(parentFile) && parentFile.endsWith("/")) {
            parentFile = parentFile + "/";
        }
        File file = new File(parentFile);
        // mkdirs creates every missing parent, and its result is not checked. If it fails,
        // FileOutputStream throws later, and writeExcelFile reports that through showApiError.
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.toString();
    }

    // Removes body.data when the server sends it as an empty string.
    private String stripEmptyData(String rString) {
        Gson gson = new Gson();

        JsonObject jsonObject = gson.fromJson(rString, JsonObject.class);

        // get returns Java null when body has no data key, and the check below handles that. A
        // JSON null value is a JsonNull whose text is "null", so it stays.
        JsonElement jsonElement = jsonObject.getAsJsonObject("body").get("data");


        // Example: {"body":{"code":0,"data":""}} becomes {"body":{"code":0}}, while "data":[] is
        // kept.
        if (jsonElement != null && jsonElement.toString().equals("\"\"")) {
            jsonObject.getAsJsonObject("body").remove("data");
        }
        // Serialized again without the server's whitespace; member order is preserved.
        return jsonObject.toString();
    }


}
