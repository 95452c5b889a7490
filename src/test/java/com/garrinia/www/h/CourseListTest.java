/*
 * Checks the course list and the all-categories screen under Robolectric against the test
 * backend's Store, comparing what each screen shows with the Store's own items filtered the same
 * way. Each test opens a screen, triggers a reply with a category click, a sort, the screen
 * options, a pull or a load-more, and then compares the count header and the rows with matching().
 * reload() blanks the header before each action, so a non-empty header marks the new reply. rows()
 * maps each shown bean back to its Store item by course id, so the assertions compare Store items
 * with Store items.
 */
package com.garrinia.www.h;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.R;
import com.garrinia.www.activity.AllCategoryActivity;
import com.garrinia.www.activity.CourseListActivity;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.bean.CourseListBean;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import backend.Store;

import static com.garrinia.www.h.CourseTabTest.clickItem;
import static com.garrinia.www.h.CourseTabTest.pull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A category's course list, its filters and sorts, and all categories. */
public class CourseListTest extends AppSetup {

    @Test
    public void aButtonOpensItsCategorysCoursesTenAPage() {
        MainActivity main = start(MainActivity.class);
        AdapterView<?> buttons = buttons(main);
        // The grid has one button per category plus a last one, which opens all categories.
        waitUntil("the buttons", () -> buttons.getCount() == store().categories.size() + 1);
        clickItem(buttons, buttons.getCount() - 1);
        assertEquals(AllCategoryActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Position 1 is the Store's category at index 1, and the intent must carry that category's
        // id as "pid" and "0" as "typeId".
        clickItem(buttons, 1);
        Intent intent = nextStarted(main);
        Store.Category category = store().categories.get(1);
        assertEquals(category.id, intent.getStringExtra("pid"));
        assertEquals("0", intent.getStringExtra("typeId"));

        // Starts the list from the very intent the button fired, so its extras are the ones the
        // app itself sets.
        CourseListActivity list = start(CourseListActivity.class, intent);
        // channel is compared through String.valueOf because the category id is a String.
        Predicate<Store.Item> in = i -> String.valueOf(i.channel).equals(category.id);
        waitUntil("page 1", () -> rows(list).size() == 10);
        // The header counts every matching course, not only the ten on page 1.
        assertEquals(header(category.name, matching(in).size()), header(list));
        assertTrue(rows(list).stream().allMatch(in));

        // pull up for the next page, down for page 1 again
        ListView rows = list.findViewById(R.id.listview);
        // Moves to the last row and idles, so the upward pull below starts from the end of the
        // list.
        rows.setSelection(rows.getCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        pull(list.findViewById(R.id.springview), -600);
        // Waiting for the full matching count holds only when two pages cover the category.
        waitUntil("page 2", () -> rows(list).size() == matching(in).size());
        // Set equality together with the size wait above means every course of the category
        // appears once, with no row repeated.
        assertEquals(new HashSet<>(matching(in)), new HashSet<>(rows(list)));
        rows.setSelection(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        pull(list.findViewById(R.id.springview), 600);
        waitUntil("page 1 again", () -> rows(list).size() == 10);
    }

    @Test
    public void sortAndCategoryReorderAndNarrowTheListAndSurvivePaging() {
        CourseListActivity list = startList("1", "挽回爱情");
        ListView left = list.findViewById(R.id.list_left);
        // The left list holds the "全部" entry at position 0 and then one entry per category.
        waitUntil("the categories", () -> left.getCount() == store().categories.size() + 1);

        // "全部" on the left: every course
        reload(list, () -> clickItem(left, 0));
        assertEquals(header("全部", matching(i -> true).size()), header(list));

        // cheapest first, page 2 goes on in that order
        ListView sorts = (ListView) popup(list, 0);
        reload(list, () -> clickItem(sorts, 2));
        reload(list, () -> list.onLoadmore());
        List<Double> prices = rows(list).stream().map(i -> i.realPrice).collect(Collectors.toList());
        // Twenty prices make two pages of ten. Prices are compared rather than items, because
        // courses with equal prices may come back in any order.
        List<Double> cheapest = matching(i -> true).stream().map(i -> i.realPrice).sorted().limit(20).collect(Collectors.toList());
        assertEquals(cheapest, prices);

        // a second-level category of another first-level one, still cheapest first
        Store.Category parent = store().categories.get(1);
        Store.Category child = parent.children.get(1);
        // Left position 2 is the Store's category at index 1, since position 0 is "全部".
        clickItem(left, 2);
        ListView middle = list.findViewById(R.id.list_middle);
        assertEquals("全部", ((TextView) middle.getAdapter().getView(0, null, middle).findViewById(R.id.text_title2)).getText());
        // Middle position 2 is child index 1 for the same reason, because the middle list also
        // starts with "全部".
        reload(list, () -> clickItem(middle, 2));
        Predicate<Store.Item> typed = i -> child.id.equals(i.typeId);
        assertEquals(header(child.name, matching(typed).size()), header(list));
        // Compares every matching course, so the child category must fit in the rows loaded by
        // this one reply. The cheapest-first sort chosen earlier must still apply.
        assertEquals(matching(typed).stream().sorted(Comparator.comparingDouble(i -> i.realPrice)).map(i -> i.realPrice).collect(Collectors.toList()),
                rows(list).stream().map(i -> i.realPrice).collect(Collectors.toList()));

        // most learners first; "全部" of the middle list is the whole first-level category
        reload(list, () -> clickItem(sorts, 1));
        // Compared as items, so courses with equal learner counts must come in the order of Java's
        // stable sort over the Store list.
        assertEquals(matching(typed).stream().sorted(Comparator.comparingInt(store()::learners).reversed()).collect(Collectors.toList()), rows(list));
        reload(list, () -> clickItem(middle, 0));
        assertEquals(header(parent.name, matching(i -> String.valueOf(i.channel).equals(parent.id)).size()), header(list));
    }

    @Test
    public void priceFormatAndSexNarrowTheListSurvivePagingAndReplaceOnConfirm() {
        CourseListActivity list = startList("2", "经营婚姻");
        ListView left = list.findViewById(R.id.list_left);
        // More than one entry means the categories have arrived beside the "全部" entry.
        waitUntil("the categories", () -> left.getCount() > 1);
        reload(list, () -> clickItem(left, 0));
        // Waits until the female button shows its label, i.e. until the screen options are bound,
        // before any option is clicked.
        waitUntil("the screen options", () -> "女".equals(((TextView) list.findViewById(R.id.bt_female)).getText().toString()));

        // video or voice, by women: two pages
        list.findViewById(R.id.bt_video).performClick();
        // Together with the line before and the line after, these clicks select both formats and
        // the female option before one confirm.
        list.findViewById(R.id.bt_voice).performClick();
        list.findViewById(R.id.bt_female).performClick();
        Predicate<Store.Item> videoOrVoice = i -> i.format.equals("1") || i.format.equals("2");
        Predicate<Store.Item> women = i -> store().tutor(i.tutorId).sex.equals("2");
        reload(list, () -> list.findViewById(R.id.bu_confirm).performClick());
        assertEquals(header("全部", matching(videoOrVoice.and(women)).size()), header(list));
        // A load-more after the filtered confirm must keep the same filter, so the union of both
        // pages equals the filtered Store set.
        reload(list, () -> list.onLoadmore());
        assertEquals(new HashSet<>(matching(videoOrVoice.and(women))), new HashSet<>(rows(list)));

        // a second confirm after paging: video only, from page 1
        list.findViewById(R.id.bt_voice).performClick();
        reload(list, () -> list.findViewById(R.id.bu_confirm).performClick());
        Predicate<Store.Item> video = i -> i.format.equals("1");
        assertEquals(new HashSet<>(matching(video.and(women))), new HashSet<>(rows(list)));
        // The equal size shows the second confirm restarted from page 1 instead of appending to
        // the two pages already loaded.
        assertEquals(matching(video.and(women)).size(), rows(list).size());

        // cleared, then free ones only; cleared and confirmed, every course
        list.findViewById(R.id.clear).performClick();
        list.findViewById(R.id.bt_free).performClick();
        reload(list, () -> list.findViewById(R.id.bu_confirm).performClick());
        // A free course is one whose realPrice is exactly 0.
        assertEquals(new HashSet<>(matching(i -> i.realPrice == 0)), new HashSet<>(rows(list)));
        list.findViewById(R.id.clear).performClick();
        reload(list, () -> list.findViewById(R.id.bu_confirm).performClick());
        assertEquals(header("全部", matching(i -> true).size()), header(list));
    }

    @Test
    public void allCategoriesGridCellShowsThatCategorysCourses() {
        MainActivity main = start(MainActivity.class);
        AdapterView<?> buttons = buttons(main);
        waitUntil("the buttons", () -> buttons.getCount() > 1);
        clickItem(buttons, buttons.getCount() - 1);
        AllCategoryActivity all = start(AllCategoryActivity.class, nextStarted(main));
        ListView left = all.findViewById(R.id.tabs_Listview);
        // This left list has exactly one entry per category, with no "全部" entry, unlike the course
        // list's left list.
        waitUntil("the first-level categories", () -> left.getCount() == store().categories.size());
        assertEquals(store().categories.stream().map(c -> c.name).collect(Collectors.toList()), texts(left));

        Store.Category parent = store().categories.get(2);
        clickItem(left, 2);
        // Idling lets the click's work run, so the grid holds the clicked category's children.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> grid = all.findViewById(R.id.gridlist);
        assertEquals(parent.children.stream().map(c -> c.name).collect(Collectors.toList()), texts(grid));

        Store.Category child = parent.children.get(1);
        clickItem(grid, 1);
        CourseListActivity list = start(CourseListActivity.class, nextStarted(all));
        Predicate<Store.Item> typed = i -> child.id.equals(i.typeId);
        // A non-empty header is the sign that the list's first reply has arrived.
        waitUntil("the category's courses", () -> !header(list).isEmpty());
        assertEquals(header(child.name, matching(typed).size()), header(list));
        assertEquals(new HashSet<>(matching(typed)), new HashSet<>(rows(list)));
    }

    // ---- helpers ----

    private static AdapterView<?> buttons(MainActivity main) {
        // Switches to the course tab and idles, so the fragment from FragmentFactory has a view to
        // search.
        main.findViewById(R.id.tv_tab_course).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView list = FragmentFactory.createFragment(FragmentFactory.FRAGMENT_COURSE).getView().findViewById(R.id.list_item);
        // The buttons are the grid inside the first row of the tab's list, built through the
        // adapter with no view to reuse.
        return list.getAdapter().getView(0, null, list).findViewById(R.id.gridlist);
    }

    /** The course list as a section's "see more" or a button opens it. */
    private static CourseListActivity startList(String pid, String title) {
        // Sets the same three extras the app's buttons set, with "0" as typeId.
        Intent intent = new Intent().putExtra("pid", pid).putExtra("middleTitle", title).putExtra("typeId", "0");
        CourseListActivity list = start(CourseListActivity.class, intent);
        waitUntil("the first page", () -> !header(list).isEmpty());
        return list;
    }

    /** Runs the action and waits for the reply it asks for (each reply rewrites the header). */
    private static void reload(CourseListActivity list, Runnable action) {
        ((TextView) list.findViewById(R.id.tv_num)).setText("");
        // The header was blanked just before, so a header left by an earlier reply cannot satisfy
        // the wait below. Only the reply to this action can write it again.
        action.run();
        // Advances the main looper clock by 600 ms, so work the action posted with a delay runs
        // before the wait starts polling.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        waitUntil("the list's reply", () -> !header(list).isEmpty());
    }

    /** The DropDownMenu's popup for tab i. */
    private static View popup(CourseListActivity list, int i) {
        // Relies on the menu's child order. It taps tab i in the first child and returns the third
        // child's child at index 2 + i, so tab 0 gives index 2.
        ViewGroup menu = list.findViewById(R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(i).performClick();
        return ((ViewGroup) menu.getChildAt(2)).getChildAt(2 + i);
    }

    private static String header(CourseListActivity list) {
        return ((TextView) list.findViewById(R.id.tv_num)).getText().toString();
    }

    private static String header(String name, int count) {
        // Rebuilds the app's header text. For example, a name and the count 25 give the same
        // sentence with 25 as the count.
        return "在\"" + name + "\"分类下,找到了" + count + "门课程";
    }

    /** The courses the list shows, as the store's items. */
    private static List<Store.Item> rows(CourseListActivity list) {
        ListView view = list.findViewById(R.id.listview);
        List<Store.Item> rows = new ArrayList<>();
        // Skips the list's header and footer views, so only data rows are read.
        for (int i = view.getHeaderViewsCount(); i < view.getCount() - view.getFooterViewsCount(); i++) {
            // Each bean is turned into its Store item by course id, so later equality checks use
            // Store items.
            rows.add(store().item(((CourseListBean.DataBeanX.DataBean) view.getItemAtPosition(i)).getCourseId()));
        }
        return rows;
    }

    private static List<Store.Item> matching(Predicate<Store.Item> filter) {
        // Only Store items for which isCourse() holds are counted, whatever the filter.
        return store().items.stream().filter(i -> i.isCourse() && filter.test(i)).collect(Collectors.toList());
    }

    /** Waits until the app's OkHttpUtils requests have answered and their replies have run. */
    private static void replied() {
        // Waits until the OkHttp dispatcher reports no running calls; the idle on the next line
        // then runs the callbacks those calls posted to the main looper.
        waitUntil("the replies", () -> com.zhy.http.okhttp.OkHttpUtils.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void allCategoriesSurviveNoCategoriesAndBeingLeftBeforeTheReply() {
        List<Store.Category> seed = store().categories;
        // Swaps in an empty category list; the finally block restores the seed so later tests see
        // the categories again.
        store().categories = new ArrayList<>();
        try {
            AllCategoryActivity all = start(AllCategoryActivity.class);
            replied();
            // With no categories, the left list must be empty and the screen must still be
            // standing.
            assertEquals(0, ((ListView) all.findViewById(R.id.tabs_Listview)).getCount());
        } finally {
            store().categories = seed;
        }
        // back before the categories arrive: no fragment is committed to the gone screen
        org.robolectric.android.controller.ActivityController<AllCategoryActivity> left =
                org.robolectric.Robolectric.buildActivity(AllCategoryActivity.class).create();
        // The activity is only created, then finished and destroyed, so any category reply comes
        // after destroy. replied() lets that reply run, and the test passes if nothing throws.
        left.get().finish();
        left.destroy();
        replied();
    }

    @Test
    public void aListOpenedWithoutATitleStillShowsItsCategories() {
        CourseListActivity list = start(CourseListActivity.class);
        ListView left = list.findViewById(R.id.list_left);
        // Without extras the left list must still hold every category plus "全部".
        waitUntil("the categories", () -> left.getCount() == store().categories.size() + 1);
    }

    @Test
    public void aFailedLoadMoreIsAskedAgainNotSkipped() {
        CourseListActivity list = startList("-2", "全部");
        goOffline();
        // The backend is offline here, so this load-more must fail and show the failure toast
        // awaited below.
        list.onLoadmore();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        waitUntil("the failure", () -> "网络连接失败".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        backend.Backend.start();
        // Four awaited load-more calls after the backend restarts. If the failed page had been
        // skipped, its courses would be missing from the set compared below.
        for (int i = 0; i < 4; i++) {
            reload(list, () -> list.onLoadmore());
        }
        assertEquals(new HashSet<>(matching(i -> true)), new HashSet<>(rows(list)));
    }
}
