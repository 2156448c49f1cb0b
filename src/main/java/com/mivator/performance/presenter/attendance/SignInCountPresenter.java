/*
 * Supports the sign-in statistics screen in three ways. It queries sign-in counts through
 * SignInCountModel for the view, starts location updates through the app's LocationService for a
 * listener the caller supplies, and runs a one-second timer that sends the current time as
 * HH:mm:ss to the view. The timer's subscription is kept in mDisposable and in the inherited
 * compositeDisposable.
 */
package com.mivator.performance.presenter.attendance;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BasePresenter;
import com.mivator.performance.model.entity.attendance.SignInCountBean;
import com.mivator.performance.model.model.attendance.SignInCountModel;
import com.mivator.performance.utils.LocationService;
import com.mivator.performance.view.attendance.view.SignInCountView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class SignInCountPresenter extends BasePresenter {

    private SignInCountView signInCountView;

    private final SignInCountModel signInCountModel;
    private Disposable mDisposable;
    /**
     * Shared by every tick; all ticks are observed on the main thread, so it is used from a single
     * thread.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Set only by getLocation. It stays null until that method is first called.
     */
    private LocationService locationService;

    public SignInCountPresenter(Context context , SignInCountView signInCountView){
        this.signInCountView = signInCountView;
        signInCountModel = new SignInCountModel(context);
    }

    /**
     * The four strings are forwarded in the order createBy, beginDate, endDate, asrMUserId. A
     * failure reaches the view's onError with the message only.
     */
    public void querySignInCount(String createBy , String beginDate, String endDate, String asrMUserId){
        compositeDisposable.add(
                signInCountModel.querySignInCount(createBy, beginDate, endDate, asrMUserId, new BaseDataBridge.SignInCountDataBridge() {
                    @Override
                    public void onSuccess(SignInCountBean bean) {
                        signInCountView.onSignInCountSuccess(bean);
                    }

                    @Override
                    public void onError(String msg) {
                        signInCountView.onError(msg);
                    }
                })
        );
    }

    /**
     * 获取定位
     */
    public LocationService getLocation(Context mContext , BDLocationListener locationListener) {
        // The instance is obtained from the given Context. It is also stored in the field and
        // returned, so the caller keeps a handle to it.
        locationService = LocationService.getInstance(mContext);
        // The options are applied before the listener is registered and the service started, so
        // the first locations already use the default options.
        locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        locationService.registerListener(locationListener);
        // Starting comes last, after setup, so that the registered listener is in place for any
        // result the service delivers.
        locationService.start();
        return locationService;
    }

    public void refreshClockTime(){
        // The first tick fires at once and then one every second, observed on the main thread. The
        // subscription is held in mDisposable and in compositeDisposable; calling this again stops
        // the previous timer before starting a new one.
        if (mDisposable != null) {
            compositeDisposable.remove(mDisposable);
        }
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // The time is read on every tick rather than counted, so a late tick still
                        // shows the correct wall-clock time, for example 14:03:27.
                        String nowString = timeFormat.format(new Date(System.currentTimeMillis()));
                        signInCountView.onRefreshTimeSuccess(nowString);
                    }

                    // The timer's onError and onComplete handlers are empty, so the view gets no
                    // notice if the timer ever ends.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * The BasePresenter lifecycle hooks are empty, so neither the timer nor location updates are
     * stopped here when the screen pauses.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

}
