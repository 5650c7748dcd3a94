/*
 * Holds an Int title resource id and a callback that takes no arguments.
 */
package com.fenretix.clienttaxi.model.about

class AboutServiceItem(val titleResId: Int, val onSelectItem: () -> Unit)
