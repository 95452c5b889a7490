/*
 * Checks the main screen's course tab, and the course list, tutor list, course detail and course
 * manager screens it opens, under Robolectric against the test backend's Store. courseTab()
 * switches to the tab and takes the fragment view from FragmentFactory. sections(), footer() and
 * tutors() read the header grid, the per-category sections and the four-tutor footer from the tab
 * list's adapter. Expected values come from the Store: the learners of each course, and each
 * tutor's students summed over that tutor's courses. Changes to the Store are made while holding
 * the Store's monitor. clickItem and pull are package-visible because CourseListTest uses them
 * too.
 */
package com.garrinia.www.h;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.R;
import com.garrinia.www.activity.CourseListActivity;
import com.garrinia.www.activity.CourseManagerActivity;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.activity.SearchViewActivity;
import com.garrinia.www.activity.TeacherActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.bean.CourseFamousBean;
import com.garrinia.www.bean.CourseListBean;
import com.garrinia.www.bean.CourseListViewBean;
import com.garrinia.www.bean.TeacherActivityBean;
import com.garrinia.www.view.SmoothListView.FilterView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The course tab: carousel, buttons, sections, famous tutors, follow, opening courses, all tutors. */
public class CourseTabTest extends AppSetup {

    @Test
    public void courseTabShowsCoursePicBannersButtonsSectionsAndFourTutors() {
        MainActivity main = start(MainActivity.class);
        View tab = courseTab(main);
        ListView list = tab.findViewById(R.id.list_item);
        View header = list.getAdapter().getView(0, null, list);
        ViewGroup dots = header.findViewById(R.id.item_home_picture_container_indicator);
        List<Store.Banner> banners = store().banners.stream().filter(b -> b.code.equals("coursePic")).collect(Collectors.toList());
        // The indicator has one dot per banner coded "coursePic".
        waitUntil("the banners", () -> dots.getChildCount() == banners.size());

        // the first banner opens its course
        ViewPager pager = header.findViewById(R.id.viewpager);
        // Rounds the pager's position down to a multiple of the banner count, which is banner 0's
        // position. With 3 banners and item 1001, 1001 % 3 = 2 gives 999.
        int first = pager.getCurrentItem() - pager.getCurrentItem() % banners.size();
        ((View) pager.getAdapter().instantiateItem(pager, first)).performClick();
        // The click must pass the banner's adUri as the "course" extra.
        assertEquals(banners.get(0).adUri, nextStarted(main).getStringExtra("course"));

        // the buttons: one per category, the last for all of them
        List<String> buttons = store().categories.stream().map(c -> c.name).collect(Collectors.toList());
        // The label of the last button, the one that opens all categories.
        buttons.add(store().allCategoriesButton);
        assertEquals(buttons, texts(header.findViewById(R.id.gridlist)));

        // a section per category: its featured course is the one most learnt, and four more
        List<View> sections = sections(list);
        assertEquals(store().categories.size(), sections.size());
        for (int i = 0; i < sections.size(); i++) {
            Store.Category c = store().categories.get(i);
            // The featured course is the category's course with the most learners; if two tie, max
            // may pick either of them.
            Store.Item featured = courses(c.id).stream().max(Comparator.comparingInt(store()::learners)).get();
            List<String> shown = texts(sections.get(i));
            assertEquals(c.name, shown.get(0));
            assertTrue(shown.contains(featured.title));
            // Each section's grid holds exactly four courses, besides the featured one.
            assertEquals(4, ((AdapterView<?>) sections.get(i).findViewById(R.id.gridlist)).getCount());
        }

        // the four tutors with most students
        ListView tutors = tutors(list);
        // Tutors ranked by students, highest first. Java's sort is stable, so tied tutors keep
        // their Store order.
        List<String> names = store().tutors.stream().sorted(Comparator.comparingInt(this::students).reversed())
                .limit(4).map(t -> t.realName).collect(Collectors.toList());
        assertEquals(names, tutorNames(tutors));

        // the carousel advances by itself, not while touched
        int at = pager.getCurrentItem();
        waitUntil("the carousel to advance", () -> pager.getCurrentItem() != at);
        // A touch-down at y 0 that is not released holds the carousel.
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0));
        settle();
        int held = pager.getCurrentItem();
        // 4.5 s of wall-clock time spent settling must not move the held carousel.
        long end = System.currentTimeMillis() + 4500;
        while (System.currentTimeMillis() < end) {
            settle();
        }
        assertEquals(held, pager.getCurrentItem());
        pager.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0));
        // After the release the carousel must advance again.
        waitUntil("the carousel to go on", () -> pager.getCurrentItem() != held);

        // pull to refresh reloads the banners from the server, without doubling the dots
        Store.Banner added = new Store.Banner();
        // Only the code matters to the dot count; the empty adUri and the image path just make the
        // banner complete.
        added.code = "coursePic";
        added.imagePath = "/img/banner-course-h.png";
        added.adUri = "";
        // Changed while holding the Store's monitor, as the removal in the finally block is too.
        synchronized (store()) {
            store().banners.add(added);
        }
        try {
            pull(tab.findViewById(R.id.springview), 600);
            // Expecting exactly one more dot shows the refresh replaces the dots; appending would
            // give twice the old count plus one.
            waitUntil("the new banner", () -> dots.getChildCount() == banners.size() + 1);
        } finally {
            synchronized (store()) {
                store().banners.remove(added);
            }
        }

        // the search box and the classification icon
        tab.findViewById(R.id.ic_contain).performClick();
        assertEquals(SearchViewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tab.findViewById(R.id.iv_classification).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        for (int i = 0; i < 50; i++) { // the drawer slides as it is drawn
            // Fifty steps of 20 ms give the slide one second of looper time. computeScroll applies
            // each step.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void sectionsGridAndCourseListOpenTheCourseDetail() {
        int member = newMember("13700000801").memberId;
        logIn(member);
        MainActivity main = start(MainActivity.class);
        ListView list = courseTab(main).findViewById(R.id.list_item);
        waitUntil("the sections", () -> sections(list).size() > 0);
        View section = sections(list).get(0);
        // List position 1 is the first section's data, position 0 being the header.
        CourseListViewBean.DataBeanXX data = (CourseListViewBean.DataBeanXX) list.getItemAtPosition(1);

        section.findViewById(R.id.contain).performClick();
        // The featured course is the first entry of the section's first group.
        CourseListViewBean.DataBeanXX.DataBeanX.DataBean featured = data.getData().get(0).getData().get(0);
        assertDetail(nextStarted(main), featured.getTitle(), "edu.example", member, featured.getId());

        AdapterView<?> grid = section.findViewById(R.id.gridlist);
        clickItem(grid, 1);
        // Grid position 1 is read from entry 1 of group 1, mirroring how the section fills its
        // grid.
        CourseListViewBean.DataBeanXX.DataBeanX.DataBean cell = data.getData().get(1).getData().get(1);
        assertDetail(nextStarted(main), cell.getTitle(), "edu.example", member, cell.getId());

        // "see more" opens the section's course list, whose rows open their course
        section.findViewById(R.id.look_click).performClick();
        Intent more = nextStarted(main);
        assertEquals(data.getId(), more.getStringExtra("pid"));
        CourseListActivity courses = start(CourseListActivity.class, more);
        ListView rows = courses.findViewById(R.id.listview);
        // More than two rows, so that position 2 exists to be clicked.
        waitUntil("the course list", () -> rows.getCount() > 2);
        clickItem(rows, 2);
        CourseListBean.DataBeanX.DataBean row = (CourseListBean.DataBeanX.DataBean) rows.getItemAtPosition(2);
        // The course list's rows build their detail URL with a different host from the tab's
        // sections.
        assertDetail(nextStarted(courses), row.getCourseTitile(), "courses.example", member, row.getCourseId());
    }

    @Test
    public void followAsksForLoginThenTogglesTheServersState() {
        MainActivity main = start(MainActivity.class);
        View tab = courseTab(main);
        ListView tutors = tutors(tab.findViewById(R.id.list_item));
        waitUntil("the tutors", () -> tutors.getCount() == 4);
        // Tapping follow while logged out must open the login screen with "Return" set to "back".
        tutors.getAdapter().getView(0, null, tutors).findViewById(R.id.teacher_focus).performClick();
        Intent login = nextStarted(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("back", login.getStringExtra("Return"));

        // once logged in, a refresh shows what the server keeps for the member
        int member = newMember("13700000802").memberId;
        logIn(member);
        String followed = tutor(tutors, 0).getId();
        synchronized (store()) {
            // A follow is stored as memberId/5/tutorId; seeding one for tutor 0 lets the refresh
            // show the server's state.
            store().follows.add(member + "/5/" + followed);
        }
        pull(tab.findViewById(R.id.springview), 600);
        // Waits until the refreshed tutor 0 carries concernType "1", the value the member's seeded
        // follow must produce.
        waitUntil("the member's follows", () -> "1".equals(tutor(tutors, 0).getConcernType()));
        assertEquals(R.drawable.ic_focused, icon(tutors.getAdapter().getView(0, null, tutors)));
        View row = tutors.getAdapter().getView(1, null, tutors);
        assertEquals(R.drawable.ic_focuse, icon(row));

        String key = member + "/5/" + tutor(tutors, 1).getId();
        row.findViewById(R.id.teacher_focus).performClick();
        waitUntil("关注成功", () -> "关注成功".equals(toast()));
        assertEquals(R.drawable.ic_focused, icon(row));
        // a redraw keeps it, and the next tap sends the new state
        assertEquals(R.drawable.ic_focused, icon(tutors.getAdapter().getView(1, row, tutors)));
        assertTrue(store().follows.contains(key));
        // Cleared so the wait below cannot be satisfied by the toast from the previous tap.
        ShadowToast.reset();
        row.findViewById(R.id.teacher_focus).performClick();
        waitUntil("取消成功", () -> "取消成功".equals(toast()));
        assertEquals(R.drawable.ic_focuse, icon(row));
        // The second tap sent the new state, so the Store no longer holds the follow.
        assertFalse(store().follows.contains(key));
    }

    @Test
    public void allOpensTheTutorListWithItsFieldFilterAndPages() {
        MainActivity main = start(MainActivity.class);
        View foot = footer(courseTab(main).findViewById(R.id.list_item));
        ListView four = foot.findViewById(R.id.famous_teacher_listview);
        waitUntil("the tutors", () -> four.getCount() == 4);
        foot.findViewById(R.id.click_all).performClick();
        Intent all = nextStarted(main);
        assertEquals(TeacherActivity.class.getName(), all.getComponent().getClassName());
        settle();
        // Opening the tutor list must leave the tab's four-tutor list as it was.
        assertEquals(4, four.getCount());

        TeacherActivity teachers = start(TeacherActivity.class, all);
        ListView list = teachers.findViewById(R.id.listView);
        FilterView filter = teachers.findViewById(R.id.fv_top_filter);
        // The field list is found by child position inside the filter view, so it depends on that
        // view's layout.
        ListView fields = (ListView) ((ViewGroup) ((ViewGroup) filter.getChildAt(2)).getChildAt(0)).getChildAt(1);
        // The field list has one entry more than goodFields, so field 0 sits at position 1.
        waitUntil("the tutors and fields", () -> teacherRows(list).size() == 10 && fields.getCount() == store().goodFields.size() + 1);
        // Page 1 holds the first ten tutors in Store order.
        assertEquals(store().tutors.subList(0, 10).stream().map(t -> t.realName).collect(Collectors.toList()), names(teacherRows(list)));
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The row must show the tutor's student count as computed by students().
        assertTrue(texts(row).contains(String.valueOf(students(store().tutors.get(0)))));

        // load more brings the rest
        footer(list).performClick();
        // Two seconds of looper time let the load-more request and its reply run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("page 2", () -> teacherRows(list).size() == store().tutors.size());

        // a field shows only its tutors, page 1 again
        Store.Option field = store().goodFields.get(0);
        assertEquals(field.name, ((TextView) fields.getAdapter().getView(1, null, fields)).getText().toString());
        clickItem(fields, 1);
        List<String> good = store().tutors.stream().filter(t -> t.goodAt.contains(field.id)).map(t -> t.realName).collect(Collectors.toList());
        // Choosing a field restarts from page 1 with only the tutors whose goodAt contains that
        // field's id.
        waitUntil("the field's tutors", () -> names(teacherRows(list)).equals(good));
    }

    @Test
    public void courseTabGoesIdleAfterATapInTouchMode() throws InterruptedException {
        // Touch mode must be set before the activity starts.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.tv_tab_course).performClick();
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        boolean idle = false;
        // Polls for up to 15 s of wall-clock time, sleeping 20 ms between rounds.
        for (long end = System.currentTimeMillis() + 15000; !idle && System.currentTimeMillis() < end; Thread.sleep(20)) {
            // a bounded number of tasks: a list that keeps laying itself out never goes idle
            for (int i = 0; i < 2000 && !looper.isIdle(); i++) {
                looper.runOneTask();
            }
            View tab = FragmentFactory.createFragment(FragmentFactory.FRAGMENT_COURSE).getView();
            // The fragment may not have a view yet in early rounds.
            ListView list = tab == null ? null : tab.findViewById(R.id.list_item);
            // Counts as idle only when the looper is idle, the four tutors are shown and the
            // button grid has cells.
            idle = looper.isIdle() && list != null && tutors(list).getCount() == 4
                    && ((AdapterView<?>) list.getAdapter().getView(0, null, list).findViewById(R.id.gridlist)).getCount() > 0;
        }
        assertTrue(main.getWindow().getDecorView().isInTouchMode());
        assertTrue(idle);
    }

    @Test
    public void aCarouselWithNoPicturesLeavesTheTabStanding() throws IOException {
        MainActivity main = start(MainActivity.class);
        View tab = courseTab(main);
        ListView list = tab.findViewById(R.id.list_item);
        View header = list.getAdapter().getView(0, null, list);
        ViewGroup dots = header.findViewById(R.id.item_home_picture_container_indicator);
        waitUntil("the banners", () -> dots.getChildCount() > 0);
        // Points the http.proxyPort system property at the empty-list server, so requests that
        // honour the system proxy settings get an empty list.
        System.setProperty("http.proxyPort", String.valueOf(emptyLists()));
        pull(tab.findViewById(R.id.springview), 600);
        // An empty reply must remove every dot.
        waitUntil("no banners", () -> dots.getChildCount() == 0);
        settle();
        // The pager's adapter must then report no pages.
        assertEquals(0, ((ViewPager) header.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    /** A proxy answering every request with an empty list; returns its port. */
    private static int emptyLists() throws IOException {
        // Binds to a free port (0) on the loopback address, with a backlog of 50.
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread serve = new Thread(() -> {
            while (true) {
                try (Socket s = server.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                    int length = 0;
                    // Reads header lines up to the blank line that ends them.
                    for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            // 15 is the length of "content-length:", so the number after the colon
                            // is parsed.
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    // The body is skipped unread, and the same empty-list reply is sent for every
                    // request.
                    in.skip(length); // the form is url-encoded ASCII
                    byte[] body = "{\"status\":1,\"msg\":\"\",\"data\":[]}".getBytes(StandardCharsets.UTF_8);
                    OutputStream out = s.getOutputStream();
                    // Sends "Connection: close" and an exact Content-Length; try-with-resources
                    // then closes the socket after each reply.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                    out.write(body);
                } catch (IOException e) {
                    // An IOException, for example from a closed server socket, ends the serving
                    // thread.
                    return;
                }
            }
        });
        // Marked as a daemon, so the loop does not keep the JVM alive after the tests.
        serve.setDaemon(true);
        serve.start();
        return server.getLocalPort();
    }

    // ---- helpers ----

    private View courseTab(MainActivity main) {
        main.findViewById(R.id.tv_tab_course).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Switching tabs and idling first is needed so the fragment has a view.
        return FragmentFactory.createFragment(FragmentFactory.FRAGMENT_COURSE).getView();
    }

    private static List<View> sections(ListView list) {
        List<View> rows = new ArrayList<>();
        // Skips the list's header and footer, leaving one view per section row.
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static View footer(ListView list) {
        // The last position of the tab's list is its footer, which holds the four tutors.
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    private static ListView tutors(ListView list) {
        return footer(list).findViewById(R.id.famous_teacher_listview);
    }

    private static CourseFamousBean.DataBean tutor(ListView tutors, int i) {
        return (CourseFamousBean.DataBean) tutors.getAdapter().getItem(i);
    }

    private static List<String> tutorNames(ListView tutors) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tutors.getAdapter().getCount(); i++) {
            names.add(tutor(tutors, i).getRealName());
        }
        return names;
    }

    private static List<TeacherActivityBean.DataBean> teacherRows(ListView list) {
        List<TeacherActivityBean.DataBean> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            rows.add((TeacherActivityBean.DataBean) list.getItemAtPosition(i));
        }
        return rows;
    }

    private static List<String> names(List<TeacherActivityBean.DataBean> rows) {
        return rows.stream().map(TeacherActivityBean.DataBean::getRealName).collect(Collectors.toList());
    }

    private static int icon(View row) {
        // Returns the resource id the icon's drawable was created from, so it can be compared with
        // R.drawable ids.
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.teacher_focus)).getDrawable()).getCreatedFromResId();
    }

    private static String toast() {
        // Returns null before any toast; otherwise reads the text from the toast's custom view.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.id_tv_loadingmsg)).getText().toString();
    }

    private static List<Store.Item> courses(String category) {
        return store().items.stream().filter(i -> i.isCourse() && String.valueOf(i.channel).equals(category))
                .collect(Collectors.toList());
    }

    private int students(Store.Tutor t) {
        // A tutor's students are the learners of all the tutor's courses, added up.
        return store().items.stream().filter(i -> i.isCourse() && t.id.equals(i.tutorId)).mapToInt(store()::learners).sum();
    }

    private static void assertDetail(Intent intent, String title, String host, int member, String courseId) {
        assertEquals(WebPlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        // Compares the whole detail URL, including the member id and the course id.
        assertEquals("http://" + host + "/h5/serlvet/CourseController?method=toDetail&memberId=" + member
                + "&courseId=" + courseId, intent.getStringExtra("course"));
    }

    static void clickItem(AdapterView<?> list, int position) {
        // Fails if no item listener is set, so a click that does nothing cannot pass.
        assertNotNull(list.getOnItemClickListener());
        // Builds a fresh item view and passes the position as the id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static MotionEvent touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is fixed at 10; down and event time are both now.
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }

    /** Drags down (dy > 0) or up over the view and lets go, then waits out the refresh delay. */
    static void pull(View spring, float dy) {
        // Starts at the middle of the view's height and moves in ten equal steps. A dy of 600
        // gives steps of 60 px, ending 600 px lower, where the finger is lifted.
        float y = spring.getHeight() / 2f;
        spring.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, y));
        for (int i = 1; i <= 10; i++) {
            spring.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, y + dy * i / 10));
        }
        spring.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, y + dy));
        // The 600 ms idle waits out the refresh delay so the reload's request goes out.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void courseManagerLoadsItsPageOverHttpsAndSendsALoggedOutUserToLogIn() {
        CourseManagerActivity loggedOut = start(CourseManagerActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());
        // A logged-out user is sent to the login screen, this screen finishes, and its WebView
        // never loads a URL.
        assertTrue(loggedOut.isFinishing());
        assertNull(Shadows.shadowOf((WebView) loggedOut.findViewById(R.id.wv_course_manager)).getLastLoadedUrl());

        Store.Member m = newMember("13700001401");
        logIn(m.memberId);
        CourseManagerActivity manager = start(CourseManagerActivity.class);
        assertFalse(manager.isFinishing());
        // Logged in, the screen stays open and loads its page over https with the member id.
        assertEquals("https://edu.example/h5/serlvet/MemberController?method=toCourseMamanger&memberId=" + m.memberId,
                Shadows.shadowOf((WebView) manager.findViewById(R.id.wv_course_manager)).getLastLoadedUrl());
    }

    @Test
    public void aFailedTutorPageIsAskedAgainNotSkipped() {
        TeacherActivity teachers = start(TeacherActivity.class);
        ListView list = teachers.findViewById(R.id.listView);
        waitUntil("page 1", () -> teacherRows(list).size() == 10);
        goOffline();
        // Offline, this page-2 request must fail with the failure toast.
        teachers.onLoadMore();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("the failure", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        backend.Backend.start();
        // After the backend restarts, a single further load-more must fetch the page that failed,
        // which brings the list up to every tutor.
        teachers.onLoadMore();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil("page 2", () -> teacherRows(list).size() == store().tutors.size());
    }
}
