/*
 * Adapts the injected API service's promotional-code calls into domain objects. register sends one
 * code and getAll fetches the list, and both reject a nonzero response code before reading the
 * results. Each raw PromoCode passes through toUserPromotionalCode, which uses getStatus to map
 * the status text onto enums.
 */
package com.renbelor.data.repository.promotional

import com.renbelor.data.model.promotional.PromoCode
import com.renbelor.data.network.error.HttpError
import com.renbelor.data.network.service.iQApiService
import com.renbelor.domain.model.promotional.UPCStatus
import com.renbelor.domain.model.promotional.UPCType
import com.renbelor.domain.model.promotional.UserPromotionalCode
import com.renbelor.domain.repository.promotional.PromotionalCodesRepository

import io.reactivex.Flowable

import javax.inject.Inject

class PromotionalCodesRepositoryImpl @Inject constructor(
    private val service: iQApiService
) : PromotionalCodesRepository {

    override fun register(code: String): Flowable<UserPromotionalCode> =
        service.registerPromotionalCode(PromoCode.Register(code))
            .map {
                // A nonzero code is thrown as HttpError inside map, so subscribers get it through
                // onError instead of a value.
                if (it.code != 0) throw HttpError(it.code, it.message)
                // With code 0 the results must be present; a null here throws
                // NullPointerException, which also reaches onError.
                toUserPromotionalCode(it.results!!)
            }

    /**
     * A null or false onlyActive leaves status null, so every code is kept; true keeps only codes
     * whose status equals "wait".
     */
    override fun getAll(onlyActive: Boolean?): Flowable<List<UserPromotionalCode>> =
        service.getAllPromotionalCodes()
            .map { response ->
                if (response.code != 0) throw HttpError(response.code, response.message)
                // Only codes waiting to be used count as active
                val status: String? = if (onlyActive == true) "wait" else null
                response.results!!
                    .filter { status == null || status == it.status }
                    .map { toUserPromotionalCode(it) }
            }

    /**
     * Type strings other than the two known ones become UNKNOWN; the remaining fields are copied
     * unchanged.
     */
    internal fun toUserPromotionalCode(code: PromoCode) = UserPromotionalCode(
        code.id,
        code.name,
        when (code.type) {
            "percentage" -> UPCType.PERCENTAGE
            "an_amount" -> UPCType.AMOUNT
            else -> UPCType.UNKNOWN
        },
        getStatus(code.status),
        code.discount,
        code.startedAt,
        code.finishedAt,
        code.usedAt
    )

    /**
     * An unrecognised status string is treated as FINISHED rather than failing.
     */
    private fun getStatus(status: String): UPCStatus = when (status) {
        "active" -> UPCStatus.ACTIVE
        "finished" -> UPCStatus.FINISHED
        "done" -> UPCStatus.DONE
        "wait" -> UPCStatus.WAIT
        "not_started" -> UPCStatus.NOT_STARTED
        else -> UPCStatus.FINISHED
    }

}
