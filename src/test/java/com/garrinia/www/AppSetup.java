package com.garrinia.www;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the backend replacement runs in this JVM, the guide is already seen,
 * and the process-wide fragment caches start empty, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppSetup {

    protected Context context;

    @Before
    public void startApp() {
        Backend.start();
        FragmentFactory.mCacheFragments.clear();
        FragmentFactory.mCacheTabFragments.clear();
        context = MyApplication.getContext();
        SPUtils.putBoolean(context, "finish_guide", true);
    }

    protected static Store store() {
        return Backend.store();
    }

    /** What tests changed in the store, put back after each test: the store outlives a test. */
    private static final List<Runnable> putBacks = new ArrayList<>();

    protected static void putBackAfterTheTest(Runnable putBack) {
        putBacks.add(putBack);
    }

    @After
    public void putBackTheStore() {
        putBacks.forEach(Runnable::run);
        putBacks.clear();
    }

    /** Runs the main looper until the condition holds (the backend answers on other threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending replies arrive when a test checks that nothing more happens. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Requests made from now on fail to connect, as with no network, until the next Backend.start(). */
    protected static void goOffline() {
        System.setProperty("http.proxyPort", "1");
        System.setProperty("https.proxyPort", "1");
    }

    /** From now on cleartext requests fail, as on a network that lets only https through, until the next Backend.start(). */
    protected static void httpsOnly() {
        System.setProperty("http.proxyPort", "1");
        OkHttpUtils.getOkHttpClient().connectionPool().evictAll();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(MyApplication.getContext(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** The activity the given one started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** A new member in the backend's store with this phone ("" for none). */
    protected static Store.Member newMember(String phone) {
        Store.Member member = store().newMember();
        member.mobilePhone = phone;
        return member;
    }

    /** Logs in as the member with this id the way LoginActivity stores it. */
    protected void logIn(int memberId) {
        Store.Member member = store().member(String.valueOf(memberId));
        SPUtils.putString(context, "member", String.valueOf(memberId));
        SPUtils.putString(context, "phoneNumber", member.mobilePhone == null ? "" : member.mobilePhone);
        SPUtils.putString(context, "head_image", member.headImg);
    }

    /** Every text shown under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
