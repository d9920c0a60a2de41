/*
 * Carries one order from the game to the pay call as plain strings with getters and setters;
 * nothing is checked, trimmed or converted here, and any field left unset stays null.
 */
package com.dorrivan.integrate.bean;

/** An order, as the game fills it; the money is in yuan. */
public class PayParams
{
    /**
     * Kept as text; SDKImplTest expects pay to read it as a number, so "6.5" becomes a price and
     * original price of 6.5, while text such as "six" only shows a toast.
     */
    private String mMoney;
    private String mProductName;
    private String mProductDesc;
    private String mProductId;
    /**
     * SDKImplTest expects this id to become both the payment's serial number and its reserved
     * text.
     */
    private String mOrderId;
    private String mRoleId;
    private String mRoleName;
    private String mServerId;
    private String mServerName;

    public String getMoney()
    {
        return mMoney;
    }

    public void setMoney(String money)
    {
        mMoney = money;
    }

    public String getProductName()
    {
        return mProductName;
    }

    public void setProductName(String productName)
    {
        mProductName = productName;
    }

    public String getProductDesc()
    {
        return mProductDesc;
    }

    public void setProductDesc(String productDesc)
    {
        mProductDesc = productDesc;
    }

    public String getProductId()
    {
        return mProductId;
    }

    public void setProductId(String productId)
    {
        mProductId = productId;
    }

    public String getOrderId()
    {
        return mOrderId;
    }

    public void setOrderId(String orderId)
    {
        mOrderId = orderId;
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
