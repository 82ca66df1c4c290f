package com.lanrodex.libscdk;

/**
 * Package-private, so only classes in com.lanrodex.libscdk can implement or reference it.
 */
interface SdkHttpListener {
	public void onResponse(String result);
	
	public void onCancelled();

}
