/* Stand-in for the UC pay SDK's listener (billing service, not rebuilt). */
package cn.uc.paysdk.face.commons;

public interface SDKCallbackListener {
	void onSuccessful(int statusCode, Response response);

	void onErrorResponse(SDKError error);
}
