/*
 * Implements the payment repository over two network services. Card registration first tokenizes
 * the card details through BePaidService, then sends the token response, card data and the
 * verification value run through SecurityUtils.encrypt to iQApiService, and maps the reply to a
 * domain InvoiceStatus. Listing, deleting and switching instruments call iQApiService alone and
 * turn failure codes into stream errors.
 */
package com.renbelor.data.repository.payment

import com.renbelor.data.model.payment.BePaidTokenize
import com.renbelor.data.model.payment.ChangePaymentInstrument
import com.renbelor.data.model.payment.Invoice
import com.renbelor.data.model.payment.RegisterPaymentInstrument
import com.renbelor.data.network.error.HttpError
import com.renbelor.data.network.service.BePaidService
import com.renbelor.data.network.service.iQApiService
import com.renbelor.data.utils.SecurityUtils
import com.renbelor.domain.model.payment.InvoiceStatus
import com.renbelor.domain.model.payment.UserPaymentInstrument
import com.renbelor.domain.repository.payment.PaymentRepository

import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

class PaymentRepositoryImpl @Inject constructor(
    internal val service: iQApiService,
    private val bePaidService: BePaidService
) : PaymentRepository {

    companion object {
        /**
         * Maps statuses one-to-one; null or any unlisted value becomes ERROR, so the result is
         * never null.
         */
        fun convert(status: Invoice.Status?): InvoiceStatus.Status {
            return when (status) {
                Invoice.Status.SUCCESS -> InvoiceStatus.Status.SUCCESS
                Invoice.Status.FAILED -> InvoiceStatus.Status.FAILED
                Invoice.Status.INCOMPLETE -> InvoiceStatus.Status.INCOMPLETE
                Invoice.Status.PENDING -> InvoiceStatus.Status.PENDING
                else -> InvoiceStatus.Status.ERROR
            }
        }
    }

    override fun register(
        number: String,
        month: String,
        year: String,
        verification: String,
        email: String
    ): Flowable<InvoiceStatus> {

        // Tokenization must finish first because the registration request is built from its
        // response.
        return bePaidService.tokenize(
            BePaidTokenize(
                BePaidTokenize.Request(number = number, expiredMonth = month, expiredYear = year, verification = verification)
            )
        ).flatMap {
            var secured = SecurityUtils.encrypt(verification)
            // The number needs at least six characters or substring throws inside the stream. The
            // year from the token response is cut to two digits, for example 2027 becomes 27.
            service.registerPaymentInstrument(
                RegisterPaymentInstrument.Request(
                    type = "default",
                    stamp = it.stamp,
                    holder = it.holder,
                    // first six digits of the card number
                    firstDigits = number.substring(0..5),
                    lastDigits = it.lastDigits,
                    brand = it.brand,
                    expiredMonth = it.expiredMonth,
                    // two-digit year
                    expiredYear = it.expiredYear % 100,
                    token = it.token,
                    verificationValue = secured,
                    email = email
                )
            )
        }.map {
            // Any nonzero code fails the stream with the server message, so the invoice mapping
            // below runs only on code 0.
            if (it.code != 0) {
                throw Throwable(it.message)
            }

            // A missing result or invoice counts as not successful and reaches convert as null,
            // giving ERROR with an empty redirect URL.
            if (it.results?.invoice?.status != Invoice.Status.SUCCESS) {
                InvoiceStatus(
                    status = convert(it.results?.invoice?.status),
                    code = it.results?.invoice?.code,
                    message = it.results?.invoice?.message,
                    redirectUrl = it.results?.invoice?.redirectUrl ?: ""
                )
            } else {
                InvoiceStatus(
                    status = InvoiceStatus.Status.SUCCESS,
                    code = null,
                    message = "",
                    redirectUrl = ""
                )
            }
        }
    }

    override fun getAllPaymentInstruments(): Flowable<List<UserPaymentInstrument>> {
        return service.getAllPaymentInstruments()
            .map {
                // Only code -1 is an error here, unlike register and deleteInstrument, which
                // reject any nonzero code. Results must then be non-null.
                if (it.code == -1) {
                    throw Throwable(it.message)
                } else {
                    it.results!!.records.map {
                        val cc = it.creditCard
                        // lastDigits is the final four characters of the mask, so a mask ending in
                        // 1234 gives 1234. A shorter mask throws.
                        UserPaymentInstrument(
                            id = it.id, brand = it.brand,
                            lastDigits = cc.mask.substring(cc.mask.length - 4)
                        )
                    }
                }
            }
    }

    override fun deleteInstrument(id: Int): Flowable<Int> {
        return service.deletePaymentInstrument(id)
            .map {
                // A failed delete surfaces as HttpError carrying the server code. On success the
                // stream emits the given id back.
                if (it.code != 0) {
                    throw HttpError(it.code, it.message)
                }

                id
            }
    }

    override fun changePaymentInstrumentForOrder(instrumentId: Int): Single<Any> {
        // firstOrError emits an error if the stream completes without a response. The response is
        // passed on unchecked.
        return service.changePaymentInstrument(
            ChangePaymentInstrument(instrumentId)
        ).firstOrError()
    }
}
