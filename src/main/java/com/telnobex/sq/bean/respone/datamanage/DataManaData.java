/*
 * Bundles three lists of CategoryList, DataList and StoreList entries with one FatherSet and one
 * DataInfo, the latter kept under the field sjsxForm; any of them is null when unset.
 */
package com.telnobex.sq.bean.respone.datamanage;

import java.util.List;

public class DataManaData {
    private List<CategoryList> categoryList;
    private FatherSet fatherSet;
    private List<DataList> list;
    private DataInfo sjsxForm;
    private List<StoreList> storeList;

    public List<CategoryList> getCategoryList() {
        return categoryList;
    }

    public FatherSet getFatherSet() {
        return fatherSet;
    }

    public List<DataList> getList() {
        return list;
    }

    public DataInfo getSjsxForm() {
        return sjsxForm;
    }

    public List<StoreList> getStoreList() {
        return storeList;
    }
}
