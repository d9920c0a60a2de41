/*
 * Relays every SDK outcome to the game through static calls on one shared listener: the game calls
 * setListener first, then each method here calls the matching SDKListener method with its
 * arguments unchanged. Because the listener is static, a later setListener replaces it for every
 * caller, and no result is queued or repeated.
 */
package com.dorrivan.integrate.helper;

/** Tells the game each result of the SDK through the listener that the game sets. */
public class SDKHelper
{
    public interface SDKListener
    {
        void onInitSuccess();
        void onInitFail();
        /**
         * type is text; SDKImplTest expects 0 when the user is uncertified and, for ages 18, 17,
         * 16, 15, 8 and 7, the values 1, 4, 4, 3, 3 and 2.
         */
        void onLoginSuccess(String data, String type);
        void onLoginFail();
        void onLogout();
        void onPaySuccess(String data);
        void onPayCancel();
        void onPayFail();
        void onGetRealNameInfoSuccess(int type, String msg);
        void onGetRealNameInfoFail();
        void onRegisterRealNameSuccess(String type);
        void onRegisterRealNameFail(int code, String msg);
    }

    /**
     * Null until setListener, and every method calls it without a check, so a result reported
     * before then throws NullPointerException.
     */
    private static SDKListener mListener;

    public static void setListener(SDKListener listener)
    {
        mListener = listener;
    }

    public static void initSuccess()
    {
        mListener.onInitSuccess();
    }

    public static void initFail()
    {
        mListener.onInitFail();
    }

    public static void loginSuccess(String data, String type)
    {
        mListener.onLoginSuccess(data, type);
    }

    public static void loginFail()
    {
        mListener.onLoginFail();
    }

    public static void onLogout()
    {
        mListener.onLogout();
    }

    public static void paySuccess(String data)
    {
        mListener.onPaySuccess(data);
    }

    public static void payCancel()
    {
        mListener.onPayCancel();
    }

    public static void payFail()
    {
        mListener.onPayFail();
    }

    public static void getRealNameInfoSuccess(int type, String msg)
    {
        mListener.onGetRealNameInfoSuccess(type, msg);
    }

    public static void getRealNameInfoFail()
    {
        mListener.onGetRealNameInfoFail();
    }

    public static void registerRealNameSuccess(String type)
    {
        mListener.onRegisterRealNameSuccess(type);
    }

    public static void registerRealNameFail(int code, String msg)
    {
        mListener.onRegisterRealNameFail(code, msg);
    }
}
