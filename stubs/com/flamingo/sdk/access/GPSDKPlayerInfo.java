// Stand-in for the channel SDK (com.flamingo.sdk.access), which no registry serves; a game brings the real one.
package com.flamingo.sdk.access;

public class GPSDKPlayerInfo
{
    public String mGameLevel;
    public String mPlayerId;
    public String mPlayerNickName;
    public String mServerId;
    public String mServerName;
    public float mBalance;
    public String mGameVipLevel;
    public String mPartyName;
    public int mType;
}
