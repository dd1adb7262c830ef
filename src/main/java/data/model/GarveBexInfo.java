/*
 * Builds dial settings from one split packet: field 2 becomes the only entry of dialIds, fields 3
 * to 5 give the style, color and layout ids, and an optional '|'-separated field 6 fills
 * enabledIds. The getters return the final lists themselves, so callers share them and can change
 * them.
 */
package data.model;

import app.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GarveBexInfo extends FotaInfo {

    public int styleId, colorId, layoutId, pageCount;
    public final List<Integer> dialIds = new ArrayList<>();
    public final List<Integer> enabledIds = new ArrayList<>();
    public int pageIndex = 0;

    public GarveBexInfo(String[] data) {
        super(PacketFlags.GarveBex);
        dialIds.add(StringUtils.parseInt(data[2]));
        styleId = StringUtils.parseInt(data[3]);
        colorId = StringUtils.parseInt(data[4]);
        layoutId = StringUtils.parseInt(data[5]);
        // Field 6 is optional; if it is absent or empty, enabledIds stays empty. Ids of zero or
        // below and 0xffff are dropped, so "3|0|65535|7" gives [3, 7].
        if (data.length > 6) {
            if (StringUtils.isEmpty(data[6]))
                return;
            String[] ints = data[6].split("\\|");
            if (ints.length == 0)
                return;
            for (String s : ints) {
                int id = StringUtils.parseInt(s);
                if (id > 0 && id != 0xffff)
                    enabledIds.add(id);
            }
        }
        pageCount = 0;
        pageIndex = 0;
    }

    public List<Integer> getDialIds() {
        return dialIds;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getStyleId() {
        return styleId;
    }

    public List<Integer> getEnabledIds() {
        return enabledIds;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getColorId() {
        return colorId;
    }
}
