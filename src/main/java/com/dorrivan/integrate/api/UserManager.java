/*
 * Lazily builds one shared instance, with no locking, whose login passes the data and type
 * unchanged to SDKHelper.loginSuccess and so to the listener the game set.
 */
package com.dorrivan.integrate.api;

import android.app.Activity;

import com.dorrivan.integrate.helper.SDKHelper;

public class UserManager
{
    private static UserManager mInstance;

    public static UserManager getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new UserManager();
        }
        return mInstance;
    }

    /** Tells the game of the login: data is the JSON of game_uin and token, type the real-name type code. */
    public void login(String data, Activity activity, String type)
    {
        SDKHelper.loginSuccess(data, type);
    }
}
