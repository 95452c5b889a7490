/*
 * Robolectric tests of the home tab's upper part: the marquee of paid purchases, the class
 * centre's four counts, and the daily video with its like and share. Expected values are computed
 * straight from the shared backend Store and compared with the text views of the MainActivity that
 * openHome opens fresh in each test. Changes to the store's order list are made under the store's
 * lock. pullDown calls the home fragment's onRefresh and advances the main looper 500 ms so the
 * delayed reload runs, after which waitUntil polls for the new content.
 */
package com.garrinia.www.f;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.Fragment.tabFragment.HomeFragment;
import com.garrinia.www.R;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.activity.MoreVideoActivity;
import com.garrinia.www.holder.HomeClassCenterHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's purchase marquee, class centre and the daily video's like. */
public class HomeClassCentreTest extends AppSetup {

    /**
     * Set by openHome; every helper below reads views from it, so openHome must run first.
     */
    private MainActivity main;

    private void openHome() {
        main = start(MainActivity.class);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static Store.Member newMember(String phone, String nickName) {
        // Builds on the inherited one-argument newMember and only adds the nickname.
        Store.Member m = newMember(phone);
        m.nickName = nickName;
        return m;
    }

    private void pullDown() {
        ((HomeFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // The home fragment is taken as the first fragment of the support manager; 500 ms of
        // looper time lets its delayed refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Each purchase the marquee holds, as "name title type". */
    private List<String> marquee() {
        // tv2 to tv4 form the first line of each page; the three-argument overload can also read
        // the second line.
        return marquee(R.id.tv2, R.id.tv3, R.id.tv4);
    }

    /** The line of each marquee page made of these three texts, as "name title type". */
    private List<String> marquee(int name, int title, int type) {
        // Each child of the flipper is one page, read in child order, so index 0 is the first
        // page.
        ViewGroup vf = main.findViewById(R.id.vf);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < vf.getChildCount(); i++) {
            View item = vf.getChildAt(i);
            shown.add(((TextView) item.findViewById(name)).getText() + " "
                    + ((TextView) item.findViewById(title)).getText() + " "
                    + ((TextView) item.findViewById(type)).getText());
        }
        return shown;
    }

    @Test
    public void marqueeShowsTheLatestPurchasesAndAPullDownReloadsIt() {
        openHome();
        waitUntil("the marquee", () -> !marquee().isEmpty());
        // The marquee's bar is the flipper's grandparent, expected visible once purchases arrived.
        assertEquals(View.VISIBLE, ((View) main.findViewById(R.id.vf).getParent().getParent()).getVisibility());

        Store.Member buyer = newMember("13700006001", "小F");
        Store.Item course = store().item("3001"); // a video course (format 1)
        Store.Order order = new Store.Order();
        // nanoTime keeps the order number unique across runs of this test.
        order.orderNo = "F" + System.nanoTime();
        order.memberId = buyer.memberId;
        order.courseId = course.id;
        // Minute-precision "yyyy-MM-dd HH:mm" strings sort lexically in time order, which the
        // latest-order search below relies on.
        order.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        synchronized (store()) {
            store().orders.add(order);
        }
        assertTrue(store().markPaid(order.orderNo));
        // A nickname of five characters or fewer is shown whole, so "小F" appears in full before
        // "***"; the course is format 1, shown as a video course.
        String mine = "小F***购买了 " + course.title + " 视频课程";
        pullDown();
        waitUntil("the new purchase", () -> marquee().contains(mine));

        // Finds the paid order with the greatest time string; on a tie the first one found stays,
        // since only a strictly later time replaces it.
        Store.Order latest = null;
        for (Store.Order o : store().orders) {
            if (o.paid && (latest == null || o.time.compareTo(latest.time) > 0)) {
                latest = o;
            }
        }
        String name = store().member(String.valueOf(latest.memberId)).nickName;
        // A longer name is cut to its first two characters: a seven-character name shows as those
        // two followed by "***".
        assertTrue(marquee().get(0).startsWith((name.length() <= 5 ? name : name.substring(0, 2)) + "***购买了 "
                + store().item(latest.courseId).title + " "));

        // each page's second line is the purchase before it, the first page's the last one
        List<String> first = marquee();
        // tv6 to tv8 form each page's second line.
        List<String> second = marquee(R.id.tv6, R.id.tv7, R.id.tv8);
        for (int i = 0; i < first.size(); i++) {
            // With three pages, page 0's second line equals page 2's first line, page 1's equals
            // page 0's, and page 2's equals page 1's.
            assertEquals(first.get((i + first.size() - 1) % first.size()), second.get(i));
        }
    }

    @Test
    public void marqueeIsHiddenWhenNothingIsPaid() {
        openHome();
        View bar = (View) main.findViewById(R.id.vf).getParent().getParent();
        waitUntil("the marquee", () -> bar.getVisibility() == View.VISIBLE);
        List<Store.Order> paid = new ArrayList<>();
        synchronized (store()) {
            for (Store.Order o : store().orders) {
                if (o.paid) {
                    paid.add(o);
                    // Every paid order is unpaid for the reload and remembered, so the finally
                    // block marks exactly those paid again.
                    o.paid = false;
                }
            }
        }
        try {
            pullDown();
            // With no paid orders the whole bar is expected GONE, not just empty.
            waitUntil("the marquee hidden", () -> bar.getVisibility() == View.GONE);
        } finally {
            synchronized (store()) {
                for (Store.Order o : paid) {
                    o.paid = true;
                }
            }
        }
    }

    @Test
    public void classCentreShowsTheCountsAndTodaysVideoAndLinksOn() {
        openHome();
        Store s = store();
        // The daily video is chosen by day number modulo the list size: with seven entries, epoch
        // day 19000 gives index 2.
        Store.Item video = s.item(s.dailyVideos.get((int) (LocalDate.now().toEpochDay() % s.dailyVideos.size())));
        waitUntil("today's video", () -> text(R.id.tv_day_title).equals(video.title));
        // Waiting until the fourth count leaves "0" shows the counts reply has been applied.
        waitUntil("the counts", () -> !text(R.id.tv_class4).equals("0"));
        synchronized (s) {
            int learners = 0;
            int views = 0;
            // Courses add their learners and type "1" items add their read numbers; other items
            // count toward neither.
            for (Store.Item i : s.items) {
                if (i.isCourse()) {
                    learners += s.learners(i);
                } else if (i.type.equals("1")) {
                    views += i.readnumber;
                }
            }
            int followers = 0;
            for (String f : s.follows) {
                // Only follow entries holding the segment "/5/" count toward the second figure.
                if (f.contains("/5/")) {
                    followers++;
                }
            }
            assertEquals(String.valueOf(learners), text(R.id.tv_class1));
            assertEquals(String.valueOf(followers), text(R.id.tv_class2));
            assertEquals(String.valueOf(s.members.size()), text(R.id.tv_class3));
            assertEquals(String.valueOf(views), text(R.id.tv_class4));
            // The like count is taken for kind "1", the same kind that appears in the like keys of
            // the like test.
            assertEquals(String.valueOf(s.likeCount(video, "1")), text(R.id.thumbs_up));
        }
        Store.Tutor tutor = video.tutorId == null ? null : s.tutor(video.tutorId);
        // With no tutor id, or no tutor found, the video's author is shown instead.
        assertEquals(tutor == null ? video.author : tutor.realName, text(R.id.tv_teacher_name));
        assertEquals(String.valueOf(video.shares), text(R.id.farword));

        main.findViewById(R.id.farword).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the share count ends in a toast naming SINA as the platform.
        assertEquals(SHARE_MEDIA.SINA + "分享成功了", ShadowToast.getTextOfLatestToast());

        int[] links = {R.id.tv_more, R.id.video};
        for (int k = 0; k < links.length; k++) {
            main.findViewById(links[k]).performClick();
            Intent intent = nextStarted(main);
            assertEquals(MoreVideoActivity.class.getName(), intent.getComponent().getClassName());
            // The more link and the video each open the video list, with their index 0 or 1 as the
            // "video" extra.
            assertEquals(String.valueOf(k), intent.getStringExtra("video"));
        }

        main.findViewById(R.id.tv_class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.tv_tab_course).isSelected());
        // The class link switches to the course tab, hiding the home fragment rather than removing
        // it.
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    @Test
    public void likeTakesTheCountUpAndASecondTapTakesItBack() {
        // A fresh member with an empty nickname, so it has no likes yet.
        Store.Member me = newMember("13700006002", "");
        logIn(me.memberId);
        openHome();
        Store s = store();
        Store.Item video = s.item(s.dailyVideos.get((int) (LocalDate.now().toEpochDay() % s.dailyVideos.size())));
        waitUntil("today's video", () -> text(R.id.tv_day_title).equals(video.title));
        int before = Integer.parseInt(text(R.id.thumbs_up));

        main.findViewById(R.id.thumbs_up).performClick();
        waitUntil("the like", () -> text(R.id.thumbs_up).equals(String.valueOf(before + 1)));
        // A like is stored as memberId/1/videoId; the second tap must remove that key and bring
        // the count back.
        assertTrue(s.likes.contains(me.memberId + "/1/" + video.id));

        main.findViewById(R.id.thumbs_up).performClick();
        waitUntil("the like taken back", () -> text(R.id.thumbs_up).equals(String.valueOf(before)));
        assertFalse(s.likes.contains(me.memberId + "/1/" + video.id));
    }

    @Test
    public void likeWhenLoggedOutOpensLogin() {
        openHome();
        main.findViewById(R.id.thumbs_up).performClick();
        Intent intent = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is told to come back here through the "Return" extra.
        assertEquals("back", intent.getStringExtra("Return"));
    }

    @Test
    public void aReplyWithFewerThanFourCountsShowsThoseItHas() {
        // the backend stand-in always answers four counts; a server may send fewer
        openHome();
        // The holder is built on its own and fed a reply by hand, with 0 as the second argument of
        // onResponse.
        HomeClassCenterHolder centre = new HomeClassCenterHolder(main);
        View view = centre.createrHomeView();
        centre.onResponse("{\"status\":1,\"msg\":\"\",\"data\":{\"rows\":[],\"learnPeo\":[\"12\",\"34\"]}}", 0);
        List<String> counts = new ArrayList<>();
        for (int id : new int[]{R.id.tv_class1, R.id.tv_class2, R.id.tv_class3, R.id.tv_class4}) {
            counts.add(((TextView) view.findViewById(id)).getText().toString());
        }
        // Only two counts arrive: they fill the first two views in order, and the other two keep
        // "0".
        assertEquals(Arrays.asList("12", "34", "0", "0"), counts);
    }
}
