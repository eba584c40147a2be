package fr.renmevia.cobblemonballsatchel

import kotlin.jvm.JvmField
import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_1792
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_3917
import net.minecraft.class_7701
import net.minecraft.class_7923

/**
 * Main entry point: registers the satchel, its four upgrades, its screen handler type and the ball
 * selection payloads, and hooks the per-tick upgrade work.
 */
object CobblemonBallSatchel : ModInitializer {
    const val MOD_ID = "cobblemon_ball_satchel"

    /** Every item of the mod is a single, unstackable item. */
    @JvmField
    val BALL_SATCHEL: class_1792 = BallSatchelItem(class_1792.class_1793().method_7889(1))
    @JvmField
    val AUTO_STORAGE_UPGRADE: class_1792 = AutoStorageUpgradeItem(class_1792.class_1793().method_7889(1))
    @JvmField
    val BALL_SAVER_UPGRADE: class_1792 = BallSaverUpgradeItem(class_1792.class_1793().method_7889(1))
    @JvmField
    val STACK_UPGRADE: class_1792 = StackUpgradeItem(class_1792.class_1793().method_7889(1))
    @JvmField
    val IMPACT_UPGRADE: class_1792 = ImpactUpgradeItem(class_1792.class_1793().method_7889(1))

    /** The client builds its handler with the client-side constructor; the server passes its inventory. */
    @JvmField
    val BALL_SATCHEL_SCREEN_HANDLER: class_3917<BallSatchelScreenHandler> =
        class_3917({ syncId, playerInventory -> BallSatchelScreenHandler(syncId, playerInventory) }, class_7701.field_40182)

    /**
     * Every id of the mod lives in the cobblemon_ball_satchel namespace. id("ball_satchel") names
     * both the item and the screen handler type, which works only because they sit in different
     * registries.
     */
    fun id(path: String): class_2960 = class_2960.method_60655(MOD_ID, path)

    override fun onInitialize() {
        // The items above are built when this object is first touched, but they enter the
        // registries only here.
        class_2378.method_10230(class_7923.field_41178, id("ball_satchel"), BALL_SATCHEL)
        class_2378.method_10230(class_7923.field_41178, id("auto_storage_upgrade"), AUTO_STORAGE_UPGRADE)
        class_2378.method_10230(class_7923.field_41178, id("ball_saver_upgrade"), BALL_SAVER_UPGRADE)
        class_2378.method_10230(class_7923.field_41178, id("stack_upgrade"), STACK_UPGRADE)
        class_2378.method_10230(class_7923.field_41178, id("impact_upgrade"), IMPACT_UPGRADE)
        class_2378.method_10230(class_7923.field_41187, id("ball_satchel"), BALL_SATCHEL_SCREEN_HANDLER)

        // Alt + mouse wheel on the client asks the server to cycle the held satchel's selection.
        PayloadTypeRegistry.playC2S().register(NextBallPayload.ID, NextBallPayload.CODEC)
        PayloadTypeRegistry.playC2S().register(PreviousBallPayload.ID, PreviousBallPayload.CODEC)
        // Both receivers act on the sender's held satchel. Next steps +1 and Previous steps -1,
        // and the selection wraps at both ends.
        ServerPlayNetworking.registerGlobalReceiver(NextBallPayload.ID) { _, context ->
            BallSatchelStorage.cycleHeldSatchel(context.player(), 1)
        }
        ServerPlayNetworking.registerGlobalReceiver(PreviousBallPayload.ID) { _, context ->
            BallSatchelStorage.cycleHeldSatchel(context.player(), -1)
        }

        // This runs once at the end of every server tick for the whole server, not once per
        // player.
        ServerTickEvents.END_SERVER_TICK.register { server ->
            AutoStorageManager.tick(server)
            BallSaverManager.tick(server)
        }
        // The Ball Saver also needs event hooks besides its per-tick work, and they are registered
        // once, here.
        BallSaverManager.registerEvents()
    }
}
