/*
 * Shows and edits which push notification types the current shop receives. onCreate sets up the
 * window and then calls initView, which binds the views, shows a loading dialog and asks
 * PushSetPresenter for the settings of AppConstants.shopCode. The presenter answers through the
 * PushSetView methods: showPushSet fills two lists, one for tool messages and one for system
 * messages, or shows an empty state. A tap on a switch image sends the change, and updatePushSet
 * flips that image once the request succeeds. The loading dialog is shown before each request and
 * dismissed in every result path.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.bean.respone.pushset.PushSetBean;
import com.telnobex.sq.bean.respone.pushset.PushSetData;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.PushSetAdapter;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.presenter.PushSetPresenter;
import com.telnobex.sq.sh.view2.PushSetView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.LoadingDialog;

public class PushSettingActivity extends BaseActivity
    implements View.OnClickListener, PushSetView, DialogCallbacks.BackPressListener {
  @BindView(R.id.rltBackRoot_white)
  RelativeLayout rltBackRoot_white;
  @BindView(R.id.txtvTitle_white)
  TextView txtvTitle_white;
  @BindView(R.id.tool_news)
  TextView tool_news;
  @BindView(R.id.other_news)
  TextView other_news;
  @BindView(R.id.tool_news_rv)
  RecyclerView tool_news_rv;
  @BindView(R.id.other_news_rv)
  RecyclerView other_news_rv;
  @BindView(R.id.emp_ll)
  LinearLayout emp_ll;
  @BindView(R.id.report_error_txtv)
  TextView report_error_txtv;
  /**
   * Created in initView and detached in onDestroy; every server request goes through it.
   */
  PushSetPresenter presenter;
  @BindView(R.id.content_ll)
  NestedScrollView content_ll;
  @BindView(R.id.content_lls)
  LinearLayout content_lls;
  @BindView(R.id.fram_content)
  FrameLayout fram_content;

  private Context context;
  private PushSetAdapter toolAdapter, otherAdapter;
  /**
   * Remembers the last tapped switch so updatePushSet knows which image to flip; a second tap
   * before the first reply arrives replaces it.
   */
  private ImageView selectedImage;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The title bar feature has to be dropped before setContentView, since Android rejects window
    // feature requests once content is set.
    setStatusBarMode(1);
    this.requestWindowFeature(Window.FEATURE_NO_TITLE);

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    setContentView(R.layout.activity_push_setting);
    // Runs only on API levels above 21, where a custom status bar color is supported, so the bar
    // is white with the style set to match.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      SysUtils.applyStatusBarStyle(getWindow(), PushSettingActivity.this, false);

      getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
    }
    context = this;

    // Has to come after setContentView, because binding looks up views in the layout that was just
    // set.
    initView();
  }

  private void initView() {
    // ButterKnife finds PushSettingActivity_ViewBinding and fills the @BindView fields from this
    // activity's view tree.
    ButterKnife.bind(this);
    presenter = new PushSetPresenter(this);
    // 标题
    txtvTitle_white.setText("推送通知设置");
    rltBackRoot_white.setOnClickListener(this);
    tool_news_rv.setLayoutManager(new LinearLayoutManager(context));
    other_news_rv.setLayoutManager(new LinearLayoutManager(context));
    // Passing this as the back press listener lets DoBackPress close the dialog when the user
    // presses back while it is showing.
    LoadingDialog.getInstance().showLoading(context, this);
    presenter.loadUserModels(AppConstants.shopCode);
  }

  @Override
  protected void onDestroy() {
    // The presenter is null if the activity is destroyed before initView ran, so the check avoids
    // a NullPointerException.
    if (presenter != null) {
      presenter.detachView();
    }
    LoadingDialog.getInstance().dismissLoading();
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {

    // Back is ignored while the activity is already finishing, so a second press does not run the
    // default handling again.
    if (!isFinishing()) {
      super.onBackPressed();
    }
  }

  @Override
  public void DoBackPress() {
    LoadingDialog.getInstance().dismissLoading();
  }

  @Override
  public void onClick(View v) {
    // Shared by the back button and the switch images; the clicked view's id selects the action.
    if (R.id.rltBackRoot_white == v.getId()) {
      onBackPressed();
    } else if (R.id.pushset_img == v.getId()) {
      selectedImage = (ImageView) v;
      LoadingDialog.getInstance().showLoading(context, this);
      String userCode = (String) v.getTag(R.id.tag1);
      presenter.changeUserModel(userCode, v.isSelected() ? "1" : "0");
    }
  }

  @Override
  public void showFailure(ApiException e) {
    SysUtils.showToast(context, e.getMessage());
    LoadingDialog.getInstance().dismissLoading();
  }

  @Override
  public void showPushSet(PushSetBean pushSetBean) {
    LoadingDialog.getInstance().dismissLoading();
    // A body code of 0 means success; any other code shows the server's info text and the empty
    // state.
    if (pushSetBean.getBody().getCode() == 0) {
      PushSetData data = pushSetBean.getBody().getData();
      // The last argument sets the list type, 0 for tool messages and 1 for system messages; each
      // list gets its own adapter and RecyclerView.
      toolAdapter =
          new PushSetAdapter(data.getToolsList(), PushSettingActivity.this, 0);
      otherAdapter =
          new PushSetAdapter(PushSettingActivity.this, data.getSystemList(), 1);
      tool_news_rv.setAdapter(toolAdapter);
      other_news_rv.setAdapter(otherAdapter);
      // With both lists empty the whole empty state is shown; with only one empty, just that
      // list's heading is hidden.
      if (toolAdapter.getItemCount() == 0 && otherAdapter.getItemCount() == 0) {
        showEmptyView();
      } else {
        if (toolAdapter.getItemCount() == 0) {
          tool_news.setVisibility(View.GONE);
        }
        if (otherAdapter.getItemCount() == 0) {
          other_news.setVisibility(View.GONE);
        }
      }
    } else {
      SysUtils.showToast(context, pushSetBean.getBody().getInfo());
      showEmptyView();
    }
  }

  /**
   * Hides both lists and their headings and shows emp_ll with a message saying there is no type to
   * set.
   */
  void showEmptyView() {
    tool_news_rv.setVisibility(View.GONE);
    other_news_rv.setVisibility(View.GONE);
    tool_news.setVisibility(View.GONE);
    other_news.setVisibility(View.GONE);

    report_error_txtv.setText("暂无可设置类型");

    emp_ll.setVisibility(View.VISIBLE);
  }

  @Override
  public void updatePushSet(PushSetBean pushSetBean) {
    LoadingDialog.getInstance().dismissLoading();
    SysUtils.showToast(context, pushSetBean.getBody().getInfo());
    if (pushSetBean.getBody().getCode() == 0 && selectedImage != null) {
      selectedImage.setSelected(!selectedImage.isSelected());
    }
  }

  @Override
  public void handleMessage(Message msg) {
  }

  @Override
  public void onHelperReady(ActionEvent event) {
  }
}
