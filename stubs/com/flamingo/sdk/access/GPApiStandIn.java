// Stand-in for the channel SDK (com.flamingo.sdk.access), which no registry serves; a game brings the real one.
// It answers each call at once through its observer; the public fields are the answers a caller can change.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class GPApiStandIn implements IGPApi
{
    public int loginErrCode = 0;
    public int certErrCode = 0;
    public boolean certified = false;
    public int age = 0;
    public int certWindowErrCode = 1;
    public int exitResultCode = 0;
    public GPSDKGamePayment lastPayment;
    public GPSDKPlayerInfo lastPlayerInfo;
    public boolean lastPlayerInfoCreated;
    // Unpaid: no payment service stands behind this stand-in, so nothing here can set it to paid.
    private int mPayErrCode = 1;
    private IGPSDKInnerEventObserver mInnerEventObserver;
    private String mUin;
    private String mToken;
    private int mLogins;

    /** Cancel (4) or another failure; 0 (paid) is not taken. */
    public void setPayErrCode(int errCode)
    {
        if (errCode != 0)
        {
            mPayErrCode = errCode;
        }
    }

    /** Raises the logout that the SDK's own UI would. */
    public void raiseLogout()
    {
        logout();
        mInnerEventObserver.onSdkLogout();
    }

    public void setLogOpen(boolean open)
    {
    }

    public void onCreate(Activity activity)
    {
    }

    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer)
    {
        mInnerEventObserver = observer;
    }

    public void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer)
    {
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey) ? 1 : 0;
        observer.onInitFinish(result);
    }

    public void login(Context context, IGPUserObsv observer)
    {
        GPUserResult result = new GPUserResult();
        result.mErrCode = loginErrCode;
        if (loginErrCode == 0)
        {
            mUin = String.valueOf(10000 + ++mLogins);
            mToken = UUID.randomUUID().toString();
        }
        else
        {
            result.mExt = "login failed";
        }
        observer.onFinish(result);
    }

    public void reLogin(Context context, IGPUserObsv observer)
    {
        logout();
        login(context, observer);
    }

    public void logout()
    {
        mUin = null;
        mToken = null;
    }

    public String getLoginUin()
    {
        return mUin;
    }

    public String getLoginToken()
    {
        return mToken;
    }

    public void queryCertInfo(IGPQueryCertInfoObsv observer)
    {
        GPQueryCertResult result = new GPQueryCertResult();
        result.mErrCode = certErrCode;
        GPQueryCertInfo info = new GPQueryCertInfo();
        info.mHasCertified = certified;
        info.mAge = age;
        observer.onQueryCertInfoFinish(result, info);
    }

    public void openCertWindow(IGPOpenCertWindowObsv observer)
    {
        GPOpenCertWindowResult result = new GPOpenCertWindowResult();
        result.mErrCode = certWindowErrCode;
        observer.onOpenCertWindowFinish(result);
    }

    public void buy(GPSDKGamePayment payment, IGPPayObsv observer)
    {
        lastPayment = payment;
        GPPayResult result = new GPPayResult();
        result.mErrCode = mPayErrCode;
        observer.onPayFinish(result);
    }

    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer)
    {
        upload(info, false, observer);
    }

    public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer)
    {
        upload(info, true, observer);
    }

    private void upload(GPSDKPlayerInfo info, boolean created, IGPUploadPlayerInfoObsv observer)
    {
        lastPlayerInfo = info;
        lastPlayerInfoCreated = created;
        observer.onUploadFinish(new GPUploadPlayerInfoResult());
    }

    public void exit(IGPExitObsv observer)
    {
        GPExitResult result = new GPExitResult();
        result.mResultCode = exitResultCode;
        observer.onExitFinish(result);
    }
}
