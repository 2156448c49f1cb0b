/*
 * Wraps one Retrofit service so callers can send requests for attendance, approval flows, leave
 * settings, notices, messages, journals, roles and interviews, and get each result back as an
 * RxJava Observable. Each public request method forwards to the service method of the same or
 * similar name and returns that Observable without subscribing to it. Methods that take a bean
 * turn it into JSON with Gson, form-encode that JSON with URLEncoder in UTF-8, and pass the
 * encoded text on. Of the methods that take a String, some encode the caller's JSON the same way
 * and others forward it unchanged. A single shared instance is created lazily by either
 * getApiManager overload, and whichever overload runs first decides which constructor builds it.
 */
package com.mivator.performance.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.model.entity.attendance.AttendanceCalendarBean;
import com.mivator.performance.model.entity.attendance.AttendanceCaptionBean;
import com.mivator.performance.model.entity.attendance.AttendanceCheckInBean;
import com.mivator.performance.model.entity.attendance.AttendanceFindRecordBean;
import com.mivator.performance.model.entity.attendance.AttendancePersonBean;
import com.mivator.performance.model.entity.attendance.AttendanceSettingBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadBean;
import com.mivator.performance.model.entity.attendance.AttendanceUploadListBean;
import com.mivator.performance.model.entity.attendance.CheckFaceBean;
import com.mivator.performance.model.entity.attendance.FaceInputBean;
import com.mivator.performance.model.entity.attendance.FindOrgReportBean;
import com.mivator.performance.model.entity.attendance.FindUserReportBean;
import com.mivator.performance.model.entity.attendance.FootprintBean;
import com.mivator.performance.model.entity.attendance.HalfCheckInBean;
import com.mivator.performance.model.entity.attendance.MonthReportBean;
import com.mivator.performance.model.entity.attendance.QueryAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.QueryFindPeopleBean;
import com.mivator.performance.model.entity.attendance.QueryTaskByDateBean;
import com.mivator.performance.model.entity.attendance.RankListBean;
import com.mivator.performance.model.entity.attendance.SetScopeBean;
import com.mivator.performance.model.entity.attendance.SignInBean;
import com.mivator.performance.model.entity.attendance.SignInCountBean;
import com.mivator.performance.model.entity.attendance.SignInRecordBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceScopeBean;
import com.mivator.performance.model.entity.attendance.UpdateAttendanceSettingBean;
import com.mivator.performance.model.entity.home.AnnounceNotificationBean;
import com.mivator.performance.model.entity.home.AttendanceBean;
import com.mivator.performance.model.entity.home.AttendancePersonnelBean;
import com.mivator.performance.model.entity.home.AttendancePersonnelThisMonthBean;
import com.mivator.performance.model.entity.home.AttendanceThisMonthBean;
import com.mivator.performance.model.entity.home.BannerBean;
import com.mivator.performance.model.entity.home.DeleteNotificationContentBean;
import com.mivator.performance.model.entity.home.FindNotificationBean;
import com.mivator.performance.model.entity.home.HomeNotificationBean;
import com.mivator.performance.model.entity.home.HomeNotificationDetailBean;
import com.mivator.performance.model.entity.home.IncreaseNotificationBean;
import com.mivator.performance.model.entity.home.NotificationBean;
import com.mivator.performance.model.entity.home.NotificationListBean;
import com.mivator.performance.model.entity.home.UpdateNotificationBean;
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;
import com.mivator.performance.model.entity.journal.DeleteJournalBean;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.journal.EditJournalBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.GetMyJournalBean;
import com.mivator.performance.model.entity.journal.InsertCommentBean;
import com.mivator.performance.model.entity.journal.JournalManagerListBean;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;
import com.mivator.performance.model.entity.journal.SubmissionJournalBean;
import com.mivator.performance.model.entity.journal.UpdateJournalModuleBean;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.entity.message.MessageListBean;
import com.mivator.performance.model.entity.message.SendMessageBean;
import com.mivator.performance.model.entity.message.UpdateJoinBean;
import com.mivator.performance.model.entity.message.UpdateMessageReadStatusBean;
import com.mivator.performance.model.entity.mine.AfterAddCompanyBean;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.model.entity.mine.HeadImageBean;
import com.mivator.performance.model.entity.mine.RoleBean;
import com.mivator.performance.model.entity.mine.UpdateHeadImageBean;
import com.mivator.performance.model.entity.performance.CreateInterviewBean;
import com.mivator.performance.model.entity.performance.GetInterviewTableBean;
import com.mivator.performance.model.entity.performance.InterviewListBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewDetailBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewTableBean;
import com.mivator.performance.model.entity.personnel.DeleteHolidayBean;
import com.mivator.performance.model.entity.process.AddHolidaySetBean;
import com.mivator.performance.model.entity.process.ApplyDetailBean;
import com.mivator.performance.model.entity.process.ApplyRecordBean;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.model.entity.process.ApplyRecordResultBean;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;
import com.mivator.performance.model.entity.process.ApprovalProcessSaveBean;
import com.mivator.performance.model.entity.process.ExamineApproveBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.GetDataBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.QueryProcessBean;
import com.mivator.performance.model.entity.process.QueryProcessDetailBean;
import com.mivator.performance.model.entity.process.VacationBean;
import com.mivator.performance.model.entity.process.VacationSelectBean;
import com.mivator.performance.model.model.performance.QueryInterviewDetailBean;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AttendanceApiManager {
    /**
     * Service proxy fetched once in the constructor and used by every request method. Nothing
     * reassigns it, so all requests made through one instance use the same service and the same
     * base address.
     */
    private RetrofitService mRetrofitService;
    /**
     * Shared by both getApiManager overloads. It is volatile so that double-checked locking works:
     * without it, a second thread could see a non-null reference before the constructor's write to
     * mRetrofitService became visible to it.
     */
    private static volatile AttendanceApiManager manager;

    /**
     * Builds the service through RetrofitHelper without a Context. The constructor is public, so a
     * caller can also make a separate instance that the getApiManager overloads never return.
     */
    public AttendanceApiManager() {
        mRetrofitService = RetrofitHelper.getInstance("http://server.example/java/app/").getServer();
    }

    //与该类服务器相对应的url地址传值过来
    public AttendanceApiManager(Context context) {
        // Hands the Context to RetrofitHelper together with the same base address the no-arg
        // constructor uses. The two constructors differ only in that extra argument.
        mRetrofitService = RetrofitHelper.getInstance(context, "http://server.example/java/app/").getServer();
    }

    /**
     * Double-checked locking. The outer null test skips the lock once the instance exists. The
     * inner test, inside the class lock, stops two threads that both saw null from each building
     * an instance. If the Context overload ran first, this returns the instance it built.
     */
    public static AttendanceApiManager getApiManager() {
        if (manager == null) {
            synchronized (AttendanceApiManager.class) {
                if (manager == null) {
                    manager = new AttendanceApiManager();
                }
            }
        }
        return manager;
    }

    /**
     * Uses the same locking as the no-arg overload. The Context is used only when no instance
     * exists yet. Once manager is set by either overload, the argument is ignored, so passing a
     * different Context later changes nothing.
     */
    public static AttendanceApiManager getApiManager(Context context) {

        if (manager == null) {
            synchronized (AttendanceApiManager.class) {
                if (manager == null) {
                    manager = new AttendanceApiManager(context);
                }
            }
        }
        return manager;
    }

    /**
     * 获取公司内所有者
     *
     * @return 返回所有者信息
     */
    public Observable<AttendanceCaptionBean> getAttendanceCaptionOne() {
        // Takes no arguments, so the request carries only what the service method itself adds.
        return mRetrofitService.getAttendanceCaptionOne();
    }

    /**
     * From here through queryAttendanceCalendar, each method passes the caller's string to the
     * service exactly as given, with no Gson step and no URL encoding. Building the JSON and any
     * escaping is left to the caller.
     */
    public Observable<AttendanceFindRecordBean> getAttendanceRecord(String data) {
        return mRetrofitService.getAttendanceRecord(data);
    }

    public Observable<SetScopeBean> addAttendanceScope(String data) {
        return mRetrofitService.addAttendanceScope(data);
    }

    public Observable<QueryAttendanceScopeBean> queryAttendanceScope(String data) {
        return mRetrofitService.queryAttendanceScope(data);
    }

    public Observable<AttendanceSettingBean> queryAttendanceSetting(String data) {
        return mRetrofitService.queryAttendanceSetting(data);
    }

    public Observable<GetDataResultBean> queryAttendanceSettings(String data) {
        return mRetrofitService.queryAttendanceSettings(data);
    }

    /**
     * Text fields arrive in params, keyed by part name, and the file arrives as a prebuilt
     * MultipartBody.Part. Nothing here sets part names or content types, so these come from how
     * the caller built the parts.
     */
    public Observable<AttendanceUploadBean> attendanceUpload(Map<String, RequestBody> params, MultipartBody.Part file) {
        return mRetrofitService.attendanceUpLoadFile(params, file);
    }

    /**
     * Multi-file form of attendanceUpload. Every part in the list is passed through in its given
     * order, and an empty list is forwarded as it is.
     */
    public Observable<AttendanceUploadListBean> attendanceUploadList(Map<String, RequestBody> params, List<MultipartBody.Part> file) {
        return mRetrofitService.attendanceUpLoadFileList(params, file);
    }

    /**
     * Check-in, face input and half check-in each forward the caller's string unchanged, like the
     * query methods above.
     */
    public Observable<AttendanceCheckInBean> attendanceCheckIn(String data) {
        return mRetrofitService.attendanceCheckIn(data);
    }

    public Observable<FaceInputBean> attendanceFaceInput(String data) {
        return mRetrofitService.attendanceFaceInput(data);
    }

    public Observable<HalfCheckInBean> attendanceHalfCheckIn(String data) {
        return mRetrofitService.attendanceHalfCheckIn(data);
    }

    public Observable<QueryTaskByDateBean> queryTaskByDate(String data) {
        return mRetrofitService.queryTaskByDate(data);
    }

    public Observable<QueryFindPeopleBean> queryFindPeople(String data) {
        return mRetrofitService.queryFindPeople(data);
    }

    public Observable<UpdateAttendanceSettingBean> updateAttendanceSetting(String data) {
        return mRetrofitService.updateAttendanceSetting(data);
    }

    public Observable<UpdateAttendanceScopeBean> updateAttendanceScope(String data) {
        return mRetrofitService.updateAttendanceScope(data);
    }

    public Observable<AttendancePersonBean> updateAttendancePerson(String data) {
        return mRetrofitService.updateAttendancePerson(data);
    }

    public Observable<FindUserReportBean> findUserReport(String json) {
        return mRetrofitService.findUserReport(json);
    }

    public Observable<FindOrgReportBean> findOrgReport(String json) {
        return mRetrofitService.findOrgReport(json);

    }

    public Observable<RankListBean> requestRankList(String json) {
        return mRetrofitService.requestRankList(json);
    }

    public Observable<MonthReportBean> findMonthReport(String json) {
        return mRetrofitService.findMonthReport(json);
    }

    /**
     * Last of the raw-string attendance methods. The approval-flow methods below switch to the
     * Gson-plus-URL-encoding path.
     */
    public Observable<AttendanceCalendarBean> queryAttendanceCalendar(String json) {
        return mRetrofitService.queryAttendanceCalendar(json);
    }

    /**
     * 获取所有审批流程
     *
     * @param bean
     * @return
     */
    public Observable<ApprovalProcessBean> queryApproval(QueryProcessBean bean) {
        // A new Gson with default settings is built on every call. By default Gson leaves out
        // fields that are null, so a bean field left unset does not appear in the JSON at all. A
        // null bean serializes to the text null.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            // Form encoding escapes the JSON's punctuation, and spaces become plus signs rather
            // than %20. For example, {"id":"a b"} becomes %7B%22id%22%3A%22a+b%22%7D.
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not reached in practice.
            // If it were, data1 would stay as the empty string it was set to, and the request
            // would still be made with that value.
            e.printStackTrace();
        }
        // The service's Observable is returned unsubscribed. The caller chooses the threads and
        // triggers the request by subscribing.
        return mRetrofitService.queryApproval(data1);
    }

    /**
     * 根据流程类型编码id，获取流程明细
     *
     * @param bean
     * @return
     */
    public Observable<NewApprovalProcessDetailBean> queryApprovalDetails(QueryProcessDetailBean bean) {
        // Uses the same serialize-then-encode steps as queryApproval. It takes
        // QueryProcessDetailBean, the same input type that applyRecordDetail uses.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.queryApprovalDetails(data1);
    }

    /**
     * 保存流程明细
     *
     * @param bean
     * @return
     */
    public Observable<ProcessResultBean> updateProcess(ApprovalProcessSaveBean bean) {
        // The whole save bean is serialized, so every non-null field the caller filled in goes to
        // the server in one encoded string.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.updateProcess(data1);
    }

    /**
     * 发起申请
     *
     * @param list
     * @return
     */
    public Observable<ProcessResultBean> sponsorApply(Object[] list) {
        // Gson turns the Object array into a JSON array and serializes each element by its runtime
        // class. Two beans give [{...},{...}] before encoding. An empty array gives [], which
        // encodes to %5B%5D.
        Gson gson = new Gson();
        String data = gson.toJson(list);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.sponsorApply(data1);
    }

    /**
     * 通过 员工id先拿到 申请记录（根据员工ID的申请和审核 ）
     *
     * @param bean
     * @return
     */
    public Observable<ApplyDetailBean> applyDetail(QueryProcessBean bean) {
        // Takes the same QueryProcessBean type as queryApproval. The bean is serialized at call
        // time, so if one instance feeds both methods, any change made between the calls shows up
        // in the later request.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.applyDetail(data1);
    }

    /**
     * 根据applyState（0：未审核、1：申请通过、2: 申请失败 3:申请中 ）的不同去拿数据----->0：审批
     *
     * @param bean
     * @return
     */
    public Observable<ApplyRecordResultBean> applyRecord(ApplyRecordBean bean) {
        // ApplyRecordBean is also the input of examinApproveRecord and completeExaminApprove. Only
        // the service method called differs among the three.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.applyRecord(data1);
    }

    /**
     * 申请和审核拿到的d，得到流程内容,在流程明细里的撤回申请
     *
     * @param bean
     * @return
     */
    public Observable<ApplyRecordDetailResultBean> applyRecordDetail(QueryProcessDetailBean bean) {
        // Serializes QueryProcessDetailBean the same way as queryApprovalDetails, but calls
        // applyRecordDetail and returns ApplyRecordDetailResultBean.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.applyRecordDetail(data1);
    }

    /**
     * 审核中
     *
     * @param bean
     * @return
     */
    public Observable<ProcessResultBean> examineApprove(ExamineApproveBean bean) {
        // Returns ProcessResultBean, the same result type as updateProcess and sponsorApply.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.examineApprove(data1);
    }

    /**
     * 添加请假
     *
     * @param bean
     * @return
     */
    public Observable<GetDataResultBean> getData(GetDataBean bean) {
        // Serializes GetDataBean and returns GetDataResultBean. That result type is shared with
        // queryAttendanceSettings, which takes a raw string instead of a bean.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.getData(data1);
    }

    /**
     * 审核记录和申请记录查询
     *
     * @param bean
     * @return
     */
    public Observable<ExamineApproveRecordBean> examinApproveRecord(ApplyRecordBean bean) {
        // examinApproveRecord and completeExaminApprove have identical parameter and return types.
        // Swapping one for the other still compiles, so the right one is picked only by the
        // service method each calls.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.examinApproveRecord(data1);
    }

    /**
     * 完成申请
     *
     * @param bean
     * @return
     */
    public Observable<ExamineApproveRecordBean> completeExaminApprove(ApplyRecordBean bean) {
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.completeExaminApprove(data1);
    }


    /**
     * The sign-in, face, footprint and head-image methods from here through requestHeadImage
     * forward the caller's JSON string unchanged.
     */
    public Observable<SignInCountBean> querySignInCount(String json) {
        return mRetrofitService.querySignInCount(json);
    }


    public Observable<CheckFaceBean> checkFace(String json) {
        return mRetrofitService.checkFace(json);
    }

    public Observable<SignInBean> signIn(String json) {
        return mRetrofitService.signIn(json);
    }


    public Observable<SignInRecordBean> signInRecord(String json) {
        return mRetrofitService.signInRecord(json);
    }


    public Observable<FootprintBean> footprintRecord(String json) {
        return mRetrofitService.footprintRecord(json);
    }


    public Observable<UpdateHeadImageBean> updateHeadImage(String json) {
        return mRetrofitService.updateHeadImage(json);
    }


    public Observable<HeadImageBean> requestHeadImage(String json) {
        return mRetrofitService.requestHeadImage(json);
    }


    /**
     * The token string is passed to the service as given, without encoding.
     */
    public Observable<FaceStatusBean> getFaceStatus(String miToken) {
        return mRetrofitService.getFaceStatus(miToken);
    }

    public Observable<ProcessResultBean> addHolidaySet(AddHolidaySetBean addHolidaySetBean) {

        // addHolidaySet and addPersonnelHolidaySet both serialize an AddHolidaySetBean the same
        // way and differ only in the service method they call.
        Gson gson = new Gson();
        String data = gson.toJson(addHolidaySetBean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.addHolidaySet(data1);
    }

    public Observable<ProcessResultBean> addPersonnelHolidaySet(AddHolidaySetBean deleteHolidayBean) {

        // The parameter is named deleteHolidayBean, but it is an AddHolidaySetBean and is
        // serialized and encoded exactly as in addHolidaySet.
        Gson gson = new Gson();
        String data = gson.toJson(deleteHolidayBean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.addPersonnelHolidaySet(data1);
    }

    /**
     * 首页轮播图
     *
     * @return
     */
    public Observable<BannerBean> requestBanner() {
        // Takes no arguments, like getAttendanceCaptionOne.
        return mRetrofitService.requestBanner();
    }

    /**
     * 首页公告通知列表
     *
     * @param notificationBean
     * @return
     */
    public Observable<HomeNotificationBean> requestHomeNotification(NotificationBean notificationBean) {
        // The notification bean follows the same Gson and URL-encoding path as the approval
        // methods.
        Gson gson = new Gson();
        String data = gson.toJson(notificationBean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.requestHomeNotification(data1);
    }

    public Observable<NotificationListBean> requestNotificationList(DeleteNotificationContentBean bean) {
        // Takes a DeleteNotificationContentBean. It returns the same NotificationListBean type as
        // updateNotification, even though it calls a different service method.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.requestNotificationList(data1);
    }

    public Observable<NotificationListBean> updateNotification(UpdateNotificationBean bean) {
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.updateNotification(data1);
    }

    /**
     * 发布公告
     *
     * @param announceNotificationBean
     * @return
     */
    public Observable<IncreaseNotificationBean> increaseNotification(AnnounceNotificationBean announceNotificationBean) {
        // The announcement bean is serialized in full and encoded before being sent.
        Gson gson = new Gson();
        String data = gson.toJson(announceNotificationBean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.increaseNotification(data1);
    }

    /**
     * 本月考勤情况
     *
     * @param bean
     * @return
     */
    public Observable<AttendanceThisMonthBean> requestAttendanceThisMonth(AttendanceBean bean) {
        // requestAttendanceThisMonth and requestPersonnelAttendanceThisMonth use separate bean and
        // result types but the same encoding steps.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.requestAttendanceThisMonth(data1);
    }

    /**
     * 员工本月签到情况
     *
     * @param bean
     * @return
     */
    public Observable<AttendancePersonnelThisMonthBean> requestPersonnelAttendanceThisMonth(AttendancePersonnelBean bean) {
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.requestPersonnelAttendanceThisMonth(data1);
    }

    /**
     * The caller passes plain JSON text. Gson is skipped, but the text is still URL-encoded here.
     * Passing text that is already encoded would encode it twice; for example, %7B would become
     * %257B. A null json makes URLEncoder throw NullPointerException before the service is called.
     */
    public Observable<MessageListBean> getMessageList(String json) {
        String data1 = "";
        try {
            data1 = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.getMessageList(data1);
    }

    /**
     * Uses the same encoding path as getMessageList.
     */
    public Observable<ApplyJoinCompanyListBean> applyJoinCompanyList(String json) {

        String data1 = "";
        try {
            data1 = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

        }
        return mRetrofitService.applyJoinCompanyList(data1);
    }

    public Observable<UpdateJoinBean> applyJoinStatus(String json) {
        // Unlike the two message list queries above, this method and the two after it forward the
        // caller's string without URL encoding.
        return mRetrofitService.applyJoinStatus(json);
    }


    public Observable<SendMessageBean> sendSuccessMessage(String json) {
        return mRetrofitService.sendSuccessMessage(json);
    }

    public Observable<UpdateMessageReadStatusBean> updateMessageReadStatus(String json) {
        return mRetrofitService.updateMessageReadStatus(json);
    }

    /**
     * 删除假期设置记录
     * @param json
     * @return
     */
    public Observable<DeleteHolidayBean> deleteHoliday(String json) {

        // Forwards the caller's JSON unchanged, with no encoding step.
        return mRetrofitService.deleteHoliday(json);
    }

    /**
     * Among the journal methods, the string-taking queries (manager list, module detail, my
     * journals, sent-to-me journals, query by id) URL-encode the caller's JSON. Create, update,
     * delete and comment forward it unchanged.
     */
    public Observable<JournalManagerListBean> getJournalManagerList(String json) {
        String data1 = "";
        try {
            data1 = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.getJournalManagerList(data1);
    }

    public Observable<CreateJournalModuleBean> createJournalModule(String json) {

        // Not encoded, unlike getJournalManagerList just above.
        return mRetrofitService.createJournalModule(json);
    }

    public Observable<GetJournalModuleBean> getJournalModuleDetail(String json) {
        String data1 = "";
        try {
            data1 = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.getJournalModuleDetail(data1);
    }

    public Observable<DeleteJournalModuleBean> deleteJournalModule(String json) {
       return mRetrofitService.deleteJournalModule(json);
    }


    public Observable<UpdateJournalModuleBean> updateJournalModule(String json) {

        return mRetrofitService.updateJournalModule(json);
    }

    public Observable<GetMyJournalBean> getMyJournalDetail(String json) {
        String data1 = "";
        try {
            data1 = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.getMyJournalDetail(data1);
    }

    /**
     * Returns the same GetMyJournalBean type as getMyJournalDetail, so both detail lists can be
     * read the same way.
     */
    public Observable<GetMyJournalBean> getSendToMeJournalDetail(String json) {
        String data1 = "";
        try {
            data1 = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.getSendToMeJournalDetail(data1);
    }

    public Observable<QueryJournalByIdBean> queryJournalById(String json) {
        String data1 = "";
        try {
            data1 = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.queryJournalById(data1);
    }
    /**
     * The comment JSON goes to the service unencoded.
     */
    public Observable<InsertCommentBean> insertComment(String json) {
        return mRetrofitService.insertComment(json);
    }

    public Observable<DeleteJournalBean> deleteJournal(String json) {
        return mRetrofitService.deleteJournal(json);
    }

    /**
     *发表日志
     *
     * @param submissionJournalBean
     * @return
     */
    public Observable<CreateJournalModuleBean> newCreateJournal(SubmissionJournalBean submissionJournalBean) {
        // Serializes the submission bean and returns CreateJournalModuleBean, the same result type
        // as createJournalModule and updateJournal.
        Gson gson = new Gson();
        String data = gson.toJson(submissionJournalBean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.newCreateJournal(data1);
    }

    /**
     *  编辑  日志
     *
     * @param bean
     * @return
     */
    public Observable<CreateJournalModuleBean> updateJournal(EditJournalBean bean) {
        // EditJournalBean is serialized and encoded before being sent, like the bean in
        // newCreateJournal.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.updateJournal(data1);
    }

    public Observable<HomeNotificationDetailBean> findOne(FindNotificationBean bean) {
        // Turns the lookup bean into encoded JSON and returns HomeNotificationDetailBean.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.findOne(data1);
    }

    public Observable<RoleBean> getRoleList(String json) {
        // Forwards the role query string unchanged.
        return mRetrofitService.getRoleList(json);
    }

    public Observable<VacationBean> vacationSelect(VacationSelectBean bean) {
        // Serializes the leave-type selection bean and returns VacationBean.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.vacationSelect(data1);
    }

    /*上墙面试列表*/
    public Observable<InterviewListBean> getInterviewList(String json) {
        // Among the interview methods, the list, table and detail queries URL-encode the caller's
        // JSON. updateInterviewTable, createInterview and updateInterviewDetail forward it
        // unchanged.
        String data1 = "";
        try {
            data1 = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.getInterviewList(data1);
    }

    /*获取单个面试区块内容*/
    public Observable<GetInterviewTableBean> getInterviewTable(String json) {
        String data1 = "";
        try {
            data1 = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.getInterviewTable(data1);
    }

    public Observable<QueryInterviewDetailBean> queryInterviewDetail(String json) {
        // Same encoding path as getInterviewTable. The result type comes from the
        // model.performance package rather than entity.performance.
        String data1 = "";
        try {
            data1 = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.queryInterviewDetail(data1);
    }

    /*改显示状态*/
    public Observable<UpdateInterviewTableBean> updateInterviewTable(String json) {
        // Forwards the JSON as given, without encoding.
        return mRetrofitService.updateInterviewTable(json);
    }

    /*新建面试*/
    public Observable<CreateInterviewBean> createInterview(String json) {
        // The interview JSON is forwarded to the service without encoding.
        return mRetrofitService.createInterview(json);
    }

    /*删除面试*/
    public Observable<UpdateInterviewDetailBean> updateInterviewDetail(String json) {
        // Forwards the string as given. Its result type is UpdateInterviewDetailBean.
        return mRetrofitService.updateInterviewDetail(json);
    }


    public Observable<DeleteJournalModuleBean> afterAddCompany(AfterAddCompanyBean bean) {
        // Serializes AfterAddCompanyBean and encodes it. The result comes back as
        // DeleteJournalModuleBean, the same type that deleteJournalModule returns.
        Gson gson = new Gson();
        String data = gson.toJson(bean);
        String data1 = "";
        try {
            data1 = URLEncoder.encode(data, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mRetrofitService.afterAddCompany(data1);
    }





}
