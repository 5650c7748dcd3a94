package com.fenretix.clienttaxi.model.location.message

/**
 * A message for the main map: type tells readers which MainMapEvent subclass event holds, so they
 * can cast it. Senders pass eventType and data (by name or by position); readers use type and
 * event.
 */
class LocalMessage(eventType: EventType, data: MainMapEvent) {
    val type: EventType = eventType
    val event: MainMapEvent = data
}
