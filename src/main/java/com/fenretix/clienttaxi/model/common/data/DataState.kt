/*
 * Lists the three phases a Data wrapper can report.
 */
package com.fenretix.clienttaxi.model.common.data

enum class DataState {
    LOADING, SUCCESS, ERROR
}
