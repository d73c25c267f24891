package com.pay.cache;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.brivira.feijidazhan2dx.GameState;

import org.json.JSONObject;

/**
 * The SIM's carrier and the network state, for the pay code and the activity query.
 */
public final class NetworkHelper {
	private NetworkHelper() {
	}

	/** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 no SIM or another carrier. */
	public static int detectOperatorType(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String op = tm == null ? null : tm.getSimOperator();
		if (op == null) {
			return 0;
		}
		if (op.equals("46000") || op.equals("46002") || op.equals("46004") || op.equals("46007")
				|| op.equals("46008")) {
			return 1;
		}
		if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
			return 2;
		}
		if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
			return 3;
		}
		return 0;
	}

	public static boolean isNetworkAvailable(Context context) {
		return GameState.isNetworkConnected(context);
	}

	public static JSONObject parseResponse(String text) {
		return new ChargeSender().parseJson(text);
	}
}
