package fr.renmevia.cobblemonballsatchel

import net.minecraft.class_1799
import net.minecraft.class_2960
import net.minecraft.class_7923

/** A stack of the registered item with this id. */
fun stack(id: String, count: Int = 1): class_1799 =
    class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(id)!!), count)

/** A satchel already holding these upgrades and balls, saved as the mod saves it. */
fun satchel(vararg contents: class_1799): class_1799 {
    val satchel = class_1799(CobblemonBallSatchel.BALL_SATCHEL)
    val list = BallSatchelStorage.load(satchel)
    // Upgrades are placed and saved before any ball is inserted, so the inserts already see them.
    // For example, the Stack Upgrade's 100-ball limit applies.
    contents.filter(BallSatchelStorage::isUpgrade).forEachIndexed { i, upgrade -> list[BallSatchelStorage.UPGRADE_SLOT_START + i] = upgrade }
    BallSatchelStorage.save(satchel, list)
    contents.filter(BallSatchelStorage::isStorable).forEach { BallSatchelStorage.insert(satchel, it) }
    return satchel
}
