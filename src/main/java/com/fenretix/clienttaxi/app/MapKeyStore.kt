/*
 * Holds the map token that IQTaxiApplication fetches; it stays empty until the token arrives.
 */
package com.fenretix.clienttaxi.app

object MapKeyStore {

    var mapKey: String = ""
}
