package javax.microedition.a;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import javax.microedition.midlet.ActivityMIDletBridge;

/**
 * Displayable: the SurfaceView that a MIDlet shows through d. It is built on the running
 * activity, so ActivityMIDletBridge must have been created first.
 */
public abstract class e extends SurfaceView implements SurfaceHolder.Callback {

	public e() {
		super(ActivityMIDletBridge.f());
	}
}
