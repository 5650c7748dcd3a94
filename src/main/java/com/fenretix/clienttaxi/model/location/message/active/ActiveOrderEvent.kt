/*
 * Empty class with no data; it serves only as a MainMapEvent.
 */
package com.fenretix.clienttaxi.model.location.message.active

import com.fenretix.clienttaxi.model.location.message.MainMapEvent

class ActiveOrderEvent : MainMapEvent {
}
