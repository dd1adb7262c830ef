package com.realsil.sdk.dfu.model;

import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (Realtek DFU SDK): a firmware file as loaded; status 4096 means it loaded.
 */
public class BinInfo {
    public static final int STATUS_OK = 4096;
    public static final int STATUS_INVALID = 4097;
    public int status = STATUS_INVALID;
    public List<BaseBinInputStream> supportBinInputStreams = new ArrayList<>();
    public final List<SubFileInfo> subFileInfos = new ArrayList<>();

    /**
     * The images of the file (one bank: index 0).
     */
    public List<SubFileInfo> getSubFileInfos(int bank) {
        return bank == 0 ? subFileInfos : null;
    }
}
