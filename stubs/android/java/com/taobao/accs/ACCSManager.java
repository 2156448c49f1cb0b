package com.taobao.accs;

import android.content.Context;

/** Stand-in for the push SDK's channel manager: the context it keeps stays unset here. */
public class ACCSManager {
    public static Context mContext;
}
