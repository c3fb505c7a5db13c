/*
 * Reads five string values from the intent's "data" bundle and passes them to a new presenter's
 * exportExcel, then releases the presenter when the service is destroyed.
 */
package com.telnobex.sq.sh.push.umeng;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.telnobex.sq.bean.respone.toexcelinvent.Data;
import com.telnobex.sq.bean.respone.toexcelinvent.ToexcelInvent;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.presenter.ReportPresenter;
import com.telnobex.sq.sh.presenter.DataManageView;
import com.telnobex.sq.sh.view2.ToExcelView;

/**
 * A started service that asks the presenter to export the report the "data" bundle names. The
 * ToExcelView callbacks are empty, so no result is handled here.
 */
public class DownLoadService extends Service implements ToExcelView {
    /**
     * Created with this service as its view in each onStartCommand; onDestroy releases it only
     * when it was set.
     */
    DataManageView presenter;

    public DownLoadService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.e("DownLoadService", "onStart");
    }

    /**
     * A missing "data" bundle makes the getString calls throw. START_REDELIVER_INTENT makes the
     * system restart the service with the same intent if the process is killed before the service
     * stops, so the export is requested again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("DownLoadService", "onStartCommand");
        presenter = new ReportPresenter(this);
        Bundle bundle = intent.getBundleExtra("data");
        String title = bundle.getString("title");
        String isnew = bundle.getString("isnew");
        String askKey = bundle.getString("askKey");
        String paramChr = bundle.getString("paramChr");
        String type = bundle.getString("type");
        presenter.exportExcel(title, isnew, askKey, paramChr, type);
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null)
            presenter.release();
        Log.e("DownLoadService", "onDestroy");
    }

    @Override
    public void onExcelDataLoaded(Data data) {

    }

    @Override
    public void onExcelDataFailed(ToexcelInvent excelInvent) {

    }

    @Override
    public void showApiError(ApiException apiException) {

    }
}
