/*
 * Callback that receives a JSON string on success or an integer error code on failure.
 */
package com.lanrodex.libscdk;

public abstract class CDKCallBackListener {
   public abstract void CDKSuccess(String json);
   public abstract void CDKFailed(int errorCode);
}
