package app.garvebex;

import com.rd.rdhttp.bean.other.DialData;

import model.WatchDialSetting;

/**
 * The dial push setting under the name the device tab imports; one type: {@link WatchDialSetting}.
 */
public class GarveBexSetting extends WatchDialSetting {
    public GarveBexSetting(DialData dialData, boolean custom) {
        super(dialData, custom);
    }
}
