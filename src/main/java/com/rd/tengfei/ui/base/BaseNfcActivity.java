/*
 * Keeps NFC foreground dispatch tied to the time a screen is visible. A helper is built in
 * onCreate, dispatch is switched on in each onResume and off in each onPause. When NFC is off, a
 * prompt is shown instead.
 */
package com.rd.tengfei.ui.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.utils.NfcHelper;

public class BaseNfcActivity extends BaseActivity {

    public NfcHelper nfcHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nfcHelper = new NfcHelper();
        nfcHelper.init(this);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        nfcHelper.disableForegroundDispatch(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nfcHelper.isNfcEnabled(this)) {
            nfcHelper.enableForegroundDispatch(this);
        } else {
            nfcHelper.showOpenNfcDialog(this, this::onDialogButtonClick);
        }

    }

    /**
     * Any button of the prompt closes the screen, whatever which holds.
     */
    private void onDialogButtonClick(DialogInterface dialog1, int which) {
        finish();
    }
}
