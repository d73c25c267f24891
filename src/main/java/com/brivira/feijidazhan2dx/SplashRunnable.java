/*
 * Steps a splash sequence by bumping activity.counter on each run. Below 2 it posts
 * activity.loadRunnable again after a second, at 2 it also swaps the logo image, and from 3 it
 * starts LeiDianHDActivity and finishes the activity. Exceptions are only printed.
 */
package com.brivira.feijidazhan2dx;

final class SplashRunnable implements Runnable {
	final LogActivity activity;

	SplashRunnable(LogActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			activity.counter++;
			if (activity.counter < 2)
			{
				activity.handler.postDelayed(activity.loadRunnable, 1000);
			} else if (activity.counter == 2) {
				activity.startLogo
						.setBackgroundResource(R.drawable.startlogo2);
				activity.handler.postDelayed(activity.loadRunnable, 1000);
			} else if (activity.counter >= 3) {
				activity.startLeiDianHDActivity();
				activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
