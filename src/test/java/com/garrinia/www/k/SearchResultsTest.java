/*
 * Runs the search results screen under Robolectric against the test backend and checks what each
 * tab lists for some words. It covers paging with pull-to-refresh and load-more, refining from the
 * search box and the history this saves, the empty panels, and the detail page a row opens.
 * matching recomputes from the Store which ids a tab should hold. shown reads the ids the tab's
 * adapter actually holds, and waitUntil polls until the two agree. Tabs are reached through
 * FragmentFactory by COMPREHENSIVE plus the tab index. Items renamed by named are put back after
 * each test through putBackAfterTheTest.
 */
package com.garrinia.www.k;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.MyApplication;
import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.R;
import com.garrinia.www.activity.SearchComprehensiveActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.adapter.SearchAdapter;
import com.garrinia.www.adapter.VideoChannelAdapter;
import com.garrinia.www.bean.SearchBean;
import com.garrinia.www.bean.VideoVideoBean;
import com.garrinia.www.database.SearchHistoryRecordDB;
import com.garrinia.www.f.HomeFeedTest;
import com.garrinia.www.utils.Config;
import com.liaoinstan.springview.widget.SpringView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The results screen: its six tabs against the backend replacement, refining, opening a result. */
public class SearchResultsTest extends AppSetup {

    /**
     * Tab positions in the strip, with 0 the comprehensive tab and 2 the answer tab. matching also
     * turns the ARTICLE index and the answer index into store type codes with String.valueOf,
     * giving "4" and "2".
     */
    private static final int VIDEO = 1;
    private static final int COURSE = 3;
    private static final int ARTICLE = 4;
    private static final int TEACHER = 5;

    /** The results screen as SearchViewActivity opens it. */
    private static SearchComprehensiveActivity results(String words) {
        // The words travel under the extra key "search", the same key the leaving test sets on its
        // explicit intent.
        return start(SearchComprehensiveActivity.class, new Intent().putExtra("search", words));
    }

    /** Taps the tab's title in the tab strip. */
    private static void tapTab(SearchComprehensiveActivity screen, int tab) {
        // The strip's first child holds one title view per tab, in tab order, so the tab index
        // picks the title to click.
        ViewGroup titles = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabs)).getChildAt(0);
        titles.getChildAt(tab).performClick();
    }

    private static View page(int tab) {
        // The view is null until the tab's fragment has been created and laid out, which is why
        // the leaving test waits for it before pulling.
        return FragmentFactory.createFragment(FragmentFactory.COMPREHENSIVE + tab).getView();
    }

    private static ListView list(int tab) {
        return (ListView) page(tab).findViewById(R.id.list_item);
    }

    /** Ids of the rows the tab's list holds. */
    private static List<String> shown(int tab) {
        // Ids come out in adapter order. waitForFirstPage checks them only as a subset, while the
        // failed load-more test compares their order exactly.
        List<String> ids = new ArrayList<>();
        ListAdapter adapter = list(tab).getAdapter();
        // The video tab is backed by a VideoChannelAdapter over DataBeanX rows, and every other
        // tab by a SearchAdapter over SearchBean rows. A tab holding any other adapter would fail
        // the cast.
        if (adapter instanceof VideoChannelAdapter) {
            for (VideoVideoBean.DataBeanX row : ((VideoChannelAdapter) adapter).list) {
                ids.add(row.getId());
            }
        } else {
            for (SearchBean.DataBean row : ((SearchAdapter) adapter).mlist) {
                ids.add(row.getId());
            }
        }
        return ids;
    }

    /** What the tab's request asks the store for: type and words as the backend reads them. */
    private static List<String> matching(int tab, String words) {
        // A tutor counts when its name or its label contains the words. Empty words therefore
        // match every tutor and every item, since contains("") is true.
        List<String> ids = new ArrayList<>();
        if (tab == TEACHER) {
            for (Store.Tutor t : store().tutors) {
                if (t.realName.contains(words) || t.tutorLabel.contains(words)) {
                    ids.add(t.id);
                }
            }
            return ids;
        }
        for (Store.Item i : store().items) {
            Store.Tutor t = i.tutorId == null ? null : store().tutor(i.tutorId);
            // Author text is the linked tutor's real name when tutorId resolves, otherwise the
            // item's author field, otherwise "", so a null author never reaches contains.
            String by = t != null ? t.realName : i.author == null ? "" : i.author;
            // The video tab matches on title alone, while other tabs also match on author. A video
            // by a tutor named in the words thus appears on the comprehensive tab but not on the
            // video tab.
            boolean hit = i.title.contains(words) || (tab != VIDEO && by.contains(words));
            // Tab 0 takes every item. The video tab takes type "1" plus courses whose format is
            // "1", so such a course shows on both the video and course tabs. Articles and answers
            // match their type code directly.
            boolean ofTab = tab == 0 || (tab == VIDEO ? i.type.equals("1") || (i.isCourse() && "1".equals(i.format))
                    : tab == COURSE ? i.isCourse() : i.type.equals(String.valueOf(tab)));
            if (hit && ofTab) {
                ids.add(i.id);
            }
        }
        return ids;
    }

    /** Waits until the tab shows the first page of what matches and draws its rows. */
    private static void waitForFirstPage(int tab, String words) {
        List<String> all = matching(tab, words);
        // One page is 5 rows on the video tab and 10 elsewhere. With 13 matches the comprehensive
        // tab should show 10; with 3 matches it should show 3. The wait also needs a drawn row, so
        // it needs at least one match.
        int size = Math.min(all.size(), tab == VIDEO ? 5 : 10);
        waitUntil("page 1 of tab " + tab + " for " + words, () -> shown(tab).size() == size
                && all.containsAll(shown(tab)) && list(tab).getChildCount() > 0);
        // Once rows are in, the list's SpringView shows and the empty panel is hidden.
        assertEquals(View.VISIBLE, page(tab).findViewById(R.id.springview).getVisibility());
        assertEquals(View.GONE, page(tab).findViewById(R.id.ll_search_none).getVisibility());
    }

    /**
     * Both the size and the set must agree, so a row listed twice fails even when the sets alone
     * are equal.
     */
    private static void waitForAll(int tab, String words) {
        List<String> all = matching(tab, words);
        waitUntil("all of tab " + tab, () -> shown(tab).size() == all.size()
                && new HashSet<>(shown(tab)).equals(new HashSet<>(all)));
    }

    private static void pull(int tab, boolean down) {
        // The tab's fragment is its own refresh listener, so calling it directly replaces a drag
        // gesture.
        SpringView.OnFreshListener lists = (SpringView.OnFreshListener) FragmentFactory.createFragment(FragmentFactory.COMPREHENSIVE + tab);
        if (down) {
            lists.onRefresh();
        } else {
            lists.onLoadmore();
        }
        // Half a second of the shadowed main looper runs whatever the pull posted, such as its
        // delayed completion.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void eachTabListsAPageOfItsMatches() {
        SearchComprehensiveActivity screen = results("婚姻");
        // The answer tab is skipped because the store holds no answers for these words.
        for (int tab : new int[]{0, VIDEO, COURSE, ARTICLE, TEACHER}) {
            tapTab(screen, tab);
            waitForFirstPage(tab, "婚姻");
        }
        // the rows show their titles
        String first = ((SearchBean.DataBean) list(ARTICLE).getAdapter().getItem(0)).getTitle();
        // The first article row's title must appear among the texts drawn in the list, not only in
        // the adapter's data.
        assertTrue(texts(list(ARTICLE)).contains(first));
    }

    @Test
    public void loadMoreAddsTheNextPageKeepsRowsPastTheEndAndRefreshRestarts() {
        SearchComprehensiveActivity screen = results("婚姻");
        for (int tab : new int[]{0, VIDEO}) {
            // There must be more matches than one page holds, or load-more would have no second
            // page to add. waitForAll then also requires every match to fit within two pages.
            assertTrue(matching(tab, "婚姻").size() > (tab == VIDEO ? 5 : 10));
            tapTab(screen, tab);
            waitForFirstPage(tab, "婚姻");
            pull(tab, false);
            waitForAll(tab, "婚姻");
            // past the last page the rows stay
            pull(tab, false);
            settle();
            waitForAll(tab, "婚姻");
            assertEquals(View.VISIBLE, page(tab).findViewById(R.id.springview).getVisibility());
            // Pulling down starts over from page one, dropping the rows load-more added.
            pull(tab, true);
            waitForFirstPage(tab, "婚姻");
        }
    }

    @Test
    public void tabsWithoutMatchShowTheirEmptyPanel() {
        // the answer tab is always empty: the store holds no answers
        SearchComprehensiveActivity screen = results("咨询师");
        // Indexed by tab. The video tab's notice is null, so only its picture is checked.
        String[] notices = {"没有相关内容", null, "没有相关问答", "没有相关课程", "没有相关文章"};
        int[] pictures = {R.drawable.search_no_comprehensive, R.drawable.search_no_video,
                R.drawable.search_no_answer, R.drawable.search_no_course, R.drawable.search_no_article};
        // Covers tabs 0 to 4. Each is first checked to hold no match, because these words match
        // only teachers.
        for (int tab = 0; tab < TEACHER; tab++) {
            // Effectively final copy of the tab index for the lambda below.
            int t = tab;
            assertTrue(matching(tab, "咨询师").isEmpty());
            tapTab(screen, tab);
            waitUntil("empty panel of tab " + tab, () -> page(t).findViewById(R.id.ll_search_none).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, page(tab).findViewById(R.id.springview).getVisibility());
            ImageView picture = (ImageView) page(tab).findViewById(R.id.iv_search_none);
            // The empty picture is identified by the drawable resource it was inflated from.
            assertEquals(pictures[tab], Shadows.shadowOf(picture.getDrawable()).getCreatedFromResId());
            if (notices[tab] != null) {
                assertEquals(notices[tab], ((TextView) page(tab).findViewById(R.id.tv_search_none)).getText().toString());
            }
        }
        // The same words do fill the teacher tab, so the empty panels above come from the filters
        // and not from a failed request.
        tapTab(screen, TEACHER);
        waitForFirstPage(TEACHER, "咨询师");
    }

    @Test
    public void refineReloadsTheShownTabAndSavesNewWords() {
        SearchHistoryRecordDB history = SearchHistoryRecordDB.getInstance(context);
        // The history starts empty, so the assertions below see only what this test adds.
        history.cleanTable();
        SearchComprehensiveActivity screen = results("婚姻");
        EditText box = (EditText) screen.findViewById(R.id.edit_input);
        // The box is given focus as a typing user's would be; the last test covers searching with
        // nothing focused.
        Shadows.shadowOf(screen).setCurrentFocus(box);
        waitForFirstPage(0, "婚姻");

        tapTab(screen, ARTICLE);
        waitForFirstPage(ARTICLE, "婚姻");
        box.setText("情话");
        // The IME search action reloads only the tab on show, here the article tab.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitForFirstPage(ARTICLE, "情话");
        // Only the refined words were saved. The words the screen opened with were not added.
        assertEquals(Collections.singletonList("情话"), history.getHistoryRecord());
        // The comprehensive tab was not reloaded and still holds rows for the opening words.
        assertTrue(matching(0, "婚姻").containsAll(shown(0)));

        // back on the first tab, the box serves it again
        tapTab(screen, 0);
        // Switching back reloads the comprehensive tab with the box's current words.
        waitForFirstPage(0, "情话");
        box.setText("技巧");
        // A tap on tv_delete_search runs a search too, as the IME action does.
        screen.findViewById(R.id.tv_delete_search).performClick();
        waitForFirstPage(0, "技巧");
        // Newest words come first.
        assertEquals(Arrays.asList("技巧", "情话"), history.getHistoryRecord());
        // The article tab keeps the rows of its own last search.
        assertTrue(matching(ARTICLE, "情话").containsAll(shown(ARTICLE)));

        // the words the screen opened with are already in the history
        box.setText("婚姻");
        screen.findViewById(R.id.tv_delete_search).performClick();
        waitForFirstPage(0, "婚姻");
        // Searching the opening words again leaves the history as it was.
        assertEquals(Arrays.asList("技巧", "情话"), history.getHistoryRecord());
    }

    @Test
    public void resultOpensItsDetailPage() {
        // Member 1 is logged in, which is why every detail address below ends with memberId=1.
        logIn(1);
        SearchComprehensiveActivity screen = results("婚姻");
        waitForFirstPage(0, "婚姻");
        List<SearchBean.DataBean> rows = ((SearchAdapter) list(0).getAdapter()).mlist;
        Set<String> types = new HashSet<>();
        Intent video = null;
        for (int at = 0; at < rows.size(); at++) {
            SearchBean.DataBean row = rows.get(at);
            // Every row opens WebPlayVideoActivity; the extra that is set tells it which page to
            // show.
            Intent open = tapRow(screen, 0, at);
            assertEquals(row.getTitle(), open.getStringExtra("title"));
            types.add(row.getType());
            // Type "1" rows are videos, type "4" rows are articles, and every other type opens a
            // course page.
            if (row.getType().equals("1")) {
                // every video opens its page, one of style 1 too
                assertEquals(Config.WEBVIDEODETAI + "videoId=" + row.getId() + "&memberId=1", open.getStringExtra("video"));
                // Keeps the last video of style "1" to play below. The comprehensive tab must
                // therefore list at least one.
                video = row.getStyleType().equals("1") ? open : video;
            } else if (row.getType().equals("4")) {
                assertEquals("http://edu.portal.example/h5/serlvet/ArticleController?method=toDetail&memberId=1&articleId="
                        + row.getId(), open.getStringExtra("acticl"));
            } else {
                assertEquals("http://edu.portal.example/h5/serlvet/CourseController?method=toDetail&memberId=1&courseId="
                        + row.getId(), open.getStringExtra("course"));
            }
        }
        // The first page must hold at least one video, one article and one course of type "3" or
        // "6", so each branch above ran.
        assertTrue(types.containsAll(Arrays.asList("1", "4")) && (types.contains("3") || types.contains("6")));
        String page = video.getStringExtra("video");
        WebPlayVideoActivity player = start(WebPlayVideoActivity.class, video);
        // The player loads exactly the address it was handed in the "video" extra.
        assertEquals(page, Shadows.shadowOf((WebView) player.findViewById(R.id.wv)).getLastLoadedUrl());

        // the video tab opens the courses among its videos as courses
        tapTab(screen, VIDEO);
        waitForFirstPage(VIDEO, "婚姻");
        // All videos are loaded first so every row, including the courses among them, gets tapped.
        pull(VIDEO, false);
        waitForAll(VIDEO, "婚姻");
        List<VideoVideoBean.DataBeanX> videos = ((VideoChannelAdapter) list(VIDEO).getAdapter()).list;
        for (int at = 0; at < videos.size(); at++) {
            Intent open = tapRow(screen, VIDEO, at);
            String id = videos.get(at).getId();
            // Courses on the video tab open under the "course" extra, on a different host from the
            // comprehensive tab's course pages.
            if (videos.get(at).getType().equals("1")) {
                assertEquals(Config.WEBVIDEODETAI + "videoId=" + id + "&memberId=1", open.getStringExtra("video"));
            } else {
                assertEquals("http://learning.example/h5/serlvet/CourseController?method=toDetail&memberId=1&courseId=" + id,
                        open.getStringExtra("course"));
            }
        }
    }

    /** Replies and pull-to-refresh runnables that arrive after the user left the results. */
    @Test
    public void leavingWithARequestOrPullPendingLeavesTheAppStanding() {
        // On pass 0 the pulls' requests go out before the screen is torn down. On pass 1 the
        // screen is destroyed while those runnables are still queued.
        for (int pass = 0; pass < 2; pass++) {
            // Clearing the cache makes the factory hand out fragments of this activity rather than
            // of an earlier screen.
            FragmentFactory.mCacheFragments.clear();
            ActivityController<SearchComprehensiveActivity> screen = Robolectric.buildActivity(SearchComprehensiveActivity.class,
                    new Intent(MyApplication.getContext(), SearchComprehensiveActivity.class).putExtra("search", "咨询师")).setup();
            waitUntil("the six tabs", () -> page(0) != null && page(TEACHER) != null);
            // Both a refresh and a load-more are fired on all six tabs, the answer tab included.
            for (int tab = 0; tab <= TEACHER; tab++) {
                SpringView.OnFreshListener lists = (SpringView.OnFreshListener) FragmentFactory.createFragment(FragmentFactory.COMPREHENSIVE + tab);
                lists.onRefresh();
                lists.onLoadmore();
            }
            synchronized (store()) { // the backend answers only once the user has left
                if (pass == 0) { // the pulls send their requests first
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                }
                screen.pause().stop().destroy();
            }
            // Late replies and runnables then reach the destroyed screen. The test has no
            // assertion, so it passes when nothing throws.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            settle();
        }
    }

    /** Every row of the tab for empty words, in the order the backend pages them. */
    private static List<String> inOrder(int tab) {
        // With empty words every row of the tab matches. Teachers keep store order.
        List<String> mine = matching(tab, "");
        if (tab == TEACHER) {
            return mine;
        }
        // reversed flips the whole comparator, so both date and id run newest first. Two items of
        // the same date with ids "3001" and "3002" come out "3002" first, the ids compared as
        // strings.
        return store().items.stream().sorted(Comparator.comparing((Store.Item i) -> i.date).thenComparing(i -> i.id).reversed())
                .map(i -> i.id).filter(mine::contains).collect(Collectors.toList());
    }

    @Test
    public void aFailedLoadMoreSaysSoAndTheNextOneAsksForThatPageAgain() {
        // Empty words let every tab fill beyond a page.
        SearchComprehensiveActivity screen = results("");
        for (int tab : new int[]{0, VIDEO, COURSE, ARTICLE, TEACHER}) {
            tapTab(screen, tab);
            waitForFirstPage(tab, "");
            goOffline();
            pull(tab, false);
            waitUntil("the failure told", () -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
            // The toast is reset so a later toast check cannot see this one.
            ShadowToast.reset();
            Backend.start();
            // After the failure the next load-more must ask for page two again, not skip to page
            // three.
            pull(tab, false);
            List<String> all = inOrder(tab);
            // Two pages are 10 rows on the video tab and 20 elsewhere. With 14 videos that is 10;
            // with 7 teachers it is 7.
            int two = Math.min(all.size(), tab == VIDEO ? 10 : 20);
            int t = tab;
            waitUntil("page 2 of tab " + tab, () -> shown(t).size() >= two);
            // Besides the size, order must follow the backend's paging, and any rows beyond the
            // two pages fail the equality.
            assertEquals(all.subList(0, two), shown(tab));
        }
    }

    @Test
    public void theBoxSearchesEachTabWithNoViewFocused() {
        SearchComprehensiveActivity screen = results("婚姻");
        EditText box = (EditText) screen.findViewById(R.id.edit_input);
        for (int tab = 0; tab <= TEACHER; tab++) {
            tapTab(screen, tab);
            // Lets the tab's first load finish before the words change.
            settle();
            String words = tab == TEACHER ? "咨询师" : "情";
            box.setText(words);
            // Even tabs search by the tv_delete_search tap and odd tabs by the IME action, so both
            // paths meet a tab of each kind.
            if (tab % 2 == 0) {
                screen.findViewById(R.id.tv_delete_search).performClick();
            } else {
                box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            }
            if (tab != 2) { // no answers
                waitForFirstPage(tab, words);
            }
        }
        // Nothing here ever gave the box focus, so both search paths work with no focused view.
        assertNull(screen.getCurrentFocus());
    }

    /** Taps the tab's row and returns the detail page it starts. */
    private static Intent tapRow(SearchComprehensiveActivity screen, int tab, int at) {
        // The click passes no view, only the row's position as both position and id.
        list(tab).performItemClick(null, at, at);
        // A row with no detail page leaves this null, which the next line would not accept, so
        // no-page rows are tested separately.
        Intent open = nextStarted(screen);
        assertEquals(WebPlayVideoActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    @Test
    public void reusedRowsShowTheirOwnPicturesAndPricesAndAnAnswerGetsARow() {
        // Renames store items so the search "回收行" finds articles of styles "3" and "4" and courses
        // of type "6" in styles "2" and "4".
        Store.Item article3 = named("4", "3"), article1 = named("4", "4");
        Store.Item course3 = named("6", "2"), course1 = named("6", "4");
        // Three courses of type "3", all style "2", differing only in price below.
        Store.Item priced = named("3", "2"), cheap = named("3", "2"), unpriced = named("3", "2");
        // An article turned into type "2", so one answer joins for eight rows in all.
        named("4", "1").type = "2";
        priced.realPrice = 99;
        cheap.realPrice = 0.5;
        results("回收行");
        waitUntil("the rows", () -> shown(0).size() == 8 && list(0).getChildCount() > 0);
        ListView list = list(0);
        SearchAdapter adapter = (SearchAdapter) list.getAdapter();

        // a row that showed three pictures, reused for an item with one path, shows none of them
        HomeFeedTest.reusedRowsKeepNoEarlierPictures(adapter, adapter.mlist, list, article3, article1, course3, course1);

        // a priced course's row reused for one with no real price, then for one under a yuan
        View row = adapter.getView(HomeFeedTest.at(adapter.mlist, priced), null, list);
        // The bean's price text is emptied directly, so this row has no real price to show.
        adapter.mlist.get(HomeFeedTest.at(adapter.mlist, unpriced)).setRealPrice("");
        adapter.getView(HomeFeedTest.at(adapter.mlist, unpriced), row, list);
        assertEquals("", ((TextView) row.findViewById(R.id.item_price)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.item_original_price)).getText().toString());
        adapter.getView(HomeFeedTest.at(adapter.mlist, cheap), row, list);
        // The half-yuan price is shown as given, not rounded to whole yuan.
        assertEquals("¥: 0.5", ((TextView) row.findViewById(R.id.item_price)).getText().toString());
        assertEquals("原价 ¥: " + adapter.mlist.get(HomeFeedTest.at(adapter.mlist, cheap)).getPrice(),
                ((TextView) row.findViewById(R.id.item_original_price)).getText().toString());
    }

    @Test
    public void rowsWithNoDetailPageOpenNothing() {
        // The only item matching these words becomes an answer, which has no detail page.
        named("4", "1").type = "2";
        SearchComprehensiveActivity screen = results("回收行");
        // Each tab must list exactly that one row before it is tapped.
        for (int tab : new int[]{0, 2}) { // the answer shows on the comprehensive and answer tabs
            tapTab(screen, tab);
            waitUntil("the answer on tab " + tab, () -> shown(tab).size() == 1 && list(tab).getChildCount() > 0);
            list(tab).performItemClick(null, 0, 0);
            // Tapping it starts no activity.
            assertNull(nextStarted(screen));
        }
    }

    /** The next seed item of this type, titled for the search "回收行" and given this style. */
    private static Store.Item named(String type, String style) {
        // Skipping titles already renamed means repeated calls for one type return different
        // items, in store order.
        for (Store.Item i : store().items) {
            if (i.type.equals(type) && !i.title.startsWith("回收行")) {
                // The originals are saved before changing anything. The restore also resets the
                // type, because callers may change it after this returns.
                String title = i.title, style0 = i.styleType;
                double realPrice = i.realPrice;
                putBackAfterTheTest(() -> {
                    i.type = type;
                    i.title = title;
                    i.styleType = style0;
                    i.realPrice = realPrice;
                });
                // Appending the id keeps each renamed title distinct while all of them still
                // contain "回收行".
                i.title = "回收行" + i.id;
                i.styleType = style;
                return i;
            }
        }
        // Thrown when the store has no further item of this type left to rename.
        throw new AssertionError("no item of type " + type);
    }
}
