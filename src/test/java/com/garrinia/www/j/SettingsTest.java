/*
 * Robolectric tests of the settings screen and the message-sound screens it leads to. Helpers
 * prepare state before a screen starts: a logged-in member through MeTabTest.namedMember, a file
 * in the cache directory, or the store's server version. The tests then start SettingsActivity,
 * MessageToastActivity or the ringtone picker and assert on view text, preferences, toasts,
 * dialogs, popups and started intents. Media is a content provider registered under the "media"
 * authority, so the ringtone picker has exactly one device sound to list and play.
 * withServerVersion puts the store's version back in a finally block, so later checks see the
 * seeded value.
 */
package com.garrinia.www.j;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garrinia.www.AppSetup;
import com.garrinia.www.R;
import com.garrinia.www.activity.AboutActivity;
import com.garrinia.www.activity.LoginActivity;
import com.garrinia.www.activity.MainActivity;
import com.garrinia.www.activity.MessageToastActivity;
import com.garrinia.www.activity.MessageToastRingtoneActivity;
import com.garrinia.www.activity.SettingsActivity;
import com.garrinia.www.utils.SPUtils;
import com.garrinia.www.view.ToggleButton;
import com.garrinia.www.view.UpdateAppDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppSetup {

    private void logInNew(String phone) {
        // Only the member id reaches logIn; the nickname that namedMember sets stays in the store.
        logIn(MeTabTest.namedMember(phone).memberId);
    }

    private SettingsActivity settings() {
        SettingsActivity s = start(SettingsActivity.class);
        // settle runs right after start, so assertions see the screen after its startup work.
        settle();
        return s;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void writeCache(int bytes) throws IOException {
        // Every call writes to the same file name, so a second write replaces the first and the
        // cache holds exactly the given number of zero bytes.
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "cached.bin"))) {
            out.write(new byte[bytes]);
        }
    }

    @Test
    public void showsVersionCacheAndBoundPhone() throws IOException {
        logInNew("13700001101");
        // 3 * 1024 = 3072 bytes, which the screen formats as "3.0K".
        writeCache(3 * 1024);
        SettingsActivity s = settings();
        assertEquals("V1.0", text(s, R.id.tv_settings_version));
        assertEquals("3.0K", text(s, R.id.tv_settings_cache));
        // The bound phone arrives later, hence the wait. It is masked to its first three and last
        // four digits, so "13700001101" shows as "137****1101".
        waitUntil("the bound phone", () -> text(s, R.id.tv_settings_bind_info).equals("137****1101"));
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_setting_modify_pwd).getVisibility());
        assertEquals(s.getString(R.string.logout_account), text(s, R.id.btn_logout));
    }

    /** The device's media provider: one notification sound, "叮咚". */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor always carries the requested columns. It gets a row only for the internal
            // audio media table, so any other path yields an empty result.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().startsWith("/internal/audio/media")) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < row.length; i++) {
                    // _id, title, title_key, or a quoted constant (the table's uri)
                    String column = projection[i];
                    // For example, the projection {"_id", "title"} yields the row {7, "叮咚"}. The
                    // _id 7 is what the ding Uri ends with in the voice test.
                    row[i] = column.equals("_id") ? 7 : column.startsWith("\"") ? column.replace("\"", "") : "叮咚";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Reporting true marks the provider as started. The other operations return null or 0,
            // because the tests only query.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void voiceSwitchAndRingtoneChoice() {
        Robolectric.setupContentProvider(Media.class, "media");
        Uri system = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Uri ding = Uri.parse("content://media/internal/audio/media/7");
        // ShadowMediaPlayer must have MediaInfo for a data source before it can play it. Both
        // sounds get an 800 ms duration and no preparation delay.
        for (Uri sound : new Uri[]{system, ding}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, sound), new ShadowMediaPlayer.MediaInfo(800, 0));
        }
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every player created from here on is collected, so playing can find the one started for
        // a given sound.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        // With an empty ringtoneName, the voice switch starts off and the ringtone row is hidden.
        // The last test starts from a non-empty name and finds the switch on.
        SPUtils.putString(context, "ringtoneName", "");
        MessageToastActivity toast = start(MessageToastActivity.class);
        ToggleButton voice = toast.findViewById(R.id.tb_voice);
        View row = toast.findViewById(R.id.rl_voice_system);
        assertFalse(voice.isActivated());
        assertEquals(View.GONE, row.getVisibility());
        voice.performClick();
        assertEquals(View.VISIBLE, row.getVisibility());

        ShadowVibrator vibrator = Shadows.shadowOf((Vibrator) toast.getSystemService(Context.VIBRATOR_SERVICE));
        toast.findViewById(R.id.tb_shock).performClick();
        // Each click on the shock switch flips vibration: the first click starts it, the second
        // stops it.
        assertTrue(vibrator.isVibrating());
        toast.findViewById(R.id.tb_shock).performClick();
        assertFalse(vibrator.isVibrating());

        row.performClick();
        // The ringtone row starts the picker for a result, so its Intent is read from the
        // for-result queue rather than through nextStarted.
        Intent next = Shadows.shadowOf(toast).getNextStartedActivityForResult().intent;
        assertEquals(MessageToastRingtoneActivity.class.getName(), next.getComponent().getClassName());
        // The picker is built from that exact Intent, so it gets whatever extras the toast screen
        // sent.
        MessageToastRingtoneActivity ringtones = Robolectric.buildActivity(MessageToastRingtoneActivity.class, next).setup().get();
        ListView list = ringtones.findViewById(R.id.lv_follow_ringtone);
        // Row 0 is the follow-system entry and row 1 is Media's single sound, so the list holds
        // exactly two rows.
        assertEquals(Arrays.asList("跟随系统", "叮咚"), Arrays.asList(list.getAdapter().getItem(0), list.getAdapter().getItem(1)));
        assertEquals(2, list.getCount());
        list.performItemClick(null, 0, 0);
        // Clicking a row previews its sound; playing confirms that a player for that URI reached
        // the STARTED state.
        assertTrue(playing(players, system));
        list.performItemClick(null, 1, 1);
        assertTrue(playing(players, ding));
        // Saving writes both the name and the URI preferences, puts the name in the result's
        // "ringtone" extra and finishes the picker.
        ringtones.findViewById(R.id.tv_save_ringtone).performClick();
        assertTrue(ringtones.isFinishing());
        assertEquals("叮咚", SPUtils.getString(context, "ringtoneName"));
        assertEquals(ding.toString(), SPUtils.getString(context, "ringtoneUri"));
        Intent result = Shadows.shadowOf(ringtones).getResultIntent();
        assertEquals("叮咚", result.getStringExtra("ringtone"));
        // receiveResult delivers that result to the toast screen the way onActivityResult would,
        // and the screen then shows the chosen name.
        Shadows.shadowOf(toast).receiveResult(next, Activity.RESULT_OK, result);
        assertEquals("叮咚", text(toast, R.id.tv_select_ringtone));

        // A fresh instance reads only the saved preferences, so voice on and the "叮咚" name must
        // come from them.
        MessageToastActivity again = start(MessageToastActivity.class);
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_voice)).isActivated());
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_voice_system).getVisibility());
        assertEquals("叮咚", text(again, R.id.tv_select_ringtone));
    }

    private boolean playing(List<ShadowMediaPlayer> players, Uri sound) {
        for (ShadowMediaPlayer p : players) {
            // Each data source is built the same way as the one registered earlier, so equal
            // sounds compare equal, and only a started player counts.
            if (DataSource.toDataSource(context, sound).equals(p.getDataSource())
                    && p.getState() == ShadowMediaPlayer.State.STARTED) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void shareToastsTheAnswer() {
        SettingsActivity s = settings();
        s.findViewById(R.id.rl_setting_share).performClick();
        settle();
        // The toast is read only after settle, since the share answer is handled after the click.
        assertEquals("SINA分享成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearCacheFromThePopup() throws IOException {
        writeCache(5 * 1024);
        SettingsActivity s = settings();
        assertEquals("5.0K", text(s, R.id.tv_settings_cache));
        s.findViewById(R.id.rl_setting_clean_cache).performClick();
        // The popup is not part of the activity's views, so it is taken from the application
        // shadow's latest popup window.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Clicking the popup's tv_choose_photo view confirms the clear: it deletes the cache file,
        // dismisses the popup and resets the shown size.
        popup.getContentView().findViewById(R.id.tv_choose_photo).performClick();
        assertFalse(popup.isShowing());
        // An empty cache is shown as "0K", without the decimal used in "5.0K".
        assertEquals("0K", text(s, R.id.tv_settings_cache));
        assertFalse(new File(context.getCacheDir(), "cached.bin").exists());
    }

    /** Runs the check with the server's latest version set to this versionCode (the app's is 1). */
    private void withServerVersion(int version, Runnable check) {
        // The current value is kept in seed so the finally block can restore it even when the
        // check fails.
        int seed = store().version.version;
        store().version.version = version;
        try {
            check.run();
        } finally {
            store().version.version = seed;
        }
    }

    @Test
    public void newerServerVersionOffersUpdateThatRefusesAForeignFile() {
        // Server version 2 is above the app's 1, so opening settings brings up the update dialog
        // once the version reply arrives.
        withServerVersion(2, () -> {
            settings();
            waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog text includes the store's describe field for that version.
            assertTrue(texts(dialog.getWindow().getDecorView()).contains(store().version.describe));
            dialog.findViewById(R.id.tv_update_now).performClick();
            // This toast appears right after "update now" is clicked, before the download result.
            assertEquals("正在下载最新版本", ShadowToast.getTextOfLatestToast());
            // the served file is no APK of this app
            waitUntil("the refusal", () -> "下载失败，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void sameServerVersionOffersNoUpdateAndTheCheckRowDownloadsNothing() {
        // With versions equal, no dialog appears, neither on opening nor from the check row, and
        // no toast is shown.
        withServerVersion(1, () -> {
            logInNew("13700001103");
            SettingsActivity s = start(SettingsActivity.class);
            // the bind state and the version are asked together
            waitUntil("the bound phone", () -> text(s, R.id.tv_settings_bind_info).equals("137****1103"));
            // settle here lets the version reply be handled before the check row is clicked.
            settle();
            s.findViewById(R.id.rl_setting_check).performClick();
            settle();
            assertNull(ShadowDialog.getLatestDialog());
            assertNull(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void aboutRowOpensAbout() {
        SettingsActivity s = settings();
        s.findViewById(R.id.rl_setting_about).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted(s).getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheMemberAndShowsTheTabLoggedOut() {
        logInNew("13700001102");
        SPUtils.putString(context, "nickName", "退出者");
        SPUtils.putString(context, "orderNo", "20240101000000001");
        // The main screen is held through a controller so it can be paused and resumed later,
        // making the tab show the logged-out state.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_tab_myself).performClick();
        waitUntil("the me tab", () -> texts(main.get().findViewById(R.id.fl_main_content)).contains("退出者"));

        SettingsActivity s = settings();
        s.findViewById(R.id.btn_logout).performClick();
        // Logout must empty all five keys; the key is the assertion message, so a failure names
        // the preference that kept its value.
        for (String key : new String[]{"member", "head_image", "phoneNumber", "nickName", "orderNo"}) {
            assertEquals(key, "", SPUtils.getString(context, key));
        }
        assertEquals(MainActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        // Only after this pause and resume does the tab show the login prompt.
        main.pause().resume();
        assertTrue(texts(main.get().findViewById(R.id.fl_main_content)).contains("请登录"));

        SettingsActivity loggedOut = settings();
        // While logged out, the same button shows the login string and opens LoginActivity instead
        // of logging out.
        assertEquals(loggedOut.getString(R.string.login), text(loggedOut, R.id.btn_logout));
        loggedOut.findViewById(R.id.btn_logout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(loggedOut).getComponent().getClassName());
    }

    @Test
    public void settingsLeftBeforeTheirRepliesShowNothing() {
        logInNew("13700001104");
        // phoneNumber is emptied first, so the wait below can end only when the bind-state reply
        // writes it.
        SPUtils.putString(context, "phoneNumber", "");
        // The screen is only created, then finished and destroyed before any reply is handled.
        ActivityController<SettingsActivity> c = Robolectric.buildActivity(SettingsActivity.class).create();
        c.get().finish();
        c.destroy();
        // the bind state's reply stores the phone, then updates the gone screen's views
        waitUntil("the bind state", () -> SPUtils.getString(context, "phoneNumber").equals("13700001104"));
        settle();
        // The late replies still run, but they must leave no dialog behind.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void voiceOffAndVibrateOnAreKeptWhenTheScreenReopens() {
        // A non-empty ringtone name makes the voice switch start on, so the first click turns it
        // off.
        SPUtils.putString(context, "ringtoneName", "叮咚");
        MessageToastActivity toast = start(MessageToastActivity.class);
        toast.findViewById(R.id.tb_voice).performClick();
        toast.findViewById(R.id.tb_shock).performClick();
        MessageToastActivity again = start(MessageToastActivity.class);
        assertFalse(again.findViewById(R.id.tb_voice).isActivated());
        assertEquals(View.GONE, again.findViewById(R.id.rl_voice_system).getVisibility());
        assertTrue(again.findViewById(R.id.tb_shock).isActivated());
        // and back: voice on with the shown ringtone, vibrate off
        again.findViewById(R.id.tb_voice).performClick();
        again.findViewById(R.id.tb_shock).performClick();
        MessageToastActivity third = start(MessageToastActivity.class);
        assertTrue(third.findViewById(R.id.tb_voice).isActivated());
        // After voice is turned back on, the row shows the follow-system entry, not the earlier
        // "叮咚".
        assertEquals("跟随系统", text(third, R.id.tv_select_ringtone));
        assertFalse(third.findViewById(R.id.tb_shock).isActivated());
    }
}
