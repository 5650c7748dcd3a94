/*
 * Holds a version-check reply's status and link, either of which may be null.
 */
package com.renbelor.data.model.updates

data class CheckVersion(
    val status: String?,

    val link: String?
)
