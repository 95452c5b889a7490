/*
 * Robolectric tests of SearchViewActivity and the SQLite search history behind it. Before each
 * test, emptyHistory clears the table of the process-wide helper; tests then seed words through
 * saved and start the screen. Assertions check which panel shows: contain1 holds the history list
 * when there are rows, and contain2 shows when the table is empty. They also check the list order,
 * the stored rows through getHistoryRecord and copies, and the search words passed to
 * SearchComprehensiveActivity.
 */
package com.garrinia.www.k;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.R;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.activity.SearchComprehensiveActivity;
import com.garrinia.www.activity.SearchViewActivity;
import com.garrinia.www.database.SearchHistoryRecordDB;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The search screen: the SQLite history, searching by words or from a history row. */
public class SearchHistoryTest extends AppSetup {

    /**
     * The shared helper from getInstance is used both to seed rows and to read them back.
     */
    private SearchHistoryRecordDB history;

    @Before
    public void emptyHistory() {
        // the helper is one per process and its file outlives a test
        history = SearchHistoryRecordDB.getInstance(context);
        history.cleanTable();
    }

    private void saved(String... words) {
        // Words are saved in the given order and the newest appears first, so saving "婚姻" then
        // "情话" lists "情话" above "婚姻".
        for (String w : words) {
            history.saveHistoryRecord(w);
        }
    }

    /** Rows of the table holding these words (the list shows each words once). */
    private long copies(String words) {
        // Counting raw rows with a query shows a duplicate as 2, even where the list would show
        // the words once.
        return DatabaseUtils.longForQuery(history.getReadableDatabase(),
                "select count(*) from search_history_record_table where history_record = ?", new String[]{words});
    }

    private static boolean shows(SearchViewActivity screen, int panel) {
        return screen.findViewById(panel).getVisibility() == View.VISIBLE;
    }

    private static ListView rows(SearchViewActivity screen) {
        return (ListView) screen.findViewById(R.id.lv_search_list);
    }

    /** The row of the history list holding these words. */
    private static View row(SearchViewActivity screen, String words) {
        ListView list = rows(screen);
        // Only the list's laid-out children are searched, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(words)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every text in the list, so the rows that were present can be
        // seen.
        throw new AssertionError("no row " + words + " in " + texts(list));
    }

    private static void assertResultsFor(SearchViewActivity screen, String words) {
        Intent results = nextStarted(screen);
        assertEquals(SearchComprehensiveActivity.class.getName(), results.getComponent().getClassName());
        assertEquals(words, results.getStringExtra("search"));
    }

    @Test
    public void homeOpensSearchWithDefaultPanelOrHistoryNewestFirst() {
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.et_home_top_search).performClick();
        Intent open = nextStarted(main);
        assertEquals(SearchViewActivity.class.getName(), open.getComponent().getClassName());

        // A copy of the home screen's Intent is used each time, so both starts get the same
        // extras.
        SearchViewActivity screen = start(SearchViewActivity.class, new Intent(open));
        // An empty table shows contain2 and hides the history panel.
        assertTrue(shows(screen, R.id.contain2));
        assertFalse(shows(screen, R.id.contain1));
        assertEquals("", ((EditText) screen.findViewById(R.id.edit_input)).getText().toString());

        saved("婚姻", "情话");
        screen = start(SearchViewActivity.class, new Intent(open));
        assertTrue(shows(screen, R.id.contain1));
        assertFalse(shows(screen, R.id.contain2));
        // Two saved words switch the screen to contain1, listed newest first.
        assertEquals(Arrays.asList("情话", "婚姻"), texts(rows(screen)));
    }

    @Test
    public void searchSavesWordsOnceAndOpensResults() {
        saved("婚姻", "情话");
        SearchViewActivity screen = start(SearchViewActivity.class);
        EditText box = (EditText) screen.findViewById(R.id.edit_input);

        box.setText("婚姻");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertResultsFor(screen, "婚姻");
        // Searching words that are already saved moves them to the front without a second row: the
        // history becomes ["婚姻", "情话"].
        assertEquals(Arrays.asList("婚姻", "情话"), history.getHistoryRecord());
        assertEquals(1, copies("婚姻"));

        // Surrounding spaces are trimmed, so "  技巧 " is searched and saved as "技巧".
        box.setText("  技巧 ");
        screen.findViewById(R.id.iv_search).performClick();
        assertResultsFor(screen, "技巧");
        assertEquals(Arrays.asList("技巧", "婚姻", "情话"), history.getHistoryRecord());

        // Blank input starts nothing, whether from the button or the keyboard action, and the
        // history stays at three rows.
        box.setText("  ");
        screen.findViewById(R.id.iv_search).performClick();
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(nextStarted(screen));
        assertEquals(3, history.getHistoryRecord().size());
    }

    @Test
    public void historyRowSearchesAgainAndMovesToTop() {
        saved("婚姻", "情话", "技巧");
        SearchViewActivity screen = start(SearchViewActivity.class);
        row(screen, "婚姻").findViewById(R.id.tv_search_history).performClick();
        assertResultsFor(screen, "婚姻");
        // Before the click, the order is 技巧, 情话, 婚姻; searching 婚姻 from its row moves it to the
        // top.
        assertEquals(Arrays.asList("婚姻", "技巧", "情话"), history.getHistoryRecord());
        assertEquals(1, copies("婚姻"));
    }

    @Test
    public void deleteRowsClearAllAndCancel() {
        saved("婚姻", "情话");
        SearchViewActivity screen = start(SearchViewActivity.class);
        row(screen, "婚姻").findViewById(R.id.iv_delete_item).performClick();
        // The deletion shows in the list only later, hence the wait.
        waitUntil("one row left", () -> texts(rows(screen)).equals(Collections.singletonList("情话")));
        assertEquals(Collections.singletonList("情话"), history.getHistoryRecord());
        assertTrue(shows(screen, R.id.contain1));

        row(screen, "情话").findViewById(R.id.iv_delete_item).performClick();
        // Deleting the last row switches the screen to contain2 at once.
        assertTrue(shows(screen, R.id.contain2));
        assertFalse(shows(screen, R.id.contain1));
        assertEquals(0, history.getHistoryRecord().size());

        saved("技巧", "咨询师");
        SearchViewActivity again = start(SearchViewActivity.class);
        // tv_empty clears the whole table in one click and switches to contain2.
        again.findViewById(R.id.tv_empty).performClick();
        assertTrue(shows(again, R.id.contain2));
        assertEquals(0, history.getHistoryRecord().size());

        again.findViewById(R.id.tv_cancel_search).performClick();
        // Cancel finishes the screen without starting a search.
        assertTrue(again.isFinishing());
    }
}
