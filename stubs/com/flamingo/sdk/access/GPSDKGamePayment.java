// Stand-in for the channel SDK (com.flamingo.sdk.access), which no registry serves; a game brings the real one.
package com.flamingo.sdk.access;

import android.app.Activity;

public class GPSDKGamePayment
{
    public String mItemName;
    public float mItemPrice;
    public String mPaymentDes;
    public float mItemOrigPrice;
    public String mItemId;
    public int mItemCount;
    public String mSerialNumber;
    public Activity mCurrentActivity;
    public String mReserved;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public float mRate;
}
