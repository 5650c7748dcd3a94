/*
 * Signals a cancelled order as a throwable carrying only a message.
 */
package com.renbelor.domain.model.error

class OrderCancelledException(message: String) : Throwable(message)
