/*
 * The stage a Data wrapper is in: loading, success or error.
 */
package com.fenretix.clienttaxi.viewmodel.lifecycle

enum class DataState {
    LOADING, SUCCESS, ERROR
}
