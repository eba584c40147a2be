/*
 * Turns Alt plus mouse wheel, while a ball satchel is held, into ball selection. It sends a
 * previous or next payload over Fabric networking, cycles the satchel's local preview the same
 * way, shows the HUD and cancels the normal scroll handling.
 */
package fr.renmevia.cobblemonballsatchel.mixin;

import fr.renmevia.cobblemonballsatchel.BallSatchelStorage;
import fr.renmevia.cobblemonballsatchel.CobblemonBallSatchel;
import fr.renmevia.cobblemonballsatchel.NextBallPayload;
import fr.renmevia.cobblemonballsatchel.PreviousBallPayload;
import fr.renmevia.cobblemonballsatchel.client.BallSatchelHud;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public abstract class MouseMixin {
	@Inject(method = "method_1598", at = @At("HEAD"), cancellable = true)
	private void cobblemonBallSatchel$selectBall(long window, double horizontal, double vertical, CallbackInfo ci) {
		class_310 client = class_310.method_1551();
		// No player, an open screen (field_1755 set) or a zero vertical delta leaves scrolling to
		// the normal handler.
		if (client.field_1724 == null || client.field_1755 != null || vertical == 0) return;
		boolean altDown = class_3675.method_15987(window, GLFW.GLFW_KEY_LEFT_ALT) || class_3675.method_15987(window, GLFW.GLFW_KEY_RIGHT_ALT);
		if (!altDown) return;

		class_1799 mainHand = client.field_1724.method_6047();
		class_1799 offHand = client.field_1724.method_6079();
		class_1799 satchel;
		// When both hands hold a satchel, the main-hand one is chosen; with neither, the scroll is
		// not consumed.
		if (mainHand.method_31574(CobblemonBallSatchel.BALL_SATCHEL)) satchel = mainHand;
		else if (offHand.method_31574(CobblemonBallSatchel.BALL_SATCHEL)) satchel = offHand;
		else return;

		int direction;
		// Positive vertical (wheel up) selects the previous ball, giving direction -1; a negative
		// delta gives +1 and the next ball.
		if (vertical > 0) {
			direction = -1;
			ClientPlayNetworking.send(PreviousBallPayload.INSTANCE);
		} else {
			direction = 1;
			ClientPlayNetworking.send(NextBallPayload.INSTANCE);
		}
		// Cycling the local preview as well as sending the payload lets the HUD show the new
		// selection before the server replies.
		BallSatchelStorage.cyclePreview(satchel, direction);
		BallSatchelHud.show();
		// Cancelling keeps the normal scroll behaviour from also acting on this wheel event.
		ci.cancel();
	}
}
