/*
 * Turns the app's calls into requests on one RetrofitService obtained from RetrofitHelper for a
 * fixed base URL, and returns that service's RxJava Observable for each call. Most methods pass
 * their arguments straight through. The rest first shape them into a JSON RequestBody, either by
 * joining strings by hand or by serializing a bean with Gson, or into multipart file parts, or
 * into URL-encoded text. getApiManager keeps one shared instance behind double-checked locking,
 * and every method reads the service field that the constructor set. No method here subscribes to
 * or schedules the Observable it returns; the caller does that.
 */
package com.mivator.performance.model.api;

import android.content.Context;

import com.google.gson.Gson;
import com.mivator.performance.model.entity.home.AuthCodeBean;
import com.mivator.performance.model.entity.home.GetUndoBadgeBean;
import com.mivator.performance.model.entity.home.LoginBean;
import com.mivator.performance.model.entity.home.MonthPerformanceBean;
import com.mivator.performance.model.entity.home.MonthPublishBean;
import com.mivator.performance.model.entity.home.MonthRecordBean;
import com.mivator.performance.model.entity.home.QueryModuleListByIdBean;
import com.mivator.performance.model.entity.home.QueryPermissionByIdBean;
import com.mivator.performance.model.entity.home.QueryPermissionSheetByIdBean;
import com.mivator.performance.model.entity.home.UpLoadFileBean;
import com.mivator.performance.model.entity.home.VersionBean;
import com.mivator.performance.model.entity.message.UpdateJoinStatusBean;
import com.mivator.performance.model.entity.mine.AddCheckListDetailBean;
import com.mivator.performance.model.entity.mine.BatchSaveCheckModuleBean;
import com.mivator.performance.model.entity.mine.ChangePassowrdBean;
import com.mivator.performance.model.entity.mine.CheckListDetailShowBean;
import com.mivator.performance.model.entity.mine.CheckModuleTemplateBean;
import com.mivator.performance.model.entity.mine.CheckmoduleDetailBean;
import com.mivator.performance.model.entity.mine.DeleteCheckModuleBean;
import com.mivator.performance.model.entity.mine.DeleteCheckSheetBean;
import com.mivator.performance.model.entity.mine.DisposeAppealBean;
import com.mivator.performance.model.entity.mine.DisposeAppealDetailBean;
import com.mivator.performance.model.entity.mine.DoAppealDetailBean;
import com.mivator.performance.model.entity.mine.GetCheckModuleBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.model.entity.mine.MakeTypeBean;
import com.mivator.performance.model.entity.mine.PartmentBean;
import com.mivator.performance.model.entity.mine.PartmentMemberScoreBean;
import com.mivator.performance.model.entity.mine.PersonnelBean;
import com.mivator.performance.model.entity.mine.SaveMakeTypeBean;
import com.mivator.performance.model.entity.mine.StatisticsDateBean;
import com.mivator.performance.model.entity.mine.StatisticsInfoBean;
import com.mivator.performance.model.entity.mine.UpateCheckListBean;
import com.mivator.performance.model.entity.mine.UpateCheckmoduleBean;
import com.mivator.performance.model.entity.mine.UseTemplateBean;
import com.mivator.performance.model.entity.performance.AppealAgainBean;
import com.mivator.performance.model.entity.performance.AppealAgainSuccessBean;
import com.mivator.performance.model.entity.performance.AppealBean;
import com.mivator.performance.model.entity.performance.BeiCheckPersonBean;
import com.mivator.performance.model.entity.performance.BeiCheckPersonDetailBean;
import com.mivator.performance.model.entity.performance.CheckPerformanceBean;
import com.mivator.performance.model.entity.performance.DepartmentGetTimeBean;
import com.mivator.performance.model.entity.performance.GetDateBean;
import com.mivator.performance.model.entity.performance.MakeScoreBean;
import com.mivator.performance.model.entity.performance.PersonScoreBean;
import com.mivator.performance.model.entity.performance.RenBeiCheckPersonDetailBean;
import com.mivator.performance.model.entity.performance.RenPersonScoreBean;
import com.mivator.performance.model.entity.performance.RenShiGetDateBean;
import com.mivator.performance.model.entity.performance.SearchAppealDetailBean;
import com.mivator.performance.model.entity.performance.SetPerformancePermissionBean;
import com.mivator.performance.model.entity.performance.StartCheckBean;
import com.mivator.performance.model.entity.personnel.AddCheckModuleBean;
import com.mivator.performance.model.entity.personnel.AllPersonBean;
import com.mivator.performance.model.entity.personnel.ApplyCompanyStatusBean;
import com.mivator.performance.model.entity.personnel.ApplyJoinCompanyBean;
import com.mivator.performance.model.entity.personnel.ChangePartmentBean;
import com.mivator.performance.model.entity.personnel.CheckModuleSuccessBean;
import com.mivator.performance.model.entity.personnel.DeletePartmentBean;
import com.mivator.performance.model.entity.personnel.EditCheckModuleBean;
import com.mivator.performance.model.entity.personnel.GetPartmentMemberBean;
import com.mivator.performance.model.entity.personnel.PartmentAddBean;
import com.mivator.performance.model.entity.personnel.PersonAddBean;
import com.mivator.performance.model.entity.personnel.PersonDeleteBean;
import com.mivator.performance.model.entity.personnel.PersonDetailBean;
import com.mivator.performance.model.entity.personnel.SearchCompanyBean;
import com.mivator.performance.model.entity.personnel.UpdateAllCheckModuleBean;
import com.mivator.performance.model.entity.personnel.UserUpdateSuccessBean;
import com.mivator.performance.model.entity.scheme.AddCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.CheckSchemeBean;
import com.mivator.performance.model.entity.scheme.DeleteCheckSchemeBean;
import com.mivator.performance.model.entity.scheme.UpdateCheckSchemeBean;
import com.mivator.performance.model.entity.sheet.CheckSheetBean;

import io.reactivex.Observable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 统一对请求 Url 和请求参数进行控制
 */
public class ApiManager {

    /**
     * Set once in the constructor and only read afterwards; every request method below goes
     * through it.
     */
    private RetrofitService mRetrofitService;
    /**
     * volatile is what makes the double-checked locking in getApiManager work: another thread that
     * reads a non-null value also sees a fully built ApiManager.
     */
    private static volatile ApiManager manager;

    /**
     * The base URL is fixed here, so each service path resolves against it; the Context is only
     * handed on to RetrofitHelper.getInstance.
     */
    public ApiManager(Context context) {
        RetrofitHelper retrofitHelper = RetrofitHelper.getInstance(context, "https://api.example/node/performance/app/");
        mRetrofitService = retrofitHelper.getServer(); //这里mRetrofitService已被赋值
    }

    /**
     * Only the Context from the first call is used; once manager is set, later calls return the
     * same instance and ignore their argument.
     */
    public static ApiManager getApiManager(Context context) {
        if (manager == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each building their own instance.
            synchronized (ApiManager.class) { //设置同步锁，不同时调用该api
                if (manager == null) {
                    manager = new ApiManager(context);
                }
            }
        }
        return manager;
    }

    //登录
    public Observable<LoginBean> login(String login_name, String password, String deviceType, String deviceToken, String version, String device) {
        // 各字段值经 Gson 转义后拼入 JSON
        Gson gson = new Gson();
        // Each value goes through gson.toJson, so it comes out as a quoted JSON string with
        // quotes, backslashes and (by Gson's default HTML escaping) characters like < or =
        // escaped; a null argument becomes a bare JSON null. For example, password a"b is written
        // as "a\"b". The \n separators are plain whitespace between members and do not change the
        // JSON.
        String loginBean = "{\"login_name\":" + gson.toJson(login_name) + "," + "\n" +
                "\"password\":" + gson.toJson(password) + "," + "\n" +
                "\"deviceType\":" + gson.toJson(deviceType) + "," + "\n" +
                "\"deviceToken\":" + gson.toJson(deviceToken) + "," + "\n" +
                "\"version\":" + gson.toJson(version) + "," + "\n" +
                "\"device\":" + gson.toJson(device) + " }";
        // The same JSON media type with a UTF-8 charset is used for every hand-built or Gson-built
        // body in this class.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), loginBean);
        return mRetrofitService.login(body);
    }

    //获取验证码
    public Observable<AuthCodeBean> getAuthCode(String phone, String captchaType) {
        // Passed straight through; phone and captchaType reach the service unchanged.
        return mRetrofitService.getAuthCode(phone, captchaType);
    }

    //上传多张图片
    public static List<MultipartBody.Part> filesToMultipartBodyParts(List<File> files) {
        // Sized to the file count up front; a null list throws NullPointerException here, and an
        // empty list yields an empty part list.
        List<MultipartBody.Part> parts = new ArrayList<>(files.size());
        for (File file : files) {
            // Every file is labelled image/png whatever its real content or extension, and its
            // bytes are read from disk only when the body is written.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), file);
            // All parts share the form field name aFile, so several files show up as repeated
            // values of one field, each carrying its own file name as given by getName.
            MultipartBody.Part part = MultipartBody.Part.createFormData("aFile", file.getName(), requestBody);
            parts.add(part);
        }
        return parts;
    }

    /**
     * 上传多批文件
     */
    public Observable<UpLoadFileBean> upLoadFile(List<File> files, String needCompress) {
        // Reuses the static helper so each file becomes one aFile part; needCompress travels as a
        // separate argument and is not inspected here.
        List<MultipartBody.Part> parts = filesToMultipartBodyParts(files);
        return mRetrofitService.upLoadFile(needCompress, parts);
    }

    //获取用户信息
    public Observable<LoginBean> getInfo(String id) {
        // The id is placed between the quotes as is, without escaping: id 5f1 gives {"_id":"5f1"},
        // and a null id gives {"_id":"null"} through string concatenation.
        String strinfo = "{\"_id\":\"" + id + "\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strinfo);
        return mRetrofitService.getInfo(body);
    }

    //获取人员信息
    public Observable<AllPersonBean> getPerson(String personnel) {
        // Plain pass-through; the personnel value reaches the service unchanged.
        return mRetrofitService.getPerson(personnel);
    }

    //添加部门
    public Observable<PartmentAddBean> addPartment(String name, String personnel, String parentId) {
        // Three-argument form that includes parentId; the overload below omits it.
        return mRetrofitService.addPartment(name, personnel, parentId);
    }

    /**
     * Calls the service's two-argument addPartment, so no parentId value is sent at all, unlike
     * passing one to the overload above.
     */
    public Observable<PartmentAddBean> addPartment(String name, String personnel) {
        return mRetrofitService.addPartment(name, personnel);
    }

    //修改部门名称
    public Observable<ChangePartmentBean> changePartment(String id, String name) {
        // Two-argument form that sends no parentId; the overload below adds it.
        return mRetrofitService.changePartment(id, name);
    }

    //修改部门名称
    public Observable<ChangePartmentBean> changePartment(String id, String name, String parentId) {
        // Like the two-argument changePartment but also passes parentId to the service's
        // three-argument method.
        return mRetrofitService.changePartment(id, name, parentId);
    }

    //删除部门
    public Observable<DeletePartmentBean> deletePartment(String id) {
        // Same hand-built {"_id":"..."} body as getInfo, with the id inserted without escaping.
        String strPartment = "{\"_id\":\"" + id + "\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strPartment);
        return mRetrofitService.deletePartment(body);
    }

    //获取用户详情
    public Observable<PersonDetailBean> getPersonDetail(String id) {
        // Passed straight to the service, unlike deletePartment, which wraps its id in a JSON
        // body.
        return mRetrofitService.getPersonDetail(id);
    }

    //删除人员
    public Observable<PersonDeleteBean> deletePerson(String id) {
        // The id is passed as a plain argument, not wrapped in JSON.
        return mRetrofitService.deletePerson(id);
    }

    //考核方案列表
    public Observable<CheckSchemeBean> getCheckSchemes(String user) {
        // Builds {"user":"<user>"} by concatenation; the value is not escaped and a null user
        // becomes the text null inside the quotes.
        String strcullure = "{\"user\":\"" + user + "\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strcullure);
        return mRetrofitService.getCheckSchemes(body);
    }

    //考核单列表
    public Observable<CheckSheetBean> getCheckSheets(String belong_to) {
        // Builds {"belong_to":"<belong_to>"} the same way, without escaping the value.
        String strbelong_to = "{\"belong_to\":\"" + belong_to + "\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strbelong_to);
        return mRetrofitService.getCheckSheets(body);
    }

    //添加人员
    public Observable<PersonAddBean> addPerson(String loginName, String password, String userName, String superior, String department, String userType, String createBy, String deviceType, String deviceToken, String isExecutive) {
        // All ten strings are handed on positionally, so their order here has to match the service
        // method's parameter order.
        return mRetrofitService.addPerson(loginName, password, userName, superior, department, userType, createBy, deviceType, deviceToken, isExecutive);
    }

    //获取考核模块
    public Observable<GetCheckModuleBean> getCheckMoule(String belong_to) {
        // Same {"belong_to":...} body as getCheckSheets, sent to a different service method.
        String strbelong_to = "{\"belong_to\":\"" + belong_to + "\"}";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strbelong_to);
        return mRetrofitService.getCheckMoule(body);
    }

    //获取树结构
    public Observable<PartmentBean> getPartment(String personnel) {
        // Pass-through; getDepartment below takes the same argument and returns the same bean type
        // from a different service method.
        return mRetrofitService.getPartment(personnel);
    }

    //获取树结构第二个接口
    public Observable<PartmentBean> getDepartment(String personnel) {
        // Pass-through to the second tree request; the result has the same PartmentBean type as
        // getPartment.
        return mRetrofitService.getDepartment(personnel);
    }

    //创建考核方案
    public Observable<AddCheckSchemeBean> addCheckScheme(String name, Integer period, List<String> checkSheets, String user) {
        // period is a boxed Integer, so a null from the caller is passed on rather than rejected
        // here; checkSheets is passed as the list itself.
        return mRetrofitService.addCheckScheme(name, period, checkSheets, user);
    }

    //创建考核模板
    public Observable<CheckModuleSuccessBean> addCheckModule(AddCheckModuleBean addCheckModuleBean) {
        // The whole bean is serialized by Gson, so the JSON keys follow the bean's field names,
        // and fields that are null are left out under Gson's default settings.
        Gson gson = new Gson();
        String strcullure = gson.toJson(addCheckModuleBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strcullure);
        return mRetrofitService.addCheckModule(body);
    }

    //创建考核单
    public Observable<CheckModuleSuccessBean> addCheckList(AddCheckListDetailBean addCheckListDetailBean) {
        // Same Gson-to-JSON-body pattern as addCheckModule, applied to the check list bean.
        Gson gson = new Gson();
        String addCheckListDetailBeans = gson.toJson(addCheckListDetailBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), addCheckListDetailBeans);
        return mRetrofitService.addCheckList(body);
    }

    //获取考核单详情
    public Observable<CheckListDetailShowBean> getCheckListDetail(String id) {
        // Pass-through; the response type CheckListDetailShowBean is shared with
        // getCheckTemplateDetail.
        return mRetrofitService.getCheckListDetail(id);
    }

    //获取日志时间
    public Observable<GetDateBean> getDate(String checkUser) {
        // Pass-through of the checkUser value.
        return mRetrofitService.getDate(checkUser);
    }

    //员工自评列表
    public Observable<PersonScoreBean> getPersonScore(String year, String month, String week, String userId) {
        // year, month and week are strings here, while the personnel-side calls such as
        // renGetPersonScore take them as ints.
        return mRetrofitService.getPersonScore(year, month, week, userId);
    }

    //评分详情
    public Observable<MakeScoreBean> getPersonDeatil(String performanceMoudle, String passive, String checkPersons) {
        // The three identifiers are passed on in this order, which has to match the service
        // method.
        return mRetrofitService.getPersonDeatil(performanceMoudle, passive, checkPersons);
    }

    //评分
    public Observable<CheckModuleSuccessBean> makeScore(CheckPerformanceBean checkPerformanceBean) {
        // Serializes the scoring bean with Gson into the JSON body, so the request keys come from
        // the bean's field names.
        Gson gson = new Gson();
        String strcullure = gson.toJson(checkPerformanceBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strcullure);
        return mRetrofitService.makeScore(body);
    }

    //人事评分：获取时间列表
    public Observable<RenShiGetDateBean> renGetDate(String publisher) {
        // Pass-through of the publisher value.
        return mRetrofitService.renGetDate(publisher);
    }

    //人事评分：获取人员得分
    public Observable<RenPersonScoreBean> renGetPersonScore(int year, int month, int week, String performance) {
        // Primitive ints, so a caller cannot send a missing year, month or week through this
        // method.
        return mRetrofitService.renGetPersonScore(year, month, week, performance);
    }

    //提交人事评分
    public Observable<StartCheckBean> startCheck(int year, int month, int week, String checkScheme, String period, String publisher, String checkSchemeName) {
        // Seven values are passed on positionally; period is a string here, while issueCheckSheet
        // takes it as an Integer.
        return mRetrofitService.startCheck(year, month, week, checkScheme, period, publisher, checkSchemeName);
    }

    //被考核人记录
    public Observable<BeiCheckPersonBean> beiCheckRecord(String passive) {
        // Pass-through of the passive value.
        return mRetrofitService.beiCheckRecord(passive);
    }

    //被考核人详情(员工自评详情接口)
    public Observable<BeiCheckPersonDetailBean> checkPersonDetail(String checkPerformanceSheet, String performanceId, String previousCheckPerformanceSheet, String previousPerformanceId) {
        // Four identifiers go through unchanged; the two previous ones are passed just like the
        // current ones.
        return mRetrofitService.checkPersonDetail(checkPerformanceSheet, performanceId, previousCheckPerformanceSheet, previousPerformanceId);
    }

    //人事评分：被考核人详情
    public Observable<RenBeiCheckPersonDetailBean> renCheckPersonDetail(int year, int month, int week, String performance, String passive) {
        // Same year, month and week ints as renGetPersonScore, plus the passive value.
        return mRetrofitService.renCheckPersonDetail(year, month, week, performance, passive);
    }

    //查询绩效变更记录
    public Observable<StatisticsDateBean> statisticsByPublisherId(String publisher, Integer type) {
        // type is a boxed Integer and may be passed as null.
        return mRetrofitService.statisticsByPublisherId(publisher, type);
    }

    //绩效记录
    public Observable<StatisticsInfoBean> getStatisticsInfos(String type, Integer year, Integer month, String publisher) {
        // Note the argument order: type comes first here, then year, month and publisher.
        return mRetrofitService.getStatisticsInfos(type, year, month, publisher);
    }

    //修改人员
    public Observable<UserUpdateSuccessBean> updatePerson(String id, String loginName, String userName, String superior, String department, int isExecutive) {
        // The string "0" for loginName selects the request that sends no login name at all. Any
        // other value, including null, takes the first branch and is passed on as the login name.
        // Only the exact string "0" counts: "00" or " 0" still goes through as a login name.
        if (!"0".equals(loginName)) {
            return mRetrofitService.updatePerson(id, loginName, userName, superior, department, isExecutive);
        }
        // Same fields as the branch above minus loginName.
        return mRetrofitService.updatePersons(id, userName, superior, department, isExecutive);
    }

    //模块详情
    public Observable<CheckmoduleDetailBean> checkModuleDetail(String id) {
        // Storing the Observable in a local and returning it behaves exactly like returning the
        // call directly; the same pattern runs through the methods below.
        Observable<CheckmoduleDetailBean> checkmoduleDetailObservable = mRetrofitService.checkModuleDetail(id);
        return checkmoduleDetailObservable;
    }

    //修改考核方案
    public Observable<UpdateCheckSchemeBean> updateCheckScheme(String id, String name, Integer period, List<String> checkSheets) {
        // checkSheets is handed on as the same list object; period may be null since it is boxed.
        Observable<UpdateCheckSchemeBean> updateCheckSchemeBeanObservable = mRetrofitService.updateCheckScheme(id, name, period, checkSheets);
        return updateCheckSchemeBeanObservable;
    }

    //删除考核方案
    public Observable<DeleteCheckSchemeBean> deleteCheckScheme(String id) {
        // Pass-through of the scheme id.
        Observable<DeleteCheckSchemeBean> deleteCheckSchemeBeanObservable = mRetrofitService.deleteCheckScheme(id);
        return deleteCheckSchemeBeanObservable;
    }

    //删除考核单
    public Observable<DeleteCheckSheetBean> deleteCheckSheet(String id) {
        // Pass-through of the sheet id.
        Observable<DeleteCheckSheetBean> deleteCheckSheetBeanObservable = mRetrofitService.deleteCheckSheet(id);
        return deleteCheckSheetBeanObservable;
    }

    //删除考核模板
    public Observable<DeleteCheckModuleBean> deleteCheckModule(String id) {
        // Pass-through of the module id.
        Observable<DeleteCheckModuleBean> deleteCheckModuleBeanObservable = mRetrofitService.deleteCheckModule(id);
        return deleteCheckModuleBeanObservable;
    }

    //修改密码
    public Observable<ChangePassowrdBean> changePassword(String id, String password, String newPassword) {
        // Both the current and the new password are passed as plain strings, with no checks here.
        Observable<ChangePassowrdBean> changePassowrdBeanObservable = mRetrofitService.changePassword(id, password, newPassword);
        return changePassowrdBeanObservable;
    }

    //版本检测
    public Observable<VersionBean> versionChange() {
        // Takes no argument and always passes the constant 2 to the service.
        Observable<VersionBean> versionBeanObservable = mRetrofitService.versionChange(2);
        return versionBeanObservable;
    }

    //部门所有未打分人员
    public Observable<PartmentMemberScoreBean> partmentMemberScore(String performance, String department) {
        // Pass-through of performance and department.
        Observable<PartmentMemberScoreBean> partmentMemberScoreBeanObservable = mRetrofitService.partmentMemberScore(performance, department);
        return partmentMemberScoreBeanObservable;
    }

    //绩效申诉
    public Observable<CheckModuleSuccessBean> shengSu(AppealBean appealBeans) {
        // Serializes the appeal bean with Gson into the JSON body, following the same pattern as
        // the other bean-based methods.
        Gson gson = new Gson();
        String appealBean = gson.toJson(appealBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), appealBean);
        Observable<CheckModuleSuccessBean> checkModuleSuccessBeanObservable = mRetrofitService.shengSu(body);
        return checkModuleSuccessBeanObservable;
    }

    //处理申诉申请
    public Observable<DisposeAppealBean> getAppeal(String replyUser) {
        // Pass-through of replyUser.
        Observable<DisposeAppealBean> disposeAppealBeanObservable = mRetrofitService.getAppeal(replyUser);
        return disposeAppealBeanObservable;
    }

    //处理申诉详情
    public Observable<DisposeAppealDetailBean> getAppealDetail(String appealId) {
        // Pass-through of appealId.
        Observable<DisposeAppealDetailBean> disposeAppealDetailBeanObservable = mRetrofitService.getAppealDetail(appealId);
        return disposeAppealDetailBeanObservable;
    }

    //取消考核
    public Observable<CheckModuleSuccessBean> deleteCheck(String id) {
        // Pass-through of the id.
        Observable<CheckModuleSuccessBean> disposeCheckModuleSuccessBeanObservable = mRetrofitService.deleteCheck(id);
        return disposeCheckModuleSuccessBeanObservable;
    }

    //申请延期|延期通过|维持原分
    public Observable<CheckModuleSuccessBean> refused(String id, String reply, String checkPerformance) {
        // One service method serves the three actions named in the comment above; the caller picks
        // among them through the values it passes, since this method does not branch.
        Observable<CheckModuleSuccessBean> disposeCheckModuleSuccessBeanObservable = mRetrofitService.refused(id, reply, checkPerformance);
        return disposeCheckModuleSuccessBeanObservable;
    }

    //申诉处理通过
    public Observable<CheckModuleSuccessBean> doAppeal(DoAppealDetailBean appealDetailBeans) {
        // Serializes the appeal-detail bean with Gson into the JSON body.
        Gson gson = new Gson();
        String appealDetailBean = gson.toJson(appealDetailBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), appealDetailBean);
        Observable<CheckModuleSuccessBean> doAppealBeanObservable = mRetrofitService.doAppeal(body);
        return doAppealBeanObservable;
    }

    //终止申诉
    public Observable<CheckModuleSuccessBean> deleteAppeal(String appealId) {
        // Pass-through of appealId.
        Observable<CheckModuleSuccessBean> disposeCheckModuleSuccessBeanObservable = mRetrofitService.deleteAppeal(appealId);
        return disposeCheckModuleSuccessBeanObservable;
    }

    //查询申诉是否存在
    public Observable<HaveAppealBean> haveAppeal(String replyUser) {
        // Same replyUser argument as getAppeal, sent to a different service method.
        Observable<HaveAppealBean> haveAppealBeanObservable = mRetrofitService.haveAppeal(replyUser);
        return haveAppealBeanObservable;
    }

    //再次申诉数据
    public Observable<SearchAppealDetailBean> searchAppealDetail(String appealId) {
        // Pass-through of appealId.
        Observable<SearchAppealDetailBean> searchAppealDetailBeanObservable = mRetrofitService.searchAppealDetail(appealId);
        return searchAppealDetailBeanObservable;
    }

    //再次申诉
    public Observable<AppealAgainSuccessBean> appealAgain(AppealAgainBean appealAgainBeans) {
        // Serializes the repeat-appeal bean with Gson into the JSON body.
        Gson gson = new Gson();
        String appealAgainBean = gson.toJson(appealAgainBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), appealAgainBean);
        Observable<AppealAgainSuccessBean> appealAgainSuccessBeanObservable = mRetrofitService.appealAgain(body);
        return appealAgainSuccessBeanObservable;
    }

    //部门全部得分时间
    public Observable<DepartmentGetTimeBean> getDepartmentTime(String department, String publisher) {
        // Pass-through of department and publisher.
        Observable<DepartmentGetTimeBean> departmentGetTimeBeanObservable = mRetrofitService.getDepartmentTime(department, publisher);
        return departmentGetTimeBeanObservable;
    }

    //意见反馈
    public Observable<CheckModuleSuccessBean> ideaFanKui(String user, String content) {
        // user and content go through as plain strings, unencoded here.
        Observable<CheckModuleSuccessBean> disposeCheckModuleSuccessBeanObservable = mRetrofitService.ideaFanKui(user, content);
        return disposeCheckModuleSuccessBeanObservable;
    }

    //发送验证码
    public Observable<CheckModuleSuccessBean> sendSms(String phone, String captchaType) {
        // Same two parameters as getAuthCode, sent to a different service method with a different
        // response type.
        Observable<CheckModuleSuccessBean> disposeCheckModuleSuccessBeanObservable = mRetrofitService.sendSms(phone, captchaType);
        return disposeCheckModuleSuccessBeanObservable;
    }

    //添加人员
    public Observable<PersonnelBean> addRenShi(String loginName, String password, String userType, String deviceType, String deviceToken, String verifyCode) {
        // Six strings passed on positionally in this order.
        Observable<PersonnelBean> personnelBeanObservable = mRetrofitService.addRenShi(loginName, password, userType, deviceType, deviceToken, verifyCode);
        return personnelBeanObservable;
    }

    //往期得分
    public Observable<CheckModuleSuccessBean> wangJi(String verifyCode, String loginName, String password) {
        // Argument order is verifyCode, loginName, password, unlike addRenShi, where verifyCode
        // comes last.
        Observable<CheckModuleSuccessBean> disposeCheckModuleSuccessBeanObservable = mRetrofitService.wangJi(verifyCode, loginName, password);
        return disposeCheckModuleSuccessBeanObservable;
    }

    //获取部门成员
    public Observable<GetPartmentMemberBean> getParMem(String department) {
        // Pass-through of the department value.
        Observable<GetPartmentMemberBean> getPartmentMemberBeanObservable = mRetrofitService.getParMem(department);
        return getPartmentMemberBeanObservable;
    }

    //获取部门结构
    public Observable<PartmentBean> getPart(String personnel) {
        // Third method that takes a personnel value and returns PartmentBean, next to getPartment
        // and getDepartment.
        Observable<PartmentBean> partmentBeanObservable = mRetrofitService.getPart(personnel);
        return partmentBeanObservable;
    }

    //编辑考核模板
    public Observable<CheckModuleSuccessBean> updateCheckModule(UpateCheckmoduleBean updateCheckmoduleBeans){
        // Serializes the edit bean with Gson into the JSON body.
        Gson gson = new Gson();
        String upateCheckmoduleBean = gson.toJson(updateCheckmoduleBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), upateCheckmoduleBean);
        Observable<CheckModuleSuccessBean> checkModuleSuccessBeanObservable = mRetrofitService.updateCheckModule(body);
        return checkModuleSuccessBeanObservable;
    }

    //编辑考核单
    public Observable<CheckModuleSuccessBean> updateCheckList(UpateCheckListBean upateCheckListBeans){
        // Serializes the check list edit bean with Gson into the JSON body.
        Gson gson = new Gson();
        String upateCheckListBean = gson.toJson(upateCheckListBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), upateCheckListBean);
        Observable<CheckModuleSuccessBean> checkModuleSuccessBeanObservable = mRetrofitService.updateCheckList(body);
        return checkModuleSuccessBeanObservable;
    }

    //某月绩效
    public Observable<MonthPerformanceBean> findMonthPerformance(String passive) {
        // Pass-through of passive.
        Observable<MonthPerformanceBean> monthPerformanceBeanObservable = mRetrofitService.findMonthPerformance(passive);
        return monthPerformanceBeanObservable;
    }

    //月度绩效签名记录
    public Observable<MonthRecordBean> findMonthRecord(String checkUser) {
        // Pass-through of checkUser.
        Observable<MonthRecordBean> monthRecordBeanObservable = mRetrofitService.findMonthRecord(checkUser);
        return monthRecordBeanObservable;
    }

    //月度绩效公布
    public Observable<MonthPublishBean> findMonthPublish(String publisher) {
        // Pass-through of publisher.
        Observable<MonthPublishBean> monthPublishBeanObservable = mRetrofitService.findMonthPublish(publisher);
        return monthPublishBeanObservable;
    }

    //复制考核模板
    public Observable<CheckModuleSuccessBean> copyCheckModule(String copyModuleId) {
        // Pass-through of the id of the module to copy.
        Observable<CheckModuleSuccessBean> checkModuleSuccessBeanObservable = mRetrofitService.copyCheckModule(copyModuleId);
        return checkModuleSuccessBeanObservable;
    }

    //搜索企业
    public Observable<SearchCompanyBean> searchCompanyList(String company) {
        // Stays empty only if encoding throws. "utf-8" is a charset every Java platform must
        // support, so in practice the encoded text is what gets sent.
        String companys = "";
        try {
            // URLEncoder uses form encoding: "Acme Co" becomes "Acme+Co", and non-ASCII characters
            // become percent-escaped UTF-8 bytes. A null company throws NullPointerException,
            // which this catch does not handle.
            companys = URLEncoder.encode(company, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Only the encoded form of the company name reaches the service.
        return mRetrofitService.searchCompanyList(companys);
    }

    //申请记录
    public Observable<ApplyCompanyStatusBean> applyCompanyStatus(String company) {
        // Same encoding step as searchCompanyList, with the same empty-string start and the same
        // NullPointerException on null input.
        String companys = "";
        try {
            // Form-encoded as UTF-8, so spaces become + and non-ASCII text becomes percent
            // escapes.
            companys = URLEncoder.encode(company, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The encoded company text is what the service receives.
        Observable<ApplyCompanyStatusBean> applyCompanyStatusBeanObservable = mRetrofitService.applyCompanyStatus(companys);
        return applyCompanyStatusBeanObservable;
    }

    //申请入职
    public Observable<ApplyJoinCompanyBean> applyJoinCompany(String personnel, String company, int applyStatus) {
        // applyStatus is a primitive int and always present.
        return mRetrofitService.applyJoinCompany(personnel, company, applyStatus);
    }

    //审核入职
    public Observable<UpdateJoinStatusBean> applyJoin(int applyStatus, String id, String company, String personnel) {
        // Here applyStatus comes first, followed by id, company and personnel, unlike
        // applyJoinCompany.
        return mRetrofitService.applyJoin(applyStatus, id, company, personnel);
    }

    //提交绩效权限
    public Observable<SetPerformancePermissionBean> setPerformancePermission(String module, String sheet, List<String> userList, int type) {
        // userList is handed on as the same list; type is a primitive int.
        Observable<SetPerformancePermissionBean> setPerformancePermissionBeanObservable = mRetrofitService.setPerformancePermission(module, sheet, userList, type);
        return setPerformancePermissionBeanObservable;
    }

    //绩效权限获取
    public Observable<QueryPermissionByIdBean> queryPermissionById(String employeeId) {
        // Pass-through of employeeId.
        Observable<QueryPermissionByIdBean> queryPermissionByIdBeanObservable = mRetrofitService.queryPermissionById(employeeId);
        return queryPermissionByIdBeanObservable;
    }

    //考核列表
    public Observable<QueryModuleListByIdBean> queryModuleListById(String userId, int type) {
        // Same userId and type pair as querySheetListById, sent to a different service method.
        Observable<QueryModuleListByIdBean> queryModuleListByIdBeanObservable = mRetrofitService.queryModuleListById(userId, type);
        return queryModuleListByIdBeanObservable;
    }

    //考核单列表
    public Observable<QueryPermissionSheetByIdBean> querySheetListById(String userId, int type) {
        // Pass-through of userId and type.
        Observable<QueryPermissionSheetByIdBean> querySheetByIdBeanObservable = mRetrofitService.querySheetListById(userId, type);
        return querySheetByIdBeanObservable;
    }

    //保存考核模板
    public Observable<BatchSaveCheckModuleBean> saveCheckModule(List<AddCheckModuleBean> saveCheckModuleBeans) {
        // Gson serializes the list as a JSON array with one object per bean; an empty list gives
        // [].
        Gson gson = new Gson();
        String saveCheckModuleBean = gson.toJson(saveCheckModuleBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), saveCheckModuleBean);
        Observable<BatchSaveCheckModuleBean> batchSaveCheckModuleBeanObservable = mRetrofitService.saveCheckModule(body);
        return batchSaveCheckModuleBeanObservable;
    }

    //更新所有模板
    public Observable<UpdateAllCheckModuleBean> updateAllModule(EditCheckModuleBean editCheckModuleBeans){
        // Serializes the edit bean with Gson; the service method it calls is named
        // upadteAllModule.
        Gson gson = new Gson();
        String editCheckModuleBean = gson.toJson(editCheckModuleBeans);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), editCheckModuleBean);
        Observable<UpdateAllCheckModuleBean> updateAllCheckModuleBeanObservable = mRetrofitService.upadteAllModule(body);
        return updateAllCheckModuleBeanObservable;
    }

    //下发考核单
    public Observable<StartCheckBean> issueCheckSheet(int year, int month, int week, Integer period, String publisher, ArrayList<String> checkSheetIds, String name) {
        // The values are handed through unchanged. period is the only boxed number among the first
        // four arguments, so it is the only one a caller can pass as null.
        Observable<StartCheckBean> issueSheetBeanObservable = mRetrofitService.issueCheckSheet(year, month, week, period, publisher, checkSheetIds, name);
        // Returns the service's Observable unchanged.
        return issueSheetBeanObservable;
    }
    /**
     * Passes the user value to the service and returns its Observable unchanged.
     */
    public Observable<GetUndoBadgeBean> getUndoBadge(String user){
        Observable<GetUndoBadgeBean> getUndoBadgeBeanObservable = mRetrofitService.getUndoBadge(user);
        return getUndoBadgeBeanObservable;
    }

    //考核模板列表
    public Observable<CheckModuleTemplateBean> getCheckTemplate(){
        // Takes no arguments; the request depends only on the service method.
        Observable<CheckModuleTemplateBean> getCheckModuleTemplateBeanObservable = mRetrofitService.getCheckTemplate();
        return getCheckModuleTemplateBeanObservable;
    }

    //获取考核模板详情
    public Observable<CheckListDetailShowBean> getCheckTemplateDetail(String id){
        // Shares its response type with getCheckListDetail but calls a different service method.
        Observable<CheckListDetailShowBean> getCheckListDetailShowBeanObservable = mRetrofitService.getCheckTemplateDetail(id);
        return getCheckListDetailShowBeanObservable;
    }

    //获取绩效制作方式
    public Observable<MakeTypeBean> getScoreSet(String user){
        // Pass-through of user.
        Observable<MakeTypeBean> makeTypeBeanObservable = mRetrofitService.getScoreSet(user);
        return makeTypeBeanObservable;
    }

    //绩效
    public Observable<SaveMakeTypeBean> saveScoreSet(String user, int type){
        // type is a primitive int passed as is, with no range check here.
        Observable<SaveMakeTypeBean> saveMakeTypeBeanObservable = mRetrofitService.saveScoreSet(user, type);
        return saveMakeTypeBeanObservable;
    }

    //绩效
    public Observable<UseTemplateBean> useCheckTemplate(String id, String user){
        // Pass-through of the id and user.
        Observable<UseTemplateBean> useTemplateBeanObservable = mRetrofitService.useCheckTemplate(id, user);
        return useTemplateBeanObservable;
    }

    //复制考核单
    public Observable<SaveMakeTypeBean> copyCheckList(String copyModuleId) {
        // Returns a SaveMakeTypeBean, the same type as saveScoreSet, and passes copyModuleId
        // through unchanged.
        Observable<SaveMakeTypeBean> saveMakeTypeBeanObservable = mRetrofitService.copyCheckList(copyModuleId);
        return saveMakeTypeBeanObservable;
    }
}
