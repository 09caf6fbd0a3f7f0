/*
 * Turns a resolved SpellType into its effect on the server. cast reads the player's InvokerData
 * for the scepter flag, dispatches to one private method per spell, and after a successful cast
 * does shared bookkeeping: it ends Ghost Walk, records the cast and checks advancements. Each
 * spell method either adds MobEffectInstance effects to the player and nearby entities, or builds
 * a spell entity, sets its position, owner and options, and adds it to the level, then plays
 * sounds and particles. flatLook supplies the level facing used to place Ice Wall, Tornado,
 * Deafening Blast, Forge Spirit and Chaos Meteor. Only Cold Snap can report failure, when its ray
 * finds no living target.
 */
package com.ixlatec.spell;

import com.ixlatec.advancement.ModAdvancements;
import com.ixlatec.cap.InvokerData;
import com.ixlatec.cap.InvokerDataProvider;
import com.ixlatec.entity.ChaosMeteorEntity;
import com.ixlatec.entity.DeafeningBlastEntity;
import com.ixlatec.entity.EmpEntity;
import com.ixlatec.entity.ForgedSpiritEntity;
import com.ixlatec.entity.IceWallEntity;
import com.ixlatec.entity.SunStrikeEntity;
import com.ixlatec.entity.TornadoEntity;
import com.ixlatec.registry.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Executes each of the ten spells. Called on the server once an orb combination resolves. */
public class SpellCaster {

    /** @return true if the spell was cast successfully. */
    public static boolean cast(ServerPlayer player, SpellType spell) {
        // The result is null-checked below: without data the spell still casts, the scepter flag
        // stays false, and no last-cast time or advancement is recorded.
        InvokerData data = InvokerDataProvider.get(player);
        boolean scepter = data != null && data.hasScepter();

        // A switch expression over the enum must be exhaustive, so a new SpellType constant will
        // not compile until it gets a case here.
        boolean success = switch (spell) {
            case COLD_SNAP -> castColdSnap(player);
            case GHOST_WALK -> castGhostWalk(player);
            case ICE_WALL -> castIceWall(player, scepter);
            case TORNADO -> castTornado(player, scepter);
            case DEAFENING_BLAST -> castDeafeningBlast(player);
            case EMP -> castEmp(player);
            case ALACRITY -> castAlacrity(player);
            case SUN_STRIKE -> castSunStrike(player, scepter);
            case FORGE_SPIRIT -> castForgeSpirit(player);
            case CHAOS_METEOR -> castChaosMeteor(player, scepter);
        };

        // Only Cold Snap can return false, and a false result skips everything below, so a missed
        // Cold Snap leaves Ghost Walk active and records no cast.
        if (success) {
            // Casting drops Ghost Walk.
            if (spell != SpellType.GHOST_WALK && player.m_21023_(MobEffects.f_19609_)) {
                // GHOST_WALK is excluded above because castGhostWalk has just applied this same
                // effect, and removing it here would cancel that spell as soon as it was cast.
                player.m_21195_(MobEffects.f_19609_);
                player.m_284548_().m_8767_(ParticleTypes.f_123755_, player.m_20185_(),
                        player.m_20186_() + 1.0, player.m_20189_(), 20, 0.4, 0.8, 0.4, 0.02);
                player.m_9236_().m_5594_(null, player.m_20183_(),
                        SoundEvents.f_11852_, SoundSource.PLAYERS, 0.8f, 0.8f);
            }
            if (data != null) {
                // The time comes from the level's m_46467_ value and is stored only for successful
                // casts, before the advancement checks.
                data.setLastCast(spell, player.m_9236_().m_46467_());

                // Advancement triggers.
                if (data.markSpellCast(spell)) {
                    // Both grants sit inside this branch, so they are reached only when
                    // markSpellCast returns true.
                    ModAdvancements.grant(player, ModAdvancements.FIRST_SPELL);
                    // The threshold is the number of SpellType constants, ten, so adding a spell
                    // raises it automatically.
                    if (data.castSpellCount() >= SpellType.values().length) {
                        ModAdvancements.grant(player,ModAdvancements.CAST_ALL_SPELLS);
                    }
                }
            }
        }
        return success;
    }

    // ---------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------

    private static Vec3 flatLook(ServerPlayer player) {
        Vec3 look = player.m_20154_();
        // Dropping the vertical part keeps spawned spells level with the player even when the
        // player looks up or down.
        Vec3 flat = new Vec3(look.f_82479_, 0, look.f_82481_);
        // When the flattened vector is close to zero, as when looking almost straight up or down,
        // it has no usable horizontal direction, so one is rebuilt from the m_146908_ angle
        // instead.
        if (flat.m_82556_() < 1e-4) {
            float yaw = (float) Math.toRadians(player.m_146908_());
            // An angle of 0 gives (0, 0, 1); an angle of 90 gives (-1, 0, about 0).
            flat = new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
        }
        return flat.m_82541_();
    }

    // ---------------------------------------------------------------------
    // Quas
    // ---------------------------------------------------------------------

    private static boolean castColdSnap(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // Targeting reach in blocks along the eye ray.
        double range = 25.0;
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();
        Vec3 end = eye.m_82549_(look.m_82490_(range));

        BlockHitResult blockHit = level.m_45547_(new ClipContext(eye, end, ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, player));
        // Shortening the ray to where the block clip stopped keeps targets behind walls out of
        // reach; a wall 10 blocks away limits the entity search to 10 blocks.
        double dist = blockHit.m_82450_().m_82554_(eye);
        end = eye.m_82549_(look.m_82490_(dist));

        // The search box is the player's box stretched along the shortened ray and grown by 1.5,
        // and the predicate accepts only other living entities, so the caster is never its own
        // target.
        EntityHitResult entityHit = ProjectileUtil.m_37304_(level, player, eye, end,
                player.m_20191_().m_82369_(look.m_82490_(dist)).m_82400_(1.5),
                e -> e instanceof LivingEntity && e != player && e.m_6084_() && e.m_6087_());

        // A miss sends the no_target message to the player and returns false, so cast records
        // nothing for this attempt.
        if (entityHit == null || !(entityHit.m_82443_() instanceof LivingEntity target)) {
            player.m_5661_(Component.m_237115_("message.ixlatec.no_target"), true);
            return false;
        }

        ColdSnapManager.apply(player, target);
        level.m_5594_(null, target.m_20183_(), SoundEvents.f_144205_, SoundSource.PLAYERS, 1.2f, 1.0f);
        level.m_5594_(null, target.m_20183_(), SoundEvents.f_11983_, SoundSource.PLAYERS, 0.7f, 1.7f);
        level.m_5594_(null, target.m_20183_(), SoundEvents.f_144243_, SoundSource.PLAYERS, 1.0f, 1.9f);
        level.m_8767_(ParticleTypes.f_175821_, target.m_20185_(), target.m_20186_() + target.m_20206_() / 2,
                target.m_20189_(), 40, 0.5, 0.7, 0.5, 0.05);
        return true;
    }

    private static boolean castGhostWalk(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // 30 seconds at 20 ticks per second, 600 ticks.
        int duration = 30 * 20;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19609_, duration, 0, false, false, true));

        // Drop nearby mobs' aggro and slow them.
        AABB area = player.m_20191_().m_82400_(8.0);
        // Every living entity within 8 blocks of the caster's box except the caster is slowed for
        // 100 ticks at amplifier 3, hostile or not; only a Mob whose current target is this player
        // has that target cleared.
        for (LivingEntity entity : level.m_6443_(LivingEntity.class, area, e -> e != player)) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 5 * 20, 3));
            if (entity instanceof Mob mob && mob.m_5448_() == player) {
                mob.m_6710_(null);
            }
        }

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12052_, SoundSource.PLAYERS, 1.0f, 0.8f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11852_, SoundSource.PLAYERS, 0.7f, 1.5f);
        level.m_8767_(ParticleTypes.f_123755_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                30, 0.4, 0.8, 0.4, 0.02);
        return true;
    }

    private static boolean castIceWall(ServerPlayer player, boolean scepter) {
        ServerLevel level = player.m_284548_();
        Vec3 dir = flatLook(player);
        // Rotating dir by 90 degrees in the horizontal plane; facing (0, 0, 1) gives perp (-1, 0,
        // 0), so the wall runs across the line of sight.
        Vec3 perp = new Vec3(-dir.f_82481_, 0, dir.f_82479_);
        // The centre is 3 blocks ahead at the player's foot height.
        Vec3 center = player.m_20182_().m_82549_(dir.m_82490_(3.0));

        IceWallEntity wall = new IceWallEntity(ModEntities.ICE_WALL.get(), level);
        wall.m_6034_(center.f_82479_, center.f_82480_, center.f_82481_);
        wall.setOwner(player);
        level.m_7967_(wall);
        // buildWall runs after the entity has been added to the level; it gets 8 with the scepter,
        // otherwise 5.
        wall.buildWall(center, perp, scepter ? 8 : 5);

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11986_, SoundSource.PLAYERS, 1.2f, 0.7f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_144203_, SoundSource.PLAYERS, 1.5f, 0.8f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_144205_, SoundSource.PLAYERS, 0.8f, 0.7f);
        return true;
    }

    // ---------------------------------------------------------------------
    // Wex
    // ---------------------------------------------------------------------

    private static boolean castTornado(ServerPlayer player, boolean scepter) {
        ServerLevel level = player.m_284548_();
        Vec3 dir = flatLook(player);

        TornadoEntity tornado = new TornadoEntity(ModEntities.TORNADO.get(), level);
        // Spawned 1.5 blocks ahead so it starts clear of the caster.
        Vec3 spawn = player.m_20182_().m_82549_(dir.m_82490_(1.5));
        tornado.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
        tornado.setOwner(player);
        tornado.setDirection(dir);
        // The scepter flag is passed through as the tornado's extended mode.
        tornado.setExtended(scepter);
        level.m_7967_(tornado);

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11893_, SoundSource.PLAYERS, 1.5f, 0.7f);
        return true;
    }

    private static boolean castDeafeningBlast(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        Vec3 dir = flatLook(player);

        DeafeningBlastEntity blast = new DeafeningBlastEntity(ModEntities.DEAFENING_BLAST.get(), level);
        // 1.5 blocks ahead and raised 0.8 so the blast starts at body height.
        Vec3 spawn = player.m_20182_().m_82549_(dir.m_82490_(1.5)).m_82520_(0, 0.8, 0);
        blast.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
        blast.setOwner(player);
        blast.setDirection(dir);
        // The blast is turned with the same m_146908_ angle that flatLook falls back on, matching
        // its travel direction.
        blast.m_146922_(player.m_146908_());
        level.m_7967_(blast);

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_215771_, SoundSource.PLAYERS, 1.5f, 1.2f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_276532_, SoundSource.PLAYERS, 1.5f, 0.5f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11668_, SoundSource.PLAYERS, 0.7f, 0.5f);
        return true;
    }

    private static boolean castEmp(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        double range = 18.0;
        // The EMP lands wherever this 18-block ray stops, at a block or at the ray's end when
        // nothing is hit, raised 1 block.
        HitResult hit = player.m_19907_(range, 1.0f, false);
        Vec3 pos = hit.m_82450_();

        EmpEntity emp = new EmpEntity(ModEntities.EMP.get(), level);
        emp.m_6034_(pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_);
        emp.setOwner(player);
        level.m_7967_(emp);

        // The sound plays at the EMP's position, not the caster's, so it is heard where the pulse
        // lands.
        level.m_5594_(null, emp.m_20183_(), SoundEvents.f_11736_, SoundSource.PLAYERS, 1.2f, 1.6f);
        return true;
    }

    private static boolean castAlacrity(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        // 240 ticks; all three effects use amplifier 1.
        int duration = 12 * 20;
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, duration, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, duration, 1));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19600_, duration, 1));

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11739_, SoundSource.PLAYERS, 1.0f, 1.4f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11932_, SoundSource.PLAYERS, 0.7f, 1.4f);
        level.m_8767_(ParticleTypes.f_175830_, player.m_20185_(), player.m_20186_() + 1.0, player.m_20189_(),
                50, 0.5, 0.9, 0.5, 0.3);
        return true;
    }

    // ---------------------------------------------------------------------
    // Exort
    // ---------------------------------------------------------------------

    private static boolean castSunStrike(ServerPlayer player, boolean scepter) {
        ServerLevel level = player.m_284548_();
        double range = 60.0;
        // Same ray placement as EMP but with a 60-block reach, and the strike sits only 0.05 above
        // the hit point.
        HitResult hit = player.m_19907_(range, 1.0f, false);
        Vec3 pos = hit.m_82450_();

        SunStrikeEntity strike = new SunStrikeEntity(ModEntities.SUN_STRIKE.get(), level);
        strike.m_6034_(pos.f_82479_, pos.f_82480_ + 0.05, pos.f_82481_);
        strike.setOwner(player);
        // The scepter flag turns on chained strikes.
        strike.setChained(scepter);
        level.m_7967_(strike);

        level.m_5594_(null, strike.m_20183_(), SoundEvents.f_11701_, SoundSource.PLAYERS, 1.5f, 0.6f);
        return true;
    }

    private static boolean castForgeSpirit(ServerPlayer player) {
        ServerLevel level = player.m_284548_();
        Vec3 dir = flatLook(player);
        Vec3 perp = new Vec3(-dir.f_82481_, 0, dir.f_82479_);

        // side is -1 then 1, giving exactly two spirits, mirrored 1.2 blocks to either side of a
        // point 1.5 blocks ahead.
        for (int side = -1; side <= 1; side += 2) {
            Vec3 spawn = player.m_20182_().m_82549_(dir.m_82490_(1.5)).m_82549_(perp.m_82490_(side * 1.2));
            ForgedSpiritEntity spirit = new ForgedSpiritEntity(ModEntities.FORGED_SPIRIT.get(), level);
            // Raised 0.1 so the spirit starts just above the ground.
            spirit.m_6034_(spawn.f_82479_, spawn.f_82480_ + 0.1, spawn.f_82481_);
            level.m_7967_(spirit);
            level.m_8767_(ParticleTypes.f_123744_, spawn.f_82479_, spawn.f_82480_ + 1.0, spawn.f_82481_,
                    20, 0.3, 0.6, 0.3, 0.03);
        }

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11701_, SoundSource.PLAYERS, 1.2f, 1.0f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11671_, SoundSource.PLAYERS, 1.0f, 0.8f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0f, 0.9f);
        return true;
    }

    private static boolean castChaosMeteor(ServerPlayer player, boolean scepter) {
        ServerLevel level = player.m_284548_();
        Vec3 dir = flatLook(player);
        Vec3 perp = new Vec3(-dir.f_82481_, 0, dir.f_82479_);

        // Three meteors, or five with the scepter.
        int count = scepter ? 5 : 3;
        for (int i = 0; i < count; i++) {
            // Integer division centres the row: count 3 gives offsets -1, 0, 1; count 5 gives -2
            // to 2.
            int offset = i - count / 2;
            // The middle meteor sits 7 blocks ahead and the others 5, each 3.5 blocks sideways per
            // offset step, and height grows 4 per index; for count 5, i = 4 has offset 2 and
            // spawns 5 ahead, 7 to the side and 31 up, higher than the rest.
            Vec3 spawn = player.m_20182_().m_82549_(dir.m_82490_(offset == 0 ? 7.0 : 5.0))
                    .m_82549_(perp.m_82490_(offset * 3.5))
                    .m_82520_(0, 15.0 + i * 4.0, 0);

            ChaosMeteorEntity meteor = new ChaosMeteorEntity(ModEntities.CHAOS_METEOR.get(), level);
            meteor.m_6034_(spawn.f_82479_, spawn.f_82480_, spawn.f_82481_);
            meteor.setOwner(player);
            meteor.setDirection(dir);
            // Every meteor starts with the same velocity, 0.15 along the facing and 0.15 downward,
            // so meteors placed higher take longer to fall.
            meteor.m_20334_(dir.f_82479_ * 0.15, -0.15, dir.f_82481_ * 0.15);
            level.m_7967_(meteor);
        }

        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.5f, 0.5f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 1.5f, 0.5f);
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12558_, SoundSource.PLAYERS, 0.8f, 0.6f);
        return true;
    }
}
