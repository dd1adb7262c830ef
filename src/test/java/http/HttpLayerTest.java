/*
 * Checks that the HTTP client sends requests to the backend that ServerConfig and AppConfigManager
 * select. A fresh HttpServerStandIn is started before each test and given to ServerConfig. The
 * call helper turns a callback-based AccountRepository request into a plain return value. It does
 * this by idling the main looper until either onSuccess or onFailure has stored a result.
 */
package http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.rd.baeslibrary.app.BaseApplication;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.UserQueryRegisterReq;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

import app.http.HttpCallback;
import app.repository.AccountRepository;
import config.AppConfigManager;
import config.ServerConfig;
import standin.http.HttpServerStandIn;

/** The backend choice and the no-server path of the HTTP client the HTTP jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HttpLayerTest.App.class)
public class HttpLayerTest {
    /** A BaseApplication for a run without the app's screens. */
    public static class App extends BaseApplication {
        /**
         * Each hook answers with an empty array, 0, false or an empty string, which is all this
         * application class needs to start here.
         */
        public String[] getServiceUuids() { return new String[0]; }
        public String[] getCharacteristicUuids() { return new String[0]; }
        public int getNotificationIcon() { return 0; }
        public boolean isAutoReconnectEnabled() { return false; }
        public boolean isBackgroundScanEnabled() { return false; }
        public int getNotificationTitleId() { return 0; }
        public int getNotificationTextId() { return 0; }
        public String getMainActivityName() { return ""; }
    }

    private HttpServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = HttpServerStandIn.start();
        ServerConfig.setBaseUrl(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The reply or failure of one request, delivered on the main looper. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object call(java.util.function.Consumer<HttpCallback> request) throws InterruptedException {
        // Holds either the success data or the FailBean. A success whose data is null leaves this
        // null, and the loop below then ends in "no reply".
        AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                result.set(data);
            }

            @Override
            public void onFailure(FailBean failBean) {
                result.set(failBean);
            }
        });
        // Polls at most 500 times with a 10 ms sleep, so about five seconds at most. Each pass
        // idles the main looper so that a callback posted there can run.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no reply", result.get());
        return result.get();
    }

    @Test
    public void serverIndexPicksTheBackendAndNoServerIsANetworkFailure() throws Exception {
        // Index 2 gets a loopback address with nothing answering, which the first query's
        // NetworkError shows.
        ServerConfig.setBaseUrl(2, "http://127.0.0.1:9");
        UserQueryRegisterReq query = new UserQueryRegisterReq();
        query.setUserName("demo@example.com");
        FailBean fail = (FailBean) call(cb -> new AccountRepository().queryRegister(query, cb));
        assertEquals(ErrorCode.NetworkError, fail.getErrorCode());

        // After switching to index 0, the same query gets a Response whose data is TRUE rather
        // than a failure.
        AppConfigManager.getInstance().setServerIndex(0);
        Response<?> registered = (Response<?>) call(cb -> new AccountRepository().queryRegister(query, cb));
        assertEquals(Boolean.TRUE, registered.getData());
    }
}
