/*
 * Shows a searchable, paged article list that can be narrowed by a free-text keyword, a hot tag or
 * a category, and hosts detail and category fragments on top of it. The search box, tag chips,
 * category drop-down and ChooseTagEvent posts lead into doSearch, which resets paging and asks
 * CollegePresenter for a page. The presenter answers through the CollegeView callbacks
 * showArticleList, showCateDrops, showHotTags and showApiError. page, keyword, tagId and cateId
 * are shared state that pull-to-refresh and load-more reuse unchanged. Fragment navigation runs
 * through onHelperReady, popFragment and onBackPressed, which share currentFragment and
 * fragmentList.
 */
package com.telnobex.sq.sh.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.telnobex.sq.base.BaseActivity;
import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.assistant_college.CollegeData;
import com.telnobex.sq.bean.respone.assistant_college.CollegeList;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBean;
import com.telnobex.sq.bean.respone.assistant_college.CollegeResBeans;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.DividerItemDecoration;
import com.telnobex.sq.sh.PopWin.WrapListWin;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter2.CollegeAdapter;
import com.telnobex.sq.sh.event.ChooseTagEvent;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.fragment.find.DataCollegeCateFragment;
import com.telnobex.sq.sh.fragment.find.DataCollegeDscFragment;
import com.telnobex.sq.sh.presenter.CollegePresenter;
import com.telnobex.sq.sh.view2.CollegeView;
import com.telnobex.sq.view.LineLinearLayout;
import com.telnobex.sq.view.LoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the presenter's CollegeView and as click, item-click, refresh and load-more listener for
 * its own views; onClick and onItemClick tell the sources apart by view id.
 */
public class Assistant_DataCollegeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, CollegeView, OnLoadmoreListener, OnRefreshListener {
    @BindView(R.id.rltBackRoot_white)
    RelativeLayout rltBackRoot_white;
    @BindView(R.id.cate_select_tv)
    TextView cate_select_tv;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.search_tv)
    TextView search_tv;
    @BindView(R.id.txtvTitle_white)
    TextView txtvTitle_white;
    @BindView(R.id.data_collge_rv)
    RecyclerView data_collge_rv;
    @BindView(R.id.refresh_smart)
    SmartRefreshLayout refresh_smart;
    @BindView(R.id.data_collge_lll)
    LineLinearLayout data_collge_lll;

    @BindView(R.id.emp_ll)
    LinearLayout emp_ll;
    @BindView(R.id.content_ll)
    LinearLayout content_ll;

    /**
     * Stack of hosted fragments, newest last; popFragment removes from its end and onHelperReady
     * type 88 empties it.
     */
    public List<BaseFragment> fragmentList = new LinkedList<>();
    /**
     * Fragment currently shown over the list, or null while the list itself is visible;
     * onBackPressed finishes the activity when it is null.
     */
    private BaseFragment currentFragment;
    private Context context;
    private String cateName = "";
    /**
     * These three filters, empty when unused, go unchanged into every loadArticleList call, so
     * refresh and load-more repeat the last search.
     */
    private String cateId = "";
    private String keyword = "";
    private String tagId = "";
    /**
     * Text of the chosen tag; doSearch compares the search box with it to decide whether tagId
     * still applies.
     */
    private String tagName = "";
    /**
     * Starts at 1. doSearch and onRefresh reset it to 1, onLoadmore increments it, and showArticleList
     * clears collegeList only when it is 1.
     */
    private int page = 1;
    /**
     * Rows requested for every page.
     */
    private int pageSize = 15;
    private CollegeAdapter adapter;
    private WrapListWin cateWin;
    private InputMethodManager imm;
    private CollegePresenter presenter;

    /**
     * showArticleList clears and appends to this same list and calls adapter.refresh(), so this list
     * is never reassigned.
     */
    private List<CollegeList> collegeList = new LinkedList<>();
    /**
     * Filled by showCateDrops with an extra empty-id entry first; its size sets the drop-down
     * height in onClick.
     */
    private List<CollegeData> cateList = new LinkedList<>();
    /**
     * Replaced by showHotTags; refreshTagList then appends the more entry to it.
     */
    private List<CollegeData> tagList = new LinkedList<>();
    private String title;
    private String code;
    /**
     * True when the activity opens straight onto one article through the id extra; onBackPressed
     * then leaves through default back handling from the detail fragment, and doSearch clears it.
     */
    private boolean directOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarMode(1);
        // Window features must be requested before setContentView adds content, so this line has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //设置无标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        setContentView(R.layout.activity_datacollege);

        context = this;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            SysUtils.applyStatusBarStyle(getWindow(), this, false);
            // 后面是颜色属性
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
        }

        // Registering twice makes EventBus throw, hence the check; the @Subscribe method refresh
        // gets ChooseTagEvent posts on the main thread until onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 恢复保存的状态
        if (savedInstanceState != null) {
            // initViews later assigns code and title again from the intent extras.
            this.code = savedInstanceState.getString("code");
            this.title = savedInstanceState.getString("title");

            try {
                // Takes the last fragment the manager restored as currentFragment; with none
                // restored, get(-1) throws and is caught, leaving it null.
                currentFragment = (BaseFragment) getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            } catch (Exception e) {
                // 没有可恢复的Fragment时忽略
            }
        }

        initViews();
    }

    private void initViews() {
        // Must run before anything below, since the @BindView fields stay null until bound.
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A rectangular outline with alpha 0.25 makes the shadow drawn for the tag panel
            // lighter than a fully opaque outline would.
            data_collge_lll.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(final View view, final Outline outline) {
                    //设置轮廓矩形
                    outline.setRect(0, 0, view.getWidth(), view.getHeight());
                    //设置View的透明度，从1到0，从不透明到透明。
                    outline.setAlpha(0.25f);
                }
            });
        }

        // The presenter keeps this activity as its view and is released in onDestroy.
        presenter = new CollegePresenter(this);

        refresh_smart.setRefreshHeader(SysUtils.createMaterialHeader(context));
        refresh_smart.setRefreshFooter(SysUtils.createFooter(context));
        // Pull-down calls onRefresh and pull-up calls onLoadmore.
        refresh_smart.setOnRefreshListener(this);
        refresh_smart.setOnLoadmoreListener(this);

        title = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");

        // Concatenating with "" turns a missing title into the text "null" instead of passing
        // null.
        txtvTitle_white.setText("" + title);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        data_collge_rv.setLayoutManager(manager);

        //设置间隔线颜色和大小
        data_collge_rv.addItemDecoration(new DividerItemDecoration(context, -1, DensityUtil.dp2px(0.5f), Color.parseColor("#99e5e5e5")));
        // fragmentList is still empty during onCreate, so this branch runs and the list is shown.
        if (fragmentList.size() < 1) {
            data_collge_rv.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.VISIBLE);
        }
        // Both listeners return false so the EditText still does its own focus and editor
        // handling.
        edtSearch.setOnTouchListener((view, motionEvent) -> onSearchTouch(view, motionEvent));
        edtSearch.setOnEditorActionListener((textView, i, keyEvent) -> onSearchAction(textView, i, keyEvent));
        rltBackRoot_white.setOnClickListener(Assistant_DataCollegeActivity.this);
        search_tv.setOnClickListener(Assistant_DataCollegeActivity.this);
        cate_select_tv.setOnClickListener(Assistant_DataCollegeActivity.this);

        String id = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        String tagNameExtra = getIntent().getStringExtra("tagName");
        // A non-empty id extra opens that article's detail fragment at once and skips the first
        // search; otherwise a tagName extra, if present, fills the box and doSearch loads page 1.
        if (getIntent() != null && !TextUtils.isEmpty(id)) {
            directOpen = true;
            // Built the same way as the event onClick makes for a content_ctl click.
            ActionEvent dlgEvent = new ActionEvent(1);
            dlgEvent.fragmentName = DataCollegeDscFragment.CLASS_NAME;
            dlgEvent.data = id;
            dlgEvent.indicator = name;
            dlgEvent.title = title;
            dlgEvent.category = code;
            onHelperReady(dlgEvent);
        } else {
            if (getIntent() != null && !TextUtils.isEmpty(tagNameExtra)) {
                // tagName is set while tagId stays empty, so doSearch keeps the text as a plain
                // keyword.
                tagName = tagNameExtra;
                edtSearch.setText(tagName);
            }
            doSearch();
        }

        // 获取文章分类下拉数据
        presenter.loadCateDrops("ARTICLE_CATE");
        // 获取热门标签
        presenter.loadHotTags();
    }

    /**
     * Shows the tag panel on finger-up only once hot tags have loaded; returning false lets the
     * touch still focus the field.
     */
    private boolean onSearchTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && tagList.size() > 0) {
            data_collge_lll.setVisibility(View.VISIBLE);
        }
        return false;
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action starts a search; other actions fall through to default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
        }
        return false;
    }

    /**
     * Resolves keyword against the selected tag: if the box text equals tagName and tagId is set,
     * keyword becomes "" and only tagId filters; if the text differs, tagId is cleared. Example:
     * tagName "java", tagId "7", text "java" gives keyword "" and tagId "7"; text "kotlin" gives
     * keyword "kotlin" and tagId "".
     */
    void doSearch() {
        page = 1;
        directOpen = false;
        keyword = edtSearch.getText().toString();
        if (keyword.equals(tagName)) {
            if (!TextUtils.isEmpty(tagId)) {
                keyword = "";
            }
        } else {
            tagId = "";
        }
        data_collge_lll.setVisibility(View.GONE);

        // The callback passed here is DoBackPress, which only closes this dialog.
        LoadingDialog.getInstance().showLoading(context, () -> DoBackPress());
        presenter.loadArticleList(page, pageSize, keyword, tagId, cateId);
    }

    /**
     * Dispatches navigation events by type: 1 opens a fragment, 88 closes all fragments, 24 and 32
     * open Activity_Discuss, and any other type pops one fragment.
     */
    @Override
    public void onHelperReady(ActionEvent dlgEvent) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        BaseFragment f = null;
        // Hides the list before the switch so the fragment opened by type 1 is not drawn over it.
        if (dlgEvent.type == 1) {
            data_collge_rv.setVisibility(View.GONE);
            content_ll.setVisibility(View.GONE);
        }
        switch (dlgEvent.type) {
            default://返回
                popFragment();
                break;
            case 88://全部返回
                // Removes every stacked fragment in one transaction and shows the list again.
                FragmentTransaction t = fragmentManager.beginTransaction();
                for (BaseFragment bf : fragmentList) {
                    t.remove(bf);
                }
                fragmentList.clear();
                data_collge_rv.setVisibility(View.VISIBLE);
                content_ll.setVisibility(View.VISIBLE);
                t.commit();
                currentFragment = null;
                break;
            case 1:
                // Creates the fragment named by fragmentName and hands it the event before
                // committing.
                t = fragmentManager.beginTransaction();
                f = showFragmentSimple(t, fragmentManager, dlgEvent.fragmentName);
                f.actionEvent = dlgEvent;
                t.commit();
                break;
            case 24: {
                Intent intent = new Intent(this, Activity_Discuss.class);
                Bundle bundle = new Bundle();
                // The event data is sent as JSON, with type 1 in the bundle telling
                // Activity_Discuss which of the two launches this is.
                bundle.putString("ReleaseDiscussDetailData", new Gson().toJson(dlgEvent.data));
                if (dlgEvent.param != null)
                    bundle.putString("paramStr", (String) dlgEvent.param);
                bundle.putInt("flag", dlgEvent.flag);
                bundle.putInt("type", 1);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
            break;
            case 32: {
                Intent intent = new Intent(this, Activity_Discuss.class);
                Bundle bundle = new Bundle();
                bundle.putString("shopData", new Gson().toJson(dlgEvent.data));
                if (dlgEvent.param != null)
                    bundle.putString("paramStr", (String) dlgEvent.param);
                // Same launch as type 24, but the data goes under shopData, no flag is sent and
                // type is 2.
                bundle.putInt("type", 2);
                intent.putExtra("data", bundle);
                startActivity(intent);
            }
            break;
        }
    }

    /**
     * With bFirst true an existing fragment found by tag is shown; with bFirst false a new
     * instance is made by reflection through its no-argument constructor and added to frmContent
     * under that tag. The previous current fragment is hidden and f becomes current.
     */
    BaseFragment showFragment(FragmentTransaction t, FragmentManager fragmentManager, String fragmentTag, boolean bFirst) {
        BaseFragment f = (BaseFragment) fragmentManager.findFragmentByTag(fragmentTag);
        if (f == null || !bFirst) {
            try {
                Class c = Class.forName(fragmentTag);
                f = (BaseFragment) c.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bFirst) {
            t.show(f);
        } else {
            t.add(R.id.frmContent, f, fragmentTag);
        }
        if (currentFragment != null) {
            t.hide(currentFragment);
        }
        currentFragment = f;

        return f;
    }

    BaseFragment showFragmentSimple(FragmentTransaction t, FragmentManager fragmentManager, String fragmentTag) {
        // Always passes false, so each call adds a new instance even if one with the same tag
        // already exists.
        return showFragment(t, fragmentManager, fragmentTag, false);
    }

    /**
     * Rebuilds the tag panel from tagList. Each chip carries its tag id as the view tag. A final "
     * … " entry is added to tagList itself; showHotTags replaces tagList before calling
     * this, so that entry ends up last.
     */
    public void refreshTagList() {
        // Clears old chips so each call rebuilds the panel from scratch.
        data_collge_lll.removeAllViews();
        rltBackRoot_white.setOnClickListener(Assistant_DataCollegeActivity.this);
        CollegeData mCollegeData = new CollegeData();
        mCollegeData.setTagId(" … ");
        mCollegeData.setName("");
        tagList.add(mCollegeData);

        for (CollegeData NewAddBean : tagList) {
            //加载子view
            View view = View.inflate(Assistant_DataCollegeActivity.this, R.layout.item_choose, null);
            TextView textView = (TextView) view.findViewById(R.id.choose_detail_btn);
            textView.setBackground(getResources().getDrawable(R.drawable.cornor_all_bg_gray));
            ImageView dish_img = view.findViewById(R.id.choose_img);
            dish_img.setVisibility(View.GONE);
            // The more chip gets a white background and a leading icon; setCompoundDrawables draws
            // nothing unless the bounds are set first.
            if (NewAddBean.getTagId().equals(" … ")) {
                textView.setBackgroundColor(getResources().getColor(R.color.white));
                Drawable moreImg = getResources().getDrawable(R.drawable.icon_more);
                moreImg.setBounds(0, 0, moreImg.getMinimumWidth(), moreImg.getMinimumHeight());
                textView.setCompoundDrawables(moreImg, null, null, null);
            }
            // The tag set below is the tag id, which onClick reads back in its choose_detail_btn
            // branch.
            textView.setOnClickListener(Assistant_DataCollegeActivity.this);
            textView.setTag(NewAddBean.getTagId());
            textView.setText(NewAddBean.getName());
            //添加到子layout中
            data_collge_lll.addView(view);
        }
    }

    /**
     * Type 1 selects a tag, so doSearch searches by tagId with an empty keyword. Type 2 only fills
     * the box: unless the name equals the current tagName, tagId is cleared and the name is
     * searched as a keyword. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(ChooseTagEvent dlgEvent) {
        if (dlgEvent.type == 1) {
            tagName = dlgEvent.tagName;
            tagId = dlgEvent.tagId;
            edtSearch.setText(dlgEvent.tagName);
            doSearch();
        } else if (dlgEvent.type == 2) {
            edtSearch.setText(dlgEvent.tagName);
            doSearch();
        }
    }


    @Override
    public void onBackPressed() {
        // With no fragment on top, back leaves the activity.
        if (currentFragment == null) {
            finish();
        } else if (currentFragment.isSwipeEnabled()) {
            // An article opened directly leaves through default back handling instead of popping
            // to a list the user never saw.
            if (directOpen && currentFragment instanceof DataCollegeDscFragment) {
                if (!isFinishing()) {
                    super.onBackPressed();
                }
            } else {
                if (fragmentList.size() > 0) {
                    popFragment();
                } else {
                    if (!isFinishing()) {
                        super.onBackPressed();
                    }
                }
            }
        }
    }

    /**
     * Removes the top fragment and shows the one below it; when none is left, restores the white
     * status bar and the list.
     */
    void popFragment() {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            t.remove(currentFragment);
            // Drops the top entry and makes the new top current; with one entry or none, the stack
            // empties and currentFragment becomes null.
            if (fragmentList.size() > 1) {
                fragmentList.remove(fragmentList.size() - 1);
                currentFragment = fragmentList.get(fragmentList.size() - 1);
            } else {
                if (fragmentList.size() > 0) {
                    fragmentList.remove(fragmentList.size() - 1);
                }
                currentFragment = null;
            }
        } else if (fragmentList.size() > 0) {
            // With no current fragment, the top stack entry is removed and the one under it, if
            // any, becomes current.
            t.remove(fragmentList.get(fragmentList.size() - 1));
            fragmentList.remove(fragmentList.size() - 1);
            if (fragmentList.size() > 0) {
                currentFragment = fragmentList.get(fragmentList.size() - 1);
                t.show(currentFragment);
            }
        }

        if (currentFragment != null) {
            t.show(currentFragment);
        }

        if (currentFragment == null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                SysUtils.applyStatusBarStyle(getWindow(), this, false);
                // 后面是颜色属性
                getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            }
            data_collge_rv.setVisibility(View.VISIBLE);
            content_ll.setVisibility(View.VISIBLE);
        }
        t.commit();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats the last filters from page 1; the refresh header shows progress instead of the
        // loading dialog.
        page = 1;
        presenter.loadArticleList(page, pageSize, keyword, tagId, cateId);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page is advanced before loading; showApiError or a non-zero reply code moves it
        // back. Example: page 3 becomes 4, and a failure returns it to 3.
        page++;
        presenter.loadArticleList(page, pageSize, keyword, tagId, cateId);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rltBackRoot_white) {
            onBackPressed();
        } else if (R.id.search_tv == v.getId()) {
            doSearch();
        } else if (R.id.content_ctl == v.getId()) {
            data_collge_lll.setVisibility(View.GONE);
            ActionEvent dlgEvent = new ActionEvent(1);
            dlgEvent.fragmentName = DataCollegeDscFragment.CLASS_NAME;
            dlgEvent.data = v.getTag();
            dlgEvent.indicator = v.getTag(R.id.tag1);
            dlgEvent.title = title;
            dlgEvent.category = code;
            onHelperReady(dlgEvent);
        } else if (R.id.choose_detail_btn == v.getId()) {
            imm.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
            // The more chip opens DataCollegeCateFragment; any other chip selects its tag.
            if (v.getTag().equals(" … ")) {
                ActionEvent dlgEvent = new ActionEvent(1);
                dlgEvent.fragmentName = DataCollegeCateFragment.CLASS_NAME;
                onHelperReady(dlgEvent);
            } else {
                // tagId and tagName are set before doSearch, so the text matches and the search
                // runs by tagId alone.
                tagId = (String) v.getTag();
                data_collge_lll.setVisibility(View.GONE);
                tagName = ((TextView) v).getText().toString();
                edtSearch.setText(tagName);
                doSearch();
            }
        } else if (R.id.cate_select_tv == v.getId()) {
            data_collge_lll.setVisibility(View.GONE);

            // Width is dp_120 and height is one dp_40 row per category; for example 6 entries give
            // 6 times dp_40. The pop-up sits 20 pixels higher than the anchor's bottom edge.
            int mW = (int) getResources().getDimension(R.dimen.dp_120);
            int mH = (int) getResources().getDimension(R.dimen.dp_40);

            // The selected state lasts while the pop-up is open; the dismiss listener clears it.
            cate_select_tv.setSelected(true);
            cateWin = new WrapListWin(context, cateList, null, mW, cateList.size() * mH, this);
            cateWin.setSelectedId(cateId);
            cateWin.setOnDismissListener(() -> resetCateSelected());
            cateWin.showAsDropDown(cate_select_tv, 0, -20);
        }
    }

    private void resetCateSelected() {
        cate_select_tv.setSelected(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putString("code", code);
        outState.putString("title", title);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions lets it deliver the results to this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        data_collge_lll.setVisibility(View.GONE);
        if (parent.getId() == R.id.more_shop_lv) {
            cateWin.dismiss();
            CollegeData data = (CollegeData) parent.getAdapter().getItem(position);
            cateName = data.getName();
            // Picking the first, empty-id entry sets cateId back to the empty value it starts
            // with.
            cateId = data.getId();
            cate_select_tv.setText(cateName);
            doSearch();
        }
    }

    @Override
    public void showApiError(ApiException exception) {
        // Same refresh_smart calls as in showArticleList, then the dialog closes and the server
        // message is shown.
        refresh_smart.finishLoadmore(500);
        refresh_smart.finishRefresh(500);
        if (page > 1) {
            // Moves back a page a failed load-more had advanced.
            page--;
        }
        LoadingDialog.getInstance().dismissLoading();
        SysUtils.showToast(context, exception.getErrorMessage());
    }

    @Override
    public void handleMessage(Message msg) {
    }

    @Override
    public void showArticle(CollegeResBean collegeBean) {
    }

    @Override
    public void showArticleList(CollegeResBean collegeBean) {
        LoadingDialog.getInstance().dismissLoading();
        refresh_smart.finishLoadmore(500);
        refresh_smart.finishRefresh(500);
        // A code of 0 means success; any other code shows the server's info text and gives a
        // failed load-more's page back.
        if (collegeBean.getBody().getCode() == 0) {
            // With no data, page 1 shows the empty view; later pages return leaving the list and
            // page as they are.
            if (collegeBean.getBody().getData() == null) {
                if (page == 1) {
                    emp_ll.setVisibility(View.VISIBLE);
                    refresh_smart.setVisibility(View.GONE);
                }
                return;
            }
            // Page 1 replaces the list and later pages append; for example, a second page of 15
            // rows grows 15 rows to 30.
            if (page == 1) {
                collegeList.clear();
            }
            collegeList.addAll(collegeBean.getBody().getData().getList());
            // The adapter is made on the first successful reply and bound to collegeList; later
            // replies only notify it.
            if (adapter == null) {
                adapter = new CollegeAdapter(collegeList, this);
                data_collge_rv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // Switches between the empty view and the list depending on whether any rows remain.
            if (collegeList.size() < 1) {
                emp_ll.setVisibility(View.VISIBLE);
                refresh_smart.setVisibility(View.GONE);
            } else {
                emp_ll.setVisibility(View.GONE);
                refresh_smart.setVisibility(View.VISIBLE);
            }
        } else {
            if (page > 1) {
                page--;
            }
            SysUtils.showToast(context, collegeBean.getBody().getInfo());
        }
    }

    @Override
    public void showCateTagList(CollegeResBeans body) {
    }

    @Override
    public void showCateDrops(CollegeResBeans body) {
        LoadingDialog.getInstance().dismissLoading();
        if (body.getBody().getCode() == 0) {
            // The received list replaces cateList, and an entry with an empty id is inserted at
            // index 0 so it heads the drop-down.
            cateList = body.getBody().getData();
            CollegeData data = new CollegeData();
            data.setId("");
            data.setName("全部分类");
            cateList.add(0, data);
        } else {
            SysUtils.showToast(context, body.getBody().getInfo());
        }
    }

    @Override
    public void showHotTags(CollegeResBeans body) {
        LoadingDialog.getInstance().dismissLoading();
        if (body.getBody().getCode() == 0) {
            // The received list replaces tagList, then refreshTagList appends the more entry and
            // builds the chips.
            tagList = body.getBody().getData();
            refreshTagList();
        } else {
            SysUtils.showToast(context, body.getBody().getInfo());
        }
    }

    @Override
    public void DoBackPress() {
        LoadingDialog.getInstance().dismissLoading();
    }


}
