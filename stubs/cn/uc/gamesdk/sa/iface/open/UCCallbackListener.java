/* Stand-in for the UC game SDK's callback type (billing and sign-in service, not rebuilt). */
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
	void callback(int statusCode, T data);
}
