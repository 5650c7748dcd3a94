/*
 * Drives one order through UserOrderRepositoryImpl against a TaxiServer, signed in once for the
 * class through DataLayerTest's helpers. The main test makes its calls in a fixed order: cost,
 * prepare, continue, offers, accept, then listening to the active order until DONE, and finally
 * the vote. Each streaming step takes its first matching item under a timeout. A second test sends
 * a pickup far from the others and expects the prepare step to be refused.
 */
package com.renbelor.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.renbelor.data.network.error.HttpError;
import com.renbelor.data.network.service.iQApiService;
import com.renbelor.data.repository.order.UserOrderRepositoryImpl;
import com.renbelor.domain.model.offer.DriverOffer;
import com.renbelor.domain.model.offer.OfferAction;
import com.renbelor.domain.model.order.ActiveOrder;
import com.renbelor.domain.model.order.Order;
import com.renbelor.domain.model.order.OrderCost;
import com.renbelor.domain.model.order.OrderStatus;
import com.renbelor.domain.model.order.WayPoint;
import com.renbelor.domain.model.order.prepare.PrepareOrderInfo;
import com.renbelor.domain.model.rate.DriverRate;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.server.Settings;
import stubs.server.TaxiServer;

/**
 * An order through the data layer's real repository and the backend replacement, from its cost
 * to offers, acceptance, the ride to its end and the vote.
 */
public class OrderFlowTest {
    private static TaxiServer server;
    private static UserOrderRepositoryImpl orders;

    /**
     * Pickup and destination in Minsk, each given as latitude then longitude.
     */
    private static final WayPoint FROM = new WayPoint("улица Немига, 5", 53.9045, 27.5607, "Минск", null);
    private static final WayPoint TO = new WayPoint("проспект Независимости, 65", 53.9230, 27.6010, "Минск", null);

    @BeforeClass
    public static void signIn() throws Exception {
        // The server runs with a clock speed of 60 and long polls of 300 ms, and the offer and the
        // ride below must arrive within 30 and 60 seconds.
        server = new TaxiServer(new Settings().port(0).clockSpeed(60).longPollMillis(300)).start();
        // One token and one repository serve every test in the class.
        String token = DataLayerTest.signIn(server, "+375 33 700-00-01").getAccessToken();
        orders = new UserOrderRepositoryImpl(DataLayerTest.service(server.url(), token, iQApiService.class));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Builds a cash order from the given pickup to TO in the given tariff, with all
     * additional-info counts at zero.
     */
    private static Order.Prepare order(WayPoint from, String tariff) {
        return new Order.Prepare(from, TO, null, new Order.AdditionalInfo(0, 0, 0), "", null, "cash",
                null, null, null, tariff);
    }

    @Test
    public void costOffersAcceptRideAndVote() {
        List<OrderCost> costs = orders.getOrderCost(FROM, TO, null).blockingFirst();
        assertTrue(costs.size() > 1);
        // The server names its standard tariff "standart", compared here without regard to case.
        assertTrue("standard tariff first", costs.get(0).getType().equalsIgnoreCase("standart"));
        assertTrue(costs.get(0).getPrice() > 0);
        assertNotNull(costs.get(0).getRoute());

        PrepareOrderInfo info = orders.prepareOrder(order(FROM, costs.get(0).getType())).blockingFirst();
        assertEquals(PrepareOrderInfo.Status.SUCCESS, info.getStatus());
        long id = info.getId();
        // The prepared order is continued by its id before the test listens for offers on it.
        orders.continueCreateOrder(id).blockingFirst();

        // Only CREATE actions count as new offers; the timeout turns a missing offer into a
        // failure instead of a hang.
        DriverOffer offer = orders.parseOffers(id, null, null)
                .filter(it -> it.getAction() == OfferAction.CREATE)
                .timeout(30, TimeUnit.SECONDS).blockingFirst();
        assertEquals(Long.valueOf(id), offer.getOrderId());
        assertTrue(orders.acceptOffer(offer.getId()).blockingFirst());

        int driverId = offer.getDriver().getId();
        // Listens with the accepted driver's id and the pickup coordinates until the order reaches
        // DONE.
        ActiveOrder done = orders.listenActiveOrder(id, driverId, FROM.getLatitude(), FROM.getLongitude())
                .filter(it -> it.getStatus() == OrderStatus.DONE)
                .timeout(60, TimeUnit.SECONDS).blockingFirst();
        assertNotNull(done.getSession());
        assertTrue(done.getSession().getTotalPrice() > 0);

        // A vote of 5 returns the driver's updated rating, expected to be above 0 and at most 5.
        DriverRate rate = orders.vote(id, driverId, 5f, null).blockingFirst();
        assertTrue(rate.getCount() > 0);
        assertTrue(rate.getRate() > 0 && rate.getRate() <= 5);
    }

    @Test
    public void orderWithNoFreeDriverNearIsRefusedWithItsCode() {
        // A pickup in Brest, far from the Minsk points, where the test expects no free driver.
        WayPoint farAway = new WayPoint("Брест", 52.0976, 23.7341, "Брест", null);

        Throwable error = orders.prepareOrder(order(farAway, "standart")).ignoreElements().blockingGet();

        assertTrue(error instanceof HttpError);
        // The refusal arrives as an HttpError carrying the server's code.
        assertEquals(23, ((HttpError) error).getCode());
    }
}
