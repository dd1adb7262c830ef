package presenter;

import app.sync.DeviceSyncDispatcher;
import contract.MyQrCodeView;
import mvp.BasePresenter;

public class MyQrCodePresenter extends BasePresenter<MyQrCodeView, MyQrCodePresenter> {
    public MyQrCodePresenter(MyQrCodeView view) {
        super(view);
    }

    /**
     * Asks the connected watch for today's steps; once they are stored (MySqlEvent 1001) the card
     * reloads them.
     */
    public void refresh() {
        DeviceSyncDispatcher.syncDaySteps(view.getContext(), view.getChangesDeviceEvent());
    }
}
