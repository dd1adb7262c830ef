package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;
import com.realsil.sdk.dfu.model.BinInfo;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in (Realtek DFU SDK): reads a firmware file. The stand-in's file layout (big-endian):
 * "RTKB", OTA version (1 byte), image count (1), per image its id (2), IC type (1), indicator bit
 * (1), version (4) and size (4), then the images' bytes in that order.
 */
public class FirmwareLoaderX {

    public static BinInfo loadImageBinInfo(LoadParams params) throws DfuException {
        File file = new File(params.filePath);
        if (!file.isFile() || !file.getName().endsWith("." + params.fileSuffix)) {
            throw new DfuException("no firmware file " + params.filePath);
        }
        BinInfo info = new BinInfo();
        try {
            byte[] bytes = Files.readAllBytes(file.toPath());
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
            byte[] magic = new byte[4];
            in.readFully(magic);
            if (!Arrays.equals(magic, "RTKB".getBytes())) {
                return info;
            }
            int otaVersion = in.readUnsignedByte();
            int count = in.readUnsignedByte();
            int[][] headers = new int[count][5];
            for (int i = 0; i < count; i++) {
                headers[i] = new int[]{in.readUnsignedShort(), in.readUnsignedByte(), in.readUnsignedByte(), in.readInt(), in.readInt()};
            }
            for (int[] h : headers) {
                byte[] image = new byte[h[4]];
                in.readFully(image);
                info.subFileInfos.add(new SubFileInfo(h[0], h[1], h[2], h[3], image, otaVersion));
                info.supportBinInputStreams.add(new BaseBinInputStream(image, otaVersion));
            }
            info.status = BinInfo.STATUS_OK;
        } catch (IOException e) {
            info.status = BinInfo.STATUS_INVALID;
        }
        return info;
    }
}
