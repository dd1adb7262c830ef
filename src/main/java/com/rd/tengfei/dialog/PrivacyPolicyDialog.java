package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.rd.kingstar.fit.R;

/**
 * First-run consent: the policy text, links to the user agreement and the privacy policy, and
 * Agree / Reject. The listener decides what each answer does.
 */
public class PrivacyPolicyDialog extends Dialog {

    public interface Listener {
        void onAgree();

        void onReject();
    }

    public Listener listener;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_privacy_policy);
        TextView userAgreement = findViewById(R.id.tv_user_agreement);
        TextView privacyPolicy = findViewById(R.id.tv_privacy_policy);
        // The policy screens are opened by name: they belong to the screens, which this dialog
        // comes before.
        userAgreement.setOnClickListener(v -> openPage("com.rd.tengfei.ui.setting.UserPolicyActivity"));
        privacyPolicy.setOnClickListener(v -> openPage("com.rd.tengfei.ui.setting.PrivacyPolicyActivity"));
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onAgree();
            }
        });
        findViewById(R.id.tv_reject).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onReject();
            }
        });
    }

    private void openPage(String activityName) {
        getContext().startActivity(new Intent().setClassName(getContext(), activityName));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
