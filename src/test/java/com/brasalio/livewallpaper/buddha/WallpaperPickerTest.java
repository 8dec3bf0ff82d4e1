/*
 * Runs the wallpaper service and the settings activity named in the installed wallpaper's metadata
 * under Robolectric, then moves the main looper forward and reads what reached the canvas or the
 * views. The first test checks that frames are drawn only while the engine is visible and has a
 * surface, and where the scaled bitmap lands in each orientation. The second test checks that
 * setup leaves a banner in the ads row and, once the looper runs, an interstitial dialog showing.
 */
package com.brasalio.livewallpaper.buddha;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.*;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// The start: does the phone's part for both jobs, prints what it saw and checks it.
@RunWith(RobolectricTestRunner.class)
public class WallpaperPickerTest {

	// the phone's screen: its canvas keeps a line of its own, then one for each frame
	private final Canvas screen = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));

	// as the phone's picker does
	private WallpaperInfo pick() throws Exception {
		// Takes the first service that answers the wallpaper intent, so a manifest with no such
		// service fails here with an index error.
		return new WallpaperInfo(RuntimeEnvironment.getApplication(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA).get(0));
	}

	private String[] aSecondLater() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		String[] drawn = shadowOf(screen).getDescription().split("\n");
		System.out.println(drawn.length - 1 + " frames, the last: " + drawn[drawn.length - 1]);
		return drawn;
	}

	@Test
	public void wallpaperDrawsEverySixtyMillisecondsWhileShown() throws Exception {
		// lockCanvas returns whatever surface is set, which stays null until the screen is
		// assigned below, so the engine first gets no canvas to draw on.
		var holder = new ShadowSurfaceView.FakeSurfaceHolder() {
			Canvas surface;

			@Override
			public Canvas lockCanvas() {
				return surface;
			}
		};
		// The metadata gives the class by name, and the cast needs its engine to be a
		// WallpaperEngine.
		Class<?> service = Class.forName(pick().getServiceName());
		WallpaperEngine engine = (WallpaperEngine) Robolectric.buildService(service.asSubclass(WallpaperService.class))
				.create().bind().get().onCreateEngine();
		engine.onCreate(holder);
		engine.onVisibilityChanged(true);
		// no surface yet: no frame, and the loop goes on
		assertEquals(1, aSecondLater().length);
		holder.surface = screen;
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1080, 1920);
		String[] drawn = aSecondLater();
		// At one frame every 60 ms, the frames at 0, 60, … 960 ms within one second make 17, plus
		// the canvas's own line.
		assertEquals(1 + 17, drawn.length);
		// 6.4 is 1920/300, so in portrait the bitmap's height fills the screen.
		assertEquals("Bitmap (400 x 300) at (-120,20) scaled by (6.4,6.4)", drawn[17]);

		engine.onVisibilityChanged(false);
		// While the wallpaper is hidden the count stays at 18, so no frame is drawn.
		assertEquals(1 + 17, aSecondLater().length);

		// shown again, in landscape
		engine.onVisibilityChanged(true);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 1920, 1080);
		drawn = aSecondLater();
		assertEquals(1 + 34, drawn.length);
		// In landscape 4.8 is 1920/400, so the width fills the screen instead, after 17 more
		// frames.
		assertEquals("Bitmap (400 x 300) at (0,20) scaled by (4.8,4.8)", drawn[34]);

		engine.onDestroy();
		assertEquals(1 + 34, aSecondLater().length);
	}

	@Test
	public void settingsShowTheBannerAndTheInterstitial() throws Exception {
		Class<?> settings = Class.forName(pick().getSettingsActivity());
		ViewGroup ads = Robolectric.buildActivity(settings.asSubclass(Activity.class)).setup().get().findViewById(R.id.ll_ads);
		// Running the looper delivers the stub interstitial's posted onAdLoaded, and
		// InterstitialAdListener then shows the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(ads.getChildAt(1) + " in ll_ads, interstitial showing: " + ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ads.getChildAt(1) instanceof AdView);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
