package com.mivator.performance.view.attendance;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.FaceDetector;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.TextureView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;
import com.mivator.performance.utils.LocationService;
import com.mivator.performance.view.home.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import backend.Backend;

import java.util.HashMap;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the attendance tests share: a real log in, the device's position, the company's check-in
 * set-up in the replacement, and a face held before the camera of a face scan screen.
 */
public final class AttendanceTestKit {
    public static final String COMPANY = "5c00000000000000000000a1";
    public static final String STAFF = "5c00000000000000000000a3";
    /** The place the tests check in at. */
    public static final double LAT = 31.2304;
    public static final double LNG = 121.4737;

    private AttendanceTestKit() {
    }

    /**
     * Forgets what earlier tests left in the app's singletons (the event bus and its subscribers,
     * the location service and its listeners, the file provider's folders), as a new start of the
     * app would.
     */
    public static void freshApp() {
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(LocationService.class, "instance", null);
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    public static SharedPreferences logIn(String phone) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_login_user_name)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_login_password)).setText("123456");
        login.findViewById(R.id.button_login).performClick();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        TestBackend.await(() -> phone.equals(prefs.getString("loginName", null)));
        // The main screen the log in opens is not what the tests look at.
        while (shadowOf(login).getNextStartedActivity() != null) {
            continue;
        }
        return prefs;
    }

    /** The position the device reports, the given metres north of the check-in place. */
    public static void standNorthOfPlace(double metres) {
        System.setProperty("location.latitude", String.valueOf(LAT + metres / 111195.0));
        System.setProperty("location.longitude", String.valueOf(LNG));
        System.setProperty("location.address", "上海市黄浦区人民大道");
    }

    /**
     * The device reports its position once more (it keeps reporting while a screen listens; the
     * stand-in reports once per start).
     */
    public static void nextFix() {
        LocationService locations = LocationService.getInstance(RuntimeEnvironment.getApplication());
        locations.setLocationOption(locations.getDefaultLocationClientOption());
        locations.start();
    }

    /** The company's check-in place, as the range screen saves it. */
    public static void place(Backend backend, double range) {
        JsonObject place = new JsonObject();
        place.addProperty("id", 1);
        place.addProperty("createBy", COMPANY);
        place.addProperty("aspAddress", "人民广场");
        place.addProperty("aspLatitude", String.valueOf(LAT));
        place.addProperty("aspLongitude", String.valueOf(LNG));
        place.addProperty("aspRange", range);
        backend.store.insert("attendancePlaces", place);
    }

    /** Sets the start and end of work (HH:mm) of the seeded set-up and makes every day a working day. */
    public static JsonObject workTimes(Backend backend, String begin, String end) {
        JsonObject set = backend.store.by("attendanceSets", "createBy", COMPANY);
        set.addProperty("asBeginTime", begin);
        set.addProperty("asEndTime", end);
        for (String day : new String[]{"aswSaturdayWork", "aswSundayWork"}) {
            set.getAsJsonObject("week").addProperty(day, "1");
        }
        return set;
    }

    /** A front and a back camera, and the permission to use them; before a face scan screen starts. */
    public static void cameras() {
        ShadowCamera.clearCameraInfo();
        for (int i = 0; i < 2; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = i == 0 ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            ShadowCamera.addCameraInfo(i, info);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Holds a face before the scan screen's camera once its preview surface is ready: a preview
     * frame about every second (the screen
     * looks at one a second) until the screen closes. The main looper runs meanwhile, its clock
     * still, so the screen's one-minute time-out does not strike.
     */
    public static void holdFace(Activity scan) throws Exception {
        // The preview surface becomes ready, which starts the camera's preview.
        TextureView preview = scan.findViewById(R.id.mCamera);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        long end = System.currentTimeMillis() + 30000;
        long nextFrame = 0;
        while (!scan.isFinishing()) {
            if (System.currentTimeMillis() > end) {
                fail("the face scan did not finish");
            }
            if (System.currentTimeMillis() >= nextFrame) {
                Camera camera = ReflectionHelpers.getField(scan, "mCamera");
                if (camera != null) {
                    shadowOf(camera).invokePreviewCallback(new byte[320 * 240 * 3 / 2]);
                }
                nextFrame = System.currentTimeMillis() + 1100;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The platform's face detector (native code) for a face held centred before the camera. */
    @Implements(FaceDetector.class)
    public static class ShadowFaceDetector {
        @RealObject
        private FaceDetector realDetector;
        private int width;
        private int height;

        @Implementation
        protected static void __staticInitializer__() {
        }

        @Implementation
        protected void __constructor__(int width, int height, int maxFaces) {
            this.width = width;
            this.height = height;
        }

        @Implementation
        protected int findFaces(Bitmap bitmap, FaceDetector.Face[] faces) throws Exception {
            java.lang.reflect.Constructor<FaceDetector.Face> make = FaceDetector.Face.class.getDeclaredConstructor(FaceDetector.class);
            make.setAccessible(true);
            FaceDetector.Face face = make.newInstance(realDetector);
            ReflectionHelpers.setField(face, "mConfidence", 0.9f);
            ReflectionHelpers.setField(face, "mMidPointX", width / 2f);
            ReflectionHelpers.setField(face, "mMidPointY", height / 2f);
            ReflectionHelpers.setField(face, "mEyesDist", width * 0.3f);
            faces[0] = face;
            return 1;
        }
    }
}
