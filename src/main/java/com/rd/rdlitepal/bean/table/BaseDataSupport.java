package com.rd.rdlitepal.bean.table;

import org.litepal.crud.LitePalSupport;

/**
 * Base of every stored table bean. Writers load the row for a key (or make a new bean), change it
 * and call {@link #saveToDate()}, so one call covers insert and update.
 */
public class BaseDataSupport extends LitePalSupport {

    /**
     * 0 while the row has not been uploaded to the server; the get*NotMergeData queries select on
     * it.
     */
    private int isMerge = 0;

    public boolean saveToDate() {
        return save();
    }
}
