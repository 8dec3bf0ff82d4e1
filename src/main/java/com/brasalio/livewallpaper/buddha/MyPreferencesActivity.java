/*
 * Shows the preference screen from the config layout, adds a banner ad to its ll_ads container,
 * and loads an interstitial ad with a listener attached. The banner is paused, resumed and
 * destroyed along with the activity's own lifecycle.
 */
package com.brasalio.livewallpaper.buddha;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyPreferencesActivity extends PreferenceActivity {

	private AdView bannerAd = null;
	InterstitialAd interstitialAd = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflates the layout first, so the ll_ads lookup below can find its view.
		setContentView(R.layout.config);
		
		bannerAd = new AdView(this);
		
		bannerAd.setAdSize(AdSize.BANNER);
		
		bannerAd.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

		bannerAd.loadAd(new AdRequest.Builder().build());

		// The config layout must contain ll_ads, or layout is null and addView throws.
		LinearLayout layout = findViewById(R.id.ll_ads);
		
		layout.addView(bannerAd);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
		interstitialAd.loadAd(new AdRequest.Builder().build());
		
		interstitialAd.setAdListener(new InterstitialAdListener(this));
	}

	@Override
	protected void onPause() {
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}
		
	@Override
	protected void onResume() {
		if (bannerAd != null) {
			bannerAd.resume();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before super so its resources are released as the activity ends.
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}
}
