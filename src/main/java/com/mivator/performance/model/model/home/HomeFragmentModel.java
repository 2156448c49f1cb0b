/*
 * Wraps nine independent requests, each reporting to its own BaseDataBridge: five go through
 * ApiManager (monthly performance, record, publish, permissions and undo badge) and four through
 * AttendanceApiManager (banner, home notifications, this month's attendance and personnel
 * attendance). Every method follows the same path: the request runs on Schedulers.io(), callbacks
 * return on the main thread, onSubscribe checks connectivity, onNext stores the response in that
 * method's own field, and onComplete passes the field to onSuccess. The one disposable field is
 * shared by all methods and overwritten by each call, so a caller must keep the Disposable each
 * method returns to cancel that particular request.
 */
package com.mivator.performance.model.model.home;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.home.AttendanceBean;
import com.mivator.performance.model.entity.home.AttendancePersonnelBean;
import com.mivator.performance.model.entity.home.AttendancePersonnelThisMonthBean;
import com.mivator.performance.model.entity.home.AttendanceThisMonthBean;
import com.mivator.performance.model.entity.home.BannerBean;
import com.mivator.performance.model.entity.home.GetUndoBadgeBean;
import com.mivator.performance.model.entity.home.HomeNotificationBean;
import com.mivator.performance.model.entity.home.MonthPerformanceBean;
import com.mivator.performance.model.entity.home.MonthPublishBean;
import com.mivator.performance.model.entity.home.MonthRecordBean;
import com.mivator.performance.model.entity.home.NotificationBean;
import com.mivator.performance.model.entity.home.QueryPermissionByIdBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class HomeFragmentModel implements BaseModel {
    /**
     * Shared by every request method; only the most recent subscription is held here, while each
     * method returns its own.
     */
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    /**
     * final and set once in the constructor, unlike manager, though both come from the same
     * Context.
     */
    private final AttendanceApiManager attendanceApiManager;
    /**
     * One result field per request type keeps calls to different methods from overwriting each
     * other's result; overlapping calls of the same method still share a field.
     */
    private MonthPerformanceBean monthPerformanceBean;
    private MonthRecordBean monthRecordBean;
    private MonthPublishBean monthPublishBean;
    private BannerBean bannerBean;
    private HomeNotificationBean homeNotificationBean;
    private AttendanceThisMonthBean attendanceThisMonthBean;
    private AttendancePersonnelThisMonthBean attendancePersonnelThisMonthBean;
    private QueryPermissionByIdBean queryPermissionByIdBean;
    private GetUndoBadgeBean getUndoBadgeBean;

    /**
     * Both API managers are obtained from the same Context that the network checks later use.
     */
    public HomeFragmentModel(Context context) {
        this.context = context;
        manager = ApiManager.getApiManager(context);
        attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }

    /**
     * Gets monthly performance for the user id passive, which is passed to the API unchanged.
     */
    public Disposable findMonthPerformance(String passive, final BaseDataBridge dataBridge) {
        // subscribeOn(Schedulers.io()) runs the request off the calling thread, while
        // observeOn(AndroidSchedulers.mainThread()) delivers onNext, onError and onComplete on the
        // main thread.
        manager.findMonthPerformance(passive)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MonthPerformanceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs inside subscribe() on the calling thread, before the
                        // request is scheduled, so the field holds this call's Disposable when the
                        // method returns it below.
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            // Disposing stops the request's results from being delivered, and the
                            // R.string.net text is sent to onError in their place; a null context
                            // skips this check.
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(MonthPerformanceBean monthPerformance) {
                        monthPerformanceBean = monthPerformance;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // A stream that completes without an item passes the value left from an
                        // earlier call, or null before any item has arrived.
                        dataBridge.onSuccess(monthPerformanceBean);
                    }
                });
        // Disposing the returned value stops further callbacks to dataBridge for this request.
        return disposable;
    }

    /**
     * checkUser is passed unchanged to ApiManager.findMonthRecord; the response goes into
     * monthRecordBean.
     */
    public Disposable findMonthRecord(String checkUser, final BaseDataBridge dataBridge) {
        manager.findMonthRecord(checkUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MonthRecordBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(MonthRecordBean monthRecord) {
                        monthRecordBean = monthRecord;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Success is reported from onComplete, not onNext, so a stream that errors
                        // after emitting reports onError only.
                        dataBridge.onSuccess(monthRecordBean);
                    }
                });
        return disposable;
    }

    /**
     * publisher goes unchanged to ApiManager.findMonthPublish; the flow matches
     * findMonthPerformance.
     */
    public Disposable findMonthPublish(String publisher, final BaseDataBridge dataBridge) {
        manager.findMonthPublish(publisher)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MonthPublishBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(MonthPublishBean monthPublish) {
                        monthPublishBean = monthPublish;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bridge gets only getMessage(), which is null for exceptions created
                        // without a message, so the exception type is lost.
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(monthPublishBean);
                    }
                });
        return disposable;
    }

    /**
     * Takes no request argument and, unlike the three methods above, goes through
     * attendanceApiManager.
     */
    public Disposable requestBanner(final BaseDataBridge dataBridge) {
        attendanceApiManager.requestBanner()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BannerBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(BannerBean banner) {
                        // If the stream emits more than one BannerBean, each replaces the previous
                        // one and only the last reaches onSuccess.
                        bannerBean = banner;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(bannerBean);
                    }
                });
        return disposable;
    }

    /**
     * notificationBean is sent as the request object directly, with no Gson or URL-encoding step
     * in this class.
     */
    public Disposable requestHomeNotification(NotificationBean notificationBean, final BaseDataBridge dataBridge) {
        attendanceApiManager.requestHomeNotification(notificationBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeNotificationBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(HomeNotificationBean homeNotification) {
                        // The reply is kept as received; nothing here inspects it before
                        // onSuccess.
                        homeNotificationBean = homeNotification;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(homeNotificationBean);
                    }
                });
        return disposable;
    }

    /**
     * attendanceBean is passed through to attendanceApiManager, and the AttendanceThisMonthBean
     * reply follows the same store-then-complete path.
     */
    public Disposable requestAttendanceThisMonth(AttendanceBean attendanceBean, final BaseDataBridge dataBridge) {
        attendanceApiManager.requestAttendanceThisMonth(attendanceBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttendanceThisMonthBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(AttendanceThisMonthBean attendanceThisMonth) {
                        attendanceThisMonthBean = attendanceThisMonth;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(attendanceThisMonthBean);
                    }
                });
        return disposable;
    }

    /**
     * Same flow as requestAttendanceThisMonth, but with an AttendancePersonnelBean request and an
     * AttendancePersonnelThisMonthBean reply kept in its own field.
     */
    public Disposable requestPersonnelAttendanceThisMonth(AttendancePersonnelBean attendancePersonnelBean, final BaseDataBridge dataBridge) {
        attendanceApiManager.requestPersonnelAttendanceThisMonth(attendancePersonnelBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AttendancePersonnelThisMonthBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(AttendancePersonnelThisMonthBean attendancePersonnelThisMonth) {
                        attendancePersonnelThisMonthBean = attendancePersonnelThisMonth;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(attendancePersonnelThisMonthBean);
                    }
                });
        return disposable;
    }

    /**
     * employeeId is passed unchanged to ApiManager.queryPermissionById.
     */
    public Disposable queryPermissionById(String employeeId, final BaseDataBridge dataBridge){
        manager.queryPermissionById(employeeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QueryPermissionByIdBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        // Because onSubscribe runs synchronously within subscribe(), a missing
                        // network makes dataBridge.onError fire before this method has even
                        // returned.
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(QueryPermissionByIdBean queryPermissionById) {
                        queryPermissionByIdBean = queryPermissionById;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        dataBridge.onSuccess(queryPermissionByIdBean);
                    }
                });
        return disposable;
    }

    /**
     * Fetches the undo badge data for user through ApiManager.
     */
    public Disposable getUndoBadge(String user, final BaseDataBridge dataBridge){
        // Goes through ApiManager, not attendanceApiManager; the result is kept in
        // getUndoBadgeBean until completion.
        manager.getUndoBadge(user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetUndoBadgeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null && !NetWorkUtils.isNetworkAvailable(context)) {
                            // The network message is read from resources, so it follows the
                            // device's locale.
                            d.dispose();
                            dataBridge.onError(context.getResources().getString(R.string.net));
                        }
                    }

                    @Override
                    public void onNext(GetUndoBadgeBean getUndoBadge) {
                        getUndoBadgeBean = getUndoBadge;
                    }

                    @Override
                    public void onError(Throwable e) {
                        dataBridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // The result fields are written and read on the main thread, since
                        // observeOn delivers both onNext and onComplete there.
                        dataBridge.onSuccess(getUndoBadgeBean);
                    }
                });
        return disposable;
    }
}
