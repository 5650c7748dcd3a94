/*
 * Collects optional profile edits. isNotEmpty is true when any field is non-null, so an empty
 * string still counts.
 */
package com.fenretix.clienttaxi.model.profile

data class UpdatedUserProfile(var firstName: String? = null,
                              var lastName: String? = null,
                              var email: String? = null) {

    fun isNotEmpty(): Boolean {
        return firstName != null || lastName != null || email != null
    }
}
