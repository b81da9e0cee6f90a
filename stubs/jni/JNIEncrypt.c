/*
 * Stand-in for the app's native library JNIEncrypt, which is the maker's and can't be had.
 * It gives the app what its callers need from it:
 * - EngineBU: the base URL of the app's API, read from the Java system property
 *   mpapp.backend.url (the tests and the start command point it at the backend stand-in on
 *   this machine);
 * - EngineAK: the engine key that the app sends in each request and the backend checks
 *   (the backend stand-in's seed data lists the same key);
 * - GetPositionById and GetUserConfigPos: the index into the one-element lists that their
 *   callers build (the post's title, the user's token), which is 0;
 * - AESEncode and AESDecode, for NativeStringParser: AES (ECB, PKCS#5 padding) with the first 16
 *   bytes of the engine key, as Base64 text, done by the JDK's javax.crypto through JNI; the
 *   backend stand-in encrypts and decrypts the same way (Backend.encrypt, Backend.decrypt).
 *   The backend serves encrypted text behind a 6-character prefix ("mpenc:"), which the app's
 *   decryptAsync cuts off and decrypt leaves on: decoding takes the text with or without it.
 *   Text that doesn't decrypt throws, as the real cipher does. NativeStringParser loads its
 *   library under a hidden name, which here is empty, so this file is also built as lib.so.
 */
#include <jni.h>
#include <string.h>

static const char *ENGINE_KEY = "mpapp-engine-key-1";
static const char *PREFIX = "mpenc:";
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

static jstring aes(JNIEnv *env, jstring text, int mode) {
    jclass cipherClass = (*env)->FindClass(env, "javax/crypto/Cipher");
    jobject cipher = (*env)->CallStaticObjectMethod(env, cipherClass,
            (*env)->GetStaticMethodID(env, cipherClass, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Cipher;"),
            (*env)->NewStringUTF(env, "AES/ECB/PKCS5Padding"));
    jbyteArray keyBytes = (*env)->NewByteArray(env, 16);
    (*env)->SetByteArrayRegion(env, keyBytes, 0, 16, (const jbyte *) ENGINE_KEY);
    jclass specClass = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jobject key = (*env)->NewObject(env, specClass,
            (*env)->GetMethodID(env, specClass, "<init>", "([BLjava/lang/String;)V"),
            keyBytes, (*env)->NewStringUTF(env, "AES"));
    (*env)->CallVoidMethod(env, cipher,
            (*env)->GetMethodID(env, cipherClass, "init", "(ILjava/security/Key;)V"), mode, key);
    jclass base64 = (*env)->FindClass(env, "java/util/Base64");
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jclass charsets = (*env)->FindClass(env, "java/nio/charset/StandardCharsets");
    jobject utf8 = (*env)->GetStaticObjectField(env, charsets,
            (*env)->GetStaticFieldID(env, charsets, "UTF_8", "Ljava/nio/charset/Charset;"));
    jmethodID doFinal = (*env)->GetMethodID(env, cipherClass, "doFinal", "([B)[B");
    jbyteArray input;
    if (mode == 2) {
        const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
        int prefixed = strncmp(chars, PREFIX, 6) == 0;
        (*env)->ReleaseStringUTFChars(env, text, chars);
        if (prefixed) {
            text = (*env)->CallObjectMethod(env, text, (*env)->GetMethodID(env, stringClass,
                    "substring", "(I)Ljava/lang/String;"), 6);
        }
        jobject decoder = (*env)->CallStaticObjectMethod(env, base64,
                (*env)->GetStaticMethodID(env, base64, "getDecoder", "()Ljava/util/Base64$Decoder;"));
        input = (*env)->CallObjectMethod(env, decoder, (*env)->GetMethodID(env,
                (*env)->GetObjectClass(env, decoder), "decode", "(Ljava/lang/String;)[B"), text);
    } else {
        input = (*env)->CallObjectMethod(env, text, (*env)->GetMethodID(env, stringClass,
                "getBytes", "(Ljava/nio/charset/Charset;)[B"), utf8);
    }
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    jbyteArray output = (*env)->CallObjectMethod(env, cipher, doFinal, input);
    if ((*env)->ExceptionCheck(env)) {
        return NULL;
    }
    if (mode == 2) {
        return (*env)->NewObject(env, stringClass, (*env)->GetMethodID(env, stringClass, "<init>",
                "([BLjava/nio/charset/Charset;)V"), output, utf8);
    }
    jobject encoder = (*env)->CallStaticObjectMethod(env, base64,
            (*env)->GetStaticMethodID(env, base64, "getEncoder", "()Ljava/util/Base64$Encoder;"));
    return (*env)->CallObjectMethod(env, encoder, (*env)->GetMethodID(env,
            (*env)->GetObjectClass(env, encoder), "encodeToString", "([B)Ljava/lang/String;"), output);
}

JNIEXPORT jstring JNICALL
Java_ir_almelix_mpapp_libraries_NativeStringParser_AESEncode(JNIEnv *env, jobject self, jobject retrofit,
                                                              jobject activity, jstring text) {
    return aes(env, text, 1);
}

JNIEXPORT jstring JNICALL
Java_ir_almelix_mpapp_libraries_NativeStringParser_AESDecode(JNIEnv *env, jobject self, jobject retrofit,
                                                              jobject activity, jstring text) {
    return aes(env, text, 2);
}
