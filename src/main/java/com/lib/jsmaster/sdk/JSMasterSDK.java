/*
 * Adapts a game's generic SDK calls to a channel SDK reached through ChannelYSDK, keeping login,
 * payment and session state in one lazily created singleton. Init passes protocol addresses and
 * screen flags to the channel, and every channel result then arrives in channelCallBack, which
 * sets isInited and isLogined and forwards to the stored game callbacks. Login must run after init
 * succeeds; its success stores accessToken, userName and payment history, which payment later
 * reads. Payment runs doPayBySDK, then yybPay, then getyybOrder, then the channel purchase UI,
 * then confirmPayment, sharing mPayInfo and the static ysdkExt order id along the way.
 */
package com.lib.jsmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.jsgame.master.api.JSMasterBaseSDK;
import com.jsgame.master.callback.JSMasterBroadcastCallBack;
import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterInitCallBack;
import com.jsgame.master.callback.JSMasterTriggerCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.member.JSMasterMemberInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.pay.JSMasterGotPayInfo;
import com.jsgame.master.entity.pay.JSMasterPayChannel;
import com.jsgame.master.entity.user.JSMasterCpUserInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;
import com.jsgame.master.utils.BroadCastUtils;
import com.jsgame.master.utils.ConfigUtil;
import com.jsgame.master.utils.JSMasterUtil;
import com.jsgame.master.utils.JSPermissionGroup;
import com.jsgame.master.utils.JSPermissionUtil;
import com.jsgame.master.utils.LogUtil;
import com.jsgame.master.utils.NetworkUtil;
import com.jsgame.master.widget.JSFloatViewManager;
import com.lib.csmaster.sdk.ActionCode;
import com.lib.csmaster.sdk.ChannelResultCallback;
import com.lib.csmaster.sdk.ChannelYSDK;
import com.lib.jsmaster.http.CSGotPayOrderTask;
import com.lib.jsmaster.utils.AccreditState;
import com.lib.jsmaster.utils.CSWebviewActivity;
import com.lib.jsmaster.utils.Constant;
import com.lib.jsmaster.utils.MemberSign;
import com.lib.jsmaster.utils.QQMembersUtil;
import com.lib.jsmaster.utils.YSDKDataStat;
import com.lib.jsmaster.utils.YSDKPayTask;
import com.tencent.ysdk.framework.common.ePlatform;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSMasterSDK extends JSMasterBaseSDK {

	/**
	 * Server token from the last successful login; it is sent both when creating an order and in
	 * the final payment confirmation.
	 */
	String accessToken;
	/**
	 * Order id of the most recent created order, sent to the channel as its ext info and reused as
	 * out_trade_no in confirmPayment, so only one payment can be in flight at a time.
	 */
	public static String ysdkExt = "";
	public  JSMasterGotPayInfo gotPayInfo;
	private static JSMasterSDK masterSDK;
	private JSMasterCallBack<String> logoutCallBack;
	private JSMasterCallBack<JSMasterGotUserInfo> switchCallBack;
	private boolean isInited = false;
	private Activity gameActivity;
	private final String TAG = "ysdk";
	/**
	 * Static and set from several channel events; onGetMemberInfo returns null while it is false.
	 */
	public static boolean isLogined = false;
	/**
	 * The next three values and pay_times are filled from the login result and passed to
	 * JSMasterUtil.trigger before each payment.
	 */
	Float money;//玩家余额
	String userName;//玩家昵称
	Long registerTime;//注册时间
	private static int flag=0;
	int pay_times = 0;
	/**
	 * Creates the single instance on first use, with a second null check inside the class lock so
	 * two threads cannot both construct it.
	 */
	public static JSMasterSDK getInstance() {
		if (masterSDK == null) {
			synchronized (JSMasterSDK.class) {
				if (masterSDK == null) {
					masterSDK = new JSMasterSDK();
				}
			}
		}
		return masterSDK;
	}

	@Override
	public void initGameActivity(Activity activity) {
		// The permission group is added before super.initGameActivity so the base class sees it
		// when it handles permissions.
		JSPermissionUtil.addPermissionGroup(JSPermissionGroup.LOCATION);
		super.initGameActivity(activity);
		gameActivity = activity;

		// The channel init is asynchronous; its result lands in channelCallBack as INIT, which is
		// what sets isInited.
		YSDKInitFunction();
	}

	@Override
	public void initGameActivity(Activity activity,
			JSMasterInitCallBack initCallBack) {
		JSPermissionUtil.addPermissionGroup(JSPermissionGroup.LOCATION);
		super.initGameActivity(activity, initCallBack);
		gameActivity = activity;

		YSDKInitFunction();
	}

	/**
	 * 初始化SDK
	 */
	private void YSDKInitFunction() {
		boolean isLandscape = masterConfig.isLandscape();
		Map<String, Object> maps = new HashMap<String, Object>();
		Object userProtocolURL = configInfo.getSdkConfigMap().get("yhxy");
		Object privacyProtocolURL = configInfo.getSdkConfigMap().get("ysxy");
		Object childProtocolURL = configInfo.getSdkConfigMap().get("etxy");

		// Only a value equal to the string "true" turns phone login on; a missing key or any other
		// value leaves it off.
		Boolean openPhoneLogin = false;
		if (configInfo.getSdkConfigMap().get("openPhoneLogin") != null
				&& configInfo.getSdkConfigMap().get("openPhoneLogin")
						.equals("true")) {
			openPhoneLogin = true;
		}
		// Missing protocol entries become empty strings, so the channel always receives all three
		// keys.
		userProtocolURL = userProtocolURL == null ? "" : userProtocolURL;
		privacyProtocolURL = privacyProtocolURL == null ? ""
				: privacyProtocolURL;
		childProtocolURL = childProtocolURL != null ? childProtocolURL : "";
		maps.put("userProtocolURL", userProtocolURL);
		maps.put("privacyProtocolURL", privacyProtocolURL);
		maps.put("childProtocolURL", childProtocolURL);
		maps.put("isLandscape", isLandscape);
		maps.put("openPhoneLogin", openPhoneLogin);

		ChannelYSDK.getInstance().init(mActivity, maps, channelCallBack);

		// Registers a receiver for two kinds of broadcast: a plain intent restarts payment with
		// the saved order data, and a string message is treated as a login result.
		BroadCastUtils.setBroadcastReceiverBack(new JSMasterBroadcastCallBack() {
			@Override
			public void onReceiver(Context context, Intent intent) {
				// Uses mPayInfo and mPayCallBack saved by doPayBySDK, so this path needs a payment
				// to have been started first.
				yybPay(mPayInfo, mPayCallBack);
			}

			@Override
			public void onReceiver(Context context, String message, int type) {
				// The message must hold session_id, username, token and timestamp; if any is
				// missing a JSONException is logged and the game's login callback is never called.
				try {
					JSMasterGotUserInfo userInfo = new JSMasterGotUserInfo();
					JSONObject jb = new JSONObject(message);
					String sessionId = jb.getString("session_id");
					userName = jb.getString("username");
					String token = jb.getString("token");
					String timestamp = jb.getString("timestamp");
					userInfo.setToken(token);
					userInfo.setSession_id(sessionId);
					userInfo.setTimestamp(timestamp);
					userInfo.setUserName(userName);
					loginCallBack.onSuccess(userInfo);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Saved by doPayBySDK so the broadcast receiver and confirmPayment can reach the current order
	 * after the asynchronous steps.
	 */
	private JSMasterCallBack<Bundle> mPayCallBack;
	private JSMasterCpPayInfo mPayInfo;

	/**
	 * Single entry point for every asynchronous channel result, dispatched on ActionCode to update
	 * the flags and notify the matching game callback.
	 */
	private ChannelResultCallback channelCallBack = new ChannelResultCallback() {
		@Override
		public void onSuccess(ActionCode code, Object bund) {
			switch (code) {
			case INIT:
				isInited = true;
				if (initCallBack != null) {
					initCallBack.onSuccess();
				}
				break;
			case LOGIN:
				// Set before the server check; channlLoginUserData resets it to false if the
				// server rejects the login.
				isLogined = true;
				channlLoginUserData(bund);
				break;
			// A switch from the channel is reported to the game as a failure with an invalid-user
			// error, and isLogined is cleared only when a switch listener has been set.
			case SWITCH:
				if (switchCallBack != null) {
					isLogined = false;
					switchCallBack.onFailed(new JSMasterErrorInfo(-1000103,"用户失效"));
					Log.e("tag", "强制用户下线");
				}
				break;
			case LOGOUT:
				if (logoutCallBack != null) {
					isLogined = false;
					logoutCallBack.onSuccess("注销成功");
				}
				break;
			// The float view is destroyed before quitCallBack.quit, so it is gone before the game
			// handles the quit.
			case EXIT:
				JSFloatViewManager.getInstance().destroyFloatView(mActivity);
				quitCallBack.quit();
				break;
			case Capturer:
				if (capturerCallback != null) {
					capturerCallback.caputureImage();
				}
				break;
			// The channel purchase UI finished; the order still has to be confirmed with the
			// server in confirmPayment.
			case PURCHASE:
				confirmPayment(bund);
				break;
			// The payload is only logged here, and no game callback is invoked for this code.
			case BUDAN:

				Map<String, String> map = (Map<String, String>) bund;
				Log.i(TAG,
						"BUDAN: transNo:"
								+ map.get("transNo")
								+ " , order_id:"
								+ map.get("order_id"));
				break;
			default:
				break;
			}

		}

		@Override
		public void onFailure(ActionCode code, int errorCode, String tip) {

			switch (code) {
			case INIT:
				isInited = false;
				if (initCallBack != null) {
					initCallBack.onFail();
				}
				break;
			case LOGIN:
				Log.e(TAG, "login fail" + " errorCode:" + errorCode
						+ ",errorMsg:" + tip);
				loginCallBack
						.onFailed(new JSMasterErrorInfo(-100103, "登录失败"));
				break;
			// Both switch and logout failures go to the switch listener; the logout callback is
			// not told about a failed logout.
			case SWITCH:
			case LOGOUT:
				if (switchCallBack != null) {
					switchCallBack.onFailed(new JSMasterErrorInfo(-1000103,"用户失效"));
					Log.e("tag", "强制用户下线");
				}
				break;
			case PURCHASE:
				LogUtil.e(TAG, "pay fail" + " errorCode:" + errorCode
						+ ",errorMsg:" + tip);
				payCallBack.onFailed(new JSMasterErrorInfo(-100201, "支付失败"));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Sends the channel's purchase payload, with zone and ratio from the current order added, plus
	 * the order id and login token to YSDKPayTask, and only then reports success or failure to the
	 * game.
	 */
	private void confirmPayment(Object bund) {
		Map<String, Object> usermap = (HashMap<String, Object>) bund;
		Map<String, Object> map = new HashMap<String, Object>();
		// Writes into the map the channel passed in, so those keys also end up inside the encoded
		// extra_params.
		usermap.put("zoneid",mPayInfo.getZoneId());
		usermap.put("ratio",mPayInfo.getRatio());
		map.put("game_id", ConfigUtil.getAppgameAppId(mActivity));
		map.put("extra_params", getJsonToken(usermap));

		map.put("out_trade_no", ysdkExt);
		map.put("user_id", mPayInfo.getCpUserInfo().getUserName());
		map.put("amount", mPayInfo.getAmount());
		map.put("access_token", accessToken);
		YSDKPayTask.newInstance(mActivity, 7).doRequest(true, map,
				new JSMasterCallBack<Bundle>() {
					@Override
					public void onSuccess(Bundle bund) {
						YSDKDataStat.pay(mActivity, mPayInfo.getAmount(), mPayInfo.getProductName());
						payCallBack.onSuccess(bund);
					}

					@Override
					public void onFailed(JSMasterErrorInfo errorInfo) {
						// For this error code a long toast asks the player to log in again; the
						// toast must run on the UI thread because the request callback may not.
						if (errorInfo.getErrorCode() == -1000103) {
							mActivity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(mActivity, "扣款失败，请重新登录",
											Toast.LENGTH_LONG).show();
								}
							});
						}
						payCallBack.onFailed(errorInfo);
					}
				});
	}

	/**
	 * Sends the channel login data to the server through onGotUserInfo, and then records which
	 * login type was used.
	 */
	private void channlLoginUserData(Object bund) {
		Map<String, String> usermap = (HashMap<String, String>) bund;
		Log.e("tag",
				"登录成功 "
						+ "登录方式：" + "_" + usermap.get("platform"));
		onGotUserInfo(mActivity, getChannelName(), usermap,
				new JSMasterCallBack<JSMasterGotUserInfo>() {

					@Override
					public void onSuccess(JSMasterGotUserInfo userInfo) {
						LogUtil.i("==========setAntiAddictGameStart==========");
						Log.e("tag", "登录成功注册时间：" + userInfo.getRegister_time());
						// Stored here because yybPay and confirmPayment both need the server token
						// and there is no other source for it.
						accessToken = userInfo.getToken();
						// Starts anti-addiction timing; submitUserInfo ends it when the role logs
						// out.
						ChannelYSDK.getInstance().setAntiAddictGameStart();
						if (userInfo.getRegister() != null
								&& userInfo.getRegister()) {
							// 记录注册
							YSDKDataStat.logRegister(mActivity);
						}
						isLogined = true;
						userInfo.setChanenelUid(usermap.get("openID"));
						loginCallBack.onSuccess(userInfo);

						JSFloatViewManager.getInstance().setCSMasterGotUserInfo(userInfo);
						JSFloatViewManager.getInstance().showFloatView(mActivity);
						
						money = (float) userInfo.getMonney();
						userName = userInfo.getUserName();
						// The register time is converted through its string form into a Long for
						// the payment trigger.
						registerTime = Long.valueOf(String.valueOf(userInfo
								.getRegister_time()));
						pay_times = userInfo.getPay_times();
						Log.e("tag",
								"登录成功注册时间：" + "money："
										+ String.valueOf(money) + " userName："
										+ userName + " registerTime："
										+ String.valueOf(registerTime)
										+ " pay_times：" + pay_times);

					}

					@Override
					public void onFailed(JSMasterErrorInfo errorInfo) {
						LogUtil.e("tag", "登录失败");
						isLogined = false;
						ChannelYSDK.getInstance().channelLogoutNoneCallBack(
								mActivity);
						loginCallBack.onFailed(errorInfo);
					}
				});

		// Runs as soon as onGotUserInfo is called, not after the server replies; platform "1" maps
		// to qq_m, "2" to wechat, "9" to phone, and any other value keeps qq_m.
		String loginChannel = "qq_m";
		if (usermap.get("platform").equals("1")) {
			loginChannel = "qq_m";
		} else if (usermap.get("platform").equals("2")) {
			loginChannel = "wechat";
		} else if (usermap.get("platform").equals("9")) {
			loginChannel = "phone";
		}

		AccreditState.setChannel(mActivity, ePlatform.getEnum(loginChannel));
		LogUtil.e("tag", "授权登录成功");
	}

	@Override
	public void onCreate(Context context) {
		super.onCreate(context);
	}

	@Override
	public void setFloatViewSwitchAccountListener(Context context,
			JSMasterCallBack<JSMasterGotUserInfo> callBack) {
		super.setFloatViewSwitchAccountListener(context, callBack);
		switchCallBack = callBack;
	}

	@Override
	public void login(Context mContext,
			JSMasterCallBack<JSMasterGotUserInfo> callBack) {
		super.login(mContext, callBack);

		// Without a successful INIT only a toast is shown, and the game's login callback is never
		// called.
		if (!isInited) {
			Toast.makeText(mContext, "尚未初始化", Toast.LENGTH_SHORT).show();
			return;
		}
		ChannelYSDK.getInstance().channelLogin(mActivity);
	}

	/**
	 * Builds the member center request from the current login: the query carries appid, openid,
	 * openkey, roleid and partition, and MemberSign signs that query before it is added as
	 * signature.
	 */
	private void doOnMemberUI(Context context, JSMasterCpUserInfo cpUserInfo) {
		JSMasterMemberInfo memberInfo = onGetMemberInfo(context);
		StringBuffer url = new StringBuffer();
		// A null member info means the player is not logged in, so nothing is opened.
		if (memberInfo == null) {
			return;
		}
		if (memberInfo.getChannel().equals("QQ")) {
			url.append("https://mq.vip.qq.com/m/game/embed?");
		} else {
			url.append("https://mq.vip.qq.com/m/game/embedwx?");
		}

		StringBuffer sb = new StringBuffer();
		sb.append("appid=" + configInfo.getSdkConfigMap().get("qqId") + "&");
		sb.append("openid=" + memberInfo.getOpenId() + "&");
		sb.append("openkey=" + memberInfo.getOpenKey() + "&");
		sb.append("roleid=" + cpUserInfo.getRoleId() + "&");
		sb.append("partition=" + cpUserInfo.getZoneId());
		String sign = MemberSign.memberSign(configInfo, sb.toString());
		url.append(sb.toString() + "&signature=" + sign);
		String webUrl = url.toString();
		Intent intent = new Intent(gameActivity, CSWebviewActivity.class);
		intent.putExtra("url", webUrl);
		intent.putExtra("title", "会员中心");
		gameActivity.startActivity(intent);
	}

	@Override
	public void onGetQQMemberUI(String zoneId) {
		super.onGetQQMemberUI(zoneId);
		JSMasterMemberInfo memberInfo = JSMasterSDK.getInstance()
				.onGetMemberInfo(gameActivity);
		if (memberInfo != null) {
			QQMembersUtil.sendQQRequest(gameActivity, zoneId, userName,
					memberInfo.getOpenId(), memberInfo.getOpenKey());
		}
	}

	@Override
	public JSMasterMemberInfo onGetMemberInfo(Context mContext) {
		// Stays null unless isLogined is true, and callers treat null as not logged in.
		JSMasterMemberInfo memberInfo = null;
		if (isLogined) {
			memberInfo = new JSMasterMemberInfo();
			HashMap<String, String> userMap = ChannelYSDK.getInstance()
					.getChannelUserInfo(mContext);
			String openId = userMap.get("openID");
			String openKey = null;
			// Platform "2" and "9" take payToken as the open key and "1" takes accessToken; for
			// any other platform the open key stays null and no channel is set.
			if (userMap.get("platform").equals("2")) {
				openKey = userMap.get("payToken");
				memberInfo.setChannel("WX");
			} else if (userMap.get("platform").equals("1")) {
				openKey = userMap.get("accessToken");
				memberInfo.setChannel("QQ");
			} else if (userMap.get("platform").equals("9")) {
				openKey = userMap.get("payToken");
				memberInfo.setChannel("PHONE");
			}
			memberInfo.setOpenId(openId);
			memberInfo.setOpenKey(openKey);
		}

		return memberInfo;

	}

	@Override
	public void doPayBySDK(Context mContext, JSMasterCpPayInfo payInfo,
			final JSMasterCallBack<Bundle> payCallBack) {

		// The order is sent only when timeOut(startTime) returns true; otherwise nothing happens
		// and no callback runs.
		if (timeOut(startTime)) {
			super.doPayBySDK(mContext, payInfo, payCallBack);
			mPayInfo = payInfo;
			mPayCallBack = payCallBack;
			JSMasterUtil.trigger(mActivity, getChannelName(), userName,
					registerTime, pay_times, payInfo,
					new JSMasterTriggerCallBack() {
						@Override
						public void onFinish(int errorCode) {
							// Only trigger result 2 goes on to the channel payment; any other
							// result ends here.
							if (errorCode == 2) {
								yybPay(payInfo, payCallBack);
							}
						}
					});
		}

	}

	/**
	 * Collects the channel login credentials into paymap and wraps them with the order and
	 * accessToken for the server order request.
	 */
	private void yybPay(final JSMasterCpPayInfo payInfo,
			final JSMasterCallBack<Bundle> payCallBack) {
		Map<String, Object> paymap = new HashMap<String, Object>();
		HashMap<String, String> userMap = ChannelYSDK.getInstance()
				.getChannelUserInfo(mActivity);
		// Here platform "1" takes payToken and "2" takes accessToken, the reverse of the choice in
		// onGetMemberInfo.
		if (userMap.get("platform").equals("1")) {
			paymap.put("openkey", userMap.get("payToken"));
		} else if (userMap.get("platform").equals("2")) {
			paymap.put("openkey", userMap.get("accessToken"));
		} else if (userMap.get("platform").equals("9")) {
			paymap.put("openkey", userMap.get("payToken"));
		}
		paymap.put("openID", userMap.get("openID"));
		paymap.put("pf", userMap.get("pf"));
		paymap.put("pfkey", userMap.get("pfkey"));
		paymap.put("platform", userMap.get("platform"));
		paymap.put("zoneid", payInfo.getZoneId());
		paymap.put("unequal_warning", Constant.existBlance);
		JSMasterPayChannel payChannel = new JSMasterPayChannel(mActivity,
				getChannelName(), accessToken, payInfo, paymap);

		getyybOrder(payInfo, payChannel, payCallBack);

	}

	/**
	 * Asks the server for an order and, on success, opens the channel payment with the amount
	 * scaled by the ratio; the final result returns later through channelCallBack as PURCHASE.
	 */
	public void getyybOrder(final JSMasterCpPayInfo payInfo,
			final JSMasterPayChannel payChannel,
			final JSMasterCallBack<Bundle> payCallBack) {
		LogUtil.i("==========onGotOrderInfo==========");
		// Without a network only a toast is shown, and payCallBack is not called.
		if (!NetworkUtil.isNetworkConnected(mActivity)) {
			Toast.makeText(mActivity, "没有网络,请检查网络设置", Toast.LENGTH_LONG)
					.show();
			return;
		}
		CSGotPayOrderTask.newInstance(mActivity).doRequest(payChannel,
				new JSMasterCallBack<JSMasterGotPayInfo>() {

					@Override
					public void onSuccess(JSMasterGotPayInfo gotPayInfo) {
						LogUtil.d("生成订单成功");
						// A ratio of 0 is replaced with 10 on the order itself, so confirmPayment
						// later sends 10 as well.
						if (payInfo.getRatio() == 0) {
							payInfo.setRatio(10);
						}

						 JSMasterSDK.this.gotPayInfo = gotPayInfo;
						String zoneid = "1";
						// The amount is parsed as a float, scaled and truncated: amount "6" with
						// ratio 10 gives 60, and "0.99" with ratio 10 gives 9.9, sent as 9.
						String pricenum = String.valueOf((int) (Float
								.valueOf(payInfo.getAmount()) * payInfo
								.getRatio()));
						boolean existBlance = false;
						 // Kept in the static field so confirmPayment can send the same order id
						 // as out_trade_no.
						 ysdkExt = JSMasterSDK.this.gotPayInfo.getOrderId();
						LogUtil.e("区服：" + zoneid + "   saveValue:" + pricenum
								+ "    ysdkExt:" + ysdkExt + "   Ratio:"
								+ payInfo.getRatio() + "   Amount:"
								+ payInfo.getAmount() + "  ratio:"
								+ payInfo.getRatio());
						Map<String, Object> map = new HashMap<String, Object>();
						map.put("ZoneId", zoneid);
						map.put("saveValue", pricenum);
						map.put("isCanChange", existBlance);
						map.put("ysdkExtInfo", ysdkExt);
						// The zone here is always "1" and changing the amount is not allowed; the
						// order's real zone reaches the server through paymap and confirmPayment.
						ChannelYSDK.getInstance().channelPay(mActivity, map);
					}

					@Override
					public void onFailed(JSMasterErrorInfo errorInfo) {
						LogUtil.e("tag", "生成订单失败");
						payCallBack.onFailed(errorInfo);
					}
				});

	}

	@Override
	public void logout(Context mContext, JSMasterCallBack<String> callBack) {
		LogUtil.i("==========logout==========");
		// Stored so the LOGOUT branch of channelCallBack can report success when the channel
		// finishes logging out.
		logoutCallBack = callBack;
		ChannelYSDK.getInstance().channelLogout(mContext);
	}

	@Override
	public void submitUserInfo(Context mContext, JSMasterGameAction action,
			JSMasterPlatformSubUserInfo subUserInfo) {// 提交用户信息
		// A missing user name is filled from the name saved at login before the base class and the
		// channel receive it.
		if (TextUtils.isEmpty(subUserInfo.getUserName())
				&& !TextUtils.isEmpty(userName)) {
			subUserInfo.setUserName(userName);
		}
		super.submitUserInfo(mContext, action, subUserInfo);
		// Role details go to the channel only when the player enters a server or levels up, and
		// "other" is always sent as -1.
		if (action == JSMasterGameAction.ENTER_SERVER
				|| action == JSMasterGameAction.LEVEL_UP) {
			HashMap<String, Object> roleMap = new HashMap<String, Object>();
			roleMap.put("zoneId", subUserInfo.getZoneId());
			roleMap.put("zoneName", subUserInfo.getZoneName());
			roleMap.put("roleId", subUserInfo.getRoleId());
			roleMap.put("roleName", subUserInfo.getRoleName());
			roleMap.put("roleCTime", subUserInfo.getRoleCTime());
			roleMap.put("gameLevel", subUserInfo.getGameLevel());
			roleMap.put("other", -1);
			ChannelYSDK.getInstance().reportGameRoleInfo(roleMap);
		}

		if (action == JSMasterGameAction.ROLE_LOGOUT) {
			ChannelYSDK.getInstance().setAntiAddictGameEnd();
		}

	}

	/**
	 * Turns the map into a JSON object and URL-encodes it as UTF-8; if that encoding fails, the
	 * plain JSON text is returned instead.
	 */
	private String getJsonToken(Map<String, Object> theMap) {
		JSONObject jsonObject = new JSONObject();
		for (String key : theMap.keySet()) {
			try {
				// A value that JSONObject rejects is skipped without notice, and the remaining
				// keys are still written.
				jsonObject.put(key, theMap.get(key));
			} catch (JSONException ex) {
			}
		}
		String json = jsonObject.toString();
		LogUtil.e("pay check data-json:" + json);
		try {
			return URLEncoder.encode(json, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(activity, requestCode, permissions,
				grantResults);

		// 记录用户启动
		YSDKDataStat.logStartApp(activity);
	}

	@Override
	public void onResume(Context mContext) {
		super.onResume(mContext);
		// 记录用户启动
		YSDKDataStat.logStartApp(mContext);

		// Only writes a log line; nothing is forwarded to the channel on resume.
		if (isInited) {
			System.out.println(TAG + " onResume invoked");
		}
	}

	@Override
	public void onPause(Context mContext) {
		super.onPause(mContext);
	}

	@Override
	public void onStop(Context mContext) {
		super.onStop(mContext);
	}

	@Override
	public void onDestroy(Context mContext) {
		 // The broadcast receiver is removed before super.onDestroy runs.
		 BroadCastUtils.destoryBroadcast(gameActivity);
		super.onDestroy(mContext);
		if (isInited) {
			// After a successful init, destroying the activity ends the whole process, so nothing
			// after this line runs.
			System.exit(0);
		}
	}

	/**
	 * 销毁SDK
	 * 
	 * @param mContext
	 */
	@Override
	public void destroySDK(Context mContext) {
		super.destroySDK(mContext);
	}
	
	@Override
	public void onRestart(Context mContext) {
		super.onRestart(mContext);
	}

	@Override
	public void onNewIntent(Context mContext, Intent intent) {
		super.onNewIntent(mContext, intent);
		// Intents and activity results are forwarded to the channel only after init has succeeded.
		if (isInited) {
			ChannelYSDK.getInstance().handleIntent(intent);
		}
	}

	@Override
	public void onActivityResult(Context mContext, int requestCode,
			int resultCode, Intent data) {
		super.onActivityResult(mContext, requestCode, resultCode, data) ;
		if (isInited) {
			ChannelYSDK.getInstance().onActivityResult(mContext, requestCode,
					resultCode, data);
		}
	}

	@Override
	public boolean hadPlatformQuitUI() {
		return false;
	}

	@Override
	public String[] getConfigKeys() {
		// Of these keys, qqId and openPhoneLogin are read in this class.
		return new String[] { "qqId", "dmpAppID", "dmpAppkey", "openPhoneLogin" };
	}

	@Override
	public String getChannelName() {
		return "yyb";
	}

	@Override
	public String getUsername() {
		return "";
	}

	@Override
	public String getPlatformVersion() {
		return ChannelYSDK.getInstance().getChannelSdkVersion();
	}

	public String getLoginType(Context mContext) {
		// Returns the login type saved by channlLoginUserData; the context argument is ignored and
		// mActivity is used instead.
		return AccreditState.getChannel(mActivity);

	}

	/**
	 * Writes the bitmap as a quality-100 JPEG into DCIM/Camera on external storage, creating the
	 * folder first if it does not exist.
	 */
	private static void saveForCamera(Activity activity,
			Bitmap bitmap, String fileName, String path) {
		File dir = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/DCIM/Camera/");
		if (!dir.exists())
			dir.mkdirs();
		File file = new File(
				Environment.getExternalStorageDirectory().getAbsolutePath()
						+ "/DCIM/Camera/", fileName);
		if (!file.exists()) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		BufferedOutputStream outputStream;
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(file);
			outputStream = new BufferedOutputStream(
					fileOutputStream);
			// Compression and closing share one try block, so an IOException is only logged and
			// the media scan below still runs.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100,
					outputStream);
			outputStream.flush();
			outputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Asks the media scanner to index the new file so that gallery apps can list it.
		Intent scanIntent = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanIntent.setData(Uri.fromFile(file));
		activity.sendBroadcast(scanIntent);
	}

}
