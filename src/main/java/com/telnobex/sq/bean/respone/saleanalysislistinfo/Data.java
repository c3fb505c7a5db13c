/*
 * Groups two per-product lists for a seven-day sale analysis: SevenDayMLL rows and SevenDayCXB
 * rows, each carrying its own GoodsID string. Both lists are null until their setters run, and
 * nothing here links the two lists.
 */
package com.telnobex.sq.bean.respone.saleanalysislistinfo;

import java.util.List;

public class Data {
    private List<SevenDayMLL> sevenDayMLL;//	Json按商品 7天毛利率

    public List<SevenDayCXB> getSevenDayCXB() {
        return sevenDayCXB;
    }

    public void setSevenDayCXB(List<SevenDayCXB> sevenDayCXB) {
        this.sevenDayCXB = sevenDayCXB;
    }

    private List<SevenDayCXB> sevenDayCXB;//	Json按商品 7天售卖次数与收益

    public List<SevenDayMLL> getSevenDayMLL() {
        return sevenDayMLL;
    }

    public void setSevenDayMLL(List<SevenDayMLL> sevenDayMLL) {
        this.sevenDayMLL = sevenDayMLL;
    }

}
