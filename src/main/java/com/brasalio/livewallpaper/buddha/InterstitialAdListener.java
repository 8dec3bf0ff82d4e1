package com.brasalio.livewallpaper.buddha;

import com.google.android.gms.ads.AdListener;

// Shows the activity's interstitial as soon as it has loaded.
class InterstitialAdListener extends AdListener {

	final MyPreferencesActivity activity;

	InterstitialAdListener(MyPreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		activity.interstitialAd.show();
	}
}
