// Stand-in for the RevMob SDK (not served here): what a full-screen ad reports.
package com.revmob;

public abstract class RevMobAdsListener {
	public void onRevMobAdReceived() { }
	public void onRevMobAdDismissed() { }
}
