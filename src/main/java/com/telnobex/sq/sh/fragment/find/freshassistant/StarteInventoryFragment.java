/*
 * A concrete subclass of the shared list that supplies the title, continue code 14, the adapter,
 * and the presenter calls that load and delete records. The presenter answers through the two
 * callbacks overridden here, which pass the result to the base class's showRows and rowDeleted.
 */
package com.telnobex.sq.sh.fragment.find.freshassistant;

import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantRes;
import com.telnobex.sq.bean.respone.freshassistant.FreshAssistantResList;
import com.telnobex.sq.bean.respone.freshassistant.FreshDatas;
import com.telnobex.sq.sh.adapter2.FreshDataAdapter;
import com.telnobex.sq.view.LoadingDialog;

/**
 * Stock-takings started and not yet submitted (event code 114, sent while one is open). A row can be
 * continued, which opens CreateInventoryFragment on it, or deleted.
 */
public class StarteInventoryFragment extends StarteListFragment<FreshDatas> {
    public static final String CLASS_NAME = StarteInventoryFragment.class.getName();

    public StarteInventoryFragment() {
        super("开始盘点", 14);
    }

    @Override
    FreshDataAdapter newAdapter() {
        // The adapter is given the base class's items list, which showRows refills, and the
        // fragment itself as the click listener.
        return new FreshDataAdapter(context, items, this);
    }

    @Override
    void loadRows() {
        presenter.loadNotSubmittedInventoryList();
    }

    @Override
    void deleteRow(String id) {
        presenter.deleteInventory(id);
    }

    @Override
    public void showNotSubmittedInventoryList(FreshAssistantResList response) {
        // The loading dialog closes before the answer is checked, so a null answer closes it and
        // leaves the list unchanged.
        LoadingDialog.getInstance().dismissLoading();
        if (response != null) {
            // Data is passed on only when the code is 0; for any other code it passes null and
            // showRows shows the answer's info instead.
            showRows(response.getBody().getCode(), response.getBody().getInfo(),
                    response.getBody().getCode() == 0 ? response.getBody().getData() : null);
        }
    }

    @Override
    public void showInventoryDeleted(FreshAssistantRes response) {
        // A deletion answer reloads the list or shows its message.
        rowDeleted(response);
    }
}
