// Stand-in for the Baidu game SDK's settings.
package com.baidu.gamesdk;

/**
 * Orientation and domain settings are discarded here.
 */
public class BDGameSDKSetting {
	public enum Orientation {
		LANDSCAPE, PORTRAIT
	}

	public enum Domain {
		RELEASE
	}

	int appId;
	String appKey;

	public void setAppID(int appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(Orientation orientation) {
	}

	public void setDomain(Domain domain) {
	}
}
