/*
 * Declares the Retrofit HTTP client contract for the app's backend: each method maps one relative
 * endpoint path to a typed response bean wrapped in an RxJava Observable. The paths resolve
 * against the base URL of whatever Retrofit instance builds this interface. Requests are sent in
 * four styles. Many calls pass a single pre-serialized "request" string as a query parameter or
 * form field. Others post a JSON RequestBody with explicit JSON headers. Some use named form
 * fields. The upload calls use multipart parts. Callers build the payload, subscribe to the
 * Observable, and read the matching bean.
 */
package com.mivator.performance.model.api;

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
import com.mivator.performance.model.entity.home.AttendancePersonnelThisMonthBean;
import com.mivator.performance.model.entity.home.AttendanceThisMonthBean;
import com.mivator.performance.model.entity.home.AuthCodeBean;
import com.mivator.performance.model.entity.home.BannerBean;
import com.mivator.performance.model.entity.home.GetUndoBadgeBean;
import com.mivator.performance.model.entity.home.HomeNotificationBean;
import com.mivator.performance.model.entity.home.HomeNotificationDetailBean;
import com.mivator.performance.model.entity.home.IncreaseNotificationBean;
import com.mivator.performance.model.entity.home.LoginBean;
import com.mivator.performance.model.entity.home.MonthPerformanceBean;
import com.mivator.performance.model.entity.home.MonthPublishBean;
import com.mivator.performance.model.entity.home.MonthRecordBean;
import com.mivator.performance.model.entity.home.NotificationListBean;
import com.mivator.performance.model.entity.home.QueryModuleListByIdBean;
import com.mivator.performance.model.entity.home.QueryPermissionByIdBean;
import com.mivator.performance.model.entity.home.QueryPermissionSheetByIdBean;
import com.mivator.performance.model.entity.home.UpLoadFileBean;
import com.mivator.performance.model.entity.home.VersionBean;
import com.mivator.performance.model.entity.journal.CreateJournalModuleBean;
import com.mivator.performance.model.entity.journal.DeleteJournalBean;
import com.mivator.performance.model.entity.journal.DeleteJournalModuleBean;
import com.mivator.performance.model.entity.journal.GetJournalModuleBean;
import com.mivator.performance.model.entity.journal.GetMyJournalBean;
import com.mivator.performance.model.entity.journal.InsertCommentBean;
import com.mivator.performance.model.entity.journal.JournalManagerListBean;
import com.mivator.performance.model.entity.journal.QueryJournalByIdBean;
import com.mivator.performance.model.entity.journal.UpdateJournalModuleBean;
import com.mivator.performance.model.entity.message.ApplyJoinCompanyListBean;
import com.mivator.performance.model.entity.message.MessageListBean;
import com.mivator.performance.model.entity.message.SendMessageBean;
import com.mivator.performance.model.entity.message.UpdateJoinBean;
import com.mivator.performance.model.entity.message.UpdateJoinStatusBean;
import com.mivator.performance.model.entity.message.UpdateMessageReadStatusBean;
import com.mivator.performance.model.entity.mine.BatchSaveCheckModuleBean;
import com.mivator.performance.model.entity.mine.ChangePassowrdBean;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.mine.CheckModuleTemplateBean;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.mine.DeleteCheckModuleBean;
import com.mivator.performance.model.entity.mine.DeleteCheckSheetBean;
import com.mivator.performance.model.entity.mine.DisposeAppealBean;
import com.mivator.performance.model.entity.mine.DisposeAppealDetailBean;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.model.entity.mine.HeadImageBean;
import com.mivator.performance.model.entity.mine.MakeTypeBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.mine.PartmentMemberScoreBean;
import com.mivator.performance.model.entity.mine.PersonnelBean;
import com.mivator.performance.model.entity.mine.RoleBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.model.entity.mine.StatisticsDateBean;
import com.mivator.performance.model.entity.mine.StatisticsInfoBean;
import com.mivator.performance.model.entity.mine.UpdateHeadImageBean;
import com.mivator.performance.model.entity.mine.UseTemplateBean;
import com.mivator.performance.model.entity.performance.AppealAgainSuccessBean;
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;
import com.mivator.performance.model.entity.performance.CreateInterviewBean;
import com.mivator.performance.model.entity.performance.DepartmentGetTimeBean;
import com.mivator.performance.model.entity.performance.GetDateBean;
import com.mivator.performance.model.entity.performance.GetInterviewTableBean;
import com.mivator.performance.model.entity.performance.InterviewListBean;
import com.mivator.performance.model.entity.performance.MakeScoreBean;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.model.entity.performance.RenBeiCheckPersonDetailBean;
import com.mivator.performance.model.entity.performance.RenPersonScoreBean;
import com.mivator.performance.model.entity.performance.RenShiGetDateBean;
import com.mivator.performance.model.entity.performance.SearchAppealDetailBean;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewDetailBean;
import com.mivator.performance.model.entity.performance.UpdateInterviewTableBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.ApplyCompanyStatusBean;
import com.mivator.performance.model.entity.personnel.ApplyJoinCompanyBean;
import com.mivator.performance.model.entity.personnel.ChangePartmentBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.DeleteHolidayBean;
import com.mivator.performance.model.entity.personnel.DeletePartmentBean;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.entity.personnel.PartmentAddBean;
import com.mivator.performance.model.entity.personnel.PersonAddBean;
import com.mivator.performance.model.entity.personnel.PersonDeleteBean;
import com.mivator.performance.model.entity.personnel.PersonDetailBean;
import com.mivator.performance.model.entity.personnel.SearchCompanyBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;
import com.mivator.performance.model.entity.personnel.UserUpdateSuccessBean;
import com.mivator.performance.model.entity.process.ApplyDetailBean;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.model.entity.process.ApplyRecordResultBean;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;
import com.mivator.performance.model.entity.process.ExamineApproveRecordBean;
import com.mivator.performance.model.entity.process.GetDataResultBean;
import com.mivator.performance.model.entity.process.NewApprovalProcessDetailBean;
import com.mivator.performance.model.entity.process.ProcessResultBean;
import com.mivator.performance.model.entity.process.VacationBean;
import com.mivator.performance.model.entity.scheme.AddCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.model.entity.scheme.DeleteCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.UpdateCheckSchemeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;
import com.mivator.performance.model.model.performance.QueryInterviewDetailBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * 获取 Banner 图
     *
     * @return
     */
    @GET("banner/findAll")
    Observable<BannerBean> requestBanner();

    /**
     * 请求消息提醒
     *
     * @param request
     * @return
     */
    @GET("message/findTypes")
    Observable<MessageListBean> getMessageList(@Query(value = "request", encoded = true) String request);

    /**
     * 查询打卡总数
     *
     * @param request
     * @return
     */
    @GET("sign/findCount")
    Observable<SignInCountBean> querySignInCount(@Query(value = "request", encoded = true) String request);

    /**
     * 更新消息阅读状态
     *
     * @return
     */
    @FormUrlEncoded
    @POST("s")
    Observable<UpdateMessageReadStatusBean> updateMessageReadStatus(
            @Field("request") String request);

    /**
     * 检查是否要更新版本
     */
    @FormUrlEncoded
    @POST("version/find")
    Observable<VersionBean> versionChange(@Field("system") Integer system);

    /**
     * 获取用户信息
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/findById")
    Observable<LoginBean> getInfo(@Body RequestBody body);

    /**
     * 登录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("user/login")
    Observable<LoginBean> login(@Body RequestBody body);

    /**
     * 检查是否申请加入公司的状态
     */
    @GET("applyCompany/findByUserId")
    Observable<ApplyCompanyStatusBean> applyCompanyStatus(@Query(value = "personnel", encoded = true) String personnel);

    /**
     * 申请加入公司
     */
    @FormUrlEncoded
    @POST("applyCompany/applyJoinCompany")
    Observable<ApplyJoinCompanyBean> applyJoinCompany(@Field("personnel") String personnel, @Field("company") String company, @Field("apply_status") int applyStatus);

    /**
     * 查询所有公司
     */
    @GET("company/findByName")
    Observable<SearchCompanyBean> searchCompanyList(@Query(value = "name", encoded = true) String name);

    /**
     * 修改个人信息（密码不用改）
     */
    @FormUrlEncoded
    @PUT("user/update")
    Observable<UserUpdateSuccessBean> updatePerson(@Field("_id") String id, @Field("login_name") String loginName, @Field("user_name") String userName, @Field("superior") String superior, @Field("department") String department, @Field("is_executive") int isExecutive);

    /**
     * 修改个人信息（不改登录名）
     */
    @FormUrlEncoded
    @PUT("user/update")
    Observable<UserUpdateSuccessBean> updatePersons(@Field("_id") String id, @Field("user_name") String userName, @Field("superior") String superior, @Field("department") String department, @Field("is_executive") int isExecutive);

    /**
     * 人员添加
     */
    @FormUrlEncoded
    @POST("user/add")
    Observable<PersonAddBean> addPerson(@Field("login_name") String loginName, @Field("password") String password, @Field("user_name") String userName, @Field("superior") String superior, @Field("department") String department, @Field("user_type") String user_type, @Field("create_by") String create_by,
                                        @Field("deviceType") String deviceType, @Field("deviceToken") String deviceToken, @Field("is_executive") String isExecutive);

    /**
     * 人员删除
     */
    @FormUrlEncoded
    @POST("user/delete")
    Observable<PersonDeleteBean> deletePerson(@Field("_id") String id);

    /**
     * 详情：User
     */
    @FormUrlEncoded
    @POST("user/findById")
    Observable<PersonDetailBean> getPersonDetail(@Field("_id") String id);

    /**
     * 查询公司的角色列表
     */
    @GET("role/findAll")
    Observable<RoleBean> getRoleList(@Query("company") String company);


    /**
     * 旧版：获取人员信息
     */
    @FormUrlEncoded
    @POST("department/findByPersonnelId")
    Observable<AllPersonBean> getPerson(@Field("personnel") String personnel);

    /**
     * 新版：获取部门信息
     */
    @FormUrlEncoded
    @POST("department/findById")
    Observable<PartmentBean> getPartment(@Field("personnel") String personnel);

    /**
     * 新版：获取部门信息
     */
    @FormUrlEncoded
    @POST("department/findById")
    Observable<PartmentBean> getPart(@Field("personnel") String personnel);

    /**
     * 新版：获取部门信息
     */
    @FormUrlEncoded
    @POST("department/findDepartmentByPersonnelId")
    Observable<PartmentBean> getDepartment(@Field("personnel") String personnel);

    /**
     * 新版：获取部门人员
     */
    @FormUrlEncoded
    @POST("user/findUserByDepartment")
    Observable<GetPartmentMemberBean> getParMem(@Field("department") String department);

    /**
     * 新版：添加部门
     */
    @FormUrlEncoded
    @POST("department/add")
    Observable<PartmentAddBean> addPartment(@Field("name") String name, @Field("personnel") String personnel);

    /**
     * 新版：添加部门
     */
    @FormUrlEncoded
    @POST("department/add")
    Observable<PartmentAddBean> addPartment(@Field("name") String name, @Field("personnel") String personnel, @Field("parent_id") String parentId);

    /**
     * 新版：删除部门
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("department/delete")
    Observable<DeletePartmentBean> deletePartment(@Body RequestBody body);

    /**
     * 新版：修改部门
     */
    @FormUrlEncoded
    @PUT("department/update")
    Observable<ChangePartmentBean> changePartment(@Field("_id") String id, @Field("name") String name);

    /**
     * 新版：修改部门
     */
    @FormUrlEncoded
    @PUT("department/update")
    Observable<ChangePartmentBean> changePartment(@Field("_id") String id, @Field("name") String name, @Field("parent_id") String parent_id);

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("user/updatePassword")
    Observable<ChangePassowrdBean> changePassword(@Field("_id") String id, @Field("password") String password, @Field("newPassword") String newPassword);

    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("user/forgotPassword")
    Observable<CheckModuleSuccessBean> wangJi(@Field("verify_code") String verifyCode, @Field("login_name") String loginName, @Field("password") String password);

    /**
     * 获取验证码
     */
    @GET("sign/sendMsg")
    Observable<AuthCodeBean> getAuthCode(@Query("mobile") String phone, @Query("codeType") String codeType);

    //-------------------------------绩效模块--------------------------------------

    /**
     * 绩效：获取所有个人检考表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("checkMoudle/findByUid")
    Observable<GetCheckModuleBean> getCheckMoule(
            @Body RequestBody body);

    /**
     * 绩效：获取个人模板
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("checkSheet/findCheckSheetsByUid")
    Observable<CheckSheetBean> getCheckSheets(
            @Body RequestBody body);

    /**
     * 绩效：新增个人模板
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("checkSheet/add")
    Observable<CheckModuleSuccessBean> addCheckList(@Body RequestBody body);

    /**
     * 绩效：部门打分获取单个人模板
     */
    @FormUrlEncoded
    @POST("checkSheet/findBySheetId")
    Observable<CheckListDetailShowBean> getCheckListDetail(@Field("_id") String id);

    /**
     * 激活： 查看修改设置，判断流程
     */
    @GET("order/queryTaskByUser?")
    Observable<ApplyRecordResultBean> applyRecord(@Query(value = "request", encoded = true) String request);

    /**
     * 激活
     */
    @FormUrlEncoded
    @POST("order/execute?")
    Observable<ProcessResultBean> examineApprove(@Field(value = "request", encoded = true) String request);

    /**
     * 历史：查询当前登录用户的任务列表（带详情）
     */
    @GET("order/queryHistoryTasksWithDetail?")
    Observable<ExamineApproveRecordBean> completeExaminApprove(@Query(value = "request", encoded = true) String request);

    /**
     * 打卡：部分签到
     */
    @FormUrlEncoded
    @POST("attendanceRecord/halfwayIn")
    Observable<HalfCheckInBean> attendanceHalfCheckIn(@Field("request") String request);

    /**
     * 打卡：人脸打卡
     */
    @FormUrlEncoded
    @POST("attendanceRecord/attendanceInByFace")
    Observable<AttendanceCheckInBean> attendanceCheckIn(@Field("request") String request);

    /**
     * 打卡：打卡记录
     */
    @GET("attendanceRecord/findRecord")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AttendanceFindRecordBean> getAttendanceRecord(@Query(value = "request", encoded = true) String request);

    /**
     * 打卡：月报单人
     */
    @GET("attendanceRecord/findReport")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<MonthReportBean> findMonthReport(@Query(value = "request", encoded = true) String request);

    /**
     * 打卡：个人月报表
     */
    @GET("attendanceRecord/findUserReport")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FindUserReportBean> findUserReport(@Query(value = "request", encoded = true) String request);


    /**
     * 打卡：公司月报表
     */
    @GET("attendanceRecord/findOrgReport")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<FindOrgReportBean> findOrgReport(@Query(value = "request", encoded = true) String request);

    /**
     * 打卡：首页考勤统计
     */
    @GET("attendanceRecord/findIndexUserReport?")
    Observable<AttendanceThisMonthBean> requestAttendanceThisMonth(@Query(value = "request", encoded = true) String request);

    /**
     * 打卡：人事首页考勤统计
     */

    @GET("attendanceRecord/findUserReportForPersonnel?")
    Observable<AttendancePersonnelThisMonthBean> requestPersonnelAttendanceThisMonth(@Query(value = "request", encoded = true) String request);

    //---------------------------打卡部分-------------------------//

    /**
     * 考勤：考勤说明
     */
    @GET("attendanceMessage/findOne")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AttendanceCaptionBean> getAttendanceCaptionOne();

    /**
     * 考勤设置：详情
     */
    @GET("attendanceSet/findSet")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AttendanceSettingBean> queryAttendanceSetting(@Query(value = "request", encoded = true) String request);

    /**
     * 考勤设置：修改
     */
    @FormUrlEncoded
    @PUT("attendanceSet/updateSet")
    Observable<UpdateAttendanceSettingBean> updateAttendanceSetting(@Field(value = "request") String request);

    /**
     * 考勤地点：查询
     */
    @GET("attendanceSet/findPlace")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<QueryAttendanceScopeBean> queryAttendanceScope(@Query(value = "request", encoded = true) String request);

    /**
     * 考勤地点：添加打卡范围
     */
    @FormUrlEncoded
    @POST("attendanceSet/savePlace")
    Observable<SetScopeBean> addAttendanceScope(@Field(value = "request") String request);

    /**
     * 考勤地点：修改
     */
    @FormUrlEncoded
    @PUT("attendanceSet/updatePlace")
    Observable<UpdateAttendanceScopeBean> updateAttendanceScope(@Field(value = "request") String request);

    /**
     * 考勤设置：查询指定人员
     */
    @GET("attendanceSet/findPeople")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<QueryFindPeopleBean> queryFindPeople(@Query(value = "request", encoded = true) String request);

    /**
     * 修改打卡人员
     */
    @FormUrlEncoded
    @PUT("attendanceSet/updatePeople")
    Observable<AttendancePersonBean> updateAttendancePerson(@Field(value = "request") String request);

    /**
     * 查询指定时间内某项的详细状态
     */
    @GET("attendanceRecord/findRecordStatus")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<AttendanceCalendarBean> queryAttendanceCalendar(@Query(value = "request", encoded = true) String request);

    /**
     * 按日期查询任务列表
     */
    @GET("order/queryTaskByDate")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<QueryTaskByDateBean> queryTaskByDate(@Query(value = "request", encoded = true) String request);

    /**
     * 排名
     */
    @GET("attendanceRecord/findRank")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<RankListBean> requestRankList(@Query(value = "request", encoded = true) String request);


    //---------------------------打卡部分-------------------------//


    /**
     * 绩效：查看历史同事打分详情
     */
    @FormUrlEncoded
    @POST("checkPerformance/findDetailByChecker")
    Observable<MakeScoreBean> getPersonDeatil(@Field("performance_moudle") String performanceMoudle, @Field("passive") String passive, @Field("check_persons") String checkPersons);

    /**
     * 签到：足迹记录
     */
    @GET("sign/findFoot")
    Observable<FootprintBean> footprintRecord(@Query(value = "request", encoded = true) String request);

    /**
     * 签到：签到
     */
    @FormUrlEncoded
    @POST("sign/signIn")
    Observable<SignInBean> signIn(@Field("request") String request);

    /**
     * 签到：签到记录
     */
    @GET("sign/findRecord")
    Observable<SignInRecordBean> signInRecord(@Query(value = "request", encoded = true) String request);

    /**
     * 日志：我创建的日志
     */
    @GET("dailyForm/queryPageByCreate")
    Observable<GetMyJournalBean> getMyJournalDetail(@Query(value = "request", encoded = true) String request);

    /**
     * 扬尘：查询扬尘人脸
     */
    @GET("mongoDBUserInfo/getFace")
    Observable<FaceStatusBean> getFaceStatus(@Query(value = "request", encoded = true) String request);

    /**
     * 扬尘：输入人脸
     */
    @FormUrlEncoded
    @POST("mongoDBUserInfo/faceIn")
    Observable<FaceInputBean> attendanceFaceInput(@Field("request") String request);

    /**
     * 扬尘：校验人脸
     */
    @GET("mongoDBUserInfo/checkFace")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<CheckFaceBean> checkFace(@Query(value = "request", encoded = true) String request);

    /**
     * 扬尘：查询头像
     */
    @GET("mongoDBUserInfo/getIcon")
    Observable<HeadImageBean> requestHeadImage(@Query(value = "request", encoded = true) String request);

    /**
     * 扬尘：上传头像
     */
    @FormUrlEncoded
    @PUT("mongoDBUserInfo/updateIcon")
    Observable<UpdateHeadImageBean> updateHeadImage(@Field(value = "request") String request);

    /**
     * 通知：查询
     */
    @GET("publics/findAll?")
    Observable<HomeNotificationBean> requestHomeNotification(@Query(value = "request", encoded = true) String request);

    /**
     * 通知：详情
     */
    @GET("publics/findOne")
    Observable<HomeNotificationDetailBean> findOne(@Query(value = "request", encoded = true) String request);

    /**
     * 通知：已读
     */
    @PUT("publics/doRead")
    Observable<NotificationListBean> updateNotification(@Query(value = "request", encoded = true) String request);

    /**
     * 新添加通知
     */
    @FormUrlEncoded
    @POST("publics/insertTopic")
    Observable<IncreaseNotificationBean> increaseNotification(@Field(value = "request", encoded = true) String request);

    /**
     * 通知：删除
     */
    @FormUrlEncoded
    @POST("publics/deleteTopic")
    Observable<NotificationListBean> requestNotificationList(@Field(value = "request", encoded = true) String request);

    /**
     * 日志：查询日志列表
     */
    @GET("dailyTemplate/getTemplate")
    Observable<JournalManagerListBean> getJournalManagerList(@Query(value = "request", encoded = true) String request);

    /**
     * 日志：查询日志模板详情
     */
    @GET("dailyTemplate/getTemplateDetail")
    Observable<GetJournalModuleBean> getJournalModuleDetail(@Query(value = "request", encoded = true) String request);

    /**
     * 日志：创建新日志模板
     */
    @FormUrlEncoded
    @POST("dailyTemplate/insertTemplate")
    Observable<CreateJournalModuleBean> createJournalModule(@Field("request") String request);

    /**
     * 日志：更新日志模板
     */
    @FormUrlEncoded
    @POST("dailyTemplate/updateTemplate")
    Observable<UpdateJournalModuleBean> updateJournalModule(@Field("request") String request);

    /**
     * 日志：删除日志模板
     */
    @FormUrlEncoded
    @POST("dailyTemplate/deleteTemplate")
    Observable<DeleteJournalModuleBean> deleteJournalModule(@Field("request") String request);

    /**
     * 日志：新增日志实体
     */
    @FormUrlEncoded
    @POST("dailyForm/insertForm")
    Observable<CreateJournalModuleBean> newCreateJournal(@Field(value = "request", encoded = true) String request);

    /**
     * 日志：查询日志实体
     */
    @GET("dailyForm/queryFormById")
    Observable<QueryJournalByIdBean> queryJournalById(@Query(value = "request", encoded = true) String request);

    /**
     * 日志：抄送给我的日志
     */
    @GET("dailyForm/queryPageByCC")
    Observable<GetMyJournalBean> getSendToMeJournalDetail(@Query(value = "request", encoded = true) String request);

    /**
     * 日志：更新日志
     */
    @FormUrlEncoded
    @POST("dailyForm/updateForm")
    Observable<CreateJournalModuleBean> updateJournal(@Field(value = "request", encoded = true) String request);

    /**
     * 日志：添加评论或回复
     */
    @FormUrlEncoded
    @POST("dailyForm/insertComment")
    Observable<InsertCommentBean> insertComment(@Field("request") String request);

    /**
     * 日志：删除日志
     */
    @FormUrlEncoded
    @POST("dailyForm/deleteForm")
    Observable<DeleteJournalBean> deleteJournal(@Field("request") String request);

    /**
     * 绩效：人事查看查看日志详情
     */
    @GET("module/moduleList")
    Observable<QueryModuleListByIdBean> queryModuleListById(@Query("userId") String userId, @Query("type") int type);

    /**
     * 绩效：查询权限
     */
    @GET("module/moduleList")
    Observable<QueryPermissionSheetByIdBean> querySheetListById(@Query("userId") String userId, @Query("type") int type);

    /**
     * 日志：查询具有权限的用户
     */
    @GET("module/moduleAuth")
    Observable<QueryPermissionByIdBean> queryPermissionById(@Query("userId") String userId);

    /**
     * 日志：设置员工权限
     */
    @FormUrlEncoded
    @POST("module/add")
    Observable<SetPerformancePermissionBean> setPerformancePermission(@Field("module") String module, @Field("sheet") String sheet, @Field("userList") List<String> userList, @Field("type") int type);

    /**
     * 绩效：查看月绩效
     */
    @FormUrlEncoded
    @POST("checkPerformance/findByUserIdWithMonth")
    Observable<MonthPerformanceBean> findMonthPerformance(@Field("passive") String passive);

    /**
     * 绩效：查看月记录
     */
    @FormUrlEncoded
    @POST("checkPerformance/findPerformanceByCheckerWithMonth")
    Observable<MonthRecordBean> findMonthRecord(@Field("check_user") String checkUser);

    /**
     * 绩效：查看月发布
     */
    @FormUrlEncoded
    @POST("checkPerformance/findByPublisherIdWithMonth")
    Observable<MonthPublishBean> findMonthPublish(@Field("publisher") String publisher);

    /**
     * 绩效：复制选中检考表
     */
    @FormUrlEncoded
    @POST("checkSheet/copy")
    Observable<SaveMakeTypeBean> copyCheckList(@Field("_id") String id);

    /**
     * 绩效：删除选中检测表
     */
    @FormUrlEncoded
    @POST("checkSheet/delete")
    Observable<DeleteCheckSheetBean> deleteCheckSheet(@Field("_id") String id);

    /**
     * 绩效：更新检考表
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("checkSheet/update")
    Observable<CheckModuleSuccessBean> updateCheckList(@Body RequestBody body);

    /**
     * 绩效：发布
     */
    @FormUrlEncoded
    @POST("checkPerformance/sendPerformance")
    Observable<StartCheckBean> startCheck(@Field("year") int year, @Field("month") int month, @Field("week") int week, @Field("check_scheme") String checkScheme, @Field("period") String peroid, @Field("publisher") String publisher, @Field("check_scheme_name") String checkSchemeName);

    /**
     * 绩效下发（新版）
     */
    @FormUrlEncoded
    @POST("checkPerformance/sendPerformanceNewVersion")
    Observable<StartCheckBean> issueCheckSheet(@Field("year") int year, @Field("month") int month, @Field("week") int week,
                                               @Field("period") Integer period, @Field("publisher") String publisher,
                                               @Field("check_sheet[]") ArrayList<String> checkSheet,
                                               @Field("name") String name);

    /**
     * 绩效：个人打分设置（Byid）
     */
    @GET("user/getPerformanceSetting")
    Observable<MakeTypeBean> getScoreSet(@Query("user") String user);

    /**
     * 绩效：更新个人打分设置
     */
    @FormUrlEncoded
    @POST("user/updatePerformanceSetting")
    Observable<SaveMakeTypeBean> saveScoreSet(@Field("user") String user, @Field("type") int type);

    /**
     * 绩效：绩效公开：查询个人分数
     */
    @FormUrlEncoded
    @POST("checkPerformance/findPassiveByUser")
    Observable<PersonScoreBean> getPersonScore(@Field("year") String year, @Field("month") String month, @Field("week") String week, @Field("user_id") String userId);

    /**
     * 绩效：绩效公开：type 1表示部门，2表示员工
     */
    @FormUrlEncoded
    @POST("checkPerformance/statisticsPassiveByPublisherId")
    Observable<StatisticsInfoBean> getStatisticsInfos(@Field("type") String type, @Field("year") Integer year, @Field("month") Integer month, @Field("publisher") String publisher);

    /**
     * 绩效：绩效公开：type 1表示部门，2表示员工
     */
    @FormUrlEncoded
    @POST("checkPerformance/statisticsByPublisherId")
    Observable<StatisticsDateBean> statisticsByPublisherId(@Field("publisher") String publisher, @Field("type") Integer type );

    /**
     * 绩效：绩效公开：查询被检人
     */
    @FormUrlEncoded
    @POST("checkPerformance/findPassiveByDepartmentId")
    Observable<PartmentMemberScoreBean> partmentMemberScore(@Field("performance") String performance, @Field("department") String department);

    /**
     * 绩效：绩效公开：根据部门查询评分时间
     */
    @FormUrlEncoded
    @POST("checkPerformance/findByDepartmentUserId")
    Observable<DepartmentGetTimeBean> getDepartmentTime(@Field("department") String department, @Field("publisher") String publisher);

    /**
     * 绩效：普通员工：查询日期
     */
    @FormUrlEncoded
    @POST("checkPerformance/findPerformanceByChecker")
    Observable<GetDateBean> getDate(@Field("check_user") String checkUser);

    /**
     * 绩效：查询未处理角标
     */
    @FormUrlEncoded
    @POST("checkPerformance/findUndoBadge")
    Observable<GetUndoBadgeBean> getUndoBadge(@Field("user") String user);

    /**
     * 绩效：人事：查询日期
     */
    @FormUrlEncoded
    @POST("checkPerformance/findByPublisherId")
    Observable<RenShiGetDateBean> renGetDate(@Field("publisher") String publisher);

    /**
     * 绩效：个人：查询日期下的个人绩效总
     */
    @FormUrlEncoded
    @POST("checkPerformance/findByUserId")
    Observable<BeiCheckPersonBean> beiCheckRecord(@Field("passive") String passive);

    /**
     * ／绩效：个人：获取个人在当前时间段的总打分
     */
    @FormUrlEncoded
    @POST("checkPerformance/findDetailById")
    Observable<BeiCheckPersonDetailBean> checkPersonDetail(@Field("check_performance_sheet") String checkPerformanceSheet, @Field("performanceId") String performanceId, @Field("previous_check_performance_sheet") String previousCheckPerformanceSheet, @Field("previous_performanceId") String previousPerformanceId);

    /**
     * 绩效：人事：获取所有人在一段时间内的分数
     */
    @FormUrlEncoded
    @POST("checkPerformance/findPassiveByPublisherId")
    Observable<RenPersonScoreBean> renGetPersonScore(@Field("year") int year, @Field("month") int month, @Field("week") int week, @Field("performance") String performance);

    /**
     * 绩效：人事：查询单人某个绩效表在某一时间绩效评分
     */
    @FormUrlEncoded
    @POST("checkPerformance/getCheckPerformanceDetailByPeriod")
    Observable<RenBeiCheckPersonDetailBean> renCheckPersonDetail(@Field("year") int year, @Field("month") int month, @Field("week") int week, @Field("performance") String performance, @Field("passive") String passive);

    /**
     * 绩效：打分
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("checkPerformance/checkPerformance")
    Observable<CheckModuleSuccessBean> makeScore(@Body RequestBody body);

    /**
     * 申诉：学起：申诉
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("appeal/add")
    Observable<CheckModuleSuccessBean> shengSu(@Body RequestBody body);

    /**
     * 绩效：个人：未处理申诉
     */
    @FormUrlEncoded
    @POST("appeal/findHasUndo")
    Observable<HaveAppealBean> haveAppeal(@Field("reply_user") String replyUser);

    /**
     * 绩效：个人：获取申诉详情
     */
    @FormUrlEncoded
    @POST("appeal/findByPersonel")
    Observable<DisposeAppealBean> getAppeal(@Field("reply_user") String replyUser);

    /**
     * 绩效：个人：获取申诉详情
     */
    @FormUrlEncoded
    @POST("appeal/findById")
    Observable<DisposeAppealDetailBean> getAppealDetail(@Field("_id") String id);

    /**
     * 绩效：个人：获取绩效模板
     */
    @GET("sheetTemplate/findSheetTemplate")
    Observable<CheckModuleTemplateBean> getCheckTemplate();

    /**
     * 绩效：个人：获取绩效模板（byId）
     */
    @GET("sheetTemplate/findSheetTemplateById")
    Observable<CheckListDetailShowBean> getCheckTemplateDetail(@Query("_id") String id);


    /**
     * 绩效：个人：使用模板
     */
    @FormUrlEncoded
    @POST("sheetTemplate/use")
    Observable<UseTemplateBean> useCheckTemplate(@Field("_id") String id, @Field("user") String user);

    /**
     * 绩效：个人：删除检测表
     */
    @FormUrlEncoded
    @POST("checkPerformance/deletePerformance")
    Observable<CheckModuleSuccessBean> deleteCheck(@Field("_id") String id);

    /**
     * 绩效：个人：查看申诉
     */
    @FormUrlEncoded
    @POST("appeal/findAppealByCheckPerformanceId")
    Observable<SearchAppealDetailBean> searchAppealDetail(@Field("_id") String id);

    /**
     * 申诉 ：人事：反驳申诉
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("appeal/appealAgain")
    Observable<AppealAgainSuccessBean> appealAgain(@Body RequestBody body);

    /**
     * 申诉：人事：删除申诉
     */
    @FormUrlEncoded
    @POST("appeal/delete")
    Observable<CheckModuleSuccessBean> deleteAppeal(@Field("_id") String id);

    /**
     * 申诉 ：人事：拒绝申诉
     */
    @FormUrlEncoded
    @POST("appeal/refused")
    Observable<CheckModuleSuccessBean> refused(@Field("_id") String id, @Field("reply") String reply, @Field("check_performance") String checkPerformance);

    /**
     * 申诉 ：人事：同意申诉
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("appeal/reply")
    Observable<CheckModuleSuccessBean> doAppeal(@Body RequestBody body);

    /**
     * 绩效：人事：添加绩效方案
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("checkMoudle/multeAdd")
    Observable<BatchSaveCheckModuleBean> saveCheckModule(@Body RequestBody body);

    /**
     * 绩效：人事：编辑方案列表更新方案
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("checkMoudle/multeUpdate")
    Observable<UpdateAllCheckModuleBean> upadteAllModule(@Body RequestBody body);

    /**
     * 绩效：人事：查询方案详情
     */
    @FormUrlEncoded
    @POST("checkMoudle/find")
    Observable<CheckmoduleDetailBean> checkModuleDetail(@Field("_id") String id);

    /**
     * 绩效：人事：删除方案
     */
    @FormUrlEncoded
    @POST("checkMoudle/delete")
    Observable<DeleteCheckModuleBean> deleteCheckModule(@Field("_id") String id);

    /**
     * 绩效：人事：编辑一条方案
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @PUT("checkMoudle/updateCheckMoudle")
    Observable<CheckModuleSuccessBean> updateCheckModule(@Body RequestBody body);

    /**
     * 绩效：人事意见反馈
     */
    @FormUrlEncoded
    @POST("setting/addFeedback")
    Observable<CheckModuleSuccessBean> ideaFanKui(@Field("user") String user, @Field("content") String content);

    /**
     * 绩效：人事：复制一个方案
     */
    @FormUrlEncoded
    @POST("checkMoudle/copyCheckModule")
    Observable<CheckModuleSuccessBean> copyCheckModule(@Field("_id") String id);

    /**
     * 绩效：新增一个方案
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("checkMoudle/add")
    Observable<CheckModuleSuccessBean> addCheckModule(@Body RequestBody body);

    /**
     * 绩效：获取所有方案
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("checkScheme/findByUserId")
    Observable<CheckSchemeBean> getCheckSchemes(
            @Body RequestBody body);

    /**
     * 绩效：删除方案（vip)
     */
    @FormUrlEncoded
    @POST("checkScheme/delete")
    Observable<DeleteCheckSchemeBean> deleteCheckScheme(@Field("_id") String id);

    /**
     * 绩效：编辑方案（vip)
     */
    @FormUrlEncoded
    @PUT("checkScheme/update")
    Observable<UpdateCheckSchemeBean> updateCheckScheme(@Field("_id") String id, @Field("name") String name, @Field("period") Integer period, @Field("check_sheet") List<String> checkSheet);

    /**
     * 绩效：新增方案（vip)
     */
    @FormUrlEncoded
    @POST("checkScheme/add")
    Observable<AddCheckSchemeBean> addCheckScheme(@Field("name") String name, @Field("period") Integer period, @Field("check_sheet[]") List<String> checkSheet, @Field("user") String user);

    /**
     * 审批：人事：获取审批流程
     */
    @GET("process/query?")
    Observable<ApprovalProcessBean> queryApproval(@Query(value = "request", encoded = true) String request);

    /**
     * 审批：获取审批流程详情
     */
    @GET("process/queryWithWork?")
    Observable<NewApprovalProcessDetailBean> queryApprovalDetails(@Query(value = "request", encoded = true) String request);

    /**
     * 审批：人事：新增审批 && 人事：更新审批流程
     */
    @FormUrlEncoded
    @POST("process/update?")
    Observable<ProcessResultBean> updateProcess(@Field(value = "request", encoded = true) String request);

    /**
     * 审批：员工：请假 && 调休申请 && 出差
     */
    @FormUrlEncoded
    @POST("order/insert?")
    Observable<ProcessResultBean> sponsorApply(@Field(value = "request", encoded = true) String request);

    /**
     * 审批：员工：获取休假数据 请假 出差 加班
     */
    @GET("order/queryLeaveInfo?")
    Observable<GetDataResultBean> getData(@Query(value = "request", encoded = true) String request);

    /**
     * 审批：审批列表
     */
    @GET("order/queryActiveTasksWithDetail?")
    Observable<ExamineApproveRecordBean> examinApproveRecord(@Query(value = "request", encoded = true) String request);

    /**
     * 面试申请：根据模版查询个人填表
     */
    @GET("interview/queryPageByCreate")
    Observable<InterviewListBean> getInterviewList(@Query(value = "request", encoded = true) String request);

    /**
     * 面试申请：更新模版
     */
    @FormUrlEncoded
    @POST("interviewTemplate/updateTemplate")
    Observable<UpdateInterviewTableBean> updateInterviewTable(@Field(value = "request", encoded = true) String request);

    /**
     * 面试申请：获取模版详情
     */
    @GET("interviewTemplate/getTemplateDetail")
    Observable<GetInterviewTableBean> getInterviewTable(@Query(value = "request", encoded = true) String request);

    /**
     * 面试申请：新建面试
     */
    @FormUrlEncoded
    @POST("interview/insertForm")
    Observable<CreateInterviewBean> createInterview(@Field(value = "request", encoded = true) String request);

    /**
     * 面试申请：根据报表id查询
     */
    @GET("interview/queryFormById")
    Observable<QueryInterviewDetailBean> queryInterviewDetail(@Query(value = "request", encoded = true) String request);

    /**
     * 面试申请：根据报表id更新
     */
    @FormUrlEncoded
    @POST("interview/updateForm")
    Observable<UpdateInterviewDetailBean> updateInterviewDetail(@Field(value = "request", encoded = true) String request);

    /**
     * 图片上传
     */
    @Multipart
    @POST("file/springUpload")
    Observable<UpLoadFileBean> upLoadFile(@Query(value = "needCompress") String needCompress, @Part List<MultipartBody.Part> photos);

    /**
     * 考勤：单个文件上传
     */
    @Multipart
    @POST("sysFtp/upload")
    Observable<AttendanceUploadBean> attendanceUpLoadFile(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 考勤：多个文件上传
     */
    @Multipart
    @POST("sysFtp/mulitiUpload")
    Observable<AttendanceUploadListBean> attendanceUpLoadFileList(@PartMap Map<String, RequestBody> params, @Part List<MultipartBody.Part> files);

    /**
     * 激活 ：动态表单：查询某个人提交表单（权限）
     */
    @GET("dynamicTable/queryWithDetail?")
    Observable<ApplyDetailBean> applyDetail(@Query(value = "request", encoded = true) String request);

    /**
     * 激活：根据订单查询该订单的图片
     */
    @GET("order/queryByOrder?")
    Observable<ApplyRecordDetailResultBean> applyRecordDetail(@Query(value = "request", encoded = true) String request);

    /**
     * 公司申请消息列表
     */
    @GET("message/findAll")
    Observable<ApplyJoinCompanyListBean> applyJoinCompanyList(@Query(value = "request", encoded = true) String request);

    /**
     * 是否同意公司申请
     */
    @FormUrlEncoded
    @PUT("applyCompany/handleApply")
    Observable<UpdateJoinStatusBean> applyJoin(@Field("apply_status") int apply_status, @Field("_id") String id, @Field("company") String company, @Field("personnel") String personnel);

    /**
     * 激活：查询选择人假期
     */
    @GET("leaveRemain/queryAllName")
    Observable<VacationBean> vacationSelect(@Query(value = "request", encoded = true) String request);

    /**
     * 发送加入公司的推送成功之后的回调
     */
    @FormUrlEncoded
    @POST("message/send")
    Observable<SendMessageBean> sendSuccessMessage(@Field("request") String request);

    /**
     * 人事申请是否同意加入公司
     */
    @FormUrlEncoded
    @PUT("message/updateStatus")
    Observable<UpdateJoinBean> applyJoinStatus(@Field("request") String request);

    /**
     * 人事注册后加入公司
     */
    @FormUrlEncoded
    @POST("role/init")
    Observable<DeleteJournalModuleBean> afterAddCompany(@Field(value = "request", encoded = true) String request);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("sms/sendSMS")
    Observable<CheckModuleSuccessBean> sendSms(@Field("phone_number") String phone_number, @Field("type") String type);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("user/personnelAdd")
    Observable<PersonnelBean> addRenShi(@Field("login_name") String login_name, @Field("password") String password,
                                        @Field("user_type") String user_type, @Field("deviceType") String deviceType,
                                        @Field("deviceToken") String deviceToken, @Field("verify_code") String verify_code);

    /**
     * 添加公司请假设置
     */
    @FormUrlEncoded
    @POST("leaveRemain/init?")
    Observable<ProcessResultBean> addHolidaySet(@Field(value = "request", encoded = true) String request);

    /**
     * 删除公司请假设置
     */
    @FormUrlEncoded
    @POST("leaveRemain/revert")
    Observable<DeleteHolidayBean> deleteHoliday(@Field("request") String request);

    /**
     * 设置员工额定时间
     */
    @FormUrlEncoded
    @POST("leaveRemain/initUnit")
    Observable<ProcessResultBean> addPersonnelHolidaySet(@Field(value = "request", encoded = true) String request);

    /**
     * 审批：查询考勤设置
     */
    @GET("order/queryAttendanceSet?")
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    Observable<GetDataResultBean> queryAttendanceSettings(@Query(value = "request", encoded = true) String request);
}
