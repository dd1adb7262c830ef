/*
 * Holds one notification's category, source page name and text, where setting the page name also
 * chooses the category.
 */
package com.rd.rdnordic.bean.other;

import enums.NordicNotifyEnum;

public class NordicNotifyBean {
    private NordicNotifyEnum nordicNotifyEnum;
    private String pageName;
    private String text;


    public NordicNotifyEnum getNordicNotifyEnum() {
        return nordicNotifyEnum;
    }

    public String getPageName() {
        return pageName;
    }

    public String getText() {
        return text;
    }

    public void setNordicNotifyEnum(NordicNotifyEnum nordicNotifyEnum) {
        this.nordicNotifyEnum = nordicNotifyEnum;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
        // The category becomes the first enum constant whose page name equals the given one.
        for (NordicNotifyEnum nordicNotifyEnumTemp : NordicNotifyEnum.values()) {
            if (nordicNotifyEnumTemp.getPageName().equals(pageName)) {
                this.nordicNotifyEnum = nordicNotifyEnumTemp;
                break;
            }
        }
        // With no match, a category set earlier is kept, and Other is used only when none was set,
        // so the field is never left null after this setter.
        if (this.nordicNotifyEnum == null)
            this.nordicNotifyEnum = NordicNotifyEnum.Other;
    }

    public void setText(String text) {
        this.text = text;
    }
}
