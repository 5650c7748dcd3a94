/*
 * Implements the user side of an order against iQApiService: quoting costs, preparing and
 * confirming orders, polling driver offers, tracking the accepted ride, paying, rating and
 * restoring an unfinished order. Each public method wraps a service Flowable and checks the
 * response envelope; a nonzero code is thrown into the stream, in most methods as HttpError.
 * parseOffers and listenActiveOrder run polling loops that rebuild the next request from the
 * previous response through a captured variable. Both share one loop between their subscribers.
 * Private extension helpers convert network models (Offer, Invoice, Taximeter, WayPoint) into
 * domain models.
 */
package com.renbelor.data.repository.order

import com.renbelor.data.model.offer.Offer
import com.renbelor.data.model.order.ContinueCreateOrder
import com.renbelor.data.model.order.ContinueOrder
import com.renbelor.data.model.order.Cost
import com.renbelor.data.model.order.OrderChain
import com.renbelor.data.model.order.PrepareOrder
import com.renbelor.data.model.payment.Invoice
import com.renbelor.data.model.taximeter.Taximeter
import com.renbelor.data.model.taximeter.TaximeterSession
import com.renbelor.data.network.error.ErrorKind
import com.renbelor.data.network.error.HttpError
import com.renbelor.data.network.error.RetrofitException
import com.renbelor.data.network.service.iQApiService
import com.renbelor.data.repository.payment.PaymentRepositoryImpl
import com.renbelor.data.utils.SecurityUtils
import com.renbelor.domain.model.location.LocationPoint
import com.renbelor.domain.model.offer.Car
import com.renbelor.domain.model.offer.Delivery
import com.renbelor.domain.model.offer.Driver
import com.renbelor.domain.model.offer.DriverOffer
import com.renbelor.domain.model.offer.OfferAction
import com.renbelor.domain.model.offer.Tariff
import com.renbelor.domain.model.order.ActiveOrder
import com.renbelor.domain.model.order.Order
import com.renbelor.domain.model.order.OrderCost
import com.renbelor.domain.model.order.OrderSession
import com.renbelor.domain.model.order.OrderStatus
import com.renbelor.domain.model.order.WayPoint
import com.renbelor.domain.model.order.prepare.PrepareOrderInfo
import com.renbelor.domain.model.payment.ErrorInvoice
import com.renbelor.domain.model.payment.InvoiceStatus
import com.renbelor.domain.model.rate.DriverRate
import com.renbelor.domain.model.recovery.RestoredUserOrder
import com.renbelor.domain.repository.order.UserOrderRepository
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Holds no state besides the injected service; all per-call state, including the polling requests,
 * lives inside the returned Flowables.
 */
class UserOrderRepositoryImpl @Inject constructor(private val service: iQApiService) : UserOrderRepository {
    override fun getOrderCost(
        departure: WayPoint?,
        arrival: WayPoint?,
        breakpoints: List<WayPoint>?
    ): Flowable<List<OrderCost>> {
        // departure is required: when it is null, the !! throws a NullPointerException at call
        // time, before any request is built. arrival and breakpoints may be null.
        return service.getOrderCost(Cost.Request(departure!!, arrival, breakpoints))
            .map { response ->
                if (response.code != 0) {
                    // A response code of -1 is reported as -4; any other nonzero code is passed
                    // through with the server message.
                    throw HttpError(if (response.code == -1) -4 else response.code, response.message)
                } else {
                    response.results.run {
                        // When results is null, cost is null too, and transform yields an empty
                        // list rather than an error.
                        this?.cost.transform(this?.route, this?.coeff)
                    }
                }
            }
    }

    /**
     * Turns the tariff-name-to-price map into an ordered list. Keys equal to "standart" or
     * "standard" in any case are inserted at the front, with forcedSurge?.econom != null as their
     * flag. Every other key is appended, flagged by forcedSurge?.business != null. Example:
     * {"comfort"=7.5, "Standard"=5.0} gives [Standard 5.0, comfort 7.5]. Non-standard keys follow
     * HashMap iteration order.
     */
    private fun HashMap<String, Float>?.transform(
        route: String?,
        forcedSurge: Cost.Response.ForcedSurge?
    ): List<OrderCost> =
        this?.let { cost ->
            mutableListOf<OrderCost>().apply {
                cost.forEach {
                    if (it.key.equals("standart", true) || it.key.equals("standard", true)) {
                        add(0, OrderCost(it.key, it.value, route, forcedSurge?.econom != null))
                    } else {
                        add(OrderCost(it.key, it.value, route, forcedSurge?.business != null))
                    }
                }
            }
        } ?: listOf()

    /**
     * require3dSecure takes the caller's value when given. Otherwise it is 0 when a payment
     * instrument id is set and null when none is, so a card order with no explicit choice sends 0.
     */
    override fun prepareOrder(params: Order.Prepare): Flowable<PrepareOrderInfo> {
        return service.prepareOrder(
            PrepareOrder.Request(
                origin = params.departure,
                destination = params.arrival,
                breakpoints = params.breakpoints,
                info = PrepareOrder.Info(
                    noSmoking = params.info.smoking,
                    withPets = params.info.withPets,
                    van = null,
                    business = params.info.business
                ),
                comment = params.comment,
                promoCodeId = params.promotionalId,
                method = params.paymentMethod.toPaymentMethod(),
                paymentInstrumentId = params.paymentInstrumentId,
                verificationValue = params.verificationValue,
                require3dSecure = params.require3dSecure ?: if (params.paymentInstrumentId != null) 0 else null,
                type = params.type
            )
        ).map { response ->
            val result = response.results
            // A null results with code 0 also fails, so callers never get a PrepareOrderInfo
            // without server data. Code -1 becomes -4, as in getOrderCost.
            if (response.code != 0 || result == null) {
                throw HttpError((if (response.code == -1) -4 else response.code), response.message)
            } else {
                val invoice = result.invoice
                // Only the success branches keep the server order id; every failure branch returns
                // id null plus the invoice details. FAILED with code 100, 119 or 197 selects a
                // specific status; any other non-SUCCESS invoice becomes ERROR.
                when {
                    invoice == null -> PrepareOrderInfo(id = result.id, status = PrepareOrderInfo.Status.SUCCESS)
                    invoice.status == Invoice.Status.SUCCESS -> PrepareOrderInfo(
                        id = result.id,
                        status = PrepareOrderInfo.Status.SUCCESS
                    )
                    invoice.status == Invoice.Status.FAILED && invoice.code == 100 -> PrepareOrderInfo(
                        id = null,
                        invoice = invoice.toErrorInvoice(),
                        status = PrepareOrderInfo.Status.ADDITIONAL_AUTH_REQUIRED
                    )
                    invoice.status == Invoice.Status.FAILED && invoice.code == 119 -> PrepareOrderInfo(
                        id = null,
                        invoice = invoice.toErrorInvoice(),
                        status = PrepareOrderInfo.Status.INCORRECT_PAYMENT_INSTRUMENT_TYPE
                    )
                    invoice.status == Invoice.Status.FAILED && invoice.code == 197 -> PrepareOrderInfo(
                        id = null,
                        invoice = invoice.toErrorInvoice(),
                        status = PrepareOrderInfo.Status.INCORRECT_CARD_VERIFICATION_CODE
                    )
                    else -> PrepareOrderInfo(
                        id = null,
                        invoice = invoice.toErrorInvoice(),
                        status = PrepareOrderInfo.Status.ERROR
                    )
                }
            }
        }
    }

    /**
     * Emits the same id back on success so the caller can chain the next step. Unlike
     * getOrderCost, a -1 code is not remapped.
     */
    override fun continueCreateOrder(id: Long): Flowable<Any> {
        return service.continueCreateOrder(ContinueCreateOrder.Request(id))
            .map { response ->
                if (response.code != 0)
                    throw HttpError(response.code, response.message)
                else id
            }
    }

    /**
     * Same contract as continueCreateOrder against the continue endpoint: a nonzero code throws,
     * otherwise the id is emitted.
     */
    override fun continueOrder(id: Long): Flowable<Any> {
        return service.continueOrder(ContinueOrder.Request(id))
            .map { response ->
                if (response.code != 0)
                    throw HttpError(response.code, response.message)
                else id
            }
    }

    /**
     * On success emits the server results, or the string "removed" when results is null, so the
     * stream always emits a non-null value.
     */
    override fun removeOrder(id: Long): Flowable<Any> {
        return service.removeOrder(OrderChain.RemoveOrderRequest(id))
            .map { response ->
                if (response.code != 0) {
                    throw HttpError(response.code, response.message)
                } else response.results ?: "removed"
            }
    }

    /**
     * Same pattern as removeOrder, with "canceled" when results is null.
     */
    override fun cancelOffer(id: Long): Flowable<Any> {
        return service.cancelOffer(OrderChain.CancelOfferRequest(id))
            .map { response ->
                if (response.code != 0) {
                    throw HttpError(response.code, response.message)
                } else response.results ?: "canceled"
            }
    }

    /**
     * A null reason is sent as an empty string; on success emits results, or "Ping" when results
     * is null.
     */
    override fun cancelOrder(id: Long, reason: String?): Flowable<Any> {
        return service.cancelOrder(OrderChain.CancelOrderRequest(id, reason ?: ""))
            .map { response ->
                if (response.code != 0) {
                    throw HttpError(response.code, response.message)
                } else response.results ?: "Ping"
            }
    }

    /**
     * Polls offers for order id until an error or disposal and flattens each response into
     * DriverOffer events. offers and delivery must be parallel lists of equal length, with
     * delivery[i] belonging to offers[i], because both are trimmed and rebuilt by index. share
     * lets several subscribers use one polling loop.
     */
    override fun parseOffers(id: Long, offers: List<Long>?, delivery: List<Int>?): Flowable<DriverOffer> {
        return Flowable.just(OrderChain.ParseOffersRequest(id, offers?.toMutableList(), delivery?.toMutableList()))
            .flatMap { req ->
                var request = req
                // The inner lambda reads the variable request, not the item from just, so every
                // repeat sends whatever request the previous doOnNext stored. repeat resubscribes
                // right after each response completes, with no delay.
                Flowable.just(request)
                    .flatMap { service.parseOffers(request) }
                    .doOnNext { response ->
                        with(response) {
                            // A nonzero code throws out of doOnNext and ends the whole stream,
                            // since this chain has no retry.
                            if (code != 0) throw HttpError(response.code, response.message)

                            // A successful response without results leaves request unchanged, so
                            // the next poll resends the same lists.
                            val result = results ?: return@doOnNext

                            // These alias the lists inside the current request when present, so
                            // the removals below change that request's lists in place.
                            val requestedOffers = request.offers ?: mutableListOf()
                            val requestedDelivery = request.delivery ?: mutableListOf()

                            // Removes each deactivated id along with the delivery flag at the same
                            // index. After the first match, the labeled return leaves the inner
                            // scan and moves to the next deactivated id, so the list is not
                            // iterated after removeAt. Example: offers [5,7,9], delivery [1,0,1]
                            // and deactivated [7] give offers [5,9], delivery [1,1].
                            if (result.deactivated.isNotEmpty()) {
                                // remove all deactivated offers from request
                                result.deactivated.forEach {
                                    val id = it.toLong()
                                    if (requestedOffers.contains(id)) {
                                        requestedOffers.forEachIndexed { index, value ->
                                            if (id == value) {
                                                requestedOffers.removeAt(index)
                                                requestedDelivery.removeAt(index)
                                                return@forEach
                                            }
                                        }
                                    }
                                }
                            }

                            // The changed map is merged after the new one, so a changed offer's
                            // flag overwrites the new-offer entry for the same id. Example:
                            // remaining {5=1}, a new offer 8 with a duration and a changed offer 5
                            // without one give {5=0, 8=1}. Keys and values come from the same
                            // HashMap, so the new lists stay paired but their order is not kept.
                            val offersMap = result.offers.collect(requestedOffers, requestedDelivery)
                            offersMap.putAll(result.changed.collect(requestedOffers, requestedDelivery))

                            // Storing the new request here moves the loop forward; the next repeat
                            // picks it up through the captured variable.
                            request = OrderChain.ParseOffersRequest(
                                id,
                                offersMap.keys.toMutableList(),
                                offersMap.values.toMutableList()
                            )
                        }
                    }
                    .repeat()
            }
            .share()
            .filter { response -> response.results != null }
            .map { response -> requireNotNull(response.results) }
            .flatMap { response ->
                val driverOffers = mutableListOf<DriverOffer>()

                // Within one response, events are emitted in a fixed order: creations, then
                // updates, then deletions.
                response.offers.forEach { offer ->
                    driverOffers.add(offer.toDriverOffer(OfferAction.CREATE))
                }

                response.changed.forEach { offer ->
                    driverOffers.add(offer.toDriverOffer(OfferAction.UPDATE))
                }

                // Deleted offers carry only their id, with every other field null or empty, so
                // consumers must handle a DriverOffer without driver, tariff or delivery.
                response.deactivated.forEach { offerId ->
                    driverOffers.add(
                        DriverOffer(
                            id = offerId.toLong(),
                            action = OfferAction.DELETE,
                            orderId = null,
                            createdAt = null,
                            tariff = null,
                            driver = null,
                            delivery = null,
                            typeTariff = ""
                        )
                    )
                }

                Flowable.fromIterable(driverOffers)
            }
    }

    /**
     * Unlike the other calls, a nonzero code fails with a plain Throwable carrying only the
     * message, so the subscriber does not get the code. Success emits true.
     */
    override fun acceptOffer(id: Long): Flowable<Boolean> {
        return service.acceptOffer(OrderChain.AcceptOfferRequest(id))
            .map { response ->
                if (response.code != 0) throw Throwable(response.message)
                else true
            }
    }

    /**
     * Polls the accepted order every three seconds and maps each response to an ActiveOrder. The
     * first request uses status "accepted" and the caller's coordinates; later ones are rebuilt
     * from the last response.
     */
    override fun listenActiveOrder(orderId: Long, driverId: Int, lat: Double, lng: Double): Flowable<ActiveOrder> {
        return Flowable.just(OrderChain.ListenActiveOrderRequest(orderId, "accepted", driverId, lat, lng))
            .flatMap { req ->
                var request = req
                // repeatWhen delays each new poll by three seconds after the previous one
                // completes. When retryWhenNetworkError resubscribes, the outer flatMap runs
                // again, so request resets to the initial "accepted" request.
                Flowable.just(request)
                    .flatMap { service.listenActiveOrder(request) }
                    .doOnNext { response ->
                        with(response) {
                            if (code != 0) throw HttpError(code, message)

                            val result = results ?: return@doOnNext

                            // A "cancel" status ends the stream with HttpError code 29 and the
                            // server notice instead of emitting that response.
                            if (result.status == "cancel") {
                                throw HttpError(29, result.notice)
                            } else {
                                // Feeds the server's status, position and taximeter totals into
                                // the next poll.
                                request = result.createActiveOrderRequest(orderId, driverId)
                            }
                        }
                    }
                    .repeatWhen { it.delay(3, TimeUnit.SECONDS) }
            }
            .retryWhen(retryWhenNetworkError())
            .share()
            .filter { response -> response.results != null }
            .map { response -> checkNotNull(response.results) }
            .map { response ->
                ActiveOrder(
                    timeToArrival = response.time,
                    lat = response.lat,
                    lng = response.lng,
                    notice = response.notice ?: "",
                    status = OrderStatus.toOrderStatus(response.status),
                    session = response.taximeter.toOrderSession(),
                    invoice = response.invoice.toErrorInvoice()
                )
            }
    }

    /**
     * Emits true on success; a nonzero code throws.
     */
    override fun goingOut(orderId: Long): Flowable<Any> {
        return service.goingOut(OrderChain.GoingOutRequest(orderId))
            .map { response ->
                if (response.code != 0) throw HttpError(response.code, response.message)
                true
            }
    }

    /**
     * The code is encrypted with SecurityUtils before it is sent.
     */
    override fun pay(orderId: Long, code: String, require3DSecure: Int): Flowable<InvoiceStatus> {
        return service.pay(OrderChain.PayDoneRequest(orderId, SecurityUtils.encrypt(code), require3DSecure))
            .map { response ->
                if (response.code != 0) throw HttpError(response.code, response.message)
                else {
                    val status = response.results?.invoice?.status
                    // A SUCCESS invoice yields a fixed success status. Any other status, including
                    // null when the invoice is missing, is converted by
                    // PaymentRepositoryImpl.convert and carries the invoice code and message, with
                    // "" for a missing redirect URL.
                    if (status != Invoice.Status.SUCCESS) {
                        InvoiceStatus(
                            status = PaymentRepositoryImpl.convert(status = response.results?.invoice?.status),
                            code = response.results?.invoice?.code,
                            redirectUrl = response.results?.invoice?.redirectUrl ?: "",
                            message = response.results?.invoice?.message
                        )
                    } else
                        InvoiceStatus(status = InvoiceStatus.Status.SUCCESS, code = null, redirectUrl = "", message = "")
                }
            }
    }

    /**
     * Missing result fields default to zero, so a successful vote without results emits
     * DriverRate(0, 0, 0).
     */
    override fun vote(orderId: Long, driverId: Int, mark: Float, review: String?): Flowable<DriverRate> {
        return service.vote(OrderChain.VoteRequest(orderId, driverId, mark, review))
            .map { response ->
                if (response.code != 0) {
                    throw HttpError(response.code, response.message)
                } else {
                    DriverRate(
                        rate = response.results?.rate ?: 0F,
                        count = response.results?.count ?: 0,
                        total = response.results?.totalMarks ?: 0F
                    )
                }
            }
    }

    /**
     * Restores only the first returned order; an empty list emits RestoredUserOrder.empty().
     * retryDuration resubscribes one second after any error, with no limit on attempts.
     */
    override fun restore(): Flowable<RestoredUserOrder> {
        return service.recovery()
            .map { responseList ->
                if (responseList.isEmpty()) return@map RestoredUserOrder.empty()

                val response = responseList.firstOrNull() ?: return@map RestoredUserOrder.empty()

                // The restored driver gets a fixed rate of 4F and coordinates 0.0. The single
                // photo URL, or "" when it is missing, fills both car photo fields.
                val driver = response.driver?.let { driver ->
                    val photoUrl = response.photoUrl ?: ""
                    val car = Car(driver.mark, driver.license, photoUrl, photoUrl)
                    Driver(driver.id, driver.phone, driver.firstName, driver.lastName,
                        driver.middleName, car, 4F, 0.0, 0.0)
                }

                val departure = response.departure.toLocationPoint()
                val arrival = response.arrival.toLocationPoint()
                val breakpoints = response.breakpoints.toLocationPoints()

                // The first two tariff fields are set to 0F and null. Every remaining field is
                // null when the driver or its tariff is missing.
                val price = Tariff(
                    0F, null, response.driver?.tariff?.minimal, response.driver?.tariff?.inside,
                    response.driver?.tariff?.outside, response.driver?.tariff?.distance
                )

                // favorite arrives as an int; only 1 counts as true.
                RestoredUserOrder(
                    orderId = response.id,
                    driver = driver,
                    tariff = response.tariff,
                    restoredTariff = price,
                    status = response.status,
                    departure = departure,
                    arrival = arrival,
                    breakpoints = breakpoints,
                    instrumentId = response.instrumentId,
                    favorite = response.favorite == 1
                )
            }
            .retryWhen(retryDuration(1, TimeUnit.SECONDS))
    }

    /**
     * On success emits results, or "Success" when results is null.
     */
    override fun addToFavorite(id: Int): Flowable<Any> {
        return service.addToFavorite(id)
            .map { response ->
                if (response.code != 0)
                    throw HttpError(response.code, response.message)
                else response.results ?: "Success"
            }
    }

    /**
     * Mirrors addToFavorite, with the same "Success" fallback.
     */
    override fun removeFromFavorite(id: Int): Flowable<Any> {
        return service.removeFromFavorite(id)
            .map { response ->
                if (response.code != 0)
                    throw HttpError(response.code, response.message)
                else response.results ?: "Success"
            }
    }

    /**
     * The match ignores case, so "CARD_BEPAID" also selects card payment; null or any other value
     * falls back to cash.
     */
    private fun String?.toPaymentMethod(): PrepareOrder.Method = if (this.equals("card_bepaid", true))
        PrepareOrder.Method.CARD_BEPAID else PrepareOrder.Method.CASH

    /**
     * data object mapping
     *
     * @param action - parse action
     */
    private fun Offer.toDriverOffer(action: OfferAction): DriverOffer {
        val price = Tariff(tariff, originTariff, minimalTariff, insideTariff, outsideTariff, minimalDistance)
        val car = Car(driver.mark, driver.number, driver.carPhotoUrl, driver.smallCarPhotoUrl)
        val driverInfo = Driver(
            driver.id, driver.phone, driver.firstName, driver.lastName, driver.middleName,
            car, driver.rate, driver.latitude, driver.longitude
        )

        // Delivery is built only when both distance and duration exist, with duration divided by
        // 60: a duration of 600 becomes 10.
        val delivery =
            if (distance != null && duration != null) Delivery(
                duration = duration / 60,
                distance = distance
            ) else null

        // The favorite flag is true only when favorite is 1.
        return DriverOffer(id, action, orderId, createdAt, price, driverInfo, delivery, typeTariff, favorite == 1)
    }

    /**
     * Builds the id-to-flag map for the next parseOffers request. It first copies every requested
     * id with its delivery flag by index. It then sets each offer in this list to 1 if it has a
     * duration, else 0, overwriting any requested flag. A null list returns an empty map without
     * copying the requested pairs. delivery must be at least as long as offers, or the indexing
     * throws.
     */
    private fun List<Offer>?.collect(offers: MutableList<Long>, delivery: MutableList<Int>): HashMap<Long, Int> {
        val hashMap = HashMap<Long, Int>()
        this ?: return hashMap

        offers.forEachIndexed { index, id ->
            hashMap[id] = delivery[index]
        }

        this.forEach {
            hashMap[it.id] = if (it.duration != null) 1 else 0
        }

        return hashMap
    }

    /**
     * Builds the follow-up poll request from the last response: its status and coordinates plus a
     * true flag. When a taximeter is present, it also adds the summed distance, the standing
     * duration and the total price. Example: distances 3.0, 1.5, 0.2 and 0.3 give totalDistance
     * 5.0.
     */
    private fun OrderChain.ListenActiveOrderResponse.createActiveOrderRequest(orderId: Long, driverId: Int):
            OrderChain.ListenActiveOrderRequest {
        val request = OrderChain.ListenActiveOrderRequest(orderId, this.status, driverId, lat, lng, true)

        taximeter?.run {
            session.apply {
                request.totalDistance =
                    distanceInside + distanceOutside + distanceSlowlyInside + distanceSlowlyOutside

                request.durationStand = durationStandOnWay
                request.totalPrice = totalPrice
            }
        }

        return request
    }

    /**
     * A null taximeter gives a null session. totalDistance sums the same four parts as
     * createActiveOrderRequest. isDone is true only when the session state is DONE.
     */
    private fun Taximeter?.toOrderSession(): OrderSession? {
        if (this == null) return null

        return session.run {
            OrderSession(
                id = orderId,
                driverId = driverId,
                totalPrice = totalPrice,
                totalDistance = distanceInside + distanceOutside + distanceSlowlyInside + distanceSlowlyOutside,
                durationStand = durationStandOnWay,
                isDone = this@toOrderSession.session.state == TaximeterSession.State.DONE
            )
        }
    }

    /**
     * Every error is mapped to a timer, so retryWhen resubscribes after the delay on any failure,
     * with no cap on attempts.
     */
    private fun retryDuration(delay: Long, timeUnit: TimeUnit): Function<Flowable<out Throwable>, Flowable<Any>> {
        return Function {
            it.flatMap {
                // wait some time before retrying
                Flowable.timer(delay, timeUnit, Schedulers.io())
            }
        }
    }

    private fun Invoice?.toErrorInvoice(): ErrorInvoice? {
        return this?.run {
            // The mask must have at least four characters, or substring throws. Example:
            // "123456******7890" gives "1234" and "7890".
            val firstFour = instrument.run { creditCard.mask.substring(0, 4) }
            val lastFour = instrument.run {
                creditCard.mask.substring(creditCard.mask.length - 4, creditCard.mask.length)
            }

            ErrorInvoice(
                id = id,
                type = type,
                message = message,
                bankCode = code,
                redirectUrl = redirectUrl,
                expiredAt = instrument.creditCard.expiration,
                firstFour = firstFour,
                lastFour = lastFour,
                cardBrand = instrument.brand
            )
        }
    }

    private fun WayPoint?.toLocationPoint(): LocationPoint? {
        // The third LocationPoint argument is always "" and the sixth is always true.
        return this?.run { LocationPoint(latitude, longitude, "", place, locality, true, porch) }
    }

    private fun List<WayPoint>?.toLocationPoints(): List<LocationPoint>? {
        // A null list returns null rather than an empty list. The !! holds because toLocationPoint
        // returns null only for a null element.
        val waypoints = this ?: return null
        val list = mutableListOf<LocationPoint>()
        waypoints.forEach { list.add(it.toLocationPoint()!!) }
        return list
    }

    /**
     * Waits six seconds, then retries without limit, but only for a RetrofitException of kind
     * NETWORK or HTTP. Any other error is rethrown inside flatMap and ends the stream.
     */
    private fun retryWhenNetworkError(): Function<Flowable<out Throwable>, Flowable<Any>> {
        return Function { it ->
            it.flatMap { error ->
                when (error) {
                    is RetrofitException -> when {
                        error.errorKind == ErrorKind.NETWORK || error.errorKind == ErrorKind.HTTP -> {
                            Flowable.timer(6, TimeUnit.SECONDS, Schedulers.io())
                        }
                        else -> throw error
                    }
                    else -> throw error
                }
            }
        }
    }
}
