package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.activity.Assistant_MarketSurveyActivity;
import com.telnobex.sq.sh.presenter.MarketPresenter;
import com.telnobex.sq.view.LoadingDialog;

/**
 * The part shared by MkEventDscMarketFragment, MkRecordDscListFragment and MkLocationFragment: the page joins
 * the market survey's fragment stack, its presenter is released with its view, and a failed call closes the
 * loading dialog and shows the error.
 */
abstract class MkPageFragment extends BaseFragment {

    Context context;
    View rootView;
    MarketPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof Assistant_MarketSurveyActivity && !((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_MarketSurveyActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) presenter.release();
        super.onDestroyView();
    }

    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }

    public void showApiError(ApiException e) {
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, e.getErrorMessage());
    }
}
