/*
 * Follows the checked staff member's appeal against a fresh backend. The detail screen's appeal
 * button leads to the appeal form, and submitting stores an appeal addressed to the publisher and
 * marks the assessment. A refusal written straight into the store then lets the reply screen start
 * a second appeal that links back to the first. Setup builds two scored modules on a sheet for the
 * staff member and publishes the scheme for one month. It then logs in as the staff member, and
 * every screen is closed after each test.
 */
package com.mivator.performance.view.performance.activity;


import com.google.gson.JsonObject;
import com.mivator.performance.R;
import com.mivator.performance.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.PerformanceTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The checked person appeals items of his scored assessment, and appeals again after a refusal. */
@RunWith(RobolectricTestRunner.class)
public class AppealScreensTest {
    private Backend backend;
    /**
     * The staff member's assessment from setup; tests read its id and change its is_appeal field
     * directly in the store.
     */
    private JsonObject assessment;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        JsonObject results = module(backend, "业绩", 1, null, "完成率", 40, "新客户", 20);
        JsonObject attitude = module(backend, "态度", 4, null, "出勤", 40);
        publish(scheme(backend, "五月考核", 2, sheet(backend, "月度考核表", new String[]{STAFF}, "+", results, attitude)), "五月考核", 2, 2026, 5, 0);
        assessment = assessment(backend, STAFF);
        // The first module is scored by HEAD with two values, one for each item, and the second by
        // the staff member, so both modules hold scores before any appeal.
        score(assessment, results, HEAD, "35", "18");
        score(assessment, attitude, STAFF, "38");
        logIn("13800000003");
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /** The detail as the checked person's result list opens it. */
    private BeiCheckPersonDetailActivity detail() throws Exception {
        // The assessment id fills both the check_sheet and id extras, the last-period extras are
        // left empty, and the period matches the one published in setup.
        String id = assessment.get("_id").getAsString();
        BeiCheckPersonDetailActivity detail = open(BeiCheckPersonDetailActivity.class, intent(BeiCheckPersonDetailActivity.class)
                .putExtra("check_sheet", id).putExtra("id", id).putExtra("last_check_sheet", "").putExtra("last_id", "")
                .putExtra("jingLi", "2").putExtra("year", 2026).putExtra("month", 5).putExtra("week", 0));
        // The appeal status text is empty until the detail has loaded, so waiting on it means the
        // screen is ready.
        TestBackend.await(() -> !text(detail.getWindow().getDecorView(), R.id.performance_bei_check_sheng_su).isEmpty());
        return detail;
    }

    @Test
    public void anAppealReachesThePublisherAndARefusedOneCanBeAppealedAgain() throws Exception {
        BeiCheckPersonDetailActivity detail = detail();
        assertEquals("未申诉", text(detail.getWindow().getDecorView(), R.id.performance_bei_check_sheng_su));
        detail.getWindow().getDecorView().findViewById(R.id.check_person_score_sheng_bot).performClick();
        ShengSuActivity form = follow(detail, ShengSuActivity.class);
        appealFirstItem(form, "完成率统计有误");
        TestBackend.await(form::isFinishing);
        // The detail shows the success dialog only once the form's result is handed back to it.
        answer(detail, form);
        assertEquals("申诉成功！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        String id = assessment.get("_id").getAsString();
        JsonObject appeal = backend.store.all("appeals").get(0);
        assertEquals(ADMIN, appeal.get("reply_user").getAsString());
        assertEquals(STAFF, appeal.get("appeal_user").getAsString());
        assertEquals("完成率统计有误", appeal.get("content").getAsString());
        // Each appealed grade is named by the assessment id and the item's id, joined by a hyphen.
        assertEquals(id + "-" + assessment.getAsJsonArray("check_moudle").get(0).getAsJsonObject().getAsJsonArray("content_child")
                .get(0).getAsJsonObject().get("_id").getAsString(), appeal.getAsJsonArray("appeal_performance_grade").get(0).getAsString());
        assertEquals(1, assessment.get("is_appeal").getAsInt());

        // The publisher refuses it (the administrator's appeal handling).
        appeal.addProperty("status", 3);
        appeal.addProperty("reply", "评分无误");
        assessment.addProperty("is_appeal", 3);
        // A new detail screen is opened so it loads the refused state.
        BeiCheckPersonDetailActivity refused = detail();
        assertEquals("被驳回 >", text(refused.getWindow().getDecorView(), R.id.performance_bei_check_sheng_su));
        refused.getWindow().getDecorView().findViewById(R.id.performance_bei_check_sheng_su_rel).performClick();
        BoHuiAppealActivity answer = follow(refused, BoHuiAppealActivity.class);
        TestBackend.await(() -> "评分无误".equals(text(answer.getWindow().getDecorView(), R.id.bohui_appeal_detail)));
        answer.findViewById(R.id.bohui_appeal_detail_bot01).performClick();
        ShengSuActivity again = follow(answer, ShengSuActivity.class);
        appealFirstItem(again, "请再核实完成率");
        TestBackend.await(() -> "再申诉成功".equals(ShadowToast.getTextOfLatestToast()));

        List<JsonObject> appeals = backend.store.all("appeals");
        assertEquals(2, appeals.size());
        assertEquals(1, appeals.get(1).get("status").getAsInt());
        // The second appeal starts at status 1 and names the first through previous, and the
        // assessment's is_appeal returns to 1.
        assertEquals(appeal.get("_id").getAsString(), appeals.get(1).get("previous").getAsString());
        assertEquals(STAFF, appeals.get(1).get("appeal_user").getAsString());
        assertEquals(1, assessment.get("is_appeal").getAsInt());
    }
}
