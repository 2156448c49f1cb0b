package com.baidu.location;

/** Stand-in for the Baidu location SDK's options; the stand-in client reports one fix per start. */
public class LocationClientOption {
}
