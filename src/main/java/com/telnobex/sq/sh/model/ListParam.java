/*
 * BaseParam variant with a title, a code, an order field and a list of ParamPair name-value pairs.
 * Its copy() is deep for both the pair list and paramMap.
 */
package com.telnobex.sq.sh.model;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ListParam extends BaseParam {
    public String title;
    public String code;
    public  String orderField;
    public List<ParamPair> pairList = new LinkedList<>();
    @Override
    public BaseParam copy() {
        ListParam param = new ListParam();
        copyTo(param);
        param.title = title;
        param.code = code;
        param.orderField = orderField;
        // Pairs are rebuilt one by one, not shared.
        param.pairList = new LinkedList<>();
        for (int i = 0; i < pairList.size(); i++) {
            ParamPair oldpp = pairList.get(i);
            ParamPair ppairNew = new ParamPair();
            ppairNew.name = oldpp.name;
            ppairNew.value = oldpp.value;
            param.pairList.add(ppairNew);
        }
        // Must follow copyTo, which had set param.paramMap to this object's map. Each ParamValue
        // is rebuilt, so editing the copy's entries leaves the source's untouched.
        param.paramMap = new HashMap<String, ParamValue>();
        for(Map.Entry<String, ParamValue> entry: paramMap.entrySet()){
            String key = entry.getKey();
            ParamValue oldpp = entry.getValue();
            ParamValue ppairNew = new ParamValue();
            ppairNew.value = oldpp.value;
            ppairNew.text = oldpp.text;
            param.paramMap.put(key, ppairNew);
        }
        return param;
    }
}
