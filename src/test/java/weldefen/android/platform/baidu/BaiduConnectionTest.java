/*
 * Robolectric tests that drive BaiduConnection, built through ConnectionBuilder, against BDGameSDK
 * and a local GameServer listening on the port in HMetaData.ApiUrl. The test class itself receives
 * login outcomes as the LoginCallback, storing the user id or "cancel" in result. settle waits for
 * background threads and drains the main looper, so each asynchronous step has finished before the
 * assertions. setUp resets the static SDK and server state that would otherwise carry over between
 * tests.
 */
package weldefen.android.platform.baidu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.baidu.gamesdk.BDGameSDK;

import java.net.URL;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import cc.weldefen.gundam.baidu.R;
import gameserver.GameServer;
import weldefen.android.platform.base.ConnectionBuilder;
import weldefen.android.sdk.HMetaData;
import weldefen.android.sdk.WeldefenCallback;
import weldefen.android.sdk.pay.HPayInfo;
import weldefen.android.sdk.user.HLoginInfo;
import weldefen.android.user.LoginEvent;

@RunWith(RobolectricTestRunner.class)
public class BaiduConnectionTest implements WeldefenCallback.LoginCallback {
	/**
	 * Static, so the server is bound once per JVM even though JUnit creates a new instance for
	 * every test.
	 */
	private static boolean serving;
	private Activity activity = Robolectric.setupActivity(Activity.class);
	private String result;

	@Before
	public void setUp() throws Exception {
		if (!serving) {
			// Needs HMetaData.ApiUrl already set. getPort returns -1 for a URL without an explicit
			// port.
			GameServer.start(new URL(HMetaData.ApiUrl).getPort());
			serving = true;
		}
		GameServer.versionCode = 1;
		// Both 0, so BDGameSDK reports success for init and login until a test changes them.
		BDGameSDK.initResult = BDGameSDK.loginResult = 0;
		BDGameSDK.payResult = -31;
		LoginEvent.callback = this;
	}

	@Override
	public void onSuccess(HLoginInfo info) {
		result = info.getUserId();
	}

	@Override
	public void onCancle() {
		result = "cancel";
	}

	/**
	 * Builds, initialises and starts login, then waits until every step triggered by preLogin has
	 * run.
	 */
	private BaiduConnection login() throws Exception {
		BaiduConnection connection = (BaiduConnection) ConnectionBuilder.build(activity);
		connection.preLogin();
		settle();
		return connection;
	}

	/**
	 * Joins threads carrying the default "Thread-N" name, such as the anonymous one in
	 * Weldefen.pay, and then runs the tasks they queued with runOnUiThread or a main-looper
	 * Handler.
	 */
	private void settle() throws Exception {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Thread-")) {
				thread.join();
			}
		}
		ShadowLooper.idleMainLooper();
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	private void assertRestartedLoggedOut() {
		// Checks the three effects of a logout: the preferences file is empty, the same activity
		// component was relaunched, and the current one is finishing.
		assertTrue(activity.getSharedPreferences("weldefen_user", 0).getAll().isEmpty());
		assertEquals(activity.getComponentName(), shadowOf(activity).getNextStartedActivity().getComponent());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void start() throws Exception {
		login();
		System.out.println("logged in as " + result);
		// BDGameSDK logs in uid "10001", and GameServer answers with userId "u" plus that uid, so
		// the expected result is "u10001".
		assertEquals("u" + BDGameSDK.getLoginUid(), result);
		assertEquals(result, activity.getSharedPreferences("weldefen_user", 0).getString("userId", null));
		// Both of the first two dialogs shown during login must be closed afterwards.
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing() || ShadowDialog.getShownDialogs().get(1).isShowing());
	}

	@Test
	public void loginFailures() throws Exception {
		// An appId of 0 makes BDGameSDK.init answer -10, which shows as the first toast.
		HMetaData.SdkParams = "0,key";
		login();
		assertEquals("初始化失败=code -10", toast());
		HMetaData.SdkParams = "1,key";
		BDGameSDK.initResult = -1;
		login();
		assertEquals("启动失败", toast());
		BDGameSDK.initResult = 0;
		for (int code : new int[] {-21, -5, -20}) {
			BDGameSDK.loginResult = code;
			login();
		}
		// Counts every toast this test has shown up to here.
		assertEquals(4, ShadowToast.shownToastCount());
		// The new Target shows up in the logged event line checked below.
		HMetaData.Target = "changyou";
		((BaiduConnection) ConnectionBuilder.build(activity)).loginSuccess("1", "");
		settle();
		assertEquals(activity.getString(R.string.hl_error), toast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("event 11 on changyou", ShadowLog.getLogsForTag("ConnectionBuilder").get(0).msg);
		// "0,key" and "1,key" were accepted, but a single part is too few, so build fails with the
		// raw setting as the message.
		HMetaData.SdkParams = "1";
		try {
			ConnectionBuilder.build(activity);
			fail();
		} catch (Exception e) {
			assertEquals("1", e.getMessage());
		}
	}

	@Test
	public void newerVersion() throws Exception {
		// The server's version 2 exceeds the installed code, so every login below shows the update
		// dialog.
		GameServer.versionCode = 2;
		for (int i = 0; i < 3; i++) {
			// Only the second round (i == 1) is a forced update.
			GameServer.versionForce = i == 1;
			login();
			// Round 0 presses update (-1), and rounds 1 and 2 press cancel (-2).
			ShadowAlertDialog.getLatestAlertDialog().getButton(i == 0 ? -1 : -2).performClick();
			settle();
			// Updating and declining a forced update both end as "cancel". Declining an optional
			// update enters the game as u10001.
			assertEquals(i < 2 ? "cancel" : "u10001", result);
		}
	}

	@Test
	public void pay() throws Exception {
		BaiduConnection connection = login();
		// Each pay result code pairs with the toast text expected for it; -30 and -1 expect the
		// same text.
		String[] toasts = {"充值失败", "充值成功", "取消充值", "取消充值"};
		int[] codes = {-31, 0, -30, -1};
		for (int i = 0; i < 4; i++) {
			BDGameSDK.payResult = codes[i];
			connection.synPay(new HPayInfo("钻石", 6));
			settle();
			assertEquals(toasts[i], toast());
		}
		assertEquals(3, ShadowToast.shownToastCount());
		// The serial is GameServer's running order counter, so it is all digits.
		assertTrue(BDGameSDK.lastOrder.cooperatorOrderSerial.matches("\\d+"));
		assertEquals("钻石", BDGameSDK.lastOrder.productName);
		// A price of 6 units reaches BDGameSDK as 600 cents.
		assertEquals(600, BDGameSDK.lastOrder.totalPriceCent);
		// Cleared so the price-0 case below can show that no order reached BDGameSDK.
		BDGameSDK.lastOrder = null;
		connection.synPay(new HPayInfo("钻石", 6));
		// Cancelling the progress dialog sets the cancelled flag in Weldefen.pay. The order
		// request still completes, but onPayBegin is skipped.
		ShadowDialog.getLatestDialog().cancel();
		settle();
		assertEquals(activity.getString(R.string.hl_pay_cancel_tip), toast());
		// GameServer refuses a price that is not above 0, so createOrder throws, the dialog is
		// closed, and BDGameSDK.pay is never reached.
		connection.synPay(new HPayInfo("钻石", 0));
		settle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(BDGameSDK.lastOrder);
	}

	@Test
	public void switchExpiryLogoutAndLifecycle() throws Exception {
		login();
		// An account switch signalled from the SDK logs out and restarts the activity.
		BDGameSDK.changeAccountListener.onResponse(0, "", null);
		assertRestartedLoggedOut();
		// Both a successful (0) and a failed (-20) re-login after an expired session restart
		// logged out. Only the successful one leaves sessionInvalidListener null.
		for (int code : new int[] {0, -20}) {
			login();
			BDGameSDK.loginResult = code;
			BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
			assertRestartedLoggedOut();
			assertEquals(code == 0, BDGameSDK.sessionInvalidListener == null);
		}
		// After the -20 round the listener is still registered, so a further expiry with -21 only
		// shows a login-failure toast.
		BDGameSDK.loginResult = -21;
		BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
		assertEquals("登陆失败=code -21", toast());
		BDGameSDK.loginResult = 0;
		BaiduConnection connection = login();
		// onStop followed by onResume makes ActivityAdPage call onClose, which shows the resume
		// toast.
		connection.onStop();
		connection.onResume();
		assertEquals("继续游戏", toast());
		// onDestory calls BDGameSDK.destroy, which drops both listeners.
		connection.onDestory();
		assertNull(BDGameSDK.sessionInvalidListener);
		login().logout(activity);
		assertRestartedLoggedOut();
	}
}
