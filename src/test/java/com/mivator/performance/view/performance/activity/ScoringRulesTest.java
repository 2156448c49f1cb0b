/*
 * Checks the scoring rules through the app's API on a fresh test backend, without opening any
 * screen. Each test starts from one published assessment of STAFF over three modules: results
 * scored by HEAD, attitude by STAFF, and teamwork by both HEAD and ADMIN. The tests send grades
 * with score() and appeals with appeal(), then read the assessment's status, grade and appeal
 * fields. The expected status is 0 before any accepted score, 1 while a checker is still due, and
 * 2 once all have scored.
 */
package com.mivator.performance.view.performance.activity;

import com.google.gson.JsonObject;
import com.mivator.performance.TestBackend;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.entity.performance.AppealBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.Backend;

import static com.mivator.performance.view.performance.activity.PerformanceTestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules scoring rests on: who scores, when an assessment is done, its grade, and what may be appealed. */
@RunWith(RobolectricTestRunner.class)
public class ScoringRulesTest {
    private Backend backend;
    private JsonObject results;
    private JsonObject attitude;
    private JsonObject teamwork;
    private JsonObject assessment;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.fresh();
        results = module(backend, "业绩", 1, null, "完成率", 40, "新客户", 20);
        attitude = module(backend, "态度", 4, null, "出勤", 40);
        teamwork = module(backend, "协作", 2, new String[]{HEAD, ADMIN}, "配合度", 10);
        String sheet = sheet(backend, "月度考核表", new String[]{STAFF}, "+*", results, attitude, teamwork);
        JsonObject stored = backend.store.byId("checkSheets", sheet);
        // The sheet helper puts only one operator between ids, so this turns "a+b*c" into
        // "a+b*50%+c": results, plus attitude at half weight, plus teamwork. The stored sheet is
        // changed before the scheme is published.
        stored.addProperty("formula", stored.get("formula").getAsString().replace("*", "*50%+"));
        publish(scheme(backend, "五月考核", 2, sheet), "五月考核", 2, 2026, 5, 0);
        assessment = assessment(backend, STAFF);
    }

    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Reads the assessment fetched in setUp, so these checks expect the backend to update that
     * same object as scores arrive. Grades match within 0.001.
     */
    private void expect(int status, double grade) {
        assertEquals(status, assessment.get("status").getAsInt());
        assertEquals(grade, assessment.get("grade").getAsDouble(), 0.001);
    }

    @Test
    public void anAssessmentIsDoneWhenEveryCheckerScoredEveryModuleAndItsGradeFollowsTheFormula() {
        // results + attitude*50% + teamwork, each module the sum of its items, an item the mean of its checkers.
        assertTrue(score(assessment, results, HEAD, "35", "18").isStatus());
        expect(1, 0);
        score(assessment, attitude, STAFF, "38");
        score(assessment, teamwork, HEAD, "8");
        // HEAD has scored teamwork but ADMIN has not, so the assessment is still open.
        expect(1, 0);
        score(assessment, teamwork, ADMIN, "6");
        // Worked: results 35+18=53, attitude 38×50%=19, teamwork the mean of 8 and 6 = 7, total
        // 79.
        expect(2, 53 + 19 + 7);
        score(assessment, results, HEAD, "30", "18");
        // HEAD scoring results again replaces his 53 with 48 rather than adding a second score,
        // giving 74. The status stays done.
        expect(2, 48 + 19 + 7);
    }

    @Test
    public void aGradeAboveTheFullMarksAMissingItemOrAnotherCheckerIsRefused() {
        CheckModuleSuccessBean tooHigh = score(assessment, results, HEAD, "41", "18");
        assertFalse(tooHigh.isStatus());
        assertEquals("评分值不能大于设定分值", tooHigh.getMsg());
        assertEquals("有评分项未打分", score(assessment, results, HEAD, "35").getMsg());
        // ADMIN is no checker of results and HEAD none of attitude, and the backend answers both
        // with the module-not-found message.
        assertEquals("考核模块不存在", score(assessment, results, ADMIN, "35", "18").getMsg());
        assertEquals("考核模块不存在", score(assessment, attitude, HEAD, "38").getMsg());
        assertFalse(assessment.getAsJsonArray("check_moudle").get(0).getAsJsonObject().has("scores"));
        assertEquals(0, assessment.get("status").getAsInt());
    }

    /**
     * Appeals the attitude item 出勤, naming it as the assessment id, a dash and the item's content
     * id, the same form score() uses for graded items.
     */
    private CheckModuleSuccessBean appeal(String user) {
        String id = assessment.get("_id").getAsString();
        AppealBean appeal = new AppealBean();
        appeal.setAppeal_user(user);
        appeal.setCheck_performance(id);
        appeal.setContent("出勤记录有误");
        appeal.setAppeal_performance_grade(Collections.singletonList(
                id + "-" + attitude.getAsJsonArray("content_child").get(0).getAsJsonObject().get("_id").getAsString()));
        return ApiManager.getApiManager(RuntimeEnvironment.getApplication()).shengSu(appeal).blockingFirst();
    }

    @Test
    public void onlyTheCheckedPersonAppealsADoneAssessmentAndOnlyOnceWhilePending() {
        assertEquals("考核尚未完成", appeal(STAFF).getMsg());
        score(assessment, results, HEAD, "35", "18");
        score(assessment, attitude, STAFF, "38");
        score(assessment, teamwork, HEAD, "8");
        score(assessment, teamwork, ADMIN, "6");
        assertEquals("只能申诉自己的考核", appeal(HEAD).getMsg());
        assertTrue(appeal(STAFF).isStatus());
        // While the first appeal is pending, a second one is refused with this message and only
        // one appeal is stored.
        assertEquals("申诉已提交，请耐心等待处理结果", appeal(STAFF).getMsg());
        assertEquals(1, backend.store.all("appeals").size());
        assertEquals(1, assessment.get("is_appeal").getAsInt());
    }
}
