package com.renbelor.domain.model.account;

import com.renbelor.domain.model.auth.Authentication;

/**
 * Written in Java so that Kotlin callers may read {@code isUserAuthenticated} and {@code session}
 * as properties while implementations override the functions.
 */
public interface AccountManager {
    void authenticate(Authentication authentication);

    boolean isUserAuthenticated();

    Session getSession();

    void logout();
}
