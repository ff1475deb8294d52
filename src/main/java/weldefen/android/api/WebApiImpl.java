/*
 * Sends blocking form-encoded HTTP POSTs to the game server and turns the replies into JSON.
 * autoLogin and createOrder both go through post, which builds the body from name/value pairs,
 * sends it to HMetaData.ApiUrl plus the method name, and throws ServiceException unless the
 * reply's code is 0. HMetaData.ApiUrl must be filled (by MetaData.init) before any call. Each call
 * blocks the calling thread until the whole reply has been read.
 */
package weldefen.android.api;

import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

import weldefen.android.sdk.HMetaData;
import weldefen.android.sdk.pay.HPayInfo;
import weldefen.android.sdk.user.HAuthValueType;

public class WebApiImpl {
	private static final WebApiImpl INSTANCE = new WebApiImpl();

	public static WebApiImpl instance() {
		return INSTANCE;
	}

	public JSONObject autoLogin(String uid, String username, String token, String appId, HAuthValueType type) throws Exception {
		return post("autoLogin", "uid", uid, "username", username, "token", token, "appId", appId, "type", type.name());
	}

	public String createOrder(HPayInfo info) throws Exception {
		// The price travels as its decimal text (6 becomes "6"). getString throws when a
		// successful reply has no orderNO.
		return post("createOrder", "productName", info.getProductName(), "productPrice", "" + info.getProductPrice()).getString("orderNO");
	}

	/**
	 * params alternate name and value, so ("uid", "7", "type", "X") gives the body uid=7&type=X.
	 * An odd count fails on the last name with an index error.
	 */
	private JSONObject post(String method, String... params) throws Exception {
		Uri.Builder form = new Uri.Builder();
		for (int i = 0; i < params.length; i += 2) {
			form.appendQueryParameter(params[i], params[i + 1]);
		}
		// The method name is appended with no separator, so ApiUrl must supply its own trailing
		// path separator.
		HttpURLConnection connection = (HttpURLConnection) new URL(HMetaData.ApiUrl + method).openConnection();
		// Enabling output makes HttpURLConnection send a POST rather than a GET.
		connection.setDoOutput(true);
		connection.getOutputStream().write(form.build().getEncodedQuery().getBytes("UTF-8"));
		// The "\A" delimiter makes the scanner return the whole body as one token. An empty body
		// throws NoSuchElementException.
		JSONObject answer = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
		// getInt throws if the reply has no code field. optString yields an empty message when msg
		// is absent.
		if (answer.getInt("code") != 0) {
			throw new ServiceException(answer.optString("msg"));
		}
		return answer;
	}
}
