package com.renbelor.domain.model.payment

/**
 * Code and message may be null; redirectUrl is always required.
 */
data class InvoiceStatus(
    val status: Status,
    val code: Int?,
    val redirectUrl: String,
    val message: String?
) {
    enum class Status {
        SUCCESS, // платеж Успешен
        INCOMPLETE, // платеж не завершен
        FAILED, // Платеж Неуспешен
        ERROR,
        PENDING //В ожидании
    }
}
