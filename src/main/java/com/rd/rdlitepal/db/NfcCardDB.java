package com.rd.rdlitepal.db;

import com.rd.rdlitepal.bean.table.NfcCardBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * The NFC cards kept on the phone, addressed by their row id.
 */
public class NfcCardDB {

    public static boolean saveNfcCard(NfcCardBean nfcCardBean) {
        return nfcCardBean.saveToDate();
    }

    // oldest card first, the order in which they were added
    public static List<NfcCardBean> getAllNfcCardList() {
        List<NfcCardBean> list = LitePal.order("id asc").find(NfcCardBean.class);
        return list == null ? new ArrayList<>() : list;
    }

    public static NfcCardBean getNfcCardById(int id) {
        return LitePal.where("id = ?", String.valueOf(id)).findFirst(NfcCardBean.class);
    }

    public static void deleteNfcCardById(int id) {
        LitePal.deleteAll(NfcCardBean.class, "id = ?", String.valueOf(id));
    }

    // a colour background replaces a picture one (cardType -1)
    public static void setNfcCardColorById(int id, int color) {
        NfcCardBean nfcCardBean = getNfcCardById(id);
        if (nfcCardBean == null) {
            return;
        }
        nfcCardBean.setCardType(-1);
        nfcCardBean.setCardColor(color);
        nfcCardBean.saveToDate();
    }

    // a picture background replaces the colour (cardType 0)
    public static void setNfcCardImageById(int id, String preview, String imagePath) {
        NfcCardBean nfcCardBean = getNfcCardById(id);
        if (nfcCardBean == null) {
            return;
        }
        nfcCardBean.setCardType(0);
        nfcCardBean.setCardPreview(preview);
        nfcCardBean.setCardImagePath(imagePath);
        nfcCardBean.saveToDate();
    }

    public static boolean setNfcCardNameById(int id, String name) {
        NfcCardBean nfcCardBean = getNfcCardById(id);
        if (nfcCardBean == null) {
            return false;
        }
        nfcCardBean.setCardName(name);
        return nfcCardBean.saveToDate();
    }
}
