// Stand-in for the channel SDK (com.flamingo.sdk.access), which no registry serves; a game brings the real one.
package com.flamingo.sdk.access;

public class GPUserResult
{
    public int mErrCode;
    public String mExt;
}
