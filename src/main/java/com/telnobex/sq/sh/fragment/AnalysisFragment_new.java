/*
 * Shows a two-pane report catalog: a ListView of group titles on the left and a RecyclerView of
 * those groups and their items on the right, kept in step by a scroll listener and a left-list
 * click handler. When showReportTreeData receives a tree root it rebuilds topItems, titles and
 * childItems, fills the group coded "APPCY" from stored click history and then from other groups,
 * and installs the adapters. Clicks, searches and the common-columns button are turned into typed
 * ActionEvents and passed to the hosting activity when it implements OnHelperReadyListener. The
 * root view is inflated once and reused across onCreateView calls, and most MainView callbacks are
 * empty or only show a toast.
 */
package com.telnobex.sq.sh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.PhoneBody;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl;
import com.telnobex.sq.bean.respone.questcode.CodeBody;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.reporttree.Data;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.task.TaskpeopleResponList;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updateuserinfo.UpdateUserInfoRes;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.usermanage.UserManageBean;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.CountComparator;
import com.telnobex.sq.sh.adapter.ReportTreeRecyclerAdapter;
import com.telnobex.sq.sh.adapter.TreeTextAdapter;
import com.telnobex.sq.sh.db.CountDao;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.model.ColumnInfo;
import com.telnobex.sq.sh.model.FragmentCallback;
import com.telnobex.sq.sh.model.ReportParam;
import com.telnobex.sq.sh.model.TaggedValue;
import com.telnobex.sq.sh.presenter.UserApiPresenter;
import com.telnobex.sq.sh.presenter.UserInfoPresenter;
import com.telnobex.sq.sh.view2.MainView;
import com.telnobex.sq.view.HeaderProvider;
import com.telnobex.sq.view.LoadingDialogs;
import com.telnobex.sq.view.StickyHeaderDecoration;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The fragment is its own listener for clicks, touches, layout, list-item clicks and the search
 * key, so onClick and onItemClick tell sources apart by view id.
 */
public class AnalysisFragment_new extends BaseFragment implements View.OnClickListener, View.OnTouchListener, //
		ViewTreeObserver.OnGlobalLayoutListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, MainView {
	@BindView(R.id.tree_scroll_rv)
	RecyclerView tree_scroll_rv;
	/**
	 * Set true by a click on the left list and set false again by any touch on the right
	 * RecyclerView. While it is true, onScrolled leaves the left selection alone, so the
	 * programmatic scroll done by scrollToRow cannot move the highlight to a different row.
	 */
	private boolean scrollLocked = false; // 点击左侧列表后，右侧滚动不再联动左侧选中项

	/**
	 * Set only by the third case of scrollToRow. It is consumed in onScrollStateChanged the next
	 * time the scroll state becomes idle.
	 */
	private boolean pendingScroll;      // 是否在等待滚动
	private int pendingPosition;        // 等待滚动到的目标位置

	/**
	 * Kept so that initTreeHeader can remove the previous listener before adding a new one.
	 * Without it, each tree refresh would stack another listener.
	 */
	private RecyclerView.OnScrollListener treeScrollListener;

	private long lastRefreshTime;

	@BindView(R.id.edtSearch)
	public EditText edtSearch; // 搜索控件

	@BindView(R.id.lstvAnalysisMainItems)
	ListView lstvAnalysisMainItems; // 分析栏目主列表

	@BindView(R.id.imgvSetSize)
	ImageView imgvSetSize; // 设定显示方式

	@BindView(R.id.imgvHistory)
	ImageView imgvHistory; // 常用栏目

	@BindView(R.id.rltAnalysisHeadRoot)
	RelativeLayout rltAnalysisHeadRoot; // 头部根区域

	@BindView(R.id.rltHistoryRoot)
	RelativeLayout rltHistoryRoot; // 常用栏目区域

	@BindView(R.id.rltReSetSizeRoot)
	RelativeLayout rltReSetSizeRoot; // 显示方式区域

	/**
	 * Created on the first showReportTreeData call that has at least one group. Later calls only
	 * notify it, so it keeps working from the titles list.
	 */
	TreeTextAdapter mainAdapter;

	/**
	 * Rebuilt on every showReportTreeData call and null before the first one, which is why onClick
	 * checks it before setting gridMode.
	 */
	ReportTreeRecyclerAdapter treeAdapter;

	/**
	 * Survives view destruction because the instance is retained. onDestroyView detaches it from
	 * its parent so that onCreateView can hand it back again.
	 */
	View rootView;

	/**
	 * Holds the root's children in the order the tree header and left list use. The group whose
	 * code equals AppConstants.appCode is moved to index 0, and the history loops below start at
	 * index 1, skipping whatever sits first.
	 */
	public List<Data> topItems = new LinkedList<>();

	/**
	 * Parallel to topItems: titles.get(i) is the name of topItems.get(i). Both the left list and
	 * the sticky headers index into it by group position.
	 */
	public List<String> titles = new LinkedList<>();

	/**
	 * Flattened list of every group's children, rebuilt in showReportTreeData.
	 */
	List<Data> childItems = new LinkedList<>();

	FragmentCallback layoutCallback;

	/**
	 * Either "Align_Grid" or "Align_List". It is persisted under key "TYPE" in the "SQ_ASK"
	 * preferences and mapped onto treeAdapter.gridMode, where grid means true.
	 */
	String viewType = "Align_Grid";

	CountDao historyDao = new CountDao();

	/**
	 * Stays null until the first search action. Until then the keyboard-hiding calls in the
	 * lifecycle methods and in onClick are skipped.
	 */
	InputMethodManager inputMethodManager = null;


	/**
	 * Released in onDestroyView.
	 */
	public UserInfoPresenter presenter = new UserApiPresenter(this);

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps fields such as rootView, topItems and the adapters across configuration changes,
		// so onCreateView may find rootView already inflated.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		setStatusBarColor(0);

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_analysis_new, container, false);
		}

		// Runs on every onCreateView, even for a reused view, so ButterKnife is rebound and the
		// listeners are set again. The global layout listener removes itself after its first
		// callback, so it fires once per setup.
		setupViews(rootView);
		return rootView;
	}

	private void setupViews(View view) {
		ButterKnife.bind(this, view);

		// Top padding is the status bar height plus 5dp, pushing the header below the status bar.
		// Example: a 72px status bar at density 3 gives 72 + 15 = 87px.
		int pt = SysUtils.getStatusBarHeight(getContext()) + DensityUtil.dp2px(5.0F);
		if (pt > 0) {
			rltAnalysisHeadRoot.setPadding(0, pt, 0, DensityUtil.dp2px(5.0F));
		}

		// Restores the saved display mode, falling back to grid.
		viewType = getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).getString("TYPE", "Align_Grid");

		edtSearch.setOnEditorActionListener(this);

		imgvSetSize.setOnClickListener(this);
		imgvHistory.setOnClickListener(this);

		lstvAnalysisMainItems.setOnItemClickListener(this);
		lstvAnalysisMainItems.setOnTouchListener(this);
		// The anonymous subclass only defers to super, so this is a plain vertical
		// LinearLayoutManager.
		tree_scroll_rv.setLayoutManager(new LinearLayoutManager(getContext()) {
			@Override
			public boolean canScrollVertically() {
				return super.canScrollVertically();
			}
		});
		// Once the left list has been laid out, onGlobalLayout tells layoutCallback the fragment
		// is ready.
		lstvAnalysisMainItems.getViewTreeObserver().addOnGlobalLayoutListener(this);

		rltReSetSizeRoot.setOnClickListener(this);
		rltHistoryRoot.setOnClickListener(this);

		// 禁用动画
		SimpleItemAnimator itemAnimator = (SimpleItemAnimator) tree_scroll_rv.getItemAnimator();
		if (null != itemAnimator)
			itemAnimator.setSupportsChangeAnimations(false);


		// Fixed size lets RecyclerView skip relaying out itself when the adapter changes. With the
		// animator removed, notifyDataSetChanged redraws items without change animations.
		tree_scroll_rv.setHasFixedSize(true);
		tree_scroll_rv.setItemAnimator(null);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		// Hides the keyboard only once a search has obtained the InputMethodManager.
		if (null != inputMethodManager) {
			// 隐藏软键盘
			inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		if (null != inputMethodManager) {
			// 隐藏软键盘
			inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
		}
		super.onStop();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {
			if (null != inputMethodManager) {
				// 隐藏软键盘
				inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
			}
		} else {
			if (null != inputMethodManager) {
				// 隐藏软键盘
				inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
			}
		}
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onDestroyView() {

		((ViewGroup) rootView.getParent()).removeView(rootView); // 视图会在onCreateView中复用，先从父布局移除

		// The presenter is released each time the view goes, although the fragment instance itself
		// is retained.
		if (presenter != null)
			presenter.release();

		// Leaves the activity window with a hidden keyboard and resize-on-keyboard behaviour after
		// this view is gone.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void startView() {

	}

	@Override
	public void showLoginEmpty() {

	}

	@Override
	public void onCardItemsFinished() {
	}

	@Override
	public void onQuickReportHeadsFinished() {

	}

	@Override
	public void onCodeLoginFinished() {

	}

	@Override
	public void onReportTreeFinished() {

	}

	@Override
	public void onClick(View v) {
		// The history icon or its surrounding area sends event type 3 with topItems as data. If
		// the activity does not implement OnHelperReadyListener, nothing is sent.
		if (R.id.imgvHistory == v.getId() || R.id.rltHistoryRoot == v.getId()) {
			if (null != inputMethodManager) {
				// 隐藏软键盘
				inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
			}
			FragmentActivity act = this.getActivity();
			// 显示常用栏目
			if (null != act && act instanceof OnHelperReadyListener) {
				ActionEvent eventData = new ActionEvent();
				eventData.type = 3;
				eventData.data = this.topItems;
				((OnHelperReadyListener) act).onHelperReady(eventData);
			}
		} else if (R.id.imgvSetSize == v.getId() || R.id.rltReSetSizeRoot == v.getId()) {
			// Toggles between the modes. Example: in "Align_List", tapping the icon selects it,
			// stores "Align_Grid" and sets gridMode true; tapping again reverses this. The
			// selected state changes only when the icon itself is tapped. commit() writes the
			// preference synchronously.
			if (viewType.equals("Align_List")) {

				if (v.getId() == R.id.imgvSetSize) {
					v.setSelected(true);
				}
				viewType = "Align_Grid";
				getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().putString("TYPE", viewType).commit();
				if (null != treeAdapter)
					treeAdapter.gridMode = true;
			} else {
				if (v.getId() == R.id.imgvSetSize) {
					v.setSelected(false);
				}
				viewType = "Align_List";
				getContext().getSharedPreferences("SQ_ASK", Context.MODE_PRIVATE).edit().putString("TYPE", viewType).commit();
				if (null != treeAdapter)
					treeAdapter.gridMode = false;
			}

			// A full redraw is needed so that every item is rebound under the new gridMode.
			if (null != treeAdapter)
				treeAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
		// The code uses the same index for a left-list row and a tree position. The right panel is
		// scrolled to the group, the row is highlighted, and scrollLocked stops onScrolled from
		// overriding the highlight. The smooth scroll is posted so it runs after the list has
		// handled notifyDataSetChanged.
		if (parent.getId() == R.id.lstvAnalysisMainItems) {
			scrollToRow(tree_scroll_rv, position);
			mainAdapter.setSelectedPosition(position);
			mainAdapter.notifyDataSetChanged();
			handler.post(() -> lstvAnalysisMainItems.smoothScrollToPosition(position));
			scrollLocked = true;
		} else if (R.id.tree_lv == parent.getId() || R.id.tree_gv == parent.getId()) {
			CountDao dao = new CountDao();
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			String date = simpleDateFormat.format(new Date(System.currentTimeMillis()));

			final Data data = (Data) parent.getAdapter().getItem(position);

			// Click counting: when findClickInfo gives null, a row is inserted with count 1;
			// otherwise the stored columnIndex plus one is written with the current "yyyy/MM/dd
			// HH:mm:ss" time. Example: a stored 4 becomes 5.
			List<ColumnInfo> cs = dao.findClickInfo(data.getId());
			if (null == cs) {
				// 插入一条
				dao.insert(data.getParentId(), data.getId(), date, 1, data.getName());
			} else {
				// 更新一下
				dao.update(data.getParentId(), data.getId(), date, cs.get(0).getColumnIndex() + 1, data.getName());
			}

			// 更新显示到最常用的
			data.setCount(data.getCount() + 1);
			treeAdapter.notifyDataSetChanged();
			// The clicked item is appended to the appCode group unless an item with the same id is
			// already there. findRootData returns null when no such group exists, and the step is
			// then skipped.
			Data top = findRootData();
			if (null != top) {
				int i = 0;
				boolean r = false;
				for (; i < top.getChildren().size(); i++) {
					if (top.getChildren().get(i).getId().equals(data.getId())) {
						r = true;
						break;
					}
				}
				if (!r) {
					top.getChildren().add(data);
				}
			}
			// A null redirect URL sends no event. A URL containing "AskApp" goes out as a
			// ReportParam; any other URL goes out as is.
			if (null != data.getRedirectUrl()) {
				if (data.getRedirectUrl().contains("AskApp")) {
					String reportType = data.getRedirectUrl();
					// askKey takes the second slash-separated segment. Example: "AskApp/Sales"
					// splits into ["AskApp","Sales"], giving "Sales". A URL without "/" is used
					// whole.
					if (reportType.contains("/")) {
						String[] parts = reportType.split("/");
						if (null != parts && parts.length > 1) {
							reportType = parts[1];
						}
					}
					ReportParam reportParam = new ReportParam();
					reportParam.askKey = reportType;
					reportParam.mainName = data.getName();
					reportParam.reportUrl = data.getRedirectUrl();
					reportParam.rptId = data.getId();
					reportParam.reportUid = data.getRedirectCode();
					FragmentActivity act = this.getActivity();
					if (null != act && act instanceof OnHelperReadyListener) {
						ActionEvent eventData = new ActionEvent();
						// Event type 100 carries a ReportParam. Type 105 below carries the raw URL
						// as data, with the name in extra.
						eventData.type = 100;
						eventData.data = reportParam;
						((OnHelperReadyListener) act).onHelperReady(eventData);
					}
				} else {
					// 直接查看对应的报表
					FragmentActivity act = this.getActivity();
					if (null != act && act instanceof OnHelperReadyListener) {
						ActionEvent eventData = new ActionEvent();
						eventData.type = 105;
						eventData.extra = data.getName();
						eventData.data = data.getRedirectUrl();
						((OnHelperReadyListener) act).onHelperReady(eventData);
					}
				}
			}

		}
	}

	/**
	 * Locates the target relative to the first and last attached children and aligns its top with
	 * the RecyclerView's top.
	 */
	private void scrollToRow(RecyclerView rv, int position) {
		int firstVisible = rv.getChildLayoutPosition(rv.getChildAt(0));
		int lastVisible = rv.getChildLayoutPosition(rv.getChildAt(rv.getChildCount() - 1));

		if (position <= firstVisible) {
			// 情况1：目标在可见区域上方，直接跳到目标
			rv.scrollToPosition(position);
		} else if (position <= lastVisible) {
			// 情况2：目标在可见区域，计算偏移对齐
			int movePosition = position - firstVisible;
			// Example: with firstVisible 3 and position 5, child index 2 is used; if its top is
			// 480px, scrollBy(0, 480) lifts it to the top edge.
			if (movePosition >= 0 && movePosition < rv.getChildCount()) {
				int top = rv.getChildAt(movePosition).getTop();
				rv.scrollBy(0, top);
			}
		} else {
			// 情况3：目标远在下方，先跳近再滚动
			rv.scrollToPosition(position);
			// scrollToPosition only brings a lower target into view, not to the top. The retry in
			// onScrollStateChanged runs scrollToRow again, which then takes the second case and
			// aligns it.
			pendingPosition = position;
			pendingScroll = true;
		}

	}

	/**
	 * Linear search for the first group whose code equals AppConstants.appCode. d is reset after
	 * each miss, so an empty list or no match returns null.
	 */
	public Data findRootData() {
		Data d = null;
		for (int i = 0; i < topItems.size(); i++) {
			d = topItems.get(i);
			if (AppConstants.appCode.equals(d.getCode())) {
				break;
			}
			d = null;
		}
		return d;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search key sends event type 1, carrying a TaggedValue whose tag is the typed
		// text and whose payload is topItems. This is also where inputMethodManager is first
		// obtained.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			// 隐藏键盘
			inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);

			// 发起搜索
			FragmentActivity act = this.getActivity();
			if (null != act && act instanceof OnHelperReadyListener) {
				ActionEvent eventData = new ActionEvent();
				TaggedValue tv = new TaggedValue();
				tv.tag = v.getText().toString();
				tv.payload = this.topItems;
				eventData.type = 1;
				eventData.data = tv;
				((OnHelperReadyListener) act).onHelperReady(eventData);
			}
		}
		// The box is cleared on every editor action, not only search. Returning false leaves the
		// default handling in place.
		edtSearch.setText("");
		return false;
	}

	@Override
	public void onGlobalLayout() {
		// Removing the listener first makes the ready notification fire only once per
		// registration, not on every later layout pass.
		lstvAnalysisMainItems.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		if (null != layoutCallback) {
			layoutCallback.onFragmentReady(this);
		}
	}

	/**
	 * Builds sticky headers that treat the adapter position as a group index into titles.
	 * getGroupName falls back to "" when the index is out of range, and getGroupView returns null
	 * beyond the end of titles.
	 */
	void initTreeHeader() {
		StickyHeaderDecoration decoration = StickyHeaderDecoration.Builder.init(new HeaderProvider() {

			@Override
			public String getGroupName(int position) {

				String name = "";
				try {
					name = titles.get(position);
				} catch (Exception e) {
				}
				return name;
			}

			@Override
			public View getGroupView(int position) {
				if (titles.size() > position) {
					View headItem = getActivity().getLayoutInflater().inflate(R.layout.ritem_tree_head, null, false);

					String name = "";
					try {
						name = titles.get(position);
					} catch (Exception e) {
					}
					((TextView) headItem.findViewById(R.id.title_name_txtv)).setText(name);

					// Headers here show only the title, so the check-state text and image from the
					// shared layout are hidden.
					headItem.findViewById(R.id.check_state_txtv).setVisibility(View.GONE);
					headItem.findViewById(R.id.check_state_img).setVisibility(View.GONE);
					return headItem;
				} else {
					return null;
				}
			}
		}, true).setHeaderHeight(DensityUtil.dp2px(40.0F)).build();

		// initTreeHeader runs on every showReportTreeData, so the decoration is added only if none is
		// present.
		if (tree_scroll_rv.getItemDecorationCount() == 0)
			tree_scroll_rv.addItemDecoration(decoration);

		// Any touch on the tree hands left-list syncing back to scrolling. Returning false lets
		// the RecyclerView still handle the touch.
		tree_scroll_rv.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				AnalysisFragment_new.this.scrollLocked = false;
				return false;
			}
		});

		if (null != treeScrollListener)
			tree_scroll_rv.removeOnScrollListener(treeScrollListener);
		tree_scroll_rv.addOnScrollListener(treeScrollListener = new RecyclerView.OnScrollListener() {
			// rows[0] is the current first visible position and rows[1] is the last one pushed to
			// the left list. The left list is updated only when they differ, not on every scrolled
			// pixel.
			int[] rows = {0, 0};

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// 滚动停止后
				if (pendingScroll && newState == 0) {
					pendingScroll = false;
					scrollToRow(tree_scroll_rv, pendingPosition); // 重新滚动到目标位置
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

				// 左侧联动
				try {
					// If reading the first child throws, rows[0] keeps its previous value and no
					// selection change follows.
					rows[0] = tree_scroll_rv.getChildLayoutPosition(tree_scroll_rv.getChildAt(0));
				} catch (Exception e) {
				}

				if (null != mainAdapter && !scrollLocked) {
					if (rows[0] != rows[1]) {

						rows[1] = rows[0];
						mainAdapter.setSelectedPosition(rows[0]);
						mainAdapter.notifyDataSetChanged();
						handler.post(() -> lstvAnalysisMainItems.smoothScrollToPosition(rows[0]));
					}

				}

				if (null != recyclerView.getChildAt(0)) {
					recyclerView.getChildAt(0).isShown();
				}

				super.onScrolled(recyclerView, dx, dy);
			}

		});

	}

	@Override
	public void showPasswordUpdated() {

	}

	@Override
	public void showPasswordEmpty() {

	}

	@Override
	public void showToast(String msg) {

	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public Dialog getDialog() {
		// Creates a new loading dialog on every call.
		return LoadingDialogs.createDialog(getContext(), "正在加载，请稍候...");
	}

	@Override
	public void showLoginFailure(LoginResponeBean b) {
		Toast.makeText(getContext(), b.getBody().getInfo(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void updatePhone(com.telnobex.sq.bean.respone.bindphone.PhoneBody b) {

	}

	@Override
	public void showPhone(com.telnobex.sq.bean.respone.bindphone.PhoneBody b) {

	}

	@Override
	public void showApiError(ApiException e) {
		Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();

	}

	@Override
	public void showAppUrl(com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrl b) {

	}

	@Override
	public void showAppUrls(List<com.telnobex.sq.bean.respone.loginurl.Data> b) {

	}

	@Override
	public void showLogin(com.telnobex.sq.bean.respone.login.LoginResponeBean loginResponeBean) {

	}

	@Override
	public void showQuickReportHeadsFailure(ApiException e) {
		Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showQuickReportHead(QuickReportHeadResponeBean b) {
		Toast.makeText(getContext(), b.getBody().getInfo(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showQuickReportList(List<com.telnobex.sq.bean.respone.quickreporthead.Data> b) {

	}

	@Override
	public void showAppUrlFailure(ApiException e) {

	}

	@Override
	public void processMessage(Message msg) {

	}

	@Override
	public void onHelperReady(ActionEvent eventData) {

	}

	@Override
	public void checkCode(CodeBody b) {

	}

	@Override
	public void showCode(CodeBody b) {

	}

	@Override
	public void showCodeLoginFailure(ApiException e) {
		Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showBarCode(BarCodeResponeBean b) {
		Toast.makeText(getContext(), b.getBody().getInfo(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showBarCodeData(com.telnobex.sq.bean.respone.barcode.Data b) {

	}

	@Override
	public void showUserData(com.telnobex.sq.bean.respone.userinfo.Data userInfoResponeData) {

	}

	@Override
	public void showReportTreeData(Data d) {
		// The lists are cleared before the null check, so a null root leaves topItems, titles and
		// childItems empty and only shows the "无数据" toast.
		topItems.clear();
		childItems.clear();
		titles.clear();

		if (null == d) {
			SysUtils.showToast(getContext(), "无数据");
			return;
		}
		// 找出常用栏目并清空其子项
		Data custom = null;
		// Only the first child coded "APPCY" becomes the common-columns group, and its children
		// are replaced with an empty list before being refilled from history and top-up.
		if (null != d.getChildren()) {
			for (int i = 0; i < d.getChildren().size(); i++) {
				if (d.getChildren().get(i).getCode().equals("APPCY")) {
					d.getChildren().get(i).setChildren(new LinkedList<Data>());
					custom = d.getChildren().get(i);
					break;
				}
			}
		}

		if (null != custom) {
			custom.setChildren(new LinkedList<Data>());
		}
		// The appCode group is inserted at index 0; if several match, the last one ends up first.
		// All other groups keep their order, and titles mirrors every insertion.
		for (int i = 0; null != d.getChildren() && i < d.getChildren().size(); i++) {
			if (d.getChildren().get(i).getCode().equals(AppConstants.appCode)) {
				topItems.add(0, d.getChildren().get(i));
				titles.add(0, d.getChildren().get(i).getName());
			} else {
				topItems.add(d.getChildren().get(i));
				titles.add(d.getChildren().get(i).getName());
			}
		}
		// Runs after titles is filled because the header provider reads titles by position.
		initTreeHeader();

		// 装载历史
		if (historyDao.hasRecords() && null != custom) {
			List<ColumnInfo> cs = historyDao.loadAll();
			loop:
			for (int j = 0; j < cs.size(); j++) {
				ColumnInfo c = cs.get(j);
				for (int i = 1; i < topItems.size(); i++) {
					Data group = topItems.get(i);

					if (c.getColumnKey().equals(group.getId())) {
						for (int k = 0; k < group.getChildren().size(); k++) {
							Data item = group.getChildren().get(k);

							if (item.getId().equals(c.getColumnValue())) {
								item.setCount(c.getColumnIndex());
								custom.getChildren().add(item);

								if (custom.getChildren().size() > AppConstants.cacheDays) {
									break loop;
								}
								break;
							}
						}
					}
				}
			}

			// The order after sorting is whatever CountComparator defines for the loaded counts.
			if (null != custom)
				Collections.sort(custom.getChildren(), new CountComparator());
		}

		// Flattening runs before the top-up below, so items added there are not in childItems.
		// Items loaded from history appear twice: under their own group and under the custom
		// group.
		for (Data group : topItems) {
			for (Data item : group.getChildren()) {
				childItems.add(item);
			}
		}

		// 用其它栏目补足常用栏目

		loop:
		for (int i = 1; i < topItems.size() && null != custom && custom.getChildren().size() <= AppConstants.cacheDays; i++) {
			Data group = topItems.get(i);
			for (int k = 0; k < group.getChildren().size(); k++) {
				Data item = group.getChildren().get(k);
				boolean has = false;
				for (int j = 0; j < custom.getChildren().size(); j++) {
					if (custom.getChildren().get(j).getId().equals(item.getId())) {
						has = true;
						break;
					}
				}
				if (!has) {
					custom.getChildren().add(item);
					if (custom.getChildren().size() > 7) {
						break loop;
					}
				}
			}

		}

		// The left adapter is built once and notified afterwards, and the selection resets to row
		// 0. The tree adapter is recreated on each call with the current viewType.
		if (topItems.size() > 0) {
			if (null == mainAdapter) {
				mainAdapter = new TreeTextAdapter(getContext(), titles);
				lstvAnalysisMainItems.setAdapter(mainAdapter);
			} else {
				mainAdapter.notifyDataSetChanged();
			}
			mainAdapter.setSelectedPosition(0);

			// The first callback sends tree item clicks into onItemClick. The second hands a view
			// to setupViews, which binds it with ButterKnife.
			treeAdapter = new ReportTreeRecyclerAdapter(topItems, (parent, v, position, id) -> {
				onItemClick(parent, v, position, id);

			}, v -> {
				setupViews(v);

			});

			if (viewType.equals("Align_List")) {
				treeAdapter.gridMode = false;
			} else {
				treeAdapter.gridMode = true;
			}

			tree_scroll_rv.setAdapter(treeAdapter);

		} else {
			// With no groups only the tree adapter is rebuilt; the left list keeps whatever
			// adapter it had.
			treeAdapter = new ReportTreeRecyclerAdapter(topItems, (parent, v, position, id) -> {
				onItemClick(parent, v, position, id);

			}, v -> {
				setupViews(v);

			});

			if (viewType.equals("Align_List")) {
				treeAdapter.gridMode = false;
			} else {
				treeAdapter.gridMode = true;
			}

			tree_scroll_rv.setAdapter(treeAdapter);
		}

		// Records when the tree was last rebuilt.
		lastRefreshTime = System.currentTimeMillis();
	}

	@Override
	public void showCardDirList(List<com.telnobex.sq.bean.respone.carddir.Data> b) {

	}

	@Override
	public void showUpdateUserInfo(UpdateUserInfoRes b) {

	}

	@Override
	public void showCardItems(CardItemDataResponeBean b) {
		Toast.makeText(getContext(), b.getBody().getInfo(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showVersion(com.telnobex.sq.bean.respone.version.Data data, boolean forceUpdate) {

	}

	@Override
	public void showCardItemsFailure(ApiException e) {
		Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showReportTree(ReportTreeResponeBean reportTreeResponeBean) {
		// getContext() is null once the fragment is detached, so the toast is skipped then.
		if (null != getContext())
			Toast.makeText(getContext(), reportTreeResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showFailure(ApiException e, boolean isAdd) {

	}

	@Override
	public void showReportTreeFailure(ApiException e) {
		if (null != getContext())
			Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showMessage(String msg, boolean isAdd) {

	}

	@Override
	public void showStoreList(List<com.telnobex.sq.bean.respone.userbelongstores.Data> b) {

	}

	@Override
	public void showStores(StoreResponeBean b) {
		Toast.makeText(getContext(), b.getBody().getInfo(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showFailure(ApiException e) {

	}

	@Override
	public void showStoreListFailure(ApiException e) {
		Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showUpdatePwd(UpdatePwdResponeBean b) {
		Toast.makeText(getContext(), b.getBody().getInfo(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showPasswordUpdateFailure(ApiException e) {
		Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void showUserHeadUpdateResult(TaskpeopleResponList b) {

	}

	@Override
	public void showAvatarUploadResult(TaskpeopleResponList b) {

	}

	@Override
	public void onLoginFinished() {

	}

	@Override
	public void onUserInfoFinished() {

	}

	@Override
	public void onPasswordUpdateFinished() {

	}

	@Override
	public void onStoreListFinished() {

	}

	@Override
	public void showUserInfo(UserInfoResponeBean userInfoResponeBean) {
		Toast.makeText(getContext(), userInfoResponeBean.getBody().getInfo(), Toast.LENGTH_LONG).show();
	}

	@Override
	public void showUserManage(UserManageBean b) {

	}

	@Override
	public void showUserInfoFailure(ApiException e) {
		Toast.makeText(getContext(), e.getErrorMessage(), Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Touching the left list moves focus away from the search box and hides the keyboard. It
		// uses a local manager, so the field stays as it was.
		v.setFocusable(true);
		v.setFocusableInTouchMode(true);
		v.requestFocus();

		// 隐藏键盘
		InputMethodManager inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
		// Returning false lets the list still scroll and deliver item clicks.
		return false;
	}
}
