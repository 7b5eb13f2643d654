/*
 * Drives the profile, avatar, settings and help screens under Robolectric. Each test starts at the
 * dashboard and reaches the next screen through open, which clicks the given view and then follows
 * the started activity. Returning to the dashboard goes through back, which finishes the top
 * screen and resumes the one below by hand. Private static or instance fields of the app
 * (CURRENT_PERMISSION, the game's player, Music_Manager's spool) are read or reset by reflection
 * through field. remind fires the alarm the dashboard scheduled and counts the notifications it
 * posts.
 */
package com.Zenbelia;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.Zenbelia.gameplay.GameView;
import com.Zenbelia.logic.Player;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;

import eu.janmuller.android.simplecropimage.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import utils.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {

    @Test
    public void avatarOnTheDashboardOpensTheProfileWithNameChipsStatsAndAvatar() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        // The counts are stored only after the dashboard has started, so the profile must read
        // them when it opens.
        PreferenceManager.SetTotalPlayCount(40);
        PreferenceManager.SetWinCount(15);
        Activity_Profile profile = open(dash, R.id.pic_profile, Activity_Profile.class);
        List<String> texts = AppRun.texts(profile);
        String chips = ((TextView) dash.findViewById(R.id.chips_text)).getText().toString();
        // The expected 25 is 40 minus 15. The chips are compared with the dashboard's own text, so
        // the assert does not depend on a new player's balance. The texts are printed if it fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("Guest", chips, "40", "15", "25")));
        // menew is the avatar expected for a player who has not chosen one.
        assertEquals(R.drawable.menew, shadowOf(profile.avatarImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void nameEditedOnTheOwnProfileShowsOnTheDashboard() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        // Opening through level_txt leads to the player's own profile, where the rename button is
        // visible.
        Activity_Profile profile = open(dash, R.id.level_txt, Activity_Profile.class);
        assertEquals(View.VISIBLE, profile.changeNameButton.getVisibility());
        profile.changeNameButton.performClick();
        // A name of a single space is refused. Submitting it through the keyboard's Done action
        // shows the Invalid Name dialog instead of saving it.
        profile.nameEdit.setText(" ");
        profile.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Invalid Name", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        profile.nameEdit.setText("Ann Lee");
        // The valid name goes through the set button, the second way to submit, and shows on the
        // profile at once.
        profile.setNameButton.performClick();
        assertEquals("Ann Lee", profile.usernameText.getText().toString());
        // The dashboard shows the new name only after it is resumed, which back does by hand.
        back(profile.closeButton, dash);
        assertEquals("Ann Lee", dash.levelText.getText().toString());
    }

    @Test
    public void avatarChosenInThePopupShowsOnProfileDashboardAndInTheGame() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        // With all three permissions already granted, tapping change avatar skips the permission
        // requests and shows the choice dialog directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA);
        Activity_Profile profile = open(dash, R.id.profile_container, Activity_Profile.class);
        profile.changeAvatarText.performClick();
        // The choice dialog's positive button opens the popup of built-in avatars, where image_5
        // is expected to give the me3 drawable.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_5).performClick();
        assertEquals(R.drawable.me3, shadowOf(profile.avatarImage.getDrawable()).getCreatedFromResId());
        back(profile.closeButton, dash);
        assertEquals(R.drawable.me3, shadowOf(dash.profileImage.getDrawable()).getCreatedFromResId());
        Playscreen play = open(dash, R.id.play_now, Playscreen.class);
        // The photo texture is ready only some time after the game opens, and photo returns null
        // while there is no player. The loop therefore alternates 100 ms of looper time with 100
        // ms of real sleep, for at most 100 rounds (about 10 to 20 s), until pixmap-backed data
        // appears.
        for (int i = 0; i < 100 && !(photo(play) instanceof PixmapTextureData); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Pixmap chosen = new Pixmap(Gdx.files.internal("data/me3.png"));
        // The pixel at (32, 32) of the asset must match the game's texture, which proves that the
        // chosen image itself reached the game.
        assertEquals(chosen.getPixel(32, 32), ((PixmapTextureData) photo(play)).consumePixmap().getPixel(32, 32));
    }

    @Test
    public void galleryPhotoBecomesTheAvatarAfterThePermissionWalkAndCrop() throws Exception {
        field(Activity_Profile.class, "CURRENT_PERMISSION").setInt(null, 0); // a new process walks from the first
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        Activity_Profile profile = open(dash, R.id.level_txt, Activity_Profile.class);
        // Without granted permissions, the tap starts a chain of requests. Each grant answered
        // through onRequestPermissionsResult makes the profile ask for the next one, in the order
        // write storage, read storage, camera.
        profile.changeAvatarText.performClick();
        for (String asked : new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA}) {
            var request = shadowOf(profile).getLastRequestedPermission();
            assertEquals(asked, request.requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            // The result is delivered by hand because Robolectric records the request but never
            // answers it.
            profile.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[]{PackageManager.PERMISSION_GRANTED});
        }
        // After the last grant the choice dialog shows, and its negative button picks from the
        // gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_nagative).performClick();
        Intent gallery = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A 64×64 solid red PNG is written to the cache directory and returned as the picked
        // file's Uri.
        File picked = new File(profile.getCacheDir(), "picked.png");
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The gallery result starts the crop screen. The crop screen's own result is then fed back
        // to the profile, as Android would do when it finishes.
        CropImage crop = AppRun.follow(CropImage.class, 1);
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // Pixel (128, 128) lies outside the 64×64 photo, so this read only works if the avatar
        // bitmap is larger than the picked file. The solid red source keeps the colour the same
        // wherever the crop falls.
        assertEquals(Color.RED, ((BitmapDrawable) profile.avatarImage.getDrawable()).getBitmap().getPixel(128, 128));
    }

    @Test
    public void settingsSwitchesAreSavedAndObeyedAndFeedbackOpensAMail() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        SettingScreen settings = open(dash, R.id.setting_btn, SettingScreen.class);
        // The shadow of this pool records which sound resources were played.
        var sounds = shadowOf((SoundPool) field(Music_Manager.class, "spool").get(null));
        settings.findViewById(R.id.vibrate_check).performClick();
        // Sound is still on, so tapping a switch plays the click.
        assertTrue(sounds.wasResourcePlayed(R.raw.button_click));
        settings.findViewById(R.id.sound_check).performClick();
        // The sound switch has just turned sound off. Clearing the record lets the later assert
        // prove that the notification tap played no click.
        sounds.clearPlayed();
        settings.findViewById(R.id.noti_check).performClick();
        // One tap each gives vibration on, sound off and notifications off, so vibration starts
        // off and the other two start on.
        assertEquals(R.drawable.icnvibrationon, icon(settings, R.id.vibrate_text));
        assertEquals(R.drawable.icnsoundoff, icon(settings, R.id.sound_text));
        assertEquals(R.drawable.icnnoti_off, icon(settings, R.id.noti_text));
        assertFalse(sounds.wasResourcePlayed(R.raw.button_click));
        PreferenceManager.SetDBDate(0); // the daily reminder is due
        // With notifications off, the due reminder posts nothing. Switching them back on lets the
        // same kind of alarm post one.
        assertEquals(0, remind(settings));
        settings.findViewById(R.id.noti_check).performClick();
        assertEquals(1, remind(settings));
        settings.findViewById(R.id.feedback_text).performClick();
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void helpFromTheSettingsShowsTheRulesAndCloses() throws Exception {
        DashBoard_Screen dash = AppRun.startUntil(DashBoard_Screen.class, 20);
        SettingScreen settings = open(dash, R.id.setting_btn, SettingScreen.class);
        Activity_Help help = open(settings, R.id.help_text, Activity_Help.class);
        List<String> texts = AppRun.texts(help);
        // Exactly six texts are expected, with the title first. The message lists them if the
        // count differs.
        assertEquals(texts.toString(), 6, texts.size());
        assertEquals("Game Rules", texts.get(0));
        help.closeButton.performClick();
        assertTrue(help.isFinishing());
    }

    /** The alarm set by the dashboard goes off; returns the notifications shown. */
    private static int remind(Activity a) {
        // peekNextScheduledAlarm gives null when nothing is scheduled, so the dashboard must
        // already have set the reminder. Idling runs the work the alarm posts on the main looper
        // before the notifications are counted.
        var alarms = shadowOf(a.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a.getSystemService(NotificationManager.class)).size();
    }

    private static <T extends Activity> T open(Activity from, int view, Class<T> screen) throws Exception {
        from.findViewById(view).performClick();
        // 5 is passed as AppRun.follow's limit for the started screen.
        return AppRun.follow(screen, 5);
    }

    private static int icon(Activity a, int textId) {
        // Index 0 of getCompoundDrawables is the left drawable. getCreatedFromResId reports the
        // resource it was built from.
        return shadowOf(((TextView) a.findViewById(textId)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** The texture of the player's own photo in the game. */
    private static Object photo(Playscreen play) throws Exception {
        // GameView keeps the player in a private field. It is null until the game creates it, and
        // photo then returns null so the waiting loop goes on.
        Player p = (Player) field(GameView.class, "player").get(play.gameView);
        return p == null ? null : p.card_SelfUser.profile_pic.getTexture().getTextureData();
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        // getDeclaredField finds only fields declared in owner itself, private ones included but
        // not inherited ones. setAccessible lets get and setInt reach them.
        Field f = owner.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Closes the top screen with its close view; Android then resumes the one below it. */
    private static void back(View close, Activity below) {
        close.performClick();
        assertTrue(((Activity) close.getContext()).isFinishing());
        // Robolectric does not resume the lower activity when the top one finishes, so the resume
        // is called here. The 1100 ms of looper time then runs what the resume posts.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(below);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }
}
