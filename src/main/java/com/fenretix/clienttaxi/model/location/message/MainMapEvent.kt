/*
 * Empty marker interface that gives the event classes below one shared type.
 */
package com.fenretix.clienttaxi.model.location.message

interface MainMapEvent {
}
