/*
 * Backs a satchel item with a fixed-size slot container whose ball and apricorn slots can hold
 * more than one visible stack. Each such slot keeps a physical stack, capped at a per-item display
 * size, plus a hidden count in overflowCounts; their sum is the logical count. The init block
 * loads both from the satchel while loading is true, so the overridden method_5447 does not save
 * mid-load. Inserts, takes and slot writes all go through setLogicalCountInternal to split a
 * logical count into physical plus overflow. method_5431 then re-normalises and, if saveOnChange
 * is set, writes contents and overflow back to the satchel.
 */
package fr.renmevia.cobblemonballsatchel

import net.minecraft.class_1277
import net.minecraft.class_1657
import net.minecraft.class_1661
import net.minecraft.class_1799

/**
 * satchel is read once at construction and written by saveNow; with saveOnChange false,
 * persistence happens only through explicit saveNow calls, which normalizeCapacity also makes.
 */
class SatchelInventory(
    private val satchel: class_1799,
    playerInventory: class_1661? = null,
    sourcePlayerSlotOverride: Int? = null,
    private val saveOnChange: Boolean = true
) : class_1277(BallSatchelStorage.SLOT_COUNT) {
    /**
     * True during the constructor and during internal rewrites; method_5447 and method_5431 skip
     * saving while it is set, and every writer restores the previous value so nested rewrites do
     * not clear it early.
     */
    private var loading = true

    /** Stocke la part du compte qui dépasse le stack physique (lui-même limité à 99). */
    private val overflowCounts = IntArray(BallSatchelStorage.SLOT_COUNT)

    /**
     * -1 means no slot is known: a negative override is ignored, and findSourceSlot matches by
     * reference (===), so an equal but distinct copy of the satchel is not found.
     */
    val sourcePlayerSlot: Int = when {
        sourcePlayerSlotOverride != null && sourcePlayerSlotOverride >= 0 -> sourcePlayerSlotOverride
        playerInventory != null -> findSourceSlot(playerInventory, satchel)
        else -> -1
    }

    init {
        val loaded = BallSatchelStorage.loadState(satchel)
        for (i in 0 until loaded.contents.size) {
            // Writes through super so the override's merge and save logic are bypassed; the loop
            // is bounded by loaded.contents, so loaded.overflow must have at least as many
            // entries.
            super.method_5447(i, loaded.contents[i])
            overflowCounts[i] = loaded.overflow[i]
        }
        loading = false
    }

    override fun method_5444(): Int = BallSatchelStorage.SERIALIZED_STACK_LIMIT

    /**
     * For storable items the limit is the item's own limit, raised to at least 1 and capped at
     * SERIALIZED_STACK_LIMIT; an item reporting 0 still gets 1.
     */
    override fun method_58350(stack: class_1799): Int =
        if (BallSatchelStorage.isStorable(stack)) {
            minOf(stack.method_7914().coerceAtLeast(1), BallSatchelStorage.SERIALIZED_STACK_LIMIT)
        } else {
            super.method_58350(stack)
        }

    /**
     * Each range accepts one kind of item; any slot outside the three ranges rejects everything.
     */
    override fun method_5437(slot: Int, stack: class_1799): Boolean = when (slot) {
        in 0 until BallSatchelStorage.BALL_SLOT_COUNT -> BallSatchelStorage.isPokeBall(stack)
        in BallSatchelStorage.UPGRADE_SLOT_START until BallSatchelStorage.UPGRADE_SLOT_END -> BallSatchelStorage.isUpgrade(stack)
        in BallSatchelStorage.APRICORN_SLOT_START until BallSatchelStorage.APRICORN_SLOT_END -> BallSatchelStorage.isApricorn(stack)
        else -> false
    }

    /**
     * Only these slots ever have their overflow changed; upgrade slots hold plain stacks.
     */
    fun isStorageSlot(index: Int): Boolean =
        index in 0 until BallSatchelStorage.BALL_SLOT_COUNT ||
            index in BallSatchelStorage.APRICORN_SLOT_START until BallSatchelStorage.APRICORN_SLOT_END

    /**
     * Empty or out-of-range slots count 0, so overflow left under an empty stack is never counted.
     */
    fun logicalCount(index: Int): Int {
        if (index !in 0 until method_5439()) return 0
        val physical = super.method_5438(index)
        if (physical.method_7960()) return 0
        return physical.method_7947() + overflowCounts[index]
    }

    fun overflowCount(index: Int): Int =
        if (index in overflowCounts.indices) overflowCounts[index] else 0

    /**
     * Scaled by a multiplier computed from the current contents, so changing slot contents can
     * change the capacity.
     */
    fun logicalCapacity(stack: class_1799): Int =
        BallSatchelStorage.scaledStackLimit(stack, currentStackMultiplier())

    /**
     * Ajoute jusqu'à [maximumAmount] items de [source] dans ce slot de stockage, au-delà de la taille native
     * si la capacité logique le permet. Retourne la quantité déplacée.
     */
    fun insertLogical(index: Int, source: class_1799, maximumAmount: Int = source.method_7947()): Int {
        if (!isStorageSlot(index) || source.method_7960() || !method_5437(index, source)) return 0
        if (maximumAmount <= 0) return 0
        val current = super.method_5438(index)
        // A non-empty slot only accepts a source that method_31577 matches with the stored stack.
        if (!current.method_7960() && !class_1799.method_31577(current, source)) return 0

        // The stored stack is the template when present, so its data is kept and capacity is
        // computed from it.
        val sample = if (current.method_7960()) source else current
        val existing = if (current.method_7960()) 0 else logicalCount(index)
        val limit = logicalCapacity(sample)
        val room = (limit - existing).coerceAtLeast(0)
        if (room <= 0) return 0

        // E.g. capacity 128, 100 stored, a source of 40 and maximumAmount 64: room 28, moved 28,
        // the source drops to 12.
        val moved = minOf(room, maximumAmount, source.method_7947())
        if (moved <= 0) return 0

        setLogicalCountInternal(index, sample, existing + moved)
        // The source shrinks only after the slot is rewritten; method_5431 then normalises and may
        // save.
        source.method_7934(moved)
        method_5431()
        return moved
    }

    /** Retire jusqu'à [requestedAmount] (au plus un stack natif), même si le slot visible a été tronqué. */
    fun takeLogical(index: Int, requestedAmount: Int): class_1799 {
        if (!isStorageSlot(index) || requestedAmount <= 0) return class_1799.field_8037
        val current = super.method_5438(index)
        if (current.method_7960()) return class_1799.field_8037

        val available = logicalCount(index)
        // At most one native stack leaves per call: 150 logical, native limit 64 and a request of
        // 100 give 64, leaving 86 stored as 64 visible plus 22 overflow.
        val moved = minOf(requestedAmount, available, current.method_7914().coerceAtLeast(1))
        if (moved <= 0) return class_1799.field_8037

        // Copied before the rewrite because setLogicalCountInternal replaces the slot; taking
        // everything empties the slot and clears its overflow.
        val result = current.method_46651(moved)
        setLogicalCountInternal(index, current, available - moved)
        method_5431()
        return result
    }

    /**
     * Moves any physical count above the display size into overflow, then clamps the total at
     * MAX_LOGICAL_STACK_COUNT by cutting overflow; an empty slot gets its overflow cleared.
     */
    private fun normalizePhysicalStacks() {
        for (slot in 0 until method_5439()) {
            if (!isStorageSlot(slot)) continue
            val stack = super.method_5438(slot)
            if (stack.method_7960()) {
                if (overflowCounts[slot] > 0) overflowCounts[slot] = 0
                continue
            }
            val display = minOf(
                stack.method_7914().coerceAtLeast(1),
                BallSatchelStorage.SERIALIZED_STACK_LIMIT
            )
            if (stack.method_7947() > display) {
                overflowCounts[slot] += stack.method_7947() - display
                stack.method_7939(display)
            }
            val maxOverflow = (BallSatchelStorage.MAX_LOGICAL_STACK_COUNT - stack.method_7947())
                .coerceAtLeast(0)
            if (overflowCounts[slot] > maxOverflow) {
                // Sécurité anti-corruption : le compte logique est plafonné à 128.
                overflowCounts[slot] = maxOverflow
            }
        }
    }

    /**
     * Splits a logical count into a physical copy of sample, at most the display size, and
     * overflow for the rest: 100 with display 64 becomes 64 plus 36. A count of 0 or an empty
     * sample empties the slot. It never calls method_5431 itself; callers do.
     */
    private fun setLogicalCountInternal(slot: Int, sample: class_1799, logicalCount: Int) {
        val wasLoading = loading
        // Forced on so a save reached during the nested super write is skipped; finally restores
        // the caller's value.
        loading = true
        try {
            if (logicalCount <= 0 || sample.method_7960()) {
                overflowCounts[slot] = 0
                super.method_5447(slot, class_1799.field_8037)
            } else {
                val display = minOf(
                    sample.method_7914().coerceAtLeast(1),
                    BallSatchelStorage.SERIALIZED_STACK_LIMIT
                )
                val rendered = minOf(logicalCount, display)
                overflowCounts[slot] = (logicalCount - rendered).coerceAtLeast(0)
                super.method_5447(slot, sample.method_46651(rendered))
            }
        } finally {
            loading = wasLoading
        }
    }

    override fun method_5447(slot: Int, stack: class_1799) {
        // Writing a matching stack keeps the slot's hidden overflow, so replacing the visible
        // stack loses no items; a different item starts with no overflow.
        if (isStorageSlot(slot) && !stack.method_7960() && method_5437(slot, stack)) {
            val previous = super.method_5438(slot)
            val keepPrevious = !previous.method_7960() && class_1799.method_31577(previous, stack)
            val logical = stack.method_7947() + if (keepPrevious) overflowCounts[slot] else 0
            setLogicalCountInternal(slot, stack, logical)
            if (!loading) method_5431()
        } else {
            if (slot in overflowCounts.indices && isStorageSlot(slot)) {
                val previous = super.method_5438(slot)
                // Emptying a slot that still has overflow refills it from overflow, up to one
                // native stack: 30 overflow left after the visible 64 are removed becomes 30
                // visible and 0 hidden.
                if (stack.method_7960() && !previous.method_7960() && overflowCounts[slot] > 0) {
                    val refill = minOf(
                        overflowCounts[slot],
                        previous.method_7914().coerceAtLeast(1)
                    )
                    overflowCounts[slot] -= refill
                    super.method_5447(slot, previous.method_46651(refill))
                    if (!loading) method_5431()
                    return
                }
                // Any other write to a storage slot, such as a rejected stack or clearing with no
                // overflow, resets overflow.
                overflowCounts[slot] = 0
            }
            super.method_5447(slot, stack)
        }
    }

    override fun method_5431() {
        // Normalising first means the notification and the save both see the split form.
        normalizePhysicalStacks()
        super.method_5431()
        if (!loading && saveOnChange) saveNow()
    }

    fun saveNow() {
        normalizePhysicalStacks()
        // Physical stacks are read through super and saved with the overflow array; after
        // normalising, no physical count exceeds its display size.
        val contents = (0 until method_5439()).map { super.method_5438(it) }
        BallSatchelStorage.save(satchel, contents, overflowCounts)
    }

    val satchelStack: class_1799 get() = satchel

    fun currentStackMultiplier(): Int {
        val contents = (0 until method_5439()).map { super.method_5438(it) }
        return BallSatchelStorage.stackMultiplierFromContents(contents)
    }

    fun normalizeCapacity(player: class_1657) {
        // Tant qu'un multiplicateur est actif, les comptes logiques sont conservés tels quels.
        if (currentStackMultiplier() > 1) {
            saveNow()
            return
        }
        // When no multiplier is active, the first pass cuts each stackable slot to one native
        // stack and collects the excess as copies, with loading held on to avoid intermediate
        // saves.
        val overflow = mutableListOf<class_1799>()
        val stackableSlots = (0 until BallSatchelStorage.BALL_SLOT_COUNT) +
            (BallSatchelStorage.APRICORN_SLOT_START until BallSatchelStorage.APRICORN_SLOT_END)
        val wasLoading = loading
        loading = true
        try {
            for (slot in stackableSlots) {
                val stack = super.method_5438(slot)
                if (stack.method_7960()) {
                    overflowCounts[slot] = 0
                    continue
                }
                // This native limit is not capped by SERIALIZED_STACK_LIMIT, unlike the display
                // size.
                val limit = stack.method_7914().coerceAtLeast(1)
                val total = logicalCount(slot)
                if (total <= limit) {
                    setLogicalCountInternal(slot, stack, total)
                } else {
                    // E.g. 100 logical with native limit 64 gives a 36-item excess copy and a slot
                    // of exactly 64.
                    overflow += stack.method_46651(total - limit)
                    setLogicalCountInternal(slot, stack, limit)
                }
            }

            for (excess in overflow) {
                var remaining = excess.method_7947()
                val targetRange = BallSatchelStorage.storageRangeFor(excess) ?: continue

                // D'abord : compléter les slots déjà occupés par le même item.
                for (slot in targetRange) {
                    if (remaining <= 0) break
                    val existing = super.method_5438(slot)
                    if (existing.method_7960() || !class_1799.method_31577(existing, excess)) continue
                    // Room is measured against the native limit, so a slot capped by the first
                    // pass has none left.
                    val limit = existing.method_7914()
                    val room = limit - logicalCount(slot)
                    if (room <= 0) continue
                    val moved = minOf(room, remaining)
                    setLogicalCountInternal(slot, existing, logicalCount(slot) + moved)
                    remaining -= moved
                }

                // Ensuite : réserver un slot vide du bon type pour la partie qui ne tient plus.
                for (slot in targetRange) {
                    if (remaining <= 0) break
                    val existing = super.method_5438(slot)
                    if (!existing.method_7960()) continue
                    // Each empty slot takes at most one native stack of the excess.
                    val moved = minOf(excess.method_7914(), remaining)
                    setLogicalCountInternal(slot, excess, moved)
                    remaining -= moved
                }

                // Le reste est rendu au joueur, les items ne sont jamais perdus.
                while (remaining > 0) {
                    // Whatever does not fit is handed to the player's inventory through
                    // method_7398 in chunks of at most one native stack.
                    val moved = minOf(excess.method_7914(), remaining)
                    player.method_31548().method_7398(excess.method_46651(moved))
                    remaining -= moved
                }
            }
        } finally {
            loading = wasLoading
        }
        // Saved after the flag is restored; the player's inventory is notified because it may have
        // received items.
        saveNow()
        player.method_31548().method_5431()
    }

    /**
     * Physical plus overflow for every slot, 0 for empty ones.
     */
    fun copyLogicalCounts(): IntArray = IntArray(method_5439()) { logicalCount(it) }

    private fun findSourceSlot(playerInventory: class_1661, source: class_1799): Int {
        for (slot in 0 until playerInventory.method_5439()) {
            if (playerInventory.method_5438(slot) === source) return slot
        }
        return -1
    }
}
