/*
 * Wraps three server queries behind one pattern: a request for whether an appeal exists, a request
 * for the clock-in photo, and a request for the clock-in status. Each method builds an RxJava
 * chain that does its network work on the io scheduler and delivers results on the Android main
 * thread. Results reach the caller only through the supplied BaseDataBridge. The data item is
 * first stored in a field and then handed over when the stream completes, and errors are passed on
 * as message strings. The appeal query goes through ApiManager, and both attendance queries go
 * through AttendanceApiManager, so the model holds both managers.
 */
package com.mivator.performance.model.model.mine;

import android.content.Context;

import com.mivator.performance.R;
import com.mivator.performance.base.BaseDataBridge;
import com.mivator.performance.base.BaseModel;
import com.mivator.performance.model.api.ApiManager;
import com.mivator.performance.model.api.AttendanceApiManager;
import com.mivator.performance.model.entity.mine.FaceStatusBean;
import com.mivator.performance.model.entity.mine.HaveAppealBean;
import com.mivator.performance.model.entity.mine.HeadImageBean;
import com.mivator.performance.utils.NetWorkUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keeps the most recent result of each request in its own field, so a later call of the same
 * method overwrites the earlier value.
 */
public class MineModel implements BaseModel {
    /**
     * Shared by all three methods: it holds the Disposable of whichever request subscribed most
     * recently, and that is what each method returns.
     */
    private Disposable disposable;
    private Context context;
    private ApiManager manager;
    //口碑申诉状态
    private HaveAppealBean haveAppealBean;
    //考勤
    private FaceStatusBean faceStatusBean;
    private HeadImageBean headImageBean;

    /**
     * Used only by requestHeadImage and getFaceStatus; haveAppeal uses manager instead.
     */
    private  final AttendanceApiManager attendanceApiManager;

    public MineModel(Context context){
        this.context = context;
        this.manager = ApiManager.getApiManager(context);
        this.attendanceApiManager = AttendanceApiManager.getApiManager(context);
    }
    /**
     * 是否有口碑申诉
     * @param replyUser
     * @param bridge
     * @return
     */
    public Disposable haveAppeal(String replyUser, final BaseDataBridge bridge){
       // subscribeOn moves the request onto the io scheduler, and observeOn moves every Observer
       // callback onto the main thread, so the bridge can touch views directly.
       manager.haveAppeal(replyUser).
               subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(new Observer<HaveAppealBean>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                       // The connectivity check runs only when a Context exists; with a null
                       // context the request proceeds unchecked.
                       disposable = d;
                       if (context != null) {
                           if (!NetWorkUtils.isNetworkAvailable(context)) {
                               // Disposing before reporting stops any onNext, onError or
                               // onComplete from reaching this observer, so the bridge gets only
                               // the network-unavailable message from R.string.net.
                               disposable.dispose();
                               bridge.onError(context.getResources().getString(R.string.net));
                           }
                       }
                   }

                   @Override
                   public void onNext(HaveAppealBean haveAppealBean) {
                       // Only stores the item; the bridge is told in onComplete, after the stream
                       // has finished.
                       MineModel.this.haveAppealBean = haveAppealBean;
                   }

                   @Override
                   public void onError(Throwable e) {
                       bridge.onError(e.getMessage());
                   }

                   @Override
                   public void onComplete() {
                       // If the stream completes without emitting, the bean passed here is
                       // whatever the field held before, which is null on the first call.
                       bridge.onSuccess(haveAppealBean);
                   }
               });
        // RxJava calls onSubscribe synchronously inside subscribe(), so the field is already set
        // when this line returns it.
        return disposable;
    }
    /**
     * 获取打卡照片
     *
     * user_id 用户id
     */

    public Disposable requestHeadImage(String userId, final BaseDataBridge bridge) {
        // Builds the body with single quotes, then URL-encodes it; for userId "42" the text
        // {'userId':'42'} becomes %7B%27userId%27%3A%2742%27%7D.
        String json = "{'userId':'" + userId + "'}";
        try {
            json = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        attendanceApiManager.requestHeadImage(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HeadImageBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(HeadImageBean headImageBean) {
                        MineModel.this.headImageBean = headImageBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Delivers the last HeadImageBean stored by onNext.
                        bridge.onSuccess(headImageBean);
                    }
                });
        return disposable;
    }
    /**
     * 判断打卡状态
     *
     * user_id 用户id
     */

    public Disposable getFaceStatus(String userId, final BaseDataBridge bridge) {
        // Uses the same single-quoted, URL-encoded body as requestHeadImage, so both attendance
        // calls send an identical parameter for the same user.
        String json = "{'userId':'" + userId + "'}";
        try {
            json = URLEncoder.encode(json, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        attendanceApiManager.getFaceStatus(json).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FaceStatusBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        if (context != null) {
                            if (!NetWorkUtils.isNetworkAvailable(context)) {
                                disposable.dispose();
                                bridge.onError(context.getResources().getString(R.string.net));
                            }
                        }
                    }

                    @Override
                    public void onNext(FaceStatusBean faceStatusBean) {
                        MineModel.this.faceStatusBean = faceStatusBean;
                    }

                    @Override
                    public void onError(Throwable e) {
                        bridge.onError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Reports the FaceStatusBean only on completion; any error goes through
                        // onError instead.
                        bridge.onSuccess(faceStatusBean);
                    }
                });
        return disposable;
    }

}
