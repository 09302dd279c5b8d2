/*
 * Sets up process-wide services when the app starts and keeps shared handles for the rest of the
 * app. onCreate stores the singleton and registers a lifecycle callback that tracks the last
 * resumed activity. Outside the push service process it then starts the mobile IM SDK (main
 * process only), the push channel, the WeChat API, a one-time city lookup and a server clock
 * offset. The city lookup chains two asynchronous steps: the location listener saves a city
 * string, then getLocationNameHttp resolves it to a region id that is written to preferences and
 * Constants.region. serverTimeHttp applies the cached offset first, then refreshes it from the
 * server.
 */
package com.jr.jingren.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.wxlib.util.SysUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.jr.jingren.api.MainApi;
import com.jr.jingren.data.Constants;
import com.jr.jingren.data.HotCityData;
import com.jr.jingren.utils.ChattingUICustomSample;
import com.jr.jingren.utils.DateUtil;
import com.jr.jingren.utils.GetResultCallBack;
import com.jr.jingren.utils.GsonUtil;
import com.jr.jingren.utils.SharedPreferencesUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends MultiDexApplication{
	
	/**
	 * Set on each resume, so it holds the most recently resumed activity; pausing or destroying
	 * that activity does not clear it.
	 */
	public Activity runningActivity;
	/**
	 * Assigned in onCreate, so getApplication returns null before that.
	 */
	private static MyApplication app;
	/**
	 * Created and registered in onCreate only outside the push service process; elsewhere it stays
	 * null.
	 */
	public IWXAPI msgApi;
	private static final String TAG = "MyApplication";

	@Override
	public void onCreate() {
		super.onCreate();

		// Registered before any other setup, so runningActivity is updated for every activity
		// resumed after this point.
		registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
		app = this;
		SysUtil.setApplication(this);
		// Everything inside this block runs in every process except the push service one, so each
		// such process does its own push, WeChat, location and server-time setup.
		if (!SysUtil.isTCMSServiceProcess(this)) {//判断是否为消息推送进程
			if (SysUtil.isMainProcess()) {//判断是否为主进程
				// The IM SDK is initialised, and the chatting UI customisation bound, only in the
				// main process.
				YWAPI.init(this, Constants.APP_KEY);
				AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, ChattingUICustomSample.class);
				//开启log
				YWAPI.enableSDKLogOutput(true);
			}
			initCloudChannel(this);  //初始化云推送通道

			// Registered with the same id used to create it; getIWXAPI hands this instance to
			// callers.
			msgApi = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
			msgApi.registerApp(Constants.WX_APP_ID);

			// Both calls start asynchronous work, and their results arrive later through callbacks
			// that write preferences and static fields of Constants.
			initLocation();//获取本地地址
			serverTimeHttp();
		}
	}
	/**
	 * Only onActivityResumed does any work; every other callback is empty.
	 */
	private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks
			= new Application.ActivityLifecycleCallbacks() {
		@Override
		public void onActivityCreated(Activity activity, Bundle bundle) {
		}

		@Override
		public void onActivityStarted(Activity activity) {
		}

		@Override
		public void onActivityResumed(Activity activity) {
			runningActivity = activity;

		}

		@Override
		public void onActivityPaused(Activity activity) {

		}

		@Override
		public void onActivityStopped(Activity activity) {

		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

		}

		@Override
		public void onActivityDestroyed(Activity activity) {

		}
	};

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install has to run here, before onCreate, so that classes in secondary dex
		// files can be loaded.
		MultiDex.install(this);
	}
	/**
	 * 微信接口
	 */
	public IWXAPI getIWXAPI(){
		return msgApi;
	}
	/**
	 * Static access to the instance stored in onCreate.
	 */
	public static MyApplication getApplication() {
		return app;

	}
	/**
	 * 初始化云推送通道
	 */
	private void initCloudChannel(Context applicationContext) {
		// The factory is initialised before the push service is fetched for registration; the
		// outcome is only logged, so a failure does not stop startup.
		PushServiceFactory.init(applicationContext);

		PushServiceFactory.getCloudPushService().register(applicationContext, new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				Log.d(TAG, "初始化云推送通道成功===" + response);
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				Log.e(TAG, "初始化云推送通道失败:" + errorCode + " -- errorMessage:" + errorMessage);
			}
		});
	}
	/**
	 * 百度定位
	 */
	private void initLocation(){
		// Location is requested only while no city is saved, so later launches skip it after one
		// successful fix. If no fix ever supplies a city, the request repeats on every launch.
		if (!SharedPreferencesUtils.contains(this,"location_city")) {
			// 定位初始化
			LocationClient mLocClient = new LocationClient(getApplicationContext());
			MyLocationListener myListener = new MyLocationListener();
			mLocClient.registerLocationListener(myListener);

			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
			option.a("bd09ll");//返回的定位结果是百度经纬度
			option.a(true);
			option.b(true);
			option.c(true);
			option.e(false);
			option.d(false);
			option.f(false);
			mLocClient.setLocOption(option);//给定位客户端对象设置定位参数
			mLocClient.a();

		}
	}
	/**
	 * 获取定位城市id
	 */
	private void getLocationNameHttp(String location_name){
		// Resolves the city string to a region record. On success the same region id is saved as
		// both the located and the chosen city id and set as Constants.region. Results other than
		// TYPE_SUCCESS are ignored, leaving earlier values in place.
		MainApi.getInstance(this).searchCity(location_name, new GetResultCallBack() {
			@Override
			public void getResult(String result, int httpResult) {
				if (httpResult == Constants.TYPE_SUCCESS) {
					HotCityData data = GsonUtil.fromJSONData(new Gson(), result, HotCityData.class);
					SharedPreferencesUtils.setParam(getApplicationContext(),"location_city_id",data.getRegion_id());
					SharedPreferencesUtils.setParam(getApplicationContext(),"choose_city_id",data.getRegion_id());
					Constants.region = data.getRegion_id();
				}
			}
		});
	}
	/**
	 * 设置时间差
	 */
	private void serverTimeHttp(){
		// A cached offset is applied at once, so Constants.timeDifference has a value before the
		// server replies.
		if (SharedPreferencesUtils.contains(this,"time_difference")) {
			Constants.timeDifference = Long.parseLong(SharedPreferencesUtils.getParam(this,"time_difference","").toString());
		}
		MainApi.getInstance(this).getServerTime(new GetResultCallBack() {
			@Override
			public void getResult(String result, int httpResult) {
				if (httpResult == Constants.TYPE_SUCCESS) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						// The offset is server time minus device time. For example, a server value
						// of 1,000,500 ms and a device value of 1,000,000 ms give 500, so device
						// time plus the offset equals server time.
						Constants.timeDifference = jsonObject.getLong("data") - DateUtil.getCurrentTimeMillis();
						// Stored as a string, which the cached branch at the top of this method
						// turns back into a long with Long.parseLong on the next launch.
						SharedPreferencesUtils.setParam(getApplicationContext(),"time_difference",Constants.timeDifference+"");
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		});
	}

	/**
	 * Receives the fixes from the client that initLocation registers it on.
	 */
	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Returns early when location.i() is empty. Otherwise every 市 character is removed
			// (杭州市 becomes 杭州), and the result is saved as both location_city and choose_city and
			// then sent for the region id lookup.
			if(!TextUtils.isEmpty(location.i())) {
				String locationStr = location.i().replace("市","");
				SharedPreferencesUtils.setParam(getApplicationContext(), "location_city", locationStr);
				SharedPreferencesUtils.setParam(getApplicationContext(), "choose_city", locationStr);
				getLocationNameHttp(locationStr);
			}
		}

		@Override
		public void onConnectHotSpotMessage(String s, int i) {

		}
	}
}
