package com.example.microhabitquest.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.microhabitquest.data.database.HabitLogEntity
import com.example.microhabitquest.presentation.viewmodel.AppViewModel
import com.example.microhabitquest.ui.theme.RpgBackground
import com.example.microhabitquest.ui.theme.RpgGold
import com.example.microhabitquest.ui.theme.RpgSurface
import com.example.microhabitquest.ui.theme.RpgSurfaceVariant
import com.example.microhabitquest.ui.theme.RpgText
import com.example.microhabitquest.ui.theme.RpgTextMuted
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ─────────────────────────────────────────────────────────────────────────────
// STORY SCREEN — Chapters of the hero's legend and the adventure log
// ─────────────────────────────────────────────────────────────────────────────

// Each chapter opens at one of the levels that the achievements mark.
private val chapterLevels = listOf(
    1  to StoryChapter("🌅", "Chapter 1: The Awakening",
        "You rise from humble beginnings, resolved to grow one small quest at a time.", false),
    5  to StoryChapter("🛡️", "Chapter 2: The Iron Oath",
        "Your discipline hardens like steel, and the village speaks of a steady new champion.", false),
    10 to StoryChapter("🏹", "Chapter 3: The Ranger's Path",
        "The wild roads no longer frighten you: every habit is a trail you have mastered.", false),
    25 to StoryChapter("🔮", "Chapter 4: The Arcane Trials",
        "Ancient powers test your resolve, and your unbroken routines answer them.", false),
    50 to StoryChapter("👑", "Chapter 5: The Legend Ascends",
        "Bards sing of your deeds. Your small quests have built a legend.", false),
)

@Composable
fun StoryScreen(viewModel: AppViewModel = hiltViewModel()) {
    val character by viewModel.character.collectAsState()
    val logs by viewModel.recentLogs.collectAsState()
    val level = character?.level ?: 1

    Box(modifier = Modifier.fillMaxSize().background(RpgBackground)) {
        LazyColumn(
            modifier       = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            item(content = StoryScreenItems.headerItem)

            items(chapterLevels) { (chapterLevel, chapter) ->
                ChapterCard(chapter.copy(unlocked = level >= chapterLevel), chapterLevel)
            }

            item(content = StoryScreenItems.adventureLogTitleItem)

            if (logs.isEmpty()) {
                item(content = StoryScreenItems.emptyLogItem)
            } else {
                items(logs, key = { it.id }) { log -> AdventureLogRow(log) }
            }
        }
    }
}

@Composable
fun SectionTitle(text: String) {
    Text(
        text,
        modifier   = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        color      = RpgText,
        fontWeight = FontWeight.Bold,
        style      = MaterialTheme.typography.titleMedium
    )
}

// ── Chapter Card ──────────────────────────────────────────────────────────────

@Composable
private fun ChapterCard(chapter: StoryChapter, level: Int) {
    SheetCard(containerColor = if (chapter.unlocked) RpgSurface else RpgSurfaceVariant) {
        Row {
            Text(if (chapter.unlocked) chapter.emoji else "🔒", fontSize = 24.sp)
            Spacer(Modifier.width(12.dp))
            Column {
                Text(
                    chapter.title,
                    color      = if (chapter.unlocked) RpgGold else RpgTextMuted,
                    fontSize   = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                // A locked chapter keeps its body hidden until the hero reaches its level.
                if (chapter.unlocked) {
                    Text(chapter.body, color = RpgText, fontSize = 13.sp)
                } else {
                    Text("Locked · Unlocks at Level $level", color = RpgTextMuted, fontSize = 12.sp)
                }
            }
        }
    }
}

// ── Adventure Log Row ─────────────────────────────────────────────────────────

@Composable
private fun AdventureLogRow(log: HabitLogEntity) {
    val fmt = SimpleDateFormat("MMM d, HH:mm", Locale.getDefault())
    Row(
        modifier          = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(log.habitTitle, color = RpgText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            Text(fmt.format(Date(log.completedAt)), color = RpgTextMuted, fontSize = 12.sp)
        }
        Text("+${log.xpEarned} XP", color = RpgGold, fontSize = 13.sp, fontWeight = FontWeight.Bold)
    }
}
