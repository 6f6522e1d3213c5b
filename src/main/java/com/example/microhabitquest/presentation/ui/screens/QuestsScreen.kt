/*
 * Lists the active habits as quest cards, each able to complete or delete its habit, followed by a
 * form for adding a new one. The list comes from the view model's activeHabits flow, so every
 * action changes storage, and the cards update only when the flow emits again. ScreenHeader and
 * SheetCard are internal so the other tabs share the same header and card look.
 */
package com.example.microhabitquest.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.microhabitquest.data.database.HabitEntity
import com.example.microhabitquest.presentation.viewmodel.AppViewModel
import com.example.microhabitquest.ui.theme.RpgBackground
import com.example.microhabitquest.ui.theme.RpgGold
import com.example.microhabitquest.ui.theme.RpgPrimary
import com.example.microhabitquest.ui.theme.RpgRed
import com.example.microhabitquest.ui.theme.RpgSecondary
import com.example.microhabitquest.ui.theme.RpgSurface
import com.example.microhabitquest.ui.theme.RpgText
import com.example.microhabitquest.ui.theme.RpgTextMuted

// ─────────────────────────────────────────────────────────────────────────────
// QUESTS SCREEN — Active quests: complete, delete, add
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun QuestsScreen(viewModel: AppViewModel = hiltViewModel()) {
    val habits by viewModel.activeHabits.collectAsState()

    Box(modifier = Modifier.fillMaxSize().background(RpgBackground)) {
        LazyColumn(
            modifier       = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            item { ScreenHeader("📜 QUEST BOARD", "Your Quests", "Complete a quest to earn XP for your hero.") }

            // Keying items by habit id keeps each card tied to its habit when rows are removed or
            // reordered. LazyColumn rejects duplicate keys, and the habits primary key keeps ids
            // unique.
            items(habits, key = { it.id }) { habit ->
                QuestCard(
                    habit      = habit,
                    onComplete = { viewModel.completeHabit(habit) },
                    onDelete   = { viewModel.deleteHabit(habit.id) }
                )
            }

            // The add card is the last item, so it scrolls with the list. addHabit is passed as a
            // reference matching the five-argument callback: title, description, category, emoji
            // and XP.
            item { AddQuestCard(onAdd = viewModel::addHabit) }
        }
    }
}

// ── Screen Header (shared by the tabs after Hero) ─────────────────────────────

@Composable
internal fun ScreenHeader(tag: String, title: String, subtitle: String) {
    // The gradient fades from the primary colour at 60% alpha into the page background, and the
    // 48dp top padding leaves room above the tag line.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(RpgPrimary.copy(alpha = 0.6f), RpgBackground)))
            .padding(start = 20.dp, top = 48.dp, end = 20.dp, bottom = 20.dp)
    ) {
        Column {
            Text(tag, color = RpgGold, fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
            Text(title, color = RpgText, fontWeight = FontWeight.Black, style = MaterialTheme.typography.headlineMedium)
            Spacer(Modifier.height(4.dp))
            Text(subtitle, color = RpgTextMuted, fontSize = 13.sp)
        }
    }
}

// ── Quest Card ────────────────────────────────────────────────────────────────

@Composable
private fun QuestCard(habit: HabitEntity, onComplete: () -> Unit, onDelete: () -> Unit) {
    // The title column takes the leftover width through weight 1f, so the XP text and both buttons
    // keep their size while long titles are squeezed.
    SheetCard {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(habit.iconEmoji, fontSize = 24.sp)
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(habit.title, color = RpgText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                Text(habit.category, color = RpgTextMuted, fontSize = 12.sp)
            }
            Text("+${habit.xpReward} XP", color = RpgGold, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            // Complete and delete act at once with no confirmation step. Each content description
            // includes the habit title, so screen readers tell the buttons of different cards
            // apart.
            IconButton(onClick = onComplete) {
                Icon(Icons.Default.CheckCircle, contentDescription = "Complete ${habit.title}", tint = RpgSecondary)
            }
            IconButton(onClick = onDelete) {
                Icon(Icons.Default.Delete, contentDescription = "Delete ${habit.title}", tint = RpgRed)
            }
        }
    }
}

// ── Sheet Card (a surface card of the tabs after Hero) ────────────────────────

@Composable
internal fun SheetCard(containerColor: Color = RpgSurface, content: @Composable () -> Unit) {
    // Card children are stacked in a Column with 16dp padding and 8dp gaps, so callers pass plain
    // children without their own layout; containerColor lets a caller change only the fill.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        shape    = RoundedCornerShape(12.dp),
        colors   = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) { content() }
    }
}

// ── Add Quest Card ────────────────────────────────────────────────────────────

@Composable
private fun AddQuestCard(onAdd: (String, String, String, String, Int) -> Unit) {
    // The form fields are held with remember, so typed text survives recomposition but is lost
    // when the screen leaves composition.
    var title       by remember { mutableStateOf("") }
    var description by remember { mutableStateOf("") }
    var category    by remember { mutableStateOf("") }
    var emoji       by remember { mutableStateOf("") }
    var xpReward    by remember { mutableStateOf("") }
    // Adding needs a title and a whole number of XP.
    val xp = xpReward.toIntOrNull()

    SheetCard {
        Text("✨ New Quest", color = RpgText, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
        OutlinedTextField(title, { title = it }, Modifier.fillMaxWidth(), label = { Text("Title") }, singleLine = true)
        OutlinedTextField(description, { description = it }, Modifier.fillMaxWidth(), label = { Text("Description") })
        OutlinedTextField(category, { category = it }, Modifier.fillMaxWidth(), label = { Text("Category") }, singleLine = true)
        OutlinedTextField(emoji, { emoji = it }, Modifier.fillMaxWidth(), label = { Text("Emoji") }, singleLine = true)
        OutlinedTextField(xpReward, { xpReward = it }, Modifier.fillMaxWidth(), label = { Text("XP Reward") }, singleLine = true)
        // The enabled check means xp is never null when onClick runs, which the !! relies on: "10"
        // gives 10 and enables the button, while "ten" or "" gives null and disables it.
        // Description, category and emoji may be left empty. All five fields are cleared after
        // onAdd, which resets the form.
        Button(
            onClick  = {
                onAdd(title, description, category, emoji, xp!!)
                title = ""; description = ""; category = ""; emoji = ""; xpReward = ""
            },
            enabled  = title.isNotBlank() && xp != null,
            modifier = Modifier.fillMaxWidth(),
            colors   = ButtonDefaults.buttonColors(containerColor = RpgPrimary)
        ) {
            Text("Add Quest")
        }
    }
}
