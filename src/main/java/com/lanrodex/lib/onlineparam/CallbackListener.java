package com.lanrodex.lib.onlineparam;

/** Gets the online-parameter server's reply text. */
public interface CallbackListener {
	public void onResult(String result);
}
