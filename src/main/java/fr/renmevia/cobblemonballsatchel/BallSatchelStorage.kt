/*
 * Keeps a ball satchel's contents on the satchel stack itself: 27 ball slots, 3 upgrade slots and
 * 27 apricorn slots. A separate per-slot overflow array lets a slot hold more than one physical
 * stack. Reads go through loadState, which cleans the slots, moves excess counts into overflow and
 * writes back when anything changed. Writes go through save, which clamps totals and then
 * renormalizes the selected ball id and the auto-storage flag. insert and throwSelected load a
 * state, change contents and overflow together through setLogicalCount, then save; the selected
 * type is a stored id string that cycles over the ball types in slot order.
 */
package fr.renmevia.cobblemonballsatchel

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity
import com.cobblemon.mod.common.item.PokeBallItem
import java.util.UUID
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.math.cos
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_2371
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.class_6862
import net.minecraft.class_7923
import net.minecraft.class_7924
import net.minecraft.class_9279
import net.minecraft.class_9288
import net.minecraft.class_9334

object BallSatchelStorage {
    /**
     * The slot layout is derived from these constants: balls at 0..26, upgrades at 27..29 and
     * apricorns at 30..56, so SLOT_COUNT is 57 and every contents list and overflow array is sized
     * to it.
     */
    const val BALL_SLOT_COUNT = 27
    const val UPGRADE_SLOT_START = BALL_SLOT_COUNT
    const val UPGRADE_SLOT_COUNT = 3
    const val UPGRADE_SLOT_END = UPGRADE_SLOT_START + UPGRADE_SLOT_COUNT
    const val APRICORN_SLOT_COUNT = 27
    const val APRICORN_SLOT_START = UPGRADE_SLOT_END
    const val APRICORN_SLOT_END = APRICORN_SLOT_START + APRICORN_SLOT_COUNT
    const val SLOT_COUNT = APRICORN_SLOT_END
    const val STACK_UPGRADE_MULTIPLIER = 2
    /**
     * Caps the count a single stored stack may carry (physicalLimit); any logical count above it
     * goes into the overflow array.
     */
    const val SERIALIZED_STACK_LIMIT = 99
    /**
     * Ceiling for scaledStackLimit regardless of base limit or multiplier, e.g. a base of 64
     * doubled is exactly 128.
     */
    const val MAX_LOGICAL_STACK_COUNT = 128
    const val MAX_SUPPORTED_STACK_COUNT = SERIALIZED_STACK_LIMIT
    private const val SELECTED_KEY = "SelectedBall"
    private const val AUTO_STORAGE_ENABLED_KEY = "AutoStorageEnabled"
    private const val LEGACY_AUTO_STORAGE_KEY = "AutoStorage"
    private const val SATCHEL_ID_KEY = "SatchelId"
    /**
     * Tag key for the int array of per-slot counts held beyond each physical stack; it is removed
     * when all entries are zero.
     */
    private const val OVERFLOW_COUNTS_KEY = "LogicalStackOverflow"

    @JvmField
    val POKEBALL_TAG: class_6862<class_1792> =
        class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("cobblemon", "poke_balls"))
    @JvmField
    val APRICORN_TAG: class_6862<class_1792> =
        class_6862.method_40092(class_7924.field_41197, CobblemonBallSatchel.id("apricorns"))
    @JvmField
    val UPGRADE_TAG: class_6862<class_1792> =
        class_6862.method_40092(class_7924.field_41197, CobblemonBallSatchel.id("upgrades"))

    /**
     * overflow is index-aligned with contents (both SLOT_COUNT long); a slot's logical count is
     * its stack count plus overflow at the same index.
     */
    data class StorageState(val contents: class_2371<class_1799>, val overflow: IntArray)

    /**
     * count is the logical total summed over every ball slot holding this id, not the count of
     * sample alone.
     */
    data class Selection(
        val id: class_2960,
        val sample: class_1799,
        val count: Int,
    )

    data class Carousel(
        val previous: Selection?,
        val selected: Selection,
        val next: Selection?,
    )

    fun isPokeBall(stack: class_1799): Boolean =
        !stack.method_7960() && (stack.method_31573(POKEBALL_TAG) || stack.method_7909() is PokeBallItem)

    fun isApricorn(stack: class_1799): Boolean =
        !stack.method_7960() && stack.method_31573(APRICORN_TAG)

    fun isStorable(stack: class_1799): Boolean =
        isPokeBall(stack) || isApricorn(stack)

    /**
     * Decides which slot range insert may fill; balls take priority, so an item that is both a
     * ball and an apricorn goes to 0..26.
     */
    fun storageRangeFor(stack: class_1799): IntRange? = when {
        isPokeBall(stack) -> 0 until BALL_SLOT_COUNT
        isApricorn(stack) -> APRICORN_SLOT_START until APRICORN_SLOT_END
        else -> null
    }

    /**
     * Accepts the four named upgrade items plus anything carrying UPGRADE_TAG.
     */
    fun isUpgrade(stack: class_1799): Boolean =
        !stack.method_7960() && (
            stack.method_31574(CobblemonBallSatchel.AUTO_STORAGE_UPGRADE) ||
                stack.method_31574(CobblemonBallSatchel.BALL_SAVER_UPGRADE) ||
                stack.method_31574(CobblemonBallSatchel.STACK_UPGRADE) ||
                stack.method_31574(CobblemonBallSatchel.IMPACT_UPGRADE) ||
                stack.method_31573(UPGRADE_TAG)
        )

    /**
     * These checks each go through load, so calling them can trigger loadState's write-back on a
     * satchel that needs migration.
     */
    fun hasAutoStorageUpgrade(satchel: class_1799): Boolean =
        load(satchel).subList(UPGRADE_SLOT_START, UPGRADE_SLOT_END)
            .any { it.method_31574(CobblemonBallSatchel.AUTO_STORAGE_UPGRADE) }

    fun hasBallSaverUpgrade(satchel: class_1799): Boolean =
        load(satchel).subList(UPGRADE_SLOT_START, UPGRADE_SLOT_END)
            .any { it.method_31574(CobblemonBallSatchel.BALL_SAVER_UPGRADE) }

    fun hasStackUpgrade(satchel: class_1799): Boolean =
        load(satchel).subList(UPGRADE_SLOT_START, UPGRADE_SLOT_END)
            .any { it.method_31574(CobblemonBallSatchel.STACK_UPGRADE) }

    fun hasImpactUpgrade(satchel: class_1799): Boolean =
        load(satchel).subList(UPGRADE_SLOT_START, UPGRADE_SLOT_END)
            .any { it.method_31574(CobblemonBallSatchel.IMPACT_UPGRADE) }

    fun stackMultiplier(satchel: class_1799): Int =
        if (hasStackUpgrade(satchel)) STACK_UPGRADE_MULTIPLIER else 1

    /**
     * Same check as stackMultiplier but on already loaded contents, which avoids a second
     * loadState inside insert.
     */
    fun stackMultiplierFromContents(contents: List<class_1799>): Int =
        if (contents.subList(UPGRADE_SLOT_START, UPGRADE_SLOT_END.coerceAtMost(contents.size))
                .any { it.method_31574(CobblemonBallSatchel.STACK_UPGRADE) }
        ) STACK_UPGRADE_MULTIPLIER else 1

    /**
     * Multiplier and base are floored at 1 and multiplied as Long before the cap, e.g. base 16
     * with multiplier 2 gives 32, while base 99 with 2 gives 198, capped to 128; an empty stack
     * yields 0.
     */
    fun scaledStackLimit(stack: class_1799, multiplier: Int): Int {
        if (stack.method_7960()) return 0
        val base = stack.method_7914().coerceAtLeast(1)
        return (base.toLong() * multiplier.coerceAtLeast(1)).coerceAtMost(MAX_LOGICAL_STACK_COUNT.toLong()).toInt()
    }

    fun stackLimit(satchel: class_1799, stack: class_1799): Int =
        scaledStackLimit(stack, stackMultiplier(satchel))

    fun stackLimitFromContents(contents: List<class_1799>, stack: class_1799): Int =
        scaledStackLimit(stack, stackMultiplierFromContents(contents))

    /**
     * A leftover legacy flag counts as enabled even without an upgrade installed; otherwise the
     * new key only counts while an auto-storage upgrade sits in slots 27..29.
     */
    fun isAutoStorageEnabled(satchel: class_1799): Boolean {
        val data = satchel.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461()
        if (data.method_10577(LEGACY_AUTO_STORAGE_KEY)) return true
        if (!hasAutoStorageUpgrade(satchel)) return false
        return data.method_10577(AUTO_STORAGE_ENABLED_KEY)
    }

    /**
     * Without the upgrade both flags are cleared and false is returned; on success the legacy key
     * is dropped so it can no longer override the new flag.
     */
    fun setAutoStorageEnabled(satchel: class_1799, enabled: Boolean): Boolean {
        if (!hasAutoStorageUpgrade(satchel)) {
            clearAutoStorageEnabled(satchel)
            return false
        }
        class_9279.method_57452(class_9334.field_49628, satchel) { tag ->
            tag.method_10556(AUTO_STORAGE_ENABLED_KEY, enabled)
            tag.method_10551(LEGACY_AUTO_STORAGE_KEY)
        }
        return true
    }

    /**
     * If only the legacy key made it enabled, toggling writes false and removes the legacy key in
     * the same step.
     */
    fun toggleAutoStorage(satchel: class_1799): Boolean {
        val nextState = !isAutoStorageEnabled(satchel)
        return setAutoStorageEnabled(satchel, nextState)
    }

    /**
     * Turns the old flag into a physical auto-storage upgrade in the first empty upgrade slot, if
     * any. It returns true whenever the legacy key was present, even when no slot was free.
     */
    fun migrateLegacyUpgrade(satchel: class_1799): Boolean {
        val data = satchel.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461()
        if (!data.method_10577(LEGACY_AUTO_STORAGE_KEY)) return false

        val contents = load(satchel)
        val target = (UPGRADE_SLOT_START until UPGRADE_SLOT_END).firstOrNull { contents[it].method_7960() }
        if (target != null) {
            contents[target] = class_1799(CobblemonBallSatchel.AUTO_STORAGE_UPGRADE)
            // save itself runs normalizeUpgradeState, which may already set the enabled key; the
            // block below then sets it explicitly.
            save(satchel, contents)
        }
        class_9279.method_57452(class_9334.field_49628, satchel) { tag ->
            tag.method_10551(LEGACY_AUTO_STORAGE_KEY)
            tag.method_10556(AUTO_STORAGE_ENABLED_KEY, target != null || hasAutoStorageUpgrade(satchel))
        }
        return true
    }

    /**
     * Missing key gives all zeros; stored arrays shorter than SLOT_COUNT are zero-padded, longer
     * ones truncated, and negative entries become 0.
     */
    private fun readRawOverflow(satchel: class_1799): IntArray {
        val overflow = IntArray(SLOT_COUNT)
        val data = satchel.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461()
        if (!data.method_10545(OVERFLOW_COUNTS_KEY)) return overflow
        val stored = data.method_10561(OVERFLOW_COUNTS_KEY)
        for (i in 0 until minOf(stored.size, overflow.size)) {
            overflow[i] = stored[i].coerceAtLeast(0)
        }
        return overflow
    }

    private fun writeOverflow(satchel: class_1799, overflow: IntArray) {
        class_9279.method_57452(class_9334.field_49628, satchel) { tag ->
            if (overflow.any { it > 0 }) {
                tag.method_10539(OVERFLOW_COUNTS_KEY, overflow)
            } else {
                tag.method_10551(OVERFLOW_COUNTS_KEY)
            }
        }
    }

    /**
     * Excludes upgrade slots 27..29, which never carry overflow.
     */
    private fun isStorageIndex(index: Int): Boolean =
        index in 0 until BALL_SLOT_COUNT || index in APRICORN_SLOT_START until APRICORN_SLOT_END

    /**
     * Each pass empties slots whose item does not belong to that range and zeroes their overflow;
     * any change sets migrated, which triggers a save before returning.
     */
    fun loadState(satchel: class_1799): StorageState {
        val list = class_2371.method_10213(SLOT_COUNT, class_1799.field_8037)
        val container = satchel.method_57825(class_9334.field_49622, class_9288.field_49334)
        container.method_57492(list)
        val overflow = readRawOverflow(satchel)

        var migrated = false
        for (i in 0 until BALL_SLOT_COUNT) {
            if (!list[i].method_7960() && !isPokeBall(list[i])) {
                list[i] = class_1799.field_8037
                overflow[i] = 0
                migrated = true
            }
        }
        for (i in UPGRADE_SLOT_START until UPGRADE_SLOT_END) {
            val upgrade = list[i]
            // Upgrade slots never carry overflow, so it is zeroed unconditionally, and stacks
            // above one are cut to one.
            overflow[i] = 0
            if (!upgrade.method_7960() && !isUpgrade(upgrade)) {
                list[i] = class_1799.field_8037
                migrated = true
            } else if (!upgrade.method_7960() && upgrade.method_7947() > 1) {
                upgrade.method_7939(1)
                migrated = true
            }
        }
        for (i in APRICORN_SLOT_START until APRICORN_SLOT_END) {
            if (!list[i].method_7960() && !isApricorn(list[i])) {
                list[i] = class_1799.field_8037
                overflow[i] = 0
                migrated = true
            }
        }

        // Move counts above the physical cap into overflow and clamp overflow to the
        // limit a stack-upgraded satchel could hold.
        for (i in 0 until SLOT_COUNT) {
            if (!isStorageIndex(i)) continue
            val stack = list[i]
            if (stack.method_7960()) {
                if (overflow[i] != 0) {
                    overflow[i] = 0
                    migrated = true
                }
                continue
            }
            // E.g. a ball with base limit 16 stored as 40 becomes 16 physical plus 24 overflow;
            // the clamp below then cuts overflow to 32 - 16 = 16.
            val physicalLimit = stack.method_7914().coerceAtLeast(1).coerceAtMost(SERIALIZED_STACK_LIMIT)
            if (stack.method_7947() > physicalLimit) {
                overflow[i] += stack.method_7947() - physicalLimit
                stack.method_7939(physicalLimit)
                migrated = true
            }
            // The cap uses the doubled multiplier whether or not a stack upgrade is installed, so
            // removing the upgrade does not discard counts up to that limit.
            val absoluteMaxOverflow = (scaledStackLimit(stack, STACK_UPGRADE_MULTIPLIER) - stack.method_7947()).coerceAtLeast(0)
            if (overflow[i] > absoluteMaxOverflow) {
                overflow[i] = absoluteMaxOverflow
                migrated = true
            }
        }

        if (migrated) {
            // Saving here also renormalizes selection and the auto-storage flag, so a plain read
            // can change the satchel's tag data.
            save(satchel, list, overflow)
        }
        return StorageState(list, overflow)
    }

    /**
     * Both accessors run a full loadState, including its possible write-back.
     */
    fun load(satchel: class_1799): class_2371<class_1799> = loadState(satchel).contents

    fun loadOverflow(satchel: class_1799): IntArray = loadState(satchel).overflow

    /**
     * Indexes outside contents or overflow count as 0, as does an empty stack regardless of its
     * overflow entry.
     */
    fun logicalCount(contents: List<class_1799>, overflow: IntArray, index: Int): Int {
        val stack = contents.getOrNull(index) ?: return 0
        if (stack.method_7960()) return 0
        return stack.method_7947() + overflow.getOrElse(index) { 0 }
    }

    /**
     * Writes a logical total back as a physical stack copied from sample plus overflow, e.g. total
     * 100 with physical limit 64 gives 64 stored and 36 overflow; a total of 0 or less empties the
     * slot.
     */
    private fun setLogicalCount(contents: MutableList<class_1799>, overflow: IntArray, index: Int, sample: class_1799, total: Int) {
        if (total <= 0 || sample.method_7960()) {
            contents[index] = class_1799.field_8037
            overflow[index] = 0
            return
        }
        val physicalLimit = sample.method_7914().coerceAtLeast(1).coerceAtMost(SERIALIZED_STACK_LIMIT)
        val physicalCount = minOf(total, physicalLimit)
        contents[index] = sample.method_46651(physicalCount)
        overflow[index] = (total - physicalCount).coerceAtLeast(0)
    }

    /**
     * When overflowInput is null the overflow already stored on the satchel is reused, so callers
     * passing only contents keep existing excess counts; copyOf pads or truncates to SLOT_COUNT.
     */
    fun save(satchel: class_1799, contents: List<class_1799>, overflowInput: IntArray? = null) {
        val sanitized = MutableList(SLOT_COUNT) { class_1799.field_8037 }
        val overflow = (overflowInput ?: readRawOverflow(satchel)).copyOf(SLOT_COUNT)

        for (i in 0 until BALL_SLOT_COUNT) {
            val stack = contents.getOrNull(i) ?: class_1799.field_8037
            // Wrong-type or missing stacks in the ball range are dropped along with their
            // overflow.
            if (!isPokeBall(stack)) {
                overflow[i] = 0
                continue
            }
            val physicalLimit = stack.method_7914().coerceAtLeast(1).coerceAtMost(SERIALIZED_STACK_LIMIT)
            var logicalTotal = stack.method_7947() + overflow[i]
            val hardLogicalLimit = scaledStackLimit(stack, STACK_UPGRADE_MULTIPLIER)
            // Clamped to the doubled-multiplier limit, then split back into physical and overflow
            // parts, e.g. base 64 with total 150 becomes 128, stored as 64 plus 64.
            logicalTotal = logicalTotal.coerceIn(0, hardLogicalLimit)
            if (logicalTotal > 0) {
                val physicalCount = minOf(logicalTotal, physicalLimit)
                sanitized[i] = stack.method_46651(physicalCount)
                overflow[i] = logicalTotal - physicalCount
            } else {
                overflow[i] = 0
            }
        }
        for (i in UPGRADE_SLOT_START until UPGRADE_SLOT_END) {
            overflow[i] = 0
            val upgrade = contents.getOrNull(i) ?: class_1799.field_8037
            if (isUpgrade(upgrade)) {
                // Upgrades are always saved as single items.
                sanitized[i] = upgrade.method_46651(1)
            }
        }
        // Same clamp-and-split rule as the ball range, applied to apricorns.
        for (i in APRICORN_SLOT_START until APRICORN_SLOT_END) {
            val stack = contents.getOrNull(i) ?: class_1799.field_8037
            if (!isApricorn(stack)) {
                overflow[i] = 0
                continue
            }
            val physicalLimit = stack.method_7914().coerceAtLeast(1).coerceAtMost(SERIALIZED_STACK_LIMIT)
            var logicalTotal = stack.method_7947() + overflow[i]
            val hardLogicalLimit = scaledStackLimit(stack, STACK_UPGRADE_MULTIPLIER)
            logicalTotal = logicalTotal.coerceIn(0, hardLogicalLimit)
            if (logicalTotal > 0) {
                val physicalCount = minOf(logicalTotal, physicalLimit)
                sanitized[i] = stack.method_46651(physicalCount)
                overflow[i] = logicalTotal - physicalCount
            } else {
                overflow[i] = 0
            }
        }

        // Order matters: contents and overflow are written first because normalizeSelection and
        // normalizeUpgradeState recompute from the sanitized lists just stored.
        satchel.method_57379(class_9334.field_49622, class_9288.method_57493(sanitized))
        writeOverflow(satchel, overflow)
        normalizeSelection(satchel, sanitized, overflow)
        normalizeUpgradeState(satchel, sanitized)
    }

    /**
     * Returns how many items moved. The amount is capped by both the source stack and
     * maximumAmount, and non-storable sources or non-positive amounts return 0 without loading.
     */
    fun insert(satchel: class_1799, source: class_1799, maximumAmount: Int = source.method_7947()): Int {
        if (!isStorable(source) || maximumAmount <= 0) return 0
        val range = storageRangeFor(source) ?: return 0

        val state = loadState(satchel)
        val contents = state.contents
        val overflow = state.overflow
        val stackLimit = stackLimitFromContents(contents, source)
        var remaining = minOf(source.method_7947(), maximumAmount)
        val attempted = remaining

        // First pass tops up slots already holding a matching stack (per method_31577), so partial
        // stacks fill before new slots are used.
        for (i in range) {
            if (remaining <= 0) break
            val stored = contents[i]
            if (stored.method_7960() || !class_1799.method_31577(stored, source)) continue
            val current = logicalCount(contents, overflow, i)
            val room = stackLimit - current
            if (room <= 0) continue
            val moved = minOf(room, remaining)
            setLogicalCount(contents, overflow, i, stored, current + moved)
            remaining -= moved
        }
        // Second pass fills empty slots, each up to stackLimit; e.g. limit 32, one slot at 20 and
        // 30 incoming: 12 top up that slot, then 18 go to the first empty slot.
        for (i in range) {
            if (remaining <= 0) break
            if (contents[i].method_7960()) {
                val moved = minOf(stackLimit, remaining)
                setLogicalCount(contents, overflow, i, source, moved)
                remaining -= moved
            }
        }

        val inserted = attempted - remaining
        // Source and satchel are only touched when something moved, so a full satchel leaves both
        // unchanged.
        if (inserted > 0) {
            source.method_7934(inserted)
            save(satchel, contents, overflow)
        }
        return inserted
    }

    /**
     * Falls back to the first type in slot order when the stored id is missing or no longer
     * present, and persists that choice; an empty satchel also clears the stored id.
     */
    fun selected(satchel: class_1799): Selection? {
        val state = loadState(satchel)
        val contents = state.contents
        val overflow = state.overflow
        val available = availableTypes(contents, overflow)
        if (available.isEmpty()) {
            clearSelection(satchel)
            return null
        }
        val selected = selectedIdOrFirst(satchel, available)
        writeSelectedId(satchel, selected)
        return selectionFor(selected, available, contents)
    }

    /**
     * Computes the previous/selected/next type triple for the carousel preview, or null when the satchel is empty.
     * Unlike [selected], the chosen id is not written back.
     */
    @JvmStatic
    fun carousel(satchel: class_1799): Carousel? {
        val state = loadState(satchel)
        val contents = state.contents
        val overflow = state.overflow
        val available = availableTypes(contents, overflow)
        if (available.isEmpty()) return null

        val ids = available.keys.toList()
        val selectedId = selectedIdOrFirst(satchel, available)
        // Neighbours wrap around: with three types and the selection at index 0, previous is index
        // 2 and next index 1; with two types both neighbours are the same type.
        val selectedIndex = ids.indexOf(selectedId).coerceAtLeast(0)
        // This null branch is not expected to fire, since every id in available came from a ball
        // slot.
        val selected = selectionFor(ids[selectedIndex], available, contents) ?: return null

        if (ids.size == 1) {
            return Carousel(null, selected, null)
        }

        val previousId = ids[Math.floorMod(selectedIndex - 1, ids.size)]
        val nextId = ids[Math.floorMod(selectedIndex + 1, ids.size)]
        return Carousel(
            previous = selectionFor(previousId, available, contents),
            selected = selected,
            next = selectionFor(nextId, available, contents),
        )
    }

    @JvmStatic
    fun cyclePreview(satchel: class_1799, direction: Int): Boolean =
        cycleSelection(satchel, direction) != null

    /**
     * Checks player.method_6047() before player.method_6079(); when neither holds a satchel
     * nothing happens, and an empty satchel produces the empty message instead of cycling.
     */
    fun cycleHeldSatchel(player: class_3222, direction: Int) {
        val satchel = when {
            player.method_6047().method_31574(CobblemonBallSatchel.BALL_SATCHEL) -> player.method_6047()
            player.method_6079().method_31574(CobblemonBallSatchel.BALL_SATCHEL) -> player.method_6079()
            else -> return
        }
        migrateLegacyUpgrade(satchel)
        if (cycleSelection(satchel, direction) == null) {
            player.method_7353(class_2561.method_43471("message.cobblemon_ball_satchel.empty"), true)
        }
    }

    /**
     * Returns false without consuming anything when the satchel is empty, no slot matches, the
     * item is not a PokeBallItem, or the entity fails to spawn.
     */
    fun throwSelected(player: class_3222, satchel: class_1799): Boolean {
        migrateLegacyUpgrade(satchel)
        val state = loadState(satchel)
        val contents = state.contents
        val overflow = state.overflow
        val available = availableTypes(contents, overflow)
        if (available.isEmpty()) {
            clearSelection(satchel)
            return false
        }
        val selected = selectedIdOrFirst(satchel, available)
        writeSelectedId(satchel, selected)

        // First ball slot holding the selected ball type.
        val slot = (0 until BALL_SLOT_COUNT).firstOrNull { i ->
            val stack = contents[i]
            isPokeBall(stack) && class_7923.field_41178.method_10221(stack.method_7909()) == selected
        } ?: return false
        val pokeBallStack = contents[slot]
        val pokeBallItem = pokeBallStack.method_7909() as? PokeBallItem ?: return false
        val pokeBall = pokeBallItem.pokeBall
        val world = player.method_37908()
        val entity = EmptyPokeBallEntity(pokeBall, world, player)
        val pitch = player.method_36455()
        val pitchRadians = Math.toRadians(pitch.toDouble())
        // Upward aims (negative pitch) get a smaller lift scaled by cos, e.g. pitch -60 gives 2.5
        // and a launch pitch of -62.5; level or downward aims always subtract 5, so pitch 30
        // launches at 25.
        val overhandFactor = if (pitch < 0.0F) 5.0F * cos(pitchRadians).toFloat() else 5.0F
        entity.method_24919(player, pitch - overhandFactor, player.method_36454(), 0.0F, pokeBall.throwPower, 1.0F)
        entity.method_33574(entity.method_19538().method_1019(entity.method_18798().method_1029()))
        entity.method_7432(player)
        if (!world.method_8649(entity)) return false
        val hasImpactUpgrade = contents.subList(UPGRADE_SLOT_START, UPGRADE_SLOT_END)
            .any { it.method_31574(CobblemonBallSatchel.IMPACT_UPGRADE) }
        // Impact tracking is registered even when the branch below leaves the stored count
        // untouched.
        if (hasImpactUpgrade) {
            ImpactUpgradeManager.track(entity, player)
        }
        if (!player.method_31549().field_7477) {
            // One-ball copy kept for the Ball Saver before the stored count is decremented.
            val saverBall = pokeBallStack.method_46651(1)
            val hasBallSaverUpgrade = contents.subList(UPGRADE_SLOT_START, UPGRADE_SLOT_END)
                .any { it.method_31574(CobblemonBallSatchel.BALL_SAVER_UPGRADE) }
            // Removes one ball from the logical total, so overflow drains before the physical
            // stack shrinks; e.g. 64 plus 3 overflow becomes 64 plus 2.
            setLogicalCount(contents, overflow, slot, pokeBallStack, logicalCount(contents, overflow, slot) - 1)
            save(satchel, contents, overflow)
            if (hasBallSaverUpgrade) {
                BallSaverManager.track(entity, player, satchel, saverBall)
            }
        }
        return true
    }

    /**
     * Counts only ball slots; apricorns are not included.
     */
    fun totalCount(satchel: class_1799): Int {
        val state = loadState(satchel)
        return (0 until BALL_SLOT_COUNT).sumOf { logicalCount(state.contents, state.overflow, it) }
    }

    /**
     * Stable id persisted on the satchel. Generates and stores it on first access.
     */
    fun ensureSatchelId(satchel: class_1799): String {
        readSatchelId(satchel)?.let { return it }
        val id = UUID.randomUUID().toString()
        class_9279.method_57452(class_9334.field_49628, satchel) { tag -> tag.method_10582(SATCHEL_ID_KEY, id) }
        return id
    }

    /**
     * Returns null for any stack that is not a ball satchel, or whose stored id is absent or
     * blank.
     */
    fun readSatchelId(satchel: class_1799): String? {
        if (!satchel.method_31574(CobblemonBallSatchel.BALL_SATCHEL)) return null
        val tag = satchel.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461()
        if (!tag.method_10545(SATCHEL_ID_KEY)) return null
        return tag.method_10558(SATCHEL_ID_KEY).takeIf { it.isNotBlank() }
    }

    /**
     * Scans the player's inventory for a satchel stamped with [satchelId].
     */
    fun findSatchelById(player: class_3222, satchelId: String): class_1799? {
        // Returns the first match in inventory slot order, so a duplicated id resolves to the
        // lowest slot.
        val inventory = player.method_31548()
        for (i in 0 until inventory.method_5439()) {
            val stack = inventory.method_5438(i)
            if (stack.method_31574(CobblemonBallSatchel.BALL_SATCHEL) && readSatchelId(stack) == satchelId) {
                return stack
            }
        }
        return null
    }

    /**
     * direction is added to the current index with floorMod, so -1 from index 0 among three types
     * lands on index 2 and larger steps wrap too.
     */
    private fun cycleSelection(satchel: class_1799, direction: Int): Selection? {
        val state = loadState(satchel)
        val contents = state.contents
        val overflow = state.overflow
        val available = availableTypes(contents, overflow)
        if (available.isEmpty()) {
            clearSelection(satchel)
            return null
        }
        val ids = available.keys.toList()
        val current = selectedIdOrFirst(satchel, available)
        val index = ids.indexOf(current).coerceAtLeast(0)
        val next = ids[Math.floorMod(index + direction, ids.size)]
        writeSelectedId(satchel, next)
        return selectionFor(next, available, contents)
    }

    private fun selectedIdOrFirst(satchel: class_1799, available: LinkedHashMap<class_2960, Int>): class_2960 {
        return readSelectedId(satchel)?.takeIf(available::containsKey) ?: available.keys.first()
    }

    /**
     * The LinkedHashMap keeps first-seen slot order, which defines cycling order; counts from
     * several slots with the same id are summed.
     */
    private fun availableTypes(contents: List<class_1799>, overflow: IntArray): LinkedHashMap<class_2960, Int> =
        LinkedHashMap<class_2960, Int>().also { result ->
            for (index in 0 until minOf(BALL_SLOT_COUNT, contents.size)) {
                val stack = contents[index]
                if (!isPokeBall(stack)) continue
                val id = class_7923.field_41178.method_10221(stack.method_7909())
                result[id] = (result[id] ?: 0) + logicalCount(contents, overflow, index)
            }
        }

    /**
     * The sample is the first ball slot with that id; it returns null if no slot matches.
     */
    private fun selectionFor(id: class_2960, available: Map<class_2960, Int>, contents: List<class_1799>): Selection? {
        val sample = (0 until minOf(BALL_SLOT_COUNT, contents.size))
            .map { contents[it] }
            .firstOrNull { isPokeBall(it) && class_7923.field_41178.method_10221(it.method_7909()) == id }
            ?: return null
        return Selection(id, sample, available[id] ?: 0)
    }

    /**
     * Runs after every save so the stored selection always names a type that is still present, or
     * is removed when the satchel holds no balls.
     */
    private fun normalizeSelection(satchel: class_1799, contents: List<class_1799>, overflow: IntArray) {
        val available = availableTypes(contents, overflow)
        if (available.isEmpty()) {
            clearSelection(satchel)
            return
        }
        val selected = readSelectedId(satchel)
        if (selected == null || !available.containsKey(selected)) {
            writeSelectedId(satchel, available.keys.first())
        }
    }

    /**
     * With the upgrade installed and no explicit flag, auto-storage defaults to enabled; an
     * explicitly stored false is kept. Removing the upgrade clears both flags.
     */
    private fun normalizeUpgradeState(satchel: class_1799, contents: List<class_1799>) {
        val hasUpgrade = contents.subList(UPGRADE_SLOT_START, UPGRADE_SLOT_END.coerceAtMost(contents.size))
            .any { it.method_31574(CobblemonBallSatchel.AUTO_STORAGE_UPGRADE) }
        val data = satchel.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461()
        if (!hasUpgrade) {
            clearAutoStorageEnabled(satchel)
            return
        }
        if (!data.method_10545(AUTO_STORAGE_ENABLED_KEY)) {
            class_9279.method_57452(class_9334.field_49628, satchel) { tag ->
                tag.method_10556(AUTO_STORAGE_ENABLED_KEY, true)
                tag.method_10551(LEGACY_AUTO_STORAGE_KEY)
            }
        }
    }

    private fun clearAutoStorageEnabled(satchel: class_1799) {
        class_9279.method_57452(class_9334.field_49628, satchel) { tag ->
            tag.method_10551(AUTO_STORAGE_ENABLED_KEY)
            tag.method_10551(LEGACY_AUTO_STORAGE_KEY)
        }
    }

    /**
     * Returns null when the key is absent; otherwise the stored string goes through
     * class_2960.method_12829.
     */
    private fun readSelectedId(satchel: class_1799): class_2960? {
        val data = satchel.method_57825(class_9334.field_49628, class_9279.field_49302)
        val tag = data.method_57461()
        return if (tag.method_10545(SELECTED_KEY)) class_2960.method_12829(tag.method_10558(SELECTED_KEY)) else null
    }

    private fun writeSelectedId(satchel: class_1799, id: class_2960) {
        class_9279.method_57452(class_9334.field_49628, satchel) { tag -> tag.method_10582(SELECTED_KEY, id.toString()) }
    }

    private fun clearSelection(satchel: class_1799) {
        class_9279.method_57452(class_9334.field_49628, satchel) { tag -> tag.method_10551(SELECTED_KEY) }
    }
}
