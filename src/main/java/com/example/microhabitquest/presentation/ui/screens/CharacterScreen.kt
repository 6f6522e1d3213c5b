/*
 * Shows the hero's sheet from the view model's character flow and lets the player rename the hero
 * and pick a class. Every field falls back to a default while no character is stored, so the
 * screen renders before a first save. Gear and achievements arrive as comma-joined strings split
 * into lists, and the view model turns each achievement id into an emoji and a label. Edits live
 * in EditHeroCard's local state and reach storage only through saveCharacterName when Save is
 * pressed.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilterChip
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.microhabitquest.presentation.viewmodel.AppViewModel
import com.example.microhabitquest.ui.theme.RpgBackground
import com.example.microhabitquest.ui.theme.RpgGold
import com.example.microhabitquest.ui.theme.RpgPrimary
import com.example.microhabitquest.ui.theme.RpgText
import com.example.microhabitquest.ui.theme.RpgTextMuted

// ─────────────────────────────────────────────────────────────────────────────
// CHARACTER SCREEN — The hero's sheet, gear, achievements; edit name and class
// ─────────────────────────────────────────────────────────────────────────────

private val heroClasses = listOf("Warrior", "Scholar", "Healer", "Rogue")

@Composable
fun CharacterScreen(viewModel: AppViewModel = hiltViewModel()) {
    // Each new emission of the character flow recomposes the whole sheet; null means no character
    // has been saved yet.
    val char by viewModel.character.collectAsState()
    val heroName  = char?.heroName ?: "Hero"
    val heroClass = char?.characterClass ?: "Warrior"
    // Splitting and dropping blanks turns "Sword,,Shield," into [Sword, Shield], and a null or
    // empty string into an empty list, which shows the placeholder text.
    val gear         = char?.gearUnlocked.orEmpty().split(",").filter { it.isNotBlank() }
    val achievements = char?.achievements.orEmpty().split(",").filter { it.isNotBlank() }

    Box(modifier = Modifier.fillMaxSize().background(RpgBackground)) {
        LazyColumn(
            modifier       = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            item { ScreenHeader("🧙 CHARACTER SHEET", heroName, "The hero your habits are forging.") }

            // ── Class and level ───────────────────────────────────────────────
            item {
                SheetCard {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(viewModel.getClassEmoji(heroClass), fontSize = 32.sp)
                        Spacer(Modifier.width(12.dp))
                        Column {
                            // Level shows 1 until a character exists.
                            Text("$heroClass · Level ${char?.level ?: 1}", color = RpgGold, fontWeight = FontWeight.Bold)
                            Text(viewModel.getClassDescription(heroClass), color = RpgTextMuted, fontSize = 13.sp)
                        }
                    }
                }
            }

            // ── Stats ─────────────────────────────────────────────────────────
            item {
                Row(
                    modifier              = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Weight 1f gives the three chips equal shares of the row width.
                    StatChip(Modifier.weight(1f), "✨", "Total XP", "${char?.totalXp ?: 0}", RpgGold)
                    StatChip(Modifier.weight(1f), "🔥", "Streak", "${char?.currentStreak ?: 0} days")
                    StatChip(Modifier.weight(1f), "🏅", "Longest", "${char?.longestStreak ?: 0} days")
                }
            }

            // ── Gear and achievements ─────────────────────────────────────────
            item { SectionHeader(title = "Gear", emoji = "🎒") }
            item {
                SheetCard {
                    // The placeholder appears only when the list is empty, and the forEach then
                    // draws nothing, so the two never show together.
                    if (gear.isEmpty()) Text("No gear yet: level up to earn some", color = RpgTextMuted, fontSize = 13.sp)
                    gear.forEach { Text("• $it", color = RpgText, fontSize = 14.sp) }
                }
            }
            item { SectionHeader(title = "Achievements", emoji = "🏆") }
            item {
                SheetCard {
                    if (achievements.isEmpty()) Text("No achievements yet: complete a quest", color = RpgTextMuted, fontSize = 13.sp)
                    achievements.forEach { id ->
                        val (emoji, label) = viewModel.achievementLabel(id)
                        Text("$emoji $label", color = RpgText, fontSize = 14.sp)
                    }
                }
            }

            // ── Edit name and class ───────────────────────────────────────────
            item { SectionHeader(title = "Edit Hero", emoji = "✏️") }
            // The stored name and class seed the edit card, and the view model's saveCharacterName
            // receives the edited values.
            item { EditHeroCard(heroName, heroClass, viewModel::saveCharacterName) }
        }
    }
}

/**
 * Holds an editable copy of the name and class. The chips offer only heroClasses, so a stored
 * class outside that list shows with no chip selected until the player picks one.
 */
@Composable
private fun EditHeroCard(heroName: String, heroClass: String, onSave: (String, String) -> Unit) {
    // Start from the stored hero, and again whenever it changes.
    var name   by remember(heroName) { mutableStateOf(heroName) }
    var choice by remember(heroClass) { mutableStateOf(heroClass) }
    SheetCard {
        OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Hero Name") }, singleLine = true)
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            heroClasses.forEach { heroClassOption ->
                FilterChip(
                    selected = choice == heroClassOption,
                    onClick  = { choice = heroClassOption },
                    label    = { Text(heroClassOption, fontSize = 12.sp) }
                )
            }
        }
        // Save trims the name before handing it on and stays disabled while the name is blank or
        // only spaces, so "  Aria " is saved as "Aria" and a whitespace-only name cannot be saved
        // from here.
        Button(
            onClick  = { onSave(name.trim(), choice) },
            enabled  = name.isNotBlank(),
            modifier = Modifier.fillMaxWidth(),
            colors   = ButtonDefaults.buttonColors(containerColor = RpgPrimary)
        ) {
            Text("Save Hero", style = MaterialTheme.typography.labelLarge)
        }
    }
}
