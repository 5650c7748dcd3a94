/*
 * Subclasses decide what a right-side click does to the item at a position.
 */
package com.fenretix.clienttaxi.view.payment

abstract class SwipeControllerAction {

    abstract fun onRightClicked(position: Int)
}
