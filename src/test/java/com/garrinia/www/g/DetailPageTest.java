/*
 * Checks WebPlayVideoActivity, the WebView screen the list rows open. The tests cover which intent
 * extra picks the loaded URL, the loading dialog, in-page links and the back key. They also call
 * the page's "forward" JavaScript object the way page script would. Robolectric's ShadowWebView
 * supplies the last loaded URL, the WebViewClient and the registered interfaces. Reflection
 * reaches what the shadow does not expose: the view's key listener and the private methods of the
 * JavaScript object.
 */
package com.garrinia.www.g;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.R;
import com.garrinia.www.activity.ConfirmOrder;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.bean.ConfirmOrderBean;
import com.garrinia.www.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** WebPlayVideoActivity: the URL it loads, its loading dialog, back, and the page's "forward" object. */
public class DetailPageTest extends AppSetup {

    /**
     * Base of every in-site URL here; links under it load inside the WebView, unlike the outside
     * link in the last test.
     */
    private static final String H5 = "http://edu.lovecourse.example/h5/serlvet/";

    @Test
    public void loadsTheUrlOfTheFirstExtraPresent() {
        // The keys are listed in the order the activity is expected to prefer them.
        String[] keys = {"course", "acticl", "video", "collect", "newsCenter", "courseManager", "attention", "comment"};
        for (int k = 0; k < keys.length; k++) {
            Intent intent = new Intent();
            // For index k the intent holds keys k through the last one. For example, k = 2 puts
            // "video" through "comment" and expects H5 + "video" to load, so each key must win
            // over every key after it.
            for (int j = keys.length - 1; j >= k; j--) {
                intent.putExtra(keys[j], H5 + keys[j]);
            }
            WebPlayVideoActivity activity = start(WebPlayVideoActivity.class, intent);
            assertEquals(H5 + keys[k], web(activity).getLastLoadedUrl());
        }
    }

    @Test
    public void showsLoadingUntilThePageFinishesAndBackWalksThePages() {
        WebPlayVideoActivity activity = start(WebPlayVideoActivity.class,
                new Intent().putExtra("acticl", H5 + "ArticleController?method=toDetail&memberId=&articleId=1001"));
        // The start shows the loading dialog, so it is the latest dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ShadowWebView web = web(activity);
        WebView view = activity.findViewById(R.id.wv);
        // This calls the activity's WebViewClient as the WebView would when the page finishes,
        // which must close the dialog.
        web.getWebViewClient().onPageFinished(view, web.getLastLoadedUrl());
        assertFalse(loading.isShowing());

        String next = H5 + "ArticleController?method=toDetail&memberId=&articleId=1002";
        // A link under H5 is loaded in the same WebView, so it becomes the last loaded URL.
        web.getWebViewClient().shouldOverrideUrlLoading(view, next);
        assertEquals(next, web.getLastLoadedUrl());
        // the back key, as the WebView hands it to its key listener: a page back while there is
        // one, else left to the activity
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(view, "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history, back returns true and calls goBack exactly once. Without history it
        // returns false, leaving the key to the activity.
        web.setCanGoBack(true);
        assertTrue(keys.onKey(view, KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        assertFalse(keys.onKey(view, KeyEvent.KEYCODE_BACK, back));
    }

    @Test
    public void forwardObjectLogsInClosesAndShares() throws Exception {
        WebPlayVideoActivity activity = start(WebPlayVideoActivity.class, new Intent()
                .putExtra("title", "挽回前任的正确姿势").putExtra("video", H5 + "VideoController?method=queryVideoDetail&videoId=2001"));
        // "forward" is the name under which the activity registers its JavaScript object on the
        // WebView.
        Object forward = web(activity).getJavascriptInterface("forward");

        call(forward, "login_app");
        Intent login = nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen gets a "Return" extra of "back".
        assertEquals("back", login.getStringExtra("Return"));

        call(forward, "share", "2001");
        // The share answer comes asynchronously, so the toast is polled before its text is
        // compared.
        waitUntil("share answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("SINA分享成功了", ShadowToast.getTextOfLatestToast());

        call(forward, "back");
        assertTrue(activity.isFinishing());
        WebPlayVideoActivity other = start(WebPlayVideoActivity.class, new Intent().putExtra("course", H5 + "CourseController"));
        // more_course with "1", called on a second screen, also finishes its activity.
        call(web(other).getJavascriptInterface("forward"), "more_course", "1");
        assertTrue(other.isFinishing());
    }

    @Test
    public void loginBuySavesTheCourseAndOpensTheOrderConfirmation() throws Exception {
        Store.Member member = newMember("13700007021");
        logIn(member.memberId);
        WebPlayVideoActivity activity = start(WebPlayVideoActivity.class,
                new Intent().putExtra("course", H5 + "CourseController?method=toDetail&memberId=" + member.memberId + "&courseId=3001"));
        Object forward = web(activity).getJavascriptInterface("forward");

        // login_buy takes the course id and member id as strings. It saves the course id in
        // SPUtils before the order request goes out.
        call(forward, "login_buy", "3001", String.valueOf(member.memberId));
        assertEquals("3001", SPUtils.getString(context, "course_id"));
        // ConfirmOrder starts only after the server replies, so the test polls
        // peekNextStartedActivity and only then takes the intent.
        waitUntil("order confirmation", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent confirm = nextStarted(activity);
        assertEquals(ConfirmOrder.class.getName(), confirm.getComponent().getClassName());
        ConfirmOrderBean bean = (ConfirmOrderBean) confirm.getSerializableExtra("ConfirmOrderBean");
        // The order bean's course title must match the store item's title.
        assertEquals(store().item("3001").title, bean.getData().getCourseTitile());

        // an id that is no course: the server answers no data, nothing opens
        call(forward, "login_buy", "1001", String.valueOf(member.memberId));
        waitUntil("answer", () -> "成功数据为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, nextStarted(activity));
    }

    /**
     * Returns the Robolectric shadow of the wv view, which records loaded URLs, the client and the
     * registered interfaces.
     */
    private static ShadowWebView web(WebPlayVideoActivity activity) {
        return Shadows.shadowOf((WebView) activity.findViewById(R.id.wv));
    }

    /** Calls a method of the page's JS object as the page's script would. */
    private static void call(Object js, String name, String... args) throws Exception {
        // Takes the first declared method with the name, whatever its visibility, and invokes it
        // on the object. The strings become its arguments, so their count must match the method's
        // parameter count.
        for (Method m : js.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(js, (Object[]) args);
                return;
            }
        }
        // A name the object does not declare fails the test.
        throw new AssertionError("no " + name);
    }

    @Test
    public void aLinkToAnotherSiteOpensOutsideThePage() {
        String page = H5 + "CourseController?method=toDetail&memberId=&courseId=3001";
        WebPlayVideoActivity activity = start(WebPlayVideoActivity.class, new Intent().putExtra("course", page));
        String outside = "https://www.example.org/elsewhere";
        // Returning true means the WebView does not load the link: the last loaded URL stays on
        // the page, and an ACTION_VIEW intent carrying the link is started instead.
        assertTrue(web(activity).getWebViewClient().shouldOverrideUrlLoading(activity.findViewById(R.id.wv), outside));
        assertEquals(page, web(activity).getLastLoadedUrl());
        Intent opened = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(outside, opened.getDataString());
    }
}
