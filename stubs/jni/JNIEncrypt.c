/*
 * Stand-in for the app's native library JNIEncrypt, which is the maker's and can't be had.
 * It gives the app what its callers need from it:
 * - EngineBU: the base URL of the app's API, read from the Java system property
 *   mpapp.backend.url (the tests and the start command point it at the backend stand-in on
 *   this machine);
 * - EngineAK: the engine key that the app sends in each request and the backend checks
 *   (the backend stand-in's seed data lists the same key);
 * - GetPositionById and GetUserConfigPos: the index into the one-element lists that their
 *   callers build (the post's title, the user's token), which is 0.
 */
#include <jni.h>

static const char *ENGINE_KEY = "mpapp-engine-key-1";
static const char *DEFAULT_URL = "http://localhost:8080/";

static jstring system_property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL
Java_ir_almelix_mpapp_api_MajorAPIClient_EngineBU(JNIEnv *env, jobject self) {
    jstring url = system_property(env, "mpapp.backend.url");
    return url != NULL ? url : (*env)->NewStringUTF(env, DEFAULT_URL);
}

JNIEXPORT jstring JNICALL
Java_ir_almelix_mpapp_dataproviders_OnlineDAO_EngineAK(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, ENGINE_KEY);
}

JNIEXPORT jint JNICALL
Java_ir_almelix_mpapp_activities_PostActivity_GetPositionById(JNIEnv *env, jobject self, jobject retrofit) {
    return 0;
}

JNIEXPORT jint JNICALL
Java_ir_almelix_mpapp_fragments_account_LogedInUserFragment_GetUserConfigPos(JNIEnv *env, jobject self, jobject activity) {
    return 0;
}
