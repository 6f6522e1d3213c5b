/*
 * Builds the settings tab as a header followed by three cards, each filled by a content lambda.
 * SettingsRow and DeveloperCard are internal, so other files in the module can place them inside
 * those cards. SettingsRow shows an icon, a title and a status string passed by its caller, and
 * DeveloperCard is a single credit line. Nothing here reads or changes stored state.
 */
package com.example.microhabitquest.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.microhabitquest.ui.theme.RpgBackground
import com.example.microhabitquest.ui.theme.RpgPrimaryLight
import com.example.microhabitquest.ui.theme.RpgSurface
import com.example.microhabitquest.ui.theme.RpgText
import com.example.microhabitquest.ui.theme.RpgTextMuted

// ─────────────────────────────────────────────────────────────────────────────
// SETTINGS SCREEN — Licence, preferences and about cards
// ─────────────────────────────────────────────────────────────────────────────

@Composable
fun SettingsScreen() {
    // The header and the cards share one LazyColumn, so they scroll together. Each content value
    // is handed straight to Card's content parameter, so it must be a composable on the
    // ColumnScope receiver.
    LazyColumn(
        modifier       = Modifier.fillMaxSize().background(RpgBackground),
        contentPadding = PaddingValues(bottom = 24.dp)
    ) {
        item { ScreenHeader("⚙️ SETTINGS", "Settings", "Your licence, preferences and the story of this app.") }
        // The three contents of SettingsCardContents.kt, each in its own card, in this order.
        items(listOf(ProLicenseCardContent, PreferencesCardContent, AboutCardContent)) { content ->
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 6.dp),
                shape    = RoundedCornerShape(12.dp),
                colors   = CardDefaults.cardColors(containerColor = RpgSurface),
                content  = content
            )
        }
    }
}

// One preference: its icon, its title and its fixed status text.
@Composable
internal fun SettingsRow(icon: ImageVector, title: String, status: String) {
    // The row fills the width with 12dp padding and centres a 22dp icon against the two text
    // lines. The icon has no content description, so screen readers announce only the title and
    // the status.
    Row(
        modifier          = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(icon, contentDescription = null, tint = RpgPrimaryLight, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(12.dp))
        Column {
            Text(title, color = RpgText, fontSize = 14.sp)
            Text(status, color = RpgTextMuted, fontSize = 12.sp)
        }
    }
}

// The developer line of the about card.
@Composable
internal fun DeveloperCard() {
    // Only a line of muted text; any card around it comes from the caller.
    Text("Crafted by the MicroHabit Quest developers", color = RpgTextMuted, fontSize = 13.sp)
}
