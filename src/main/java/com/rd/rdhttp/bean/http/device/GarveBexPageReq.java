package com.rd.rdhttp.bean.http.device;

/**
 * One page of the dial market: the watch's dial geometry (GarveBexNewReq), the dial type ("0"
 * pointer, "1" number, "2" custom) and the page (from 1) of pageSize dials.
 */
public class GarveBexPageReq extends GarveBexNewReq {
    private String dialType = "0";

    private int page = 1;

    private int pageSize = 12;

    public void setDialType(String dialType) {
        this.dialType = dialType;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }
}
