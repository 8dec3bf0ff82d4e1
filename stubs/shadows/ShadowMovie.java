// Stand-in for Android's GIF player, which Robolectric lacks: a shadow of android.graphics.Movie that
// reads the GIF's frames and delays with javax.imageio.
package shadows;

import android.graphics.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.util.*;

import javax.imageio.*;
import javax.imageio.metadata.IIOMetadataNode;

import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;

@Implements(Movie.class)
public class ShadowMovie {

	private final List<Bitmap> frames = new ArrayList<>();

	// the time, in ms, at which each frame ends
	private final List<Integer> ends = new ArrayList<>();

	private int time;

	@Implementation
	protected static Movie decodeStream(InputStream is) {
		try {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(ImageIO.createImageInputStream(is));
			Movie movie = Shadow.newInstance(Movie.class, new Class<?>[] {long.class}, new Object[] {1L});
			ShadowMovie shadow = Shadow.extract(movie);
			for (int i = 0, end = 0; i < reader.getNumImages(true); i++) {
				BufferedImage image = reader.read(i);
				int w = image.getWidth(), h = image.getHeight();
				// Each frame is kept as ImageIO reads it, only its own rectangle, whereas
				// Android's Movie composites frames at the GIF's full screen size.
				shadow.frames.add(Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
				IIOMetadataNode control = (IIOMetadataNode) ((IIOMetadataNode) reader.getImageMetadata(i)
						.getAsTree("javax_imageio_gif_image_1.0")).getElementsByTagName("GraphicControlExtension").item(0);
				// delayTime is in 1/100 s
				end += control == null ? 0 : 10 * Integer.parseInt(control.getAttribute("delayTime"));
				shadow.ends.add(end);
			}
			return movie;
		} catch (IOException e) {
			return null;
		}
	}

	@Implementation
	protected int width() {
		return frames.get(0).getWidth();
	}

	@Implementation
	protected int height() {
		return frames.get(0).getHeight();
	}

	@Implementation
	protected int duration() {
		return ends.get(ends.size() - 1);
	}

	@Implementation
	protected boolean setTime(int relativeMilliseconds) {
		boolean changed = time != relativeMilliseconds;
		time = relativeMilliseconds;
		return changed;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		int i = 0;
		while (i < ends.size() - 1 && time >= ends.get(i)) {
			i++;
		}
		canvas.drawBitmap(frames.get(i), x, y, null);
	}
}
