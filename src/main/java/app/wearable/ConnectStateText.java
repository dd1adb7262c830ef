/*
 * Maps a connection state from 0 to 6 to a fixed label for log output; any other number gets a
 * default label. WearableManager logs its state changes through it.
 */
package app.wearable;

public class ConnectStateText {

    public static String describeState(final int state) {
        switch (state) {
            case 0:
                return "连接为_NONE";
            case 1:
                return "连接为_LISTEN";
            case 2:
                return "连接中...";
            case 3:
                return "已连接";
            case 4:
                return "连接失败";
            case 5:
                return "连接_LOST";
            case 6:
                return "断开连接";
            default:
                return "mtk未定义";
        }
    }

}
