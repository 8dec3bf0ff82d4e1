package com.brasalio.livewallpaper.buddha;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

class WallpaperEngine extends WallpaperService.Engine {

	private boolean visible;

	private Handler handler;
	
	/**
	 * Milliseconds between frames, which gives about 16 frames per second.
	 */
	private final int frameDelay = 60;

	private Movie movie;
	
	private SurfaceHolder surfaceHolder;

	private float scale = 1.0f;
	
	private int offsetX = 0;

	final VisLiveWallpaperBuddhaService service;

	// Runs the frame draw at the specific time intervals
	private Runnable frameRunnable = new FrameRunnable(this);

	public WallpaperEngine(final VisLiveWallpaperBuddhaService aWallpaperService, Movie movie) {
		aWallpaperService.super();

		service = aWallpaperService;

		this.movie = movie;

		handler = new Handler();
	}

	// actually draw the frame
	final void drawFrame() {

		// A hidden engine neither draws nor reschedules; onVisibilityChanged restarts the loop.
		if (!visible) {
			return;
		}
				
		Canvas canvas = surfaceHolder.lockCanvas();

		if (canvas != null) {
			canvas.save();

			canvas.scale(scale, scale);
		
			// Coordinates are in the scaled space, because the canvas is scaled first.
			movie.draw(canvas, -offsetX, 20.0f);
		
			canvas.restore();

			surfaceHolder.unlockCanvasAndPost(canvas);
		}
		
		int ms = movie.duration();
		
		// A zero duration is raised to 1 so the modulo below cannot divide by zero.
		if (ms == 0) {
			ms = 1;
		}
		
		// move the movie progress forward
		// IMPORTANT:
		// this implements the repetition of the GIF and does NOT use the GIF's internal play count
		// (GIFs usually hold a field on how many times to repeat)
		movie.setTime((int)(System.currentTimeMillis() % ms));
		
		// Removing before posting keeps at most one frame pending, even when onVisibilityChanged
		// has also posted one.
		handler.removeCallbacks(frameRunnable);

		handler.postDelayed(frameRunnable, frameDelay);
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		this.surfaceHolder = surfaceHolder;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		handler.removeCallbacks(frameRunnable);
	}

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.onSurfaceChanged(holder, format, width, height);
        
        float movieWidth = movie.width();
        float movieHeight = movie.height();
                
        // In portrait the GIF is scaled to the screen height and shifted sideways. For example, a
        // 400x300 GIF on 1080x1920 gives scale 6.4 and visible width 168.75. That makes offsetX
        // 115, which becomes 120 after the 1.05 factor.
        if (height > width) {
            scale = height / movieHeight;
            float visibleWidth = width / scale;
            
            if (movieWidth > visibleWidth) {
                offsetX = (int)(movieWidth / 2 - visibleWidth / 2);
            } else {
                offsetX = (int)(movieWidth / 2 - visibleWidth / 2);
            }
            offsetX = (int)(offsetX * 1.05f);
            
        } else {
            scale = width / movieWidth;
            offsetX = 0;
        }
        
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        this.visible = visible;

		if (visible) {

			// do a "first-draw" manually by posting the frame runnable
			// to the handler queue
			handler.post(frameRunnable);
		} else {

			handler.removeCallbacks(frameRunnable);
		}
    }
}
