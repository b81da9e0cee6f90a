/*
 * Sends the app's requests to its server and turns each reply into model objects or a SimpleError
 * for the caller. Each request method builds a payload map holding the fixed package name and its
 * own fields, then wraps it with engineKey and an entity and action name in a MajorRequestJson
 * (uploads use multipart parts instead) and enqueues it through apiService. Construction only
 * starts setup: a background task prepares the client, then resultListener takes apiService from
 * it, builds errorFactory from appText and fetches engineKey from native code before the
 * CompletionCallback is told. Request methods read apiService, errorFactory and engineKey, so they
 * depend on that setup having run first. Most reply handlers share one mapping: an unreadable
 * body, a JSON parse failure, a 500–598 status, an unreadable or unparsable error body and a
 * transport failure each take a SimpleError from errorFactory, while a parsed error body supplies
 * its own code and getFa text.
 */
package ir.almelix.mpapp.dataproviders;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.JsonParseException;

import ir.almelix.mpapp.api.MajorAPIClient;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.AsyncExecutor;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.TicketReply;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.FullPollVal;
import ir.tapsell.plus.Qt;
import ir.tapsell.plus.Tj;
import ir.tapsell.plus.U1;
import ir.tapsell.plus.lu;
import ir.tapsell.plus.mu;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnlineDAO{
    /**
     * Final, so it is assigned exactly once, as the last step of the constructor. resultListener
     * reads this field rather than the local client, so what it gets is whatever the field holds
     * at the moment the listener runs.
     */
    public final MajorAPIClient apiClient;
    /**
     * Stays null until resultListener copies the client's service into it. Every request method
     * sends through it: sendRequest for the JSON envelope, and a for the multipart upload.
     */
    public lu apiService;
    /**
     * Read only to obtain the device id that getAppConfig, checkOtp and createPendingPurchase add
     * to their payloads.
     */
    public final Context context;
    /**
     * Supplies the texts for errors: resultListener builds errorFactory from it, and
     * getAppConfig's transport-failure message is read from it directly.
     */
    public final AppText appText;
    /**
     * May be null. Every use checks it first, and only an app debug mode of exactly "1" adds extra
     * detail to error messages in getAppConfig, sendOtpBySms and sendOtpByEmail.
     */
    public final AppConfig appConfig;
    /**
     * Built in resultListener. Its methods map each failure kind to a SimpleError: c for an
     * unreadable success body, a for a parse failure, e for a 5xx status, d(code) for an error
     * body that cannot be read or parsed, and b for a transport failure.
     */
    public Tj errorFactory;
    /**
     * Sent as the first field of every MajorRequestJson and as the first multipart part of an
     * upload. A request built before the native key has been stored carries the initial value.
     */
    public String engineKey = "";

    /**
     * Implemented in the JNIEncrypt library that the static block loads. It is reached only
     * through EngineAkCallable, which runner executes in the background.
     */
    private native String EngineAK();

    /**
     * Used for the engine key fetch. Setting up the client uses a separate local executor.
     */
    public final AsyncExecutor runner = new AsyncExecutor();


    /**
     * The callback hears when the client, the error factory and the engine key are ready.
     * Construction does not wait for the background tasks, so apiService, errorFactory and
     * engineKey may still be unset when the constructor returns.
     */
    public OnlineDAO(AppText appText, AppConfig appConfig, Context context, CompletionCallback callback) {
        Qt.e(-272283958534L);
        Qt.e(-319528598790L);
        Qt.e(-345298402566L);
        Qt.e(-392543042822L);
        Qt.e(-426902781190L);
        Qt.e(-508507159814L);
        Qt.e(-684600818950L);
        Qt.e(-723255524614L);
        Qt.e(-830629707014L);
        Qt.e(-839219641606L);
        Qt.e(-847809576198L);
        Qt.e(-856399510790L);
        Qt.e(-925118987526L);
        Qt.e(-1066852908294L);
        Qt.e(-1260126436614L);
        Qt.e(-1453399964934L);
        Qt.e(-1474874801414L);
        Qt.e(-1496349637894L);
        Qt.e(-1517824474374L);
        Qt.e(-1539299310854L);
        Qt.e(-1560774147334L);
        Qt.e(-1582248983814L);
        Qt.e(-1758342642950L);
        Qt.e(-1766932577542L);
        new StringParser();
        // All three final fields are set before resultListener is created, because the listener
        // reads appText to build errorFactory.
        this.context = context;
        this.appText = appText;

        this.appConfig = appConfig;
        // Runs on the main thread once the background task has built the client: the DAO takes
        // the client's service and an error factory, then fetches the engine key, and the callback
        // hears when that is done.
        Runnable resultListener = () -> {
            // Reads through the field apiClient, not the local client, so this only finds the
            // client if the constructor's last assignment has already happened by the time the
            // listener runs.
            apiService = OnlineDAO.this.apiClient.tapsellConfig;
            // Created here rather than in the constructor body, so a reply handler that fires
            // before this line has no factory to build its SimpleError.
            errorFactory = new Tj(appText);
            // The key fetch is chained after the client setup. ListenerAdapter receives the string
            // that EngineAkCallable returns and passes it to an EngineKeyTask holding this DAO and
            // the construction callback.
            runner.runInBackground(new EngineAkCallable(),
                    new ListenerAdapter(new EngineKeyTask(this, callback)));
        };
        // This local executor runs the client setup, and the separate field runner is kept for the
        // later key fetch.
        MajorAPIClient client = new MajorAPIClient();
        AsyncExecutor executor = new AsyncExecutor();
        Qt.e(-272283958534L);
        Qt.e(-319528598790L);
        Qt.e(-345298402566L);
        Qt.e(-392543042822L);
        Qt.e(-426902781190L);
        Qt.e(-508507159814L);
        Qt.e(-684600818950L);
        Qt.e(-723255524614L);
        Qt.e(-830629707014L);
        Qt.e(-839219641606L);
        Qt.e(-847809576198L);
        Qt.e(-856399510790L);
        Qt.e(-925118987526L);
        Qt.e(-1066852908294L);
        // Only four of these results are kept, and each one is used as a prefix for a value given
        // to mu.
        String prefixTwo = Qt.e(-1260126436614L);
        Qt.e(-1453399964934L);
        String prefixOne = Qt.e(-1474874801414L);
        Qt.e(-1496349637894L);
        String prefixThree = Qt.e(-1517824474374L);
        String prefixFive = Qt.e(-1539299310854L);
        Qt.e(-1560774147334L);
        Qt.e(-1582248983814L);
        Qt.e(-1758342642950L);
        Qt.e(-1766932577542L);
        // Each kept prefix gets its own fixed suffix, so every value differs in its tail. The four
        // values travel with the client into mu.
        String valueOne = prefixOne.concat("test1");
        String valueTwo = prefixTwo.concat("test2");
        String valueThree = prefixThree.concat("test3");
        String valueFive = prefixFive.concat("test5");

        // The client's EngineCallable runs in the background. mu receives that client, the four
        // values and resultListener, and resultListener continues setup once the task is done.
        executor.runInBackground(
                client.new EngineCallable(),
                new mu(
                        client,
                        valueOne,
                        valueTwo,
                        valueThree,
                        valueFive,
                        resultListener
                )
        );
        // Assigned only after the background task has been submitted, because a final field must
        // be set once and nowhere outside the constructor.
        apiClient = client;
    }
    static {
        // Runs when the class is initialized, so the native library is loaded before any instance
        // can call EngineAK.
        System.loadLibrary("JNIEncrypt");
    }
    /**
     * Declared as a non-static inner class so that call can reach the enclosing instance's native
     * EngineAK. Returning it from a Callable lets runner move that native call off the caller's
     * thread.
     */
    public final class EngineAkCallable implements Callable<String> {
        @Override
        public String call() {
            return EngineAK();
        }
    }
    /**
     * Hands the fetched engine key to its DAO, then tells the construction callback.
     */
    public static final class EngineKeyTask {
        public final OnlineDAO outer;
        public final CompletionCallback callback;

        public EngineKeyTask(OnlineDAO outer, CompletionCallback callback) {
            // The outer DAO and the construction callback are held together so the fetched key can
            // be stored, and the callback told, in one step.
            this.outer = outer;
            this.callback = callback;
        }
    }
    /**
     * Completion signal for construction: the DAO is ready to send requests, or could not get
     * its engine key.
     */
    public interface CompletionCallback {
        /**
         * Signals that construction has finished and the DAO can send requests.
         */
        void onComplete();
        /**
         * Receives the message explaining why the engine key could not be obtained.
         */
        void onError(String errorMessage);
    }
    /**
     * Fetches the app configuration as entity "AppConfig", action "get". It sends the user id
     * together with the device name and id, and it differs from the other methods only in how a
     * transport failure becomes an error.
     */
    public final void getAppConfig(String userId, ConfigCallback callback){
        // The payload starts from the map that U1.a returns for these two key/value pairs. The
        // device fields are then added to it.
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "user_id", userId);
        payload.put("device_name", AppUtil.getDeviceName());
        payload.put("device_id", AppUtil.getDeviceId(context));
        // Every envelope has the same argument order: engine key, entity, action, payload.
        MajorRequestJson requestBody = new MajorRequestJson(engineKey,"AppConfig", "get", payload);

        // apiService.sendRequest sends the JSON envelope. enqueue runs it asynchronously, and the callback
        // methods below run once the HTTP exchange completes or fails.
        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                // isSuccessful covers the 2xx statuses. Every other status goes to the error
                // branch below.
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        // string() consumes the body, so it can be read only once. A read failure
                        // becomes errorFactory.c() and the method returns without trying to parse.
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError3(error);
                        }
                        return;
                    }

                    try {
                        // A reply that is not valid JSON throws JsonParseException, which becomes
                        // errorFactory.a(). The parsed RootConfig goes to onSuccess as it is.
                        RootConfig responseModel = RootConfig.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError3(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // The status range is 500 to 598 inclusive. For example, 503 gives
                    // errorFactory.e() at once, while 599 falls through to reading the error body
                    // like a 4xx would.
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError3(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        // The catch takes any Exception, so a null error body, which makes this
                        // call throw, is handled the same way as a failed read: both give
                        // d(errorCode).
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError3(error);
                        }
                        return;
                    }
                    try {
                        // When the error body parses, the server's own code and getFa text replace
                        // the HTTP status. For example, a 400 whose body carries code 2001 reaches
                        // the caller with 2001, not 400.
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError3(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            // The error body was read but is not valid JSON, so the HTTP status
                            // itself becomes the error code through d(errorCode).
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError3(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                // Throwable messages can be null, and this line turns that case into an empty
                // string so the substring below always has a string to work on.
                final String msg= t.getMessage() != null ? t.getMessage() : "";
                // Cuts the message to at most 150 characters. A 40-character message is kept
                // whole; a 300-character one keeps its first 150, and Math.min keeps substring
                // within bounds.
                final String SliceMsg=msg.substring(0,Math.min(msg.length(), 150));

                String errorMessage;

                // Only debug mode "1" shows the raw failure text: it is placed after a blank line,
                // below the general server-or-internet message.
                if(appConfig!=null&&appConfig.getAppDebugMode().equals("1")){
                    errorMessage = appText.getErrorServerOrInternetDown()+"\n"+"\n"+SliceMsg;

                }
                else {
                    errorMessage = appText.getErrorServerOrInternetDown();
                }
                // This branch reports code 1023 with text from appText instead of
                // errorFactory.b(), and it has no null check, so callback must be non-null when a
                // transport failure occurs.
                callback.onError3(
                        new SimpleError(
                                1023,
                                errorMessage
                        )
                );

            }
        });
    }
    /**
     * Asks for the wallet balance of the given id as entity "User", action "get_wallet_balance".
     * The Bs5Response, left as it is, goes to onSuccess.
     */
    public final void getWalletBalance(String id, ResponseCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "id", id);



        MajorRequestJson requestBody = new MajorRequestJson(engineKey, "User", "get_wallet_balance", payload);

        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        // An unreadable body becomes errorFactory.c() and the method returns
                        // before trying to parse.
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError2(error);
                        }
                        return;
                    }

                    try {
                        // The success body is parsed with the same Bs5Response model that error
                        // bodies use. A parse failure becomes errorFactory.a().
                        Bs5Response responseModel = Bs5Response.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError2(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // A status from 500 to 598 goes straight to errorFactory.e() without reading
                    // the body.
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError2(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError2(error);
                        }
                        return;
                    }
                    try {
                        // A parsed error body supplies its own code and getFa text. An error body
                        // that is missing, unreadable or unparsable falls back to d(errorCode).
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError2(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError2(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    // A network or transport failure always becomes errorFactory.b() here, with no
                    // debug detail added.
                    SimpleError error = errorFactory.b();
                    callback.onError2(error);
                }
            }
        });
    }
    /**
     * Marks a post as a favourite for the user. Post type and id travel with the user id as entity
     * "Post", action "add_post_to_fav".
     */
    public final void addPostToFav(String userId, String postType, String postId, ResponseCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "user_id", userId);
        payload.put("post_type", postType);
        payload.put("post_id", postId);

        // The envelope is the same as in removePostFromFav except for the action name, and both
        // methods handle the reply identically.
        MajorRequestJson requestBody = new MajorRequestJson(engineKey,"Post", "add_post_to_fav", payload);

        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError2(error);
                        }
                        return;
                    }

                    try {
                        // The success reply is handed over as a Bs5Response, whose content the
                        // caller interprets.
                        Bs5Response responseModel = Bs5Response.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError2(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // A 5xx status gives errorFactory.e(); the range check excludes 599.
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError2(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError2(error);
                        }
                        return;
                    }
                    try {
                        // The same fallback chain as the other methods: a parsed error body gives
                        // its code and text, anything else gives d(errorCode).
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError2(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError2(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError2(error);
                }
            }
        });
    }
    /**
     * Undoes addPostToFav: it sends the same three fields with action "remove_post_from_fav".
     */
    public final void removePostFromFav(String userId, String postType, String postId, ResponseCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "user_id", userId);
        payload.put("post_type", postType);
        payload.put("post_id", postId);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey,"Post", "remove_post_from_fav", payload);

        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError2(error);
                        }
                        return;
                    }

                    try {
                        // A parse failure here becomes errorFactory.a(); a parsed reply goes to
                        // onSuccess.
                        Bs5Response responseModel = Bs5Response.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError2(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // 5xx statuses up to 598 map to errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError2(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError2(error);
                        }
                        return;
                    }
                    try {
                        // The server's code and getFa text reach onError2 when the error body
                        // parses.
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError2(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError2(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    // A transport failure is reported as errorFactory.b().
                    SimpleError error = errorFactory.b();
                    callback.onError2(error);
                }
            }
        });
    }
    /**
     * Sends the user's profile fields as entity "User", action "user_info_update". Every argument
     * is put into the payload as given, including nulls.
     */
    public final void updateUserInfo(String id, String name, String province, String city, String meliCode, String address, String postalCode, String creditCardNumber, ResponseCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "id", id);
        payload.put("name", name);
        payload.put("province", province);
        payload.put("city", city);
        // The meliCode parameter travels under the key "melli_code".
        payload.put("melli_code", meliCode);
        payload.put("address", address);
        payload.put("postal_code", postalCode);
        payload.put("credit_card_number", creditCardNumber);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey,"User", "user_info_update", payload);

        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError2(error);
                        }
                        return;
                    }

                    try {
                        // The caller gets the raw Bs5Response; no field of it is checked here.
                        Bs5Response responseModel = Bs5Response.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError2(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // A status from 500 to 598 is reported as a server error without reading the
                    // body.
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError2(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError2(error);
                        }
                        return;
                    }
                    try {
                        // A parsed error body gives the server's code and getFa text; any failure
                        // to read or parse it gives d(errorCode).
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError2(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError2(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError2(error);
                }
            }
        });
    }
    /**
     * Asks the server to send a one-time code by SMS to the phone number, as entity "User", action
     * "otp_send_via_sms". Its error branch differs from the plain methods in its debug text.
     */
    public final void sendOtpBySms(String phone, OtpSendCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "phone", phone);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey,"User", "otp_send_via_sms", payload);

        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError12(error);
                        }
                        return;
                    }

                    try {
                        // The server's acknowledgement, parsed as a Bs5Response, is handed over
                        // unchanged.
                        Bs5Response responseModel = Bs5Response.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError12(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // 5xx statuses below 599 give errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError12(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError12(error);
                        }
                        return;
                    }
                    try {
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            String errorMessage;

                            // In debug mode "1" the message is the getFa text, a newline, then the
                            // getEn text. Otherwise only the getFa text is used, and the code is
                            // the same either way.
                            if(appConfig!=null&&appConfig.getAppDebugMode().equals("1")){
                                errorMessage = errorResponse.getFa()+"\n"+errorResponse.getEn();

                            }
                            else {
                                errorMessage = errorResponse.getFa();
                            }
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorMessage);
                            callback.onError12(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError12(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    // A transport failure gives errorFactory.b(), with no debug detail.
                    SimpleError error = errorFactory.b();
                    callback.onError12(error);
                }
            }
        });
    }
    /**
     * Identical to sendOtpBySms except that it sends an email address under "email" and uses
     * action "otp_send_via_email".
     */
    public final void sendOtpByEmail(String email, OtpSendCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "email", email);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey,"User", "otp_send_via_email", payload);

        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError12(error);
                        }
                        return;
                    }

                    try {
                        // A parsed reply goes to onSuccess; a parse failure gives
                        // errorFactory.a().
                        Bs5Response responseModel = Bs5Response.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError12(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // Statuses from 500 to 598 become errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError12(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError12(error);
                        }
                        return;
                    }
                    try {
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            String errorMessage;

                            // Debug mode "1" adds the getEn text after a newline, as in
                            // sendOtpBySms.
                            if(appConfig!=null&&appConfig.getAppDebugMode().equals("1")){
                                errorMessage = errorResponse.getFa()+"\n"+errorResponse.getEn();

                            }
                            else {
                                errorMessage = errorResponse.getFa();
                            }
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorMessage);
                            callback.onError12(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError12(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError12(error);
                }
            }
        });
    }
    /**
     * Verifies a one-time code for the given identity and sends newPassword under "newpass". The
     * device name and id go with it, as entity "User", action "check_otp".
     */
    public final void checkOtp(String otp, String identity, String newPassword, OtpCheckCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "identity", identity);
        payload.put("otp", otp);
        payload.put("newpass", newPassword);
        payload.put("device_name", AppUtil.getDeviceName());
        payload.put("device_id", AppUtil.getDeviceId(context));

        MajorRequestJson requestBody = new MajorRequestJson(engineKey,"User", "check_otp", payload);

        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError6(error);
                        }
                        return;
                    }

                    try {
                        // The success body is passed on as the raw string without being parsed, so
                        // the caller receives the whole reply text.
                        String responseModel = serverOutPutString;
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError6(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // A status from 500 to 598 is reported through errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError6(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError6(error);
                        }
                        return;
                    }
                    try {
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        // Server code 26900 is singled out: the whole parsed Bs5Response goes to
                        // onSpecialError. Any other parsed code becomes a SimpleError for
                        // onError6.
                        if(errorResponse.getCode()==26900){
                            if (callback != null) {

                                callback.onSpecialError(errorResponse);
                            }
                        }
                        else {
                            if (callback != null) {

                                final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                                callback.onError6(error);
                            }
                        }


                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            // An error body that is not valid JSON falls back to d(errorCode).
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError6(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError6(error);
                }
            }
        });
    }
    /**
     * Loads one poll by id as entity "Poll", action "get", and parses the reply into a
     * FullPollVal.
     */
    public final void getPoll(String pollId, PollCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "id", pollId);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey, "Poll", "get", payload);


        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError13(error);
                        }
                        return;
                    }

                    try {
                        // A reply that does not fit FullPollVal throws JsonParseException, which
                        // becomes errorFactory.a().
                        FullPollVal responseModel = FullPollVal.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError13(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // 5xx statuses below 599 give errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError13(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError13(error);
                        }
                        return;
                    }
                    try {
                        // The server's code and getFa text reach onError13 when the error body
                        // parses.
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError13(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError13(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError13(error);
                }
            }
        });
    }

    /**
     * Loads a form definition as entity "Form", action "get". The reply is parsed into a
     * FullFormVal.
     */
    public final void getForm(String formId, FormCallback callback){
        // "form_version" is always sent as "2", and the form id is added after the map is built.
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "form_version", "2");
        payload.put("id", formId);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey, "Form", "get", payload);


        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError10(error);
                        }
                        return;
                    }

                    try {
                        // A reply that fails to parse as FullFormVal becomes errorFactory.a().
                        FullFormVal responseModel = FullFormVal.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError10(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // Statuses from 500 to 598 map to errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError10(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError10(error);
                        }
                        return;
                    }
                    try {
                        // A parsed error body gives its own code and text; otherwise d(errorCode).
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError10(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError10(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError10(error);
                }
            }
        });
    }
    /**
     * Asks the server to verify a purchase for the user, as entity "Purchase", action
     * "check_purchase_bazaar_myket".
     */
    public final void checkBazaarPurchase(String userId, String moid, String packageName, String myketToken, PurchaseCheckCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "user_id", userId);
        // moid is sent as "purchaseid", packageName as "market" and the last string parameter as
        // "token".
        payload.put("purchaseid", moid);
        payload.put("market", packageName);
        payload.put("token", myketToken);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey, "Purchase", "check_purchase_bazaar_myket", payload);


        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError7(error);
                        }
                        return;
                    }

                    try {
                        // The verification result is handed over as a Bs5Response, without
                        // interpretation.
                        Bs5Response responseModel = Bs5Response.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError7(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // 500 to 598 gives errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError7(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError7(error);
                        }
                        return;
                    }
                    try {
                        // A parsed error body supplies the code and getFa text for onError7.
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError7(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError7(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError7(error);
                }
            }
        });
    }
    /**
     * Records a pending purchase before payment, with the device name and id, as action
     * "create_pending_purchase_bazaar_myket".
     */
    public final void createPendingPurchase(String userId, String moid, String packageName, String productId, PendingPurchaseCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "user_id", userId);
        // The keys follow this mapping: packageName goes to "type_id", productId to "market" and
        // moid to "purchase_type". Callers must pass values in that order.
        payload.put("type_id", packageName);
        payload.put("market", productId);
        payload.put("purchase_type", moid);
        payload.put("device_name", AppUtil.getDeviceName());
        payload.put("device_id", AppUtil.getDeviceId(context));

        MajorRequestJson requestBody = new MajorRequestJson(engineKey, "Purchase", "create_pending_purchase_bazaar_myket", payload);


        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError8(error);
                        }
                        return;
                    }

                    try {
                        // A parsed Bs5Response goes to onSuccess, and a parse failure becomes
                        // errorFactory.a().
                        Bs5Response responseModel = Bs5Response.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError8(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // 5xx statuses below 599 become errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError8(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError8(error);
                        }
                        return;
                    }
                    try {
                        // The server's code and getFa text go to onError8 when the error body
                        // parses.
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError8(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError8(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError8(error);
                }
            }
        });
    }
    /**
     * Lists posts of one type as entity "Post", action "get_list_by_type".
     */
    public final void getPostsByType(String postType, String categoryId, String howMany, PostListCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "type", postType);
        // howMany is sent as "limit" and the categoryId parameter as "order_by".
        payload.put("limit", howMany);
        payload.put("order_by", categoryId);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey, "Post", "get_list_by_type", payload);


        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseBody="";
                    try {
                        // Any Exception while reading the body, including one caused by a null
                        // body, becomes errorFactory.c().
                        responseBody = response.body().string();
                    } catch (Exception e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError5(error);
                        }
                        return;
                    }

                    List<Post> posts = null;
                    try {
                        // The body must be a JSON array of posts. A parse failure becomes
                        // errorFactory.a(), and the parsed list is passed on as it is.
                        posts = Post.fromJsonArray(responseBody);
                        if (callback != null) {
                            callback.onSuccess(posts);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.a();
                            callback.onError5(error);
                        }
                    }


                } else {
                    final int errorCode=response.code();
                    // Statuses from 500 to 598 give errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError5(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError5(error);
                        }
                        return;
                    }
                    try {
                        // A parsed error body supplies its code and getFa text; otherwise
                        // d(errorCode).
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError5(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError5(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError5(error);
                }
            }
        });
    }
    /**
     * Lists posts in one category as action "get_list_by_cat". It sends categoryId as "cat_id",
     * howMany as "limit" and the postType parameter as "order_by".
     */
    public final void getPostsByCategory(String categoryId, String postType, String howMany, PostListCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "cat_id", categoryId);
        payload.put("limit", howMany);
        payload.put("order_by", postType);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey, "Post", "get_list_by_cat", payload);


        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String responseBody="";
                    try {
                        responseBody = response.body().string();
                    } catch (Exception e) {
                        // The success branch calls callback without a null check, so callback must
                        // be non-null for a 2xx reply.
                        callback.onError5(errorFactory.c());
                        return;
                    }

                    List<Post> posts = null;
                    try {
                        // The list is parsed exactly as in getPostsByType, so both methods give
                        // the caller the same List<Post> shape.
                        posts = Post.fromJsonArray(responseBody);
                        callback.onSuccess(posts);
                    } catch (JsonParseException e) {
                        callback.onError5(errorFactory.a());
                    }


                } else {
                    final int errorCode=response.code();
                    // A 5xx status below 599 becomes errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError5(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError5(error);
                        }
                        return;
                    }
                    try {
                        // A parsed error body gives its code and text; any read or parse failure
                        // gives d(errorCode).
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError5(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError5(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError5(error);
                }
            }
        });
    }
    /**
     * Loads one post by id for the given user, as entity "Post", action "get".
     */
    public final void getPost(String postId, String userId, PostCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "user_id", userId);
        payload.put("id", postId);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey,"Post", "get", payload);

        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString="";
                    try {
                        serverOutPutString = response.body().string();
                    } catch (Exception e) {
                        if (callback != null) {
                            SimpleError error = errorFactory.c();
                            callback.onError4(error);
                        }
                        return;
                    }

                    try {
                        // The reply must be a single JSON object matching Post.
                        Post responseModel = Post.fromJson(serverOutPutString);
                        if (callback != null) {
                            callback.onSuccess(responseModel);
                        }

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            final String errorMessage=e.getMessage();
                            // Unlike the other methods, a parse failure keeps the parser's
                            // message. The caller gets code 12 and the text from
                            // getErrorWrongJsonType, a newline, then that message.
                            final String finalErrorMessage=errorFactory.a.getErrorWrongJsonType()+"\n"+errorMessage;
                            SimpleError error = new SimpleError(12,finalErrorMessage);
                            callback.onError4(error);
                        }
                    }

                } else {
                    final int errorCode=response.code();
                    // Statuses from 500 to 598 give errorFactory.e().
                    if(errorCode>=500&&errorCode<599){

                        if (callback != null){
                            SimpleError error = errorFactory.e();
                            callback.onError4(error);
                        }
                        return;
                    }

                    String errorOutPutString="";

                    try {
                        errorOutPutString = response.errorBody().string();
                    } catch (Exception e) {
                        if (callback != null){
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError4(error);
                        }
                        return;
                    }
                    try {
                        // A parsed error body supplies the code and getFa text; otherwise
                        // d(errorCode).
                        Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                        if (callback != null) {
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError4(error);
                        }

                    }
                    catch (JsonParseException ex) {
                        if (callback != null) {
                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError4(error);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {

                if (callback != null) {
                    SimpleError error = errorFactory.b();
                    callback.onError4(error);
                }
            }
        });
    }
    /**
     * Uploads a file for the user as a multipart request and reports the url the server returns.
     * No branch checks callback for null, so it must be non-null.
     */
    public final void uploadFile(final String userId, final File file, final UploadCallback callback) {
        file.getName();
        // The file part is sent under the form field "file" with the file's own name. The media
        // type is multipart/form-data.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);


        
        // Entity, action, package name and user id go as separate text/plain parts, in the same
        // roles they play in the JSON envelope.
        RequestBody engineKeyPart = RequestBody.create(MediaType.parse("text/plain"), engineKey);
        RequestBody entity = RequestBody.create(MediaType.parse("text/plain"), "Upload");
        RequestBody request = RequestBody.create(MediaType.parse("text/plain"), "file_upload");
        RequestBody packageName = RequestBody.create(MediaType.parse("text/plain"), "majoris.demos.boutique");
        RequestBody userIdPart = RequestBody.create(MediaType.parse("text/plain"), userId);

        // Part order matters here: apiService.a takes the engine key, entity, action, package
        // name, user id and then the file.
        Call<ResponseBody> call = apiService.a(engineKeyPart, entity, request, packageName, userIdPart, filePart);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String fileUrl="";
                    try {
                        String serverOutPutString = response.body().string();
                        JSONObject jsonObject = new JSONObject(serverOutPutString);
                        // The reply must be a JSON object with a "url" string. A failed read,
                        // invalid JSON or a missing key all throw, and each becomes
                        // errorFactory.c().
                        fileUrl=jsonObject.getString("url");
                    } catch (Exception e) {
                        {
                            SimpleError error = errorFactory.c();
                            callback.onError9(error);
                        }
                        return;
                    }

                    try {

                        // fileUrl holds the url read from the reply above.
                        callback.onSuccess(fileUrl);
                    } catch (JsonParseException e) {

                        SimpleError error = errorFactory.a();
                        callback.onError9(error);

                    }

                } else {
                    final int errorCode=response.code();
                    // This branch uses else instead of returning early. A 500 to 598 status gives
                    // errorFactory.e(), and anything else reads the error body.
                    if(errorCode>=500&&errorCode<599){

                        SimpleError error = errorFactory.e();
                        callback.onError9(error);

                    }
                    else {

                        String errorOutPutString="";
                        try {
                            errorOutPutString = response.errorBody().string();
                        } catch (Exception e) {

                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError9(error);

                            return;
                        }

                        try {

                            // A parsed error body gives its code and getFa text. An unreadable or
                            // unparsable one gives d(errorCode).
                            Bs5Response errorResponse = Bs5Response.fromJson(errorOutPutString);
                            final SimpleError error = new SimpleError(errorResponse.getCode(),errorResponse.getFa());
                            callback.onError9(error);

                        }
                        catch (JsonParseException ex) {

                            SimpleError error = errorFactory.d(errorCode);
                            callback.onError9(error);

                        }

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // A transport failure gives errorFactory.b().
                SimpleError error = errorFactory.b();
                callback.onError9(error);
            }
        });
    }

    /**
     * Loads the user's tickets (Ticket/get_tickets). A successful body is a JSON array of tickets,
     * newest first; every other outcome reaches onError as a SimpleError.
     */
    public final void loadTickets(String userId, TicketListCallback callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "user_id", userId);

        MajorRequestJson requestBody = new MajorRequestJson(engineKey,"Ticket", "get_tickets", payload);

        final Call<ResponseBody> call = apiService.sendRequest(requestBody);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String serverOutPutString;
                    try {
                        serverOutPutString = response.body().string();
                    } catch (Exception e) {
                        // Any exception while reading the body becomes errorFactory.c() and ends
                        // the handler.
                        callback.onError(errorFactory.c());
                        return;
                    }
                    List<Ticket> tickets;
                    try {
                        // A parse failure is turned into null so that it takes the same path as a
                        // body that parses to nothing.
                        tickets = Ticket.fromJsonArray(serverOutPutString);
                    } catch (JsonParseException e) {
                        tickets = null;
                    }
                    // An empty body parses to null, which is no ticket list either.
                    if (tickets == null) {
                        callback.onError(errorFactory.a());
                    } else {
                        callback.onSuccess(tickets);
                    }
                } else {
                    final int errorCode=response.code();
                    // A 500 to 598 status gives errorFactory.e() without the body being read.
                    if(errorCode>=500&&errorCode<599){
                        callback.onError(errorFactory.e());
                        return;
                    }
                    Bs5Response errorResponse;
                    try {
                        // One try covers both reading and parsing: a null error body, a failed
                        // read or invalid JSON each leave errorResponse null.
                        errorResponse = Bs5Response.fromJson(response.errorBody().string());
                    } catch (Exception e) {
                        errorResponse = null;
                    }
                    // A parsed object without a code is treated like no object: the status goes
                    // through d(errorCode). Otherwise the server's code and getFa text are used.
                    if (errorResponse == null || errorResponse.getCode() == null) {
                        callback.onError(errorFactory.d(errorCode));
                    } else {
                        callback.onError(new SimpleError(errorResponse.getCode(),errorResponse.getFa()));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                // callback is used without a null check in every branch, so it must be non-null.
                callback.onError(errorFactory.b());
            }
        });
    }
    /**
     * Opens a new ticket (Ticket/create_ticket) whose first reply is text; attachment is the
     * uploaded file's name or "", and priority the chosen level. onSuccess gets the server's
     * message, onError the text of any failure.
     */
    public final void createNewTicket(String userId, String subject, String text, String attachment, int priority, HelperCallback<String> callback){
        HashMap payload = U1.a(
                "packagename", "majoris.demos.boutique",
                "user_id", userId);
        payload.put("subject", subject);
        payload.put("text", text);
        payload.put("attachment", attachment);
        // priority is sent as its decimal text; for example, 2 becomes "2".
        payload.put("priority", String.valueOf(priority));

        MajorRequestJson requestBody = new MajorRequestJson(engineKey,"Ticket", "create_ticket", payload);
        // The reply goes to Bs5ResponseHandler, which receives this DAO and an adapter that turns
        // its results into the plain string form HelperCallback expects.
        apiService.sendRequest(requestBody).enqueue(new Bs5ResponseHandler(this, new ResponseCallback() {
            @Override
            public void onSuccess(Bs5Response responseBody) {
                // Success hands over only the reply's getFa text.
                callback.onSuccess(responseBody.getFa());
            }

            @Override
            public void onError2(SimpleError error) {
                // Failure hands over only the error's message text; the code is dropped.
                callback.onError(error.getErrorMessage());
            }
        }));
    }

    /**
     * Used by getAppConfig. onError3 receives every failure, including the code-1023 transport
     * error.
     */
    public interface ConfigCallback {
        void onSuccess(RootConfig user);
        void onError3(SimpleError error);
    }
    /**
     * Shared by getWalletBalance, addPostToFav, removePostFromFav and updateUserInfo, and used by
     * createNewTicket through its adapter.
     */
    public interface ResponseCallback {
        void onSuccess(Bs5Response responseBody);
        void onError2(SimpleError error);
    }

    /**
     * Filled by both getPostsByType and getPostsByCategory.
     */
    public interface PostListCallback {
        void onSuccess(List<Post> items);
        void onError5(SimpleError error);
    }
    /**
     * Used by getForm, which passes the parsed FullFormVal.
     */
    public interface FormCallback {
        void onSuccess(FullFormVal formData);
        void onError10(SimpleError error);
    }
    /**
     * Used by getPoll, which passes the parsed FullPollVal.
     */
    public interface PollCallback {
        void onSuccess(FullPollVal pollData);
        void onError13(SimpleError error);
    }
    /**
     * Used by getPost. onError4 also receives the code-12 parse error.
     */
    public interface PostCallback {
        void onSuccess(Post postData);
        void onError4(SimpleError error);
    }

    /**
     * checkOtp passes the whole raw reply body to onSuccess as this string. Server code 26900 goes
     * to onSpecialError, and every other failure to onError6.
     */
    public interface OtpCheckCallback {
        void onSuccess(String otp);
        void onSpecialError(Bs5Response errorResponse);

        void onError6(SimpleError error);
    }
    /**
     * Shared by sendOtpBySms and sendOtpByEmail.
     */
    public interface OtpSendCallback {
        void onSuccess(Bs5Response response);
        void onError12(SimpleError error);
    }
    /**
     * uploadFile passes the "url" value read from the reply.
     */
    public interface UploadCallback {
        void onSuccess(String fileUrl);
        void onError9(SimpleError error);
    }
    /**
     * Used by checkBazaarPurchase.
     */
    public interface PurchaseCheckCallback {
        void onSuccess(Bs5Response responseData);
        void onError7(SimpleError error);
    }
    /**
     * Used by createPendingPurchase.
     */
    public interface PendingPurchaseCallback {
        void onSuccess(Bs5Response responseData);
        void onError8(SimpleError error);
    }
    /**
     * Follows the same one-success, one-SimpleError pattern as the other callbacks.
     */
    public interface CommentsCallback {
        void onSuccess(List<Comment> comments);
        void onError(SimpleError error);
    }
    /**
     * Delivers a list of TicketReply objects, or one SimpleError.
     */
    public interface TicketRepliesCallback {
        void onSuccess(List<TicketReply> replies);
        void onError(SimpleError error);
    }
    /** A failed lookup carries no error: the screen only stops waiting for the status. */
    public interface SingleTicketCallback {
        void onSuccess(Ticket ticket);
        void onFail();
    }
    /**
     * Success carries two lists together: matching posts and matching categories.
     */
    public interface SearchCallback {
        void onSuccess(List<Post> posts, List<CategoriesItem> categories);
        void onError(SimpleError error);
    }
    /**
     * Delivers one FormOrder, or a SimpleError.
     */
    public interface GetFormOrderCallback {
        void onSuccess(FormOrder formOrder);
        void onError(SimpleError error);
    }
    /**
     * Delivers a list of Purchase objects, or a SimpleError.
     */
    public interface PurchaseListCallback {
        void onSuccess(List<Purchase> purchases);
        void onError(SimpleError error);
    }
    /** Texts instead of error objects; onComplete follows each of the other three, once. */
    public interface ContactUsCallback {
        void onSuccess(String message);
        void onNotify(String message);
        void onFail(String errorMessage);
        void onComplete();
    }
    /**
     * Generic over the success type. createNewTicket uses it with String, and errors arrive as
     * message text only.
     */
    public interface HelperCallback<T> {
        void onSuccess(T result);
        void onError(String message);
    }
    /**
     * Used by loadTickets, whose every failure path ends in onError with a SimpleError.
     */
    public interface TicketListCallback {
        void onSuccess(List<Ticket> tickets);
        void onError(SimpleError error);
    }

}
