/*
 * Stand-in for the maker's native library "cashier" (libcashier.so), which JniUtil loads. It implements
 * exactly the one native method JniUtil declares and returns the JVM system property qb.cashier.key
 * ("" when unset), the key the stand-in server uses too.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_rentato_mobilecashier_utils_JniUtil_getValue(JNIEnv *env, jobject self) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "qb.cashier.key"), (*env)->NewStringUTF(env, ""));
}
