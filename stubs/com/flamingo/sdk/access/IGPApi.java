// Stand-in for the channel SDK (com.flamingo.sdk.access), which no registry serves; a game brings the real one.
package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Context;

public interface IGPApi
{
    void setLogOpen(boolean open);
    void onCreate(Activity activity);
    void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer);
    void initSdk(Context context, String appId, String appKey, IGPSDKInitObsv observer);
    void login(Context context, IGPUserObsv observer);
    void reLogin(Context context, IGPUserObsv observer);
    void logout();
    String getLoginUin();
    String getLoginToken();
    void queryCertInfo(IGPQueryCertInfoObsv observer);
    void openCertWindow(IGPOpenCertWindowObsv observer);
    void buy(GPSDKGamePayment payment, IGPPayObsv observer);
    void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer);
    void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv observer);
    void exit(IGPExitObsv observer);
}
