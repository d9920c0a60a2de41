/*
 * Connects the game's integration layer to a third-party platform SDK reached through IGPApi, and
 * reports each outcome back through SDKHelper or UserManager. The two-argument initSDK stores the
 * activity, registers it with LifecycleCallbacks, reads the app id and key, and waits for the
 * factory callback that delivers IGPApi. That callback then starts the platform's own init. Login
 * and account switching share one observer: a success triggers a certification query, the age is
 * mapped to a type code, and the login uin and token go to UserManager. Payment, role reports,
 * exit and real-name calls all go through mIGPApi, which is only assigned inside that factory
 * callback, so it must have fired before they are called.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.helper.SDKHelper;
import com.dorrivan.integrate.util.LifecycleCallbacks;
import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPOpenCertWindowResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPQueryCertInfo;
import com.flamingo.sdk.access.GPQueryCertResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPOpenCertWindowObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPQueryCertInfoObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the activity, credentials and API handle that every later call reads, so one shared
 * instance is expected rather than separate objects.
 */
public class SDKImpl
{
    protected String TAG = "GUOPAN ";
    /**
     * Created lazily by getInstance on first use; the constructor stays public, so other instances
     * can still be made directly.
     */
    private static SDKImpl mInstance;
    /**
     * Filled from the config keys thirdAppId and thirdAppKey by parseSDKParams and passed
     * unchanged to initSdk.
     */
    private String mAppId;
    private String mAppKey;
    /**
     * Null until the factory callback in initSDK(Activity, SDKConfigData) runs; each public method
     * other than registerRealName dereferences it.
     */
    private IGPApi mIGPApi;

    /**
     * Saved during initSDK and passed to UserManager on every login, not the activity of the later
     * login call.
     */
    private Activity mActivity;

    public SDKImpl()
    {

    }

    public static SDKImpl getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new SDKImpl();
        }
        return mInstance;
    }


    /** 登录结果回调 */
    private IGPUserObsv mUserObsv = new IGPUserObsv()
    {
        // Error code 0 starts the certification query instead of reporting login directly, so the
        // game hears of the login only after the age type is known; code 1 reports failure, and
        // any other code is ignored.
        @Override
        public void onFinish(GPUserResult result)
        {
            switch (result.mErrCode)
            {
                case 0: // 登录/切换账号成功
                    // 进一步验证实名信息
                    query();
                    break;
                case 1: // 登录失败
                    System.out.println("guopan login fail: " + result.mExt);
                    SDKHelper.loginFail();
                    break;
            }
        }
    };


    /**
     * Parameters are read before the API request so mAppId and mAppKey are already set when the
     * callback calls the one-argument initSDK.
     */
    public void initSDK(final Activity activity, SDKConfigData params)
    {
        mActivity = activity;
        LifecycleCallbacks.getInstance().register(activity);
        parseSDKParams(params);

        // 获得国盼API入口（适配安卓6.0以上系统）
        GPApiFactory.getGPApiForMarshmellow(activity, new Callback()
        {
            @Override
            public void onCallBack(IGPApi iGPApi)
            {
                // Stored first because the calls below and every later public method read the
                // field.
                mIGPApi = iGPApi;

                // 关闭国盼日志
                mIGPApi.setLogOpen(false);

                // 通知API生命周期开始
                mIGPApi.onCreate(activity);

                // 监听SDK的内部事件。
                mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver()
                {
                    @Override
                    public void onSdkSwitchAccount()
                    {

                    }

                    @Override
                    public void onSdkLogout()
                    {
                        // 国盼内部登出，通知游戏进入未登录状态
                        SDKHelper.onLogout();
                    }
                });

                // 开始初始化
                initSDK(activity);
            }
        });
    }

    // 第三方平台申请的appid&appkey
    private void parseSDKParams(SDKConfigData params)
    {
        // Values are taken as returned by getValue, with no check for a missing key.
        mAppId = params.getValue("thirdAppId");
        mAppKey = params.getValue("thirdAppKey");
    }

    /** 初始化SDK */
    public void initSDK(final Activity activity)
    {
        // Init codes 1 and 2 share one branch by falling through, so both report initFail; an
        // unknown code reports nothing.
        mIGPApi.initSdk(activity, mAppId, mAppKey, new IGPSDKInitObsv()
        {
            @Override
            public void onInitFinish(GPSDKInitResult initResult)
            {
                Log.i(TAG, "GPSDKInitResult mInitErrCode: " + initResult.mInitErrCode);
                switch (initResult.mInitErrCode)
                {
                    case 0: // 初始化成功
                        SDKHelper.initSuccess();
                        break;
                    case 1: // 初始化失败

                    case 2: // 正在初始化不要重复调用
                        SDKHelper.initFail();
                        break;
                }
            }
        });
    }

    /**
     * The login is started with the application context rather than the activity, and its result
     * arrives through mUserObsv.
     */
    public void login(Activity activity)
    {
        mIGPApi.login(activity.getApplication(), mUserObsv);
    }

    /**
     * Whatever the query returns, the login still goes ahead: a failed query or an uncertified
     * account falls back to type "0".
     */
    private void query()
    {
        mIGPApi.queryCertInfo(new IGPQueryCertInfoObsv()
        {
            @Override
            public void onQueryCertInfoFinish(GPQueryCertResult gpQueryCertResult, GPQueryCertInfo gpQueryCertInfo)
            {
                // 国盼实名信息查询回调：mErrCode 0为成功
                System.out.println("guopan_query:" + gpQueryCertResult.mErrCode + "_age: " + gpQueryCertInfo.mAge);
                if (gpQueryCertResult.mErrCode == 0)
                {
                    if (gpQueryCertInfo.mHasCertified)
                    {
                        onSDKLoginSuccess(getType(gpQueryCertInfo.mAge));
                    }
                    else
                    {
                        onSDKLoginSuccess("0");
                    }
                }
                else
                {
                    onSDKLoginSuccess("0");
                }
            }
        });
    }

    /**
     * Checks run from the top down, so the first match wins: age 30 gives "1", 17 gives "4", 10
     * gives "3", and 5 or any negative age gives "2".
     */
    private String getType(int age)
    {
        /**
         *  0.未实名
         *  1.年龄范围大于18岁
         *  2.年龄范围小于8岁
         *  3.年龄范围8-16岁
         *  4.年龄范围16-18岁
         */
        String realNameType = "0";
        if (age >= 18)
        {
            realNameType = "1";
        }
        else if (age >= 16 && age < 18)
        {
            realNameType = "4";
        }
        else if (age >= 8 && age < 16)
        {
            realNameType = "3";
        }
        else if (age < 8)
        {
            realNameType = "2";
        }
        else
        {
            realNameType = "0";
        }
        return realNameType;
    }

    /**
     * Single place where a completed login is handed to UserManager, reached from each path of the
     * query callback.
     */
    private void onSDKLoginSuccess(String type)
    {
        // A null or empty type is turned into "0" so UserManager always receives a code.
        if (TextUtils.isEmpty(type))
        {
            type = "0";
        }

        // The JSON carries just two keys, game_uin and token, both read from the API after its
        // login has finished.
        JSONObject jsonObject = new JSONObject();
        try
        {
            jsonObject.put("game_uin", mIGPApi.getLoginUin());
            jsonObject.put("token", mIGPApi.getLoginToken());

            // If either put throws JSONException, the stack trace is printed and UserManager.login
            // is never reached.
            UserManager.getInstance().login(jsonObject.toString(), mActivity, type);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /** 支付 */
    public void pay(final Activity activity, PayParams data)
    {

        // The amount is taken in yuan as a float, and the same value fills both price fields.
        float money;

        try
        {
            // A null or non-numeric amount throws here and is caught by the broad catch, so "6.00"
            // becomes 6.0 while "abc" ends the order early.
            money = Float.parseFloat(data.getMoney());
        }
        catch (Exception e)
        {
            // The method returns after the toast without calling any SDKHelper pay callback, so
            // the caller gets no pay result for this order.
            showToast(activity, "订单金额获取失败，请联系客服人员~");
            return;
        }

        // The order id is written to both mSerialNumber and mReserved, item count is fixed at 1,
        // and mRate is fixed at 10.
        GPSDKGamePayment payParam = new GPSDKGamePayment();
        // 商品名称
        payParam.mItemName = data.getProductName();
        // 商品价格
        payParam.mItemPrice = money; // <===商品格式对应元
        payParam.mPaymentDes = data.getProductDesc();
        // 商品原价
        payParam.mItemOrigPrice = money; // <===商品格式对应元
        // 商品ID
        payParam.mItemId = data.getProductId();
        // 商品个数
        payParam.mItemCount = 1;
        // 游戏订单号
        payParam.mSerialNumber = data.getOrderId();
        // 当前activity
        payParam.mCurrentActivity = activity;
        // 预留字段，原样回调
        payParam.mReserved = data.getOrderId();
        // 角色ID
        payParam.mPlayerId = data.getRoleId();
        // 角色名称
        payParam.mPlayerNickName = data.getRoleName();
        // 角色所在服务器ID
        payParam.mServerId = data.getServerId();
        // 角色所在服务器名称
        payParam.mServerName = data.getServerName();
        // 游戏内货币和RMB比例
        payParam.mRate = 10;
        mIGPApi.buy(payParam, new IGPPayObsv()
        {
            @Override
            public void onPayFinish(GPPayResult payResult)
            {
                // Only 0 counts as success and 4 as a cancel; every other code is treated as a
                // failure, and paySuccess gets null instead of result data.
                switch (payResult.mErrCode)
                {
                    case 0: // 支付成功
                        SDKHelper.paySuccess(null);
                        break;
                    case 4: // 支付取消
                        SDKHelper.payCancel();
                        break;
                    default: // 其他错误
                        SDKHelper.payFail();
                        break;
                }
            }
        });
    }

    /**
     * Balance and party name are fixed values here, and only the role fields come from the params.
     */
    public void setData(Activity activity, SubmitExtraDataParams params)
    {
        GPSDKPlayerInfo gpsdkPlayerInfo = new GPSDKPlayerInfo();
        // 玩家角色等级
        gpsdkPlayerInfo.mGameLevel = params.getRoleLevel();
        // 角色ID
        gpsdkPlayerInfo.mPlayerId = params.getRoleId();
        // 角色名称
        gpsdkPlayerInfo.mPlayerNickName = params.getRoleName();
        // 角色所在区服服务器Id
        gpsdkPlayerInfo.mServerId = params.getServerId();
        // 角色所在区服服务器名称
        gpsdkPlayerInfo.mServerName = params.getServerName();
        // 余额，固定为0
        gpsdkPlayerInfo.mBalance = 0;
        // 游戏内玩家VIP等级
        gpsdkPlayerInfo.mGameVipLevel = params.getRoleVIPLevel();
        // 游戏内玩家帮派名称，无帮派名称传“无”
        gpsdkPlayerInfo.mPartyName = "无";
        // Submit types 1, 3 and 4 map to mType 100, 101 and 103 via uploadPlayerInfo, while type 2
        // maps to 102 and uses createPlayerInfo; any other type sends nothing.
        switch (params.getSubmitType())
        {
            // 进入游戏
            case 1:
                gpsdkPlayerInfo.mType = 100;
                mIGPApi.uploadPlayerInfo(gpsdkPlayerInfo, mUploadPlayerInfoObsv);
                break;
            //  创建角色
            case 2:
                gpsdkPlayerInfo.mType = 102;
                mIGPApi.createPlayerInfo(gpsdkPlayerInfo, mUploadPlayerInfoObsv);
                break;
            // 玩家等级变化
            case 3:
                gpsdkPlayerInfo.mType = 101;
                mIGPApi.uploadPlayerInfo(gpsdkPlayerInfo, mUploadPlayerInfoObsv);
                break;
            // 退出角色
            case 4:
                gpsdkPlayerInfo.mType = 103;
                mIGPApi.uploadPlayerInfo(gpsdkPlayerInfo, mUploadPlayerInfoObsv);
                break;
        }

    }

    // 角色信息上传回调
    private IGPUploadPlayerInfoObsv mUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv()
    {
        // The result code is only printed; no success or failure goes back to the game.
        @Override
        public void onUploadFinish(final GPUploadPlayerInfoResult result)
        {
            System.out.println("guopan upload finish: " + result.mResultCode);
        }
    };

    public void exit(Activity activity)
    {
        // The exit flow runs through the platform's own exit callback, and the game only ends when
        // it answers 1.
        mIGPApi.exit(new IGPExitObsv()
        {
            @Override
            public void onExitFinish(final GPExitResult exitResult)
            {
                // 国盼退出回调：mResultCode 1为确定退出
                switch (exitResult.mResultCode)
                {
                    case 0: // 继续执行游戏
                        break;
                    case 1: // 确定退出
                        // Tracked activities are closed before System.exit(0) ends the process;
                        // result 0 and any other code leave the game running.
                        LifecycleCallbacks.getInstance().closeAllActivity();
                        System.exit(0);
                        break;
                }
            }
        });
    }

    /** 显示toast */
    private void showToast(final Activity activity, final String msg)
    {
        // With a null activity nothing is shown, and runOnUiThread lets this work from the non-UI
        // thread that calls back.
        if (activity != null)
        {
            activity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** 切换帐号 */
    public void switchAccount(final Activity context)
    {
        // Uses the same observer as login, so a successful switch also runs the certification
        // query before the new account is reported.
        mIGPApi.reLogin(context.getApplication(), mUserObsv);
    }

    /** 登出 */
    public void logout(Activity context)
    {
        // The game is told it has logged out right after the API call, without waiting for any
        // platform result.
        mIGPApi.logout();

        SDKHelper.onLogout();
    }

    /** 获取实名信息 */
    public void getRealNameInfo(final Activity context)
    {
        // Unlike the login query, a failed query here reports getRealNameInfoFail instead of
        // falling back to type 0.
        mIGPApi.queryCertInfo(new IGPQueryCertInfoObsv()
        {
            @Override
            public void onQueryCertInfoFinish(GPQueryCertResult gpQueryCertResult, GPQueryCertInfo gpQueryCertInfo)
            {
                // 国盼实名信息查询回调：mErrCode 0为成功
                System.out.println("guopan_getRealNameInfo:" + gpQueryCertResult.mErrCode + "_age: " + gpQueryCertInfo.mAge);
                if (gpQueryCertResult.mErrCode == 0)
                {
                    if (gpQueryCertInfo.mHasCertified)
                    {
                        // The type string from getType is parsed back to an int, so an age of 17
                        // is reported as 4.
                        SDKHelper.getRealNameInfoSuccess(Integer.parseInt(getType(gpQueryCertInfo.mAge)), "实名信息获取成功");
                    }
                    else
                    {
                        SDKHelper.getRealNameInfoSuccess(0, "未实名");
                    }
                }
                else
                {
                    SDKHelper.getRealNameInfoFail();
                }
            }
        });
    }

    /** 注册实名 */
    public void registerRealName(final Activity context)
    {
        // 获得国盼API入口
        GPApiFactory.getGPApi().openCertWindow(new IGPOpenCertWindowObsv()
        {
            // Codes 0 and 1 both report failure with code 0 and differ only in message; code 2
            // queries again, and any other code reports nothing.
            @Override
            public void onOpenCertWindowFinish(GPOpenCertWindowResult gpOpenCertWindowResult)
            {
                // 实名认证窗口回调：0失败/1取消认证/2认证完成,再次发起查询结果
                switch (gpOpenCertWindowResult.mErrCode)
                {
                    case 0: // 认证失败
                        SDKHelper.registerRealNameFail(0, "实名认证失败");
                        break;
                    case 1: // 用户取消认证
                        SDKHelper.registerRealNameFail(0, "用户取消实名认证");
                        break;
                    case 2: // 正常认证,再次发起查询结果
                        // This second query goes through mIGPApi, while the window itself was
                        // opened through the factory's getGPApi.
                        mIGPApi.queryCertInfo(new IGPQueryCertInfoObsv()
                        {
                            @Override
                            public void onQueryCertInfoFinish(GPQueryCertResult gpQueryCertResult, GPQueryCertInfo gpQueryCertInfo)
                            {
                                // 国盼实名信息查询回调：mErrCode 0为成功
                                if (gpQueryCertResult.mErrCode == 0)
                                {
                                    if (gpQueryCertInfo.mHasCertified)
                                    {
                                        // Success is reported only when the new query both
                                        // succeeds and shows the account as certified; the type
                                        // comes from getType, such as "3" for age 12.
                                        SDKHelper.registerRealNameSuccess(getType(gpQueryCertInfo.mAge));
                                    }
                                    else
                                    {
                                        SDKHelper.registerRealNameFail(0, "实名认证信息查询失败");
                                    }
                                }
                                else
                                {
                                    SDKHelper.registerRealNameFail(0, "实名认证信息查询失败");
                                }
                            }
                        });
                        break;
                }
            }
        });
    }
}
