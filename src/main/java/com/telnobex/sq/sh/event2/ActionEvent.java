/*
 * A mutable bag of public fields with no behaviour. A sender creates one, sets only the fields its
 * receiver reads, and passes it on. Unset int fields stay 0 and unset Object fields stay null, so
 * a receiver cannot tell an unset number from a real zero.
 */
package com.telnobex.sq.sh.event2;

/**
 * What a screen asks its host to do, handed to OnHelperReadyListener.onHelperReady. type and action
 * (both set by the constructor) are what the hosts switch on, ReportActivity on action and the others
 * on type; fragmentName names the fragment to show, which gets the event as BaseFragment.actionEvent;
 * the other fields carry what the receiver reads.
 */
public class ActionEvent {
    /**
     * After the one-argument constructor, type and action hold the same value. Assigning one of
     * them later does not change the other.
     */
    public int type;
    public int action;
    public int actionType;
    public int arg;
    public int checkFlag;
    public int code;
    public int dataType;
    public int flag;
    public int flags;
    public int fromType;
    public int intValue;
    public int kind;
    public int level;
    public int mode;
    public int number;
    public int requestCode;
    public int side;
    public int subType;
    public int unOwn;
    public int visitFlag;
    public int visitMode;
    public int visitSubFlag;
    public int what;
    /**
     * When this is left null, no fragment is named.
     */
    public String fragmentName;
    public String message;
    public String paramChr;
    public String title;
    /**
     * The Object fields have no declared type, so a receiver must cast to whatever the sender
     * stored there, and a wrong cast throws ClassCastException on the receiving side.
     */
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object attachment;
    public Object category;
    public Object categoryList;
    public Object createUserId;
    public Object creatorId;
    public Object data;
    public Object data1;
    public Object data2;
    public Object data3;
    public Object dataId;
    public Object dataList;
    public Object date;
    public Object dateStr;
    public Object dateType;
    public Object detail;
    public Object displayId;
    public Object endData;
    public Object extra;
    public Object extraData;
    public Object extraInfo;
    public Object extraText;
    public Object extraValue;
    public Object fatherSet;
    public Object filePath;
    public Object filter;
    public Object firstValue;
    public Object fourthValue;
    public Object goods;
    public Object goodsId;
    public Object groupId;
    public Object groupList;
    public Object id;
    public Object idName;
    public Object indicator;
    public Object intParam;
    public Object item;
    public Object itemId;
    public Object items;
    public Object label;
    public Object labels;
    public Object list;
    public Object listId;
    public Object mainId;
    public Object mobile;
    public Object name;
    public Object namedPair;
    public Object obj;
    public Object objectA;
    public Object objectB;
    public Object objectC;
    public Object objectD;
    public Object option;
    public Object param;
    public Object paramStr;
    public Object params;
    /**
     * StarteListFragment puts the clicked state view's tag here when a record is continued.
     */
    public Object payload;
    public Object people;
    public Object phone;
    public Object pid;
    public Object problemId;
    public Object realName;
    public Object recordId;
    public Object reportType;
    public Object secondValue;
    public Object secondary;
    public Object selectedId;
    public Object shop;
    public Object shopId;
    public Object shopName;
    public Object source;
    public Object startData;
    public Object stat;
    public Object status;
    public Object storeFilter;
    public Object storeId;
    public Object storeList;
    public Object storeName;
    public Object tag;
    public Object target;
    public Object targetId;
    public Object targetTag;
    public Object text;
    public Object thirdValue;
    public Object typeText;
    public Object userId;
    public Object userInfo;
    public Object value;
    public Object userName;

    /**
     * This constructor leaves type and action at 0, so a sender must set the one its host switches
     * on.
     */
    public ActionEvent() {
    }

    /**
     * new ActionEvent(14) gives both type and action the value 14, so a host sees the same code
     * whichever field it reads.
     */
    public ActionEvent(int type) {
        this.type = type;
        this.action = type;
    }
}
