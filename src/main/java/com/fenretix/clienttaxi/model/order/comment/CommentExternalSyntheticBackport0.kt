/*
 * Declares an empty class with no properties, methods or companion object.
 */
package com.fenretix.clienttaxi.model.order.comment

class CommentExternalSyntheticBackport0
