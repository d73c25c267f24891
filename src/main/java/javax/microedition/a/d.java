package javax.microedition.a;

import android.view.ViewGroup;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public final class d {
	private MIDlet b;
	private static Hashtable<String, d> a = null;

	/**
	 * One instance per MIDlet, keyed by its hash code as a string.
	 */
	public static d a(MIDlet midlet) {
		if (d.a == null)
			d.a = new Hashtable<String, d>();
		String key = midlet.hashCode() + "";
		d display;
		if (d.a.containsKey(key))
			display = (d) d.a
					.get(key);
		else {
			display = new d();
			display.b = midlet;
			d.a.put(key, display);
		}
		return display;
	}

	public final void a(e view) {
		if (view != null) {
			// The view is detached from its current parent first, because a view can have only one
			// parent.
			if (view.getParent() != null)
				((ViewGroup) view.getParent()).removeView(view);
			b.setContentView(view);
		}
	}
}
