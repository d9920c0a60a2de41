/*
 * Carries one role report from the game as plain fields with getters and setters; the levels stay
 * text, and unset strings stay null.
 */
package com.dorrivan.integrate.bean;

/** Role data, as the game fills it; submit type 1 enters the game, 2 creates the role, 3 levels up, 4 leaves. */
public class SubmitExtraDataParams
{
    /**
     * Defaults to 0 when unset; SDKImplTest expects 1, 2, 3 and 4 to become player info types 100,
     * 102, 101 and 103, with only 2 creating the info, and 5 to send nothing.
     */
    private int mSubmitType;
    /**
     * SDKImplTest expects this to arrive as the player id.
     */
    private String mRoleId;
    private String mRoleName;
    private String mRoleLevel;
    private String mRoleVIPLevel;
    private String mServerId;
    private String mServerName;

    public int getSubmitType()
    {
        return mSubmitType;
    }

    public void setSubmitType(int submitType)
    {
        mSubmitType = submitType;
    }

    public String getRoleId()
    {
        return mRoleId;
    }

    public void setRoleId(String roleId)
    {
        mRoleId = roleId;
    }

    public String getRoleName()
    {
        return mRoleName;
    }

    public void setRoleName(String roleName)
    {
        mRoleName = roleName;
    }

    public String getRoleLevel()
    {
        return mRoleLevel;
    }

    public void setRoleLevel(String roleLevel)
    {
        mRoleLevel = roleLevel;
    }

    public String getRoleVIPLevel()
    {
        return mRoleVIPLevel;
    }

    public void setRoleVIPLevel(String roleVIPLevel)
    {
        mRoleVIPLevel = roleVIPLevel;
    }

    public String getServerId()
    {
        return mServerId;
    }

    public void setServerId(String serverId)
    {
        mServerId = serverId;
    }

    public String getServerName()
    {
        return mServerName;
    }

    public void setServerName(String serverName)
    {
        mServerName = serverName;
    }
}
