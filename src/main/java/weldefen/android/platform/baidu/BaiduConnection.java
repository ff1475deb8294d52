/*
 * Wires the Baidu game SDK into the PlatformConnection lifecycle. init stores the app credentials
 * from the SDK params and builds the analytics, ad-page and progress-dialog helpers. preLogin
 * initializes the SDK on the UI thread, logs in after a successful init and registers
 * account-switch and session-invalid listeners. A successful SDK login flows into loginSuccess,
 * which exchanges the SDK uid and token for a server session on a worker thread before the version
 * check decides whether the game is entered. Payments go through Weldefen.pay, whose onPayBegin
 * hands the created order to BDGameSDK.pay.
 */
package weldefen.android.platform.baidu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.util.Log;
import android.widget.Toast;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.platformsdk.PayOrderInfo;

import weldefen.android.api.ServiceException;
import weldefen.android.api.WebApiImpl;
import weldefen.android.bean.util.RUtils;
import weldefen.android.platform.base.ConnectionBuilder;
import weldefen.android.platform.base.PlatformConnection;
import weldefen.android.sdk.HMetaData;
import weldefen.android.sdk.Weldefen;
import weldefen.android.sdk.WeldefenCallback;
import weldefen.android.sdk.pay.HPayInfo;
import weldefen.android.sdk.user.HAuthValueType;
import weldefen.android.sdk.user.HLoginInfo;
import weldefen.android.sdk.user.HSiteConfig;
import weldefen.android.sdk.user.HUserInfo;
import weldefen.android.sdk.user.HUserSession;
import weldefen.android.sdk.utils.AndroidUtils;
import weldefen.android.sdk.version.HVersionChecker;
import weldefen.android.user.LoginEvent;

import org.json.JSONObject;

public class BaiduConnection extends PlatformConnection {
	private static final String TAG = "BaiduConnection";
	/**
	 * Static and written only by init; preLogin and loginSuccess read these two, so init must run
	 * before either of them.
	 */
	private static String appId ;
	private static String appKey ;
	private ActivityAnalytics mActivityAnalytics;
	private ActivityAdPage mActivityAdPage;
	/**
	 * Indeterminate spinner shown by AutoUpdate and dismissed by MyUICheckUpdateCallback once the
	 * update check completes.
	 */
	private ProgressDialog dialog; 
	@Override
	public void init(Activity activity) throws Exception{
		// getSdkParams(2) yields two values, used in the fixed order app id then app key.
		String[] params = getSdkParams(2);
		appId = params[0];
		appKey = params[1];
		Log.i("i","init开始");
		 mActivityAnalytics = new ActivityAnalytics(mainActivity);
		 // The ad page's close callback only toasts a message and leaves the game running.
		 mActivityAdPage = new ActivityAdPage(mainActivity, new ActivityAdPage.Listener() {
	            @Override
	            public void onClose() {
	                Toast.makeText(mainActivity, "继续游戏", Toast.LENGTH_LONG).show();
	            }
		 }); 
		 dialog = new ProgressDialog(mainActivity);  
		 dialog.setIndeterminate(true);
	}
	
	@Override
	public void preLogin(){
			mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.i("i","登陆开始");
					BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
					// The app id must be a decimal integer string, otherwise parseInt throws
					// NumberFormatException inside this Runnable.
					mBDGameSDKSetting.setAppID(Integer.parseInt(appId));
					mBDGameSDKSetting.setAppKey(appKey);
				    // A screenOrientation of 0 selects landscape; any other value, such as 1,
				    // falls through to portrait.
				    if(Weldefen.screenOrientation == 0){
				    	mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
				    }else{
				    	mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
				    }
					mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
					BDGameSDK.init(mainActivity, mBDGameSDKSetting,new IResponse<Void>() {
						@Override
						public void onResponse(int resultCode, String resultDesc, Void extraData) {
							// Login is attempted only when init reports 0; -10 toasts the
							// description and any other code shows a generic start failure.
							switch (resultCode) {
							case -10: {
								Toast.makeText(mainActivity, "初始化失败=" + resultDesc, Toast.LENGTH_LONG).show();
							}
							break;
							case 0: {//初始化成功
								BDGameSDK.login(new IResponse<Void>() {
									@Override
									public void onResponse(int resultCode,String resultDesc, Void extraData) {
										switch (resultCode){
											 case 0: {
												 								
													String uId = BDGameSDK.getLoginUid();
													String accessToken = BDGameSDK.getLoginAccessToken();
													// Runs in this order: server login starts on its own
													// thread, then the update check shows its dialog,
													// then the floating toolbar appears.
													loginSuccess(uId, accessToken);
												 
													AutoUpdate();
													
													BDGameSDK.showFloatView(mainActivity);	
												}
												break;
											 // A result of -20 is ignored here without a toast,
											 // while -21 and all other codes show the failure
											 // description.
											 case -20:
											     break;
											 case -21:
												 // 登录失败
												 Toast.makeText(mainActivity, "登陆失败=" +resultDesc, Toast.LENGTH_LONG).show();
											     break;
											 default:
											   Toast.makeText(mainActivity, "登陆失败=" +resultDesc, Toast.LENGTH_LONG).show();
											   break;
										 }
									}
								});
							}
							break;
							default: {
								Toast.makeText(mainActivity, "启动失败", Toast.LENGTH_LONG).show();
							}
							break;
						}
						

					}
				});
					
			// Registered right after BDGameSDK.init is called, without waiting for its callback; a
			// result of 0 logs the local user out and restarts the activity.
			BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode,String resultDesc, Void extraData) {
					switch (resultCode) {
					case 0: {//登陆成功
                        Weldefen.logout();
						restart(mainActivity);
						}
					break;
					default:
						break;
			        }
				}
		        });
			
			// On code 0 the user is asked to log in again; success destroys the SDK, logs out and
			// restarts, -20 logs out and restarts without destroying, and other codes only toast.
			BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
				@Override
				public void onResponse(int resultCode, String resultDesc, Void extraData) {
					switch (resultCode) {
					case 0: {
				
							BDGameSDK.login(new IResponse<Void>() {
								@Override
								public void onResponse(int resultCode,String resultDesc, Void extraData) {
									switch (resultCode){
									 case 0:{
										BDGameSDK.destroy(); // 释放SDK资源
				                        Weldefen.logout();
										restart(mainActivity);	 
								     }
									 break;
									 case -20:
										 Weldefen.logout();
									     restart(mainActivity);
										break;
									 case -21:
										 Toast.makeText(mainActivity, "登陆失败=" +resultDesc, Toast.LENGTH_LONG).show();
									     break;
									 default:
									   Toast.makeText(mainActivity, "登陆失败=" +resultDesc, Toast.LENGTH_LONG).show();
									     
									   break;
								}
							}
						});
					}
                        break;
                    default:
                        break;
                }
				} 
	         });
				}
				});
    }
	
    @Override
    public void onResume() {
        super.onResume();
        // The analytics and ad-page helpers come from init, so the lifecycle hooks here assume
        // init has already run.
        mActivityAnalytics.onResume();
        mActivityAdPage.onResume();
    }
    @Override
    public void onPause() {
        super.onPause();
        mActivityAnalytics.onPause();
    }
    @Override
    public void onStop() {
        super.onStop();
        mActivityAdPage.onStop();
    }


    @Override
    public void onDestory() {
        super.onDestory();
        // Releases SDK resources when the activity is destroyed; logout performs the same release
        // before restarting.
        BDGameSDK.destroy(); // 释放SDK资源
    }
	
	@Override
	public void synPay(HPayInfo info){
		Weldefen.pay(mainActivity, info, new WeldefenCallback.PayCallback() {
				@Override
				 public void onSuccess(String orderNO, String cpOrderNO) {
					 
				  }
				
				@Override
				  public void onError(Exception e) {
					
					 
				  }
				@Override
				  public void onCancle() {
					AndroidUtils.showToast(mainActivity, mainActivity.getResources().getString(RUtils.getStringId("hl_pay_cancel_tip")),Toast.LENGTH_LONG);
				  }

				@Override
				public void onPayBegin(final HPayInfo payInfo, final Activity activity, boolean shouldFinishAfterPay) {
						activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							PayOrderInfo infos = new PayOrderInfo();
		                    //  CP订单号
		                    infos.setCooperatorOrderSerial(payInfo.getOrderNO());
		                    infos.setProductName(payInfo.getProductName());
		                    // Converts the price to cents with long arithmetic, so a price of 6
		                    // becomes 600.
		                    infos.setTotalPriceCent(payInfo.getProductPrice() * 100L);
		                    //  回调通知地址
		                    BDGameSDK.pay(infos, "http://203.0.113.10:8002/dkPayCallback",  new IResponse<PayOrderInfo>() {
		                        @Override
		                        public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
		                            // Codes 0, -31 and -30 each show a toast; any other code
		                            // returns silently.
		                            switch (resultCode) {
		                                case 0: {
		                                    // 支付成功
		                                    AndroidUtils.showToast(activity, "充值成功", Toast.LENGTH_LONG);
		                                }
		                                break;
		                                case -31: {
		                                    // 充值失败
		                                    AndroidUtils.showToast(activity, "充值失败", Toast.LENGTH_LONG);
		                                }
		                                break;
		                                case -30: {
		                                    // 取消充值
		                                    AndroidUtils.showToast(activity, "取消充值", Toast.LENGTH_LONG);
		                                }
		                                break;
		                            }
		                        }
		                    });
						 
					}
				});
			
				}
			},false);
	}
	
	
		/**
		 * Runs on a new thread because WebApiImpl.autoLogin makes a blocking server call; suId and
		 * accessToken are the values read from BDGameSDK after a successful login.
		 */
		public void loginSuccess(final String suId,final String accessToken){
			new Thread(){
				@Override
				public void run(){
					try{
						
						AndroidUtils.showProgress(mainActivity, "", mainActivity.getResources().getString(RUtils.getStringId("hl_tips_get_userinfo")), false, false, null);
						Log.i("data","token received");
						JSONObject props = WebApiImpl.instance().autoLogin(suId, "", accessToken, appId,HAuthValueType.THIRD_OAUTH_DUOKU);
						Log.i("login","登陆成功。。");
						// Session fields are filled before HUserInfo and HLoginInfo are built from
						// the same server response props.
						HUserSession.instance().setSdkUserId(suId);
						HUserSession.instance().setSdkAccessToken(accessToken);
						HUserSession.instance().setSdkUsername("");
						HUserInfo userInfo = new HUserInfo(props);
						
						HUserSession.instance().setUserInfo(userInfo);
						HUserSession.instance().saveToPreference(userInfo);
			
						HSiteConfig.build(props);
					
						final HLoginInfo loginInfo = new HLoginInfo(props);

						// Only onEnterGame closes the progress dialog and reports login success;
						// onUpdate and onCancleForceUpdate both report a cancelled login.
						HVersionChecker.instance().checkVersion(mainActivity, HLoginInfo.versionInfo, new HVersionChecker.CheckVersionCallback() {

							@Override
							public void onEnterGame() {
								AndroidUtils.closeProgress(mainActivity);
								LoginEvent.onLoginSuccess(loginInfo);
							}

							@Override
							public void onUpdate() {
								LoginEvent.onLoginCancle();
							}

							@Override
							public void onCancleForceUpdate() {
								LoginEvent.onLoginCancle();
							}

						});
						
					}catch(Exception e){
						
						// The event is logged only when HMetaData.Target equals that exact string
						// and the failure is a ServiceException; every failure closes the progress
						// dialog and shows the generic error toast.
						if("changyou".equals(HMetaData.Target) && (e instanceof ServiceException)){
						  ConnectionBuilder.logEvent(mainActivity, 11);

						}
						AndroidUtils.closeProgress(mainActivity);
						e.printStackTrace();
						
						AndroidUtils.showToast(mainActivity, mainActivity.getResources().getString(RUtils.getStringId("hl_error")),Toast.LENGTH_LONG);
					}

				}
				
			}.start();
			
		}
		
		@Override
		public void logout(Activity activity) {
			BDGameSDK.logout();	
	        BDGameSDK.destroy(); // 释放SDK资源
			Weldefen.logout();
			restart(activity);
		}
		

		
		/**
		 * Shows the dialog before the asynchronous update check, and the check's completion
		 * callback dismisses it.
		 */
		public void AutoUpdate(){
			dialog.show();
	        BDAutoUpdateSDK.uiUpdateAction(mainActivity, new MyUICheckUpdateCallback());		
		}
		
	    /**
	     * Inner class so that it can reach the enclosing connection's dialog field.
	     */
	    private class MyUICheckUpdateCallback implements UICheckUpdateCallback {

	        @Override
	        public void onCheckComplete() {
	        	dialog.dismiss();
	        }

	    }
}
