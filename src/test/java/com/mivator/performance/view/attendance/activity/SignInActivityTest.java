/*
 * Robolectric tests of the sign-in screens against a fresh in-memory backend: signing in with a
 * remark and a photo, the day's record list and its detail screen, and the footprint map. setUp
 * resets the backend and the app, places the device north of the test place, sets up the cameras
 * and logs in the staff user before each test. signedIn stores sign-ins directly, so the record
 * and footprint tests start from known data. The first test drives the full chain: remark dialog,
 * camera result, face scan and result dialog, then reads the stored sign and its uploads back.
 */
package com.mivator.performance.view.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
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

import backend.Backend;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;

import static com.mivator.performance.view.attendance.AttendanceTestKit.LAT;
import static com.mivator.performance.view.attendance.AttendanceTestKit.LNG;
import static com.mivator.performance.view.attendance.AttendanceTestKit.STAFF;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AttendanceTestKit.ShadowFaceDetector.class)
public class SignInActivityTest {
    private Backend backend;

    /**
     * Order matters: the backend is fresh before the app state is reset, and the location and
     * cameras are set before any screen is built.
     */
    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        AttendanceTestKit.freshApp();
        AttendanceTestKit.standNorthOfPlace(0);
        AttendanceTestKit.cameras();
        AttendanceTestKit.logIn("13800000003")
                // The check-in tab stores whether a face is enrolled (mongoDBUserInfo/getFace).
                .edit().putBoolean("isFace", true).commit();
    }

    /** A sign-in stored for the staff user today, at the given place. */
    private String signedIn(String time, double lat, double lng, String comments) {
        JsonObject sign = new JsonObject();
        sign.addProperty("asrMUserId", STAFF);
        sign.addProperty("createBy", AttendanceTestKit.COMPANY);
        // Uses today's date so the record falls on the day the record screen shows first.
        sign.addProperty("asrDate", LocalDate.now().toString());
        sign.addProperty("asrSignTime", LocalDate.now() + " " + time);
        sign.addProperty("asrLatitude", String.valueOf(lat));
        sign.addProperty("asrLongitude", String.valueOf(lng));
        sign.addProperty("asrAddress", "人民广场");
        sign.addProperty("comments", comments);
        sign.addProperty("asrFilePath", "");
        sign.addProperty("asrMinFilePath", "");
        // Returns the _id that the store assigns, which the footprint test compares against the
        // ids extra.
        return backend.store.insert("signs", sign).get("_id").getAsString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void signingInWithARemarkAndAPhotoCountsForToday() throws Exception {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The address resolves asynchronously from the device location, so the remark and photo
        // steps wait until it is on screen.
        TestBackend.await(() -> "上海市黄浦区人民大道".equals(text(signIn, R.id.sign_in_address)));

        // The remark opens a dialog whose edit text and confirm button are found through
        // TestScreens, not the activity.
        signIn.findViewById(R.id.sign_in_remark).performClick();
        ((EditText) TestScreens.find(R.id.check_in_remark_input_edit)).setText("客户现场");
        TestScreens.find(R.id.check_in_remark_input_confirm).performClick();

        signIn.findViewById(R.id.sign_in_remarkImage).performClick();
        // The screen starts the camera for a result and names, through EXTRA_OUTPUT, the Uri where
        // it expects the photo.
        Intent camera = shadowOf(signIn).getNextStartedActivityForResult().intent;
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Registers 2048 zero bytes under that Uri so that the screen can open the photo stream
        // when it reads it back.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[2048]));
        // Data is null because the photo sits at the output Uri, not in the result intent.
        shadowOf(signIn).receiveResult(camera, Activity.RESULT_OK, null);
        TestBackend.await(() -> signIn.findViewById(R.id.sign_in_remarkImage_1).getVisibility() == View.VISIBLE);

        signIn.findViewById(R.id.sign_in_btn).performClick();
        // The sign button starts the face scan screen, which is built from that very intent.
        SignInNewFaceScanActivity scan = Robolectric.buildActivity(SignInNewFaceScanActivity.class, TestScreens.next(signIn)).setup().get();
        AttendanceTestKit.holdFace(scan);

        TestBackend.await(() -> TestScreens.find(R.id.sign_in_result_tip) != null);
        assertEquals("签到成功", ((TextView) TestScreens.find(R.id.sign_in_result_tip)).getText().toString());
        TestBackend.await(() -> "今日您已签到1次".equals(text(signIn, R.id.sign_in_time)));
        // The fresh store holds only this sign, so the first match is the one just made.
        JsonObject sign = backend.store.first("signs", s -> true);
        assertEquals("客户现场", sign.get("comments").getAsString());
        // Uploaded: the face and its thumbnail; then the map, the photo and its thumbnail.
        assertEquals(path(0), sign.get("facePath").getAsString());
        assertEquals(path(2), sign.get("asrImgPath").getAsString());
        assertEquals(path(3), sign.get("asrFilePath").getAsString());
        assertEquals(path(4), sign.get("asrMinFilePath").getAsString());
    }

    /**
     * Returns the stored path of the n-th upload, counted in the order the files were inserted
     * into the store.
     */
    private String path(int upload) {
        return backend.store.all("files").get(upload).get("path").getAsString();
    }

    @Test
    public void theDaysSignInsOpenTheirDetail() throws Exception {
        signedIn("09:30:00", LAT, LNG, "客户现场");
        SignInRecordActivity records = Robolectric.buildActivity(SignInRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.sign_in_record_recyclerView);
        TestBackend.await(() -> list.getChildCount() == 1);
        // The row shows the sign time as hours and minutes, then two spaces, then the remark.
        assertEquals("09:30  客户现场", ((TextView) list.getChildAt(0).findViewById(R.id.sign_in_record_item_time)).getText().toString());

        list.getChildAt(0).performClick();
        SignInDetailActivity detail = Robolectric.buildActivity(SignInDetailActivity.class, TestScreens.next(records)).setup().get();
        assertEquals("09:30  客户现场", text(detail, R.id.sign_in_detail_time));
        assertEquals("人民广场", text(detail, R.id.sign_in_detail_address));

        // The left arrow moves to the previous day, where nothing is stored, so the empty view
        // must show.
        records.findViewById(R.id.sign_in_record_left_arrow).performClick();
        TestBackend.await(() -> records.findViewById(R.id.sign_in_record_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFootprintOpensTheSignInsMadeThere() throws Exception {
        String first = signedIn("09:30:00", LAT, LNG, "上午");
        String second = signedIn("15:00:00", LAT, LNG, "下午");
        // Lies 0.05 degrees of latitude away from the other two, so its id must not be among those
        // opened by the tap.
        signedIn("11:00:00", LAT + 0.05, LNG, "别处");
        FootprintActivity footprints = Robolectric.buildActivity(FootprintActivity.class).setup().get();
        TextureMapView map = footprints.findViewById(R.id.footprint_mapView);
        // Waits until the map has zoomed in past level 12, which it does after loading the
        // footprints.
        TestBackend.await(() -> map.getMap().getMapStatus().zoom > 12);

        // Converts the place to screen pixels so that the tap lands on its marker.
        Point here = map.getMap().getProjection().toScreenLocation(new LatLng(LAT, LNG));
        tap(map, here);
        Intent intent = TestScreens.next(footprints);
        // The ids are joined with a trailing comma, in the order they were stored, and only the
        // two signs made at the tapped place are included.
        assertEquals(first + "," + second + ",", intent.getStringExtra("ids"));

        FootprintListActivity list = Robolectric.buildActivity(FootprintListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.footprint_list_recyclerView);
        TestBackend.await(() -> rows.getChildCount() == 2);
    }

    /**
     * Sends a down and an up at the same instant and point, which the map receives as a tap rather
     * than a drag.
     */
    private static void tap(View view, Point point) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }
}
