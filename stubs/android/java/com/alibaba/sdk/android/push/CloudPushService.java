package com.alibaba.sdk.android.push;

/**
 * Stand-in for the Alibaba push SDK's service (a cloud service that can't be had here). The device
 * id is one fixed id per install of the stand-in; no push ever arrives.
 */
public interface CloudPushService {
    String getDeviceId();
}
