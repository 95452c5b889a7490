/*
 * Robolectric tests of the main screen's "me" tab, once with no stored member and once logged in.
 * Each test opens the tab through meTab, then clicks views with tap or list rows with row. Both
 * return the Intent of the next started activity, so the assertions check which screen or web
 * address each click leads to. The logged-out state comes from empty "member" and "head_image"
 * preferences. The logged-in state comes from a store member made by namedMember and passed to
 * logIn.
 */
package com.garrinia.www.j;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.R;
import com.garrinia.www.activity.EditUserDataActivity;
import com.garrinia.www.activity.FeedBackActivity;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.activity.PublishActivity;
import com.garrinia.www.activity.SettingsActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** On a phone screen tall enough for the four rows. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h720dp")
public class MeTabTest extends AppSetup {

    /** A new member with this phone (in the store only). */
    static Store.Member namedMember(String phone) {
        Store.Member m = newMember(phone);
        // substring(7) of an 11-digit phone keeps its last four digits: "13700001001" gives the
        // nickname "用户1001", which the logged-in test looks for on the tab.
        m.nickName = "用户" + phone.substring(7);
        return m;
    }

    private MainActivity meTab() {
        // The tab is opened by clicking its bottom label. The wait follows because lv_myself may
        // not be in the view tree right after the click, and tap and row rely on it.
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_tab_myself).performClick();
        waitUntil("the me tab", () -> main.findViewById(R.id.lv_myself) != null);
        return main;
    }

    /** The screen that a tap on the view started. */
    private static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // ButterKnife takes the next click only once the main looper has run
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return nextStarted(main);
    }

    private static Intent row(MainActivity main, int position) {
        ((ListView) main.findViewById(R.id.lv_myself)).performItemClick(null, position, position);
        return nextStarted(main);
    }

    private static void assertOpens(Class<?> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void loggedOutTabAsksForLogin() {
        // With both preferences empty, the tab renders logged out and shows the default head_image
        // avatar.
        SPUtils.putString(context, "member", "");
        SPUtils.putString(context, "head_image", "");
        MainActivity main = meTab();
        assertTrue(texts(main.findViewById(R.id.fl_main_content)).containsAll(Arrays.asList(
                "请登录", "我的课程", "我的关注", "意见反馈", "设置")));
        Drawable avatar = ((ImageView) main.findViewById(R.id.iv_myself)).getDrawable();
        // Drawables from the same resource are distinct objects but share a constant state, so
        // this compares where the avatar came from.
        assertEquals(context.getDrawable(R.drawable.head_image).getConstantState(), avatar.getConstantState());

        // Each of these five views sends a logged-out user to login; tap idles the looper after
        // every click so the next click in the loop registers.
        for (int id : new int[]{R.id.tv_myself_name, R.id.iv_myself, R.id.tv_myself_data,
                R.id.tv_news_center, R.id.tv_my_collect}) {
            assertOpens(LoginActivity.class, tap(main, id));
        }
        assertOpens(LoginActivity.class, row(main, 0));
        assertOpens(LoginActivity.class, row(main, 1));
        assertOpens(FeedBackActivity.class, row(main, 2));
        assertOpens(SettingsActivity.class, row(main, 3));
        assertOpens(PublishActivity.class, tap(main, R.id.tv_my_publish));
        // The consult view starts nothing, so nextStarted gives null, and only a toast appears.
        assertNull(tap(main, R.id.tv_consult_manager));
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInTabShowsTheMemberAndOpensTheirPages() {
        Store.Member m = namedMember("13700001001");
        logIn(m.memberId);
        // logIn receives only the member id; the name shown on the tab comes from the nickName
        // preference written here.
        SPUtils.putString(context, "nickName", m.nickName);
        MainActivity main = meTab();
        assertTrue(texts(main.findViewById(R.id.fl_main_content)).contains("用户1001"));
        ImageView avatar = main.findViewById(R.id.iv_myself);
        // the clock moves on too: Picasso hands its results over in timed batches
        waitUntil("the avatar", () -> {
            // Each poll runs 50 ms of main-looper time. The wait ends only once the view holds a
            // BitmapDrawable 16 pixels wide.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return avatar.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 16;
        });

        // Each logged-in page address is a Config base followed by "memberId=<id>"; the news
        // centre adds "&userType=1" after it.
        String member = "memberId=" + m.memberId;
        assertEquals(Config.WEB_MY_COURSE_MANAGER + member, row(main, 0).getStringExtra("courseManager"));
        // row is called a second time here; each call clicks again and reads a newly started
        // Intent.
        assertTrue(row(main, 0).getStringExtra("courseManager").startsWith("https://"));
        assertEquals(Config.WEB_MY_ATTENTION + member, row(main, 1).getStringExtra("attention"));
        assertEquals(Config.WEB_MY_NEWS_CENTER + member + "&userType=1",
                tap(main, R.id.tv_news_center).getStringExtra("newsCenter"));
        Intent collect = tap(main, R.id.tv_my_collect);
        assertOpens(WebPlayVideoActivity.class, collect);
        assertEquals(Config.WEB_MY_COLLECT + member, collect.getStringExtra("collect"));
        assertOpens(EditUserDataActivity.class, tap(main, R.id.tv_myself_data));
        // the name and avatar only log in, so they are off
        assertFalse(main.findViewById(R.id.tv_myself_name).isEnabled());
        assertFalse(main.findViewById(R.id.iv_myself).isEnabled());
    }
}
