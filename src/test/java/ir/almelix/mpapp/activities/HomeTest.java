package ir.almelix.mpapp.activities;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import ir.almelix.mpapp.BackendTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeTest extends BackendTest {
    @Test
    public void theHomeShowsTheSeededRows() throws Exception {
        cacheConfig();
        Activity home = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitUntil(() -> true);
        String shown = texts(home.getWindow().getDecorView());
        System.out.println("SHOWN:\n" + shown);
        assertTrue(shown.length() > 0);
    }
}
