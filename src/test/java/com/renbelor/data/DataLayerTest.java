/*
 * Tests the data layer's repositories over real Retrofit and OkHttp against a TaxiServer on a free
 * loopback port, started once for the class. The static helpers build each service the way the app
 * does, with the Rx error-handling call adapter and the app's Gson converter, and add a bearer
 * token when one is given. signIn gets a token through the one-time-code exchange, and
 * OrderFlowTest reuses it; error reduces a Flowable to the Throwable it ends with. The tests check
 * how answers, HTTP statuses and connection failures become HttpError or RetrofitException, and
 * which error kind and title Data maps each to.
 */
package com.renbelor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenretix.clienttaxi.R;
import com.fenretix.clienttaxi.di.module.network.NetworkModule;
import com.fenretix.clienttaxi.model.common.data.Data;
import com.fenretix.clienttaxi.model.common.error.ErrorKind;
import com.renbelor.data.model.payment.BePaidTokenize;
import com.renbelor.data.network.adapter.RxErrorHandlingCallAdapterFactory;
import com.renbelor.data.network.error.HttpError;
import com.renbelor.data.network.error.RetrofitException;
import com.renbelor.data.network.service.BePaidService;
import com.renbelor.data.network.service.OAuth2Service;
import com.renbelor.data.network.service.iQApiService;
import com.renbelor.data.repository.account.UserAccountRepositoryImpl;
import com.renbelor.data.repository.auth.AuthorizationRepositoryImpl;
import com.renbelor.data.repository.promotional.PromotionalCodesRepositoryImpl;
import com.renbelor.domain.model.auth.AccessToken;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.Settings;
import stubs.server.TaxiServer;

/**
 * The data layer's real repositories and Retrofit against the backend replacement on loopback:
 * how answers and failures become errors, and the phone sent for a one-time code.
 */
public class DataLayerTest {
    private static TaxiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port; server.url() then reports the address to call.
        server = new TaxiServer(new Settings().port(0)).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A null token sends requests unchanged; otherwise each request gets an "Authorization: bearer
     * <token>" header. The error-handling adapter makes failures arrive as the data layer's
     * exception types, which the tests below inspect.
     */
    static <T> T service(String baseUrl, String token, Class<T> type) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(token == null ? chain.request()
                        : chain.request().newBuilder().header("Authorization", "bearer " + token).build()))
                .build();
        return new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.Companion.create())
                .addConverterFactory(new NetworkModule().provideGsonConverterFactory())
                .build().create(type);
    }

    /**
     * The order matters: the server holds a code for the phone only after generateOtp, and
     * authorize then exchanges that code for the access token.
     */
    static AccessToken signIn(TaxiServer server, String phone) {
        AuthorizationRepositoryImpl auth = new AuthorizationRepositoryImpl(service(server.url(), null, OAuth2Service.class));
        auth.generateOtp(phone).blockingFirst();
        return auth.authorize(phone, server.lastOtp(phone)).blockingFirst();
    }

    /**
     * ignoreElements drops the items, and blockingGet returns the terminating Throwable, or null
     * if the Flowable completes normally.
     */
    static Throwable error(io.reactivex.Flowable<?> flowable) {
        return flowable.ignoreElements().blockingGet();
    }

    @Test
    public void phoneIsSentAsDigitsWithoutTheLeading37AndTheTypedNumberComesBack() {
        AuthorizationRepositoryImpl auth = new AuthorizationRepositoryImpl(service(server.url(), null, OAuth2Service.class));

        // generateOtp emits the phone as typed, formatting included.
        assertEquals("+375 (29) 111-22-33", auth.generateOtp("+375 (29) 111-22-33").blockingFirst());
        // The server sees the phone as digits without the leading 37: "+375 (29) 111-22-33" gives
        // 375291112233, and dropping "37" leaves 5291112233.
        assertNotNull(server.lastOtp("5291112233"));

        AccessToken token = auth.authorize("+375 (29) 111-22-33", server.lastOtp("5291112233")).blockingFirst();
        assertNotNull(token.getAccessToken());
        // An expiry later than now means the field holds an absolute time in milliseconds rather
        // than a lifetime.
        assertTrue("expiry is an instant, not a duration", token.getExpiresIn() > System.currentTimeMillis());
    }

    @Test
    public void businessCodeBecomesHttpErrorWithTheServerMessage() {
        AccessToken token = signIn(server, "+375 29 111-22-44");
        PromotionalCodesRepositoryImpl promo = new PromotionalCodesRepositoryImpl(
                service(server.url(), token.getAccessToken(), iQApiService.class));

        // A code the server does not know is answered with a business error code.
        Throwable error = error(promo.register("NO-SUCH-CODE"));

        assertTrue(error instanceof HttpError);
        assertTrue(((HttpError) error).getCode() != 0);
        assertNotNull(error.getMessage());
        // Data maps this business failure to the app's GENERAL kind, an enum separate from the
        // network layer's ErrorKind.
        assertEquals(ErrorKind.GENERAL, Data.Companion.error(error).getError().getKind());
    }

    @Test
    public void http401IsAnHttpRetrofitExceptionShownAsAuthError() {
        // The server rejects this token, and the data layer reports that as an HTTP error with
        // status 401.
        UserAccountRepositoryImpl account = new UserAccountRepositoryImpl(service(server.url(), "not-a-token", iQApiService.class));

        RetrofitException error = (RetrofitException) error(account.getUserProfile());

        assertEquals(com.renbelor.data.network.error.ErrorKind.HTTP, error.getErrorKind());
        assertEquals(401, error.getStatusCode());
        // A 401 is shown with the wrong-authorization-code title.
        assertEquals(R.string.wrong_authorization_code, Data.Companion.error(error).getError().getTitleResId());
    }

    @Test
    public void otherHttpStatusAndNetworkFailureKeepTheirKinds() throws Exception {
        BePaidService gateway = service(server.url(), null, BePaidService.class);
        // The payment gateway service points at the same server, which refuses this card with a
        // status other than 401; that is shown with the service-unavailable title.
        RetrofitException refused = (RetrofitException) error(gateway.tokenize(
                new BePaidTokenize(new BePaidTokenize.Request("4111111111111112", "12", "2030", "123", "key"))));
        assertEquals(com.renbelor.data.network.error.ErrorKind.HTTP, refused.getErrorKind());
        assertTrue(refused.getStatusCode() >= 400 && refused.getStatusCode() != 401);
        assertEquals(R.string.error_service_unavailable_title, Data.Companion.error(refused).getError().getTitleResId());

        int closedPort;
        // Opening and then closing a socket on port 0 yields a port with nothing listening, so the
        // connection below is refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        UserAccountRepositoryImpl offline = new UserAccountRepositoryImpl(
                service("http://127.0.0.1:" + closedPort + "/", null, iQApiService.class));
        RetrofitException network = (RetrofitException) error(offline.getUserProfile());
        assertEquals(com.renbelor.data.network.error.ErrorKind.NETWORK, network.getErrorKind());
        // A refused connection keeps the NETWORK kind both in the network layer and in the Data
        // mapping.
        assertEquals(ErrorKind.NETWORK, Data.Companion.error(network).getError().getKind());
    }
}
