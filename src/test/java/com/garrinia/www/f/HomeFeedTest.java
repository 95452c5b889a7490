/*
 * Robolectric tests of the home tab's feed list, banner carousel, search boxes and category
 * buttons, run against the shared backend Store. openHome builds MainActivity through an
 * ActivityController, so a test can destroy it, and waits for the feed's first page; rows and row
 * skip the list's header views so indices match the feed. Expected order comes from feedIds, which
 * sorts every store item newest first, and each load adds a page of ten rows. Pulls go through
 * pulled, which calls the fragment's handler and then advances the looper past its 500 ms delay.
 * The public static helpers newest and at push chosen items to the top of the feed and find their
 * rows, and newest's changes are undone after the test.
 */
package com.garrinia.www.f;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.Fragment.tabFragment.HomeFragment;
import com.garrinia.www.R;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.activity.MoreVideoActivity;
import com.garrinia.www.activity.SearchViewActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.adapter.ContentAdapter;
import com.garrinia.www.bean.CarouselFigureBean;
import com.garrinia.www.bean.HomeRecommendReadingBean;
import com.garrinia.www.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's feed, rows, carousel, search box and category buttons. */
public class HomeFeedTest extends AppSetup {

    private MainActivity main;
    private ListView list;

    /**
     * Returns the controller so tests can pause, stop and destroy this activity; main and list are
     * replaced on every call.
     */
    private ActivityController<MainActivity> openHome() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        list = main.findViewById(R.id.list_item);
        waitUntil("the feed's first page", () -> rows() > 0);
        return home;
    }

    private HomeFragment home() {
        // The home fragment is the first fragment in the support manager.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private int rows() {
        // Header views sit ahead of the feed in the adapter, so they are subtracted here and added
        // back in row.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    private HomeRecommendReadingBean.DataBean row(int i) {
        return (HomeRecommendReadingBean.DataBean) list.getAdapter().getItem(list.getHeaderViewsCount() + i);
    }

    /** SpringView calls these on a pull; the fragment waits 500 ms before acting. */
    private static void pulled(Runnable pull) {
        pull.run();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The feed's order: every item, newest first. */
    private static List<String> feedIds() {
        List<Store.Item> items = new ArrayList<>(store().items);
        // Sorted by date, then id, and the whole order reversed: newest date first, and among
        // equal dates the larger id first.
        items.sort(Comparator.comparing((Store.Item i) -> i.date).thenComparing(i -> i.id).reversed());
        List<String> ids = new ArrayList<>();
        for (Store.Item i : items) {
            ids.add(i.id);
        }
        return ids;
    }

    @Test
    public void feedPagesAppendInTheirRowLayoutsAndPullDownStartsAgain() {
        Map<String, Integer> layoutIds = new HashMap<>();
        // Each type/style pair maps to a view id found in the row layout that pair must use; types
        // 3 and 6 share layouts for some styles.
        layoutIds.put("4/1", R.id.image_acticl);      // item_read1
        layoutIds.put("4/2", R.id.tv_test_acticl);    // item_read4
        layoutIds.put("4/3", R.id.image1_acticl);     // item_read2
        layoutIds.put("1/1", R.id.video2_big);        // item_read_video
        layoutIds.put("1/2", R.id.video1);            // item_read3
        layoutIds.put("3/1", R.id.item_image_ad_big); // home_item_class
        layoutIds.put("6/1", R.id.item_image_ad_big);
        layoutIds.put("3/2", R.id.couse_item_img);    // item_couse
        layoutIds.put("6/3", R.id.couse_item_img);
        layoutIds.put("6/2", R.id.tv_course);         // item_read_course
        List<String> ids = feedIds();
        openHome();
        ListAdapter adapter = list.getAdapter();
        // Page p covers feed indices 10p−10 up to 10p; with 23 items pages 1 to 3 run, and page 3
        // ends at 23 rows.
        for (int page = 1; page * 10 - 10 < ids.size(); page++) {
            if (page > 1) {
                int before = rows();
                pulled(home()::onLoadmore);
                waitUntil("page " + page, () -> rows() > before);
            }
            // Each page adds ten rows until the last one, which adds the remainder.
            assertEquals(Math.min(ids.size(), page * 10), rows());
            for (int i = page * 10 - 10; i < rows(); i++) {
                assertEquals(ids.get(i), row(i).getId());
                // A fresh row view is built for each item, so the check does not depend on views
                // the list recycled.
                View view = adapter.getView(list.getHeaderViewsCount() + i, null, list);
                String kind = row(i).getType() + "/" + row(i).getStyleType();
                assertNotNull(kind + " row layout", view.findViewById(layoutIds.get(kind)));
            }
        }
        // One more load past the end must add nothing.
        pulled(home()::onLoadmore);
        settle();
        assertEquals(ids.size(), rows());

        pulled(home()::onRefresh);
        // A refresh drops the appended pages and starts again from the newest item.
        waitUntil("page 1 again", () -> rows() == 10);
        assertEquals(ids.get(0), row(0).getId());
    }

    @Test
    public void tappingARowOpensItsDetailPage() {
        // Logged in as member 1, the memberId expected in every detail URL.
        logIn(1);
        openHome();
        Map<String, String> extraOfType = new HashMap<>();
        extraOfType.put("1", "video");
        extraOfType.put("3", "course");
        extraOfType.put("6", "course");
        extraOfType.put("4", "acticl");
        List<String> seen = new ArrayList<>();
        // Scans loaded rows for the first row of each kind, loading further pages until video,
        // course and article have each been tapped once; page is the next page to load.
        for (int page = 2; seen.size() < 3; page++) {
            for (int i = 0; i < rows(); i++) {
                HomeRecommendReadingBean.DataBean item = row(i);
                String extra = extraOfType.get(item.getType());
                // Course covers both types 3 and 6, so whichever appears first is the one tapped.
                if (seen.contains(extra)) {
                    continue;
                }
                seen.add(extra);
                int position = list.getHeaderViewsCount() + i;
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                Intent intent = nextStarted(main);
                assertEquals(WebPlayVideoActivity.class.getName(), intent.getComponent().getClassName());
                assertEquals(item.getTitle(), intent.getStringExtra("title"));
                // Videos build on Config.WEBVIDEODETAI; courses and articles use fixed detail
                // addresses that put memberId before the item id.
                String url = extra.equals("video")
                        ? Config.WEBVIDEODETAI + "videoId=" + item.getId() + "&memberId=1"
                        : extra.equals("course")
                        ? "http://learning.example/h5/serlvet/CourseController?method=toDetail&memberId=1&courseId=" + item.getId()
                        : "http://learning.example/h5/serlvet/ArticleController?method=toDetail&memberId=1&articleId=" + item.getId();
                assertEquals(url, intent.getStringExtra(extra));
            }
            if (seen.size() < 3) {
                int before = rows();
                pulled(home()::onLoadmore);
                waitUntil("page " + page, () -> rows() > before);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<CarouselFigureBean.DataBean> banners(ViewPager pager) throws Exception {
        // Reads the carousel adapter's private mList field by reflection, since the pager exposes
        // only its pages.
        Field field = pager.getAdapter().getClass().getDeclaredField("mList");
        field.setAccessible(true);
        return (List<CarouselFigureBean.DataBean>) field.get(pager.getAdapter());
    }

    @Test
    public void carouselHoldsTheHomeBannersOnceAfterARefreshAndOpensOnesAd() throws Exception {
        List<String> images = new ArrayList<>();
        List<String> ads = new ArrayList<>();
        for (Store.Banner b : store().banners) {
            // Only banners with code homePic belong to the home carousel, and their images are
            // prefixed with the store host.
            if (b.code.equals("homePic")) {
                images.add(store().host + b.imagePath);
                ads.add(b.adUri);
            }
        }
        openHome();
        ViewPager pager = main.findViewById(R.id.viewpager);
        waitUntil("the banners", () -> pager.getCurrentItem() > 0);
        // The pager starts at the largest multiple of the banner count not above 5000, so it shows
        // banner 0: with three banners that is 4998.
        int first = 5000 - 5000 % images.size();
        assertEquals(first, pager.getCurrentItem());
        // Five seconds of looper time move the carousel exactly one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(first + 1, pager.getCurrentItem());

        pulled(home()::onRefresh);
        // After a refresh the pager must be back at the same start, and the list must hold each
        // home banner once, not appended a second time.
        waitUntil("the banners again", () -> pager.getCurrentItem() == first);
        List<String> shown = new ArrayList<>();
        for (CarouselFigureBean.DataBean b : banners(pager)) {
            shown.add(b.getImagePath());
        }
        assertEquals(images, shown);
        // one auto-scroll task: one page every five seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Still one page per five seconds, so the refresh did not add a second turning task.
        assertEquals(first + 1, pager.getCurrentItem());

        // Uses banner 0 unless its ad address is empty, then banner 1.
        int withAd = ads.get(0).isEmpty() ? 1 : 0;
        pager.setCurrentItem(first + withAd);
        shadowOf(Looper.getMainLooper()).idle();
        // Pages are found by a tag equal to their pager position.
        pager.findViewWithTag(first + withAd).performClick();
        Intent intent = nextStarted(main);
        assertEquals(WebPlayVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ads.get(withAd), intent.getStringExtra("course"));
    }

    @Test
    public void searchBoxesOpenSearch() {
        openHome();
        // Both the list's search field and the top bar's search field open the search screen.
        for (int id : new int[]{R.id.edit_search, R.id.et_home_top_search}) {
            main.findViewById(id).performClick();
            assertEquals(SearchViewActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }
    }

    @Test
    public void categoryButtonsOpenTheirVideoLists() {
        openHome();
        for (int button : new int[]{R.id.save_love, R.id.marriage, R.id.love_skills, R.id.charm}) {
            // The button's own text is the channel name the video list must open on.
            String channel = ((TextView) main.findViewById(button)).getText().toString();
            main.findViewById(button).performClick();
            Intent intent = nextStarted(main);
            assertEquals(MoreVideoActivity.class.getName(), intent.getComponent().getClassName());
            ActivityController<MoreVideoActivity> videos = Robolectric.buildActivity(MoreVideoActivity.class, intent).setup();
            ViewPager pager = videos.get().findViewById(R.id.mviewpager);
            assertEquals(channel, pager.getAdapter().getPageTitle(pager.getCurrentItem()));
            // The list inside the current page's fragment is read, and every video in it must
            // belong to that channel.
            ListView shown = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView().findViewById(R.id.list_item);
            waitUntil(channel + " videos", () -> shown.getCount() > 0);
            for (int i = 0; i < shown.getCount(); i++) {
                String id = ((HomeRecommendReadingBean.DataBean) shown.getItemAtPosition(i)).getId();
                assertEquals(channel, store().channels.get(store().item(id).channel));
            }
            // Each video screen is torn down before the next button is tried.
            videos.pause().stop().destroy();
        }
    }

    @Test
    public void startedAgainTheFeedBeginsAtTheNewestItem() {
        ActivityController<MainActivity> first = openHome();
        pulled(home()::onLoadmore);
        waitUntil("page 2", () -> rows() == 20);
        // The first activity is destroyed after reading two pages; the new one must not carry on
        // from page 2.
        first.pause().stop().destroy();

        openHome();
        assertEquals(feedIds().get(0), row(0).getId());
    }

    @Test
    public void aFailedLoadMoreSaysSoAndTheNextOneAsksForThatPageAgain() {
        openHome();
        // With the backend down the load fails and the toast "网络连接失败" reports it.
        goOffline();
        pulled(home()::onLoadmore);
        waitUntil("the failure told", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // With the backend restarted, the next load must fetch page 2 again, not page 3, giving
        // rows 0 to 19 in feed order with nothing skipped.
        Backend.start();
        pulled(home()::onLoadmore);
        waitUntil("page 2", () -> rows() == 20);
        for (int i = 0; i < 20; i++) {
            assertEquals(feedIds().get(i), row(i).getId());
        }
    }

    @Test
    public void pullsEndingAfterTheUserLeftLeaveTheAppStanding() {
        ActivityController<MainActivity> first = openHome();
        // Both pulls are scheduled and the activity destroyed before their 500 ms delay ends; 600
        // ms of looper time then runs them, and the test passes if nothing throws.
        home().onRefresh();
        home().onLoadmore();
        first.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    @Test
    public void theTopBarFadesInUnderACommaDecimalLocale() {
        Locale locale = Locale.getDefault();
        // Germany's locale writes decimals with a comma; the previous default is restored in
        // finally so later tests keep it.
        Locale.setDefault(Locale.GERMANY);
        try {
            openHome();
            list.scrollListBy(100); // into the 50-180 px fade
            shadowOf(Looper.getMainLooper()).idle();
            // The top bar background's alpha must follow the scroll under this locale too.
            assertEquals(0.3f, main.findViewById(R.id.iv_home_top_bg).getAlpha(), 0.001f);
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void anAnswerGetsARowAndReusedRowsKeepNoEarlierPictures() {
        // Five seed items are made newest with the given styles; the type-4 one is then turned
        // into an answer (type 2), which newest's put-back undoes after the test.
        Store.Item article3 = newest("4", "3"), article1 = newest("4", "4");
        Store.Item course3 = newest("6", "2"), course1 = newest("6", "4");
        Store.Item answer = newest("4", "1");
        answer.type = "2";
        openHome();
        // The ContentAdapter is unwrapped from the header wrapper so positions in its mlist can be
        // used.
        ContentAdapter adapter = (ContentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // scrolled to, the answer's row is drawn
        list.setSelection(list.getHeaderViewsCount() + at(adapter.mlist, answer));
        shadowOf(Looper.getMainLooper()).idle();
        // Child 0 is the answer's row because the selection put it at the top; its tv_1 must show
        // the answer's title.
        assertEquals(answer.title, ((TextView) list.getChildAt(0).findViewById(R.id.tv_1)).getText().toString());
        reusedRowsKeepNoEarlierPictures(adapter, adapter.mlist, list, article3, article1, course3, course1);
    }

    /**
     * A three-picture article's row, and a three-picture course's, each reused for the other item
     * of its pair (one path): none of the three pictures stays.
     */
    public static void reusedRowsKeepNoEarlierPictures(Adapter adapter, List<HomeRecommendReadingBean.DataBean> rows,
            ListView list, Store.Item article3, Store.Item article1, Store.Item course3, Store.Item course1) {
        // image2 and image3 serve both row kinds, while the first picture has its own id per kind.
        int[][] pictures = {{R.id.image1_acticl, R.id.image2, R.id.image3}, {R.id.image1_course, R.id.image2, R.id.image3}};
        Store.Item[][] pairs = {{article3, article1}, {course3, course1}};
        for (int k = 0; k < 2; k++) {
            // Each pair's first item is bound to a new row; then, for each picture, the same row
            // is rebound to the second item and the picture must have changed.
            View row = adapter.getView(at(rows, pairs[k][0]), null, list);
            for (int id : pictures[k]) {
                Object before = ((ImageView) row.findViewById(id)).getDrawable();
                adapter.getView(at(rows, pairs[k][1]), row, list);
                assertNotSame(before, ((ImageView) row.findViewById(id)).getDrawable());
                // Binding the first item again restores the starting pictures before the next id
                // is checked.
                adapter.getView(at(rows, pairs[k][0]), row, list);
            }
        }
    }

    @Test
    public void theCarouselStopsWhenTheHomeViewIsGone() throws IOException {
        // gone after the banners came, then while its request waited unanswered
        ServerSocket unanswered = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // In the first round the banners load before the activity is destroyed; in the second the
        // request is still waiting when it is.
        for (boolean loaded : new boolean[]{true, false}) {
            if (!loaded) {
                // Points http.proxyPort at the silent socket for the second round.
                System.setProperty("http.proxyPort", String.valueOf(unanswered.getLocalPort()));
            }
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            ViewPager pager = home.get().findViewById(R.id.viewpager);
            waitUntil("the banners", () -> !loaded || pager.getCurrentItem() > 0);
            home.pause().stop().destroy();
            if (!loaded) {
                unanswered.close(); // the waiting request fails, and placeholders fill the carousel
            }
            waitUntil("the carousel", () -> pager.getCurrentItem() > 0);
            int at = pager.getCurrentItem();
            // Eleven seconds span two of the carousel's five-second turns, and the page must not
            // move once the activity is gone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
            assertEquals(at, pager.getCurrentItem());
        }
    }

    @Test
    public void theCarouselKeepsTurningAfterTheFeedScrolledPastItAndBack() {
        openHome();
        ViewPager pager = main.findViewById(R.id.viewpager);
        waitUntil("the banners", () -> pager.getCurrentItem() > 0);
        int first = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(first + 1, pager.getCurrentItem());
        // to the feed's end, a page more read there, and back to the top
        list.setSelection(list.getCount() - 1);
        // The list sits at its last row, with the carousel header scrolled off, while page 2 loads
        // and five more seconds pass.
        pulled(home()::onLoadmore);
        waitUntil("page 2", () -> rows() == 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        list.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        int back = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds back at the top must turn exactly two pages: the turning neither stopped nor
        // doubled.
        assertEquals(back + 2, pager.getCurrentItem());
    }

    @Test
    public void anAnswerRowOpensNoEmptyPage() {
        newest("4", "1").type = "2";
        openHome();
        // The answer is now the feed's first row, so the first position after the headers is its
        // row.
        int position = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // Tapping an answer starts no activity.
        assertNull(nextStarted(main));
    }

    /** The next seed item of this type not yet taken, made the newest, with this style, until the test ends. */
    public static Store.Item newest(String type, String style) {
        // Takes the first item in store order of this type whose date is not yet the marker date;
        // taken items carry it, so repeated calls return different items.
        for (Store.Item i : store().items) {
            if (i.type.equals(type) && !i.date.startsWith("2030")) {
                String date = i.date, style0 = i.styleType;
                // The put-back also resets type, so a caller that changes the returned item's type
                // gets it back too.
                putBackAfterTheTest(() -> {
                    i.type = type;
                    i.styleType = style0;
                    i.date = date;
                });
                // The marker date makes the item sort first in feedIds and marks it as taken.
                i.date = "2030-01-01 00:00";
                i.styleType = style;
                return i;
            }
        }
        // Fails when every item of this type is already taken or none exists.
        throw new AssertionError("no item of type " + type);
    }

    public static int at(List<HomeRecommendReadingBean.DataBean> rows, Store.Item item) {
        // Linear search by id over the adapter's rows, failing the test when the item has no row.
        for (int k = 0; k < rows.size(); k++) {
            if (rows.get(k).getId().equals(item.id)) {
                return k;
            }
        }
        throw new AssertionError("no row " + item.id);
    }
}
