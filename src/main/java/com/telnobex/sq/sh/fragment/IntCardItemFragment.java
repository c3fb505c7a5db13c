/*
 * Shows one of three tabbed ListView screens of project, bounty or points records, picked by
 * integralType (0, 1 or 2), which fixes the tab titles, the header columns and which presenter
 * loads run. The type must be set through initTitles, or restored from the saved "pos" value in
 * onCreate, before the view is created, because setupViews reads the title lists. A tab change, a
 * PositionHolder event from EventBus or a row click starts a presenter load. The presenter answers
 * through the IntegralView callbacks, which refill the matching cached list and put a new adapter
 * on the ListView. Row clicks that need another screen go to the host activity as ActionEvents.
 */
package com.telnobex.sq.sh.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnobex.sq.base.BaseFragment;
import com.telnobex.sq.bean.respone.integral.IntegralData;
import com.telnobex.sq.bean.respone.integral.ItemList;
import com.telnobex.sq.config.AppConstants;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.adapter.IntegralDataAdapter;
import com.telnobex.sq.sh.adapter.IntegralFirstItemAdapter;
import com.telnobex.sq.sh.adapter.IntegralItemAdapter;
import com.telnobex.sq.sh.event.PositionHolder;
import com.telnobex.sq.sh.event2.ActionEvent;
import com.telnobex.sq.sh.event2.OnHelperReadyListener;
import com.telnobex.sq.sh.presenter.GoodsNotesView;
import com.telnobex.sq.sh.presenter.IntegralCardPresenter;
import com.telnobex.sq.sh.view2.IntegralView;
import com.telnobex.sq.view.LoadingDialog;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IntCardItemFragment extends BaseFragment implements  View.OnClickListener, IntegralView {

    View rootView;
    /**
     * Adapter most recently built by a load callback; the middle tab of type 2 and an unknown tab
     * id only reattach it.
     */
    BaseAdapter adapter;
    /**
     * Bound in setupViews through ButterKnife.bind; the four txtv_ views are the column headers
     * and the card_ buttons are the tabs inside radiogroup_integral.
     */
    @BindView(R.id.integral_lv)
    ListView integral_lv;
    @BindView(R.id.txtv_scd)
    TextView txtv_scd;
    @BindView(R.id.txtv_fst)
    TextView txtv_fst;
    @BindView(R.id.txtv_thr)
    TextView txtv_thr;
    @BindView(R.id.txtv_fou)
    TextView txtv_fou;
    @BindView(R.id.fram_content)
    LinearLayout fram_content;
    @BindView(R.id.radiogroup_integral)
    RadioGroup radiogroup_integral;
    @BindView(R.id.card_fst)
    RadioButton card_fst;
    @BindView(R.id.card_scd)
    RadioButton card_scd;
    @BindView(R.id.card_thr)
    RadioButton card_thr;

    /**
     * Cached rows per tab. The ItemList lists back tabs 0 to 2 of type 0, and the IntegralData
     * lists back the tabs of types 1 and 2. firstData is shared by the offers list and the first
     * bounty tab, and thirdData by the point bills and the third bounty tab.
     */
    List<ItemList> firstItems = new LinkedList<ItemList>();
    List<ItemList> secondItems = new LinkedList<ItemList>();
    List<ItemList> thirdItems = new LinkedList<ItemList>();
    List<IntegralData> firstData = new LinkedList<IntegralData>();
    List<IntegralData> secondData = new LinkedList<IntegralData>();
    List<IntegralData> thirdData = new LinkedList<IntegralData>();
    /**
     * Filled by initTitles in display order; setupViews indexes them directly, by the counts
     * initTitles gives each type.
     */
    List<String> cardTitles = new LinkedList<String>();
    List<String> columnTitles = new LinkedList<String>();

    /**
     * Index of the selected tab (0 first, 1 middle, 2 last), set only by the radio listener; load
     * callbacks and onRefresh compare against it to decide which list to redraw or reload.
     */
    int cardIndex;
    /**
     * Built as IntegralCardPresenter with this fragment as its view, so every load started here
     * answers through this fragment's IntegralView callbacks.
     */
    GoodsNotesView presenter;

    //当前fragment的类型，0是首页，1是悬赏，2是积分
    int integralType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both here and in onCreateView, registration is guarded by isRegistered, because EventBus
        // throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only a restored instance rebuilds its titles here from the saved "pos" value; a fresh
        // instance depends on initTitles having been called by its creator.
        if (savedInstanceState != null) {
            integralType = savedInstanceState.getInt("pos");
            initTitles(integralType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated root is kept across view recreation, so a later call reuses it instead of
        // inflating again, while binding, a new presenter and the first load still run each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_integral_detail, container, false);
        }


        setupViews(rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }


    private void setupViews(View view) {


        ButterKnife.bind(this, view);
        presenter = new IntegralCardPresenter(this);


        // The initial load fills the first tab of each type: type 0 loads org items, type 1 loads
        // bounty list 0, and any other type loads the offers.
        if (integralType == 0) {
            presenter.loadOrgItems(AppConstants.mobile);
        } else {
            if (integralType == 1) {
                presenter.loadTransferMen(0);
            } else {
                presenter.loadOffers();
            }
        }


        // Columns share the screen width: three columns get a third each and four columns a
        // quarter, so a 1080-pixel-wide screen gives 360 or 270 pixels per column.
        int scrWidth = getContext().getResources().getDisplayMetrics().widthPixels;


        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                scrWidth / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams params2 = new
                LinearLayout.LayoutParams(
                scrWidth / 4, LinearLayout.LayoutParams.WRAP_CONTENT);

        // Types 0 and 1 supply three tab titles. Type 2 supplies two, so its middle button is
        // hidden and the last button takes the second title, which makes that tab report cardIndex
        // 2.
        if (cardTitles.size() > 2) {
            card_fst.setText(cardTitles.get(0));
            card_scd.setText(cardTitles.get(1));
            card_thr.setText(cardTitles.get(2));
        } else {
            card_fst.setText(cardTitles.get(0));
            card_scd.setVisibility(View.GONE);
            card_thr.setText(cardTitles.get(1));
        }

        // Type 1 has four header columns; type 0 has three, with the fourth hidden; type 2 has one
        // title, so only the first column shows.
        if (integralType == 1) {
            txtv_fst.setLayoutParams(params2);
            txtv_scd.setLayoutParams(params2);
            txtv_thr.setLayoutParams(params2);
            txtv_fou.setLayoutParams(params2);

            txtv_fst.setText(columnTitles.get(0));
            txtv_scd.setText(columnTitles.get(1));
            txtv_thr.setText(columnTitles.get(2));
            txtv_fou.setText(columnTitles.get(3));
        } else if (integralType == 0) {
            txtv_fst.setLayoutParams(params1);
            txtv_scd.setLayoutParams(params1);
            txtv_thr.setLayoutParams(params1);


            txtv_fst.setText(columnTitles.get(0));
            txtv_scd.setText(columnTitles.get(1));
            txtv_thr.setText((columnTitles.get(2)));
            txtv_fou.setVisibility(View.GONE);
        } else {
            txtv_fst.setLayoutParams(params1);
            txtv_scd.setLayoutParams(params1);
            txtv_thr.setLayoutParams(params1);

            txtv_fst.setText(columnTitles.get(0));
            txtv_scd.setVisibility(View.GONE);
            txtv_thr.setVisibility(View.GONE);
            txtv_fou.setVisibility(View.GONE);
        }





        // RadioGroup calls this listener only on later check changes, so the initial load above is
        // what fills the first tab.
        bindCardSelection();

    }


    /**
     * Titles are appended in the order the tabs and columns are shown; any type other than 0 or 1
     * gets the two-tab, one-column set.
     */
    void initTitles(int type) {
        integralType = type;
        if (integralType == 0) {
            cardTitles.add("首页");
            columnTitles.add("项目名");
            cardTitles.add("我的项目");
            columnTitles.add("项目总分");
            cardTitles.add("审核项目");
            columnTitles.add("操作");
        } else {
            if (integralType == 1) {
                cardTitles.add("悬赏");
                columnTitles.add("序号");
                cardTitles.add("我的悬赏");
                columnTitles.add("悬赏名");
                cardTitles.add("已接收悬赏");
                columnTitles.add("所获积分");
                columnTitles.add("操作");
            } else {
                cardTitles.add("积分");
                columnTitles.add("项目所持有积分");
                cardTitles.add("流水");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saved under "pos", the same key that onCreate reads to rebuild the titles after
        // recreation.
        savedInstanceState.putInt("pos", integralType);
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Reloads data when another screen posts a PositionHolder. Codes 1 to 6 act only for a
     * matching integralType, and some only on certain tabs: code 1 with type 0 reloads check items
     * on tab 2 and my items on tab 1, but does nothing on tab 0. Codes 10, 11 and 12 are checked
     * in a second, separate chain and reload by the current tab alone; code 11 on tab 1 calls
     * loadTransferMen(1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(PositionHolder item) {
        if (item.position == 1 && integralType == 0) {
            if (cardIndex == 2) {
                presenter.loadCheckItems(AppConstants.mobile);
            } else {
                if (cardIndex == 1) {
                    presenter.loadMyItems(AppConstants.mobile);
                }
            }
        } else if (item.position == 2 && integralType == 0) {


            if (cardIndex == 0) {
                presenter.loadOrgItems(AppConstants.mobile);
            } else {
                if (cardIndex == 1) {
                    presenter.loadMyItems(AppConstants.mobile);
                } else {
                    presenter.loadCheckItems(AppConstants.mobile);
                }
            }

        } else if (item.position == 3 && integralType == 1) {
            // Code 3 reloads only the third bounty list, whatever tab is selected;
            // onTransferMenLoaded still routes the response by cardIndex.
            presenter.loadTransferMen(2);
        } else if (item.position == 4 && integralType == 1) {
            // For code 4, tabs 0 and 1 are reloaded; tab 2 gets no load.
            if (cardIndex == 0) {
                presenter.loadTransferMen(0);
            } else {
                if (cardIndex == 1) {
                    presenter.loadTransferMen(1);
                }
            }
        } else if (item.position == 5 && integralType == 0) {
            if (cardIndex == 0) {
                presenter.loadOrgItems(AppConstants.mobile);
            } else {
                if (cardIndex == 1) {
                    presenter.loadMyItems(AppConstants.mobile);
                }
            }
        } else if (item.position == 6 && integralType == 2) {
            presenter.loadOffers();
        }
        // 10、11、12 按当前选中的卡片刷新，不区分fragment类型
        if (item.position - 10 == 0) {
            if (cardIndex == 0) {
                presenter.loadOrgItems(AppConstants.mobile);
            } else {
                if (cardIndex == 1) {
                    presenter.loadMyItems(AppConstants.mobile);
                } else {
                    presenter.loadCheckItems(AppConstants.mobile);
                }
            }
        } else if (item.position - 10 == 1) {
            if (cardIndex == 0) {
                presenter.loadTransferMen(0);
            } else {
                if (cardIndex == 1) {
                    presenter.loadTransferMen(1);
                } else {
                    presenter.loadTransferMen(2);
                }
            }
        } else if (item.position - 10 == 2) {
            // Type 2 never shows tab index 1, so any index other than 0 here means the bills tab.
            if (cardIndex == 0) {
                presenter.loadOffers();
            } else {
                presenter.loadPointBills();
            }
        }
    }



    /**
     * Attaches the tab listener. Each branch sets the three buttons' checked state, stores
     * cardIndex, adjusts the header labels for the type, shows the loading dialog and starts the
     * load whose callback will draw that tab. The dialog is closed by that callback, or by
     * showRequestError, showHint or DoBackPress.
     */
    void bindCardSelection() {

        radiogroup_integral.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.card_fst) {

                    card_fst.setChecked(true);
                    card_scd.setChecked(false);
                    card_thr.setChecked(false);
                    cardIndex = 0;
                    if (integralType == 0) {
                        txtv_scd.setText("项目总分");
                        LoadingDialog.getInstance().showLoading(getContext(), "正在加载", IntCardItemFragment.this);
                        presenter.loadOrgItems(AppConstants.mobile);
                    } else {
                        if (integralType == 1) {
                            txtv_scd.setText("项目名");
                            LoadingDialog.getInstance().showLoading(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadTransferMen(0);
                        } else {
                            // Type 2 restores its single-column header here, since its bills tab
                            // shows three columns.
                            txtv_fst.setText("项目所持有积分");
                            txtv_fst.setVisibility(View.VISIBLE);
                            txtv_scd.setVisibility(View.GONE);
                            txtv_thr.setVisibility(View.GONE);
                            txtv_fou.setVisibility(View.GONE);
                            LoadingDialog.getInstance().showLoading(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadOffers();
                        }
                    }
                } else {

                    if (checkedId == R.id.card_scd) {
                        card_fst.setChecked(false);
                        card_scd.setChecked(true);
                        card_thr.setChecked(false);
                        cardIndex = 1;

                        if (integralType == 0) {
                            txtv_scd.setText("项目状态");
                            LoadingDialog.getInstance().showLoading(getContext(), "正在加载", IntCardItemFragment.this);
                            presenter.loadMyItems(AppConstants.mobile);

                        } else {
                            if (integralType == 1) {
                                txtv_scd.setText("悬赏");
                                LoadingDialog.getInstance().showLoading(getContext(), "正在加载", IntCardItemFragment.this);
                                presenter.loadTransferMen(1);
                            } else {
                                // Type 2 hides its middle button, so this branch only reattaches
                                // the last adapter and starts no load.
                                integral_lv.setAdapter(adapter);
                            }
                        }
                    } else {
                        if (checkedId == R.id.card_thr) {
                            card_fst.setChecked(false);
                            card_scd.setChecked(false);
                            card_thr.setChecked(true);
                            cardIndex = 2;
                            if (integralType == 0) {
                                txtv_scd.setText("项目总分");
                                LoadingDialog.getInstance().showLoading(getContext(), "正在加载", IntCardItemFragment.this);
                                presenter.loadCheckItems(AppConstants.mobile);
                            } else {
                                if (integralType == 1) {
                                    txtv_scd.setText("任务名");
                                    LoadingDialog.getInstance().showLoading(getContext(), "正在加载", IntCardItemFragment.this);
                                    presenter.loadTransferMen(2);
                                } else {
                                    // The bills tab of type 2 uses three columns; switching back
                                    // to tab 0 hides two of them again.
                                    txtv_fst.setText("序号");
                                    txtv_scd.setText("详情");
                                    txtv_thr.setText("积分");
                                    txtv_fst.setVisibility(View.VISIBLE);
                                    txtv_scd.setVisibility(View.VISIBLE);
                                    txtv_thr.setVisibility(View.VISIBLE);
                                    txtv_fou.setVisibility(View.GONE);
                                    LoadingDialog.getInstance().showLoading(getContext(), "正在加载", IntCardItemFragment.this);
                                    presenter.loadPointBills();
                                }
                            }
                        } else {
                            // An id matching none of the three buttons reattaches the last adapter
                            // without a load.
                            integral_lv.setAdapter(adapter);
                        }
                    }

                }
            }
        });
    }


    /**
     * Handles clicks from row views that the adapters build with this fragment as their listener.
     * The view id picks the action and the button's current label picks the sub-action, so any
     * other label does nothing. Row data arrives in view tags: the plain tag and the tags keyed by
     * R.id.auto_focus, R.id.decode and R.id.decode_failed, which serve here only as tag keys. The
     * host activity must implement OnHelperReadyListener, or the cast throws ClassCastException.
     */
    @Override
    public void onClick(View v) {

        if (R.id.integral_txtv3 == v.getId()) {

            if (((TextView) v).getText().toString().equals("详情")) {

                //进入积分详情页
                String id_name = (String) v.getTag();
                String pid = (String) v.getTag(R.id.auto_focus);
                // The R.id.decode tag must hold an Integer here; a missing tag makes the unboxing
                // throw NullPointerException.
                int active_points = (Integer) v.getTag(R.id.decode);
                ActionEvent event = new ActionEvent(39);
                event.extra = pid;
                event.data = id_name;
                event.flag = active_points;
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);
            }
        } else if (R.id.integral_btn2 == v.getId()) {
            TextView tv = (TextView) v;
            if (tv.getText().toString().equals("转赠")) {

                ActionEvent event = new ActionEvent(40);
                event.extra = v.getTag();
                event.data = v.getTag(R.id.decode);
                // Here the R.id.auto_focus tag must be a String of digits, such as "25", or the
                // cast or Integer.parseInt throws.
                event.flag = Integer.parseInt((String) v.getTag(R.id.auto_focus));
                ((OnHelperReadyListener) getActivity()).onHelperReady(event);

            } else if (tv.getText().toString().equals("撤回")) {

                String id = (String) v.getTag();
                LoadingDialog.getInstance().showLoading(getContext(), "正在加载", IntCardItemFragment.this);


                // The result comes back through showItemOrOfferInfoMessage, which reloads bounty
                // list 1.
                presenter.loadItemOrOfferInfo(id);
            }
        } else if (R.id.integral_btn3 == v.getId()) {
            TextView tv = (TextView) v;
            if (tv.getText().toString().equals("悬赏")) {

                //发起悬赏
                ActionEvent event = new ActionEvent(41);
                // Tag objects are passed on as stored; only the plain tag is turned into a string,
                // which gives "null" when no tag is set.
                event.extraData = v.getTag(R.id.decode_failed);
                event.data = v.getTag(R.id.auto_focus);
                event.extraInfo = v.getTag() + "";
                event.extra = v.getTag(R.id.decode);
                // flag is 1 for type 1 and 2 for any other type.
                if (integralType == 1) {
                    event.flag = 1;
                } else {
                    event.flag = 2;
                }

                ((OnHelperReadyListener) getActivity()).onHelperReady(event);


            } else if (tv.getText().toString().equals("完成")) {

                String id = (String) v.getTag();

                LoadingDialog.getInstance().showLoading(getContext(), "正在加载", IntCardItemFragment.this);


                // Success comes back through showAcceptOfferMessage, which reloads bounty list 1.
                presenter.acceptOffer(id);

            }
        } else if (R.id.integral_btn1 == v.getId()) {
            String id;
            TextView tv = (TextView) v;
            if (tv.getText().toString().equals("接收")) {

                id = (String) v.getTag();

                // No loading dialog is shown for this call; success comes back through
                // showAccomplishOfferMessage, which reloads bounty list 0.
                presenter.accomplishOffer(id);
            }
        } else if (R.id.integral_txtv4 == v.getId()) {

            // Sends event 41 with flag 2 and only the plain tag as data, while the btn3 path also
            // passes the other tags.
            String pid = (String) v.getTag();
            ActionEvent event = new ActionEvent(41);
            event.data = pid;
            event.flag = 2;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        } else if (R.id.integral_txtv5 == v.getId()) {

            String pid = (String) v.getTag(R.id.auto_focus);
            int h = (Integer) v.getTag(R.id.decode);
            // Builds the same event as the details path of integral_txtv3, but without the label
            // check and without casting the plain tag to String.
            ActionEvent event = new ActionEvent(39);
            event.extra = pid;
            event.data = v.getTag();
            event.flag = h;
            ((OnHelperReadyListener) getActivity()).onHelperReady(event);
        }
    }

    @Override
    public void showRequestError(ApiException e) {
        // Any failed request shows its message and closes the loading dialog, whatever tab started
        // it.
        Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onHelperReady(ActionEvent event) {
    }

    @Override
    public void onOffersLoaded(List<IntegralData> partners) {
        LoadingDialog.getInstance().dismissLoading();
        // A null result keeps the previous rows, but the adapter is still rebuilt;
        // onPointBillsLoaded uses the same adapter class with third argument 2.
        if (partners != null) {
            firstData.clear();
            firstData.addAll(partners);
        }
        adapter = new IntegralDataAdapter(getActivity(), firstData, 0, this);
        integral_lv.setAdapter(adapter);
    }

    @Override
    public void onOrgItemsLoaded(IntegralData partner) {
        // Org items are always cached in firstItems, but the list and the dialog are updated only
        // while tab 0 is selected, so a late answer cannot replace the rows of the tab now shown.
        if (partner != null) {
            firstItems.clear();
            // getItemList() must not return null, since addAll throws NullPointerException on a
            // null collection.
            firstItems.addAll(partner.getItemList());
        }
        if (cardIndex == 0) {
            adapter = new IntegralFirstItemAdapter(getActivity(), firstItems, 0, this);
            integral_lv.setAdapter(adapter);
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onMyItemsLoaded(IntegralData partners) {
        if (partners != null) {
            secondItems.clear();
            secondItems.addAll(partners.getItemList());
        }
        if (cardIndex == 1) {
            adapter = new IntegralFirstItemAdapter(getActivity(), secondItems, 1, this);
            integral_lv.setAdapter(adapter);
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void onCheckItemsLoaded(IntegralData partner) {

        if (partner != null) {
            thirdItems.clear();
            thirdItems.addAll(partner.getItemList());
        }

        // Same rule as for card 0: only redraw while card 2 is selected.
        if (cardIndex == 2) {
            adapter = new IntegralFirstItemAdapter(getActivity(), thirdItems, 2, this);
            integral_lv.setAdapter(adapter);
            LoadingDialog.getInstance().dismissLoading();
        }
    }

    @Override
    public void showAcceptOfferMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        // After an update or a delete, the second bounty list is reloaded. After an add
        // (showAccomplishOfferMessage), the first is reloaded.
        presenter.loadTransferMen(1);
    }

    @Override
    public void showAccomplishOfferMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        presenter.loadTransferMen(0);
    }

    @Override
    public void onOfferRevoked(IntegralData partner) {
    }

    @Override
    public void onTradeLoaded(IntegralData partner) {
    }

    @Override
    public void showInsertTradeMessage(String message) {
    }

    @Override
    public void showInsertOfferMessage(String message) {
    }

    @Override
    public void showItemOrOfferInfoMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        presenter.loadTransferMen(1);
    }

    @Override
    public void onUserItemsLoaded(List<IntegralData> partners) {
    }

    /**
     * The target list is chosen by the tab selected when the answer arrives, not by the argument
     * given to loadTransferMen, and the adapter receives cardIndex so its rows match that tab.
     */
    @Override
    public void onTransferMenLoaded(List<IntegralData> partners) {
        if (cardIndex == 0) {

            if (partners != null) {
                firstData.clear();
                firstData.addAll(partners);
            }
            adapter = new IntegralItemAdapter(getActivity(), firstData, cardIndex, this);

        } else {
            if (cardIndex == 1) {
                if (partners != null) {
                    secondData.clear();
                    secondData.addAll(partners);
                }
                adapter = new IntegralItemAdapter(getActivity(), secondData, cardIndex, this);
            } else {
                if (partners != null) {
                    thirdData.clear();
                    thirdData.addAll(partners);
                }
                adapter = new IntegralItemAdapter(getActivity(), thirdData, cardIndex, this);
            }
        }
        integral_lv.setAdapter(adapter);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void onTransferPointInserted(List<IntegralData> partner) {

    }

    @Override
    public void onPointBillsLoaded(List<IntegralData> partners) {
        // Bills share thirdData with the third bounty list, and they use the same adapter class as
        // the offers list.
        if (partners != null) {
            thirdData.clear();
            thirdData.addAll(partners);
        }
        adapter = new IntegralDataAdapter(getActivity(), thirdData, 2, this);
        integral_lv.setAdapter(adapter);
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void processMessage(Message msg) {
    }

    private Toast toast;

    @Override
    public void showHint(String text) {
        // Kept in a field so that onDestroyView can cancel a hint that is still showing.
        toast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        toast.show();
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showUpdateTradeMessage(String errorMessage) {
    }

    @Override
    public void showCheckItemMessage(String Warning) {
    }

    @Override
    public void DoBackPress() {
        // Only closes the loading dialog; nothing else happens on back press here.
        LoadingDialog.getInstance().dismissLoading();
    }

    @Override
    public void showFinishItemMessage(String str) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the last hint, releases the presenter built in setupViews and unregisters from
        // EventBus. cardIndex, the cached lists and rootView are kept, so a recreated view reuses
        // them.
        if (toast != null) {
            toast.cancel();
        }
        if (presenter != null) {
            presenter.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            // This clears sticky events for every subscriber on the default bus, not only this
            // one. onCreateView registers again, so a recreated view still gets refresh events.
            EventBus.getDefault().removeAllStickyEvents();
            EventBus.getDefault().unregister(this);

        }
    }

}
