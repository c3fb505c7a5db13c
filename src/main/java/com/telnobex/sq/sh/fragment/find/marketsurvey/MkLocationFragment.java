/*
 * Lists survey places to pick and edit them, from one of two sources. The default source is
 * MarketPresenter2's place list. When the opening event's mode is 1, the source is instead the
 * goods display presenter's places for that event's store. Both sources end in showPlaces, which
 * refills the lists and gives a new LocationAdapter the selected id and onEditClick. Saves go
 * through the presenter of the active source, and on success placeSaved resets the form to adding
 * and reloads. editing decides between insert and update, and also says which place a delete
 * targets.
 */
package com.telnobex.sq.sh.fragment.find.marketsurvey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnobex.sq.bean.respone.assistant_market.MarketData;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBean;
import com.telnobex.sq.bean.respone.assistant_market.MarketResBeans;
import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import com.telnobex.sq.bean.respone.display.DisplayRes;
import com.telnobex.sq.common.SysUtils;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_GoodsDisplayActivity;
import com.telnobex.sq.sh.adapter2.LocationAdapter;
import com.telnobex.sq.sh.event.ResultItem;
import com.telnobex.sq.sh.presenter.DisplayPresenter;
import com.telnobex.sq.sh.presenter.MarketPresenter2;
import com.telnobex.sq.sh.view2.DisplayView;
import com.telnobex.sq.view.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;
import java.util.List;

/**
 * The survey places: picking one posts a level 3 ResultItem (title the name, subtitle the id) and
 * goes back; a place is added by name, and the edit mark of a row loads it for renaming or
 * deleting. The place picked before comes in as the opening event's data and is checked.
 */
public class MkLocationFragment extends MkEditPageFragment {
    public static final String CLASS_NAME = MkLocationFragment.class.getName();

    private ListView location_lv;
    private EditText location_et;
    private Button add_btn;
    private Button delete_btn;
    /**
     * places and placeIds are refilled together in the same order, so index i of one matches index
     * i of the other.
     */
    private final List<MarketData> places = new LinkedList<>();
    private final List<String> placeIds = new LinkedList<>();
    /**
     * Stays empty when the opening event carries no data; the adapter compares row ids against it.
     */
    private String selectedId = "";
    /** The place being renamed or deleted; null while adding. */
    private MarketData editing;
    /** The goods display's places of a store (opened by its form with mode 1 and the store); null for the survey's. */
    private DisplayPresenter displayPlaces;
    /**
     * Set only in mode 1, where the display presenter needs it for both loading and saving.
     */
    private String storeId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joins the goods display activity's fragment stack as well; the contains check keeps a
        // re-created fragment from being added twice.
        if (getActivity() instanceof Assistant_GoodsDisplayActivity && !((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.contains(this)) {
            ((Assistant_GoodsDisplayActivity) getActivity()).fragmentStack.add(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_mk_location, container, false);
        }
        if (actionEvent != null && actionEvent.data != null) {
            selectedId = (String) actionEvent.data;
        }
        // Mode 1 switches the page to the display presenter, and displayPlaces being non-null is
        // the switch every later step checks.
        if (actionEvent != null && actionEvent.mode == 1) {
            storeId = (String) actionEvent.storeId;
            // DisplayPlaces receives the display presenter's answers and routes them into the same
            // showPlaces and placeSaved as the market path.
            displayPlaces = new DisplayPresenter(new DisplayPlaces());
        }
        ((TextView) rootView.findViewById(R.id.txtvTitle)).setText(R.string.market_place_title);
        rootView.findViewById(R.id.rltBackRoot).setOnClickListener(v -> getActivity().onBackPressed());
        location_lv = rootView.findViewById(R.id.location_lv);
        location_et = rootView.findViewById(R.id.location_et);
        add_btn = rootView.findViewById(R.id.add_btn);
        delete_btn = rootView.findViewById(R.id.delete_btn);
        // position indexes places directly, which works because the adapter is built on the same
        // list.
        location_lv.setOnItemClickListener((parent, view, position, id) -> {
            MarketData place = places.get(position);
            // The picked place goes out as a level 3 ResultItem before the page closes, so whoever
            // opened it gets the name and id.
            EventBus.getDefault().post(new ResultItem(place.getName(), place.getId(), 3));
            getActivity().onBackPressed();
        });
        add_btn.setOnClickListener(this::onSaveClick);
        // A delete is sent as updatePlace with flag "1", while a rename sends "0". The button is
        // only shown after onEditClick in the market mode.
        delete_btn.setOnClickListener(v -> {
            LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
            presenter.updatePlace(editing.getName(), editing.getId(), "1");
        });
        presenter = new MarketPresenter2(this);
        loadPlaces();
        return rootView;
    }

    private void loadPlaces() {
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        // Decides the source once per load; reloads after a save go through the same branch.
        if (displayPlaces != null) {
            displayPlaces.selectGdPlace(storeId);
        } else {
            presenter.loadPlaceList();
        }
    }

    private void onSaveClick(View v) {
        String name = location_et.getText().toString().trim();
        // A name that is empty after trimming shows a toast and sends nothing.
        if (TextUtils.isEmpty(name)) {
            SysUtils.showToast(context, "请输入地点名称");
            return;
        }
        LoadingDialog.getInstance().showLoading(context, this::DoBackPress);
        if (displayPlaces != null) {
            // The display presenter takes one call for both cases: an empty id adds a place, and
            // the edited place's id renames it.
            displayPlaces.saveGdPlace(editing == null ? "" : editing.getId(), storeId, name);
        } else if (editing == null) {
            presenter.insertPlace(name);
        } else {
            presenter.updatePlace(name, editing.getId(), "0");
        }
    }

    /** The edit mark of a row carries its place as tag. */
    private void onEditClick(View v) {
        // From here until a successful save, editing turns Save into a rename and makes the delete
        // act on this place.
        editing = (MarketData) v.getTag();
        location_et.setText(editing.getName());
        add_btn.setText(R.string.market_place_save);
        // Delete is offered only for market places, since the display path has no delete request.
        delete_btn.setVisibility(displayPlaces == null ? View.VISIBLE : View.GONE);
    }

    /** The place list (loadPlaceList). */
    @Override
    public void onMarketResultsUpdated(MarketResBeans resBeans) {
        LoadingDialog.getInstance().dismissLoading();
        if (resBeans == null) return;
        // On a failure code the current list stays and only the info is shown.
        if (resBeans.getBody().getCode() != 0) {
            SysUtils.showToast(context, resBeans.getBody().getInfo());
            return;
        }
        showPlaces(resBeans.getBody().getData());
    }

    /**
     * A null list clears the rows; a new adapter is built on each refill so it sees the new
     * selection and ids.
     */
    private void showPlaces(List<MarketData> found) {
        places.clear();
        placeIds.clear();
        if (found != null) places.addAll(found);
        for (MarketData place : places) placeIds.add(place.getId());
        location_lv.setAdapter(new LocationAdapter(context, places, selectedId, placeIds, this::onEditClick));
    }

    /** The answer to an add, a rename or a delete: the list reloads. */
    @Override
    public void onMarketResultLoaded(MarketResBean resBean) {
        LoadingDialog.getInstance().dismissLoading();
        if (resBean == null) return;
        placeSaved(resBean.getBody().getCode(), resBean.getBody().getInfo());
    }

    /**
     * The info is shown either way. On failure the typed name and editing are kept, so pressing
     * the button again retries the same action.
     */
    private void placeSaved(int code, String info) {
        SysUtils.showToast(context, info);
        if (code == 0) {
            editing = null;
            location_et.setText("");
            add_btn.setText(R.string.market_place_add);
            delete_btn.setVisibility(View.GONE);
            loadPlaces();
        }
    }

    @Override
    public void onMarketResultCopied(MarketResBean marketResBean) {
    }

    /** The goods display's answers: the store's places (3), and a place added or renamed (2). */
    private class DisplayPlaces implements DisplayView {
        /**
         * Code 0 with node 3 turns each display place into a MarketData holding only its id and
         * name. Node 2 passes to placeSaved with any code. Anything else, including a failed node
         * 3, only shows the info.
         */
        @Override
        public void showDisplay(int nodeCode, DisplayRes result) {
            LoadingDialog.getInstance().dismissLoading();
            if (nodeCode == 3 && result.getBody().getCode() == 0) {
                List<MarketData> found = new LinkedList<>();
                for (PtlDisplayList place : result.getBody().getData().getDisplayList()) {
                    MarketData data = new MarketData();
                    data.setId(place.getId());
                    data.setName(place.getName());
                    found.add(data);
                }
                showPlaces(found);
            } else if (nodeCode == 2) {
                placeSaved(result.getBody().getCode(), result.getBody().getInfo());
            } else {
                SysUtils.showToast(context, result.getBody().getInfo());
            }
        }

        @Override
        public void updateDisplay(int nodeCode, DisplayRes result) {
        }

        @Override
        public void showApiError(ApiException error) {
            // Errors go to the fragment's handler, which dismisses the dialog and shows the
            // message.
            MkLocationFragment.this.showApiError(error);
        }

        @Override
        public void DoBackPress() {
            MkLocationFragment.this.DoBackPress();
        }
    }
}
