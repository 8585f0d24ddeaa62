package com.alvivel.android.alo7jwt;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.account.AccountTokenUtil;
import backend.BackendServer;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The password login that job A3 rests on, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JWTHandlerTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendServer();
        System.setProperty("alvivel.api.base", "http://127.0.0.1:" + backend.start(0));
        JWTHandler.init(RuntimeEnvironment.getApplication(), false);
        AccountTokenUtil.clearTokens();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("alvivel.api.base");
    }

    @Test
    public void passwordLoginKeepsTheIssuedTokensAndAWrongPasswordIsRefused() {
        try {
            JWTHandler.loginByPassword("s1000001", "USER", "student-api", "device-1", "wrong-password").blockingFirst();
            fail("a wrong password must be refused");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
        assertNull(AccountTokenUtil.loadAccessToken());

        JWTHandler.loginByPassword("s1000001", "USER", "student-api", "device-1", "abc12345").blockingFirst();
        String token = AccountTokenUtil.loadAccessToken();
        assertTrue(token != null && AccountTokenUtil.getTokenExpiry(token) * 1000 > System.currentTimeMillis());
    }
}
