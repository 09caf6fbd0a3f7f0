// Stand-in for Minecraft's net.minecraft.world.entity.projectile.ProjectileUtil (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class ProjectileUtil {
    /**
     * getEntityHitResult(Level, shooter, from, to, box, predicate): of the entities in box passing
     * the predicate, the one whose bounding box the segment from-to meets nearest to from, or null.
     */
    public static EntityHitResult m_37304_(Level level, Entity shooter, Vec3 from, Vec3 to, AABB box, Predicate<Entity> filter) {
        EntityHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : level.m_6443_(Entity.class, box, e -> e != shooter && filter.test(e))) {
            Optional<Vec3> hit = e.m_20191_().m_82371_(from, to);
            if (hit.isPresent() && hit.get().m_82557_(from) < bestDist) {
                bestDist = hit.get().m_82557_(from);
                best = new EntityHitResult(e, hit.get());
            }
        }
        return best;
    }
}
