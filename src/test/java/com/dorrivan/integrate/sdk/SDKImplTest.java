/*
 * Checks, under Robolectric, how SDKImpl turns game calls into API calls and API answers into
 * listener callbacks. Before each test, setUp clears the factory's cached API, records callbacks
 * through a proxy listener, builds an activity and runs initSDK. Each test then sets the API's
 * public answer fields, calls the SDK and compares the latest record from told().
 */
package com.dorrivan.integrate.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPApiStandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SDKImplTest
{
    /**
     * Callbacks in order, each recorded as the method name plus Arrays.toString of its arguments,
     * such as onRegisterRealNameSuccess[4]; methods without arguments appear as the bare name.
     */
    private final List<String> mTold = new ArrayList<>();
    /**
     * JUnit builds a new test object per test, so each test has its own SDKImpl.
     */
    private final SDKImpl mSdk = new SDKImpl();
    private Activity mActivity;
    private GPApiStandIn mApi;

    @Before
    public void setUp() throws Exception
    {
        // Clears GPApiFactory's static cached API so that getGPApi builds a new one with default
        // answers and no test inherits another's settings.
        Field api = GPApiFactory.class.getDeclaredField("sApi");
        api.setAccessible(true);
        api.set(null, null);
        SDKHelper.setListener((SDKHelper.SDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SDKHelper.SDKListener.class},
                (proxy, method, args) ->
                {
                    mTold.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    return null;
                }));
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        mSdk.initSDK(mActivity, new SDKConfigData(Map.of("thirdAppId", "1001", "thirdAppKey", "key")));
        mApi = (GPApiStandIn) GPApiFactory.getGPApi();
    }

    private String told()
    {
        return mTold.get(mTold.size() - 1);
    }

    @Test
    public void initTellsSuccessOrFailOnMissingKey()
    {
        assertEquals("onInitSuccess", told());
        mSdk.initSDK(mActivity, new SDKConfigData(Map.of("thirdAppId", "1001")));
        assertEquals("onInitFail", told());
    }

    @Test
    public void loginTellsUinTokenAndTypeOfAge() throws Exception
    {
        mApi.certified = true;
        String[][] ageTypes = {{"18", "1"}, {"17", "4"}, {"16", "4"}, {"15", "3"}, {"8", "3"}, {"7", "2"}};
        for (String[] ageType : ageTypes)
        {
            mApi.age = Integer.parseInt(ageType[0]);
            mSdk.login(mActivity);
            // A record reads onLoginSuccess[{json}, type]; cutting after the bracket and before
            // the last comma-space leaves only the JSON, e.g.
            // onLoginSuccess[{"game_uin":"10001",...}, 1].
            JSONObject data = new JSONObject(told().substring("onLoginSuccess[".length(), told().lastIndexOf(", ")));
            assertEquals(mApi.getLoginUin(), data.getString("game_uin"));
            assertEquals(mApi.getLoginToken(), data.getString("token"));
            assertTrue(told(), told().endsWith(", " + ageType[1] + "]"));
        }
    }

    @Test
    public void loginFailsOrTellsTypeZeroWhenUncertifiedOrQueryFails()
    {
        mApi.loginErrCode = 1;
        mSdk.login(mActivity);
        assertEquals("onLoginFail", told());
        mApi.loginErrCode = 0;
        // The login now works, but the default answer is uncertified, so the type must be 0.
        mSdk.login(mActivity);
        assertTrue(told().endsWith(", 0]"));
        mApi.certified = true;
        mApi.age = 30;
        // A failed cert query gives type 0 even for a certified age of 30.
        mApi.certErrCode = 1;
        mSdk.login(mActivity);
        assertTrue(told().endsWith(", 0]"));
    }

    @Test
    public void switchAccountTellsTheNewAccount()
    {
        mSdk.login(mActivity);
        String first = told();
        // The API numbers its logins (10001, 10002, ...), so the fresh login after the switch must
        // differ from the first record.
        mSdk.switchAccount(mActivity);
        assertTrue(told().startsWith("onLoginSuccess[{\"game_uin\":\"" + mApi.getLoginUin() + "\""));
        assertFalse(first.equals(told()));
    }

    @Test
    public void logoutByGameOrBySdkTellsGame()
    {
        mSdk.login(mActivity);
        mSdk.logout(mActivity);
        assertEquals("onLogout", told());
        assertNull(mApi.getLoginUin());
        mSdk.login(mActivity);
        // This path goes through the inner event observer that the SDK set on the API; the SDK
        // must turn that logout into onLogout too.
        mApi.raiseLogout();
        assertEquals("onLogout", told());
    }

    @Test
    public void payHandsOrderToSdkAndTellsResult() throws Exception
    {
        PayParams order = new PayParams();
        order.setMoney("6.5");
        order.setOrderId("order-1");
        order.setProductName("gems");
        mSdk.pay(mActivity, order);
        // The API's pay code starts as unpaid, so the first pay ends in onPayFail, yet the payment
        // the API received still shows the mapping.
        assertEquals("onPayFail", told());
        // Count 1, rate 10, and the order id also as serial number and reserved text are expected
        // besides the price.
        assertEquals(6.5f, mApi.lastPayment.mItemPrice, 0);
        assertEquals(6.5f, mApi.lastPayment.mItemOrigPrice, 0);
        assertEquals(1, mApi.lastPayment.mItemCount);
        assertEquals(10, mApi.lastPayment.mRate, 0);
        assertEquals("order-1", mApi.lastPayment.mSerialNumber);
        assertEquals("order-1", mApi.lastPayment.mReserved);
        assertEquals("gems", mApi.lastPayment.mItemName);
        mApi.setPayErrCode(4);
        mSdk.pay(mActivity, order);
        assertEquals("onPayCancel", told());
        // setPayErrCode ignores 0, so the private code is set to 0 by reflection to reach the paid
        // path, which reports null data.
        Field paid = GPApiStandIn.class.getDeclaredField("mPayErrCode");
        paid.setAccessible(true);
        paid.setInt(mApi, 0);
        mSdk.pay(mActivity, order);
        assertEquals("onPaySuccess[null]", told());
    }

    @Test
    public void payWithBadAmountShowsToastAndTellsNothing()
    {
        int told = mTold.size();
        PayParams order = new PayParams();
        order.setMoney("six");
        mSdk.pay(mActivity, order);
        assertEquals("订单金额获取失败，请联系客服人员~", ShadowToast.getTextOfLatestToast());
        assertEquals(told, mTold.size());
        assertNull(mApi.lastPayment);
    }

    @Test
    public void setDataSendsPlayerInfoTypeOfSubmitType()
    {
        SubmitExtraDataParams role = new SubmitExtraDataParams();
        role.setRoleId("r1");
        // Indexed by submit type; index 0 is unused because the loop starts at 1.
        int[] types = {0, 100, 102, 101, 103};
        for (int submitType = 1; submitType <= 4; submitType++)
        {
            role.setSubmitType(submitType);
            mSdk.setData(mActivity, role);
            assertEquals(types[submitType], mApi.lastPlayerInfo.mType);
            assertEquals(submitType == 2, mApi.lastPlayerInfoCreated);
            assertEquals("r1", mApi.lastPlayerInfo.mPlayerId);
            // Reset so that each pass, and the type 5 check below, sees only its own send.
            mApi.lastPlayerInfo = null;
        }
        role.setSubmitType(5);
        mSdk.setData(mActivity, role);
        assertNull(mApi.lastPlayerInfo);
    }

    @Test
    public void exitGoingOnFinishesNothingAndCloseAllFinishesOpenActivities()
    {
        // closeAllActivity can finish this one only if the shared callbacks were already
        // registered with the application when it was built.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        mSdk.exit(mActivity);
        assertFalse(mActivity.isFinishing() || other.isFinishing());
        LifecycleCallbacks.getInstance().closeAllActivity();
        assertTrue(mActivity.isFinishing() && other.isFinishing());
    }

    @Test
    public void getRealNameInfoTellsTypeUncertifiedOrFail()
    {
        mApi.certified = true;
        mApi.age = 10;
        mSdk.getRealNameInfo(mActivity);
        assertEquals("onGetRealNameInfoSuccess[3, 实名信息获取成功]", told());
        // An uncertified answer reports type 0 with its own message, and a failed query reports
        // onGetRealNameInfoFail.
        mApi.certified = false;
        mSdk.getRealNameInfo(mActivity);
        assertEquals("onGetRealNameInfoSuccess[0, 未实名]", told());
        mApi.certErrCode = 1;
        mSdk.getRealNameInfo(mActivity);
        assertEquals("onGetRealNameInfoFail", told());
    }

    @Test
    public void registerRealNameTellsEachOutcome()
    {
        // The default window code 1, then codes 0 and 2, each give onRegisterRealNameFail with
        // code 0 and a message of their own.
        mSdk.registerRealName(mActivity);
        assertEquals("onRegisterRealNameFail[0, 用户取消实名认证]", told());
        mApi.certWindowErrCode = 0;
        mSdk.registerRealName(mActivity);
        assertEquals("onRegisterRealNameFail[0, 实名认证失败]", told());
        // With window code 2 the cert info is queried; an uncertified answer shares its message
        // with the failed query at the end.
        mApi.certWindowErrCode = 2;
        mSdk.registerRealName(mActivity);
        assertEquals("onRegisterRealNameFail[0, 实名认证信息查询失败]", told());
        mApi.certified = true;
        mApi.age = 17;
        mSdk.registerRealName(mActivity);
        assertEquals("onRegisterRealNameSuccess[4]", told());
        mApi.certErrCode = 1;
        mSdk.registerRealName(mActivity);
        assertEquals("onRegisterRealNameFail[0, 实名认证信息查询失败]", told());
    }
}
