/*
 * Client entry point that links BallSatchelScreen to the satchel's screen handler type and
 * forwards every HUD render pass to BallSatchelHud.render.
 */
package fr.renmevia.cobblemonballsatchel.client

import fr.renmevia.cobblemonballsatchel.CobblemonBallSatchel

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.minecraft.class_3929

object CobblemonBallSatchelClient : ClientModInitializer {
    override fun onInitializeClient() {
        class_3929.method_17542(
            CobblemonBallSatchel.BALL_SATCHEL_SCREEN_HANDLER,
            ::BallSatchelScreen
        )
        HudRenderCallback.EVENT.register { drawContext, tickCounter ->
            BallSatchelHud.render(drawContext, tickCounter)
        }
    }
}
