/*
 * Caches decoded asset bitmaps by path behind soft references, so the runtime may reclaim them
 * under memory pressure and a later load decodes the asset again. Both loaders check the cache
 * first. On a miss they decode through the bridge's AssetManager and store the result with
 * cacheBitmap, which also purges entries whose bitmaps were collected. One shared instance comes
 * from getInstance.
 */
package javax.microedition.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

import javax.microedition.midlet.ActivityMIDletBridge;
import javax.microedition.midlet.MIDlet;

public final class BitmapCache {
	/**
	 * Shared instance, created on the first getInstance call.
	 */
	private static BitmapCache instance;
	private Hashtable<String, BitmapReference> cache;
	/**
	 * Receives BitmapReferences once the collector clears their bitmaps, which is how cacheBitmap
	 * finds stale keys to remove.
	 */
	private ReferenceQueue<Bitmap> queue;

	public BitmapCache() {
		cache = new Hashtable();
		queue = new ReferenceQueue();
	}

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	private void cacheBitmap(Bitmap bitmap, String key) {
		// drop entries whose bitmaps were already collected, then cache the new one
		while (true) {
			BitmapReference cached = (BitmapReference) queue.poll();
			if (cached == null) {
				cached = new BitmapReference(this, bitmap, queue,
						key);
				cache.put(key, cached);
				return;
			}
			cache.remove(cached.key);
		}
	}

	/** Decodes an asset at its own size and closes its stream. */
	private static Bitmap decodeAsset(String path) throws IOException {
		// The stream is closed in finally even if decoding throws; decodeStream returns null when
		// the data cannot be decoded.
		InputStream in = ActivityMIDletBridge.getInstance().getAssets().open(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	public final Bitmap loadBitmap(String path) throws IOException {
		Bitmap bitmap = null;
		// A key can map to a reference whose bitmap is already cleared; get() then returns null
		// and the asset is decoded again below.
		if (cache.containsKey(path))
			bitmap = (Bitmap) ((BitmapReference) cache.get(path)).get();
		if (bitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			if (Build.MODEL.startsWith("XT800"))
				options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			else
				options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inDensity = 240;
			if (160.0F * MIDlet.displayMetrics.density >= 240.0F)
				options.inTargetDensity = 240;
			else
				options.inTargetDensity = ((int) MIDlet.displayMetrics.density * 160);
			bitmap = decodeAsset(path);
			cacheBitmap(bitmap, path);
		}
		return bitmap;
	}

	public final Bitmap loadScaledBitmap(String path, int width,
			int height) throws IOException {
		Bitmap bitmap = null;
		if (cache.containsKey(path))
			bitmap = (Bitmap) ((BitmapReference) cache.get(path)).get();
		if (bitmap == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inDither = false;
			options.inPurgeable = true;
			options.inInputShareable = true;
			if (Build.MODEL.startsWith("XT800"))
				options.inPreferredConfig = Bitmap.Config.ARGB_4444;
			else
				options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inDensity = 240;
			if (160.0F * MIDlet.displayMetrics.density >= 240.0F)
				options.inTargetDensity = 240;
			else
				options.inTargetDensity = ((int) MIDlet.displayMetrics.density * 160);
			Bitmap source = decodeAsset(path);
			int sourceWidth = source.getWidth();
			int sourceHeight = source.getHeight();
			Matrix matrix = new Matrix();
			// Separate x and y factors stretch the result to exactly width by height; for example,
			// a 100x50 source asked for 200x50 scales by 2.0 and 1.0.
			matrix.postScale((float) width / sourceWidth, (float) height / sourceHeight);
			bitmap = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight,
					matrix, true);
			cacheBitmap(bitmap, path);
		}
		return bitmap;
	}
}
