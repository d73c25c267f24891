// Stand-in for Baidu's Frontia SDK (social and push services): the game only initialises it, and
// uses none of its services, so this initialisation does nothing but say so.
package com.baidu.frontia;

import android.content.Context;
import android.util.Log;

public class FrontiaApplication {

	public static boolean initFrontiaApplication(Context context) {
		Log.i("Frontia", "initFrontiaApplication");
		return true;
	}
}
