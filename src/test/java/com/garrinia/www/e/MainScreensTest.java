/*
 * Robolectric tests of the app's entry screens: the first-run guide, tab switching, the side
 * drawer, search results and nickname editing. Each test starts activities through the inherited
 * start helper and reads what they launched through nextStarted. The first-run test chains screens
 * by hand, passing each launched Intent to start so the guide and then the main screen actually
 * run. Tab checks go through assertVisibleTab, and drawer checks first drive the slide with
 * animate. The edit test hands the editor's result back through the shadow's receiveResult,
 * matched by the original request Intent.
 */
package com.garrinia.www.e;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.Factory.FragmentFactory;
import com.garrinia.www.R;
import com.garrinia.www.activity.ChannelActivtity;
import com.garrinia.www.activity.EditUserDataActivity;
import com.garrinia.www.activity.GuideActivity;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.activity.MoreVideoActivity;
import com.garrinia.www.activity.SearchComprehensiveActivity;
import com.garrinia.www.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainScreensTest extends AppSetup {

    @Test
    public void firstRunShowsTheGuideThenTheHomeTab() {
        // With the guide flag cleared, MainActivity is expected to finish at once and launch the
        // guide, which the next two lines check.
        SPUtils.putBoolean(context, "finish_guide", false);
        MainActivity first = start(MainActivity.class);
        assertTrue(first.isFinishing());
        GuideActivity guide = start(GuideActivity.class, nextStarted(first));

        ((ViewPager) guide.findViewById(R.id.act_guide_viewpager)).setCurrentItem(3);
        // Clicking the guide button must record the guide as done: the main activity it starts no
        // longer finishes itself.
        guide.findViewById(R.id.guide_button).performClick();

        MainActivity main = start(MainActivity.class, nextStarted(guide));
        assertFalse(main.isFinishing());
        assertTrue(FragmentFactory.createFragment(FragmentFactory.FRAGMENT_HOME).isVisible());
        // a later start goes straight to the home tab
        assertNull(nextStarted(start(MainActivity.class)));
    }

    @Test
    public void chooseMenuSwitchesTheTab() {
        MainActivity main = start(MainActivity.class);
        // chooseMenu is called directly here, while the next steps switch tabs by clicking the tab
        // bar's text views, so both paths are covered.
        main.chooseMenu(FragmentFactory.FRAGMENT_COURSE);
        assertVisibleTab(FragmentFactory.FRAGMENT_COURSE);
        assertTrue(main.findViewById(R.id.tv_tab_course).isSelected());
        main.findViewById(R.id.tv_tab_myself).performClick();
        assertVisibleTab(FragmentFactory.FRAGMENT_MYSELF);
        main.findViewById(R.id.tv_tab_home).performClick();
        assertVisibleTab(FragmentFactory.FRAGMENT_HOME);
    }

    @Test
    public void drawerRowsReachTheirTabOrScreen() {
        MainActivity main = start(MainActivity.class);
        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The top bar's more icon opens the drawer from the right; without animate the drawer
        // would stay mid-slide and isDrawerOpen would be false.
        main.findViewById(R.id.iv_home_top_more).performClick();
        animate(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        ListView menu = (ListView) main.findViewById(R.id.lv_main_menu);
        // Rows 0, 1 and 4 switch tabs (home, course, me); rows 2 and 3 start other screens
        // instead.
        clickRow(menu, 1);
        assertVisibleTab(FragmentFactory.FRAGMENT_COURSE);
        clickRow(menu, 4);
        assertVisibleTab(FragmentFactory.FRAGMENT_MYSELF);
        clickRow(menu, 0);
        assertVisibleTab(FragmentFactory.FRAGMENT_HOME);
        clickRow(menu, 2);
        Intent video = nextStarted(main);
        assertEquals(MoreVideoActivity.class.getName(), video.getComponent().getClassName());
        // The default of -1 below makes a missing channelTag extra fail rather than pass as 0.
        assertEquals("1", video.getStringExtra("video"));
        clickRow(menu, 3);
        Intent article = nextStarted(main);
        assertEquals(ChannelActivtity.class.getName(), article.getComponent().getClassName());
        assertEquals(0, article.getIntExtra("channelTag", -1));
        // After a row starts a screen the drawer is expected to close, which again needs the slide
        // driven.
        animate(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void searchResultsOpenOnTheWordsWithSixTabs() {
        // The search words arrive as the "search" extra and must be copied into the input box.
        Intent intent = new Intent().putExtra("search", "婚姻");
        SearchComprehensiveActivity results = start(SearchComprehensiveActivity.class, intent);
        assertEquals("婚姻", ((EditText) results.findViewById(R.id.edit_input)).getText().toString());
        // The tabs view's first child holds one view per tab: six in all, the last labelled "导师".
        LinearLayout tabRow = (LinearLayout) ((android.view.ViewGroup) results.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(6, tabRow.getChildCount());
        assertEquals("导师", ((TextView) tabRow.getChildAt(5)).getText().toString());
    }

    @Test
    public void editedNameReturnsToTheMeTab() {
        // Logged in as member 1 so the me tab can open the profile editor.
        logIn(1);
        MainActivity main = start(MainActivity.class);
        main.chooseMenu(FragmentFactory.FRAGMENT_MYSELF);
        settle();
        main.findViewById(R.id.tv_myself_data).performClick();
        ShadowActivity shadowMain = Shadows.shadowOf(main);
        // The editor is started for a result; the recorded request Intent is kept so receiveResult
        // below can match the reply to it.
        Intent edit = shadowMain.getNextStartedActivityForResult().intent;
        assertEquals(EditUserDataActivity.class.getName(), edit.getComponent().getClassName());

        EditUserDataActivity editor = start(EditUserDataActivity.class, new Intent(edit));
        ((EditText) editor.findViewById(R.id.et_nick_name)).setText("新名字");
        editor.findViewById(R.id.tv_save).performClick();
        ShadowActivity shadowEditor = Shadows.shadowOf(editor);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowEditor.getResultCode());
        assertEquals("新名字", shadowEditor.getResultIntent().getStringExtra("msg"));
        // Saving stores the name under nickName in shared preferences as well as returning it as
        // the "msg" extra.
        assertEquals("新名字", SPUtils.getString(context, "nickName"));

        // Delivering the result to the main activity is what updates the me tab's name.
        shadowMain.receiveResult(edit, shadowEditor.getResultCode(), shadowEditor.getResultIntent());
        assertEquals("新名字", ((TextView) main.findViewById(R.id.tv_myself_name)).getText().toString());
    }

    @Test
    public void emptyNameIsNotSaved() {
        EditUserDataActivity editor = start(EditUserDataActivity.class);
        ((EditText) editor.findViewById(R.id.et_nick_name)).setText(" ");
        // A name of a single space counts as empty: the editor stays open and the stored nickName
        // stays empty.
        editor.findViewById(R.id.tv_save).performClick();
        assertFalse(editor.isFinishing());
        assertEquals("", SPUtils.getString(context, "nickName"));
    }

    /** Runs the drawer's slide: Robolectric draws no frames, which would call computeScroll. */
    private static void animate(DrawerLayout drawer) {
        // 40 steps of 20 ms give 800 ms of main-looper time, with a computeScroll after each step
        // to move the drawer on.
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    private static void clickRow(ListView list, int position) {
        // The row view comes from the adapter and the position doubles as the item id; settle then
        // lets the click's effects finish.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    private static void assertVisibleTab(int index) {
        // Settles first so a pending fragment change is applied; each of tabs 0 to 2 must be
        // visible exactly when it is the chosen index, and the message names the failing tab.
        settle();
        for (int i = 0; i < 3; i++) {
            assertEquals("tab " + i, i == index, FragmentFactory.createFragment(i).isVisible());
        }
    }
}
