package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Goal operations keyed by month and category number; implementers must also meet the Releasable
 * contract.
 */
public interface GoalManageActions extends Releasable {

    void queryTargetsByType(int page , String type, String timeStamp);

    void queryTargetDetail(String month, String categoryNo);

    void saveTarget(String data, String budget, String month);

    void queryTargetStatus(String month, String categoryNo);

    void removeTarget(String id,String budget);

    void queryTargetSummary(String month, String userId);
    
}
