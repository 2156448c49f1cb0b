/*
 * Checks a full check-in from the attendance tab through the map check-in screen and the face scan
 * to a stored attendance record carrying the typed remark and the uploaded files. setUp stores a
 * place with range 200, sets the position 50 north of it, prepares the cameras, shadows the face
 * detector, and sets both work times to 23:59 before logging in. The test follows the app's
 * screens through the intents they start, feeds the camera result back by hand, and matches the
 * record's paths against the files collection in upload order.
 */
package com.mivator.performance.view.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;
import com.mivator.performance.view.attendance.AttendanceTestKit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

import java.io.ByteArrayInputStream;
import java.util.List;

import static com.mivator.performance.view.attendance.AttendanceTestKit.STAFF;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AttendanceTestKit.ShadowFaceDetector.class)
public class CheckInActivityTest {
    private Backend backend;
    /**
     * Returned by logIn; the test waits on its isFace flag before tapping check-in.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        AttendanceTestKit.freshApp();
        AttendanceTestKit.place(backend, 200);
        AttendanceTestKit.workTimes(backend, "23:59", "23:59");
        // 50 against the place's range of 200, so the check-in screen reports being within range.
        AttendanceTestKit.standNorthOfPlace(50);
        AttendanceTestKit.cameras();
        prefs = AttendanceTestKit.logIn("13800000003");
    }

    /**
     * Path of the upload at the given index in the files collection, so index 0 is the first file
     * uploaded.
     */
    private String path(int upload) {
        return backend.store.all("files").get(upload).get("path").getAsString();
    }

    @Test
    public void checkingInFromTheMapSendsTheRemarkThePhotoAndTheMap() throws Exception {
        AttendanceActivity tab = Robolectric.buildActivity(AttendanceActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AttendanceActivity.class).putExtra("userType", 4)).setup().get();
        android.widget.LinearLayout rows = tab.findViewById(R.id.ll_fragment_attendance_record);
        // Waits both for record rows and for the isFace preference to turn true; the preference is
        // polled, since the tab sets it only after loading.
        TestBackend.await(() -> rows.getChildCount() > 0 && prefs.getBoolean("isFace", false));
        tab.findViewById(R.id.tv_fragment_attendance_location).performClick();
        Intent intent = TestScreens.next(tab);
        assertEquals(CheckInActivity.class.getName(), intent.getComponent().getClassName());

        CheckInActivity checkIn = Robolectric.buildActivity(CheckInActivity.class, intent).setup().get();
        TextView range = checkIn.findViewById(R.id.check_in_isRange);
        TestBackend.await(() -> "(在考勤范围内)".equals(range.getText().toString()));

        checkIn.findViewById(R.id.check_in_remark).performClick();
        ((EditText) TestScreens.find(R.id.check_in_remark_input_edit)).setText("拜访客户");
        TestScreens.find(R.id.check_in_remark_input_confirm).performClick();
        assertEquals("拜访客户", ((TextView) checkIn.findViewById(R.id.check_in_remark)).getText().toString());

        // The camera app takes the photo into the file the screen hands it.
        checkIn.findViewById(R.id.check_in_remarkImage).performClick();
        Intent camera = shadowOf(checkIn).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registers 2048 zero bytes as the content behind the output URI, so the screen has a
        // photo to read once the result arrives.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[2048]));
        shadowOf(checkIn).receiveResult(camera, Activity.RESULT_OK, null);
        // Left padding of 0 on the image button is taken as the sign that the photo has been
        // shown.
        TestBackend.await(() -> checkIn.findViewById(R.id.check_in_remarkImage).getPaddingLeft() == 0);

        checkIn.findViewById(R.id.check_in_btn).performClick();
        Intent scanIntent = TestScreens.next(checkIn);
        // The remark typed on the check-in screen is passed on to the face scan as the comment
        // extra.
        assertEquals("拜访客户", scanIntent.getStringExtra("comment"));
        NewFaceScanActivity scan = Robolectric.buildActivity(NewFaceScanActivity.class, scanIntent).setup().get();
        AttendanceTestKit.holdFace(scan);

        TestBackend.await(() -> "考勤成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject record = backend.store.by("attendanceRecords", "arMUserId", STAFF);
        assertEquals("拜访客户", record.get("arStartComments").getAsString());
        // Uploaded first: the photo, its thumbnail and the map; then the face and its thumbnail.
        assertEquals(path(0), record.get("arStartFilePath").getAsString());
        assertEquals(path(1), record.get("arStartMinFilePath").getAsString());
        assertEquals(path(2), record.get("arStartImgPath").getAsString());
        assertEquals(path(3), record.get("arStartFacePath").getAsString());
        assertEquals(path(4), record.get("arStartMinFacePath").getAsString());
    }
}
