/*
 * Drives the account screens in Robolectric against the in-process backend store: registering with
 * an issued code, phone login, third-party login, and resetting a forgotten password. The static
 * helpers chain screens the way a user would. follow reads the intent the previous activity
 * started last, checks its target class and starts that activity with it, so each test walks from
 * screen to screen. Results are checked on both sides: server state through store(), and client
 * state through the SPUtils preferences "member", "phoneNumber" and "head_image". Network answers
 * arrive later, so tests poll a visible condition with waitUntil before asserting. BindingTest
 * imports these helpers.
 */
package com.garrinia.www.i;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.R;
import com.garrinia.www.activity.AgreementActivity;
import com.garrinia.www.activity.ForgetPasswordActivity;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.activity.RegisterActivity;
import com.garrinia.www.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register, log in by phone and by third party, forgotten password. */
public class AccountTest extends AppSetup {

    /**
     * Sets the text directly, with no key events; the id must belong to an EditText, otherwise the
     * cast throws ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        // performClick runs the click listener synchronously, so checks done before any network
        // request show at once, while server answers need a wait.
        a.findViewById(id).performClick();
    }

    /** Starts the activity the given one started last, with its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // The intent is reused as is, so extras the previous screen put on it reach the started
        // activity.
        Intent next = nextStarted(from);
        assertNotNull("nothing started from " + from, next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** A member made in the store for a test (the next id, as the server makes them). */
    static Store.Member member(String phone, String password, String... platforms) {
        // newMember takes the next id; each platform gets an openid built from that id, e.g.
        // member 7 with "QQ" maps "QQ" to "QQ-openid-7", and no platforms leaves the map
        // untouched.
        Store.Member m = newMember(phone);
        m.password = password;
        for (String platform : platforms) {
            m.openids.put(platform, platform + "-openid-" + m.memberId);
        }
        return m;
    }

    /** The message of the last AlertDialog once one is shown. */
    static String dialogMessage() {
        // Waits for the dialog first, because the message comes from a server answer and the
        // dialog is created only once that answer arrives.
        waitUntil("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void registerWithTheIssuedCodeThenLogIn() {
        MainActivity main = start(MainActivity.class);
        // The login screen is reached from the Main tab's name row once the tab switch has
        // settled.
        click(main, R.id.tv_tab_myself);
        settle();
        click(main, R.id.tv_myself_name);
        LoginActivity login = follow(main, LoginActivity.class);
        click(login, R.id.bu_login);
        RegisterActivity register = follow(login, RegisterActivity.class);

        click(register, R.id.agreement);
        // Only the intent is checked; the agreement screen is never started.
        assertEquals(AgreementActivity.class.getName(), nextStarted(register).getComponent().getClassName());

        String phone = "13700009101";
        type(register, R.id.et_register_tel, phone);
        click(register, R.id.tv_register_send_VerCode);
        TextView codeView = register.findViewById(R.id.tv_register_send_VerCode);
        // The countdown text appears only after the send request succeeded, so the store holds a
        // code by then.
        waitUntil("the countdown", () -> codeView.getText().toString().endsWith("秒后可重发"));
        // Registration codes are stored under "1"; the forgotten-password flow reads its code
        // under "2".
        String code = store().codeFor(phone, "1");
        assertNotNull(code);

        type(register, R.id.et_register_Verification_Code, code);
        type(register, R.id.et_setting_password, "abc789");
        click(register, R.id.bu_sendout);
        // The register screen finishes only on a successful answer, then opens the login screen
        // that follow picks up below.
        waitUntil("the registration", register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        Store.Member m = store().memberByPhone(phone);
        assertEquals("abc789", m.password);

        login = follow(register, LoginActivity.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_vertification, "abc789");
        click(login, R.id.bu_looding);
        LoginActivity l = login;
        waitUntil("the login", l::isFinishing);
        // A successful login writes the member's id, phone and head image to preferences and goes
        // on to MainActivity.
        assertEquals(String.valueOf(m.memberId), SPUtils.getString(context, "member"));
        assertEquals(phone, SPUtils.getString(context, "phoneNumber"));
        assertEquals(m.headImg, SPUtils.getString(context, "head_image"));
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void registerNeedsTheAgreementAndTheIssuedCode() {
        RegisterActivity register = start(RegisterActivity.class);
        String phone = "13700009108";
        type(register, R.id.et_register_tel, phone);
        type(register, R.id.et_register_Verification_Code, "123456");
        type(register, R.id.et_setting_password, "abc789");
        click(register, R.id.checkBox);
        // Clicking toggled the box off, so it starts ticked.
        assertFalse(((CheckBox) register.findViewById(R.id.checkBox)).isChecked());
        click(register, R.id.bu_sendout);
        // The toast appears synchronously, and nothing was sent, so the screen stays open after
        // settling.
        assertEquals("选中协议在发起网络请求", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(register.isFinishing());

        // ticked again, the server refuses a code it never sent and the form stays
        click(register, R.id.checkBox);
        // The code "123456" was never issued for this phone.
        click(register, R.id.bu_sendout);
        waitUntil("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        settle();
        assertFalse(register.isFinishing());
        assertEquals(phone, ((EditText) register.findViewById(R.id.et_register_tel)).getText().toString());
        // A refused registration creates no member in the store.
        assertNull(store().memberByPhone(phone));
    }

    @Test
    public void wrongPasswordShowsTheServersMsgAndMalformedInputSendsNothing() {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.et_phone, "13900000001");
        type(login, R.id.et_vertification, "abc124");
        click(login, R.id.bu_looding);
        // The phone belongs to a seeded member with a different password, so the server's refusal
        // is shown in a dialog.
        assertEquals("密码错误", dialogMessage());
        assertFalse(login.isFinishing());

        // each would be refused by the server with a dialog if it were sent
        String[][] cases = {{"1390000001", "abc123", "请输入正确手机号"}, {"13700009199", "abcdef", "请输入6-16位字母数字和符号混合"}};
        // Cases: a 10-digit phone, and a letters-only password; each is caught locally with a
        // toast.
        for (String[] c : cases) {
            // Clears the earlier dialog so the null check below sees only dialogs from this case.
            ShadowAlertDialog.reset();
            type(login, R.id.et_phone, c[0]);
            type(login, R.id.et_vertification, c[1]);
            click(login, R.id.bu_looding);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            settle();
            // No dialog means no request reached the server.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
        // No login in this test ever succeeded, so "member" is still empty.
        assertEquals("", SPUtils.getString(context, "member"));
    }

    @Test
    public void loginAskedForWithReturnBackGoesBackToItsCaller() {
        // With "Return" set to "back", a successful login only finishes, starting no other screen.
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("Return", "back"));
        type(login, R.id.et_phone, "13900000002");
        type(login, R.id.et_vertification, "qwe456");
        click(login, R.id.bu_looding);
        waitUntil("the login", login::isFinishing);
        assertEquals("2", SPUtils.getString(context, "member"));
        assertNull(nextStarted(login));
    }

    @Test
    public void eachThirdPartyButtonLogsInAsThatPlatformsMember() {
        httpsOnly(); // cleartext requests fail from here: the job goes over https
        Object[][] buttons = {{R.id.QQ, "QQ"}, {R.id.weiBo, "WB"}, {R.id.wechat, "WX"}};
        for (Object[] b : buttons) {
            String first = null;
            int members = 0;
            // Two rounds per platform: the first records the member id and member count, the
            // second must reuse them.
            for (int round = 0; round < 2; round++) {
                // Clears the stored id so the value read after this round comes from this login.
                SPUtils.putString(context, "member", "");
                LoginActivity login = start(LoginActivity.class);
                click(login, (Integer) b[0]);
                waitUntil("the " + b[1] + " login", login::isFinishing);
                assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
                String id = SPUtils.getString(context, "member");
                assertTrue(b[1] + " member " + id, store().member(id).openids.containsKey((String) b[1]));
                if (round == 0) {
                    first = id;
                    members = store().members.size();
                } else {
                    // found again, not made again
                    assertEquals(first, id);
                    assertEquals(members, store().members.size());
                }
            }
        }
    }

    @Test
    public void forgottenPasswordSetsANewOneThatLogsIn() {
        // Created before httpsOnly, while cleartext requests still work.
        Store.Member m = member("13700009102", "old111a");
        httpsOnly(); // cleartext requests fail from here: the job goes over https
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget);
        ForgetPasswordActivity forget = follow(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_forget_tel, m.mobilePhone);
        click(forget, R.id.tv_forget_send_VerCode);
        TextView codeView = forget.findViewById(R.id.tv_forget_send_VerCode);
        waitUntil("the countdown", () -> codeView.getText().toString().endsWith("秒后可重发"));
        type(forget, R.id.et_forget_Verification_Code, store().codeFor(m.mobilePhone, "2"));
        type(forget, R.id.et_setting_password, "new222b");

        type(forget, R.id.et_confirm_password, "new222c");
        click(forget, R.id.bu_fotget);
        // Mismatching confirmation is refused locally, before any request.
        assertEquals("两次输入密码不相同", ShadowToast.getTextOfLatestToast());

        type(forget, R.id.et_confirm_password, "new222b");
        click(forget, R.id.bu_fotget);
        assertEquals("密码重置成功", dialogMessage());
        assertEquals("new222b", m.password);
        // The reset screen closes only after the success dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil("the screen to close", forget::isFinishing);

        // The login screen stays in memory after starting the reset screen, so the test logs in
        // from it again with the new password.
        type(login, R.id.et_phone, m.mobilePhone);
        type(login, R.id.et_vertification, "new222b");
        click(login, R.id.bu_looding);
        waitUntil("the login", login::isFinishing);
        assertEquals(String.valueOf(m.memberId), SPUtils.getString(context, "member"));
    }
}
