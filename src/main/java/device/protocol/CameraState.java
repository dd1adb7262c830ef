/*
 * Maps the status code at index 1 of a camera message onto cameraMode: 4 gives 1, 5 gives 2 and 6
 * gives 0.
 */
package device.protocol;

import ble.BleCommand;

/**
 * 收->相机拍摄状态
 */

public class CameraState extends NordicBean {
    public CameraState(int[] bt){
        super(BleCommand.Camera);

        int i1 = bt[1];

        switch (i1)
        {
            case 4:
                cameraMode = 1;
                break;
            case 5:
                cameraMode = 2;
                break;
            case 6:
                cameraMode = 0;
                break;
            // Any other code leaves cameraMode at its int default of 0, which is the same value as
            // code 6.
            default:
                break;
        }
    }

    public int getCameraMode() {
        return cameraMode;
    }

    public int cameraMode;
}
