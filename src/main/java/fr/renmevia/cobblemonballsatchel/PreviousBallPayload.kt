/*
 * Declares a field-less payload identified by the previous_ball id; as the object carries no
 * state, its codec is built from the singleton itself and the ID alone distinguishes it.
 */
package fr.renmevia.cobblemonballsatchel

import kotlin.jvm.JvmField
import net.minecraft.class_8710
import net.minecraft.class_9129
import net.minecraft.class_9139

object PreviousBallPayload : class_8710 {
    @JvmField
    val ID: class_8710.class_9154<PreviousBallPayload> =
        class_8710.class_9154(CobblemonBallSatchel.id("previous_ball"))

    @JvmField
    val CODEC: class_9139<class_9129, PreviousBallPayload> = class_9139.method_56431(PreviousBallPayload)

    override fun method_56479(): class_8710.class_9154<out class_8710> = ID
}
