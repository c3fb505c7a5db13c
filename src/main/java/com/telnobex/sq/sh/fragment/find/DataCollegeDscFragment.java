/*
 * Shows one data-college article in a WebView together with its recommended articles, its tags and
 * a paged discussion thread that the user can reply to, follow and delete from. `onCreateView`
 * copies the article id, title, category and indicator from the inherited `actionEvent`, and
 * `initView` then asks `CollegePresenter` for the article. `showArticle` loads the HTML, and
 * `ContentWebViewClient.onPageFinished` fills the header, the recommendations and the tags before
 * it requests the first discussion page from `DiscussPresenter`. Click handlers store the affected
 * topic in `topicalId` and the pending reply in `replyBody`. Presenter callbacks later reload that
 * topic through `reloadDiscuss` and patch it into `dataList` in place.
 */
package com.telnobex.sq.sh.fragment.find;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.request.discussmessageinsert.Body;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.bean.respone.assistant_college.Detail;
import com.telnobex.sq.bean.respone.assistant_college.Recommends;
import com.telnobex.sq.bean.respone.assistant_college.TagList;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.Data;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.selectmessage.SelectMessageResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.sh.PopWin.DeleteReplyWin;
import com.telnobex.sq.sh.PopWin.ImgShowWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.DiscussAdapter;
import com.telnobex.sq.sh.adapter2.RecommendAdapter;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.telnobex.sq.sh.event.SelectionInfo;
import com.telnobex.sq.sh.event.ChooseTagEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.IndicatorParam;
import com.telnobex.sq.sh.presenter.CollegePresenter;
import com.telnobex.sq.sh.presenter.DiscussPresenter;
import com.telnobex.sq.sh.view2.CollegeView;
import com.telnobex.sq.sh.view2.DiscussView;
import com.telnobex.sq.view.DialogCallbacks;
import com.telnobex.sq.view.JAListView;
import com.telnobex.sq.view.JAWebView;
import com.telnobex.sq.view.LineLinearLayout;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters, so most interface methods are callbacks that either update
 * the list, show a toast or do nothing.
 */
public class DataCollegeDscFragment extends BaseFragment
		implements
		View.OnClickListener,View.OnTouchListener,AdapterView.OnItemClickListener,CollegeView,DiscussView, DialogCallbacks.BackPressListener{

	public static final String CLASS_NAME = DataCollegeDscFragment.class
			.getName();


	@BindView(R.id.Relation_lv)
	JAListView Relation_lv;
	@BindView(R.id.aboute_tv)
	TextView aboute_tv;
	@BindView(R.id.aboutes_tv)
	TextView aboutes_tv;
	@BindView(R.id.rltBackRoot)
	RelativeLayout rltBackRoot;

	@BindView(R.id.dsc_title)
	RelativeLayout dsc_title;
	@BindView(R.id.txtvTitle)
	TextView txtvTitle;
	@BindView(R.id.txtvMore)
	TextView txtvMore;

	@BindView(R.id.nsView)
	NestedScrollView nsView;

	@BindView(R.id.rltDsc_Root)
	ConstraintLayout rltDsc_Root;
	@BindView(R.id.web_content)
	JAWebView web_content;
	@BindView(R.id.discuss_frame)
	SmartRefreshLayout discuss_frame;
	@BindView(R.id.discuss_lv)
	JAListView discuss_lv;

	@BindView(R.id.reply_input)
	public EditText reply_input;
	@BindView(R.id.reply_input_ll)
	LinearLayout reply_input_ll;
	@BindView(R.id.send_btn)
	Button send_btn;

	@BindView(R.id.time_from)
	TextView time_from;
	@BindView(R.id.dsc_from)
	TextView dsc_from;
	@BindView(R.id.abstract_tv)
	TextView abstract_tv;
	@BindView(R.id.data_collge_lll)
	LineLinearLayout data_collge_lll;

	private ImgShowWin imgShowWin;

	public DiscussPresenter discussPresenter;

	/**
	 * Reply draft built when a reply button or a reply row is tapped, and sent later by the send
	 * button; its recontent is overwritten with the URL-encoded input text.
	 */
	Body replyBody;
	public DeleteReplyWin deleteReplyWin;
	InputMethodManager inputMethodManager;
	/**
	 * The reply/follow panel of the row currently being acted on; touching the list or starting a
	 * delete hides it.
	 */
	LinearLayout replyLayout = null;

	/**
	 * Screen Y of the last touch on a view with id discuss_reply_lv, recorded by onTouch and used
	 * to place the delete-reply popup.
	 */
	float rawY = 0;
	int pageSize = 20;
	int pageNo = 1;
	/**
	 * lastRootHeight starts at 0 as a "not yet measured" marker; the first non-zero height is also
	 * kept in fullRootHeight as the height without the keyboard.
	 */
	int lastRootHeight = 0;
	int fullRootHeight = 0;
	private TextView footerView = null;
	private DiscussAdapter adapter;
	private RecommendAdapter relationAdapter;
	private List<Data> dataList;
	private CollegePresenter collegePresenter;
	private List<Recommends> recommends;
	private Detail detail;

	/**
	 * Id of the topic the most recent action targeted; every success callback reloads or removes
	 * the entry with this id.
	 */
	private String topicalId;

	private Context context;

	private String sourceId = "";
	private String titleText = "";
	private String cateId = "";
	private String indicatorId="";

	@Override
	public void processMessage(Message msg) {
		if (msg.obj != null) {
			// Opens the image viewer with position -1 on the list of image URLs that
			// ImageJsInterface puts into msg.obj.
			showImages((List<String>) msg.obj, -1);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Adds this fragment to the host activity's fragmentList only when the host is an
		// Assistant_DataCollegeActivity, and only once, thanks to the contains check.
		if (getActivity() instanceof Assistant_DataCollegeActivity)
			if (!((Assistant_DataCollegeActivity) getActivity()).fragmentList
					.contains(this))
				((Assistant_DataCollegeActivity) getActivity()).fragmentList
						.add(this);
		if(!EventBus.getDefault().isRegistered(this))
             EventBus.getDefault().register(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		registerFragment(savedInstanceState);
		// Registration is checked again here because onDestroyView unregisters, and a view rebuilt
		// without a new onCreate must subscribe again.
		if(!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);
		View view = inflater.inflate(R.layout.fragment_datacollegedsc,
				container, false);
		// Empty-string defaults remain for any field that the launching event did not set;
		// sourceId is the article id used for both the article and its discussion.
		if(actionEvent != null)
		{
			if(actionEvent.data != null)
			{
				sourceId =(String)actionEvent.data;
			}

			if(actionEvent.title != null)
			{
				titleText =actionEvent.title;
			}

			if(actionEvent.category != null)
			{
				cateId =(String)actionEvent.category;
			}

			if(actionEvent.indicator != null)
			{
				indicatorId =(String)actionEvent.indicator;
			}
		}
		// Must run after the fields above are copied, because initView immediately uses titleText
		// and sourceId.
		initView(view);

		com.scwang.smartrefresh.layout.footer.BallPulseFooter footer = new com.scwang.smartrefresh.layout.footer.BallPulseFooter(context);
		footer.setPrimaryColors(Color.rgb(0x21, 0x81, 0xd2));
		footer.setBackgroundColor(Color.alpha(0));
		discuss_frame.setRefreshFooter(footer);

		MaterialHeader mRefreshHeader = new MaterialHeader(context);
		// The header uses an alpha of 0 as its primary color, and refresh is turned off in
		// initView, so only the load-more footer is really used.
		mRefreshHeader.setPrimaryColors(Color.argb(0, 0, 0x81, 0xd2));
		mRefreshHeader.setBackgroundColor(Color.alpha(0));
		discuss_frame.setRefreshHeader(mRefreshHeader);

		return view;
	}

	private void initView(View view) {
		ButterKnife.bind(this, view);

		discussPresenter = new DiscussPresenter(this, context);
		collegePresenter = new CollegePresenter(this);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Pull-to-refresh is off; reloads come through the refresh event subscriber instead.
		discuss_frame.setEnableRefresh(false);
		//配置标题 头部栏状态
		txtvTitle.setText(titleText);
		// The title starts invisible and fades in as the article heading scrolls out of view (see
		// the scroll listener below).
		txtvTitle.setAlpha(0);
		txtvMore.setVisibility(View.VISIBLE);
		txtvMore.setText("");


		discuss_lv.setOnTouchListener((v,e)->onDiscussListTouch(v, e));
		registerLayoutListener();
		configureWebView();
		rltBackRoot.setOnClickListener(v->onClick(v));
		send_btn.setOnClickListener(v->onClick(v));
		txtvMore.setOnClickListener(v->onClick(v));
		// The loading dialog is dismissed by whichever discussion callback finishes later in the
		// load chain, or by DoBackPress if the user backs out.
		LoadingDialog.getInstance().showLoading(context,this);
		collegePresenter.loadArticleById(sourceId);

		//滑动事件
		nsView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			@Override
			public void onScrollChange(NestedScrollView v_1, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// dis is how far the scroll has passed the heading's top padding. With padding 0
				// and a 100px heading, scrollY 50 gives alpha 0.5, and anything past 100 gives
				// full opacity.
				float dis = scrollY - dsc_from.getPaddingTop();
				int disS = dsc_from.getHeight();
				if(scrollY <= 0){
					txtvTitle.setAlpha(0);
					dsc_title.setBackgroundColor(Color.WHITE);
				}
				if(dis>disS){
					txtvTitle.setAlpha(1);
				}
				if(dis >0 && dis <= disS){
					dsc_title.setBackground(getResources().getDrawable(R.drawable.rect_stroken_customgray_bottom_light));
					txtvTitle.setAlpha(dis/disS);
				}
			}
		});
	}

	/**
	 * Returns false so that the list still scrolls and handles clicks after the panel and keyboard
	 * are hidden.
	 */
	private boolean onDiscussListTouch(View v, MotionEvent motionEvent) {
		if(replyLayout != null)
			replyLayout.setVisibility(View.GONE);
		inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
		return false;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Status bar styling is applied again each time the fragment becomes visible, but only
			// above API 21.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
				SysUtils.applyStatusBarStyle(getActivity().getWindow(), getActivity(), false);
				getActivity().getWindow().setStatusBarColor(Color.parseColor(""));
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void refresh(SelectionInfo selectionInfo) {
		// Only counts 4 and 8 trigger a reload; the reload goes back to page 1, and
		// showDiscussItems then clears the old rows.
		if(selectionInfo.count == 4 || selectionInfo.count == 8){
			LoadingDialog.getInstance().showLoading(context, () -> DoBackPress());
			pageNo = 1;
			discussPresenter.loadAllTalkNews(AppConstants.mobile, "", "", sourceId, "", "1",pageSize,pageNo);
		}
	}

	void registerLayoutListener() {
		rltDsc_Root.getViewTreeObserver().addOnGlobalLayoutListener(()->onRootLayoutChanged());
	}

	/**
	 * Detects the soft keyboard closing from root height changes. Example: a first measure of 1800
	 * sets full=1800; the keyboard shrinks it to 1100 (changed, not full); closing brings back
	 * 1800, changed and equal to full, so the reply bar is cleared and hidden.
	 */
	private void onRootLayoutChanged() {
		int curRootHeight = rltDsc_Root.getHeight();

		// Zero means the layout has not been measured yet, and recording it would mark every later
		// height as changed.
		if(curRootHeight == 0)
			return;

		boolean changed = false;
		if (lastRootHeight == 0) {
			lastRootHeight = curRootHeight;
			fullRootHeight = curRootHeight;
		} else if (lastRootHeight != curRootHeight) {
			changed = true;
			lastRootHeight = curRootHeight;
		}

		// the root is back at its full height, i.e. the soft keyboard was closed
		if (changed && fullRootHeight == curRootHeight) {
			reply_input.setText("");
			reply_input_ll.setVisibility(View.GONE);
		}
	}

	public void renderTags(){
		// Cleared first so that rendering a second time does not duplicate tags.
		data_collge_lll.removeAllViews();
		//动态添加tag
		if(detail.getTagList()!=null){
			for (TagList s : detail.getTagList()) {
				View view = View.inflate(context,R.layout.item_choose,null);
				TextView name = view.findViewById(R.id.choose_detail_btn);
				if(getContext()!=null){
					name.setBackground(getContext().getResources().getDrawable(R.drawable.cornor_all_bg_gray));
				}
				name.setText(s.getName());
				// The tag id is stored on the view; the choose_detail_btn branch of onClick reads
				// it back with the visible name.
				name.setTag(s.getId());
				name.setOnClickListener(v->onClick(v));
				data_collge_lll.addView(view);
			}
		}
	}

	void configureWebView() {
		web_content.setFocusable(false);
		WebSettings settings = web_content.getSettings();
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setUseWideViewPort(true);//将图片调整到适合WebView的大小
		settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//支持内容重新布局
		// Text zoom is a percentage, so 300 draws the article text at three times its normal size.
		settings.setTextZoom(300);//设置文字大小
	}

	void showImages(List<String> imgs, int pos) {
		// Anchored to the title view at the top of the window.
		imgShowWin = new ImgShowWin(context, imgs, pos, false);
		imgShowWin.showAtLocation(this.txtvTitle, Gravity.TOP, 0, 0);
	}

	@Override
	public void onDestroyView() {
		// Closes the image viewer, releases the discussion presenter and drops the EventBus
		// subscription before the views go away.
		if (imgShowWin != null && imgShowWin.isShowing()) {
			imgShowWin.dismiss();
		}
		if (discussPresenter != null)
			discussPresenter.release();
		if(EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().unregister(this);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		int i2 = v.getId();
		// delete_sure comes from the DeleteReplyWin popup; its tag is the map built in
		// onItemClick, with the topic id and the reply id.
		if (i2 == R.id.delete_sure) {
			Map<String, String> map = (Map<String, String>) v.getTag();
			topicalId= map.get("topicalId");
			this.discussPresenter.deleteTalkReply(map.get("replyId"));
			deleteReplyWin.dismiss();
		}else if (R.id.txtvMore_white == v.getId()){
			// Opens the indicator report for this article through the host activity.
			openIndicatorReport();
		}
		else if (R.id.send_btn == v.getId()) {
			String recontent = reply_input.getText().toString();
			try {
				// The reply text is URL-encoded before sending, so spaces and non-ASCII characters
				// reach the server escaped; an empty input encodes to an empty string.
				recontent = URLEncoder.encode(recontent, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			replyBody.setRecontent(recontent);

			if (replyBody != null && !replyBody.getRecontent().equals("")) {
				this.discussPresenter.insertSingleReply(replyBody);
			} else if (replyBody.getRecontent().equals("")) {
				SysUtils.showToast(context, "回复内容不能为空");
				return;
			}
			inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
			reply_input.setText("");
			reply_input_ll.setVisibility(View.GONE);

		} else if (v.getId() == R.id.reply_tvb) {
			// The row's Data is in the view's tag; a reply to a topic leaves relauserid empty,
			// while a reply to a reply (onItemClick) sets it to that reply's author.
			Data data = (Data) v.getTag();
			topicalId = data.getId();
			replyLayout = (LinearLayout) v.getParent();
			Body body = new Body();
			body.setRelauserid("");
			body.setUserid(AppConstants.mobile);
			body.setTopicalid(topicalId);
			body.setCrtuserid(data.getCrtuserid());
			body.setReid("");

			replyBody = body;
			reply_input_ll.setVisibility(View.VISIBLE);
			reply_input.setFocusable(true);
			reply_input.setFocusableInTouchMode(true);
			reply_input.requestFocus();

			try {
				// The hint shows whom the reply is addressed to; any exception from reading the
				// name is ignored.
				reply_input.setHint(data.getRealName() + "");
			}catch (Exception e){
			}

			inputMethodManager.showSoftInput(reply_input, 0x02);
			replyLayout.setVisibility(View.GONE);

		} else if (v.getId() == R.id.discuss_delete) {
			if(replyLayout != null)
				replyLayout.setVisibility(View.GONE);
			Data curData = (Data) v.getTag();
			// The topic id is kept here because the confirm button's deleteTopical reads topicalId
			// and not the view.
			topicalId = curData.getId();
			com.telnobex.sq.sh.viewbyself.ConfirmDialog.showDialog(context, "", "", "", "", v2->deleteTopical(v2), v3->dismissConfirm(v3));
		} else if (v.getId() == R.id.delete_sure) {
			Map<String, String> map = (Map<String, String>) v.getTag();
			topicalId= map.get("topicalId");
			this.discussPresenter.deleteTalkReply(map.get("replyId"));
			deleteReplyWin.dismiss();

		} else if (v.getId() == R.id.follow_tvb) {
			// A selected button sends a new message entry for this topic and clears the selection;
			// an unselected one deletes each message entry whose relauserid is the current user
			// and becomes selected.
			Data data = (Data) v.getTag();
			topicalId = data.getId();
			replyLayout = (LinearLayout) v.getParent();

			if (v.isSelected()) {
				com.telnobex.sq.bean.request.insertmsg.Body body = new com.telnobex.sq.bean.request.insertmsg.Body();
				body.setUserid(data.getCrtuserid());
				body.setRelauserid(AppConstants.mobile);
				body.setTopicalid(topicalId);
				body.setMsgcontent1(data.getRptname());
				body.setMsgcontent2(data.getKpiname());
				this.discussPresenter.insertMessageOrReply(body);
				v.setSelected(false);

			} else {
				for (int i = 0; i < data.getSqForumMsgDtoNameList().size(); i++) {
					if (data.getSqForumMsgDtoNameList().get(i).getRelauserid().equals(AppConstants.mobile)) {
						this.discussPresenter.deleteMessage(data.getSqForumMsgDtoNameList().get(i).getId());
					}

				}

				v.setSelected(true);
			}
			replyLayout.setVisibility(View.GONE);

		} else if (v.getId() == R.id.discuss_reply_img) {
			// Closes any other open panel first, so this path leaves at most one row panel open;
			// tapping the same row's button again toggles it.
			if (replyLayout != null && replyLayout != (LinearLayout) v.getTag())
				replyLayout.setVisibility(View.GONE);

			replyLayout = (LinearLayout) v.getTag();
			if (replyLayout.getVisibility() == View.VISIBLE)
				replyLayout.setVisibility(View.GONE);
			else
				replyLayout.setVisibility(View.VISIBLE);

		} else if (R.id.rltBackRoot_white == v.getId()) {
			// Back is handed to the activity.
			getActivity().onBackPressed();
		}else if(R.id.choose_detail_btn == v.getId()){
				// Posts the tapped tag's name and id with mode 2, then asks the host activity to
				// handle event 88.
				EventBus.getDefault().post(new ChooseTagEvent(((TextView)v).getText().toString(),
						(String)v.getTag(),2));
				ActionEvent event = new ActionEvent(88);
				((OnHelperReadyListener)getActivity()).onHelperReady(event);
		}
	}

	private void deleteTopical(View v) {
		// Closes the shared ConfirmDialog first; the result of deleteMessageReply arrives in
		// onMessageReplyDeleted or onDeleteMessageReplyFailed.
		com.telnobex.sq.sh.viewbyself.ConfirmDialog.dialog.dismiss();
		try {
			this.discussPresenter.deleteMessageReply(topicalId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void dismissConfirm(View v2) {
		com.telnobex.sq.sh.viewbyself.ConfirmDialog.dialog.dismiss();
	}

	/**
	 * Depends on detail, so it works only after showArticle has succeeded.
	 */
	private void openIndicatorReport(){
		IndicatorParam _IndicatorParam = new IndicatorParam();
		_IndicatorParam.cateId = cateId;
		_IndicatorParam.kpiId = sourceId;
		_IndicatorParam.rptId = "APPSJXY";
		_IndicatorParam.mainName = "数据学院";
		_IndicatorParam.indicatorId = indicatorId;
		// subName is "cateName-createTime" when a category name exists, for example "Sales-2020";
		// otherwise it is the creation time alone.
		if(!TextUtils.isEmpty(detail.getCateName()))
			_IndicatorParam.subName=detail.getCateName()+"-"+detail.getCreateTime();
		else
			_IndicatorParam.subName=detail.getCreateTime();
		_IndicatorParam.indicatorData = new com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.Data();
		_IndicatorParam.indicatorData.setKPIName(detail.getTitle());
		ActionEvent actionEvent = new ActionEvent();
		actionEvent.type = 24;
		actionEvent.flag = 2;
		actionEvent.data = _IndicatorParam;
		((OnHelperReadyListener)getActivity()).onHelperReady(actionEvent);
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		// Reply rows: the parent's tag holds the topic's Data. Tapping your own reply opens a
		// delete popup, and tapping someone else's starts a reply to them.
		if (R.id.discuss_reply_lv == parent.getId()) {


			Data data = (Data) parent.getTag();
			topicalId = data.getId();
			String mobile = AppConstants.mobile;
			if (data.getSqForumReplyDtoList().get(position).getCrtuserid().trim().equals(mobile)) {
				Map<String, String> map = new HashMap<>();
				map.put("topicalId", data.getId());
				map.put("replyId", data.getSqForumReplyDtoList().get(position).getId());
				deleteReplyWin = new DeleteReplyWin(context, this, map);

				String Y = rawY + "";
				// Keeps the integer part of rawY and moves 80dp up. At density 3, rawY 1234.5
				// gives 1234-240=994. The popup is moved up a further 100dp when its bottom would
				// come within 100dp of the screen's bottom edge.
				int xoff = Integer.parseInt(Y.substring(0, Y.indexOf("."))) - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(80);

				int win_height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(100);
				// keep the popup above the bottom edge of the screen
				if (xoff + win_height  > context.getResources().getDisplayMetrics().heightPixels - com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(100)) {
					xoff = xoff - win_height;
				}
				deleteReplyWin.setOutsideTouchable(true);
				// The offset is measured from below the title view, which sits at the top of the
				// screen.
				deleteReplyWin.showAsDropDown(txtvTitle, 0, xoff);
			} else {

				Body body = new Body();

				body.setRelauserid(data.getSqForumReplyDtoList().get(position).getCrtuserid());
				body.setUserid(mobile);
				body.setTopicalid(topicalId);
				body.setCrtuserid(data.getCrtuserid());
				body.setReid("");
				try {
					reply_input.setHint(data.getSqForumReplyDtoList().get(position).getCrtUserName() + "");
				}catch (Exception e){
				}
				replyBody = body;
				reply_input_ll.setVisibility(View.VISIBLE);
				reply_input.setFocusable(true);

				reply_input.setFocusableInTouchMode(true);
				reply_input.requestFocus();

				inputMethodManager.showSoftInput(reply_input, 0x02);

			}

		} else if (R.id.Relation_lv == parent.getId()) {


			// Opens the recommended article in a new fragment; data, title and category are the
			// same fields onCreateView reads back into sourceId, titleText and cateId.
			Recommends recommends = (Recommends) parent.getAdapter().getItem(position);

			ActionEvent event = new ActionEvent(1);
			event.fragmentName = CLASS_NAME;
			event.data =recommends.getId();
			event.title=recommends.getTitle();
			event.category=cateId;
			((OnHelperReadyListener)getActivity()).onHelperReady(event);
		}

	}

	@Override
	public void showDiscussAll(DiscussAllResponseBean bean) {
		LoadingDialog.getInstance().dismissLoading();
		// Only a toast of the server info is shown; the list is not changed here.
		SysUtils.showToast(context, bean.getBody().getInfo());
	}

	@Override
	public void showDiscussResult(ApiException e) {
		LoadingDialog.getInstance().dismissLoading();
		SysUtils.showToast(context, e.getErrorMessage());
	}

	@Override
	public void showDiscussItems(List<Data> arg0) {

		// An empty or null page turns off load-more and shows a fresh end-of-list footer; a
		// non-empty page turns load-more back on only if a footer was shown before.
		if (arg0 == null || arg0.size() < 1) {
			discuss_frame.setEnableLoadmore(false);
			if (footerView != null)
				discuss_lv.removeFooterView(footerView);

			footerView = new TextView(context);
			footerView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			footerView.setPadding(0, (int) getResources().getDimension(R.dimen.dp_10), 0, (int) getResources().getDimension(R.dimen.dp_10));
			footerView.setGravity(Gravity.CENTER);
			footerView.setText("");
			footerView.setTextColor(Color.parseColor(""));
			footerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			discuss_lv.addFooterView(footerView);
		} else {
			if (footerView != null) {
				discuss_frame.setEnableLoadmore(true);
				discuss_lv.removeFooterView(footerView);
			}
		}

		// Page 1 replaces the whole list, and later pages are appended.
		if (pageNo == 1 && dataList != null)
			dataList.clear();
		if (dataList != null && arg0 != null && arg0.size() > 0) {

			if (dataList.size() > 0) {
				// 滤掉重复的数据
				long lastTime = dataList.get(dataList.size() - 1).getCrttime();
				Iterator<Data> iterator = arg0.iterator();
				while (iterator.hasNext() && iterator.next().getCrttime() >= lastTime) {
					iterator.remove();
				}
			}

			dataList.addAll(arg0);
		}

		if (adapter != null)
			adapter.notifyDataSetChanged();
		else {
			// On the first call the adapter does not exist yet, so the incoming list itself
			// becomes dataList, and later pages are added into it.
			dataList = arg0;
			adapter = new DiscussAdapter(this, this, AppConstants.mobile, context,
					dataList, this,3);
			discuss_lv.setAdapter(adapter);
		}

		LoadingDialog.getInstance().dismissLoading();
		// The delays are in milliseconds, so the spinners stay visible briefly after the data
		// arrives.
		discuss_frame.finishRefresh(500);
		discuss_frame.finishLoadmore(1000);
	}

	@Override
	public void showViewNewsMessage(String arg0) {

	}

	@Override
	public void showHotTalkItems(List<com.telnobex.sq.bean.respone.selecthottalk.Data> list) {

	}

	@Override
	public void updateSelectMessageItems(List<com.telnobex.sq.bean.respone.selectmessage.Data> list) {

	}

	public void reloadDiscuss(String topicalId) {
		// Fetches a single topic again; the result arrives in refreshDiscussItems.
		this.discussPresenter.loadOneTalkNews(topicalId);
	}

	@Override
	public Dialog getDiscussDialog() {
		return null;
	}

	@Override
	public void onStoreUsersError(ApiException arg0) {

	}

	@Override
	public void onAllMessagesFinished() {

	}

	@Override
	public void onOneTalkNewsFinished() {

	}

	@Override
	public void refreshDiscussItems(List<Data> arg0) {

		// Replaces only the first entry whose id matches the first returned item, and then
		// redraws.
		for (int i = 0; i < dataList.size(); i++) {
			if (dataList.get(i).getId().equals(arg0.get(0).getId())) {
				dataList.set(i, arg0.get(0));
				break;
			}
		}
		adapter.notifyDataSetChanged();


	}

	@Override
	public void onMessageDeleted(String arg0) {
		// Skips the reload when no topic has been targeted yet.
		if (topicalId != null && !topicalId.equals(""))
			reloadDiscuss(topicalId);

	}

	@Override
	public void onSingleReplyInserted(String arg0) {

		reloadDiscuss(topicalId);

	}

	@Override
	public void showDiscussError(String s) {
		SysUtils.showToast(context, s);
		LoadingDialog.getInstance().dismissLoading();
	}

	@Override
	public void onInsertTopicalError(ApiException e) {

	}

	@Override
	public void onInsertTopicalFinished() {

	}

	@Override
	public void showDiscussObject(Object arg0) {
		reloadDiscuss(topicalId);

	}

	@Override
	public void onDiscussListFinished() {

	}

	@Override
	public void onMessageOrReplyInserted(String arg0) {

		reloadDiscuss(topicalId);

	}

	@Override
	public void onAllMessagesError(ApiException e) {

	}

	@Override
	public void onDeleteMessageReplyFinished() {

	}

	@Override
	public void onStoreUsersFinished() {

	}

	@Override
	public void showCateTagList(CollegeResBeans collegeResBeans) {

	}

	@Override
	public void onDeleteMessageReplyError(ApiException arg0) {
		SysUtils.showToast(context, arg0.getErrorMessage());
		LoadingDialog.getInstance().dismissLoading();
	}

	@Override
	public void onSingleReplyFinished() {

	}

	@Override
	public void onDeleteMessageFinished() {

	}

	@Override
	public void onHotTalkFinished() {

	}

	@Override
	public void onMessageOrReplyFinished() {

	}

	@Override
	public void onDeleteTalkReplyFinished() {

	}

	@Override
	public void onViewNewsFinished() {

	}

	@Override
	public void showReleaseTopicalBody(com.telnobex.sq.bean.respone.releasetopical.Body body) {

	}

	@Override
	public void onMessageReplyDeleted(com.telnobex.sq.bean.respone.discussdelete.Body body) {
	   // Removes the deleted topic, identified by topicalId, from the shown list.
	   for (int i =0;i<dataList.size();i++){
	       if(dataList.get(i).getId().equals(topicalId)){
	           dataList.remove(i);
           }
       }
	   adapter.notifyDataSetChanged();

	}

	@Override
	public void showDeleteMessageBody(com.telnobex.sq.bean.respone.discuss_deletemessage.Body body) {

	}

	@Override
	public void showSelectNewsBody(com.telnobex.sq.bean.respone.selectNews.Body body) {

	}

	@Override
	public void showStoreUserBody(com.telnobex.sq.bean.respone.storeuser.Body body) {

	}

	@Override
	public void showDiscussTaskPeople(TaskpeopleResponList taskpeopleResponList) {

	}

	@Override
	public void onDeleteMessageReplyFailed(com.telnobex.sq.bean.respone.discussdelete.Body deleteBody) {
	    SysUtils.showToast(context,deleteBody.getInfo());
	    LoadingDialog.getInstance().dismissLoading();
	}

	@Override
	public void showHotTags(CollegeResBeans collegeResBeans) {

	}

	@Override
	public void showArticle(CollegeResBean collegeResBean) {
		// A code of 0 means success; any other code only shows the server's info message.
		if(collegeResBean.getBody().getCode()==0){
			recommends=collegeResBean.getBody().getData().getRecommends();
			detail=collegeResBean.getBody().getData().getDetail();


			String body = "<html><header>" +
					"<style type=\"text/css\"> body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:14px;word-wrap:break-word;" +
					"text-align: justify;}</style>" +
					"</header>";
			// Every img tag gets a style limiting its width to 90% with automatic height, so
			// images fit inside the 15px page margins.
			body +=  detail.getContent().replace("<img","<img style='max-width:90%;height:auto;'");
			body+="</html>";
			web_content.loadDataWithBaseURL(null, body, "text/html", "utf-8", null);

			// The name "imagelistener" must match window.imagelistener in the script injected by
			// ContentWebViewClient.
			web_content.addJavascriptInterface(new ImageJsInterface(),"imagelistener");

			web_content.setWebViewClient(new ContentWebViewClient());
		}else{
			SysUtils.showToast(context,collegeResBean.getBody().getInfo());
		}
	}

	@Override
	public void showArticleList(CollegeResBean collegeResBean) {

	}

	@Override
	public void showCateDrops(CollegeResBeans collegeResBeans) {

	}

	@Override
	public void showApiError(ApiException e) {

	}

	@Override
	public void showStoreUser(StoreUserResponseBean bean) {

	}

	@Override
	public void showSelectMessage(SelectMessageResponseBean bean) {

	}

	@Override
	public void onHelperReady(ActionEvent event) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Records the raw Y position that onItemClick uses to place the delete popup; returns
		// false so the list still handles the touch.
		if (v.getId() == R.id.discuss_reply_lv) {
			rawY = event.getRawY();
			Log.e("onTouch ", " : " + event.getY() + " getRawYL: " + event.getRawY());
		}
		inputMethodManager.hideSoftInputFromWindow(reply_input.getWindowToken(), 0);
		return false;
	}

	@Override
	public void DoBackPress() {
		// Called when the user backs out of the loading dialog, and only closes the dialog.
		LoadingDialog.getInstance().dismissLoading();
	}

	@Override
	public void showDeleteMessage(DeletemessageResponseBean bean) {

	}

	@Override
	public void showReleaseTopical(ReleaseTopicalResponseBean bean) {

	}

	/**
	 * Finishes rendering the page once the article HTML has loaded: it wires image clicks, fills
	 * the side content and starts the discussion load.
	 */
	public class ContentWebViewClient extends WebViewClient {

		private void injectImageClickScript(WebView view) {
			// Gives every img on the page an onclick handler that passes the image's src to the
			// Java bridge.
			view.loadUrl("javascript:(function(){"
					+ "var objs = document.getElementsByTagName(\"img\"); "
					+ "for(var i=0;i<objs.length;i++) " + "{"
					+ " objs[i].onclick=function()  " + "{ "

					+ "  window.imagelistener.openImage(this.src);  " + "} "
					+ "}" + "})()");
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			// JavaScript is enabled again before the script is injected, so the javascript: URL
			// runs.
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageFinished(view, url);

			injectImageClickScript(view);
			// recommends and detail were set by showArticle before the HTML was loaded, so they
			// are present when the page finishes.
			relationAdapter = new RecommendAdapter(context,recommends);

			aboutes_tv.setVisibility(View.VISIBLE);
			aboute_tv.setVisibility(View.VISIBLE);
			Relation_lv.setAdapter(relationAdapter);
			Relation_lv.setOnItemClickListener(DataCollegeDscFragment.this::onItemClick);

			time_from.setText(detail.getCreateTime());
			dsc_from.setText(detail.getTitle());
			abstract_tv.setText(detail.getAbstracts());

			// Tags are rendered here, after detail is available, rather than in initView.
			renderTags();

			// 显示数据
			discussPresenter.loadAllTalkNews(AppConstants.mobile, "", "", sourceId, "", "1",pageSize,pageNo);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			view.getSettings().setJavaScriptEnabled(true);
			super.onPageStarted(view, url, favicon);
		}

	}

	public class ImageJsInterface {

		@JavascriptInterface
		public void openImage(String img) {
			Log.e("Images", " : " + img);
			// Bridge methods run on a WebView thread, so the work is posted to the handler to get
			// onto the main thread.
			handler.post(()->postImageList(img));
		}

		private void postImageList(String img) {
			// A one-element list, because the viewer opened from processMessage takes a list of
			// image URLs.
			List<String> imgLst = new LinkedList<>();
			imgLst.add(img);
			Message msg = handler.obtainMessage();
			msg.obj = imgLst;
			handler.sendMessage(msg);
		}
	}
}
