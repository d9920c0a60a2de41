/*
 * Runs the game's side once, end to end: a proxy listener prints every callback, then the shared
 * SDKImpl is initialised, logged in, sent a role report and an order, taken through the real-name
 * query and registration, switched, logged out and exited, in that order. Nothing is asserted; the
 * printed lines are the result.
 */
package com.dorrivan.integrate.example;

import android.app.Activity;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.sdk.SDKImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Map;

/** The game's part, run under Robolectric: prints every result that the game is told. */
@RunWith(RobolectricTestRunner.class)
public class GameExample
{
    @Test
    public void run()
    {
        // A proxy answers all SDKListener methods alike, so added methods need no change here;
        // null is a fine return value because all of them are void.
        SDKHelper.setListener((SDKHelper.SDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SDKHelper.SDKListener.class},
                (proxy, method, args) ->
                {
                    // args is null for methods without parameters, so those print as the bare
                    // name.
                    System.out.println("game told: " + method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        // setup takes the activity through create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKImpl sdk = SDKImpl.getInstance();
        sdk.initSDK(activity, new SDKConfigData(Map.of("thirdAppId", "10086", "thirdAppKey", "example-key")));
        sdk.login(activity);

        SubmitExtraDataParams role = new SubmitExtraDataParams();
        role.setSubmitType(1);
        role.setRoleId("role-1");
        role.setRoleName("Hero");
        role.setRoleLevel("12");
        role.setServerId("s1");
        role.setServerName("Server 1");
        sdk.setData(activity, role);

        PayParams order = new PayParams();
        order.setMoney("6");
        order.setProductName("60 gems");
        order.setProductId("gems-60");
        order.setOrderId("order-1");
        sdk.pay(activity, order);

        sdk.getRealNameInfo(activity);
        sdk.registerRealName(activity);
        sdk.switchAccount(activity);
        sdk.logout(activity);
        sdk.exit(activity);
    }
}
