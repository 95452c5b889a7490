/*
 * Exercises the Settings account screens: the bindings list, binding a phone, the two-step phone
 * change and the password change, along with their failure paths. settings() logs a member in and
 * waits until Settings shows the server's binding state, and bindings() goes on to
 * BindAccountActivity through AccountTest's follow. Failures come from replacing an activity's
 * private okHttpClient field by reflection. The replacement is either errorStatus(), which answers
 * 503 to every call, or a fresh client used while offline. Some tests also destroy the activity
 * through its ActivityController while a countdown or request is still pending. Verification codes
 * are read from the store under the key each flow uses: "5" for binding, "4" for both phone-change
 * steps.
 */
package com.garrinia.www.i;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.R;
import com.garrinia.www.activity.BindAccountActivity;
import com.garrinia.www.activity.BindPhoneActivity;
import com.garrinia.www.activity.ModifyPhoneStepOneActivity;
import com.garrinia.www.activity.ModifyPhoneStepSecondActivity;
import com.garrinia.www.activity.ModifyPwdActivity;
import com.garrinia.www.activity.SettingsActivity;
import com.garrinia.www.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import backend.Backend;
import backend.Store;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static com.garrinia.www.i.AccountTest.click;
import static com.garrinia.www.i.AccountTest.follow;
import static com.garrinia.www.i.AccountTest.member;
import static com.garrinia.www.i.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account bindings, bind phone, change phone and change password, from Settings. */
public class BindingTest extends AppSetup {

    /** Settings once the binding state has arrived: the bind row shows the masked phone. */
    private SettingsActivity settings(Store.Member m) {
        // The member must be logged in before Settings starts, since the screen asks the server
        // for the binding state on start.
        logIn(m.memberId);
        SettingsActivity settings = start(SettingsActivity.class);
        TextView bindInfo = settings.findViewById(R.id.tv_settings_bind_info);
        View modifyPwd = settings.findViewById(R.id.rl_setting_modify_pwd);
        // The wait depends on the phone. Without one, the modify-password row is hidden. Otherwise
        // the bind row shows the fixed prefix "137****" plus the last four digits, e.g.
        // "13700009103" gives "137****9103". substring(7) yields four digits only for 11-digit
        // phones.
        waitUntil("the binding state", m.mobilePhone.isEmpty()
                ? () -> modifyPwd.getVisibility() == View.GONE
                : () -> bindInfo.getText().toString().equals("137****" + m.mobilePhone.substring(7)));
        return settings;
    }

    private BindAccountActivity bindings(Store.Member m) {
        SettingsActivity settings = settings(m);
        click(settings, R.id.rl_setting_bind);
        return follow(settings, BindAccountActivity.class);
    }

    private static boolean on(Activity a, int id) {
        // The toggles report their state as the view's activated flag.
        return a.findViewById(id).isActivated();
    }

    @Test
    public void bindingsShowWhatTheServerHolds() {
        BindAccountActivity bindings = bindings(member("13700009103", "abc123", "WX", "QQ"));
        assertEquals("137****9103", ((TextView) bindings.findViewById(R.id.tv_account_phone_number)).getText().toString());
        assertTrue(on(bindings, R.id.tb_wechat));
        assertFalse(on(bindings, R.id.tb_sina));
        assertTrue(on(bindings, R.id.tb_qq));

        // A member with no phone hides the phone row.
        bindings = bindings(member("", "", "WB"));
        assertEquals(View.GONE, bindings.findViewById(R.id.tv_account_phone_number).getVisibility());
        assertFalse(on(bindings, R.id.tb_wechat));
        assertTrue(on(bindings, R.id.tb_sina));
        assertFalse(on(bindings, R.id.tb_qq));
    }

    @Test
    public void bindAPhoneWithTheCodeSentToIt() {
        Store.Member m = member("", "", "QQ");
        BindAccountActivity bindings = bindings(m);
        httpsOnly(); // cleartext requests fail from here: the job goes over https
        // The phone row leads to BindPhoneActivity for a member without a phone, and to
        // ModifyPhoneStepOneActivity for one that has a phone.
        click(bindings, R.id.rl_account_phone);
        BindPhoneActivity bind = follow(bindings, BindPhoneActivity.class);
        String phone = "13700009104";
        type(bind, R.id.et_input_phone, phone);
        click(bind, R.id.tv_get_identify_code);
        waitUntil("the code", () -> store().codeFor(phone, "5") != null);
        settle(); // the screen keeps the code it was sent
        type(bind, R.id.et_set_pwd, "bind123a");

        String code = store().codeFor(phone, "5");
        // Makes a wrong code by changing the sixth character, e.g. "482910" becomes "482911". A
        // code ending in '0' gets '1' instead, so it always differs.
        type(bind, R.id.et_input_code, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        click(bind, R.id.btn_bind_confirm);
        // The synchronous toast shows the screen compares the typed code with the one it was sent,
        // without asking the server.
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        type(bind, R.id.et_input_code, code);
        click(bind, R.id.btn_bind_confirm);
        waitUntil("the binding", bind::isFinishing);
        // The binding writes the phone and password onto the store's member object that m refers
        // to.
        assertEquals(phone, m.mobilePhone);
        assertEquals("bind123a", m.password);
        assertEquals(phone, SPUtils.getString(context, "phoneNumber"));
    }

    @Test
    public void changeThePhoneInTwoSteps() {
        Store.Member m = member("13700009105", "abc123");
        BindAccountActivity bindings = bindings(m);
        httpsOnly(); // cleartext requests fail from here: the job goes over https
        click(bindings, R.id.rl_account_phone);
        ModifyPhoneStepOneActivity one = follow(bindings, ModifyPhoneStepOneActivity.class);

        // a phone the server won't send to: the failure toast is seen
        type(one, R.id.et_input_old_phone, "1370000910");
        click(one, R.id.tv_old_phone_get_code);
        waitUntil("the failure toast", () -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));

        // Step one takes the code sent to the current phone.
        type(one, R.id.et_input_old_phone, m.mobilePhone);
        click(one, R.id.tv_old_phone_get_code);
        waitUntil("the old phone's code", () -> store().codeFor(m.mobilePhone, "4") != null);
        type(one, R.id.et_old_phone_code, store().codeFor(m.mobilePhone, "4"));
        click(one, R.id.btn_modify_step);
        waitUntil("the first step", one::isFinishing);
        ModifyPhoneStepSecondActivity two = follow(one, ModifyPhoneStepSecondActivity.class);

        String phone = "13700009106";
        // Step two reuses step one's view ids for the new phone and its code.
        type(two, R.id.et_input_old_phone, phone);
        click(two, R.id.tv_old_phone_get_code);
        waitUntil("the new phone's code", () -> store().codeFor(phone, "4") != null);
        settle(); // the screen keeps the code it was sent
        type(two, R.id.et_old_phone_code, store().codeFor(phone, "4"));
        click(two, R.id.btn_modify_step);
        waitUntil("the second step", two::isFinishing);
        assertEquals(phone, m.mobilePhone);
        assertEquals(phone, SPUtils.getString(context, "phoneNumber"));
    }

    @Test
    public void changeThePassword() {
        Store.Member m = member("13700009107", "old333c");
        SettingsActivity settings = settings(m);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_setting_modify_pwd).getVisibility());
        httpsOnly(); // cleartext requests fail from here: the job goes over https
        click(settings, R.id.rl_setting_modify_pwd);
        ModifyPwdActivity modify = follow(settings, ModifyPwdActivity.class);
        type(modify, R.id.et_input_old_pwd, "old333c");
        type(modify, R.id.et_input_new_pwd, "new444d");
        type(modify, R.id.et_confirm_new_pwd, "new444e");
        click(modify, R.id.btn_modify_pwd_confirm);
        // The mismatch is caught locally, before any request.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.et_confirm_new_pwd, "new444d");
        click(modify, R.id.btn_modify_pwd_confirm);
        waitUntil("the change", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen finishes as it shows the success toast, so no further wait is needed.
        assertTrue(modify.isFinishing());
        assertEquals("new444d", m.password);

        // the old password is no longer right: the error toast, nothing changed
        modify = start(ModifyPwdActivity.class);
        type(modify, R.id.et_input_old_pwd, "old333c");
        type(modify, R.id.et_input_new_pwd, "new555f");
        type(modify, R.id.et_confirm_new_pwd, "new555f");
        click(modify, R.id.btn_modify_pwd_confirm);
        // A wrong old password gets the generic error toast, and the stored password is unchanged.
        waitUntil("the error toast", () -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("new444d", m.password);
    }

    @Test
    public void theNewPhoneIsSentOnlyWithTheCodeAskedForIt() {
        Store.Member m = member("13700009112", "abc123");
        logIn(m.memberId);
        ModifyPhoneStepSecondActivity two = start(ModifyPhoneStepSecondActivity.class);
        // No code was requested on this screen, so any typed code is refused locally and the
        // button stays usable.
        type(two, R.id.et_input_old_phone, "13700009113");
        type(two, R.id.et_old_phone_code, "123456");
        click(two, R.id.btn_modify_step);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(two.findViewById(R.id.btn_modify_step).isEnabled());
    }

    @Test
    public void aFailedBindLetsTheUserTryAgainAndLeavingStopsTheScreensWork() {
        logIn(member("", "", "QQ").memberId);
        // setup() drives the activity through create, start and resume, and the controller keeps
        // it so the test can destroy it later.
        ActivityController<BindPhoneActivity> controller = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        BindPhoneActivity bind = controller.get();
        type(bind, R.id.et_input_phone, "13700009114");
        type(bind, R.id.et_input_code, "123456");
        type(bind, R.id.et_set_pwd, "bind123a");
        View confirm = bind.findViewById(R.id.btn_bind_confirm);
        // the server answers an error status
        ReflectionHelpers.setField(bind, "okHttpClient", errorStatus());
        click(bind, R.id.btn_bind_confirm);
        // The button is disabled while the request runs and enabled again on failure, so its
        // return marks the answer.
        waitUntil("the button back", confirm::isEnabled);
        assertEquals(bind.getString(R.string.exception_toast), ShadowToast.getTextOfLatestToast());
        // no network
        ReflectionHelpers.setField(bind, "okHttpClient", new OkHttpClient());
        goOffline();
        click(bind, R.id.btn_bind_confirm);
        waitUntil("the button back", confirm::isEnabled);

        // left during the countdown and before the server's refusal arrives
        Backend.start();
        click(bind, R.id.btn_bind_confirm);
        click(bind, R.id.tv_get_identify_code);
        // Destroys the screen while both answers are still pending.
        controller.pause().stop().destroy();
        settle();
        // Advances the main looper two seconds so countdown ticks and the late answers run against
        // the destroyed screen; the test passes if none of them throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void aFailedPhoneChangeIsToldAndARefusalAfterLeavingIsDropped() {
        logIn(member("13700009116", "abc123").memberId);
        // Its phone is "13700009117", the one round 0 types.
        member("13700009117", "abc123"); // another member's phone: the server refuses it
        for (int round = 0; round < 3; round++) {
            // Restarts the backend each round, since round 1 goes offline.
            Backend.start();
            ActivityController<ModifyPhoneStepSecondActivity> controller = Robolectric.buildActivity(ModifyPhoneStepSecondActivity.class).setup();
            ModifyPhoneStepSecondActivity two = controller.get();
            // Rounds use "13700009117", "13700009118" and "13700009119".
            String phone = "1370000911" + (7 + round);
            type(two, R.id.et_input_old_phone, phone);
            click(two, R.id.tv_old_phone_get_code);
            waitUntil("the code", () -> store().codeFor(phone, "4") != null);
            settle(); // the screen keeps the code it was sent
            type(two, R.id.et_old_phone_code, store().codeFor(phone, "4"));
            // Round 0 confirms and then destroys the screen before the refusal arrives; no toast
            // is checked.
            if (round == 0) {
                click(two, R.id.btn_modify_step);
                controller.pause().stop().destroy();
                settle();
                continue;
            }
            // no network (a new client, none of its connections kept), then an error status
            if (round == 1) {
                goOffline();
            }
            // Swapped after the code request, so the code still comes from the real backend and
            // only the confirm fails.
            ReflectionHelpers.setField(two, "okHttpClient", round == 1 ? new OkHttpClient() : errorStatus());
            click(two, R.id.btn_modify_step);
            waitUntil("the failure toast", () -> "更换失败".equals(ShadowToast.getTextOfLatestToast()));
            // Clears the toast so the next round waits for its own failure.
            ShadowToast.reset();
        }
    }

    /** A client whose server answers every request with an error status. */
    private static OkHttpClient errorStatus() {
        // The interceptor never calls proceed, so no network call is made; each response is a 503
        // with an empty body and no media type.
        return new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(503).message("Service Unavailable")
                .body(ResponseBody.create(null, "")).build()).build();
    }
}
