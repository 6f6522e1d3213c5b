/*
 * Room DAO over habit_logs: Flows stream all logs, today's logs and a running XP total, while
 * suspend calls insert a log and count one habit's completions today.
 */
package com.example.microhabitquest.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface HabitLogDao {
    @Query("SELECT * FROM habit_logs ORDER BY timestamp DESC")
    fun getAllLogs(): Flow<List<HabitLogEntity>>

    // Start of the current local day, in epoch milliseconds
    @Query("SELECT * FROM habit_logs WHERE timestamp >= strftime('%s', 'now', 'localtime', 'start of day', 'utc') * 1000")
    fun getTodayLogs(): Flow<List<HabitLogEntity>>

    @Query("SELECT * FROM habit_logs ORDER BY timestamp DESC")
    fun getRecentLogs(): Flow<List<HabitLogEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLog(log: HabitLogEntity)

    /**
     * Uses the same local-midnight cutoff as getTodayLogs, so timestamps must be epoch
     * milliseconds for the comparison to hold.
     */
    @Query("SELECT COUNT(*) FROM habit_logs WHERE habitId = :habitId AND timestamp >= strftime('%s', 'now', 'localtime', 'start of day', 'utc') * 1000")
    suspend fun getCompletionsToday(habitId: String): Int

    /**
     * SUM over no rows yields NULL, hence the nullable Int.
     */
    @Query("SELECT SUM(xpEarned) FROM habit_logs")
    fun getTotalXp(): Flow<Int?>
}
