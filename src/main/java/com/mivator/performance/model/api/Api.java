/*
 * Keeps the app's HTTP endpoint table as compile-time string constants: two absolute base
 * addresses and a long list of relative paths, most in "module/action" form. The class has no
 * methods and no mutable state. Every member is a public static final String set from a literal,
 * so the compiler inlines each value into the classes that read it, and a changed value only
 * reaches them once they are recompiled. The relative paths have no leading slash and both base
 * addresses end in "/", so plain concatenation gives a full address without doubled or missing
 * separators. A path ending in "?" is ready to have a query string appended directly.
 */
package com.mivator.performance.model.api;

/**
 * Used only as a namespace for constants; it declares no instance fields, so an instance of it
 * would hold nothing.
 */
public class Api {
    //基础网址
public static final String BASE_URL = "http://api.example/node/performance/app/";//正式版
//发送验证码
    public static final String YANG_ZHENG_MA = "sms/sendSMS";
    //发送验证码
    public static final String AUTHCODE = "sign/sendMsg";
    public static final String PHOTO_SHOW = "show";

    //登录
    public static final String LOGIN = "user/login";
    //请求通告列表
    public static final String REQUEST_NOTIFICATION_List = "publics/deleteTopic";
    //请求轮播图信息
    public static final String REQUEST_BANNER = "banner/findAll";
    //查看我发起的考核
    public static final String STATISTICSBYPUBlISHERID = "checkPerformance/statisticsByPublisherId";
    //查看我发起的列表
    public static final String STARTCHECK = "checkPerformance/sendPerformance";
    /**
     * Names a different action from STARTCHECK in the same checkPerformance module, and the two
     * strings are independent. Editing one leaves requests built from the other unchanged, so
     * check which one a caller uses before changing either.
     */
    public static final String NEW_START_CHECK = "checkPerformance/sendPerformanceNewVersion";
    //查看我发起的列表统计信息
    public static final String GETSTATISTICSINFOS = "checkPerformance/statisticsPassiveByPublisherId";
    //查看我发起的考核详情
    public static final String RENBEICHECKDETAIL = "checkPerformance/getCheckPerformanceDetailByPeriod";
    /**
     * The action name differs from RENSHIGETCHECKDATE ("findByPublisherId") only by the word
     * "Passive", and from GETSTATISTICSINFOS by its prefix, so these similar names are easy to
     * swap by mistake when picking an endpoint.
     */
    public static final String RENGETCHECKLIST = "checkPerformance/findPassiveByPublisherId";
    //获取我被考核的列表
    public static final String GETCHECKLIST = "checkPerformance/findPassiveByUser";
    //这是获取我被考核信息的详情
    public static final String GETBEICHECKPERSONDETAIL = "checkPerformance/findDetailByChecker";

    //复制考核标准表
    public static final String CHECK_SHEET_COPY = "checkSheet/copy";
    //获取我被考核信息的详情
    public static final String BEICHECKDETAIL = "checkPerformance/findDetailById";
    //获取我被考核信息的详情
    public static final String BEICHECKPERSONRECORD = "checkPerformance/findByUserId";
    //人事或部门主管获取被考核的详情
    public static final String GETCHECKDATE = "checkPerformance/findPerformanceByChecker";
    //部门获取被考核记录
    public static final String RENSHIGETCHECKDATE = "checkPerformance/findByPublisherId";
    //修改密码
    public static final String CHANGEPASSWORD = "user/updatePassword";
    //人事删除人员
    public static final String DELETEPERSON = "user/delete";
    //更新人员信息
    public static final String UPDATEPERSON = "user/update";
    //人事获取人员的详细信息
    public static final String PERSONDETAIL = "user/findById";
    //人事获取人员的详细信息
    public static final String USERINFO = "user/findById";
    //人事添加部门
    public static final String ADDPARTMENT = "department/add";
    //人事添加人员
    public static final String ADDPERSON = "user/add";
    //人事修改部门
    public static final String CHANGEPARTMENT = "department/update";
    //人事获取部门人员
    public static final String GETPERSON = "department/findByPersonnelId";
    //人事获取部门数据
    public static final String GETPARTMENT = "department/findById";
    //人事删除部门
    public static final String DELETEPARTMENT = "department/delete";
    //新建考核方案
    public static final String ADDCHECKSCHEME = "checkScheme/add";
    //修改考核方案
    public static final String UPDATECHECKSCHEME = "checkScheme/update";
    //获取考核方案
    public static final String GETSCHEMES = "checkScheme/findByUserId";
    //人事删除考核方案
    public static final String DELETECHECKSCHEME = "checkScheme/delete";
    //新建考核模板
    public static final String ADDCHECKMODULE = "checkMoudle/add";
    //批量保存考核模板
    public static final String BATCH_SAVE_CHECK_MODULE = "checkMoudle/multeAdd";
    //人事删除考核模板
    public static final String DELETECHECKMODULE = "checkMoudle/delete";
    //获取考核模板
    public static final String GETCHECKMODULE= "checkMoudle/findByUid";
    //获取考核标准表
    public static final String GETSHEETS = "checkSheet/findCheckSheetsByUid";
    //新建考核标准表
    public static final String ADDCHECKLIST = "checkSheet/add";
    //修改考核标准表
    public static final String UPDATE_CHECK_LIST = "checkSheet/update";
    //删除考核标准表
    public static final String DELETECHECKSHEET = "checkSheet/delete";
    //获取模板详情
    public static final String GETMODULEDETAIL = "checkMoudle/find";
    //批量修改模板详情
    public static final String BATCH__CHECK_MODULE = "checkMoudle/multeUpdate";
    //获取考核标准表详情
    public static final String CHECKLISTDETAIL = "checkSheet/findBySheetId";
    //部门主管给部门成员打分
    public static final String MAKESCORE = "checkPerformance/checkPerformance";
    //获取版本号
    public static final String VERSIONCHANGE = "version/find";
    //app使用帮助
    public static final String HELP = "setting/getUsinghelp";
    //意见反馈
    public static final String IDEA_FAN_KUI = "setting/addFeedback";
    //服务协议
    public static final String XU_KE = "setting/policy";
    //隐私政策
    public static final String YIN_SI = "setting/privacy";
    //获取流程列表
    public static final String QUERY_PROCESS = "process/query?";
    //获取流程详情
    public static final String QUERY_PROCESS_DETAIL = "process/queryWithWork?";
    //编辑流程列表
    public static final String UPDATE_PROCESS = "process/update?";
    //请假申请提交
    public static final String SPONSOR_APPLY = "order/insert?";
    //搜索公司
    public static final String SEARCH_COMPANY = "company/findByName";
    /**
     * This line and the four after it cover joining a company. They look up a user's join
     * applications, submit an application, list messages, update a message's status, and handle an
     * application. They span the applyCompany and message modules.
     */
    public static final String SEARCH_COMPANY_APPLY_STATUS = "applyCompany/findByUserId";
    public static final String SEARCH_COMPANY_APPLY_JOINCOMPANY = "applyCompany/applyJoinCompany";
    /**
     * Same "message/findAll" path used when listing join requests; GET_MESSAGE_LIST further down
     * points to "message/findTypes" in the same module, a separate action.
     */
    public static final String APPLY_JOIN_LIST = "message/findAll";
    public static final String APPLY_JOIN_STATUS = "message/updateStatus";
    /**
     * Ends without "?", so any parameters for this call cannot simply be appended as a query
     * string the way they can for the "?"-terminated order paths.
     */
    public static final String APPLY_JOIN = "applyCompany/handleApply";
    //查询剩余休假时间
    public static final String VACATION_SELECT = "leaveRemain/queryAllName";
    //流程详情 + 审批说明 附带审批（执行）此时多了一个comment参数  orderId
    public static final String APPLY_RECORD_DETAIL = "order/queryByOrder?";
    //审批通过
    public static final String EXAMINE_AND_APPROVE = "order/execute?";
    //待审批 已审批 已完成 相同接口  只是多了一个 state画面传递你所需的参数
    public static final String WAIT_FOR_APPROVE = "order/queryActiveTasksWithDetail?";
    //消息通知列表
    public static final String GET_MESSAGE_LIST = "message/findTypes";

    /**
     * Ends in "?", like WAIT_FOR_APPROVE, so a query string goes straight after it. For example,
     * appending "key=value" yields "order/queryTaskByUser?key=value", and adding another "?" would
     * put a literal "?" inside the query.
     */
    public static final String APPLY_RECORD = "order/queryTaskByUser?";
    /**
     * Sits in the dynamicTable module rather than order, although it also ends in "?" and takes a
     * query string appended directly.
     */
    public static final String APPLY_DETAIL = "dynamicTable/queryWithDetail?";

    /**
     * Pairs with WAIT_FOR_APPROVE by path: "queryHistoryTasksWithDetail" versus
     * "queryActiveTasksWithDetail" in the order module. Both end in "?" and accept the same
     * appended query form.
     */
    public static final String COMPLETE_FOR_APPROVE = "order/queryHistoryTasksWithDetail?";

    /**
     * Reads the icon from the mongoDBUserInfo module. UPDATE_HEADIMAGE writes it through
     * "updateIcon" in the same module, so the two must keep the same module prefix if the server
     * path moves.
     */
    public static final String REQUEST_HEADIMAGE = "mongoDBUserInfo/getIcon";

    /**
     * The only one of these publics paths that ends in "?". REQUEST_INCREASE_NOTIFICATION,
     * UPDATE_NOTIFICATION and FIND_ONE do not, so a query string must not be appended to them in
     * the same way.
     */
    public static final String REQUEST_HOME_NOTIFICATION = "publics/findAll?";

    public static final String REQUEST_INCREASE_NOTIFICATION = "publics/insertTopic";

    /**
     * Also in the "publics" module and also without "?"; its action "doRead" is the only
     * read-state update among the publics paths here.
     */
    public static final String UPDATE_NOTIFICATION = "publics/doRead";
    //人脸识别 - 人脸录入
    public static final String ATTENDANCE_FACEINPUT = "mongoDBUserInfo/faceIn";
    //人脸识别 - 是否有人脸录入
    public static final String REQUEST_FACEIN_STATUS = "mongoDBUserInfo/getFace";
    //人脸识别 - 头像上传
    public static final String UPDATE_HEADIMAGE = "mongoDBUserInfo/updateIcon";
    //    上传file
    public static final String UPLOAD = "file/springUpload";
    //上传文件
    public static final String ATTENDANCE_UPLOAD = "sysFtp/upload";
    //上传文件列表
    public static final String ATTENDANCE_UPLOAD_FILELIST = "sysFtp/mulitiUpload";
    /**
     * Second absolute base address, with a different root from BASE_URL ("java/app/" instead of
     * "node/performance/app/") and likewise ending in "/". No constant here is tied to a base, so
     * the code that builds a request picks which base to join with. For example, prefixing
     * "attendanceSet/findSet" gives ".../java/app/attendanceSet/findSet" here or
     * ".../node/performance/app/attendanceSet/findSet" with BASE_URL.
     */
    public static final String ATTENDANCE_URL ="http://api.example/java/app/";
    //查询考勤设置
    public static final String QUERY_ATTENDANCE_SETTING = "attendanceSet/findSet";
//  签到的时间段
    public static final String ATTENDANCE_CAPTION_ONE="attendanceMessage/findOne";
    //修改考勤设置
    public static final String UPDATE_ATTENDANCE_SETTING = "attendanceSet/updateSet";
    //查询考勤地点
    public static final String QUERY_ATTENDANCE_SCOPE = "attendanceSet/findPlace";
    //添加考勤地点
    public static final String ADD_ATTENDANCE_SCOPE = "attendanceSet/savePlace";
    //修改考勤地点
    public static final String UPDATE_ATTENDANCE_PLACE = "attendanceSet/updatePlace";
    //查询考勤人员
    public static final String QUERY_FIND_PEOPLE = "attendanceSet/findPeople";
    //修改考勤人员
    public static final String UPDATE_ATTENDANCE_PEOPLE = "attendanceSet/updatePeople";
    //自定义中午休息
    public static final String GET_NOON_BREAK = "order/queryAttendanceSet?";
    //添加人员假期配置
    public static final String ADD_PERSONNEL_HOLIDAY_SET = "leaveRemain/initUnit";
    //添加假期配置
    public static final String ADD_HOLIDAY_SET = "leaveRemain/init?";
    //添加假期还原 本年度
    public static final String DELETE_HOLIDAY = "leaveRemain/revert";
    //查询请假信息
    public static final String GET_DATA = "order/queryLeaveInfo?";
    //人资添加入职员工 用户
    public static final String ADD_RENSHI = "user/personnelAdd";
    //获取部门信息 ,是一条返回数据
    public static final String GET_DEPARTMENT = "department/findDepartmentByPersonnelId";
    //添加公司成功后调用
    public static final String AFTER_ADD_COMPANY = "role/init";
    //角色列表
    public static final String ROLE_LIST = "role/findAll";
    //排行列表
    public static final String REQUEST_RANK_LIST = "attendanceRecord/findRank";
    //登录打卡
    public static final String SIGN_IN = "sign/signIn";
    //查看打卡记录
    public static final String SIGN_IN_RECORD = "sign/findRecord";
    //查看打卡结果
    public static final String SIGN_FIND_COUNT = "sign/findCount";
    //获取循环任务
    public static final String QUERY_TASK_BY_DATE = "order/queryTaskByDate";
    //获取绩效考核待办角标
    public static final String GET_UNDO_BADGE = "checkPerformance/findUndoBadge";
    //获取本月考勤
    public static final String REQUEST_ATTENDANCE_THIS_MONTH = "attendanceRecord/findIndexUserReport?";
    //获取人事考勤
    public static final String REQUEST_PERSONNEL_ATTENDANCE_THIS_MONTH = "attendanceRecord/findUserReportForPersonnel?";
    //获取人员考勤
    public static final String FIND_USER_REPORT = "attendanceRecord/findUserReport";
    //获取部门或公司考勤
    public static final String FIND_ORG_REPORT = "attendanceRecord/findOrgReport";
    //人员获取考勤记录
    public static final String FIND_REPORT = "attendanceRecord/findReport";
    //查询人员签到记录
    public static final String ATTENDANCE_FINDRECORD = "attendanceRecord/findRecord";
    //查询人员日历签到记录
    public static final String ATTENDANCE_CALENDAR = "attendanceRecord/findRecordStatus";
    //人员脸部识别校验
    public static final String CHECK_FACE = "mongoDBUserInfo/checkFace";
    //人员中途签到
    public static final String ATTENDANCE_HALFWAYIN = "attendanceRecord/halfwayIn";
    //人员脸部识别签到
    public static final String ATTENDANCE_CHECKIN = "attendanceRecord/attendanceInByFace";


    //查看绩效记录
    public static final String FIND_MONTH_RECORD = "checkPerformance/findPerformanceByCheckerWithMonth";
    //查看绩效发起
    public static final String FIND_MONTH_PUBLISH = "checkPerformance/findByPublisherIdWithMonth";
    //查看绩效接收
    public static final String FIND_MONTH_PERFORENCE = "checkPerformance/findByUserIdWithMonth";
    //查看绩效@me信息
    public static final String FIND_ONE = "publics/findOne";
    //获取部门 判断是否有人事模块
    public static final String GET_PARTMENT = "department/findById";
    //查询用户的绩效打分信息
    public static final String GET_TIME = "checkPerformance/findByDepartmentUserId";
    //查询部门成员
    public static final String GET_PARTMENT_MEMBER = "user/findUserByDepartment";
    //查询部门成员评分信息
    public static final String DEPARTMENT_MEMBER_SCORE = "checkPerformance/findPassiveByDepartmentId";
    //事件发起或发起申诉 传的参数和 绩效发起打分一模一样
    public static final String SHENG_SU = "appeal/add";
    //是否有未处理的申诉
    public static final String HAVE_APPEAL = "appeal/findHasUndo";
    //获取模板详情
    public static final String GET_TEMPLATE = "dailyTemplate/getTemplateDetail";
    //添加模板
    public static final String INSERT_TEMPLATE = "dailyTemplate/insertTemplate";
    //修改模板
    public static final String UPDATE_TEMPLATE = "dailyTemplate/updateTemplate";
    //获取模板列表
    public static final String JOURNAL_MANAGER_LIST = "dailyTemplate/getTemplate";
    //删除模板
    public static final String DELETE_TEMPLATE = "dailyTemplate/deleteTemplate";

    //新建日志
    public static final String New_CREATE_JOURNAL  = "dailyForm/insertForm";
    //获取我的日志列表
    public static final String GET_MY_JOURNAL = "dailyForm/queryPageByCreate";
    //获取抄送我的日志列表
    public static final String GET_SEND_ME_JOURNAL = "dailyForm/queryPageByCC";
    //回复日志
    public static final String INSERT_COMMENT = "dailyForm/insertComment";
    //修改日志
    public static final String UPDATE_JOURNAL = "dailyForm/updateForm";
    //查询日志详情
    public static final String QUERY_JOURNAL_BY_ID = "dailyForm/queryFormById";
    //删除日志
    public static final String DELETE_JOURNAL = "dailyForm/deleteForm";
    //获取绩效考核权限模块
    public static final String QUERY_PERFORMANCE_PERMISSION_BY_ID = "module/moduleAuth";
    //获取绩效考核权限  自己
    public static final String QUERY_MODULE_LIST_BY_ID = "module/moduleList";
    //获取绩效考核权限  增加
    public static final String SET_PERFORMANCE_PERMISSION = "module/add";

    //查看自己的绩效考核设置
    public static final String GET_CHECK_SCORE_SET = "user/getPerformanceSetting";
    //修改绩效考核设置
    public static final String SAVE_CHECK_SCORE_SET = "user/updatePerformanceSetting";
    //查看绩效考核模板列表
    public static final String GET_CHECK_TEMPLATE = "sheetTemplate/findSheetTemplate";
    //查看绩效考核模板详情
    public static final String GET_CHECK_TEMPLATE_DETAIL = "sheetTemplate/findSheetTemplateById";
    //使用绩效考核模板
    public static final String USE_CHECK_TEMPLATE = "sheetTemplate/use";
    //创建面试登记表
    public static final String CREATE_INTERVIEW = "interview/insertForm";
    //面试登记表列表
    public static final String INTERVIEW_LIST = "interview/queryPageByCreate";
    //查看面试详情
    public static final String QUERY_INTERVIEW_DETAIL = "interview/queryFormById";
    //修改面试详情
    public static final String UPDATE_INTERVIEW_DETAIL = "interview/updateForm";

    //修改面试登记表
    public static final String UPDATE_INTERVIEW_TABLE = "interviewTemplate/updateTemplate";
    //获取面试登记表详情
    public static final String GET_INTERVIEW_TABLE = "interviewTemplate/getTemplateDetail";

    //更新消息通知状态
    public static final String UPDATE_MESSAGE_READ_STATUS = "s";
    //发送消息成功后,添加发送记录
    public static final String SEND_SUCCESS_MESSAGE = "message/send";
    //获取我的申诉列表,被申诉的信息
    public static final String DISPOSE_APPEAL = "appeal/findByPersonel";
    //获取申诉详情
    public static final String DISPOSE_APPEAL_DETAIL = "appeal/findById";
    //处理申诉信息
    public static final String DO_APPEAL = "appeal/reply";
    //再次申诉信息
    public static final String APPEAL_AGAIN = "appeal/appealAgain";
    //查看我对人事审核的申诉列表
    public static final String SEARCH_APPEAL_DETAIL = "appeal/findAppealByCheckPerformanceId";
    //拒绝申诉信息
    public static final String REFUSED = "appeal/refused";
    //删除申诉信息
    public static final String DELETE_APPEAL = "appeal/delete";
    //删除绩效信息
    public static final String DELETE_CHECK = "checkPerformance/deletePerformance";
}
