// Stand-in for the host: Cobblemon's EventObservable (com.cobblemon.mod.common.api.reactive.EventObservable), calling
// its handlers in priority order.
package com.cobblemon.mod.common.api.reactive

import com.cobblemon.mod.common.api.Priority

class EventObservable<T> {
    private val handlers = mutableListOf<Pair<Priority, (T) -> Unit>>()

    fun subscribe(priority: Priority = Priority.NORMAL, handler: (T) -> Unit): ObservableSubscription {
        val entry = priority to handler
        handlers.add(entry)
        handlers.sortBy { it.first }
        return ObservableSubscription { handlers.remove(entry) }
    }

    fun post(event: T) {
        handlers.toList().forEach { it.second(event) }
    }
}

class ObservableSubscription(private val remove: () -> Unit) {
    fun unsubscribe() = remove()
}
