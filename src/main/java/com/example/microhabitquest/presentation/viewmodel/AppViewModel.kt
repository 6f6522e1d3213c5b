/*
 * Exposes the app's habits, completion logs, character and XP total as state flows scoped to the
 * ViewModel, and turns user actions into repository writes launched in viewModelScope. Each
 * repository flow is converted with stateIn, and heroState combines the character, today's logs
 * and total XP into one HeroUiState. Actions read stored data once before writing, so the streak
 * multiplier and the seeding check use the stored data rather than the cached UI flows. Helper
 * functions map streak lengths, class names and achievement ids to multipliers and display text.
 */
package com.example.microhabitquest.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.microhabitquest.data.database.CharacterEntity
import com.example.microhabitquest.data.database.HabitEntity
import com.example.microhabitquest.data.database.HabitLogEntity
import com.example.microhabitquest.data.repository.AppRepositoryImpl
import com.example.microhabitquest.domain.repository.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

// ── ViewModel ─────────────────────────────────────────────────────────────────
@HiltViewModel
class AppViewModel @Inject constructor(private val repository: AppRepository) : ViewModel() {

    /**
     * Null when the injected repository is not AppRepositoryImpl; heroState then falls back to
     * level * 100 XP per level and 0 XP earned in the level.
     */
    private val repoImpl = repository as? AppRepositoryImpl

    /**
     * WhileSubscribed(5000) keeps collecting upstream for five seconds after the last subscriber
     * leaves, so a short gap does not restart the query; emptyList is the value until the first
     * emission.
     */
    val activeHabits: StateFlow<List<HabitEntity>> = repository.getActiveHabits()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val allHabits: StateFlow<List<HabitEntity>> = repository.getAllHabits()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val todayLogs: StateFlow<List<HabitLogEntity>> = repository.getTodayLogs()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val recentLogs: StateFlow<List<HabitLogEntity>> = repository.getRecentLogs()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Null both before the first emission and when no character is stored, so this flow alone
     * cannot tell those cases apart.
     */
    val character: StateFlow<CharacterEntity?> = repository.getCharacter()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * A null total becomes 0 so that consumers always get an Int.
     */
    val totalXp: StateFlow<Int> = repository.getTotalXp().map { it ?: 0 }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 0)

    /**
     * combine emits only after all three flows have emitted at least once; until then the value is
     * the default HeroUiState().
     */
    val heroState: StateFlow<HeroUiState> = combine(character, todayLogs, totalXp) { char, logs, xp ->
        val level = char?.level ?: 1
        // With no character the level is taken as 1; in the fallback, level 3 needs 300 XP.
        val xpForNext = repoImpl?.xpForNextLevel(level) ?: (level * 100)
        // Negative values are clamped to 0 so the progress bar cannot go backwards.
        val xpInLevel = (repoImpl?.xpInCurrentLevel(xp, level) ?: 0).coerceAtLeast(0)
        // For example, 150 XP in the level with 300 needed gives 0.5; the xpForNext > 0 check
        // avoids dividing by zero, and the result is clamped to 0..1.
        HeroUiState(
            character = char,
            todayLogs = logs,
            totalXp = xp,
            xpProgress = if (xpForNext > 0) (xpInLevel.toFloat() / xpForNext).coerceIn(0f, 1f) else 0f,
            xpForNext = xpForNext,
            xpInLevel = xpInLevel,
            streakMultiplier = calculateMultiplier(char?.currentStreak ?: 0),
            isLoading = false
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), HeroUiState())

    // ── Actions ────────────────────────────────────────────────────────────────

    fun addHabit(title: String, description: String, category: String, emoji: String, xpReward: Int) {
        // Fire-and-forget: the write is cancelled if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            // Each call gets a fresh random UUID, so adding the same title twice creates two
            // separate habits.
            repository.addHabit(
                HabitEntity(
                    id = UUID.randomUUID().toString(),
                    title = title, description = description, category = category,
                    iconEmoji = emoji, xpReward = xpReward, isActive = true, targetFrequency = 1,
                    createdAt = System.currentTimeMillis()
                )
            )
        }
    }

    fun completeHabit(habit: HabitEntity, note: String = "") {
        viewModelScope.launch {
            // Reads the stored character, so the streak multiplier applies on every tab.
            val char = repository.getCharacterOnce()
            val mult = calculateMultiplier(char?.currentStreak ?: 0)
            // The multiplier comes from the streak stored before this completion is recorded.
            repository.completeHabit(habit.id, habit.title, habit.xpReward, mult, note)
        }
    }

    fun deleteHabit(id: String) {
        viewModelScope.launch { repository.deleteHabit(id) }
    }

    fun saveCharacterName(name: String, charClass: String) {
        viewModelScope.launch {
            val existing = repository.getCharacterOnce()
            if (existing != null) {
                // copy keeps every other stored field, such as level and streak, and replaces only
                // the name and class.
                repository.saveCharacter(existing.copy(heroName = name, characterClass = charClass))
            } else {
                // All other fields take the CharacterEntity defaults.
                repository.saveCharacter(
                    CharacterEntity(heroName = name, characterClass = charClass)
                )
            }
        }
    }

    fun ensureDefaultCharacter() {
        viewModelScope.launch {
            // A character is created only when none is stored; later calls do nothing.
            if (repository.getCharacterOnce() == null) {
                repository.saveCharacter(CharacterEntity(heroName = "Hero", characterClass = "Warrior"))
            }
        }
    }

    fun seedDefaultHabits() {
        viewModelScope.launch {
            // Reads the stored habits, so quests are seeded only into an empty database.
            if (repository.getAllHabits().first().isEmpty()) {
                val defaults = listOf(
                    Triple("\ud83d\udca7", "Drink 500ml Water", "Body"),
                    Triple("\ud83d\udcda", "Read for 15 Minutes", "Mind"),
                    Triple("\ud83c\udfc3", "10-Minute Walk", "Body"),
                    Triple("\ud83e\uddd8", "Deep Breathing (5 min)", "Soul"),
                    Triple("\ud83d\udcdd", "Journal One Thought", "Mind"),
                    Triple("\ud83c\udf19", "Sleep by 11pm", "Soul"),
                    Triple("\ud83c\udfaf", "One Focused Work Block", "Focus"),
                )
                // Each default habit gets its own UUID, a 25 XP reward and the timestamp at which
                // it is created.
                defaults.forEach { (emoji, title, cat) ->
                    repository.addHabit(
                        HabitEntity(
                            id = UUID.randomUUID().toString(),
                            title = title,
                            description = "Daily micro-quest: $title",
                            category = cat,
                            iconEmoji = emoji,
                            xpReward = 25,
                            isActive = true,
                            targetFrequency = 1,
                            createdAt = System.currentTimeMillis()
                        )
                    )
                }
            }
        }
    }

    // ── Helpers ────────────────────────────────────────────────────────────────
    fun calculateMultiplier(streak: Int) = when {
        // Thresholds are checked from highest to lowest and the first match wins: a streak of 10
        // fails 30 and 14 and matches 7, giving 1.5; a streak of 2, or a negative one, gives 1.0.
        streak >= 30 -> 3.0f
        streak >= 14 -> 2.0f
        streak >= 7  -> 1.5f
        streak >= 3  -> 1.25f
        else         -> 1.0f
    }

    /**
     * Matching is exact and case-sensitive, so any other string, including an empty one, gets the
     * generic text.
     */
    fun getClassDescription(charClass: String) = when (charClass) {
        "Warrior"  -> "A bold champion who conquers physical challenges. +10% Body XP."
        "Scholar"  -> "A keeper of knowledge who masters mental disciplines. +10% Mind XP."
        "Healer"   -> "A gentle spirit who nurtures inner wellness. +10% Soul XP."
        "Rogue"    -> "A versatile wanderer who thrives in variety. Bonus XP on diverse habits."
        else       -> "A legendary hero charting their own destiny."
    }

    /**
     * Uses the same four class names as getClassDescription; any other name gets the fallback
     * icon.
     */
    fun getClassEmoji(charClass: String) = when (charClass) {
        "Warrior" -> "\u2694\ufe0f"
        "Scholar" -> "\ud83d\udcd6"
        "Healer"  -> "\ud83d\udc9a"
        "Rogue"   -> "\ud83d\udde1\ufe0f"
        else      -> "\ud83c\udf1f"
    }

    /**
     * Returns an icon-and-title Pair; an unknown id gets a fallback icon and uses the raw id as
     * its title.
     */
    fun achievementLabel(id: String) = when (id) {
        "first_xp"  -> "\u26a1" to "First Spark"
        "streak_3"  -> "\ud83d\udd25" to "3-Day Flame"
        "streak_7"  -> "\ud83d\udca5" to "Week Warrior"
        "streak_30" -> "\ud83c\udf1f" to "30-Day Legend"
        "level_5"   -> "\ud83d\udee1\ufe0f" to "Iron Guard"
        "level_10"  -> "\ud83c\udff9" to "Ranger"
        "xp_1000"   -> "\ud83d\udc8e" to "1K XP Hero"
        "xp_5000"   -> "\ud83c\udfc6" to "5K XP Champion"
        "level_25"  -> "\ud83d\udd2e" to "Arcane Master"
        "level_50"  -> "\ud83d\udc51" to "Legend"
        else        -> "\ud83c\udf96\ufe0f" to id
    }
}
