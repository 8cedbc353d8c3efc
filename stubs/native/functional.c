/*
 * Stand-in for the app's native key library libfunctional (com.qualevel.functional.load.Fuctional).
 * The real library holds the signing keys; none is here. Each method answers an empty string.
 */
#include <jni.h>

static jstring empty(JNIEnv *env) { return (*env)->NewStringUTF(env, ""); }

JNIEXPORT jstring JNICALL Java_com_qualevel_functional_load_Fuctional_loadPrivateKey(JNIEnv *env, jclass cls) { return empty(env); }
JNIEXPORT jstring JNICALL Java_com_qualevel_functional_load_Fuctional_loadPublicKey(JNIEnv *env, jclass cls) { return empty(env); }
