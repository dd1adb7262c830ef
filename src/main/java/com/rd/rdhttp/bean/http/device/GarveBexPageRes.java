/*
 * One page of dial entries from a paged server reply, plus the number of the page to request next.
 */
package com.rd.rdhttp.bean.http.device;

import com.rd.rdhttp.bean.other.DialData;
import java.util.ArrayList;

/**
 * nextPage is 0 on the last page.
 */
public class GarveBexPageRes {
    /**
     * Empty by default, so a page that was never filled reads as having no entries.
     */
    private ArrayList<DialData> data = new ArrayList<>();

    private int nextPage = 0;

    public ArrayList<DialData> getData() {
        return data;
    }

    public void setData(ArrayList<DialData> data) {
        this.data = data;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

}
