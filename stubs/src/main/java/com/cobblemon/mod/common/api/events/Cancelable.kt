// Stand-in for the host: Cobblemon's Cancelable (com.cobblemon.mod.common.api.events.Cancelable).
package com.cobblemon.mod.common.api.events

abstract class Cancelable {
    var isCanceled = false
        private set

    fun cancel() {
        isCanceled = true
    }
}
