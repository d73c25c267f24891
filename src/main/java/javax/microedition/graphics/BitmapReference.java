/*
 * Soft reference to a cached bitmap that also keeps its cache key, so the cache can drop that key
 * once the reference is enqueued.
 */
package javax.microedition.graphics;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

public final class BitmapReference extends SoftReference<Bitmap> {
      BitmapCache cache;
      String key;

      public BitmapReference(BitmapCache cache, Bitmap bitmap, ReferenceQueue<Bitmap> queue, String key) {
            super(bitmap, queue);
            this.cache = cache;
            this.key = key;
      }
}
