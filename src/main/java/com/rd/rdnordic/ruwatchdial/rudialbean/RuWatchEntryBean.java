/*
 * Holds the result of unpacking a dial package: its list of files, plus the parsed description and
 * date layouts.
 */
package com.rd.rdnordic.ruwatchdial.rudialbean;

import com.rd.rdnordic.bean.other.NordicFileEntryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * An unpacked dial package: its files, and its description and date layouts when it has them.
 */
public class RuWatchEntryBean {
    /**
     * Created here and given no setter, so it is never null and callers add files through getList.
     */
    private List<NordicFileEntryBean> list = new ArrayList<>();
    /**
     * Null until set, which is how a package without a description shows; readers must check for
     * it, and likewise for the layouts.
     */
    private RuDialInfoBean ruDialInfoBean;
    private RuDialFormatBean ruDialFormatBean;

    public List<NordicFileEntryBean> getList() {
        return list;
    }

    public RuDialInfoBean getRuDialInfoBean() {
        return ruDialInfoBean;
    }

    public void setRuDialInfoBean(RuDialInfoBean ruDialInfoBean) {
        this.ruDialInfoBean = ruDialInfoBean;
    }

    public RuDialFormatBean getRuDialFormatBean() {
        return ruDialFormatBean;
    }

    public void setRuDialFormatBean(RuDialFormatBean ruDialFormatBean) {
        this.ruDialFormatBean = ruDialFormatBean;
    }
}
