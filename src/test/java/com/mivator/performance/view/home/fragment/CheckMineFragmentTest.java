/*
 * Drives the checker's main screen under Robolectric against a backend that is rebuilt for each
 * test. Each test logs in with a seeded phone and password, opens the Mine tab and clicks through
 * to one screen. It then checks toasts, whether screens are finishing, records in the backend
 * store and the "userInfo" preferences. A screen started by a click is taken from TestScreens.next
 * and built from that same intent, so every step needs the one before it to have started the
 * expected screen. Backend answers arrive asynchronously, so the tests poll with
 * TestBackend.await. A Camera shadow feeds fixed picture bytes into face enrollment.
 */
package com.mivator.performance.view.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.home.activity.ChangePasswordActivity;
import com.mivator.performance.view.home.activity.CheckPersonMainActivity;
import com.mivator.performance.view.home.activity.LoginActivity;
import com.mivator.performance.view.mine.activity.AboutUsActivity;
import com.mivator.performance.view.mine.activity.CameraPreviewActivity;
import com.mivator.performance.view.mine.activity.IdeaActivity;
import com.mivator.performance.view.mine.activity.PersonalInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.Base64;

import javax.imageio.ImageIO;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The checker's Mine tab and the screens it opens, after a real log in as the department head. */
@RunWith(RobolectricTestRunner.class)
public class CheckMineFragmentTest {
    /**
     * Store id of the user who logs in as 13800000002. It is the key read back for that user's
     * password and icon, and for his record in "faces".
     */
    private static final String CHECKER = "5c00000000000000000000a2";
    private Backend backend;
    /**
     * The preferences where the app keeps the session. Tests read "isFace" after face enrollment,
     * and "id" and "userType" after logging out.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test means password changes, feedback and uploaded files from one
        // test never reach another.
        backend = TestBackend.fresh();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    }

    /** Logs in as the checker and opens the main screen's Mine tab. */
    private CheckPersonMainActivity mineTab() throws Exception {
        // 123456 is the seeded password. The password test depends on it being the correct old
        // password.
        LoginActivity login = logIn("13800000002", "123456");
        // The login starts the main screen asynchronously. Building the screen from the started
        // intent passes the login's extras on to it.
        Intent main = TestScreens.next(login);
        CheckPersonMainActivity activity = Robolectric.buildActivity(CheckPersonMainActivity.class, main).setup().get();
        activity.findViewById(R.id.text_activity_main_mine).performClick();
        // The tab's log-out button only exists once the Mine fragment has been inflated, so its
        // presence means the tab is ready.
        TestBackend.await(() -> activity.findViewById(R.id.fragment_mine_bot) != null);
        return activity;
    }

    /**
     * Only fills in the fields and clicks; it does not wait. Callers take the started screen from
     * TestScreens.next.
     */
    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_login_user_name, phone);
        type(login, R.id.edit_login_password, password);
        login.findViewById(R.id.button_login).performClick();
        return login;
    }

    /** Clicks the view and opens the screen that the click starts. */
    private <T extends Activity> T open(Activity from, int id, Class<T> screen) throws Exception {
        from.findViewById(id).performClick();
        Intent intent = TestScreens.next(from);
        // Checking the class name before building gives a clear failure when the click leads
        // somewhere else, instead of a failed cast.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void awaitToast(String text) throws Exception {
        // Only the latest toast is compared, so an earlier toast with other text never satisfies
        // the wait.
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirmDialog() {
        // Requires that an AlertDialog has been shown. It presses that dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The address Glide was asked to load into the view. */
    private static Object glideModel(ImageView view) throws Exception {
        // Glide keeps its request in the view's tag, and the request's private "model" field is
        // read by reflection. This version does not guard against a missing tag, unlike the one in
        // MineFragmentTest.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private PersonalInfoActivity personalInfo() throws Exception {
        PersonalInfoActivity info = open(mineTab(), R.id.fragment_check_mine_headImage, PersonalInfoActivity.class);
        TextView status = info.findViewById(R.id.fragment_mine_faceStatus);
        // The face status reading "未录入" means the profile answer has arrived. Later steps
        // therefore start from a known, not-enrolled state.
        TestBackend.await(() -> "未录入".equals(status.getText().toString()));
        return info;
    }

    @Test
    public void aWrongOldPasswordIsRefusedAndTheNewPasswordLogsIn() throws Exception {
        ChangePasswordActivity change = open(mineTab(), R.id.fragment_mine_check_change_password, ChangePasswordActivity.class);
        type(change, R.id.change_password_rawPassword, "654321");
        type(change, R.id.change_password_newPassword, "abc1234");
        type(change, R.id.change_password_confirmPassword, "abc1234");
        change.findViewById(R.id.change_password_confirm_btn).performClick();
        // The wrong old password 654321 is refused only after the backend answers, so the toast is
        // awaited. The screen stays open for a retry.
        awaitToast("原密码错误");
        assertFalse(change.isFinishing());

        type(change, R.id.change_password_rawPassword, "123456");
        change.findViewById(R.id.change_password_confirm_btn).performClick();
        // A successful change sends the user back to the login screen rather than simply closing.
        Intent login = TestScreens.next(change);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(change.isFinishing());
        // The store must now hold exactly the new password string.
        assertEquals("abc1234", backend.store.byId("users", CHECKER).get("password").getAsString());
        // A fresh login with the new password reaching the main screen shows the backend accepts
        // it.
        Intent main = TestScreens.next(logIn("13800000002", "abc1234"));
        assertEquals(CheckPersonMainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void aMismatchedOrBadlySizedNewPasswordIsNotSent() throws Exception {
        ChangePasswordActivity change = open(mineTab(), R.id.fragment_mine_check_change_password, ChangePasswordActivity.class);
        type(change, R.id.change_password_rawPassword, "123456");
        type(change, R.id.change_password_newPassword, "abc1234");
        type(change, R.id.change_password_confirmPassword, "abc12345");
        change.findViewById(R.id.change_password_confirm_btn).performClick();
        // No await here: the mismatch check happens locally and its toast is already showing after
        // the click.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.change_password_newPassword, "abc12");
        type(change, R.id.change_password_confirmPassword, "abc12");
        change.findViewById(R.id.change_password_confirm_btn).performClick();
        // "abc12" is 5 characters, below the 6 to 12 range, so the length check refuses it. This
        // is also local.
        assertEquals("请输入6到12位密码！", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt reached the backend, so the seeded password is unchanged.
        assertEquals("123456", backend.store.byId("users", CHECKER).get("password").getAsString());
    }

    @Test
    public void feedbackIsStoredAndEmptyFeedbackIsNotSent() throws Exception {
        IdeaActivity idea = open(mineTab(), R.id.fragment_mine_check_idea, IdeaActivity.class);
        TextView submit = idea.findViewById(R.id.titleBar_right_text);
        submit.performClick();
        // An empty submission is refused at once, without a request.
        assertEquals("还没有输入意见哦！", ShadowToast.getTextOfLatestToast());

        type(idea, R.id.idea_fan_kui_detail, "希望增加夜间模式");
        submit.performClick();
        // Success is reported after the backend answers, and the screen then closes.
        awaitToast("提交成功");
        assertTrue(idea.isFinishing());
        // Exactly one feedback record must exist, tied to the checker with the typed text.
        JsonObject feedback = backend.store.all("feedbacks").get(0);
        assertEquals(1, backend.store.all("feedbacks").size());
        assertEquals(CHECKER, feedback.get("user").getAsString());
        assertEquals("希望增加夜间模式", feedback.get("content").getAsString());
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() throws Exception {
        AboutUsActivity about = open(mineTab(), R.id.fragment_mine_check_onclick, AboutUsActivity.class);
        // The version label is read as it appears on the About screen.
        assertEquals("V1.0", ((TextView) about.findViewById(R.id.about_us_version)).getText().toString());
        // The title bar's left text acts as back and finishes the screen.
        about.findViewById(R.id.titleBar_left_text).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void aCameraPictureBecomesTheHeadImageThatTheMineTabShows() throws Exception {
        // Glide is reset so that images cached by other tests cannot satisfy the waits below.
        TestScreens.freshGlide(RuntimeEnvironment.getApplication());
        CheckPersonMainActivity main = mineTab();
        PersonalInfoActivity info = open(main, R.id.fragment_check_mine_headImage, PersonalInfoActivity.class);
        info.findViewById(R.id.tv_personal_info_changeHeadImage).performClick();
        // Changing the head image starts the system camera for a result, with an output address in
        // the intent.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x6 PNG is generated with ImageIO so its exact bytes can be compared with the
        // uploaded copy.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", png);
        byte[] picture = png.toByteArray();
        // The camera app writes the picture where the FileProvider's address points: the external cache.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(info.getExternalCacheDir(), output.getLastPathSegment()).toPath(), picture);
        // The result carries no data intent, so the app must read the picture from the output file
        // written above.
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        awaitToast("头像修改成功");

        // The user's icon field holds the stored file's path. Its "files" record must hold these
        // exact bytes in base64, owned by the checker.
        String icon = backend.store.byId("users", CHECKER).get("icon").getAsString();
        JsonObject file = backend.store.by("files", "path", icon);
        assertArrayEquals(picture, Base64.getDecoder().decode(file.get("base64").getAsString()));
        assertEquals(CHECKER, file.get("userId").getAsString());
        ImageView head = info.findViewById(R.id.tv_personal_info_headImage);
        // The profile screen loads the icon from the server's show address plus the icon path.
        TestBackend.await(() -> ("http://oa-server.example/java/app/show" + icon).equals(glideModel(head)));

        // The tab's head image is the served picture (cut to a 6x6 circle), not the fallback.
        info.finish();
        ImageView tabHead = main.findViewById(R.id.fragment_check_mine_headImage);
        // The tab reloads once the profile screen closes. A width of 6 is min(8, 6), the circle
        // cut from the 8x6 picture, and it can only come from the served file.
        TestBackend.await(() -> tabHead.getDrawable() != null && tabHead.getDrawable().getCurrent() instanceof GlideBitmapDrawable
                && ((GlideBitmapDrawable) tabHead.getDrawable().getCurrent()).getBitmap().getWidth() == 6);
    }

    /** The camera, a device: its picture is the bytes the test gives. */
    @Implements(Camera.class)
    public static class PictureCamera extends ShadowCamera {
        /**
         * The enrollment test compares the uploaded bytes with these, so the app must send them
         * unchanged.
         */
        static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 9, 8, 7, (byte) 0xFF, (byte) 0xD9};

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(PICTURE, null);
        }
    }

    @Test
    @Config(shadows = PictureCamera.class)
    public void aFacePictureIsEnrolledAndTheStatusReadsEnrolled() throws Exception {
        PersonalInfoActivity info = personalInfo();
        CameraPreviewActivity preview = open(info, R.id.tv_personal_info_faceInput, CameraPreviewActivity.class);
        preview.findViewById(R.id.camera_preview_take).performClick();
        // The shutter click uploads the picture, the success toast follows the backend answer, and
        // the preview then closes.
        awaitToast("人脸录入成功");
        assertTrue(preview.isFinishing());
        // Enrollment also sets "isFace" in the session preferences.
        assertTrue(prefs.getBoolean("isFace", false));

        // The face record is keyed by the checker's id. Its createBy holds the id that the other
        // tests call ADMIN, not the checker's own.
        JsonObject face = backend.store.byId("faces", CHECKER);
        assertEquals("5c00000000000000000000a1", face.get("createBy").getAsString());
        JsonObject file = backend.store.by("files", "path", face.get("facePath").getAsString());
        assertArrayEquals(PictureCamera.PICTURE, Base64.getDecoder().decode(file.get("base64").getAsString()));
        TextView status = info.findViewById(R.id.fragment_mine_faceStatus);
        // The profile screen, still open beneath the preview, updates its status to enrolled.
        TestBackend.await(() -> "已录入".equals(status.getText().toString()));
    }

    @Test
    public void clearingTheCacheEmptiesGlidesDiskCacheAndLoggingOutReturnsToLogIn() throws Exception {
        CheckPersonMainActivity main = mineTab();
        // Glide is reset after the main screen exists, using it as the context.
        TestScreens.freshGlide(main);
        // A file placed in Glide's disk cache folder. Its removal is the sign that clearing the
        // cache ran.
        File cached = new File(main.getCacheDir(), "image_manager_disk_cache/old_image.0");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        main.findViewById(R.id.check_mine_list_onclick).performClick();
        confirmDialog();
        // Deletion happens asynchronously after the dialog is confirmed, so the test waits for it.
        TestBackend.await(() -> !cached.exists());

        main.findViewById(R.id.fragment_mine_bot).performClick();
        confirmDialog();
        assertEquals(LoginActivity.class.getName(), TestScreens.next(main).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The getter defaults, null and -1, differ from the expected "" and 0. The test therefore
        // proves that logging out wrote these values and did not just remove the keys.
        assertEquals("", prefs.getString("id", null));
        assertEquals(0, prefs.getInt("userType", -1));
    }
}
