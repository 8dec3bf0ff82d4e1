/*
 * Creates the wallpaper engine by decoding the bundled buddha1.gif asset into a Movie. The
 * try-with-resources block closes the stream, and an unreadable asset yields a null engine.
 */
package com.brasalio.livewallpaper.buddha;

import android.graphics.Movie;
import android.service.wallpaper.WallpaperService;

import java.io.IOException;
import java.io.InputStream;

public class VisLiveWallpaperBuddhaService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		WallpaperEngine engine = null;

		try (InputStream asset = this.getResources().getAssets().open("buddha1.gif")) {
			Movie movie = Movie.decodeStream(asset);
			engine = new WallpaperEngine(this, movie);
		} catch (IOException ioe) {
			// the GIF asset could not be read; no engine is created
		}
		
		return engine;
	}
}
