/*
 * Wraps the given map without copying it; getValue gives the value for a key, or null when the key
 * is absent.
 */
package com.dorrivan.integrate.bean;

import java.util.Map;

/** The game's settings, such as thirdAppId and thirdAppKey. */
public class SDKConfigData
{
    private final Map<String, String> mValues;

    public SDKConfigData(Map<String, String> values)
    {
        mValues = values;
    }

    public String getValue(String key)
    {
        return mValues.get(key);
    }
}
