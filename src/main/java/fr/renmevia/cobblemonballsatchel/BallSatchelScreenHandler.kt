/*
 * Drives a container menu for a satchel with two 27-slot storage pages, one for items accepted by
 * isPokeBall and one for items accepted by isApricorn. The two pages share grid positions and only
 * one is enabled at a time; the menu also has three upgrade slots and the player's inventory.
 * Storage slots track a logical count that can exceed what their item stack physically holds. That
 * count, the auto-storage flag, the opened player slot, the stack multiplier and the page travel
 * through a 61-entry property set. With a SatchelInventory behind it, inserts and takes go through
 * that inventory's logical methods and each click is saved; otherwise slots use local arithmetic
 * bounded by the synced counts.
 */
package fr.renmevia.cobblemonballsatchel

import net.minecraft.class_1263
import net.minecraft.class_1277
import net.minecraft.class_1657
import net.minecraft.class_1661
import net.minecraft.class_1703
import net.minecraft.class_1713
import net.minecraft.class_1735
import net.minecraft.class_1799
import net.minecraft.class_3913
import net.minecraft.class_3919

/**
 * Handler slot indices come from the add order in the private constructor: 0-26 ball storage,
 * 27-29 upgrades, 30-56 apricorn storage, 57-83 player main rows and 84-92 hotbar. Because satchel
 * slots are added in inventory order, handler indices 0-56 equal their inventory indices.
 */
class BallSatchelScreenHandler : class_1703 {

    /**
     * Either a SatchelInventory or the 57-slot inventory from createClientInventory; several
     * methods check this type to choose the logical or the local path.
     */
    private val satchelInventory: class_1263

    private val properties: class_3913

    /**
     * Builds a menu with no SatchelInventory, using a plain 57-slot inventory and a property array
     * seeded with defaults.
     */
    constructor(syncId: Int, playerInventory: class_1661) : this(
        syncId,
        createClientInventory(),
        createClientProperties(),
        playerInventory,
    )

    /**
     * Values here are computed on each read from the live satchel. The page is the only value held
     * inside this object rather than taken from the satchel.
     */
    constructor(syncId: Int, playerInventory: class_1661, inventory: SatchelInventory) : this(
        syncId,
        inventory,
        // Synced values: auto-storage flag, opened player slot, stack multiplier, view page, then per-slot logical counts.
        object : class_3913 {
            private var viewPage = PAGE_POKEBALLS

            // Index 4 maps to storage index 0, so index 10 reads the logical count of satchel slot
            // 6. Indices 4-60 cover all 57 satchel indices, the three upgrade indices included.
            override fun method_17390(index: Int): Int {
                return when {
                    index == AUTO_STORAGE_PROPERTY ->
                        if (BallSatchelStorage.isAutoStorageEnabled(inventory.satchelStack)) 1 else 0

                    index == OPENED_PLAYER_SLOT_PROPERTY -> inventory.sourcePlayerSlot

                    index == STACK_MULTIPLIER_PROPERTY -> inventory.currentStackMultiplier()

                    index == VIEW_PAGE_PROPERTY -> viewPage

                    index in LOGICAL_COUNT_PROPERTY_START until PROPERTY_COUNT ->
                        inventory.logicalCount(index - LOGICAL_COUNT_PROPERTY_START)

                    else -> 0
                }
            }

            // Only the auto-storage flag and the page accept writes; writes to the opened slot,
            // multiplier or count indices are dropped.
            override fun method_17391(index: Int, value: Int) {
                when (index) {
                    AUTO_STORAGE_PROPERTY ->
                        BallSatchelStorage.setAutoStorageEnabled(inventory.satchelStack, value != 0)

                    // Any value other than PAGE_APRICORNS, such as 5, falls back to the ball page.
                    VIEW_PAGE_PROPERTY -> viewPage = if (value == PAGE_APRICORNS) PAGE_APRICORNS else PAGE_POKEBALLS
                }
            }

            override fun method_17389(): Int = PROPERTY_COUNT
        },
        playerInventory,
    )

    /**
     * Slots must be added in exactly this order, because the companion's index ranges and the
     * one-to-one handler-to-satchel mapping depend on it.
     */
    private constructor(
        syncId: Int,
        satchelInventory: class_1263,
        properties: class_3913,
        playerInventory: class_1661,
    ) : super(CobblemonBallSatchel.BALL_SATCHEL_SCREEN_HANDLER, syncId) {
        this.satchelInventory = satchelInventory
        this.properties = properties
        method_17359(this.satchelInventory, SATCHEL_END)
        method_17361(this.properties, PROPERTY_COUNT)
        this.satchelInventory.method_5435(playerInventory.field_7546)

        // Ball page grid at the same coordinates as the apricorn grid below; each slot's enabled
        // predicate decides which grid is active.
        for (row in 0 until 3) {
            for (column in 0 until 9) {
                val inventoryIndex = column + row * 9
                method_7621(
                    StoragePageSlot(
                        inventory = this.satchelInventory,
                        index = inventoryIndex,
                        x = 8 + column * 18,
                        y = 18 + row * 18,
                        acceptPredicate = BallSatchelStorage::isPokeBall,
                        enabledPredicate = ::isPokeballPage,
                        maxCountProvider = ::currentStorageStackLimit,
                        logicalCountProvider = { logicalCountForStorageIndex(inventoryIndex) },
                    ),
                )
            }
        }

        // Upgrade slots form one column at x 178, one per row, on satchel indices 27-29.
        for (row in 0 until 3) {
            method_7621(UpgradeSlot(this.satchelInventory, UPGRADE_START + row, UPGRADE_X, 18 + row * 18))
        }

        // pageIndex 0-26 is shifted to satchel indices 30-56.
        for (row in 0 until 3) {
            for (column in 0 until 9) {
                val pageIndex = column + row * 9
                val inventoryIndex = APRICORN_START + pageIndex
                method_7621(
                    StoragePageSlot(
                        inventory = this.satchelInventory,
                        index = inventoryIndex,
                        x = 8 + column * 18,
                        y = 18 + row * 18,
                        acceptPredicate = BallSatchelStorage::isApricorn,
                        enabledPredicate = ::isApricornPage,
                        maxCountProvider = ::currentStorageStackLimit,
                        logicalCountProvider = { logicalCountForStorageIndex(inventoryIndex) },
                    ),
                )
            }
        }

        // Player indices 9-35 become handler slots 57-83. Each slot checks the lock when called,
        // so whichever slot holds the opened satchel rejects interaction.
        for (row in 0 until 3) {
            for (column in 0 until 9) {
                val playerIndex = column + row * 9 + 9
                method_7621(
                    LockedPlayerSlot(
                        playerInventory,
                        playerIndex,
                        8 + column * 18,
                        85 + row * 18,
                        ::isOpenedSatchelSlot,
                    ),
                )
            }
        }

        // Hotbar indices 0-8 become handler slots 84-92, in the row below the main inventory.
        for (column in 0 until 9) {
            method_7621(LockedPlayerSlot(playerInventory, column, 8 + column * 18, 143, ::isOpenedSatchelSlot))
        }

        method_17360(this.properties)
    }

    /**
     * Scans handler slots 27-29 for the auto-storage upgrade item; one match in any of them is
     * enough.
     */
    fun hasAutoStorageUpgrade(): Boolean {
        for (index in UPGRADE_START until UPGRADE_END) {
            if (method_7611(index).method_7677().method_31574(CobblemonBallSatchel.AUTO_STORAGE_UPGRADE)) return true
        }
        return false
    }

    fun isAutoStorageEnabled(): Boolean = properties.method_17390(AUTO_STORAGE_PROPERTY) != 0

    val isPokeballPage: Boolean get() = properties.method_17390(VIEW_PAGE_PROPERTY) == PAGE_POKEBALLS

    val isApricornPage: Boolean get() = properties.method_17390(VIEW_PAGE_PROPERTY) == PAGE_APRICORNS

    /**
     * Upgrade indices 27-29 fall between the two ranges and return false.
     */
    fun isStorageHandlerSlot(slotId: Int): Boolean =
        slotId in BALL_START until BALL_END || slotId in APRICORN_START until APRICORN_END

    /**
     * Passes the handler index straight through as a storage index, which relies on handler slots
     * 0-56 mirroring satchel indices 0-56.
     */
    fun logicalCountForHandlerSlot(slotId: Int): Int {
        return if (isStorageHandlerSlot(slotId)) logicalCountForStorageIndex(slotId) else 0
    }

    private fun logicalCountForStorageIndex(storageIndex: Int): Int {
        // Indices outside 0-56, negatives included, read 0 instead of reaching other property
        // entries.
        if (storageIndex !in 0 until SATCHEL_END) return 0
        return properties.method_17390(LOGICAL_COUNT_PROPERTY_START + storageIndex)
    }

    /**
     * A zero or negative synced multiplier is treated as 1, so the base limit still applies before
     * any value is written.
     */
    private fun currentStorageStackLimit(stack: class_1799): Int =
        BallSatchelStorage.scaledStackLimit(stack, properties.method_17390(STACK_MULTIPLIER_PROPERTY).coerceAtLeast(1))

    /**
     * Button id 0 toggles auto-storage and ids 1 and 2 switch page; any other id is refused.
     */
    override fun method_7604(player: class_1657, id: Int): Boolean {
        return when (id) {
            TOGGLE_BUTTON_ID -> {
                // Without the upgrade item in one of the three upgrade slots, the toggle is
                // refused and the flag is left unchanged.
                if (!hasAutoStorageUpgrade()) return false
                // With the live property object this writes the flag onto the satchel stack; with
                // the plain array it only flips the local value.
                properties.method_17391(AUTO_STORAGE_PROPERTY, if (isAutoStorageEnabled()) 0 else 1)
                satchelInventory.method_5431()
                method_7623()
                true
            }

            POKEBALL_PAGE_BUTTON_ID -> {
                properties.method_17391(VIEW_PAGE_PROPERTY, PAGE_POKEBALLS)
                method_7623()
                true
            }

            APRICORN_PAGE_BUTTON_ID -> {
                properties.method_17391(VIEW_PAGE_PROPERTY, PAGE_APRICORNS)
                method_7623()
                true
            }

            else -> false
        }
    }

    override fun method_7597(player: class_1657): Boolean = satchelInventory.method_5443(player)

    /**
     * Returns the moved amount as a stack, or class_1799.field_8037 when nothing moved. Locked
     * slots and slots failing method_7681 are left alone.
     */
    override fun method_7601(player: class_1657, slotIndex: Int): class_1799 {
        val slot = field_7761.getOrNull(slotIndex) ?: return class_1799.field_8037
        if (!slot.method_7681() || isLockedHandlerSlot(slotIndex)) return class_1799.field_8037

        if (slot is StoragePageSlot) {
            val beforeLogical = logicalCountForHandlerSlot(slotIndex)
            val sample = slot.method_7677()
            if (sample.method_7960() || beforeLogical <= 0) return class_1799.field_8037

            // Takes at most one physical stack even when more is stored. For example, logical 200
            // with a per-stack maximum of 16 takes 16.
            val extracted = slot.method_7671(minOf(beforeLogical, sample.method_7914()))
            if (extracted.method_7960()) return class_1799.field_8037

            // Copied before method_7616 runs, because that call reduces extracted as it places
            // items into handler slots 57-92.
            val result = extracted.method_7972()
            val originalExtractedCount = extracted.method_7947()
            val moved = method_7616(extracted, PLAYER_START, PLAYER_END, true)
            val movedCount = originalExtractedCount - extracted.method_7947()
            // Whatever did not fit goes back into the same storage slot through its insert path,
            // so the leftover is not lost.
            if (!extracted.method_7960()) {
                slot.method_32755(extracted, extracted.method_7947())
            }
            if (!moved || movedCount <= 0) return class_1799.field_8037
            // Uses the moved count rather than the extracted one, so moving 10 of 16 reports 10.
            slot.method_7667(player, result.method_46651(movedCount))
            satchelInventory.method_5431()
            method_7623()
            return result.method_46651(movedCount)
        }

        val stack = slot.method_7677()
        val original = stack.method_7972()

        // Item checks come before the plain main/hotbar swap, so a ball or apricorn in the hotbar
        // goes into the satchel. If that storage is full, the move is not retried as a main/hotbar
        // swap.
        val handled = when {
            slotIndex in UPGRADE_START until UPGRADE_END -> method_7616(stack, PLAYER_START, PLAYER_END, true)
            slotIndex in PLAYER_START until PLAYER_END && BallSatchelStorage.isPokeBall(stack) ->
                insertIntoStorageRange(stack, BALL_START, BALL_END)

            slotIndex in PLAYER_START until PLAYER_END && BallSatchelStorage.isApricorn(stack) ->
                insertIntoStorageRange(stack, APRICORN_START, APRICORN_END)

            slotIndex in PLAYER_START until PLAYER_END && BallSatchelStorage.isUpgrade(stack) ->
                method_7616(stack, UPGRADE_START, UPGRADE_END, false)

            slotIndex in PLAYER_START until HOTBAR_START ->
                method_7616(stack, HOTBAR_START, PLAYER_END, false)

            slotIndex in HOTBAR_START until PLAYER_END ->
                method_7616(stack, PLAYER_START, HOTBAR_START, false)

            else -> false
        }
        if (!handled) return class_1799.field_8037

        if (stack.method_7960()) {
            slot.method_53512(class_1799.field_8037)
        } else {
            slot.method_7668()
        }

        // An unchanged count is treated as no move and returns empty, even when handled was true.
        if (stack.method_7947() == original.method_7947()) return class_1799.field_8037
        slot.method_7667(player, stack)
        satchelInventory.method_5431()
        method_7623()
        return original
    }

    /**
     * Runs two passes: it first tops up slots already holding a matching item, then fills empty
     * ones, so an item type is not split into a new slot while a partial one has room. Slots on
     * the hidden page are filled as well.
     */
    private fun insertIntoStorageRange(stack: class_1799, start: Int, end: Int): Boolean {
        if (stack.method_7960()) return false
        val before = stack.method_7947()
        for (index in start until end) {
            if (stack.method_7960()) break
            val target = field_7761[index] as? StoragePageSlot ?: continue
            val stored = target.method_7677()
            if (!stored.method_7960() && class_1799.method_31577(stored, stack)) {
                target.method_32755(stack, stack.method_7947())
            }
        }
        for (index in start until end) {
            if (stack.method_7960()) break
            val target = field_7761[index] as? StoragePageSlot ?: continue
            if (target.method_7677().method_7960()) {
                target.method_32755(stack, stack.method_7947())
            }
        }
        // True when any amount went in, even if part of the stack remains.
        return stack.method_7947() < before
    }

    override fun method_7593(
        slotIndex: Int,
        button: Int,
        actionType: class_1713,
        player: class_1657,
    ) {
        if (isLockedHandlerSlot(slotIndex)) return

        val sourceSlot = openedPlayerSlot()
        // An action of type field_7791 whose button number equals the opened player slot index is
        // ignored.
        if (actionType == class_1713.field_7791 && button == sourceSlot) return
        // Action type field_7793 is ignored on storage slots 0-26 and 30-56. Upgrade slots 27-29
        // lie inside the first range but fail the second check, so they still accept it.
        if (actionType == class_1713.field_7793 &&
            slotIndex in BALL_START until SATCHEL_END &&
            isStorageHandlerSlot(slotIndex)
        ) {
            return
        }
        // Recorded before the click so a drop can be detected, such as losing an upgrade that
        // takes the multiplier from 4 to 2. Without a SatchelInventory it defaults to 1 and goes
        // unused.
        val beforeMultiplier = (satchelInventory as? SatchelInventory)?.currentStackMultiplier() ?: 1

        super.method_7593(slotIndex, button, actionType, player)
        val serverInventory = satchelInventory as? SatchelInventory
        if (serverInventory != null) {
            val afterMultiplier = serverInventory.currentStackMultiplier()
            // Only a shrinking multiplier triggers normalizeCapacity; a growing one leaves
            // contents as they are.
            if (afterMultiplier < beforeMultiplier) {
                serverInventory.normalizeCapacity(player)
            }
            // Saved after every click, not only when the menu closes.
            serverInventory.saveNow()
            method_7623()
        }
    }

    /**
     * Normalizes and saves before method_5432 is called on the inventory; the local inventory goes
     * straight to that call.
     */
    override fun method_7595(player: class_1657) {
        super.method_7595(player)
        if (satchelInventory is SatchelInventory) {
            satchelInventory.normalizeCapacity(player)
            satchelInventory.saveNow()
        }
        satchelInventory.method_5432(player)
    }

    private fun openedPlayerSlot(): Int = properties.method_17390(OPENED_PLAYER_SLOT_PROPERTY)

    /**
     * The default opened slot of -1 locks nothing, since negative indices are rejected here.
     */
    private fun isOpenedSatchelSlot(playerInventoryIndex: Int): Boolean {
        return playerInventoryIndex >= 0 && playerInventoryIndex == openedPlayerSlot()
    }

    /**
     * Only handler slots 57-92 can be locked; satchel slots always return false.
     */
    private fun isLockedHandlerSlot(handlerSlotIndex: Int): Boolean {
        if (handlerSlotIndex !in PLAYER_START until PLAYER_END) return false
        val slot = field_7761[handlerSlotIndex]
        return slot is LockedPlayerSlot && slot.isLocked()
    }

    /**
     * Its item stack holds at most one physical stack, while the logical count read through
     * logicalCountProvider can be larger.
     */
    private class StoragePageSlot(
        inventory: class_1263,
        index: Int,
        x: Int,
        y: Int,
        private val acceptPredicate: (class_1799) -> Boolean,
        private val enabledPredicate: () -> Boolean,
        private val maxCountProvider: (class_1799) -> Int,
        private val logicalCountProvider: () -> Int,
    ) : class_1735(inventory, index, x, y) {
        override fun method_7682(): Boolean = enabledPredicate()

        override fun method_7680(stack: class_1799): Boolean = acceptPredicate(stack)

        /**
         * A slot on the hidden page cannot be taken from, even though it still holds items.
         */
        override fun method_7674(playerEntity: class_1657): Boolean = method_7682() && super.method_7674(playerEntity)

        /**
         * The limit is the physical count plus free logical room. For example, physical 64,
         * logical 200 and a logical limit of 256 give 64 + 56 = 120. A logical count below the
         * physical one is raised to it, and room never goes below 0.
         */
        override fun method_7676(stack: class_1799): Int {
            if (!acceptPredicate(stack)) return super.method_7676(stack)
            val physical = method_7677().method_7947()
            val logical = logicalCountProvider().coerceAtLeast(physical)
            val logicalLimit = maxCountProvider(stack)
            val room = (logicalLimit - logical).coerceAtLeast(0)
            val transientLimit = physical + room
            // Without a SatchelInventory the result is also capped at SERIALIZED_STACK_LIMIT.
            return if (field_7871 is SatchelInventory) transientLimit else transientLimit.coerceAtMost(BallSatchelStorage.SERIALIZED_STACK_LIMIT)
        }

        override fun method_7675(): Int = BallSatchelStorage.SERIALIZED_STACK_LIMIT

        override fun method_32756(stack: class_1799): class_1799 = method_32755(stack, stack.method_7947())

        /**
         * On the local path the physical stack becomes min(logical + moved, per-stack maximum).
         * For example, logical 100 plus 20 moved with a maximum of 64 leaves 64 in the slot, while
         * the caller's stack shrinks by 20.
         */
        override fun method_32755(stack: class_1799, count: Int): class_1799 {
            val serverInventory = field_7871 as? SatchelInventory
            if (serverInventory != null) {
                // Returns the passed stack object after the call and skips all local checks below.
                serverInventory.insertLogical(method_34266(), stack, count)
                return stack
            }
            if (stack.method_7960() || !method_7680(stack)) return stack
            val current = method_7677()
            // A different item already in the slot rejects the insert, leaving the stack
            // untouched.
            if (!current.method_7960() && !class_1799.method_31577(current, stack)) return stack

            val logical = logicalCountProvider().coerceAtLeast(current.method_7947())
            val capacity = maxCountProvider(stack)
            val room = (capacity - logical).coerceAtLeast(0)
            // Bounded by free room, the requested count and the stack's own count; room 30, count
            // 50 and a stack of 20 move 20.
            val moved = minOf(room, minOf(count, stack.method_7947()))
            if (moved <= 0) return stack
            val physicalLimit = stack.method_7914().coerceAtLeast(1)
            val physicalTarget = minOf(logical + moved, physicalLimit)
            if (physicalTarget <= 0) {
                field_7871.method_5447(method_34266(), class_1799.field_8037)
            } else {
                val sample = if (current.method_7960()) stack else current
                field_7871.method_5447(method_34266(), sample.method_46651(physicalTarget))
            }
            stack.method_7934(moved)
            method_7668()
            return stack
        }

        /**
         * On the local path this takes at most min(logical, per-stack maximum) and rewrites the
         * physical stack from what logically remains. For example, logical 100 with amount 64 and
         * maximum 64 takes 64 and leaves 36.
         */
        override fun method_7671(amount: Int): class_1799 {
            val serverInventory = field_7871 as? SatchelInventory
            if (serverInventory != null) {
                return serverInventory.takeLogical(method_34266(), amount)
            }
            val current = method_7677()
            if (current.method_7960() || amount <= 0) return class_1799.field_8037
            val logical = logicalCountProvider().coerceAtLeast(current.method_7947())
            val take = amount.coerceAtMost(minOf(logical, current.method_7914().coerceAtLeast(1)))
            if (take <= 0) return class_1799.field_8037
            val result = current.method_46651(take)
            val remaining = logical - take
            if (remaining <= 0) {
                field_7871.method_5447(method_34266(), class_1799.field_8037)
            } else {
                field_7871.method_5447(
                    method_34266(),
                    current.method_46651(minOf(remaining, current.method_7914().coerceAtLeast(1))),
                )
            }
            method_7668()
            return result
        }
    }

    /**
     * Holds a single upgrade item; items failing isUpgrade are rejected.
     */
    private class UpgradeSlot(inventory: class_1263, index: Int, x: Int, y: Int) :
        class_1735(inventory, index, x, y) {
        override fun method_7680(stack: class_1799): Boolean = BallSatchelStorage.isUpgrade(stack)

        override fun method_7675(): Int = 1
    }

    /**
     * Refuses inserts and pickups while lockPredicate holds for its player inventory index. The
     * predicate is checked on every call, so a change of opened slot applies at once.
     */
    private class LockedPlayerSlot(
        inventory: class_1263,
        private val playerInventoryIndex: Int,
        x: Int,
        y: Int,
        private val lockPredicate: (Int) -> Boolean,
    ) : class_1735(inventory, playerInventoryIndex, x, y) {
        fun isLocked(): Boolean = lockPredicate(playerInventoryIndex)

        override fun method_7680(stack: class_1799): Boolean = !isLocked() && super.method_7680(stack)

        override fun method_7674(playerEntity: class_1657): Boolean =
            !isLocked() && super.method_7674(playerEntity)
    }

    /**
     * The handler index ranges below are half-open and must match the constructor's add order.
     * SATCHEL_END, APRICORN_END and PLAYER_START are the same boundary, 57.
     */
    companion object {
        const val TOGGLE_BUTTON_ID = 0
        const val POKEBALL_PAGE_BUTTON_ID = 1
        const val APRICORN_PAGE_BUTTON_ID = 2
        const val PAGE_POKEBALLS = 0
        const val PAGE_APRICORNS = 1

        private const val AUTO_STORAGE_PROPERTY = 0
        private const val OPENED_PLAYER_SLOT_PROPERTY = 1
        private const val STACK_MULTIPLIER_PROPERTY = 2
        private const val VIEW_PAGE_PROPERTY = 3
        /**
         * Property 4 + n carries the logical count of satchel index n, so 4 + 57 gives
         * PROPERTY_COUNT of 61.
         */
        private const val LOGICAL_COUNT_PROPERTY_START = 4
        private const val PROPERTY_COUNT = 61

        private const val UPGRADE_X = 178
        private const val BALL_START = 0
        private const val BALL_END = 27
        private const val UPGRADE_START = 27
        private const val UPGRADE_END = 30
        private const val APRICORN_START = 30
        private const val APRICORN_END = 57
        private const val SATCHEL_END = 57
        private const val PLAYER_START = 57
        private const val HOTBAR_START = 84
        private const val PLAYER_END = 93

        /**
         * A 57-slot inventory whose limits let storable satchel items reach
         * SERIALIZED_STACK_LIMIT; other items keep the default per-stack limit.
         */
        private fun createClientInventory(): class_1263 = object : class_1277(SATCHEL_END) {
            override fun method_5444(): Int = BallSatchelStorage.SERIALIZED_STACK_LIMIT

            override fun method_58350(stack: class_1799): Int =
                if (BallSatchelStorage.isStorable(stack)) {
                    BallSatchelStorage.SERIALIZED_STACK_LIMIT
                } else {
                    super.method_58350(stack)
                }
        }

        /**
         * Seeds defaults: opened slot -1 locks no player slot, multiplier 1 and the ball page.
         * Auto-storage and all logical counts start at 0.
         */
        private fun createClientProperties(): class_3913 = class_3919(PROPERTY_COUNT).apply {
            method_17391(OPENED_PLAYER_SLOT_PROPERTY, -1)
            method_17391(STACK_MULTIPLIER_PROPERTY, 1)
            method_17391(VIEW_PAGE_PROPERTY, PAGE_POKEBALLS)
        }
    }
}
