/*
 * Holds three string arrays, a sort flag and a byte limit, set through plain setters. Each array
 * getter falls back to a built-in default array when its field is null or has length zero.
 */
package com.rd.rdbluetooth.bean;

public class QrAppListBean {

    private String[] list;
    private String[] cardList;
    private String[] payList;
    private boolean typeSort = false;

    /**
     * Starts at 255 and can be replaced with any value by setMaxBytesLen, with no range check.
     */
    private int maxBytesLen = 255;

    /**
     * 获取参数，没有时候给默认
     */
    public String[] getCardList() {
        if (cardList == null) {
            // A new default array is built on every call, so changing the returned array never
            // changes the bean, while a stored non-empty array is returned as the same object.
            return new String[]{"0", "1", "2", "3"};
        }
        if (cardList.length == 0) {
            return new String[]{"0", "1", "2", "3"};
        }
        return cardList;
    }

    /**
     * 获取参数，没有时候给默认
     */
    public String[] getList() {
        if (list == null) {
            return new String[]{"0", "1", "2", "3"};
        }
        if (list.length == 0) {
            return new String[]{"0", "1", "2", "3"};
        }
        return list;
    }

    public int getMaxBytesLen() {
        return maxBytesLen;
    }

    /**
     * 获取参数，没有时候给默认
     */
    public String[] getPayList() {
        if (payList == null) {
            // The pay list has its own default of three entries, which differs from the four
            // entries used by the other two getters.
            return new String[]{"0", "2", "14"};
        }
        if (payList.length == 0) {
            return new String[]{"0", "2", "14"};
        }
        return payList;
    }

    public boolean isTypeSort() {
        return typeSort;
    }

    public void setCardList(String[] cardList) {
        this.cardList = cardList;
    }

    public void setList(String[] list) {
        this.list = list;
    }

    public void setMaxBytesLen(int maxBytesLen) {
        this.maxBytesLen = maxBytesLen;
    }

    public void setPayList(String[] payList) {
        this.payList = payList;
    }

    public void setTypeSort(boolean typeSort) {
        this.typeSort = typeSort;
    }
}
