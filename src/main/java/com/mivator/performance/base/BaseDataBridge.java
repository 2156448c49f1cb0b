/*
 * Declares one generic result callback, BaseDataBridge, with a success method that takes a typed
 * bean and an error method that takes a message. It also declares a long set of nested
 * subinterfaces, and each one fixes the type argument to one bean class. The nested interfaces add
 * no methods, so each works only as a named alias: a caller can ask for a callback for exactly one
 * response bean, and an implementer can supply one. Every nested interface is implicitly public
 * and static, so code refers to it as BaseDataBridge.X with no outer instance. Every bridge has
 * two abstract methods, so none is a functional interface and a lambda cannot implement one; an
 * anonymous or named class is needed.
 */
package com.mivator.performance.base;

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
import com.mivator.performance.model.entity.mine.FanKuiBean;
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
import com.mivator.performance.model.entity.personnel.PersonBean;
import com.mivator.performance.model.entity.personnel.PersonDeleteBean;
import com.mivator.performance.model.entity.personnel.PersonDetailBean;
import com.mivator.performance.model.entity.personnel.SearchCompanyBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;
import com.mivator.performance.model.entity.personnel.UserUpdateSuccessBean;
import com.mivator.performance.model.entity.process.ApplyDetailBean;
import com.mivator.performance.model.entity.process.ApplyRecordDetailResultBean;
import com.mivator.performance.model.entity.process.ApplyRecordResultBean;
import com.mivator.performance.model.entity.process.ApprovalProcessBean;
import com.mivator.performance.model.entity.process.ApprovalProcessDetailBean;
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

/**
 * Root callback contract, where T is the bean delivered on success; it stays open here so the
 * nested interfaces below can bind it. One class may implement several bridges only when they all
 * bind T to the same bean, because inheriting BaseDataBridge with two different type arguments
 * does not compile.
 */
public interface BaseDataBridge<T> {

    /**
     * Receives the result as a T; nothing in this interface fixes whether data may be null, which
     * thread makes the call, or whether it can happen after onError.
     */
    void onSuccess(T data);

    /**
     * Failure path that carries only a String; no exception object, status code or partial bean
     * reaches the implementer through this contract, so any distinction between failures has to
     * come from the message text.
     */
    void onError(String msg);

    /**
     * Binds T to LoginBean; like every nested bridge it declares no members, so an implementation
     * supplies exactly onSuccess(LoginBean) and onError(String).
     */
    interface LoginDataBridge extends BaseDataBridge<LoginBean> {

    }

    interface AuthCodeDataBridge extends BaseDataBridge<AuthCodeBean> {

    }

    /**
     * Binds UpLoadFileBean; AttendanceUploadFileDataBridge further down binds a different bean,
     * AttendanceUploadBean, so a callback written for one upload cannot be passed where the other
     * is expected.
     */
    interface UpLoadFileDataBridge extends BaseDataBridge<UpLoadFileBean> {

    }

    /**
     * Binds PersonBean, while the next bridge binds AllPersonBean; being different type arguments,
     * one class cannot implement both and needs two callback objects.
     */
    interface GetPersonDataBridge extends BaseDataBridge<PersonBean> {

    }

    interface GetAllPersonDataBridge extends BaseDataBridge<AllPersonBean> {

    }

    interface AddPartmentDataBridge extends BaseDataBridge<PartmentAddBean> {

    }

    interface ChangePartmentDataBridge extends BaseDataBridge<ChangePartmentBean> {

    }

    interface DeletePartmentDataBridge extends BaseDataBridge<DeletePartmentBean> {

    }

    interface PersonDetailDataBridge extends BaseDataBridge<PersonDetailBean> {

    }

    interface PersonDeleteDataBridge extends BaseDataBridge<PersonDeleteBean> {

    }

    interface PersonAddDataBridge extends BaseDataBridge<PersonAddBean> {

    }

    /**
     * Binds CheckSchemeBean; the scheme bridges below that add, update and delete each bind their
     * own bean, so each of those calls needs its own callback type.
     */
    interface SchemeDataBridge extends BaseDataBridge<CheckSchemeBean> {

    }

    interface SheetDataBridge extends BaseDataBridge<CheckSheetBean> {

    }

    /**
     * Binds PartmentBean, the same argument as getPart further down; the two stay distinct types,
     * so a value typed as one is not accepted where the other is required, though a single class
     * may implement both because their onSuccess signatures coincide.
     */
    interface PartmentDataBridge extends BaseDataBridge<PartmentBean> {

    }

    interface GetCheckModuleDataBridge extends BaseDataBridge<GetCheckModuleBean> {

    }

    /**
     * Interface names that begin in lower case, here and below, are still ordinary nested
     * interface types and are referenced as they stand, for example
     * BaseDataBridge.addCheckSchemeBridge.
     */
    interface addCheckSchemeBridge extends BaseDataBridge<AddCheckSchemeBean> {

    }

    /**
     * The bound bean is CheckModuleSuccessBean, so onSuccess of this bridge receives that type
     * rather than a bean named after the interface.
     */
    interface addCheckModuleBridge extends BaseDataBridge<CheckModuleSuccessBean> {

    }

    interface ChecklistDetail extends BaseDataBridge<CheckListDetailShowBean> {

    }

    /**
     * A class cannot implement both GetDate and RenGetDate: they bind T to GetDateBean and
     * RenShiGetDateBean, so BaseDataBridge would be inherited with two arguments; code that needs
     * both results uses two separate callback objects.
     */
    interface GetDate extends BaseDataBridge<GetDateBean> {

    }

    interface GetPersonScore extends BaseDataBridge<PersonScoreBean> {

    }

    /**
     * The name and the bean differ here: the object delivered to onSuccess is a MakeScoreBean.
     */
    interface GetPersonDetail extends BaseDataBridge<MakeScoreBean> {

    }

    interface RenGetDate extends BaseDataBridge<RenShiGetDateBean> {

    }

    /**
     * Binds RenPersonScoreBean, distinct from the PersonScoreBean of GetPersonScore, so those two
     * callbacks are not interchangeable.
     */
    interface RenGetPersonScore extends BaseDataBridge<RenPersonScoreBean> {

    }

    interface StartCheck extends BaseDataBridge<StartCheckBean> {

    }

    interface beiCheckPerson extends BaseDataBridge<BeiCheckPersonBean> {

    }

    interface CheckPersonDetail extends BaseDataBridge<BeiCheckPersonDetailBean> {

    }

    /**
     * Binds RenBeiCheckPersonDetailBean, a different type from the BeiCheckPersonDetailBean of
     * CheckPersonDetail just above.
     */
    interface RenCheckPersonDetail extends BaseDataBridge<RenBeiCheckPersonDetailBean> {

    }

    interface statisticsByPublisherId extends BaseDataBridge<StatisticsDateBean> {

    }

    interface getStatisticsInfos extends BaseDataBridge<StatisticsInfoBean> {

    }

    /**
     * onSuccess of this bridge receives a UserUpdateSuccessBean.
     */
    interface updatePerson extends BaseDataBridge<UserUpdateSuccessBean> {

    }

    interface checkModuleDetail extends BaseDataBridge<CheckmoduleDetailBean> {

    }

    interface updateCheckScheme extends BaseDataBridge<UpdateCheckSchemeBean> {

    }

    interface deleteCheckScheme extends BaseDataBridge<DeleteCheckSchemeBean> {

    }

    interface deleteCheckSheet extends BaseDataBridge<DeleteCheckSheetBean> {

    }

    interface deleteCheckModule extends BaseDataBridge<DeleteCheckModuleBean> {

    }

    interface changePassword extends BaseDataBridge<ChangePassowrdBean> {

    }

    /**
     * Binds VersionBean; like the others it is a plain interface, so an implementation must
     * override both inherited methods.
     */
    interface VersionChangeBridge extends BaseDataBridge<VersionBean> {

    }

    interface partmentMemberScore extends BaseDataBridge<PartmentMemberScoreBean> {

    }

    interface getAppealList extends BaseDataBridge<DisposeAppealBean> {

    }

    interface getAppealDetail extends BaseDataBridge<DisposeAppealDetailBean> {

    }

    interface haveAppeal extends BaseDataBridge<HaveAppealBean> {

    }

    interface searchAppealDetail extends BaseDataBridge<SearchAppealDetailBean> {

    }

    interface appealAgainSuccess extends BaseDataBridge<AppealAgainSuccessBean> {

    }

    interface departmentGetTime extends BaseDataBridge<DepartmentGetTimeBean> {

    }

    interface fanKui extends BaseDataBridge<FanKuiBean> {

    }

    interface getPartMem extends BaseDataBridge<GetPartmentMemberBean> {

    }

    /**
     * Second bridge over PartmentBean; a class that implements PartmentDataBridge can also
     * implement this one, since both resolve onSuccess to the same parameter type.
     */
    interface getPart extends BaseDataBridge<PartmentBean> {

    }

    interface queryProcess extends BaseDataBridge<ApprovalProcessBean> {

    }

    interface queryProcessDetail extends BaseDataBridge<ApprovalProcessDetailBean> {

    }

    /**
     * Binds NewApprovalProcessDetailBean, which is distinct from the ApprovalProcessDetailBean of
     * queryProcessDetail, so one class cannot implement both bridges.
     */
    interface NewQueryProcessDetail extends BaseDataBridge<NewApprovalProcessDetailBean> {

    }

    interface processResult extends BaseDataBridge<ProcessResultBean> {

    }

    interface AttendanceCaptionDataBridge extends BaseDataBridge<AttendanceCaptionBean> {

    }

    interface AttendanceFindRecordDataBridge extends BaseDataBridge<AttendanceFindRecordBean> {

    }

    interface SetScopeDataBridge extends BaseDataBridge<SetScopeBean> {

    }

    interface QueryAttendanceScopeDataBridge extends BaseDataBridge<QueryAttendanceScopeBean> {

    }

    /**
     * Binds AttendanceSettingBean; AttendanceTimeSettingDataBridge below binds
     * UpdateAttendanceSettingBean instead, and the two cannot share one implementing class.
     */
    interface AttendanceSettingDataBridge extends BaseDataBridge<AttendanceSettingBean> {

    }

    interface ApplyDetail extends BaseDataBridge<ApplyDetailBean> {

    }

    /**
     * Binds AttendanceUploadBean; the list variant on the next bridge binds
     * AttendanceUploadListBean, a separate type.
     */
    interface AttendanceUploadFileDataBridge extends BaseDataBridge<AttendanceUploadBean> {

    }

    interface AttendanceUploadListDataBridge extends BaseDataBridge<AttendanceUploadListBean> {

    }

    interface AttendanceCheckInDataBridge extends BaseDataBridge<AttendanceCheckInBean> {

    }

    interface AttendanceFaceInputDataBridge extends BaseDataBridge<FaceInputBean> {

    }

    interface HalfCheckInDataBridge extends BaseDataBridge<HalfCheckInBean> {

    }

    interface QueryTaskByDateDataBridge extends BaseDataBridge<QueryTaskByDateBean> {

    }

    interface QueryFindPeopleBeanDataBridge extends BaseDataBridge<QueryFindPeopleBean> {

    }

    /**
     * The bound bean is UpdateAttendanceSettingBean, not the AttendanceSettingBean its name might
     * suggest.
     */
    interface AttendanceTimeSettingDataBridge extends BaseDataBridge<UpdateAttendanceSettingBean> {

    }

    interface UpdateAttendanceScopeDataBridge extends BaseDataBridge<UpdateAttendanceScopeBean> {

    }

    /**
     * onSuccess of this bridge receives an AttendancePersonBean.
     */
    interface UpdateAttendancePersonDataBridge extends BaseDataBridge<AttendancePersonBean> {

    }

    interface FindUserReportDataBridge extends BaseDataBridge<FindUserReportBean> {

    }

    interface FindOrgReportDataBridge extends BaseDataBridge<FindOrgReportBean> {

    }

    /**
     * Binds ApplyRecordResultBean; the detail variant right after binds
     * ApplyRecordDetailResultBean, so the list and detail callbacks are separate types.
     */
    interface ApplyRecordResult extends BaseDataBridge<ApplyRecordResultBean> {

    }

    interface ApplyRecordDetailResult extends BaseDataBridge<ApplyRecordDetailResultBean> {

    }

    interface RankListDataBridge extends BaseDataBridge<RankListBean> {

    }

    interface MonthReportDataBridge extends BaseDataBridge<MonthReportBean> {

    }

    interface AttendanceCalendarDataBridge extends BaseDataBridge<AttendanceCalendarBean> {

    }

    /**
     * onSuccess of this bridge receives a GetDataResultBean.
     */
    interface GetDataResult extends BaseDataBridge<GetDataResultBean> {

    }

    interface ExamineApproveRecord extends BaseDataBridge<ExamineApproveRecordBean> {

    }

    interface SignInCountDataBridge extends BaseDataBridge<SignInCountBean> {

    }

    interface CheckFaceDataBridge extends BaseDataBridge<CheckFaceBean> {

    }

    /**
     * Binds SignInBean; SignInCountDataBridge and SignInRecordDataBridge bind their own beans, so
     * the three cannot be merged into one implementing class.
     */
    interface SignInDataBridge extends BaseDataBridge<SignInBean> {


    }

    interface SignInRecordDataBridge extends BaseDataBridge<SignInRecordBean> {

    }

    interface FootprintDataBridge extends BaseDataBridge<FootprintBean> {


    }

    interface UpdateHeadImageDataBridge extends BaseDataBridge<UpdateHeadImageBean> {


    }

    interface HeadImageDataBridge extends BaseDataBridge<HeadImageBean> {


    }

    interface FaceStatusDataBridge extends BaseDataBridge<FaceStatusBean> {


    }

    interface MonthPerformanceDataBridge extends BaseDataBridge<MonthPerformanceBean> {


    }

    interface MonthRecordDataBridge extends BaseDataBridge<MonthRecordBean> {


    }

    interface MonthPublishDataBridge extends BaseDataBridge<MonthPublishBean> {


    }

    /**
     * Binds BannerBean; like every bridge here it has two abstract methods, so it must be
     * implemented by a class or anonymous class rather than a lambda.
     */
    interface BannerDataBridge extends BaseDataBridge<BannerBean> {


    }

    interface HomeNotificationDataBridge extends BaseDataBridge<HomeNotificationBean> {


    }

    interface NotificationListDataBridge extends BaseDataBridge<NotificationListBean> {


    }

    /**
     * onSuccess of this bridge receives a HomeNotificationDetailBean.
     */
    interface HomeNotificationDetailBeanDataBridge extends BaseDataBridge<HomeNotificationDetailBean> {


    }

    interface IncreaseNotificationDataBridge extends BaseDataBridge<IncreaseNotificationBean> {


    }

    interface AttendanceThisMonthDataBridge extends BaseDataBridge<AttendanceThisMonthBean> {


    }

    interface AttendancePersonnelThisMonthDataBridge extends BaseDataBridge<AttendancePersonnelThisMonthBean> {


    }

    interface PersonnelDataBridge extends BaseDataBridge<PersonnelBean> {


    }

    /**
     * Binds SearchCompanyBean; the company-application bridges that follow each bind a different
     * bean.
     */
    interface SearchCompanyDataBridge extends BaseDataBridge<SearchCompanyBean> {


    }

    interface ApplyCompanyStatusDataBridge extends BaseDataBridge<ApplyCompanyStatusBean> {


    }

    interface ApplyJoinCompanyDataBridge extends BaseDataBridge<ApplyJoinCompanyBean> {


    }

    interface MessageListDataBridge extends BaseDataBridge<MessageListBean> {


    }

    interface ApplyJoinCompanyListDataBridge extends BaseDataBridge<ApplyJoinCompanyListBean> {


    }

    /**
     * Binds UpdateJoinBean, while ApplyRefuseDataBridge and ApplyJoinDataBridge below both bind
     * UpdateJoinStatusBean, so only those last two can be implemented together by one class.
     */
    interface ApplyAgreeDataBridge extends BaseDataBridge<UpdateJoinBean> {


    }

    interface ApplyRefuseDataBridge extends BaseDataBridge<UpdateJoinStatusBean> {


    }

    interface SendSuccessMessageDataBridge extends BaseDataBridge<SendMessageBean> {


    }

    /**
     * Same bean as ApplyRefuseDataBridge, UpdateJoinStatusBean, yet a separate type, so a
     * parameter declared as one of them does not accept an instance of only the other.
     */
    interface ApplyJoinDataBridge extends BaseDataBridge<UpdateJoinStatusBean> {


    }

    interface DeleteHolidayDataBridge extends BaseDataBridge<DeleteHolidayBean> {


    }

    interface JournalManagerListDataBridge extends BaseDataBridge<JournalManagerListBean> {


    }

    interface CreateJournalModuleDataBridge extends BaseDataBridge<CreateJournalModuleBean> {


    }

    /**
     * Binds GetJournalModuleBean, as does GetJournalModuleBeanDataBridge further down; the two are
     * distinct types with identical method signatures.
     */
    interface GetJournalModuleDataBridge extends BaseDataBridge<GetJournalModuleBean> {


    }

    interface UpdateJournalModuleDataBridge extends BaseDataBridge<UpdateJournalModuleBean> {


    }

    interface DeleteJournalModuleDataBridge extends BaseDataBridge<DeleteJournalModuleBean> {


    }

    interface GetMyJournalDataBridge extends BaseDataBridge<GetMyJournalBean> {


    }

    interface QueryJournalByIdDataBridge extends BaseDataBridge<QueryJournalByIdBean> {


    }

    /**
     * Second bridge over GetJournalModuleBean; a class may implement it alongside
     * GetJournalModuleDataBridge because their onSuccess parameters are the same type.
     */
    interface GetJournalModuleBeanDataBridge extends BaseDataBridge<GetJournalModuleBean> {


    }

    interface InsertCommentDataBridge extends BaseDataBridge<InsertCommentBean> {


    }

    /**
     * The bound bean is DeleteJournalBean, so onSuccess of this bridge receives that type.
     */
    interface DeleteDataBridge extends BaseDataBridge<DeleteJournalBean> {


    }

    interface RoleBeanDataBridge extends BaseDataBridge<RoleBean> {


    }

    /**
     * onSuccess of this bridge receives a VacationBean.
     */
    interface VacationDataBridge extends BaseDataBridge<VacationBean> {


    }

    interface InterviewListDataBridge extends BaseDataBridge<InterviewListBean> {


    }

    interface GetInterviewTableDataBridge extends BaseDataBridge<GetInterviewTableBean> {


    }

    interface UpdateInterviewTableDataBridge extends BaseDataBridge<UpdateInterviewTableBean> {


    }

    interface CreateInterviewDataBridge extends BaseDataBridge<CreateInterviewBean> {


    }

    /**
     * Its bean, QueryInterviewDetailBean, is imported from the model.model.performance package
     * rather than the model.entity packages the other beans come from, so relocating that class
     * means changing this file's import.
     */
    interface QueryInterviewDetailDataBridge extends BaseDataBridge<QueryInterviewDetailBean> {


    }

    interface UpdateInterviewDetailDataBridge extends BaseDataBridge<UpdateInterviewDetailBean> {


    }

    /**
     * onSuccess of this bridge receives a SetPerformancePermissionBean.
     */
    interface SetPerformancePermissionDataBridge extends BaseDataBridge<SetPerformancePermissionBean> {


    }

    interface QueryPermissionByIdDataBridge extends BaseDataBridge<QueryPermissionByIdBean> {


    }

    interface QueryModuleListByIdDataBridge extends BaseDataBridge<QueryModuleListByIdBean> {


    }

    /**
     * The bound bean is QueryPermissionSheetByIdBean, so onSuccess of this bridge receives that
     * type.
     */
    interface QuerySheetListByIdDataBridge extends BaseDataBridge<QueryPermissionSheetByIdBean> {


    }

    /**
     * Binds BatchSaveCheckModuleBean, and the next bridge binds UpdateAllCheckModuleBean; they are
     * separate callback types that one class cannot both implement.
     */
    interface BatchSaveCheckModuleDataBridge extends BaseDataBridge<BatchSaveCheckModuleBean> {


    }

    interface UpdateAllCheckModuleDataBridge extends BaseDataBridge<UpdateAllCheckModuleBean> {


    }

    /**
     * onSuccess of this bridge receives a GetUndoBadgeBean.
     */
    interface GetUndoBadgeDataBridge extends BaseDataBridge<GetUndoBadgeBean> {


    }

    /**
     * The bound bean is CheckModuleTemplateBean, so onSuccess of this bridge receives that type.
     */
    interface GetCheckModuleTemplateDataBridge extends BaseDataBridge<CheckModuleTemplateBean> {


    }

    /**
     * Binds MakeTypeBean, while SaveMakeTypeDataBridge below binds SaveMakeTypeBean, so a class
     * cannot implement both of them.
     */
    interface MakeTypeDataBridge extends BaseDataBridge<MakeTypeBean> {


    }

    interface SaveMakeTypeDataBridge extends BaseDataBridge<SaveMakeTypeBean> {



    }

    /**
     * Last bridge; binds UseTemplateBean and adds nothing beyond the two inherited methods.
     */
    interface UseTemplateBeanBridge extends BaseDataBridge<UseTemplateBean> {



    }
}
