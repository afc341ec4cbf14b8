// Stand-in for the Bukkit API, written from the plug-in's calls (no registry serves the real one).
package org.bukkit.potion;

public enum PotionEffectType
{
	BLINDNESS, CONFUSION, DAMAGE_RESISTANCE, FAST_DIGGING, FIRE_RESISTANCE, HARM, HEAL, HUNGER, INCREASE_DAMAGE,
	INVISIBILITY, JUMP, NIGHT_VISION, POISON, REGENERATION, SLOW, SLOW_DIGGING, SPEED, WATER_BREATHING, WEAKNESS,
	WITHER
}
