/*
 * Gives typed access to the activity_login layout. Either inflate overload creates the layout and
 * passes its root to bind. bind looks up fifteen children in a fixed order, then builds the
 * binding or throws naming the first one absent. Fields keep the checkbox, the two EditTextItem
 * inputs, the title bar and four text views. The sign-in button, the four image views, lr_bottom
 * and rl_select_cr are looked up only so that a layout lacking them fails at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.kingstar.fit.R;
import com.rd.tengfei.view.item.EditTextItem;
import com.rd.tengfei.view.item.TitleBarItem;

import util.ViewFinder;

/**
 * Binding for R.layout.activity_login. Sixteen children must be found but only eight are exposed
 * as fields, and the root must be a LinearLayout.
 */
public final class LoginBinding {
   public final LinearLayout root;

   public final CheckBox checkBox;

   public final EditTextItem etAccount;

   public final EditTextItem etPassword;

   public final TitleBarItem titleBarItem;

   public final TextView tvCr;

   public final TextView tvForgetPassword;

   public final TextView tvPrivacyPolicy;

   public final TextView tvRegister;

   /**
    * Parameters follow the lookup order in bind. btSignIn, the image views, lrBottom and
    * rlSelectCr are accepted but not kept, so callers cannot reach them through this object.
    */
   public LoginBinding(LinearLayout root, Button btSignIn, CheckBox checkBox,
       EditTextItem etAccount, EditTextItem etPassword, ImageView ivArrow, ImageView ivFacebook,
       ImageView ivGoogle, ImageView ivWechat, LinearLayout lrBottom, RelativeLayout rlSelectCr,
       TitleBarItem titleBarItem, TextView tvCr, TextView tvForgetPassword, TextView tvPrivacyPolicy,
       TextView tvRegister) {
     this.root = root;
     this.checkBox = checkBox;
     this.etAccount = etAccount;
     this.etPassword = etPassword;
     this.titleBarItem = titleBarItem;
     this.tvCr = tvCr;
     this.tvForgetPassword = tvForgetPassword;
     this.tvPrivacyPolicy = tvPrivacyPolicy;
     this.tvRegister = tvRegister;
   }

   public LinearLayout getRoot() {
     return root;
   }

   /**
    * Delegates with a null parent, so no layout params come from a container and nothing is
    * attached.
    */
   public static LoginBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
     // Passing parent with attachToRoot false lets the inflater take layout params from the parent
     // without returning it. root is therefore the layout's own top view, which bind casts to
     // LinearLayout.
     View root = inflater.inflate(R.layout.activity_login, parent, false);
     // attachToParent true needs a non-null parent, since addView is called on it.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static LoginBinding bind(View rootView) {
     // Leaves the block at the first missing view and reports its resource name.
     int id;
     // Order decides which view is reported. With bt_sign_in present and both checkbox and
     // et_account absent, id holds the checkbox id when the block exits. The message then names
     // the checkbox, and et_account is never looked up.
     missingId: {
       id = R.id.bt_sign_in;
       Button btSignIn = ViewFinder.findChildViewById(rootView, id);
       if (btSignIn == null) {
         break missingId;
       }

       // This id comes from the com.xuexiang.xui library's R class instead of the app's, so the
       // layout's checkbox must carry that library's checkbox id.
       id = com.xuexiang.xui.R.id.checkbox;
       CheckBox checkBox = ViewFinder.findChildViewById(rootView, id);
       if (checkBox == null) {
         break missingId;
       }

       id = R.id.et_account;
       EditTextItem etAccount = ViewFinder.findChildViewById(rootView, id);
       if (etAccount == null) {
         break missingId;
       }

       id = R.id.et_password;
       EditTextItem etPassword = ViewFinder.findChildViewById(rootView, id);
       if (etPassword == null) {
         break missingId;
       }

       id = R.id.iv_arrow;
       ImageView ivArrow = ViewFinder.findChildViewById(rootView, id);
       if (ivArrow == null) {
         break missingId;
       }

       id = R.id.iv_facebook;
       ImageView ivFacebook = ViewFinder.findChildViewById(rootView, id);
       if (ivFacebook == null) {
         break missingId;
       }

       id = R.id.iv_google;
       ImageView ivGoogle = ViewFinder.findChildViewById(rootView, id);
       if (ivGoogle == null) {
         break missingId;
       }

       id = R.id.iv_wechat;
       ImageView ivWechat = ViewFinder.findChildViewById(rootView, id);
       if (ivWechat == null) {
         break missingId;
       }

       id = R.id.lr_bottom;
       LinearLayout lrBottom = ViewFinder.findChildViewById(rootView, id);
       if (lrBottom == null) {
         break missingId;
       }

       id = R.id.rl_select_cr;
       RelativeLayout rlSelectCr = ViewFinder.findChildViewById(rootView, id);
       if (rlSelectCr == null) {
         break missingId;
       }

       id = R.id.title_bar_item;
       TitleBarItem titleBarItem = ViewFinder.findChildViewById(rootView, id);
       if (titleBarItem == null) {
         break missingId;
       }

       id = R.id.tv_cr;
       TextView tvCr = ViewFinder.findChildViewById(rootView, id);
       if (tvCr == null) {
         break missingId;
       }

       id = R.id.tv_forget_password;
       TextView tvForgetPassword = ViewFinder.findChildViewById(rootView, id);
       if (tvForgetPassword == null) {
         break missingId;
       }

       id = R.id.tv_privacy_policy;
       TextView tvPrivacyPolicy = ViewFinder.findChildViewById(rootView, id);
       if (tvPrivacyPolicy == null) {
         break missingId;
       }

       id = R.id.tv_register;
       TextView tvRegister = ViewFinder.findChildViewById(rootView, id);
       if (tvRegister == null) {
         break missingId;
       }

       // Reached only after all fifteen lookups succeed; the cast is the last step that can fail.
       return new LoginBinding((LinearLayout) rootView, btSignIn, checkBox, etAccount, etPassword, ivArrow, ivFacebook, ivGoogle, ivWechat, lrBottom,
           rlSelectCr, titleBarItem, tvCr, tvForgetPassword, tvPrivacyPolicy, tvRegister);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
