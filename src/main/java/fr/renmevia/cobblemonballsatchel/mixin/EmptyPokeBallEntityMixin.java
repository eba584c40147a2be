/*
 * Runs ImpactUpgradeManager.handleEntityHit at the start of EmptyPokeBallEntity's method_7454,
 * before the ball's own handling of that hit, passing the ball and the value of
 * hitResult.method_17782().
 */
package fr.renmevia.cobblemonballsatchel.mixin;

import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;

import fr.renmevia.cobblemonballsatchel.ImpactUpgradeManager;

import net.minecraft.class_3966;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EmptyPokeBallEntity.class)
public abstract class EmptyPokeBallEntityMixin {
	@Inject(
		method = "method_7454",
		at = @At("HEAD")
	)
	private void cobblemonBallSatchel$impactUpgrade(class_3966 hitResult, CallbackInfo ci) {
		// The double cast through Object lets the mixin class refer to itself as the target entity
		// type; Mixin applies this method to EmptyPokeBallEntity.
		ImpactUpgradeManager.INSTANCE.handleEntityHit((EmptyPokeBallEntity)(Object)this, hitResult.method_17782());
	}
}
