/*
 * Holds the request and view-state fields shared by report screens as public mutable fields that
 * callers read and write directly. Subclasses add their own fields and implement copy() by making
 * a fresh instance, passing it to copyTo, then copying the rest. paramMap carries named ParamValue
 * entries that the constructor seeds.
 */
package com.telnobex.sq.sh.model;

import com.telnobex.sq.bean.respone.AnalysisParam.Xapplistparam;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseParam implements Serializable {
    private static final long serialVersionUID = 175294088L;

    public String mainName = "";
    public String subName = "";
    public String askKey = "";
    public String userId = "";            // UserID
    public String kpiId = "";             //KPIID
    public String extraA = "";
    public String partId = "";           //PartID
    /**
     * Starts as "1" rather than empty, and the constructor copies that into the vtype entry.
     */
    public String vType = "1";             //vtype

    public String colName = "";
    public String extraB = "";
    public String rowId = "";

    public String extraC = "";
    public String extraD = "";
    public String extraE = "";

    public boolean flagA = false;
    public boolean flagB = false;
    public boolean  flagC = false;
    public int intA = 0;
    public int intB = -1;
    public boolean flagD = true;

    public List<Xapplistparam> analysisParams;


    public String extraF = "";
    public String extraG = "";

    public String rptId;
    public String reportUid;
    /**
     * Read from DefaultPath.path when the object is created; copyTo skips it, so a copy gets the
     * path current at its own creation.
     */
    public String reportPath = DefaultPath.path;
    public String shopId = "";
    public String cateId = "";
    public String startDate;
    public String endDate;
    public String goodsId = "";
    public String kpiName = "";
    public int kpiIndex = 0;
    public String summaryType = "";
    public String sourceType = "";
    public String queryType = "";
    public String rangeType = "";
    public String unitType = "";
    public String scope = "";
    public String flag = "";
    public String excelKey = "";
    public String selectedId = "";
    public String selectedName = "";
    public String selectedType = "";
    public int checkedPosition = 0;
    public int selectedPosition = 0;
    public boolean indicatorChanged = false;
    public int selectedIndex = 0;
    public boolean gridMode = false;
    public boolean indicatorCollapsed = false;
    public boolean trendCollapsed = false;
    public String tabValue = "";
    /**
     * Static and not final, so reassigning one changes it for every instance.
     */
    public static String shopNameKey = "ShopName";
    public static String sNameKey = "SName";
    public static String categoryNameKey = "CategoryName";


    public Map<String, ParamValue> paramMap = new HashMap<>();

    /**
     * Returns silently when param is null. paramMap is assigned by reference, so afterwards both
     * objects use one map. Fields not listed, such as flagA to flagC, extraC, analysisParams,
     * reportPath and the selection and view-state fields, keep the target's own values.
     */
    public void copyTo(BaseParam param) {
        if (param == null)
            return;
        param.askKey = askKey;
        param.subName = subName;
        param.kpiId = kpiId;
        param.userId = userId;

        param.extraA = extraA;
        param.partId = partId;

        param.colName = colName;
        param.extraB = extraB;
        param.rowId = rowId;

        param.mainName = mainName;
        param.intA = intA;
        param.intB = intB;
        param.extraF = extraF;
        param.extraG = extraG;
        param.flagD = flagD;

        param.extraD = extraD;
        param.extraE = extraE;
        param.rptId = rptId;
        param.reportUid = reportUid;
        param.vType = vType;
        param.startDate = startDate;
        param.endDate = endDate;
        param.shopId = shopId;
        param.cateId = cateId;
        param.goodsId = goodsId;
        param.kpiName = kpiName;
        param.kpiIndex = kpiIndex;
        param.summaryType = summaryType;
        param.sourceType = sourceType;
        param.queryType = queryType;
        param.rangeType = rangeType;
        param.unitType = unitType;
        param.scope = scope;
        param.flag = flag;
        param.paramMap = paramMap;
    }

    /**
     * Field initializers run before this body, so each entry gets the field's initial value: empty
     * for five keys and "1" for vtype. Later assignments to those fields do not update the map.
     */
    public BaseParam() {
        ParamValue pm = new ParamValue();
        pm.text = userId;
        paramMap.put("UserID", pm);

        pm = new ParamValue();
        pm.text = kpiId;
        paramMap.put("KPIID", pm);


        pm = new ParamValue();
        pm.text = partId;
        paramMap.put("PartID", pm);

        pm = new ParamValue();
        pm.text = vType;
        paramMap.put("vtype", pm);

        pm = new ParamValue();
        pm.text = colName;
        paramMap.put("ColName", pm);

        pm = new ParamValue();
        pm.text = rowId;
        paramMap.put("RowID", pm);
    }

    /**
     * Subclasses here build a new instance, call copyTo, then copy their own fields; whether
     * paramMap stays shared or is rebuilt depends on the subclass.
     */
    public abstract BaseParam copy();

    @Override
    public String toString()
    {
        // No separators: mainName "A", rowId "7" and the rest empty give
        // "MainName=ARowID=7ColName=askKey=".
        return "MainName="+mainName+ "RowID="+rowId+ "ColName="+colName+"askKey="+askKey;
    }
}
