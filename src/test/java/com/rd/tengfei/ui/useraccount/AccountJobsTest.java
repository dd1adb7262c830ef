/*
 * Robolectric tests that walk each account task through the screens a user taps, with requests
 * answered by the server that ScreenTest holds. The tasks are guest entry, password and Google
 * login, registration, reset, password change, binding, deletion, sign-out and session expiry.
 * ScreenTest's helpers open a screen, tap or type into views, follow the intent a screen started
 * into the next activity, and wait on conditions while replies arrive. Most tests end by checking
 * the stored user from user() and the server's record, so they cover both sides of each exchange.
 */
package com.rd.tengfei.ui.useraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rd.kingstar.fit.R;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.utils.Md5Utils;
import config.AppConfigManager;
import sociallogin.GoogleLoginHelper;

/** The account jobs, from the screen the user touches, against the HTTP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends ScreenTest {

    /**
     * Opens GuideActivity, taps the given button and returns the started activity of the expected
     * class; the login and registration tests begin here.
     */
    private static <T extends android.app.Activity> T fromGuide(int button, Class<T> screen) {
        GuideActivity guide = open(GuideActivity.class);
        tap(guide, button);
        return follow(guide, screen);
    }

    @Test
    public void guestEntersFromTheGuide() {
        GuideActivity guide = open(GuideActivity.class);
        tap(guide, R.id.tv_visitor_login);
        startedFrom(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        assertEquals("-1", user().getPlatform());
        assertTrue(UserAccountUnity.isLoggedIn(guide));
    }

    @Test
    public void guestLogsInWithANickname() {
        GuestLoginActivity guest = open(GuestLoginActivity.class);
        ((android.widget.EditText) guest.findViewById(R.id.et_input)).setText("  Kim ");
        // The nickname was typed with spaces around it, so the assertion below checks that it is
        // stored trimmed.
        tap(guest, R.id.bt_sign_in);
        startedFrom(guest, MainActivity.class);
        assertEquals("Kim", user().getNickName());
        assertEquals("-1", user().getPlatform());
    }

    @Test
    public void countryPickedFromTheSortedList() throws Exception {
        GuideActivity guide = open(GuideActivity.class);
        tap(guide, R.id.btn_login);
        // LoginActivity is built by hand from the intent the guide started, and its controller is
        // kept so the screen can be cycled after the picker closes.
        org.robolectric.android.controller.ActivityController<LoginActivity> back =
                org.robolectric.Robolectric.buildActivity(LoginActivity.class, startedFrom(guide, LoginActivity.class)).setup();
        LoginActivity login = back.get();
        tap(login, R.id.rl_select_cr);
        CountryRegionActivity picker = follow(login, CountryRegionActivity.class);
        androidx.recyclerview.widget.RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The country list fills in the background, so the test waits for adapter items before
        // checking that the first entry is the alphabetically first country.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Albania", picker.countries.get(0).en_name);
        // Jumping to the letter U is expected to set currentPosition. The looper is idled so the
        // RecyclerView lays out that row before its view holder is looked up and clicked.
        picker.onLetterChanged("U");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(picker.currentPosition).itemView.findViewById(R.id.rl_item).performClick();
        assertEquals("380", AppConfigManager.getInstance().getCountry().code);
        assertTrue(picker.isFinishing());
        // Pausing, stopping, restarting and resuming the login screen runs the lifecycle that a
        // return from the picker goes through, after which the chosen country's name must show.
        back.pause().stop().restart().resume();
        assertEquals("Ukraine", text(login, R.id.tv_cr));
    }

    @Test
    public void logsInWithAccountAndPassword() throws Exception {
        server.addUser("ann@example.com", "secret123", "Ann");
        LoginActivity login = fromGuide(R.id.btn_login, LoginActivity.class);
        type(login, R.id.et_account, "ann@example.com");
        type(login, R.id.et_password, "secret123");
        // agree ticks the agreement; without it login stops with a toast, as the rules test
        // further down shows.
        agree(login);
        tap(login, R.id.bt_sign_in);
        // Login answers asynchronously, so the test waits for a non-empty token before expecting
        // MainActivity to have been started.
        waitFor(() -> !user().getToken().isEmpty());
        startedFrom(login, MainActivity.class);
        assertEquals("Ann", user().getNickName());
        assertEquals("ann@example.com", user().getAccount());
    }

    @Test
    public void logsInWithGoogle() throws Exception {
        OtherLoginBackData google = new OtherLoginBackData();
        google.setUserId("g-42");
        google.setNickname("Gil");
        // GoogleLoginHelper.setAccount supplies the account that tapping the Google icon goes on
        // with.
        GoogleLoginHelper.setAccount(google);
        GuideActivity guide = open(GuideActivity.class);
        tap(guide, R.id.iv_google);
        waitFor(() -> !user().getToken().isEmpty());
        startedFrom(guide, MainActivity.class);
        assertEquals("Gil", user().getNickName());
        assertEquals("3", user().getPlatform());
    }

    @Test
    public void registersWithAVerificationCode() throws Exception {
        AccountFunctionActivity register = fromGuide(R.id.btn_register, AccountFunctionActivity.class);
        type(register, R.id.et_account, "new@example.com");
        // requestCode asks for a code for this address and returns it so it can be typed back into
        // the form.
        String code = requestCode(register, "new@example.com");
        type(register, R.id.et_ver_code, code);
        type(register, R.id.et_pw, "password1");
        type(register, R.id.et_pw_again, "password1");
        agree(register);
        tap(register, R.id.bt_sure);
        waitFor(() -> !user().getToken().isEmpty());
        startedFrom(register, MainActivity.class);
        // The server must hold Md5Utils.md5WithMask of the plain password, the same form the app
        // sends.
        assertEquals(Md5Utils.md5WithMask("password1"), server.getUser("new@example.com").get("userPwd").getAsString());
    }

    @Test
    public void resetsAForgottenPassword() throws Exception {
        server.addUser("bob@example.com", "oldpassword", "Bob");
        LoginActivity login = fromGuide(R.id.btn_login, LoginActivity.class);
        tap(login, R.id.tv_forget_password);
        AccountFunctionActivity reset = follow(login, AccountFunctionActivity.class);
        type(reset, R.id.et_account, "bob@example.com");
        type(reset, R.id.et_ver_code, requestCode(reset, "bob@example.com"));
        type(reset, R.id.et_pw, "newpassword");
        type(reset, R.id.et_pw_again, "newpassword");
        tap(reset, R.id.bt_sure);
        // A reset finishes the screen rather than opening another, so waiting for isFinishing
        // marks the reply. No agreement tick is needed on this path.
        waitFor(reset::isFinishing);
        assertEquals(Md5Utils.md5WithMask("newpassword"), server.getUser("bob@example.com").get("userPwd").getAsString());
    }

    /**
     * Opens SettingActivity and follows the account-and-security item; the tests that start from
     * settings share it.
     */
    private AccountSecurityActivity accountSecurity() {
        SettingActivity setting = open(SettingActivity.class);
        tap(setting, R.id.mi_account_and_security);
        return follow(setting, AccountSecurityActivity.class);
    }

    @Test
    public void changesThePasswordAndLogsInAgain() throws Exception {
        // logIn puts a signed-in account with this password and nickname in place before settings
        // are opened.
        logIn("cat@example.com", "oldpassword", "Cat");
        AccountSecurityActivity security = accountSecurity();
        tap(security, R.id.mi_account);
        // For an account holder, mi_account opens the password change. No address is typed here
        // because the code is requested for the logged-in account.
        AccountFunctionActivity change = follow(security, AccountFunctionActivity.class);
        type(change, R.id.et_ver_code, requestCode(change, "cat@example.com"));
        type(change, R.id.et_pw, "newpassword");
        type(change, R.id.et_pw_again, "newpassword");
        tap(change, R.id.bt_sure);
        waitFor(change::isFinishing);
        startedFrom(change, LoginActivity.class);
        // After a change the token is cleared and LoginActivity is started, so the user must sign
        // in again with the new password.
        assertEquals("", user().getToken());
        assertEquals(Md5Utils.md5WithMask("newpassword"), server.getUser("cat@example.com").get("userPwd").getAsString());
    }

    @Test
    public void guestBindsAnAccount() throws Exception {
        // The guest path leaves a user with no account, so the same mi_account item here leads to
        // the bind form rather than the password change.
        GuideActivity guide = open(GuideActivity.class);
        tap(guide, R.id.tv_visitor_login);
        AccountSecurityActivity security = accountSecurity();
        tap(security, R.id.mi_account);
        AccountFunctionActivity bind = follow(security, AccountFunctionActivity.class);
        type(bind, R.id.et_account, "dan@example.com");
        type(bind, R.id.et_ver_code, requestCode(bind, "dan@example.com"));
        type(bind, R.id.et_pw, "password1");
        type(bind, R.id.et_pw_again, "password1");
        agree(bind);
        tap(bind, R.id.bt_sure);
        waitFor(bind::isFinishing);
        assertEquals("dan@example.com", user().getAccount());
        // Binding moves the stored platform from the guest value -1 to 0, and the server gets a
        // record for the address with the nickname user.
        assertEquals("0", user().getPlatform());
        assertEquals("user", server.getUser("dan@example.com").get("nickname").getAsString());
    }

    @Test
    public void deletesTheAccount() throws Exception {
        logIn("eve@example.com", "password1", "Eve");
        AccountSecurityActivity security = accountSecurity();
        tap(security, R.id.mi_account_cancellation);
        // The confirmation dialog must be accepted before the cancellation form opens.
        confirmDialog();
        AccountFunctionActivity cancel = follow(security, AccountFunctionActivity.class);
        type(cancel, R.id.et_ver_code, requestCode(cancel, "eve@example.com"));
        tap(cancel, R.id.bt_sure);
        waitFor(cancel::isFinishing);
        startedFrom(cancel, GuideActivity.class);
        // Deletion removes the server record, logs out and lands on GuideActivity.
        assertNull(server.getUser("eve@example.com"));
        assertFalse(UserAccountUnity.isLoggedIn(cancel));
    }

    @Test
    public void aUserWithoutAnAccountIsDeletedAndLoggedOut() throws Exception {
        // A Google user has no password account, so confirming deletion goes straight from the
        // security screen with no code form, unlike the test above.
        OtherLoginBackData google = new OtherLoginBackData();
        google.setUserId("g-77");
        google.setNickname("Ida");
        GoogleLoginHelper.setAccount(google);
        tap(open(GuideActivity.class), R.id.iv_google);
        waitFor(() -> !user().getToken().isEmpty());
        // The user id is read before deletion because the server record is looked up by it
        // afterwards.
        String userId = user().getUserId();
        AccountSecurityActivity security = accountSecurity();
        tap(security, R.id.mi_account_cancellation);
        confirmDialog();
        assertFalse("the screen waits for the reply", security.isFinishing());
        waitFor(() -> !UserAccountUnity.isLoggedIn(security));
        startedFrom(security, GuideActivity.class);
        assertNull(server.getUser(userId));
    }

    @Test
    public void signsOut() throws Exception {
        logIn("fay@example.com", "password1", "Fay");
        AccountSecurityActivity security = accountSecurity();
        tap(security, R.id.bt_sing_out);
        confirmDialog();
        startedFrom(security, GuideActivity.class);
        // Sign-out clears the token but leaves the account on the stored user.
        assertEquals("", user().getToken());
        assertEquals("fay@example.com", user().getAccount());
    }

    @Test
    public void expiredSessionLogsOutToTheGuide() throws Exception {
        logIn("gus@example.com", "password1", "Gus");
        // After server.expireSessions, saving a new nickname must clear the token, start
        // GuideActivity and leave the server's nickname unchanged.
        server.expireSessions();
        NickNameActivity nick = open(NickNameActivity.class);
        ((android.widget.EditText) nick.findViewById(R.id.et_nick_name)).setText("Gustav");
        tap(nick, R.id.tv_right);
        waitFor(() -> user().getToken().isEmpty());
        startedFrom(nick, GuideActivity.class);
        assertEquals("Gus", server.getUser("gus@example.com").get("nickname").getAsString());
    }

    @Test
    public void loginRulesStopBadInputAndShowTheServersVerdict() throws Exception {
        server.addUser("hal@example.com", "secret123", "Hal");
        LoginActivity login = fromGuide(R.id.btn_login, LoginActivity.class);
        // Checks run in order, each refused by a toast before any request: account format, then
        // password (seven characters refused, eight pass), then the agreement. The server log
        // stays empty until all three pass.
        type(login, R.id.et_account, "hal-at-example");
        tap(login, R.id.bt_sign_in);
        assertEquals(login.getString(R.string.email_format_incorrect), toast());
        type(login, R.id.et_account, "hal@example.com");
        type(login, R.id.et_password, "1234567");
        tap(login, R.id.bt_sign_in);
        assertEquals(login.getString(R.string.password_not_digits), toast());
        type(login, R.id.et_password, "12345678");
        tap(login, R.id.bt_sign_in);
        assertEquals(login.getString(R.string.please_agree_agreement), toast());
        assertTrue("nothing sent yet", server.getLog().isEmpty());
        agree(login);
        tap(login, R.id.bt_sign_in);
        // With valid input the server's verdicts come back as toasts, first for the wrong password
        // of an existing user and then for an unknown address.
        waitFor(() -> login.getString(R.string.wrong_account_password).equals(toast()));
        type(login, R.id.et_account, "nobody@example.com");
        tap(login, R.id.bt_sign_in);
        waitFor(() -> login.getString(R.string.user_not_exist).equals(toast()));
        assertEquals("", user().getToken());
    }

    @Test
    public void registerRulesStopBadInputAndAWrongCode() throws Exception {
        AccountFunctionActivity register = fromGuide(R.id.btn_register, AccountFunctionActivity.class);
        // An empty form is refused for the missing account first; once an account and the
        // agreement are in, a missing code is the next refusal.
        tap(register, R.id.bt_sure);
        assertEquals(register.getString(R.string.account_not_null), toast());
        type(register, R.id.et_account, "ivy@example.com");
        agree(register);
        tap(register, R.id.bt_sure);
        assertEquals(register.getString(R.string.input_verification_code), toast());
        // The wrong code is chosen to differ from whatever requestCode returned, so the check
        // fails whichever code the server issued.
        String wrong = "111111".equals(requestCode(register, "ivy@example.com")) ? "222222" : "111111";
        // Waiting for the request_successful toast keeps that reply from arriving later and being
        // read in place of the mismatch toast below.
        waitFor(() -> register.getString(R.string.request_successful).equals(toast()));
        type(register, R.id.et_ver_code, wrong);
        type(register, R.id.et_pw, "password1");
        type(register, R.id.et_pw_again, "password2");
        tap(register, R.id.bt_sure);
        // Mismatched passwords are refused at once, before any code reaches the server.
        assertEquals(register.getString(R.string.password_not_match), toast());
        type(register, R.id.et_pw_again, "password1");
        tap(register, R.id.bt_sure);
        // With matching passwords the wrong code goes to the server, whose reply shows
        // verification_error and leaves no user created.
        waitFor(() -> register.getString(R.string.verification_error).equals(toast()));
        assertNull(server.getUser("ivy@example.com"));
    }
}
