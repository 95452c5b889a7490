/*
 * Tests the feedback screen's photo grid and its submission, plus the publication screen's four
 * tabs. Photo files are real PNGs written under external storage DCIM. pick() taps the last tile
 * and answers the recorded startActivityForResult with a "select_result" path list, the way the
 * image selector would. grid() measures and lays out the RecyclerView at 1080 pixels wide so it
 * has child views, which tap() and deletable() then read. A submission is found in the backend
 * store by its content text through sent().
 */
package com.garrinia.www.j;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.garrinia.www.AppSetup;
import com.garrinia.www.Fragment.PublishActiclFragment;
import com.garrinia.www.Fragment.PublishAnswerFragment;
import com.garrinia.www.Fragment.PublishClassFragment;
import com.garrinia.www.Fragment.PublishVideoFragment;
import com.garrinia.www.R;
import com.garrinia.www.activity.FeedBackActivity;
import com.garrinia.www.activity.PublishActivity;
import com.garrinia.www.utils.SPUtils;
import com.yancy.imageselector.ImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Request;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends AppSetup {

    /** A real picture of the given size, as the image selector would return its path. */
    private static String picture(String name, int width, int height) throws IOException {
        // mkdirs is needed the first time, and returns false harmlessly when the folder exists.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Filled so the picture has visible content, not a blank bitmap.
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static RecyclerView grid(Activity a) {
        RecyclerView grid = a.findViewById(R.id.rv_feedback_photo);
        // Without an explicit measure and layout the grid has no children to query. The height is
        // unbounded so the grid can take what its tiles need.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 1080, grid.getMeasuredHeight());
        return grid;
    }

    /** Taps the tile at the position: its photo, or its delete icon. */
    private static void tap(Activity a, int position, int id) {
        // Positions are child indexes, counted from the first laid-out tile.
        grid(a).getChildAt(position).findViewById(id).performClick();
    }

    /** Taps the add tile and answers as the image selector does. */
    private static void pick(FeedBackActivity a, String... paths) {
        RecyclerView grid = grid(a);
        // The add tile is the grid's last child.
        tap(a, grid.getChildCount() - 1, R.id.iv_feedback_photo);
        ShadowActivity.IntentForResult selector = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageSelectorActivity.class.getName(), selector.intent.getComponent().getClassName());
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(paths)));
        // Delivers the paths to the screen's onActivityResult as a successful selection.
        Shadows.shadowOf(a).receiveResult(selector.intent, Activity.RESULT_OK, result);
    }

    /** The tiles' delete icons: shown on photos, hidden on the add tile. */
    private static List<Boolean> deletable(Activity a) {
        RecyclerView grid = grid(a);
        List<Boolean> out = new ArrayList<>();
        // e.g. two photos plus the add tile give [true, true, false].
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(grid.getChildAt(i).findViewById(R.id.iv_delete_photo).getVisibility() == View.VISIBLE);
        }
        return out;
    }

    @Test
    public void feedbackWithTwoPhotosReachesTheStore() throws IOException {
        logIn(MeTabTest.namedMember("13700001201").memberId);
        String member = SPUtils.getString(context, "member");
        FeedBackActivity feedback = start(FeedBackActivity.class);
        // An empty grid holds only the add tile.
        assertEquals(Arrays.asList(false), deletable(feedback));
        pick(feedback, picture("a.png", 2000, 1500), picture("b.png", 300, 200), picture("c.png", 40, 30),
                picture("d.png", 40, 30), picture("e.png", 40, 30));
        // five photos: no add tile
        assertEquals(Arrays.asList(true, true, true, true, true), deletable(feedback));
        tap(feedback, 4, R.id.iv_delete_photo);
        // Deleting a photo from a full grid brings the add tile back.
        assertEquals(Arrays.asList(true, true, true, true, false), deletable(feedback));
        tap(feedback, 3, R.id.iv_delete_photo);
        tap(feedback, 2, R.id.iv_delete_photo);
        // The remaining photos are a (2000x1500) and b (300x200).
        assertEquals(Arrays.asList(true, true, false), deletable(feedback));

        // nanoTime makes the content unique, so sent() finds this submission among earlier ones.
        String content = "希望增加夜间模式 " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText(content);
        ((TextView) feedback.findViewById(R.id.et_contact_way)).setText("qq 10001");
        feedback.findViewById(R.id.btn_feedback).performClick();
        waitUntil("the feedback", () -> sent(content) != null);
        Store.Feedback f = sent(content);
        assertEquals(member, f.memberId);
        assertEquals("qq 10001", f.contactWay);
        assertEquals(2, f.images.size());
        // JPEGs made by PictureUtils, the large one scaled down
        Bitmap first = BitmapFactory.decodeByteArray(f.images.get(0).bytes, 0, f.images.get(0).bytes.length);
        // 2000 wide is scaled to 1000; the 300-wide photo is kept at 300.
        assertEquals(1000, first.getWidth());
        assertEquals(300, BitmapFactory.decodeByteArray(f.images.get(1).bytes, 0, f.images.get(1).bytes.length).getWidth());
        for (Request.Part img : f.images) {
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the PNGs were re-encoded.
            assertEquals((byte) 0xFF, img.bytes[0]);
            assertEquals((byte) 0xD8, img.bytes[1]);
        }
        waitUntil("the toast", () -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void cancelledSelectorKeepsTheAddTile() throws IOException {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        String a = picture("a.png", 40, 30);
        pick(feedback, a);
        // With one photo, index 1 is the add tile.
        tap(feedback, 1, R.id.iv_feedback_photo);
        ShadowActivity.IntentForResult selector = Shadows.shadowOf(feedback).getNextStartedActivityForResult();
        // A cancelled result with no data leaves the grid as it was.
        Shadows.shadowOf(feedback).receiveResult(selector.intent, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList(true, false), deletable(feedback));
        // the add tile still opens the selector, which keeps the chosen photo
        pick(feedback, a, picture("b.png", 40, 30));
        // Picking a and b gives two photos, not three, so a selection replaces the earlier list.
        assertEquals(Arrays.asList(true, true, false), deletable(feedback));
    }

    private static Store.Feedback sent(String content) {
        // Iterates under the store's monitor, so a writer that locks the same object cannot change
        // the list mid-walk.
        synchronized (store()) {
            for (Store.Feedback f : store().feedback) {
                if (f.content.equals(content)) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void emptyFeedbackSendsNothing() {
        int before = store().feedback.size();
        FeedBackActivity feedback = start(FeedBackActivity.class);
        feedback.findViewById(R.id.btn_feedback).performClick();
        // The empty check runs locally, and the store count is unchanged after settling.
        assertEquals("提交内容不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(before, store().feedback.size());
    }

    @Test
    public void publicationsShowFourTabs() {
        PublishActivity publish = start(PublishActivity.class);
        PagerSlidingTabStrip tabs = publish.findViewById(R.id.tabs);
        assertEquals(Arrays.asList(context.getResources().getStringArray(R.array.tab_course_publish_titles)),
                texts(tabs));
        ViewPager pager = publish.findViewById(R.id.viewpager);
        Class<?>[] fragments = {PublishAnswerFragment.class, PublishActiclFragment.class,
                PublishVideoFragment.class, PublishClassFragment.class};
        // The strip's first child holds the tab views, one per title.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        for (int i = 0; i < 4; i++) {
            strip.getChildAt(i).performClick();
            // Idling lets the pager switch and attach the fragment before the checks.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = null;
            for (Fragment f : publish.getSupportFragmentManager().getFragments()) {
                // Keeps the last fragment of the expected class.
                if (f.getClass() == fragments[i]) {
                    shown = f;
                }
            }
            assertTrue(shown.isAdded());
            // Each tab's view is an empty ListView.
            assertEquals(0, ((ListView) shown.getView()).getCount());
        }
    }

    @Test
    public void tappingTheFifthPhotoKeepsIt() throws IOException {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        String p = picture("a.png", 40, 30);
        pick(feedback, p, p, p, p, p);
        // With five photos there is no add tile, so tapping the fifth is a plain photo tap.
        tap(feedback, 4, R.id.iv_feedback_photo);
        assertEquals(Arrays.asList(true, true, true, true, true), deletable(feedback));
        // No selector was started by that tap.
        assertEquals(null, Shadows.shadowOf(feedback).getNextStartedActivityForResult());
    }

    @Test
    public void theProgressDialogCloses() {
        FeedBackActivity feedback = start(FeedBackActivity.class);
        ((EditText) feedback.findViewById(R.id.et_suggestion)).setText("进度框");
        // Offline, the submission fails with a toast, and the progress dialog must be dismissed.
        goOffline();
        feedback.findViewById(R.id.btn_feedback).performClick();
        waitUntil("the failure", () -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The same screen then submits again successfully, and its dialog must close as well.
        backend.Backend.start();
        feedback.findViewById(R.id.btn_feedback).performClick();
        waitUntil("the answer", () -> "提交成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}
