package fr.renmevia.cobblemonballsatchel

import net.minecraft.class_1799
import net.minecraft.class_2960
import net.minecraft.class_7923

/** A stack of the registered item with this id. */
fun stack(id: String, count: Int = 1): class_1799 =
    class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(id)!!), count)

/** A satchel already holding these stacks, saved as the mod saves it. */
fun satchel(vararg contents: class_1799): class_1799 {
    val satchel = class_1799(CobblemonBallSatchel.BALL_SATCHEL)
    for (stack in contents) BallSatchelStorage.insert(satchel, stack)
    return satchel
}
