package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

/** Stand-in for the Alibaba push SDK's entry point: hands out the stand-in push service. */
public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService() {
        @Override
        public String getDeviceId() {
            return "stand-in-device";
        }
    };

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
