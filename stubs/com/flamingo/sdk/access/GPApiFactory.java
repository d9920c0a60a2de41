// Stand-in for the channel SDK (com.flamingo.sdk.access), which no registry serves; a game brings the real one.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPApiFactory
{
    private static IGPApi sApi;

    public static void getGPApiForMarshmellow(Activity activity, Callback callback)
    {
        callback.onCallBack(getGPApi());
    }

    public static IGPApi getGPApi()
    {
        if (sApi == null)
        {
            sApi = new GPApiStandIn();
        }
        return sApi;
    }
}
