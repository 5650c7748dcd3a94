/*
 * Fetches one page of the user's order history from the API and turns each server record into a
 * domain UserOrderHistory. listAll sends the page request and checks the response code, transform
 * copies fields across, and toLocationPoint converts the origin and destination waypoints.
 */
package com.renbelor.data.repository.history

import com.renbelor.data.model.history.OrderHistory
import com.renbelor.data.network.service.iQApiService
import com.renbelor.domain.model.history.UserOrderHistory
import com.renbelor.domain.model.history.UserOrderHistoryDriver
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.model.order.OrderStatus
import com.renbelor.domain.model.order.WayPoint
import com.renbelor.domain.repository.history.OrderHistoryRepository
import io.reactivex.Flowable
import javax.inject.Inject
import org.joda.time.DateTime

class OrderHistoryRepositoryImpl @Inject constructor(private val service: iQApiService) :
    OrderHistoryRepository {

    override fun listAll(page: Int, perPage: Int): Flowable<List<UserOrderHistory>> =
        service.getOrderHistory(OrderHistory.Request(page, perPage))
            .map {
                // Any nonzero code becomes an error in the stream carrying the server message; a
                // null results list gives an empty list rather than an error.
                if (it.code != 0) throw Throwable(it.message)
                return@map it.results?.map { response -> transform(response) } ?: listOf()
            }

    /**
     * createdAt is multiplied by 1000 before being passed to DateTime, whose Long constructor
     * takes milliseconds, so 1,600,000,000 becomes 1,600,000,000,000 ms; carMark and the driver's
     * mark both come from response.driver.mark.
     */
    private fun transform(response: OrderHistory.Response) = UserOrderHistory(
        id = response.id,
        origin = toLocationPoint(response.origin),
        destination = toLocationPoint(response.destination),
        totalPrice = response.totalPrice,
        status = OrderStatus.toOrderStatus(response.status),
        priceStand = response.totalPriceStand,
        paymentMethod = response.paymentMethod,
        lastDigits = response.lastDigits,
        voteMark = response.mark,
        carMark = response.driver.mark,
        createdAt = (1000 * response.createdAt).run(::DateTime),
        null,
        driver = UserOrderHistoryDriver(
            name = response.driver.firstName,
            mark = response.driver.mark,
            number = response.driver.number,
            rate = response.driver.rate,
            photoUrl = response.driver.carPhotoUrl
        )
    )

    /**
     * A null waypoint gives a null LocationPoint, so origin or destination may be null; otherwise
     * the point is always built with an empty string third and true sixth.
     */
    private fun toLocationPoint(wayPoint: WayPoint?) = wayPoint?.run {
        LocationPoint(
            latitude,
            longitude,
            "",
            place,
            locality,
            true,
            porch
        )
    }

    /**
     * A null list gives null; the !! cannot fail here, since the elements are non-null and
     * toLocationPoint returns null only for null input.
     */
    private fun toLocationPoints(wayPoints: List<WayPoint>?) = wayPoints?.map { toLocationPoint(it)!! }
}
