/*
 * Wraps the engine's frame draw as a Runnable for Handler scheduling.
 */
package com.brasalio.livewallpaper.buddha;

class FrameRunnable implements Runnable {

	final WallpaperEngine engine;

	FrameRunnable(WallpaperEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		engine.drawFrame();
	}
}
