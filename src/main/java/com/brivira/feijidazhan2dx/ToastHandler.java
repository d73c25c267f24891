/*
 * Turns message codes into UI actions for LeiDianHDActivity: plain Toasts, toasts built from the
 * shared toast layout, opening the game dialog, or starting a payment through PayManager. Senders
 * choose the action only through msg.what, and the custom toasts go through activity.showToast,
 * whose second argument is 1 for some codes and 0 for others.
 */
package com.brivira.feijidazhan2dx;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 该Hander是LeiDianHDActivity所使用，主要用于Toast等对话框的显示 
 */
final class ToastHandler extends Handler {
	/**
	 * The activity whose layout inflater, views and showToast method the toast cases use.
	 */
	final LeiDianHDActivity activity;

	/**
	 * The implicit no-argument Handler constructor binds this handler to the looper of the thread
	 * that creates it, so messages are handled on that thread.
	 */
	ToastHandler(LeiDianHDActivity instance){
		activity = instance;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Codes 0-2, 3, 8 and 9 use plain toasts. Codes 4-7, 15-17 and 20 use the custom toast
		// layout. Code 10 opens the game dialog, and 1001-1014 and 1201-1203 (Alipay) start
		// payments. Unlisted codes such as 11-14, 18, 19 and 1009 are ignored.
		switch(msg.what){
			// Codes 0, 1 and 2 show the same short plain toast text.
			case 0:
				Toast.makeText(activity, "DEMO不支持计费，谢谢", Toast.LENGTH_SHORT).show();
				break;
			case 1:
				Toast.makeText(activity, "DEMO不支持计费，谢谢", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				Toast.makeText(activity, "DEMO不支持计费，谢谢", Toast.LENGTH_SHORT).show();
				break;
			case 3:
				Toast.makeText(activity, "复活成功.", Toast.LENGTH_SHORT).show();
				break;
			// Inflates R.layout.toast with toast_layout_root as parent, gives its text view the
			// toastbgimg background, sets the text and passes the view to showToast with 1; cases
			// 5, 6, 7 and 15 repeat this with other text.
			case 4:
				LayoutInflater inflater = activity.getLayoutInflater();
				final View layout1 = inflater.inflate(R.layout.toast,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root));
				TextView text1 = (TextView) layout1.findViewById(R.id.text);
				text1.setBackgroundResource(R.drawable.toastbgimg);
				text1.setText("请选择两种主武器！！");
				activity.showToast(layout1,1);
				break;
			case 5:
				LayoutInflater inflater2 = activity.getLayoutInflater();
				final View layout2 = inflater2.inflate(R.layout.toast,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root));
				TextView text2 = (TextView) layout2.findViewById(R.id.text);
				text2.setBackgroundResource(R.drawable.toastbgimg);
				text2.setText("该飞机未解锁！");
				activity.showToast(layout2,1);
				break;
			// Code 6 shows the same text as code 5.
			case 6:
				LayoutInflater inflater6 = activity.getLayoutInflater();
				final View layout6 = inflater6.inflate(R.layout.toast,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root));
				TextView text6 = (TextView) layout6.findViewById(R.id.text);
				text6.setBackgroundResource(R.drawable.toastbgimg);
				text6.setText("该飞机未解锁！");
				activity.showToast(layout6,1);
				break;
			case 7:
				LayoutInflater inflater3 = activity.getLayoutInflater();
				final View layout3 = inflater3.inflate(R.layout.toast,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root));
				TextView text3 = (TextView) layout3.findViewById(R.id.text);
				text3.setBackgroundResource(R.drawable.toastbgimg);
				text3.setText("已经加到最大值了！");
				activity.showToast(layout3,1);
				break;
			case 8:
				Toast.makeText(activity, "游戏道具购买计费点弹出", Toast.LENGTH_SHORT).show();;
				break;
			case 9:
				Toast.makeText(activity, "战机激活计费点弹出", Toast.LENGTH_SHORT).show();;
				break;
			// Uses the static LeiDianHDActivity.instance and an empty message for the dialog, not
			// the activity field of this handler.
			case 10:
				LeiDianHDActivity.gameWorld.openDialog(LeiDianHDActivity.instance, "");
				break;
			case 15:
				LayoutInflater inflater4 = activity.getLayoutInflater();
				final View layout4 = inflater4.inflate(R.layout.toast,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root));
				TextView text4 = (TextView) layout4.findViewById(R.id.text);
				text4.setBackgroundResource(R.drawable.toastbgimg);
				text4.setText("装备已达上限！");
				activity.showToast(layout4,1);
				break;
			case 16:
				LayoutInflater inflater5 = activity.getLayoutInflater();
				final View layout5 = inflater5.inflate(R.layout.toast,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root));
				TextView text5 = (TextView) layout5.findViewById(R.id.text);
				text5.setBackgroundResource(R.drawable.toastbgimg);
				text5.setText("即将进入极速模式，准备好！！！\n火力越强，收获越多！！！");
				activity.showToast(layout5,0);
				// Codes 16, 17 and 20 pass 0 to showToast instead of the 1 used by the earlier
				// custom toasts.
				break;
			case 17:
				LayoutInflater inflater7 = activity.getLayoutInflater();
				final View layout7 = inflater7.inflate(R.layout.toast,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root));
				TextView text7 = (TextView) layout7.findViewById(R.id.text);
				text7.setBackgroundResource(R.drawable.toastbgimg);
				text7.setText("快！！！30秒内务必干掉他！！！");
				activity.showToast(layout7,0);
				break;
			// The tip text is copied into the view before clearTip runs, so the toast keeps it
			// while GameState no longer holds it.
			case 20:
				LayoutInflater inflater8 = activity.getLayoutInflater();
				final View layout8 = inflater8.inflate(R.layout.toast,
						(ViewGroup) activity.findViewById(R.id.toast_layout_root));
				TextView text8 = (TextView) layout8.findViewById(R.id.text);
				text8.setBackgroundResource(R.drawable.toastbgimg);
				text8.setText(GameState.getTipText());
				activity.showToast(layout8,0);
				GameState.clearTip();
				break;
			// Each payment code maps to one fixed product id string passed to
			// PayManager.instance.pay.
			case 1001:
				PayManager.instance.pay("pay_qianghua4");
				break;
			case 1002:
				PayManager.instance.pay("pay_qianghua5");
				break;
			case 1003:
				PayManager.instance.pay("pay_qianghua6");
				break;
			case 1004:
				PayManager.instance.pay("pay_rmb10");
				break;
			// Chooses between two ids by GameState.isNewRecord: true pays pay_fristlb, false pays
			// pay_rmb2.
			case 1005:
				if(GameState.isNewRecord)
					PayManager.instance.pay("pay_fristlb");
				else
					PayManager.instance.pay("pay_rmb2");
				break;
			// Likewise, GameState.bossKilled picks pay_firstfh when true and pay_fh when false.
			case 1006:
				if(GameState.bossKilled)
					PayManager.instance.pay("pay_firstfh");
				else
					PayManager.instance.pay("pay_fh");
				break;
			case 1007:
				PayManager.instance.pay("pay_wxjc");
				break;	
			case 1008:
				PayManager.instance.pay("pay_zb");
				break;
			
				
			case 1010:
				PayManager.instance.pay("pay_rmb2sc");
				break;
			case 1011:
				PayManager.instance.pay("pay_rmb10sc");
				break;
			case 1012:
				PayManager.instance.pay("pay_rmb01sc");
				break;
			case 1013:
				PayManager.instance.pay("pay_rmb20yd");
				break;
			case 1014:
				PayManager.instance.pay("pay_rmb20");
				break;
			case 1201:
				PayManager.instance.pay("pay_20zfb");
				break;
			case 1202:
				PayManager.instance.pay("pay_10zfb");
				break;
			case 1203:
				PayManager.instance.pay("pay_2zfb");
				break;
		}
	}
}
