package com.mivator.performance.view.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivator.performance.TestBackend;
import com.mivator.performance.TestScreens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the performance set-up tests: a real log in, screens opened from intents, stored sheets. */
final class SetupTestSupport {
    static final String ADMIN = "5c00000000000000000000a1";
    static final String STAFF = "5c00000000000000000000a3";

    private SetupTestSupport() {
    }

    /** Logs the administrator in through the log-in screen; the preferences come from that. */
    static void logIn() throws Exception {
        TestScreens.logIn("13800000001");
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Waits for the row of a list (or recycler) whose view {@code id} shows {@code text}. */
    static View row(ViewGroup list, int id, String text) throws Exception {
        View[] found = new View[1];
        TestBackend.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View shown = list.getChildAt(i).findViewById(id);
                if (shown instanceof TextView && text.equals(((TextView) shown).getText().toString())) {
                    found[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Answers the newest alert dialog with its positive button. */
    static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen the activity started, checking its class. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
        Intent next = TestScreens.next(from);
        if (!screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName());
        }
        return open(screen, parcelled(next));
    }

    /**
     * The intent as the other screen receives it on a device: through a parcel, so that the two
     * screens never share the lists in its extras.
     */
    static Intent parcelled(Intent intent) {
        if (intent == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(SetupTestSupport.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    /** Hands a finished screen's result back to the screen that started it. */
    static void answer(Activity caller, Activity finished) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        while (!finished.getClass().getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(caller).getNextStartedActivityForResult().intent;
        }
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), parcelled(shadowOf(finished).getResultIntent()));
    }

    /** Stores a module and a sheet over it (as the set-up screens would), checking the staff member. */
    static JsonObject storeSheet(Backend backend, String name, double grade) {
        JsonObject module = new JsonObject();
        module.addProperty("belong_to", ADMIN);
        module.addProperty("name", "业绩");
        module.addProperty("type", 1);
        module.addProperty("grades", String.valueOf((int) grade));
        module.addProperty("check_person_type", 1);
        module.add("check_persons", new JsonArray());
        module.add("content_child", new JsonParser().parse("[{\"_id\":\"5c00000000000000000000b9\",\"content\":\"完成率\",\"grade\":\"" + (int) grade + "\",\"core_child\":[]}]"));
        module.add("userList", new JsonArray());
        backend.store.insert("checkModules", module);
        String moduleId = module.get("_id").getAsString();
        JsonObject sheet = new JsonObject();
        sheet.addProperty("belong_to", ADMIN);
        sheet.addProperty("dept_id", "5c00000000000000000000d1");
        sheet.addProperty("name", name);
        sheet.addProperty("total_grade", grade);
        sheet.addProperty("formula", moduleId);
        sheet.addProperty("show_formula", String.valueOf((int) grade));
        sheet.add("check_classify", new JsonParser().parse("[{\"name\":\"\",\"check_moudle\":[\"" + moduleId + "\"]}]"));
        sheet.add("checked_person", new JsonParser().parse("[\"" + STAFF + "\"]"));
        sheet.add("userList", new JsonArray());
        return backend.store.insert("checkSheets", sheet);
    }
}
