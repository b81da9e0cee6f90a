/*
 * Wraps two native string methods from a library that is loaded when the class initializes,
 * passing them the dao's Retrofit instance and the activity along with the text. decrypt runs on
 * the calling thread. decryptAsync and encryptAsync wrap the work in DecodeTask or EncodeTask and
 * run it through this parser's AsyncExecutor. Results and errors reach the StringCallback only
 * while the activity is not destroyed.
 */
package ir.almelix.mpapp.libraries;

import androidx.appcompat.app.AppCompatActivity;

import ir.almelix.mpapp.dataproviders.OnlineDAO;
import ir.tapsell.plus.Qt;

import java.util.concurrent.Callable;

import retrofit2.Retrofit;

public class NativeStringParser {
    public final OnlineDAO dao;
    public final AppCompatActivity activity;
    /**
     * Each parser owns its own executor, which all of its async calls share.
     */
    public final AsyncExecutor asyncRunner = new AsyncExecutor();

    public NativeStringParser(AppCompatActivity activity, OnlineDAO dao) {
        this.dao = dao;
        this.activity = activity;
    }

    /**
     * Lets the inner task classes reach the private native methods through an explicit parser
     * reference.
     */
    public static String decodeWith(NativeStringParser parser, Retrofit retrofit, AppCompatActivity activity, String text) {
        return parser.AESDecode(retrofit, activity, text);
    }

    public static String encodeWith(NativeStringParser parser, Retrofit retrofit, AppCompatActivity activity, String text) {
        return parser.AESEncode(retrofit, activity, text);
    }

    // Native Methods
    private native String AESDecode(Retrofit retrofit, AppCompatActivity appCompatActivity, String text);
    private native String AESEncode(Retrofit retrofit, AppCompatActivity appCompatActivity, String text);

    static {
        // Runs once when the class initializes; if the library cannot be loaded, the class cannot
        // be used.
        System.loadLibrary(Qt.e(-61830561030L));
    }

    /**
     * Decrypts a encrypted string and return decrypted one
     *
     * @param str Input string to be decrypted
     */
    public final String decrypt(String str) {
        if(str.startsWith(Qt.e(-31765789958L))){
            str.substring(6).trim();
        }
        // Runs on the caller's thread; dao.apiClient.retrofit must already be set.
        return AESDecode(dao.apiClient.retrofit, activity, str);
    }

    /**
     * Decrypts a encrypted string on background thread with callbacks
     *
     * @param input Input string to be decrypted
     * @param callback Callback for handling the result
     */
    public final void decryptAsync(String input, StringCallback callback) {
        // When the input has the marker prefix, the first six characters are dropped before
        // trimming; otherwise the whole input is only trimmed, so "  text " becomes "text".
        String cleanInput = input.startsWith(Qt.e(-1701018886L))
                ? input.substring(6).trim()
                : input.trim();
        Callable<String> task = new DecodeTask(cleanInput);
        AsyncExecutor.ResultCallback resultCallback = new AsyncExecutor.ResultCallback() {
            @Override
            public void onResult(Object result) {
                // If the activity is destroyed, the result is dropped and the callback is never
                // called.
                if (!activity.isDestroyed()) {
                    callback.onSuccess((String) result);
                }
            }
            @Override
            public void onError(String error) {
                Qt.e(-109075201286L);
                if (!activity.isDestroyed()) {
                    callback.onError(error);
                }
            }
        };

        asyncRunner.runInBackground(task, resultCallback);
    }

    /**
     * Encrypts a string on background thread with callbacks
     *
     * @param input Input string to be encrypted
     * @param callback Callback for handling the result
     */
    public final void encryptAsync(String input, StringCallback callback) {
        // Encoding only trims the input; it does no prefix handling, unlike decryptAsync.
        String cleanInput = input.trim();
        Callable<String> task = new EncodeTask(cleanInput);
        AsyncExecutor.ResultCallback resultCallback = new AsyncExecutor.ResultCallback() {
            @Override
            public void onResult(Object result) {
                if (!activity.isDestroyed()) {
                    callback.onSuccess((String) result);
                }
            }

            @Override
            public void onError(String error) {
                Qt.e(-190679579910L);
                if (!activity.isDestroyed()) {
                    callback.onError(error);
                }
            }
        };

        asyncRunner.runInBackground(task, resultCallback);
    }

    /**
     * Holds the prepared text so the executor can run the native decode later on its own thread.
     */
    public final class DecodeTask implements Callable<String> {
        public final String text;

        public DecodeTask(String text) {
            this.text = text;
        }

        @Override
        public String call() {
            return decodeWith(NativeStringParser.this, dao.apiClient.retrofit, activity, text);
        }
    }

    /**
     * The same as DecodeTask but for the encode direction.
     */
    public final class EncodeTask implements Callable<String> {
        public final String text;

        public EncodeTask(String text) {
            this.text = text;
        }

        @Override
        public String call() {
            return encodeWith(NativeStringParser.this, dao.apiClient.retrofit, activity, text);
        }
    }

    // Callback for async operations
    public interface StringCallback {
        void onSuccess(String result);
        void onError(String error);
    }
}
