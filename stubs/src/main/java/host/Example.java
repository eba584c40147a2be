// Stand-in for the host: an example session. It starts the mod as Fabric Loader would, plays a few of a player's
// actions and prints what the game would show; what it prints is drawn or sent by the mod's own code.
package host;

import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.class_1268;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_7923;

public final class Example {
    public static void main(String[] args) throws Exception {
        Game game = Game.start();
        game.give(stack("cobblemon_ball_satchel:ball_satchel", 1));
        game.give(stack("cobblemon:poke_ball", 16));
        game.give(stack("cobblemon:great_ball", 3));
        System.out.println("The player holds a Ball Satchel, with 16 Poké Balls in slot 1 and 3 Great Balls in slot 2.");

        for (int slot = 1; slot <= 2; slot++) {
            game.click(slot, 0, class_1713.field_7790);
            game.click(0, 0, class_1713.field_7790);
        }
        System.out.println("Both stacks clicked onto the satchel; the HUD draws: " + show(game.renderHud()));

        game.use(class_1268.field_5808, false);
        System.out.println("Used: " + game.server.world.entities.size() + " ball thrown; the HUD draws: " + show(game.renderHud()));

        game.pressKey(342);
        game.scroll(-1);
        game.releaseKey(342);
        System.out.println("Alt + wheel down: the HUD draws: " + show(game.renderHud()));

        game.use(class_1268.field_5808, true);
        System.out.println("Sneak + use opens the satchel; its screen draws: " + show(game.renderScreen()));
        game.close();

        for (int i = 0; i < 20; i++) game.use(class_1268.field_5808, false);
        System.out.println("After throwing everything, the action bar says: " + game.actionBar.getString());
    }

    private static class_1799 stack(String id, int count) {
        return new class_1799(class_7923.field_41178.method_10223(class_2960.method_12829(id)), count);
    }

    private static String show(List<class_332.Drawn> drawn) {
        return drawn.stream().filter(d -> !d.kind().equals("fill") && !d.kind().equals("border"))
            .map(d -> d.kind() + " " + d.what()).collect(Collectors.joining(", "));
    }
}
