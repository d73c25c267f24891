package javax.microedition.graphics;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.midlet.ActivityMIDletBridge;

/**
 * The SurfaceView that a MIDlet shows through Display. It is built on the running
 * activity, so ActivityMIDletBridge must have been created first.
 */
public abstract class Displayable extends SurfaceView implements SurfaceHolder.Callback {

	public Displayable() {
		super(ActivityMIDletBridge.getInstance());
	}
}
