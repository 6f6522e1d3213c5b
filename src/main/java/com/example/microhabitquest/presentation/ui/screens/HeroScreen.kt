/*
 * Builds the hero dashboard by collecting AppViewModel.heroState and laying out a scrolling column
 * of sections. The sections are a gradient header with name, class, level and an animated XP bar,
 * a row of three stat chips, today's completed quest log and a motivational banner. Every field
 * read from the nullable character falls back to a default, so the screen renders before any
 * character exists. On first composition it asks the view model to create a default character and
 * then to seed default habits, and any resulting state change comes back through heroState and
 * recomposes the screen. The composables below it only render the plain values passed to them and
 * keep no state of their own.
 */
package com.example.microhabitquest.presentation.ui.screens

import androidx.compose.animation.core.EaseOutCubic
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.microhabitquest.data.database.HabitLogEntity
import com.example.microhabitquest.presentation.viewmodel.AppViewModel
import com.example.microhabitquest.ui.theme.RpgBackground
import com.example.microhabitquest.ui.theme.RpgGold
import com.example.microhabitquest.ui.theme.RpgGoldLight
import com.example.microhabitquest.ui.theme.RpgPrimary
import com.example.microhabitquest.ui.theme.RpgPrimaryLight
import com.example.microhabitquest.ui.theme.RpgSecondary
import com.example.microhabitquest.ui.theme.RpgSurface
import com.example.microhabitquest.ui.theme.RpgSurfaceVariant
import com.example.microhabitquest.ui.theme.RpgText
import com.example.microhabitquest.ui.theme.RpgTextMuted
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ─────────────────────────────────────────────────────────────────────────────
// HERO SCREEN — Main character dashboard
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun HeroScreen(viewModel: AppViewModel = hiltViewModel()) {
    // collectAsState subscribes to the view model's flow, so each new heroState emission
    // recomposes this screen, and every section reads from that same snapshot.
    val heroState by viewModel.heroState.collectAsState()
    // The character is nullable, and each use below supplies a fallback ("Hero", "Warrior", level
    // 1, streak 0), so the layout renders the same way before a character has been loaded or
    // created.
    val char      = heroState.character

    // Animates the bar fill toward each new heroState.xpProgress over 800 ms with an ease-out
    // curve. On the first composition it starts at the target, so the bar appears already filled
    // and only later changes slide; the label just names the animation for tooling.
    val xpProgress by animateFloatAsState(
        targetValue     = heroState.xpProgress,
        animationSpec   = tween(durationMillis = 800, easing = EaseOutCubic),
        label           = "xpBar"
    )

    // Ensure character and default habits exist when the screen is first composed
    LaunchedEffect(Unit) {
        // Keyed on Unit, this effect runs once each time the screen enters composition, not on
        // recomposition, so leaving and returning runs it again. Both calls run in this order in
        // one coroutine, so character creation is requested before habit seeding.
        viewModel.ensureDefaultCharacter()
        viewModel.seedDefaultHabits()
    }

    Box(modifier = Modifier.fillMaxSize().background(RpgBackground)) {
        // Items are emitted in a fixed order: header, stats, section title, then either up to five
        // log rows or one placeholder, then the banner. The bottom content padding keeps the
        // banner off the screen edge when scrolled to the end.
        LazyColumn(
            modifier           = Modifier.fillMaxSize(),
            contentPadding     = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {

            // ── Header Banner ─────────────────────────────────────────────────
            item {
                // The background fades from a translucent primary colour into the page background
                // so the header blends into the sections below, and the 48 dp top padding leaves
                // room above the title.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(RpgPrimary.copy(0.8f), RpgBackground)))
                        .padding(start = 20.dp, top = 48.dp, end = 20.dp, bottom = 24.dp)
                ) {
                    Column {
                        Row(
                            modifier              = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment     = Alignment.CenterVertically
                        ) {
                            Column {
                                Text(
                                    "⚔️ MICRO HABIT QUEST",
                                    color       = RpgGold,
                                    fontSize    = 11.sp,
                                    fontWeight  = FontWeight.Bold,
                                    letterSpacing = 2.sp
                                )
                                Text(
                                    char?.heroName ?: "Hero",
                                    style      = MaterialTheme.typography.headlineLarge,
                                    color      = RpgText,
                                    fontWeight = FontWeight.Black
                                )
                                // The class name is resolved twice with the same "Warrior"
                                // fallback, once for the emoji and once for the text, so both
                                // agree. For example, a null character shows the Warrior emoji and
                                // "Warrior · Level 1".
                                Text(
                                    "${viewModel.getClassEmoji(char?.characterClass ?: "Warrior")} " +
                                    "${char?.characterClass ?: "Warrior"} · Level ${char?.level ?: 1}",
                                    color    = RpgTextMuted,
                                    fontSize = 14.sp
                                )
                            }

                            // Character avatar
                            Box(
                                modifier = Modifier
                                    .size(64.dp)
                                    .clip(CircleShape)
                                    .background(Brush.radialGradient(listOf(RpgPrimary, RpgPrimaryLight))),
                                contentAlignment = Alignment.Center
                            ) {
                                // The avatar reuses the class emoji inside a circular gradient, so
                                // a class change updates the subtitle and the avatar together.
                                Text(
                                    viewModel.getClassEmoji(char?.characterClass ?: "Warrior"),
                                    fontSize = 28.sp
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(20.dp))

                        // ── XP Progress Bar ───────────────────────────────────
                        XpBarSection(
                            xpProgress    = xpProgress,
                            xpInLevel     = heroState.xpInLevel,
                            xpForNext     = heroState.xpForNext,
                            totalXp       = heroState.totalXp,
                            multiplier    = heroState.streakMultiplier
                        )
                    }
                }
            }

            // ── Stats Row ─────────────────────────────────────────────────────
            item {
                // Each chip gets weight 1f, so the three chips share the width left after the two
                // 12 dp gaps equally.
                Row(
                    modifier              = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    StatChip(
                        modifier = Modifier.weight(1f),
                        emoji    = "🔥",
                        label    = "Streak",
                        value    = "${char?.currentStreak ?: 0} days"
                    )
                    // Counts all of today's logs, while the list below shows at most five. With
                    // eight logs this chip reads "8 done" and only the first five rows appear.
                    StatChip(
                        modifier = Modifier.weight(1f),
                        emoji    = "✅",
                        label    = "Today",
                        value    = "${heroState.todayLogs.size} done"
                    )
                    // The Float multiplier is printed in its default string form, so 2.0 reads
                    // "2.0x" and 1.5 reads "1.5x".
                    StatChip(
                        modifier = Modifier.weight(1f),
                        emoji    = "⚡",
                        label    = "Multiplier",
                        value    = "${heroState.streakMultiplier}x",
                        valueColor = RpgGold
                    )
                }
            }

            // ── Today's Completed Quests (at most 5) ──────────────────────────
            item {
                SectionHeader(title = "Today's Completed Quests", emoji = "📜")
            }

            // An empty list gets one placeholder item instead of zero rows, so the section header
            // never stands alone.
            if (heroState.todayLogs.isEmpty()) {
                item { EmptyQuestLog() }
            } else {
                // take(5) keeps the first five entries in the order heroState supplies them. The
                // rows carry no explicit key, so the list identifies them by position.
                items(heroState.todayLogs.take(5)) { log ->
                    QuestLogItem(log = log)
                }
            }

            // ── Motivational Banner ───────────────────────────────────────────
            item {
                // The spacers sit inside the same item as the banner, so the extra gap scrolls
                // with it.
                Spacer(modifier = Modifier.height(8.dp))
                // The header's fallbacks apply here too: a missing character gives streak 0 and
                // level 1, which selects the generic message.
                MotivationalBanner(
                    streak = char?.currentStreak ?: 0,
                    level  = char?.level ?: 1
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}

// ── XP Bar Section ────────────────────────────────────────────────────────────

@Composable
private fun XpBarSection(
    xpProgress: Float,
    xpInLevel: Int,
    xpForNext: Int,
    totalXp: Int,
    multiplier: Float
) {
    // Shows the current-level counts as text, then a bar whose fill comes from the already
    // animated fraction, then the lifetime total.
    Column {
        Row(
            modifier              = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text("XP Progress", color = RpgTextMuted, fontSize = 12.sp)
            // The counts are printed as given, with no clamping; for example, xpInLevel 30 and
            // xpForNext 100 print "30 / 100 XP".
            Text("$xpInLevel / $xpForNext XP", color = RpgGold, fontSize = 12.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(modifier = Modifier.height(6.dp))
        // The outer box is the full-width track, and its rounded clip keeps anything drawn inside
        // it within the rounded ends.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(12.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(RpgSurfaceVariant)
        ) {
            // fillMaxWidth uses the progress as a fraction of the track width: 0.3 fills 30%, 0
            // leaves no visible fill and 1 fills the whole track. The fill has its own rounded
            // clip, so its leading edge is rounded too.
            Box(
                modifier = Modifier
                    .fillMaxWidth(xpProgress)
                    .fillMaxHeight()
                    .clip(RoundedCornerShape(6.dp))
                    .background(Brush.horizontalGradient(listOf(RpgGold, RpgGoldLight)))
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // Pairs the lifetime total with the same multiplier shown in the stat chip, formatted the
        // same way.
        Text(
            "Total XP: $totalXp · ${multiplier}x streak bonus",
            color = RpgTextMuted, fontSize = 11.sp
        )
    }
}

// ── Stat Chip ─────────────────────────────────────────────────────────────────

@Composable
internal fun StatChip(
    modifier: Modifier = Modifier,
    emoji: String,
    label: String,
    value: String,
    valueColor: Color = RpgText
) {
    // The caller's modifier goes on the Card, which is how the weight from the stats row reaches
    // the chip; the inner padding stays fixed.
    Card(
        modifier  = modifier,
        shape     = RoundedCornerShape(12.dp),
        colors    = CardDefaults.cardColors(containerColor = RpgSurface)
    ) {
        Column(
            modifier           = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Stacked top to bottom: emoji, then the bold value in the caller's colour (plain text
            // colour by default), then the muted label.
            Text(emoji, fontSize = 20.sp)
            Text(
                value,
                color      = valueColor,
                fontSize   = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Text(label, color = RpgTextMuted, fontSize = 11.sp)
        }
    }
}

// ── Section Header ────────────────────────────────────────────────────────────

@Composable
internal fun SectionHeader(title: String, emoji: String) {
    // The 16 dp horizontal padding matches the inset of the stats row and the log cards, so titles
    // line up with them.
    Row(
        modifier          = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(emoji, fontSize = 18.sp)
        Spacer(modifier = Modifier.width(8.dp))
        Text(title, color = RpgText, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
    }
}

// ── Quest Log Item ────────────────────────────────────────────────────────────

@Composable
private fun QuestLogItem(log: HabitLogEntity) {
    // A new formatter is built each time a row composes. "HH:mm" gives 24-hour time such as
    // "14:05", using the device locale and the formatter's default time zone.
    val fmt = SimpleDateFormat("HH:mm", Locale.getDefault())
    Card(
        modifier  = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        shape     = RoundedCornerShape(12.dp),
        colors    = CardDefaults.cardColors(containerColor = RpgSurface)
    ) {
        Row(
            modifier          = Modifier.padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(RpgSecondary.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                Text("✅", fontSize = 16.sp)
            }
            Spacer(modifier = Modifier.width(12.dp))
            // Weight 1f gives the title column all remaining width, which keeps the XP text pinned
            // to the right edge.
            Column(modifier = Modifier.weight(1f)) {
                Text(log.habitTitle, color = RpgText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                // Date(Long) reads completedAt as epoch milliseconds, and only hours and minutes
                // are shown, with no date.
                Text(fmt.format(Date(log.completedAt)), color = RpgTextMuted, fontSize = 12.sp)
            }
            // xpEarned is printed as stored on the log with a leading plus sign, so 15 becomes
            // "+15 XP".
            Text("+${log.xpEarned} XP", color = RpgGold, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        }
    }
}

// ── Empty Quest Log ───────────────────────────────────────────────────────────

@Composable
private fun EmptyQuestLog() {
    // Shown in place of the log rows only when todayLogs is empty. It points the user to Quests in
    // text only and has no click action.
    Box(
        modifier         = Modifier
            .fillMaxWidth()
            .padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text("🗺️", fontSize = 40.sp)
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                "No quests completed today",
                color     = RpgTextMuted,
                fontSize  = 14.sp,
                textAlign = TextAlign.Center
            )
            Text(
                "Head to Quests to begin your adventure!",
                color    = RpgTextMuted.copy(alpha = 0.6f),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

// ── Motivational Banner ───────────────────────────────────────────────────────

@Composable
private fun MotivationalBanner(streak: Int, level: Int) {
    // The branches are checked top to bottom and the first match wins, so streak outranks level.
    // Streak 5 with level 12 shows the 3-day message, and the level message only appears when the
    // streak is below 3. Thresholds are inclusive, so exactly 7 days selects the one-week message.
    val message = when {
        streak >= 30 -> "🌟 LEGENDARY! 30-day streak! You are unstoppable!"
        streak >= 14 -> "💥 TWO WEEKS STRONG! Keep conquering your quests!"
        streak >= 7  -> "🔥 One week warrior! The XP is flowing!"
        streak >= 3  -> "⚡ 3-day flame! Your character is growing!"
        level  >= 10 -> "👑 Level $level Hero! Greater power awaits!"
        else         -> "⚔️ Every quest completed brings you closer to greatness!"
    }
    // The translucent primary fill and border tint the card while the page background still shows
    // through.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape    = RoundedCornerShape(12.dp),
        colors   = CardDefaults.cardColors(containerColor = RpgPrimary.copy(alpha = 0.15f)),
        border   = BorderStroke(1.dp, RpgPrimary.copy(alpha = 0.3f))
    ) {
        Text(
            message,
            modifier  = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            color     = RpgText,
            fontSize  = 13.sp,
            textAlign = TextAlign.Center
        )
    }
}
