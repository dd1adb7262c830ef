package com.rd.rdnordic.ruwatchdial.rudialbean;

import java.util.List;

/**
 * The description of a dial as its package ships it (dial_info.json): the widgets, where each
 * sits, and the resource files each draws. Made into the watch's dial file by
 * RuGarveBexNative.watchFaceMakeBin.
 */
public class RuDialInfoBean {
    private List<Widget> widget;

    public List<Widget> getWidget() {
        return widget;
    }

    public static class Widget {
        /** Widget kind as the watch numbers it; "11" is the background picture. */
        private String type;
        private int x;
        private int y;
        private List<Res> res;

        public String getType() {
            return type;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public List<Res> getRes() {
            return res;
        }

        public void setRes(List<Res> res) {
            this.res = res;
        }
    }

    public static class Res {
        private String file_name;
        /** The file's bytes in Base64. */
        private String data;

        public String getFile_name() {
            return file_name;
        }

        public void setFile_name(String file_name) {
            this.file_name = file_name;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
