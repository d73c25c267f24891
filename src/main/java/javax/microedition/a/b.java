package javax.microedition.a;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

/**
 * Soft reference to a cached bitmap that keeps its key so the entry can be dropped once it is
 * enqueued.
 */
public final class b extends SoftReference<Bitmap> {
      a a;
      String b;

      public b(a cache, Bitmap bitmap, ReferenceQueue<Bitmap> queue, String key) {
            super(bitmap, queue);
            b = "";
            a = cache;
            b = key;
      }
}
