/*
 * Stand-in for the native cocos2d-x game (not the real engine): every `native` method of
 * com.lanrodex.comm.GameNative and GameNativeNew, each logging its name and arguments through
 * android.util.Log under the tag "cocos2d-x engine", so that a run or a test sees what reached
 * the engine. nativeSetPayChannel keeps the string that nativeGetPayChannel returns ("0" at
 * first); nativeMMCurpay returns that channel as a number.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

#define TAG "cocos2d-x engine"

static char payChannel[256] = "0";

static void say(JNIEnv *env, const char *format, ...) {
	char line[4096];
	va_list args;
	va_start(args, format);
	vsnprintf(line, sizeof line, format, args);
	va_end(args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, TAG), (*env)->NewStringUTF(env, line));
}

#define INT1(cls, name) JNIEXPORT void JNICALL Java_com_lanrodex_comm_##cls##_##name( \
	JNIEnv *env, jclass c, jint a) { say(env, #name "(%d)", a); }
#define INT2(cls, name) JNIEXPORT void JNICALL Java_com_lanrodex_comm_##cls##_##name( \
	JNIEnv *env, jclass c, jint a, jint b) { say(env, #name "(%d,%d)", a, b); }
#define STR1(cls, name) JNIEXPORT void JNICALL Java_com_lanrodex_comm_##cls##_##name( \
	JNIEnv *env, jclass c, jstring s) { const char *a = (*env)->GetStringUTFChars(env, s, NULL); \
	say(env, #name "(%s)", a); (*env)->ReleaseStringUTFChars(env, s, a); }

INT1(GameNative, nativeDialogCallBack)
INT1(GameNative, nativeBuyGameCallBack)
INT1(GameNative, nativeBuyChallengeCallBack)
INT2(GameNative, nativeOderFinish)
STR1(GameNative, nativeOnlineParamCallBack)

INT1(GameNativeNew, nativeRepond)
INT2(GameNativeNew, JavaNativeRepond)
INT2(GameNativeNew, nativeRepondTwoInt)
INT1(GameNativeNew, nativeUnicomLoginResult)
INT1(GameNativeNew, nativeSystemPauseCallBack)
INT1(GameNativeNew, nativeSystemTipCallBack)
INT1(GameNativeNew, nativeIsGJPay)
INT1(GameNativeNew, nativeMobileState)
INT1(GameNativeNew, nativeZbsState)
STR1(GameNativeNew, nativeCDKeySuccess)
STR1(GameNativeNew, nativeDialogCDKeyCallBack)

JNIEXPORT jstring JNICALL Java_com_lanrodex_comm_GameNativeNew_nativeGetPayChannel(JNIEnv *env, jclass c, jint key) {
	say(env, "nativeGetPayChannel(%d) = %s", key, payChannel);
	return (*env)->NewStringUTF(env, payChannel);
}

JNIEXPORT void JNICALL Java_com_lanrodex_comm_GameNativeNew_nativeSetPayChannel(JNIEnv *env, jclass c, jstring s) {
	const char *a = (*env)->GetStringUTFChars(env, s, NULL);
	snprintf(payChannel, sizeof payChannel, "%s", a);
	(*env)->ReleaseStringUTFChars(env, s, a);
	say(env, "nativeSetPayChannel(%s)", payChannel);
}

JNIEXPORT jint JNICALL Java_com_lanrodex_comm_GameNativeNew_nativeMMCurpay(JNIEnv *env, jclass c) {
	say(env, "nativeMMCurpay() = %d", atoi(payChannel));
	return atoi(payChannel);
}
