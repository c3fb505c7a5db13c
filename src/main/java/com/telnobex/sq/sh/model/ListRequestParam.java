/*
 * Request state for a paged list report, adding page counters, sort order, name-value pairs and
 * nested lists to BaseParam. The constructor swaps the inherited paramMap entries for six list
 * keys. copy() rebuilds the pairs and the map entries, and three checks read switches from
 * paramPairs.
 */
package com.telnobex.sq.sh.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ListRequestParam extends BaseParam implements Serializable {


    /**
     * Page numbers start at 1; copy() resets both pageNum and pageCount to 1 rather than copying
     * them.
     */
    public int pageNum = 1;


    public int pageCount = 1;
    public int pageOffset = 0;
    public int pageRows = 0;
    public boolean enabled = false;
    public String orderChr = "";
    public String orderType = "0";
    public String extraText = "";
    public String edsLoad = EdsConstants.EDS_LOAD;
    public List<ReportItem> reportItems = new LinkedList<>();
    public List<TripleStringBean> tripleList = new LinkedList<>();
    public List<List<StringIntBean>> nestedList = new LinkedList<>();
    public List<ParamPair> paramPairs = new LinkedList<>();
    public String extraLabel = "";
    public TripleStringBean tripleBean = new TripleStringBean();
    public int columnCount = 0;
    public int sortFlag = 0;
    public boolean keepScroll = false;

    /**
     * BaseParam's constructor has already added six entries; clear() removes them so only these
     * six keys remain. Field initializers have run, so PageNum gets "1", OdbyType gets "0" and the
     * rest get empty text.
     */
    public ListRequestParam() {
        paramMap.clear();
        ParamValue pm = new ParamValue();
        pm.text = userId;
        paramMap.put("UserID", pm);

        pm = new ParamValue();
        pm.text = colName;
        paramMap.put("ColName", pm);

        pm = new ParamValue();
        pm.text = rowId;
        paramMap.put("RowID", pm);

        pm = new ParamValue();
        pm.text = String.valueOf(pageNum);
        paramMap.put("PageNum", pm);

        pm = new ParamValue();
        pm.text = orderChr;
        paramMap.put("OdbyChr", pm);


        pm = new ParamValue();
        pm.text = orderType;
        paramMap.put("OdbyType", pm);
    }

    @Override
    public BaseParam copy() {
        ListRequestParam param = new ListRequestParam();
        copyTo(param);
        // Must come after copyTo, which had pointed param.paramMap at this object's map; the loop
        // below fills this new map with fresh entries copied from the source.
        param.paramMap = new HashMap<>();
        param.orderChr = orderChr;
        param.orderType = orderType;
        param.pageNum = 1;
        param.pageCount = 1;
        // pageRows, enabled, the report and nested lists, tripleBean, sortFlag and the other
        // fields not set here keep the new object's defaults.
        param.pageOffset = pageOffset;

        param.paramPairs = new LinkedList<>();
        for (int i = 0; i < paramPairs.size(); i++) {
            ParamPair oldpp = paramPairs.get(i);
            ParamPair ppairNew = new ParamPair();
            ppairNew.name = oldpp.name;
            ppairNew.value = oldpp.value;
            param.paramPairs.add(ppairNew);
        }

        for (Map.Entry<String, ParamValue> entry : paramMap.entrySet()) {
            String key = entry.getKey();
            ParamValue oldpp = entry.getValue();
            ParamValue ppairNew = new ParamValue();
            ppairNew.value = oldpp.value;
            ppairNew.text = oldpp.text;
            param.paramMap.put(key, ppairNew);
        }
        return param;
    }

    // 只看第一个匹配的参数
    public boolean hasCutPage() {
        boolean result = false;
        for (int i = 0; i < paramPairs.size(); i++) {
            ParamPair paramP = paramPairs.get(i);
            if (paramP.name.contains("CutPage")) {
                if ("0".equals(paramP.value)) {
                    break;
                }
                if ("1".equals(paramP.value)) {
                    result = true;
                    break;
                }
                break;
            }
        }
        return result;
    }

    /**
     * Same rule as hasCutPage, applied to the first name containing LockColName.
     */
    public boolean hasLockColName() {
        boolean result = false;
        for (int i = 0; i < paramPairs.size(); i++) {
            ParamPair paramP = paramPairs.get(i);
            if (paramP.name.contains("LockColName")) {
                if ("0".equals(paramP.value)) {
                    break;
                }
                if ("1".equals(paramP.value)) {
                    result = true;
                    break;
                }
                break;
            }
        }
        return result;
    }

    /**
     * Same rule for LockHead; names match by substring, so any name containing LockHead counts.
     */
    public boolean hasLockHead() {
        boolean result = false;
        for (int i = 0; i < paramPairs.size(); i++) {
            ParamPair paramP = paramPairs.get(i);
            if (paramP.name.contains("LockHead")) {
                if ("0".equals(paramP.value)) {
                    break;
                }
                if ("1".equals(paramP.value)) {
                    result = true;
                    break;
                }
                break;
            }
        }
        return result;
    }

}
