/*
 * Android activity that stores itself in a static field so code outside the activity can reach a
 * Context, the Resources and the files directory. onCreate fills appDataPath, instance and the
 * cached Resources, so these statics can be used only after it has run.
 */
package javax.microedition.midlet;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class ActivityMIDletBridge extends Activity {
   

    public static ActivityMIDletBridge instance;

    private static Resources resources = null;

    public static String appDataPath;

    public static ActivityMIDletBridge getInstance() {
        return instance;
    }

    public static Resources getResources2() {
        if (resources == null) {
            resources = instance.getResources();
        }
        return resources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appDataPath = getFilesDir().getAbsolutePath();

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 设置常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        // Set here so RecordStore's static initializer can read it as its Context.
        ActivityMIDletBridge.instance = this;

        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (resources == null) {
            resources = getResources();
        }


    }
}
