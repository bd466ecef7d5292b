/*
 * Stand-in for the app's native library "native-lib", which is not part of this source tree and
 * which OAuthRepository loads and calls when it is built. It holds no credentials: each getter
 * answers empty, so the OAuth handshake can't be made (the backend replacement never asks for it).
 */
#include <jni.h>

JNIEXPORT jbyteArray JNICALL
Java_com_syvarex_android_repository_OAuthRepository_getClientId(JNIEnv *env, jobject self) {
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jbyteArray JNICALL
Java_com_syvarex_android_repository_OAuthRepository_getSecret(JNIEnv *env, jobject self, jstring market) {
    return (*env)->NewByteArray(env, 0);
}

JNIEXPORT jstring JNICALL
Java_com_syvarex_android_repository_OAuthRepository_getServerPublicKey(JNIEnv *env, jobject self, jstring market) {
    return (*env)->NewStringUTF(env, "");
}
