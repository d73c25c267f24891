/*
 * Keeps one Display per MIDlet, keyed by its hash code as a string and created on first request.
 * setCurrent hands a view to the MIDlet's setContentView.
 */
package javax.microedition.graphics;

import android.view.ViewGroup;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public final class Display {
	private MIDlet b;
	private static Hashtable<String, Display> a = null;

	public static Display getDisplay(MIDlet midlet) {
		if (Display.a == null)
			Display.a = new Hashtable<String, Display>();
		String key = midlet.hashCode() + "";
		Display display;
		if (Display.a.containsKey(key))
			display = (Display) Display.a
					.get(key);
		else {
			display = new Display();
			display.b = midlet;
			Display.a.put(key, display);
		}
		return display;
	}

	public final void setCurrent(Displayable view) {
		if (view != null) {
			// A view that still has a parent cannot be attached again, so it is detached first; a
			// null view is ignored.
			if (view.getParent() != null)
				((ViewGroup) view.getParent()).removeView(view);
			b.setContentView(view);
		}
	}
}
