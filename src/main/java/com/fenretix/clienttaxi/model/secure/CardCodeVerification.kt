/*
 * Mutable holder pairing an encrypted string with a require3d integer, both defaulting to null.
 */
package com.fenretix.clienttaxi.model.secure

data class CardCodeVerification(
    var encrypted: String? = null,
    var require3d: Int? = null
)
