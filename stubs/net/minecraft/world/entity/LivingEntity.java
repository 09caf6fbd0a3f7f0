// Stand-in for Minecraft's net.minecraft.world.entity.LivingEntity (1.20.1): a plain working replacement, not the game's code.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;

/**
 * Adds health, effects, equipment and attributes to Entity. Only a server tick expires effects,
 * sets invisibility, thaws frost and moves the entity, while a client copy just follows its server
 * entity.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.m_22297_(type).createInstances();
        health = m_21233_();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext(); ) {
            if (!it.next().tick()) it.remove();
        }
        invisible = m_21023_(MobEffects.f_19609_);
        m_146917_(Math.max(0, m_146888_() - 2));
        aiStep();
    }

    /** The living entity's own movement: its motion, then gravity (or levitation) and drag. */
    protected void aiStep() {
        m_6478_(MoverType.SELF, m_20184_());
        Vec3 v = m_20184_();
        MobEffectInstance levitation = m_21124_(MobEffects.f_19620_);
        double dy = levitation != null ? v.f_82480_ + (0.05 * (levitation.m_19564_() + 1) - v.f_82480_) * 0.2 : v.f_82480_ - 0.08;
        // Ground friction is fixed at 0.546, even on ice, and there is no walking input; the game
        // takes friction from the block below times 0.91.
        double drag = m_20096_() ? 0.546 : 0.91;
        m_20334_(v.f_82479_ * drag, dy * 0.98, v.f_82481_ * drag);
    }

    /** hurt(DamageSource, float): health goes down; at 0 LivingDeathEvent is posted, then the entity is removed */
    public boolean m_6469_(DamageSource source, float amount) {
        // Unlike the game's hurt, no armor, resistance, invulnerability ticks, knockback or Forge
        // attack and hurt events apply here.
        if (m_9236_().f_46443_ || dead || m_213877_()) return false;
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_ + 1;
        }
        health = Math.max(0, health - amount);
        if (health <= 0) die(source);
        return true;
    }

    protected void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        dead = true;
        System.out.println("[death] " + getName() + " died (" + source + ")");
        // The entity is removed at once, with no drops and without the game's 20-tick death
        // animation.
        m_146870_();
    }

    /** isAlive() */
    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    /** isPickable() */
    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    /** getHealth() */
    public float m_21223_() {
        return health;
    }

    /** setHealth(float) */
    public void m_21153_(float value) {
        health = Math.max(0, Math.min(value, m_21233_()));
    }

    /** getMaxHealth() */
    public float m_21233_() {
        AttributeInstance max = m_21051_(Attributes.f_22276_);
        return max == null ? 20 : (float) max.m_22135_();
    }

    /** heal(float) */
    public void m_5634_(float amount) {
        if (health > 0) m_21153_(health + amount);
    }

    /** getLastHurtByMob() */
    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** getLastHurtByMobTimestamp() */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** addEffect(MobEffectInstance): a stronger or longer one replaces the one there */
    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.m_19544_());
        // A weaker effect is refused even when it lasts longer, whereas the game keeps it hidden
        // and restores it when the stronger one ends.
        if (old != null && (old.m_19564_() > effect.m_19564_()
                || old.m_19564_() == effect.m_19564_() && old.m_19557_() >= effect.m_19557_())) return false;
        effects.put(effect.m_19544_(), effect);
        if (effect.m_19544_() == MobEffects.f_19609_) invisible = true;
        return true;
    }

    /** hasEffect(MobEffect) */
    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    /** getEffect(MobEffect) */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    /** removeEffect(MobEffect) */
    public boolean m_21195_(MobEffect effect) {
        boolean had = effects.remove(effect) != null;
        if (effect == MobEffects.f_19609_) invisible = false;
        return had;
    }

    /** getActiveEffects() */
    public Iterable<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    /** getAttribute(Attribute) */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public Map<Attribute, AttributeInstance> getAttributes() {
        return attributes;
    }

    /** getItemInHand(InteractionHand) */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** setItemInHand(InteractionHand, ItemStack) */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** getItemBySlot(EquipmentSlot) */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slots.getOrDefault(slot, ItemStack.f_41583_);
    }

    /** setItemSlot(EquipmentSlot, ItemStack) */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        slots.put(slot, stack);
    }

    /** shouldDropExperience() */
    protected boolean m_6149_() {
        return true;
    }

    @Override
    public void followServer(Entity server) {
        super.followServer(server);
        if (server instanceof LivingEntity living) {
            health = living.health;
            slots.clear();
            slots.putAll(living.slots);
        }
    }

    @Override
    protected void m_8097_() {
    }

    /** Health and the attributes' base values and modifiers are saved, as the game saves them. */
    @Override
    protected void m_7380_(CompoundTag tag) {
        // Attributes are saved as a compound keyed by attribute name and modifier UUID string
        // rather than the game's list format, and loading expects that same form.
        tag.m_128350_("Health", health);
        CompoundTag attrs = new CompoundTag();
        attributes.forEach((attribute, inst) -> {
            CompoundTag a = new CompoundTag();
            a.m_128347_("Base", inst.m_22115_());
            for (AttributeModifier m : inst.getModifiers()) {
                CompoundTag mod = new CompoundTag();
                mod.m_128359_("Name", m.m_22214_());
                mod.m_128347_("Amount", m.m_22218_());
                mod.m_128405_("Operation", m.m_22217_().ordinal());
                a.m_128365_(m.m_22209_().toString(), mod);
            }
            attrs.m_128365_(attribute.toString(), a);
        });
        tag.m_128365_("Attributes", attrs);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        health = tag.m_128457_("Health");
        CompoundTag attrs = tag.m_128469_("Attributes");
        attributes.forEach((attribute, inst) -> {
            if (!attrs.m_128441_(attribute.toString())) return;
            CompoundTag a = attrs.m_128469_(attribute.toString());
            inst.m_22100_(a.m_128459_("Base"));
            for (String key : a.m_128431_()) {
                if (key.equals("Base")) continue;
                CompoundTag mod = a.m_128469_(key);
                inst.m_22120_(UUID.fromString(key));
                inst.m_22118_(new AttributeModifier(UUID.fromString(key), mod.m_128461_("Name"), mod.m_128459_("Amount"),
                        AttributeModifier.Operation.values()[mod.m_128451_("Operation")]));
            }
        });
    }
}
