/*
 * Records habit completions and turns each one into character progress, delegating storage of
 * habits, logs and the single character to three DAOs. completeHabit first inserts the XP log,
 * then reads the character (or a default), recomputes total XP, level, streak, gear and
 * achievements, and saves one updated copy. Gear and achievements are kept as comma-separated
 * strings that this code only ever adds to. calculateLevel, xpForNextLevel and xpInCurrentLevel
 * all share one rule: level n costs n * 100 XP.
 */
package com.example.microhabitquest.data.repository

import com.example.microhabitquest.data.database.CharacterDao
import com.example.microhabitquest.data.database.CharacterEntity
import com.example.microhabitquest.data.database.HabitDao
import com.example.microhabitquest.data.database.HabitEntity
import com.example.microhabitquest.data.database.HabitLogDao
import com.example.microhabitquest.data.database.HabitLogEntity
import com.example.microhabitquest.domain.repository.AppRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow

@Singleton
class AppRepositoryImpl @Inject constructor(
    private val habitDao: HabitDao,
    private val habitLogDao: HabitLogDao,
    private val characterDao: CharacterDao
) : AppRepository {

    // ─── Habit operations ───
    override fun getActiveHabits(): Flow<List<HabitEntity>> = habitDao.getActiveHabits()

    override fun getAllHabits(): Flow<List<HabitEntity>> = habitDao.getAllHabits()

    override suspend fun addHabit(habit: HabitEntity) {
        habitDao.insertHabit(habit)
    }

    override suspend fun updateHabit(habit: HabitEntity) {
        habitDao.updateHabit(habit)
    }

    override suspend fun deleteHabit(id: String) {
        habitDao.deleteHabit(id)
    }

    // ─── Log operations ───
    override fun getAllLogs(): Flow<List<HabitLogEntity>> = habitLogDao.getAllLogs()

    override fun getTodayLogs(): Flow<List<HabitLogEntity>> = habitLogDao.getTodayLogs()

    override fun getRecentLogs(): Flow<List<HabitLogEntity>> = habitLogDao.getRecentLogs()

    override fun getTotalXp(): Flow<Int?> = habitLogDao.getTotalXp()

    override suspend fun getCompletionsToday(habitId: String): Int = habitLogDao.getCompletionsToday(habitId)

    // ─── Complete a habit → earn XP → update character → update streak ───
    override suspend fun completeHabit(
        habitId: String,
        habitTitle: String,
        baseXp: Int,
        streakMultiplier: Float,
        note: String
    ) {
        // 1. Save the log
        val xpEarned = (baseXp * streakMultiplier).roundToInt()
        // The XP figure above is rounded to the nearest whole number, with halves going up: 10
        // base XP at 1.5 gives 15, and at 1.25 gives 12.5, which becomes 13.
        val log = HabitLogEntity(
            id = UUID.randomUUID().toString(),
            habitId = habitId,
            habitTitle = habitTitle,
            xpEarned = xpEarned,
            note = note,
            completedAt = System.currentTimeMillis()
        )
        // The log is written before the character is read, as a separate write from the character
        // save further down.
        habitLogDao.insertLog(log)

        // 2. Update character: XP, level, streak
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // A default character has an empty lastActiveDate, which matches neither today nor
        // yesterday, so its streak starts at 1.
        val currentChar = characterDao.getCharacterOnce() ?: createDefaultCharacter()

        val newXp = currentChar.totalXp + xpEarned
        val newLevel = calculateLevel(newXp)
        // Both date strings use the same pattern and the device's local calendar, so the plain
        // string comparisons below line up day by day.
        val yesterday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .format(Calendar.getInstance().apply { add(Calendar.DATE, -1) }.time)
        // The first completion of a day adds one if the stored date is yesterday and starts again
        // at 1 after a skipped day; later completions on the same date leave the streak unchanged.
        // A character with no stored date starts at 1.
        val newStreak = if (currentChar.lastActiveDate != today) {
            if (currentChar.lastActiveDate == yesterday) currentChar.currentStreak + 1 else 1
        } else {
            currentChar.currentStreak
        }
        // The longest streak can only grow, because it keeps the larger of the stored value and
        // the new one.
        val longestStreak = maxOf(currentChar.longestStreak, newStreak)

        // Award gear based on level
        val newGear = updateGear(currentChar.gearUnlocked, newLevel)
        // Achievements are judged on the new level, the current streak and the new total XP, not
        // on the longest streak.
        val newAchievements = updateAchievements(currentChar.achievements, newLevel, newStreak, newXp)

        // copy keeps fields such as heroName and characterClass as they were, including the
        // defaults when no character was stored.
        characterDao.saveCharacter(
            currentChar.copy(
                totalXp = newXp,
                level = newLevel,
                currentStreak = newStreak,
                longestStreak = longestStreak,
                lastActiveDate = today,
                gearUnlocked = newGear,
                achievements = newAchievements
            )
        )
    }

    // ─── Character ───
    override fun getCharacter(): Flow<CharacterEntity?> = characterDao.getCharacter()

    override suspend fun saveCharacter(character: CharacterEntity) {
        characterDao.saveCharacter(character)
    }

    override suspend fun getCharacterOnce(): CharacterEntity? = characterDao.getCharacterOnce()

    // ─── Helpers ───
    private fun createDefaultCharacter() = CharacterEntity(
        heroName = "Hero",
        characterClass = "Warrior",
        totalXp = 0,
        level = 1,
        currentStreak = 0,
        longestStreak = 0,
        lastActiveDate = "",
        gearUnlocked = "",
        achievements = ""
    )

    /**
     * The thresholds add up: 350 XP passes 100 (level 2) and 300 (level 3) but not 600, so the
     * result is 3. The loop stops at 50, so any larger total returns 50.
     */
    fun calculateLevel(xp: Int): Int {
        // Level up every 100 * level XP. Level 1 needs 0, Level 2 needs 100, Level 3 needs 300, etc.
        var level = 1
        var xpRequired = 0
        while (level < 50) {
            xpRequired += level * 100
            if (xp < xpRequired) break
            level++
        }
        return level
    }

    /**
     * This is the XP span of the given level alone, not a running total: level 3 needs 300 more to
     * reach level 4.
     */
    fun xpForNextLevel(currentLevel: Int): Int {
        return currentLevel * 100
    }

    /**
     * It subtracts the combined cost of all lower levels: 350 XP at level 3 uses 100 + 200,
     * leaving 50. An xp below that sum gives a negative result.
     */
    fun xpInCurrentLevel(xp: Int, currentLevel: Int): Int {
        var xpUsed = 0
        for (l in 1 until currentLevel) {
            xpUsed += l * 100
        }
        return xp - xpUsed
    }

    /**
     * Blank entries are dropped, so an empty string starts an empty set. The set ignores items
     * already owned and keeps items from higher milestones. New items are appended in the order of
     * the milestones.
     */
    private fun updateGear(existing: String, level: Int): String {
        val gear = existing.split(",").filter { it.isNotBlank() }.toMutableSet()
        val milestones = mapOf(
            5 to "Iron Shield",
            10 to "Forest Bow",
            15 to "Mystic Staff",
            20 to "Dragon Armor",
            25 to "Phoenix Blade",
            30 to "Crystal Crown",
            40 to "Celestial Cape",
            50 to "Legendary Artifact"
        )
        for ((lv, name) in milestones) {
            if (level >= lv) gear.add(name)
        }
        return gear.joinToString(",")
    }

    /**
     * Same merge as updateGear: IDs are only added, never removed, so an achievement stays even
     * after the streak resets.
     */
    private fun updateAchievements(existing: String, level: Int, streak: Int, xp: Int): String {
        val ach = existing.split(",").filter { it.isNotBlank() }.toMutableSet()
        if (xp > 0) ach.add("first_xp")
        if (level >= 5) ach.add("level_5")
        if (level >= 10) ach.add("level_10")
        if (level >= 25) ach.add("level_25")
        if (level >= 50) ach.add("level_50")
        if (streak >= 3) ach.add("streak_3")
        if (streak >= 7) ach.add("streak_7")
        if (streak >= 30) ach.add("streak_30")
        if (xp >= 1000) ach.add("xp_1000")
        if (xp >= 5000) ach.add("xp_5000")
        return ach.joinToString(",")
    }
}
