/*
 * Tests OnlineDAO against a real running backend. Each test starts a fresh backend and publishes
 * its URL through the mpapp.backend.url system property. readyDao builds the DAO with the seeded
 * config's texts and waits for its CompletionCallback; it then asserts the outcome was success.
 * fetch calls getAppConfig and stores whichever callback fires, so the test decides by casting
 * whether it expected a RootConfig or a SimpleError.
 */
package ir.almelix.mpapp.dataproviders;

import static ir.almelix.mpapp.BackendTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import ir.almelix.mpapp.AppTestRunner;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;

import java.util.concurrent.atomic.AtomicReference;

import mpbackend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** OnlineDAO, built as the screens build it, reaches the backend stand-in through the client. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class OnlineDAOTest {
    /**
     * A new backend for every test, so state changed by one test never reaches the next.
     */
    Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        // Set in @Before, so the URL is in place before any test builds an OnlineDAO.
        System.setProperty("mpapp.backend.url", backend.url());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    OnlineDAO readyDao() throws InterruptedException {
        // Either callback fills the same reference, so the wait ends on success or failure alike.
        // On failure the assertion below shows the error text instead of "ready".
        AtomicReference<String> ready = new AtomicReference<>();
        // The texts come from the seeded root_config, parsed with RootConfig.fromJson like any
        // config answer.
        AppText texts = RootConfig.fromJson(backend.state().get("root_config").toString()).getAppText();
        // A blank AppConfig is enough here; the test needs only the texts and the application
        // context.
        OnlineDAO dao = new OnlineDAO(texts, new AppConfig(), RuntimeEnvironment.getApplication(),
                new OnlineDAO.CompletionCallback() {
                    @Override
                    public void onComplete() {
                        ready.set("ready");
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ready.set(errorMessage);
                    }
                });
        waitUntil(() -> ready.get() != null);
        assertEquals("ready", ready.get());
        return dao;
    }

    /**
     * The first argument to getAppConfig is left empty, and only the callback path is under test.
     */
    void fetch(OnlineDAO dao, AtomicReference<Object> result) throws InterruptedException {
        dao.getAppConfig("", new OnlineDAO.ConfigCallback() {
            @Override
            public void onSuccess(RootConfig config) {
                result.set(config);
            }

            @Override
            public void onError3(SimpleError error) {
                result.set(error);
            }
        });
        waitUntil(() -> result.get() != null);
    }

    @Test
    public void getAppConfigBringsTheSeededRootConfig() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        fetch(readyDao(), result);
        // The cast throws ClassCastException if the error path fired instead, which fails the
        // test.
        RootConfig config = (RootConfig) result.get();
        // Compared against the backend's state rather than a literal, so the test follows whatever
        // the seed holds.
        assertEquals(backend.state().getAsJsonObject("root_config").get("homepage_android").getAsString(),
                config.getHomepageAndroid());
        assertEquals(3, config.getIntroItems().size());
        assertEquals("The server failed.", config.getAppText().getErrorServerResponseUnsuccessful500());
        // No user is logged in here, so the config carries no user object.
        assertNull(config.getUserObject());
    }

    @Test
    public void anUnknownKeyIsRefusedThroughTheErrorPath() throws Exception {
        OnlineDAO dao = readyDao();
        // The key is overwritten after readyDao has waited for the DAO to be ready, so only the
        // config fetch carries it. The backend answers 403, and the DAO hands that answer to
        // onError3.
        dao.engineKey = "not-a-key";
        AtomicReference<Object> result = new AtomicReference<>();
        fetch(dao, result);
        SimpleError error = (SimpleError) result.get();
        assertEquals(403, error.getErrorCode());
        assertEquals("Unknown engine key", error.getErrorMessage());
    }
}
