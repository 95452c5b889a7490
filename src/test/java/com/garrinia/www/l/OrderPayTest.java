/*
 * Walks a member through buying a course: the course page's "forward" script interface opens
 * ConfirmOrder, whose button creates an order in the Store and opens PayOrderActivity. Payment
 * then goes through Alipay, either as the SDK answers or replaced by PaidPayTask, or through
 * WeChat, whose answer reaches WXPayEntryActivity as intent extras. A paid screen counts down and
 * then opens the course. The screens share state through SPUtils preferences such as "course_id",
 * "orderNo", "PayingOrder" and "member". Started activities are drained from the application's
 * queue by started, which discards those of other types, so checks must run in the order the
 * screens open.
 */
package com.garrinia.www.l;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.garrinia.www.AppSetup;
import com.garrinia.www.R;
import com.garrinia.www.activity.AgreementActivity;
import com.garrinia.www.activity.ConfirmOrder;
import com.garrinia.www.activity.CouponActivity;
import com.garrinia.www.activity.ExpiredCouponsActivity;
import com.garrinia.www.activity.SuccessPayedActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.view.PayFailedDialog;
import com.garrinia.www.wxapi.PayOrderActivity;
import com.garrinia.www.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a course from its detail page: the order, the pay screen, both billing services, coupons. */
public class OrderPayTest extends AppSetup {

    /** Alipay set to paid by the test: the payment goes through and the order is marked paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        /**
         * Replaces the SDK's pay call when a test installs it through Robolectric's Config.
         */
        @Implementation
        public String pay(String orderInfo, boolean showPayLoading) {
            // Takes the value of out_trade_no when it is the first parameter:
            // "out_trade_no=X&rest" gives X. Any other layout leaves the whole string, and the
            // store is then unlikely to know it as an order.
            String orderNo = orderInfo.replaceAll("^out_trade_no=([^&]*)&.*$", "$1");
            // The assertion fails unless the store accepts the order number and marks it paid.
            assertTrue(Backend.store().markPaid(orderNo));
            // Answers with resultStatus 9000 and echoes the same order number in the result part.
            return "resultStatus={9000};memo={};result={out_trade_no=" + orderNo + "}";
        }
    }

    // ---- jobs ----

    @Test
    public void loginBuyOpensConfirmOrderWithTheCourseSummary() {
        // Each test makes its own member with its own phone, so orders and codes from one test do
        // not meet another's.
        Store.Member m = loggedInMember("13700001301");
        Store.Item course = store().item("3004");
        ConfirmOrder confirm = confirmOrder(m, course.id);

        // Opening ConfirmOrder records the course id in preferences.
        assertEquals(course.id, SPUtils.getString(context, "course_id"));
        assertEquals(course.title, text(confirm, R.id.item_title));
        // The (long) cast drops any fraction, so a coupon of 30.5 would show as 30.
        assertEquals("可抵扣" + (long) course.coupon + "元", text(confirm, R.id.tv_price));
        // The value price is the real price minus the coupon, truncated; 199 minus 30 shows "¥:
        // 169".
        assertEquals("¥: " + (long) (course.realPrice - course.coupon), text(confirm, R.id.tv_value_price));
        assertEquals("¥: " + (long) course.realPrice, text(confirm, R.id.item_original_price));
        assertEquals(store().learners(course) + "人已学习", text(confirm, R.id.item_studied_people));
    }

    @Test
    public void confirmCreatesAnUnpaidOrderAndOpensItsPayScreen() {
        Store.Member m = loggedInMember("13700001302");
        Store.Item course = store().item("3001");
        ConfirmOrder confirm = confirmOrder(m, course.id);
        // Course 3001 has no coupon, so the coupon line shows its no-coupon text.
        assertEquals("无", text(confirm, R.id.tv_price));

        PayOrderActivity pay = payOrder(confirm);
        // The order is found by the number the flow stored under "orderNo".
        Store.Order order = store().order(SPUtils.getString(context, "orderNo"));
        assertEquals(m.memberId, order.memberId);
        assertEquals(course.id, order.courseId);
        assertFalse(order.paid);
        assertEquals(order.orderNo, text(pay, R.id.order_number));
        assertEquals("¥: " + (long) order.price, text(pay, R.id.item_original_price));
        // The stored phone is shown with its middle four digits masked: 13700001302 becomes
        // 137****1302.
        assertEquals("137****1302", text(pay, R.id.tv_tel));
        // With a stored phone the code-entry section stays hidden.
        assertEquals(View.GONE, pay.findViewById(R.id.contain).getVisibility());

        // a refused order: nobody logged in
        SPUtils.putString(context, "member", "");
        int orders = store().orders.size();
        confirm.findViewById(R.id.button).performClick();
        waitUntil("the refusal", () -> "订单生成失败".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal adds no order and opens no screen.
        assertEquals(orders, store().orders.size());
        assertNull(nextStarted(confirm));
    }

    @Test
    public void withNoStoredPhoneThePayScreenSendsACodeAndChecksIt() {
        // An empty phone makes the pay screen ask for a phone and a code.
        Store.Member m = loggedInMember("");
        PayOrderActivity pay = payOrder(confirmOrder(m, "3002"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.contain).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.relativeLayout).getVisibility());
        TextView send = pay.findViewById(R.id.tv_forget_send_VerCode);

        String phone = "13700001303";
        // A five-digit number is rejected on the spot, before any request, so the toast is checked
        // without waiting.
        type(pay, R.id.et_phone, "12345");
        send.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_phone, phone);
        send.performClick();
        waitUntil("the countdown", () -> send.getText().toString().matches("\\d+秒后可重发"));
        // The store gives the code it sent to this phone for the purpose "pay".
        String code = store().codeFor(phone, "pay");
        assertNotNull(code);
        // The send button stays disabled while its countdown runs.
        assertFalse(send.isClickable());

        pay.findViewById(R.id.contain_weChart).performClick();
        // Chooses a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        type(pay, R.id.et_forget_Verification_Code, code.equals("000000") ? "111111" : "000000");
        pay.findViewById(R.id.button).performClick();
        waitUntil("the wrong code", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        type(pay, R.id.et_forget_Verification_Code, code);
        pay.findViewById(R.id.button).performClick();
        // With the right code the WeChat path goes on to WXPayEntryActivity.
        assertNotNull(awaitStarted(WXPayEntryActivity.class));

        // 61 seconds of the looper clock run past the countdown, so the label comes back and the
        // button works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());

        pay.findViewById(R.id.agreement).performClick();
        assertNotNull(awaitStarted(AgreementActivity.class));
    }

    @Test
    public void alipayAnswersUnpaidAndTheRetryAsksAgain() {
        Store.Member m = loggedInMember("13700001304");
        PayOrderActivity pay = payOrder(confirmOrder(m, "3003"));
        String orderNo = SPUtils.getString(context, "orderNo");

        // With no method chosen, the pay tap is refused at once.
        pay.findViewById(R.id.button).performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.contain_alipay).performClick();
        pay.findViewById(R.id.button).performClick();
        Dialog failed = awaitPayFailed(null);

        // Pay-again closes this dialog, and the repeated payment must raise a new one.
        failed.findViewById(R.id.tv_pay_again).performClick();
        assertFalse(failed.isShowing());
        awaitPayFailed(failed);
        assertFalse(store().order(orderNo).paid);
        settle();
        // Neither attempt reached the success page.
        assertNull(started(SuccessPayedActivity.class));
    }

    @Test
    public void weChatAnswersUnpaidAndThePayScreenOffersARetry() {
        Store.Member m = loggedInMember("13700001305");
        PayOrderActivity pay = payOrder(confirmOrder(m, "3005"));
        String orderNo = SPUtils.getString(context, "orderNo");

        pay.findViewById(R.id.contain_weChart).performClick();
        pay.findViewById(R.id.button).performClick();
        // Choosing WeChat starts WXPayEntryActivity and remembers the order under "PayingOrder".
        Intent answer = awaitStarted(WXPayEntryActivity.class);
        assertEquals(orderNo, SPUtils.getString(context, "PayingOrder"));

        // Fed back its own intent, the entry finishes at once and reopens PayOrderActivity with a
        // negative "PayweChart" extra.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, answer);
        assertTrue(entry.isFinishing());
        Intent again = awaitStarted(PayOrderActivity.class);
        assertTrue(Integer.parseInt(again.getStringExtra("PayweChart")) < 0);
        // The reopened pay screen turns that extra into the failure dialog.
        start(PayOrderActivity.class, again);
        awaitPayFailed(null);
        assertFalse(store().order(orderNo).paid);
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void alipayPaidShowsThePaidPageThenTheCourse() {
        Store.Member m = loggedInMember("13700001306");
        PayOrderActivity pay = payOrder(confirmOrder(m, "3007"));
        Store.Order order = store().order(SPUtils.getString(context, "orderNo"));

        pay.findViewById(R.id.contain_alipay).performClick();
        pay.findViewById(R.id.button).performClick();
        Intent paid = awaitStarted(SuccessPayedActivity.class);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The order became paid through the shadow's call to markPaid.
        assertTrue(order.paid);

        SuccessPayedActivity success = start(SuccessPayedActivity.class, paid);
        waitUntil("the price", () -> !text(success, R.id.money).isEmpty());
        // The paid page shows the order's price as String.valueOf prints the number, fraction
        // included.
        assertEquals(String.valueOf(order.price), text(success, R.id.money));
        assertEquals("支付成功", text(success, R.id.tv_tag));
        assertOpensTheCourse(m, order);
    }

    @Test
    public void weChatPaidShowsThePaidViewThenTheCourse() {
        Store.Member m = loggedInMember("13700001307");
        PayOrderActivity pay = payOrder(confirmOrder(m, "3015"));
        Store.Order order = store().order(SPUtils.getString(context, "orderNo"));
        pay.findViewById(R.id.contain_weChart).performClick();
        pay.findViewById(R.id.button).performClick();
        awaitStarted(WXPayEntryActivity.class);

        // WeChat set to paid by the test: the order is paid and its answer says so
        assertTrue(store().markPaid(order.orderNo));
        // Response type 5 with error code 0 are the extras the entry receives here for the paid
        // case.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, new Intent()
                .putExtra(WXAPIFactory.EXTRA_RESP_TYPE, 5)
                .putExtra(WXAPIFactory.EXTRA_RESP_ERR_CODE, 0));
        // The paid view is shown inside the entry screen itself.
        assertEquals(View.VISIBLE, entry.findViewById(R.id.contain).getVisibility());
        waitUntil("the price", () -> !text(entry, R.id.money).isEmpty());
        assertEquals(String.valueOf(order.price), text(entry, R.id.money));
        assertEquals("支付成功", text(entry, R.id.tv_tag));
        assertOpensTheCourse(m, order);

        // a paid order is not paid again
        pay.findViewById(R.id.button).performClick();
        waitUntil("the refusal", () -> "订单已支付".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCouponRowOpensTheCouponsAndTheirFooterTheExpiredOnes() {
        ConfirmOrder confirm = confirmOrder(loggedInMember("13700001308"), "3023");
        confirm.findViewById(R.id.Coupon).performClick();
        CouponActivity coupons = start(CouponActivity.class, awaitStarted(CouponActivity.class));

        ListView list = coupons.findViewById(R.id.list_item);
        assertEquals(List.of("优惠券 1", "优惠券 2"), rowTitles(list));
        View first = list.getChildAt(0);
        // Tapping a coupon ticks its checkbox and shows the contain section.
        list.performItemClick(first, 0, 0);
        assertTrue(((CheckBox) first.findViewById(R.id.checkbox)).isChecked());
        assertEquals(View.VISIBLE, coupons.findViewById(R.id.contain).getVisibility());

        // The link in the list's footer opens the expired coupons.
        list.findViewById(R.id.foot_enter).performClick();
        ExpiredCouponsActivity expired = start(ExpiredCouponsActivity.class, awaitStarted(ExpiredCouponsActivity.class));
        assertEquals(List.of("优惠券 1", "优惠券 2"), rowTitles(expired.findViewById(R.id.list_item)));
    }

    // ---- steps ----

    /** A new member with this phone ("" for none), logged in. */
    private Store.Member loggedInMember(String phone) {
        Store.Member m = newMember(phone);
        // logIn comes from AppSetup and acts for this member's id.
        logIn(m.memberId);
        return m;
    }

    /** The course's detail page, whose page calls forward.login_buy: ConfirmOrder as it opens. */
    private ConfirmOrder confirmOrder(Store.Member m, String courseId) {
        WebPlayVideoActivity page = start(WebPlayVideoActivity.class, new Intent().putExtra("course",
                "http://learning.example/h5/serlvet/CourseController?method=toDetail&memberId="
                        + m.memberId + "&courseId=" + courseId));
        // Fetches the object the course page registered on its WebView under the name "forward".
        Object forward = shadowOf((WebView) page.findViewById(R.id.wv)).getJavascriptInterface("forward");
        try {
            // The method is looked up by name at run time, so the test needs no compile-time view
            // of the interface's class. setAccessible lets the call through if that class is not
            // public.
            Method loginBuy = forward.getClass().getMethod("login_buy", String.class, String.class);
            loginBuy.setAccessible(true);
            loginBuy.invoke(forward, courseId, String.valueOf(m.memberId));
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test rather than being skipped.
            throw new AssertionError(e);
        }
        // The started intent is replayed through start, so ConfirmOrder opens as it would on a
        // device.
        return start(ConfirmOrder.class, awaitStarted(ConfirmOrder.class));
    }

    /** Confirms the order: the pay screen as it opens, its order loaded. */
    private PayOrderActivity payOrder(ConfirmOrder confirm) {
        confirm.findViewById(R.id.button).performClick();
        PayOrderActivity pay = start(PayOrderActivity.class, awaitStarted(PayOrderActivity.class));
        // The order number appears only once the order has loaded, so the caller gets a pay screen
        // ready to use.
        waitUntil("the order", () -> !text(pay, R.id.order_number).isEmpty());
        return pay;
    }

    /** The paid page counts down, then opens the course's page and forgets the order. */
    private void assertOpensTheCourse(Store.Member m, Store.Order order) {
        // The countdown ends by starting the course page for this member and course.
        Intent course = awaitStarted(WebPlayVideoActivity.class);
        assertTrue(course.getStringExtra("course").endsWith(
                "memberId=" + m.memberId + "&courseId=" + order.courseId));
        // The flow forgets the order once it is finished.
        assertEquals("", SPUtils.getString(context, "orderNo"));
    }

    private static Intent awaitStarted(Class<? extends Activity> type) {
        // A one-slot array lets the lambda keep the intent it found.
        Intent[] found = new Intent[1];
        // Each poll drains the queue, so activities of other types started meanwhile are lost to
        // later checks.
        waitUntil(type.getSimpleName(), () -> (found[0] = started(type)) != null);
        return found[0];
    }

    /** The next started activity of this type, others skipped; null if none. */
    private static Intent started(Class<? extends Activity> type) {
        Intent next;
        // Returns the first queued start of this type, discarding the ones before it.
        while ((next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        return null;
    }

    /** A showing PayFailedDialog other than the given one. */
    private static Dialog awaitPayFailed(Dialog other) {
        // The dialog must be the newest one, be a PayFailedDialog, be showing and not be the one
        // passed in, so a retry's new dialog is told apart from the old one.
        waitUntil("PayFailedDialog", () -> ShadowDialog.getLatestDialog() instanceof PayFailedDialog
                && ShadowDialog.getLatestDialog() != other && ShadowDialog.getLatestDialog().isShowing());
        assertNotSame(other, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static List<String> rowTitles(ListView list) {
        // Measuring and laying the list out at 480 by 2000 makes it create child rows; before that
        // getChildCount is 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_coupon_title);
            // Rows with no coupon title, such as the footer, are skipped.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    @Test
    public void theOrderIsAskedForAndMadeOverHttps() {
        Store.Member m = loggedInMember("13700001309");
        httpsOnly(); // cleartext requests fail from here
        ConfirmOrder confirm = confirmOrder(m, "3001");
        confirm.findViewById(R.id.button).performClick();
        awaitStarted(PayOrderActivity.class);
        // The order still reaches the backend and belongs to this member.
        assertEquals(m.memberId, store().order(SPUtils.getString(context, "orderNo")).memberId);
    }

    @Test
    public void thePaidPageLeftBeforeItsCountdownEndsOpensNothing() {
        logIn(1);
        // The seed's paid order lets the paid page load without paying first.
        SPUtils.putString(context, "orderNo", "202612170930120001"); // the seed's paid order
        // left before the status arrives, then during the countdown
        for (boolean early : new boolean[]{true, false}) {
            // Only created, so on the early pass the page is left before its status arrives.
            ActivityController<SuccessPayedActivity> c = Robolectric.buildActivity(SuccessPayedActivity.class).create();
            if (!early) {
                // On the later pass the page runs until its price shows, so back is tapped during
                // the countdown.
                c.start().resume();
                waitUntil("the price", () -> !text(c.get(), R.id.money).isEmpty());
            }
            c.get().findViewById(R.id.ic_back).performClick();
            if (!early) {
                c.pause().stop();
            }
            c.destroy();
        }
        // destroyed without finishing, as on rotation, before the status arrives
        Robolectric.buildActivity(SuccessPayedActivity.class).create().destroy();
        settlePastTheCountdown();
        // None of the pages left above opened the course.
        assertNull(started(WebPlayVideoActivity.class));
        leftInTheCountdownOpensTheCourseOnlyForTheButton(SuccessPayedActivity.class, new Intent(context, SuccessPayedActivity.class));
    }

    @Test
    public void thePaidViewLeftInItsCountdownOrBeforeItsAnswerOpensNothingLater() {
        Store.Member m = loggedInMember("13700001309");
        PayOrderActivity pay = payOrder(confirmOrder(m, "3016"));
        pay.findViewById(R.id.contain_weChart).performClick();
        pay.findViewById(R.id.button).performClick();
        awaitStarted(WXPayEntryActivity.class);
        assertTrue(store().markPaid(SPUtils.getString(context, "orderNo")));
        Intent paid = new Intent(context, WXPayEntryActivity.class)
                .putExtra(WXAPIFactory.EXTRA_RESP_TYPE, 5).putExtra(WXAPIFactory.EXTRA_RESP_ERR_CODE, 0);
        for (boolean answered : new boolean[]{true, false}) {
            // On the answered pass the page is left during its countdown; on the other it is torn
            // down straight after setup.
            ActivityController<WXPayEntryActivity> entry = Robolectric.buildActivity(WXPayEntryActivity.class, paid).setup();
            if (answered) {
                waitUntil("the countdown", () -> text(entry.get(), R.id.pay_success_seconds).equals("2s"));
                entry.get().findViewById(R.id.ic_back).performClick();
            }
            entry.pause().stop().destroy();
        }
        settlePastTheCountdown();
        assertNull(started(WebPlayVideoActivity.class));
        leftInTheCountdownOpensTheCourseOnlyForTheButton(WXPayEntryActivity.class, paid);
    }

    /**
     * Back, then the watch button, tapped in a paid page's countdown: the pages finish but are not
     * yet destroyed, and the course opens once, for the button.
     */
    private static void leftInTheCountdownOpensTheCourseOnlyForTheButton(Class<? extends Activity> type, Intent intent) {
        // A fresh paid page for each button: back on the first, the watch button on the second.
        for (int button : new int[]{R.id.ic_back, R.id.bu_looding}) {
            Activity paid = Robolectric.buildActivity(type, intent).setup().get();
            // Each tap happens while the countdown shows 2s.
            waitUntil("the countdown", () -> text(paid, R.id.pay_success_seconds).equals("2s"));
            paid.findViewById(button).performClick();
        }
        settlePastTheCountdown();
        assertNotNull(started(WebPlayVideoActivity.class));
        // Exactly one course page started: none from the back tap and one for the button.
        assertNull(started(WebPlayVideoActivity.class));
    }

    /** Lets four seconds of real time pass, longer than a paid page's three-second countdown. */
    private static void settlePastTheCountdown() {
        // The wait is measured by the wall clock, not the shadowed looper's clock. settle runs on
        // every pass so work the countdown posts is carried out.
        for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; ) {
            settle();
        }
    }
}
