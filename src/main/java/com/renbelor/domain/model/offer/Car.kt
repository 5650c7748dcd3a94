/*
 * Holds a car's mark, number and two photo URL strings.
 */
package com.renbelor.domain.model.offer

data class Car(
    val mark: String,
    val number: String,
    val photoUrl: String,
    val smallPhotoUrl: String
)
