/*
 * Stand-in for the app's native key library libnative (com.bravaria.integration.load.NativeLoad).
 * The real library holds the SDK keys; none is here. Each method answers an empty string so that
 * the app starts without keys.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_bravaria_integration_load_NativeLoad_loadAppKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_bravaria_integration_load_NativeLoad_loadCompanyId(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_bravaria_integration_load_NativeLoad_loadSdkKey(JNIEnv *env, jobject self) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_bravaria_integration_load_NativeLoad_loadSettingId(JNIEnv *env, jobject self) { return empty(env); }
