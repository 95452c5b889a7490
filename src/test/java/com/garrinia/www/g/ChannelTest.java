/*
 * Checks the channel screen, ChannelActivtity, through Robolectric against the test backend's
 * store. Each test opens the screen through AppSetup's start and drives the tab fragments that
 * FragmentFactory.createTabFragment hands back. It then waits with waitUntil for asynchronous
 * replies and compares list rows, started intents and search history with what the store holds.
 * Pulling, leaving early, the offline retry and the reopened-tab checks reuse VideoTest's static
 * helpers, so changes to those helpers affect both screens. The store is shared with the backend,
 * so the one test that edits its items does so under the store's lock and undoes the edit in
 * finally.
 */
package com.garrinia.www.g;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.R;
import com.garrinia.www.activity.ChannelActivtity;
import com.garrinia.www.activity.MoreVideoActivity;
import com.garrinia.www.activity.SearchViewActivity;
import com.garrinia.www.activity.WebPlayVideoActivity;
import com.garrinia.www.adapter.CopyContentAdapter;
import com.garrinia.www.bean.HomeRecommendReadingBean;
import com.garrinia.www.database.SearchHistoryRecordDB;
import com.garrinia.www.f.HomeFeedTest;
import com.garrinia.www.utils.Config;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ChannelActivtity: five channel tabs, the details they open, the charm tab's search. */
public class ChannelTest extends AppSetup {

    @Test
    public void eachTabLoadsItsChannelAndOpensTheDetailOfARow() {
        // The member id is kept as a string because it is concatenated into the expected detail
        // extras below; logging in is what makes the screen put it into them.
        String member = String.valueOf(newMember("13700007011").memberId);
        logIn(Integer.parseInt(member));
        ChannelActivtity activity = start(ChannelActivtity.class, new Intent().putExtra("channelTag", 0));
        ViewPager pager = activity.findViewById(R.id.mviewpager);
        for (int tab = 0; tab < 5; tab++) {
            pager.setCurrentItem(tab);
            // Tab titles follow the store's channel list, so tab n shows channel n's title.
            assertEquals(store().channels.get(tab), pager.getAdapter().getPageTitle(tab));
            ListView list = list(tab);
            // Each tab's first page holds 10 rows; waitUntil polls because rows arrive from the
            // backend asynchronously.
            waitUntil("tab " + tab, () -> list.getCount() == 10);
            boolean inlineVideo = false;
            for (int i = 0; i < list.getCount(); i++) {
                HomeRecommendReadingBean.DataBean row = (HomeRecommendReadingBean.DataBean) list.getItemAtPosition(i);
                Store.Item item = store().item(row.getId());
                // Tab 0 mixes every channel; any other tab must hold only items of its own
                // channel.
                assertTrue(tab == 0 || item.channel == tab);
                // The extra key of the started intent depends on the item: type "1" uses "video",
                // a course uses "course", and anything else uses "acticl".
                list.performItemClick(null, i, i);
                Intent detail = nextStarted(activity);
                assertEquals(WebPlayVideoActivity.class.getName(), detail.getComponent().getClassName());
                if (item.type.equals("1")) {
                    // This records whether the tab held a type "1" row with styleType "1"; the
                    // assertion after the loop requires at least one such row per tab.
                    inlineVideo |= item.styleType.equals("1");
                    assertEquals(Config.WEBVIDEODETAI + "videoId=" + item.id + "&memberId=" + member, detail.getStringExtra("video"));
                } else if (item.isCourse()) {
                    assertTrue(detail.getStringExtra("course").endsWith("method=toDetail&memberId=" + member + "&courseId=" + item.id));
                } else {
                    assertTrue(detail.getStringExtra("acticl").endsWith("method=toDetail&memberId=" + member + "&articleId=" + item.id));
                }
            }
            assertTrue("tab " + tab + " shows an inline video", inlineVideo);
        }

        // the lists page and refresh
        View page = FragmentFactory.createTabFragment(4).getView();
        // This reuses tab 4's list from the loop: a load-more appends a second page, so the count
        // goes from 10 to 20, and a refresh drops it back to the first 10.
        ListView list = list(4);
        VideoTest.pull(page.findViewById(R.id.springview), list, false);
        waitUntil("page 2", () -> list.getCount() == 20);
        VideoTest.pull(page.findViewById(R.id.springview), list, true);
        waitUntil("page 1 again", () -> list.getCount() == 10);
    }

    @Test
    public void charmTabSearchReloadsWithTheWordsAndSavesThem() {
        ChannelActivtity activity = start(ChannelActivtity.class, new Intent().putExtra("channelTag", 0));
        // The tab strip's first child holds one view per title, and child 4 is the charm tab.
        ViewGroup titles = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        titles.getChildAt(4).performClick();
        ListView list = list(4);
        waitUntil("charm tab", () -> list.getCount() == 10);

        EditText input = activity.findViewById(R.id.edit_input);
        input.setText("魅力");
        // Sending IME_ACTION_SEARCH to the box is how the keyboard's search key runs the search on
        // the charm tab.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The expected ids are taken straight from the store: channel 4 items whose titles contain
        // the words. The list must match them in count and membership, but not in order.
        List<String> expected = new ArrayList<>();
        for (Store.Item i : store().items) {
            if (i.channel == 4 && i.title.contains("魅力")) {
                expected.add(i.id);
            }
        }
        waitUntil("search rows", () -> list.getCount() == expected.size());
        for (int i = 0; i < list.getCount(); i++) {
            assertTrue(expected.contains(((HomeRecommendReadingBean.DataBean) list.getItemAtPosition(i)).getId()));
        }
        // Entry 0 of the history is the words searched most recently.
        assertEquals("魅力", SearchHistoryRecordDB.getInstance(context).getHistoryRecord().get(0));

        // the search button does the same; words that match nothing show the empty panel
        View page = FragmentFactory.createTabFragment(4).getView();
        // On the charm tab, tv_delete_search runs a search instead of opening the search screen.
        // With words no title contains, the ll_search_none panel appears, the springview is hidden
        // and no activity starts.
        input.setText("没有这样的标题");
        activity.findViewById(R.id.tv_delete_search).performClick();
        waitUntil("empty panel", () -> page.findViewById(R.id.ll_search_none).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.springview).getVisibility());
        assertTrue(texts(page).contains("没有更多推荐"));
        // Words that matched nothing are still saved to the history.
        assertEquals("没有这样的标题", SearchHistoryRecordDB.getInstance(context).getHistoryRecord().get(0));
        assertEquals(null, nextStarted(activity));

        // on another tab the button opens search again
        titles.getChildAt(1).performClick();
        // list(1) is looked up on every poll, so the wait sees tab 1's fragment view once it
        // exists.
        waitUntil("tab 1", () -> list(1).getCount() == 10);
        activity.findViewById(R.id.tv_delete_search).performClick();
        // Off the charm tab, the same button starts SearchViewActivity.
        assertEquals(SearchViewActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void searchBoxAndButtonOpenSearch() {
        ChannelActivtity activity = start(ChannelActivtity.class, new Intent().putExtra("channelTag", 0));
        // Both the box and the button are tapped on tab 0, and each must start SearchViewActivity.
        for (int id : new int[]{R.id.edit_input, R.id.tv_delete_search}) {
            activity.findViewById(id).performClick();
            Intent search = nextStarted(activity);
            assertNotNull(search);
            assertEquals(SearchViewActivity.class.getName(), search.getComponent().getClassName());
        }
    }

    @Test
    public void leavingWhileRepliesAndPullsArePendingDoesNotCrash() {
        for (int tab : new int[]{0, 2, 4}) {
            // Emptying the cache first means the collection passed to leave holds only the tab
            // pages this screen creates.
            FragmentFactory.mCacheTabFragments.clear();
            VideoTest.leave(ChannelActivtity.class, new Intent().putExtra("channelTag", tab), FragmentFactory.mCacheTabFragments.values());
        }
    }

    @Test
    public void aFailedLoadMoreIsToldAndItsPageAskedAgain() {
        ChannelActivtity activity = start(ChannelActivtity.class, new Intent().putExtra("channelTag", 0));
        ViewPager pager = activity.findViewById(R.id.mviewpager);
        for (int tab = 0; tab < 5; tab++) {
            pager.setCurrentItem(tab);
            // Each tab's page view goes through VideoTest's check that a failed load-more shows a
            // toast and is retried.
            VideoTest.failedLoadMoreIsRetried(FragmentFactory.createTabFragment(tab).getView());
        }
    }

    @Test
    public void openedAgainEachTabShowsItsFirstPageUnsearched() {
        // Five tabs are checked. The last step searches the charm tab before the screen is left,
        // so the second round also proves a searched tab comes back unsearched.
        VideoTest.reopenedTabsShowTheirFirstPage(ChannelActivtity.class, new Intent().putExtra("channelTag", 0), 5,
                FragmentFactory::createTabFragment, screen -> {
                    // the charm tab is searched before the screen is left
                    EditText input = screen.findViewById(R.id.edit_input);
                    input.setText("魅力");
                    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                    // 9 rows is the count of store channel 4 items whose titles contain these
                    // words.
                    waitUntil("search rows", () -> list(4).getCount() == 9);
                });
    }

    @Test
    public void aRowOfAnUnknownTypeOpensNothing() {
        // The item is built by hand with type "5", which none of the click paths exercised above
        // use. The test checks that clicking its row starts nothing.
        Store.Item item = new Store.Item();
        item.id = "9901";
        item.type = "5";
        item.styleType = "1";
        item.title = "未知类型";
        item.channel = 4;
        item.date = "2099-01-01 00:00";
        // The store is shared with the backend, so it is changed under its lock.
        synchronized (store()) {
            store().items.add(item);
        }
        try {
            // the "all" and charm tabs of the channel and video screens show it first
            Activity channels = start(ChannelActivtity.class, new Intent().putExtra("channelTag", 0));
            Activity videos = start(MoreVideoActivity.class, new Intent().putExtra("video", "0"));
            // Each entry holds a screen, a pager tab and that tab's fragment. The video screen's
            // tabs 0 and 5 are fragments 19 and 24, following the 19 + tab mapping used in
            // VideoTest.
            Object[][] lists = {{channels, 0, FragmentFactory.createTabFragment(0)}, {channels, 4, FragmentFactory.createTabFragment(4)},
                    {videos, 0, FragmentFactory.createFragment(19)}, {videos, 5, FragmentFactory.createFragment(24)}};
            for (Object[] at : lists) {
                Activity activity = (Activity) at[0];
                ((ViewPager) activity.findViewById(R.id.mviewpager)).setCurrentItem((int) at[1]);
                ListView list = ((Fragment) at[2]).getView().findViewById(R.id.list_item);
                waitUntil("rows", () -> list.getCount() > 0);
                // The added item must head each of the four lists before its row is clicked.
                assertEquals("9901", VideoTest.ids(list).get(0));
                list.performItemClick(null, 0, 0);
                assertEquals(null, nextStarted(activity));
            }
        } finally {
            // Removing the item in finally keeps later tests on the usual catalogue, even after a
            // failed assertion.
            synchronized (store()) {
                store().items.remove(item);
            }
        }
    }

    /**
     * Returns the ListView inside the view of the fragment createTabFragment returns for that tab;
     * callers must still wait for its rows.
     */
    private static ListView list(int tab) {
        return FragmentFactory.createTabFragment(tab).getView().findViewById(R.id.list_item);
    }

    @Test
    public void anAnswerGetsARowAndReusedRowsKeepNoEarlierPictures() {
        // Feed items taken from HomeFeedTest for its row-reuse check, each chosen by a type and a
        // second argument.
        Store.Item article3 = HomeFeedTest.newest("4", "3"), article1 = HomeFeedTest.newest("4", "4");
        Store.Item course3 = HomeFeedTest.newest("6", "2"), course1 = HomeFeedTest.newest("6", "4");
        Store.Item answer = HomeFeedTest.newest("4", "1");
        // Setting type "2" on one of them makes it the answer row this test looks for.
        answer.type = "2";
        start(ChannelActivtity.class, new Intent().putExtra("channelTag", 0));
        ListView list = list(0);
        // getChildCount > 0 also waits for the list to lay out rows, which setSelection and
        // getChildAt below rely on.
        waitUntil("tab 0", () -> list.getCount() == 10 && list.getChildCount() > 0);
        CopyContentAdapter adapter = (CopyContentAdapter) list.getAdapter();
        // scrolled to, the answer's row is drawn
        list.setSelection(HomeFeedTest.at(adapter.mlist, answer));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(answer.title, ((TextView) list.getChildAt(0).findViewById(R.id.tv_1)).getText().toString());
        // This hands the same adapter, its data list and the list to HomeFeedTest's check on
        // pictures left in reused rows.
        HomeFeedTest.reusedRowsKeepNoEarlierPictures(adapter, adapter.mlist, list, article3, article1, course3, course1);
    }
}
