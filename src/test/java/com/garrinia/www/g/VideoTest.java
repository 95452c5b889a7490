/*
 * Checks MoreVideoActivity, the tabbed video screen, and holds static helpers that ChannelTest
 * shares. The tests start the screen with a "video" tab extra and wait for backend pages to fill
 * the tab lists. They then compare rows, icons, toasts and started intents with the store. pull
 * fakes SpringView drags to trigger a refresh or a load-more. leave, failedLoadMoreIsRetried and
 * reopenedTabsShowTheirFirstPage run whole scenarios on any screen whose pages use the list_item
 * and springview ids. Tab t of this screen maps to FragmentFactory.createFragment(19 + t). Tests
 * that change the shared store do so under its lock and restore it afterwards.
 */
package com.garrinia.www.g;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.MyApplication;
import com.garrinia.www.R;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.activity.MoreVideoActivity;
import com.garrinia.www.activity.SearchViewActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.adapter.VideoChannelAdapter;
import com.garrinia.www.bean.HomeRecommendReadingBean;
import com.garrinia.www.bean.VideoVideoBean;
import com.garrinia.www.utils.Config;
import com.garrinia.www.utils.ToastUtils;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntFunction;

import backend.Backend;
import backend.Store;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** MoreVideoActivity: its tabs, the video list's rows, collect, comment and share. */
public class VideoTest extends AppSetup {

    @Test
    public void videoExtraSelectsItsTabAndItsListRefreshesAndPages() {
        // The "video" extra is a tab index given as a string, and it selects the pager's starting
        // tab.
        MoreVideoActivity activity = start(MoreVideoActivity.class, new Intent().putExtra("video", "3"));
        ViewPager pager = activity.findViewById(R.id.mviewpager);
        assertEquals(3, pager.getCurrentItem());
        assertEquals("恋爱技巧", pager.getAdapter().getPageTitle(3));

        // VIDEO_FAMALE is the fragment constant this test uses for tab 3.
        View page = FragmentFactory.createFragment(FragmentFactory.VIDEO_FAMALE).getView();
        ListView list = page.findViewById(R.id.list_item);
        waitUntil("page 1", () -> list.getCount() == 10);
        pull(page.findViewById(R.id.springview), list, false);
        waitUntil("page 2", () -> list.getCount() == 20);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            String id = ((HomeRecommendReadingBean.DataBean) list.getItemAtPosition(i)).getId();
            assertEquals(3, store().item(id).channel);
            // Across two pages every id must be new, so a load-more must not repeat rows of the
            // first page.
            assertFalse(ids.contains(id));
            ids.add(id);
        }
        pull(page.findViewById(R.id.springview), list, true);
        waitUntil("page 1 again", () -> list.getCount() == 10);
    }

    @Test
    public void videoRowsPlayInlineWithAuthorLabelBadgeAndCollectedState() {
        Store.Member member = newMember("13700007001");
        logIn(member.memberId);
        // Collections are keyed as memberId/1/videoId. Adding this key marks video 2001 as
        // collected before the screen asks for it.
        synchronized (store()) {
            store().collections.add(member.memberId + "/1/2001");
        }
        MoreVideoActivity activity = start(MoreVideoActivity.class, new Intent().putExtra("video", "1"));
        View page = FragmentFactory.createFragment(FragmentFactory.VIDEO_VIDEO).getView();
        ListView list = page.findViewById(R.id.list_item);
        // The video tab's pages hold 5 rows, so two pages make 10.
        waitUntil("page 1", () -> list.getCount() == 5);
        pull(page.findViewById(R.id.springview), list, false);
        waitUntil("page 2", () -> list.getCount() == 10);

        VideoChannelAdapter adapter = (VideoChannelAdapter) list.getAdapter();
        List<String> badges = new ArrayList<>();
        boolean courseRow = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            VideoVideoBean.DataBeanX row = adapter.list.get(i);
            Store.Item item = store().item(row.getId());
            // A null convertView makes getView build a fresh row for each position, apart from
            // whatever the ListView has on screen.
            View view = adapter.getView(i, null, list);
            if (item.isCourse()) {
                courseRow = true;
                assertEquals(item.title, text(view, R.id.item_tv_title));
                continue;
            }
            assertTrue(view.findViewById(R.id.video_path) instanceof JCVideoPlayerStandard);
            // An item with no tutorId shows the fixed label instead of a tutor's name.
            String author = item.tutorId == null ? "示例TV" : store().tutor(item.tutorId).realName;
            assertEquals(author, text(view, R.id.tv_author));
            assertEquals(store().channels.get(item.channel), text(view, R.id.title_tag1));
            TextView badge = view.findViewById(R.id.comment_num);
            badges.add(badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "gone");
            // The badge is hidden at 0 comments, shows "99+" from 100 on, and shows the count
            // otherwise; for example 7 gives "7" and 150 gives "99+".
            assertEquals(item.comments == 0 ? "gone" : item.comments >= 100 ? "99+" : String.valueOf(item.comments),
                    badges.get(badges.size() - 1));
            // Only 2001, collected above, shows the dotted icon.
            assertEquals(item.id.equals("2001") ? R.drawable.ic_colecte_dot : R.drawable.ic_colect, icon(view));
        }
        // This guards the test data: the two pages must include a course row, a row with no
        // comments and one with 100 or more.
        assertTrue(courseRow && badges.contains("gone") && badges.contains("99+"));

        // a tap opens the video's or the course's detail page
        int video = indexOf(adapter, "1");
        // A tap on the first video row must open its detail with the member's id.
        list.performItemClick(adapter.getView(video, null, list), video, video);
        Intent detail = nextStarted(activity);
        assertEquals(WebPlayVideoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(Config.WEBVIDEODETAI + "videoId=" + adapter.list.get(video).getId() + "&memberId=" + member.memberId,
                detail.getStringExtra("video"));
        // indexOf with any type but "1" returns the first row whose type is not "1", here a course
        // row.
        int course = indexOf(adapter, "3");
        list.performItemClick(adapter.getView(course, null, list), course, course);
        assertTrue(nextStarted(activity).getStringExtra("course").endsWith(
                "CourseController?method=toDetail&memberId=" + member.memberId + "&courseId=" + adapter.list.get(course).getId()));
    }

    @Test
    public void collectTogglesTheIconAndTheStore() {
        Store.Member member = newMember("13700007002");
        logIn(member.memberId);
        start(MoreVideoActivity.class, new Intent().putExtra("video", "1"));
        ListView list = videoList();
        VideoChannelAdapter adapter = (VideoChannelAdapter) list.getAdapter();
        int at = indexOf(adapter, "1");
        // Built in the same memberId/1/videoId form as the store's collection keys.
        String key = member.memberId + "/1/" + adapter.list.get(at).getId();
        View row = adapter.getView(at, null, list);

        row.findViewById(R.id.ic_colect).performClick();
        // The icon changes only after the backend answers, so it is polled; toast() then reads the
        // custom toast's text.
        waitUntil("collected", () -> icon(row) == R.drawable.ic_colecte_dot);
        assertEquals("收藏成功", toast());
        assertTrue(store().collections.contains(key));

        row.findViewById(R.id.ic_colect).performClick();
        waitUntil("taken back", () -> icon(row) == R.drawable.ic_colect);
        assertEquals("取消收藏成功", toast());
        assertFalse(store().collections.contains(key));
    }

    @Test
    public void commentAndShareAskForLoginUntilLoggedIn() {
        MoreVideoActivity activity = start(MoreVideoActivity.class, new Intent().putExtra("video", "1"));
        ListView list = videoList();
        VideoChannelAdapter adapter = (VideoChannelAdapter) list.getAdapter();
        int at = indexOf(adapter, "1");
        View row = adapter.getView(at, null, list);
        // Logged out, both comment and share start LoginActivity.
        for (int id : new int[]{R.id.fl_comment_tag, R.id.ic_farword}) {
            row.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        }
        settle();
        // After settling no toast has appeared, so neither tap reached a share or comment request.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        Store.Member member = newMember("13700007003");
        logIn(member.memberId);
        row.findViewById(R.id.fl_comment_tag).performClick();
        Intent comment = nextStarted(activity);
        assertEquals(WebPlayVideoActivity.class.getName(), comment.getComponent().getClassName());
        // Once logged in, comment opens the detail screen with a "comment" extra carrying the
        // member and resource ids.
        assertTrue(comment.getStringExtra("comment").contains("CommentController?method=toDetail&memberId="
                + member.memberId + "&resourceId=" + adapter.list.get(at).getId()));

        row.findViewById(R.id.ic_farword).performClick();
        waitUntil("share answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("SINA分享成功了", ShadowToast.getTextOfLatestToast());
        // Share answers with a toast and starts no screen.
        assertEquals(null, nextStarted(activity));
    }

    @Test
    public void searchBoxAndButtonOpenSearch() {
        MoreVideoActivity activity = start(MoreVideoActivity.class, new Intent().putExtra("video", "0"));
        // The search box and the tv_search_video button each start SearchViewActivity.
        for (int id : new int[]{R.id.edit_input, R.id.tv_search_video}) {
            activity.findViewById(id).performClick();
            assertEquals(SearchViewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        }
    }

    @Test
    public void leavingWhileRepliesAndPullsArePendingDoesNotCrash() {
        // A copy of the catalogue, restored in finally because the second pass empties the store.
        List<Store.Item> items = new ArrayList<>(store().items);
        try {
            // replies with rows, then replies with no data (nothing in the catalogue)
            for (boolean empty : new boolean[]{false, true}) {
                synchronized (store()) {
                    if (empty) {
                        // Clearing happens under the lock, as the backend reads the store.
                        store().items.clear();
                    }
                }
                for (String tab : new String[]{"0", "3", "5"}) {
                    // Emptying the cache keeps the pages passed to leave limited to those this
                    // screen creates.
                    FragmentFactory.mCacheFragments.clear();
                    leave(MoreVideoActivity.class, new Intent().putExtra("video", tab), FragmentFactory.mCacheFragments.values());
                }
            }
        } finally {
            synchronized (store()) {
                store().items.clear();
                store().items.addAll(items);
            }
        }
    }

    @Test
    public void aFailedLoadMoreIsToldAndItsPageAskedAgain() {
        MoreVideoActivity activity = start(MoreVideoActivity.class, new Intent().putExtra("video", "0"));
        ViewPager pager = activity.findViewById(R.id.mviewpager);
        // Six tabs, using fragments 19 through 24.
        for (int tab = 0; tab < 6; tab++) {
            pager.setCurrentItem(tab);
            failedLoadMoreIsRetried(FragmentFactory.createFragment(19 + tab).getView());
        }
    }

    @Test
    public void openedAgainEachTabShowsItsFirstPage() {
        // No last step is needed here; ChannelTest passes a search as its last step.
        reopenedTabsShowTheirFirstPage(MoreVideoActivity.class, new Intent().putExtra("video", "0"), 6,
                tab -> FragmentFactory.createFragment(19 + tab), screen -> { });
    }

    // ---- helpers ----

    /**
     * Opens the screen, starts a refresh and a load-more on each page it made, and leaves before
     * their replies and 500 ms runnables come (the backend answers only once it has the store).
     */
    static void leave(Class<? extends Activity> type, Intent intent, Collection<? extends Fragment> pages) {
        // Holding the store's lock through setup, the refresh and load-more calls and the destroy
        // keeps the backend from answering until the screen is gone.
        synchronized (store()) {
            ActivityController<?> screen = Robolectric.buildActivity(type, intent.setClass(MyApplication.getContext(), type)).setup();
            // Each page is cast to SpringView.OnFreshListener, so every page passed in must
            // implement it.
            for (Fragment page : pages) {
                ((SpringView.OnFreshListener) page).onRefresh();
                ((SpringView.OnFreshListener) page).onLoadmore();
            }
            // Destroying the screen before leaving the block means any replies arrive only after
            // the screen is gone.
            screen.pause().stop().destroy();
        }
        // Idling 600 ms runs past the 500 ms delayed runnables; settle then lets the now-released
        // replies reach the destroyed pages.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    /** Offline, a load-more says so; back online, the next one brings the page that failed. */
    static void failedLoadMoreIsRetried(View page) {
        ListView list = page.findViewById(R.id.list_item);
        SpringView spring = page.findViewById(R.id.springview);
        waitUntil("page 1", () -> list.getCount() > 0);
        // This is the first page's size; a load-more must double it, for example 10 rows becoming
        // 20.
        int size = list.getCount();
        pull(spring, list, false);
        waitUntil("page 2", () -> list.getCount() == 2 * size);
        // Recorded so the retry after the failure can be compared row for row.
        List<String> twoPages = ids(list);
        pull(spring, list, true);
        waitUntil("page 1 again", () -> list.getCount() == size);

        // Resetting the toasts means the wait below can only match the toast from this load-more.
        ShadowToast.reset();
        goOffline();
        pull(spring, list, false);
        waitUntil("the failure told", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // Restarting the backend brings it back online; the next load-more must ask for page 2
        // again, not page 3.
        Backend.start();
        pull(spring, list, false);
        waitUntil("page 2 after the failure", () -> list.getCount() == 2 * size);
        // The retried page must give the same ids, in the same order, as the earlier two-page
        // list.
        assertEquals(twoPages, ids(list));
    }

    /**
     * Pages once down each tab, leaves the screen (after the last step), opens it again: each tab
     * shows its first page again (the tabs' fragments outlive their screens).
     */
    static void reopenedTabsShowTheirFirstPage(Class<? extends Activity> type, Intent intent, int tabs,
                                               IntFunction<Fragment> tab, Consumer<Activity> lastStep) {
        // The first page of each tab, in tab order, recorded in round 0 and compared in round 1.
        List<List<String>> firstPages = new ArrayList<>();
        for (int round = 0; round < 2; round++) {
            // setClass points the intent at the screen type, so callers pass an intent without a
            // component.
            ActivityController<?> screen = Robolectric.buildActivity(type, intent.setClass(MyApplication.getContext(), type)).setup();
            ViewPager pager = screen.get().findViewById(R.id.mviewpager);
            for (int t = 0; t < tabs; t++) {
                pager.setCurrentItem(t);
                View page = tab.apply(t).getView();
                ListView list = page.findViewById(R.id.list_item);
                if (round == 0) {
                    waitUntil("tab " + t, () -> list.getCount() > 0);
                    firstPages.add(ids(list));
                    pull(page.findViewById(R.id.springview), list, false);
                    // Round 0 pages down once, so each list holds twice its first page when the
                    // screen is left.
                    waitUntil("tab " + t + " page 2", () -> list.getCount() == 2 * firstPages.get(firstPages.size() - 1).size());
                } else {
                    List<String> first = firstPages.get(t);
                    // Round 1 polls until the reused fragment's list equals the recorded first
                    // page; if it stays at two pages, the wait does not pass.
                    waitUntil("tab " + t + " page 1", () -> ids(list).equals(first));
                }
            }
            if (round == 0) {
                // The extra step runs after every tab has paged and before the screen is
                // destroyed.
                lastStep.accept(screen.get());
            }
            screen.pause().stop().destroy();
        }
    }

    /** The ids of the list's rows, in order. */
    static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            Object row = list.getItemAtPosition(i);
            // Video tab rows are VideoVideoBean.DataBeanX and other rows are
            // HomeRecommendReadingBean.DataBean; any other row type throws ClassCastException.
            ids.add(row instanceof VideoVideoBean.DataBeanX ? ((VideoVideoBean.DataBeanX) row).getId()
                    : ((HomeRecommendReadingBean.DataBean) row).getId());
        }
        return ids;
    }


    /** The video tab's list, once its first page has arrived. */
    private static ListView videoList() {
        // The list of the VIDEO_VIDEO fragment, returned only once it holds rows.
        ListView list = FragmentFactory.createFragment(FragmentFactory.VIDEO_VIDEO).getView().findViewById(R.id.list_item);
        waitUntil("rows", () -> list.getCount() > 0);
        return list;
    }

    /** Drags the list down at its top (refresh) or up at its bottom (load more), then lets go. */
    static void pull(SpringView spring, ListView list, boolean down) {
        // Scrolling to the first or last row puts the list at the edge SpringView needs for a
        // refresh or a load-more; 100 ms of idling lets the list settle there.
        list.setSelection(down ? 0 : list.getCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The drag starts mid-height and moves 150 px per move event. For a height of 800 the y
        // values are 400, 550, 700 and 850, and the up event stays at 850, because min(i, 3) caps
        // the offset. A load-more uses -150 instead.
        float y = spring.getHeight() / 2f;
        float step = down ? 150 : -150;
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            float at = y + step * Math.min(i, 3);
            // The events are 20 ms apart at a fixed x of 100 and share one down time, so they form
            // a single gesture.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, at, 0);
            spring.dispatchTouchEvent(e);
            e.recycle();
        }
        // 500 ms lets the spring release and its listener fire before the caller starts waiting
        // for rows.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static int indexOf(VideoChannelAdapter adapter, String type) {
        for (int i = 0; i < adapter.list.size(); i++) {
            boolean video = adapter.list.get(i).getType().equals("1");
            // Type "1" matches the first video row; any other argument matches the first row whose
            // type is not "1".
            if (video == type.equals("1")) {
                return i;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    static int icon(View row) {
        // Compares drawables by the resource id Robolectric records when a drawable is created
        // from a resource.
        return Shadows.shadowOf(((ImageView) row.findViewById(R.id.ic_colect)).getDrawable()).getCreatedFromResId();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast drawn with ToastUtils.ToastShow's own view. */
    static String toast() {
        // ToastShow's toast carries its own view, with the text in id_tv_loadingmsg; a plain text
        // toast would fail the assertNotNull.
        View view = ShadowToast.getLatestToast().getView();
        assertNotNull(view);
        return text(view, R.id.id_tv_loadingmsg);
    }

    @Test
    public void aCollectAnsweredAfterItsRowIsReusedMarksItsOwnVideo() {
        logIn(newMember("13700007004").memberId);
        start(MoreVideoActivity.class, new Intent().putExtra("video", "1"));
        ListView list = videoList();
        VideoChannelAdapter adapter = (VideoChannelAdapter) list.getAdapter();
        int at = indexOf(adapter, "1");
        // Searches for the next video row after the first one; if none follows, get throws
        // IndexOutOfBoundsException.
        int other = at + 1;
        while (!adapter.list.get(other).getType().equals("1")) {
            other++;
        }
        View row = adapter.getView(at, null, list);
        row.findViewById(R.id.ic_colect).performClick();
        // the row shows another video before the answer comes
        adapter.getView(other, row, list);
        waitUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("收藏成功", toast());
        // The answer must not mark the row that now shows another video.
        assertEquals(R.drawable.ic_colect, icon(row));
        // Rebinding the row to the collected position shows the dotted icon, so the collected
        // state belongs to the video, not the view.
        assertEquals(R.drawable.ic_colecte_dot, icon(adapter.getView(at, row, list)));
    }

    @Test
    public void aToastWithItsOwnViewLeavesItsParentAndTheTextToastAlone() {
        logIn(newMember("13700007005").memberId);
        MoreVideoActivity activity = start(MoreVideoActivity.class, new Intent().putExtra("video", "1"));
        ListView list = videoList();
        VideoChannelAdapter adapter = (VideoChannelAdapter) list.getAdapter();
        adapter.getView(indexOf(adapter, "1"), null, list).findViewById(R.id.ic_colect).performClick();
        waitUntil("the answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("收藏成功", toast());

        // a text toast after it (as a refused order shows one) is not the collect toast's view
        ToastUtils.show("订单生成失败");
        // A later text toast must not reuse the collect toast's view; it may have no custom view
        // at all.
        View shown = ShadowToast.getLatestToast().getView();
        assertTrue(shown == null || !texts(shown).contains("收藏成功"));

        // given a parent, the toast's view is its own and the parent keeps its children
        ViewGroup parent = activity.findViewById(android.R.id.content);
        // The content parent's child count is taken before the toast, to prove the toast leaves
        // the parent's children unchanged.
        int children = parent.getChildCount();
        ToastUtils.ToastShow(activity, parent, "操作失败");
        assertEquals(children, parent.getChildCount());
        // The toast built with a parent still shows its own text.
        assertEquals("操作失败", toast());
    }
}
