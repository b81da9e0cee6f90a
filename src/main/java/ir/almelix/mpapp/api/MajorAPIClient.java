/*
 * Wraps the native EngineBU method, from the JNIEncrypt library loaded at class initialization, so
 * it can be called statically or submitted as a Callable.
 */
package ir.almelix.mpapp.api;

import ir.tapsell.plus.lu;

import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class MajorAPIClient {
    public Retrofit retrofit;
    public lu tapsellConfig;
    public final class EngineCallable implements Callable<String> {
        public EngineCallable() {
        }
        @Override
        public final String call() {
            // Runs the enclosing client's native call on whichever thread invokes call().
            return MajorAPIClient.this.EngineBU();
        }
    }

    public static String getEngineBU(MajorAPIClient client) {
        return client.EngineBU();
    }

    private native String EngineBU();

    // Native implementation of EngineBU
    static {
        System.loadLibrary("JNIEncrypt");
    }

}
