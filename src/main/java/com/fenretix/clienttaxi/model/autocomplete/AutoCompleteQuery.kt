/*
 * Holds a search term together with a list of coordinate values.
 */
package com.fenretix.clienttaxi.model.autocomplete

data class AutoCompleteQuery(
    val term: String,
    val latLng: List<Double>,
)
