/*
 * Composable lambdas with a LazyItemScope receiver, so a lazy list can hand each one straight to
 * an item as its content. None takes parameters or holds state. Each draws only constant text,
 * sizes and theme colors, so it looks the same wherever the list puts it.
 */
package com.example.microhabitquest.presentation.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.microhabitquest.ui.theme.RpgBackground
import com.example.microhabitquest.ui.theme.RpgGold
import com.example.microhabitquest.ui.theme.RpgPrimary
import com.example.microhabitquest.ui.theme.RpgText
import com.example.microhabitquest.ui.theme.RpgTextMuted

// Fixed list items of the story screen: header, log title and empty-log placeholder.
internal object StoryScreenItems {
    val headerItem: @Composable LazyItemScope.() -> Unit = {
            Box(Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(RpgPrimary.copy(alpha = 0.6f), RpgBackground)))
                .padding(start = 20.dp, top = 48.dp, end = 20.dp, bottom = 20.dp), contentAlignment = Alignment.TopStart) {
                Column {
                    // A small gold label with 2sp letter spacing sits above the headline.
                    Text("THE CHRONICLES", fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 2.sp, color = RpgGold)
                    // The explicit fontWeight overrides the weight that headlineMedium carries.
                    // Size and other traits still come from the theme style.
                    Text("Your Epic Story", fontWeight = FontWeight.Black, style = MaterialTheme.typography.headlineMedium, color = RpgText)
                    Spacer(Modifier.height(4.dp))
                    Text("Every habit completed writes a new chapter of your legend.", fontSize = 13.sp, color = RpgTextMuted)
                }
            }
    }
    val adventureLogTitleItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
            SectionTitle("📜 Adventure Log")
    }
    val emptyLogItem: @Composable LazyItemScope.() -> Unit = {
        Box(Modifier.fillMaxWidth().padding(24.dp), Alignment.Center) {
                // The newline splits the message into two lines, and textAlign centers each of
                // them.
                Text("Your legend has not yet begun.\nComplete your first quest!", fontSize = 13.sp, color = RpgTextMuted, textAlign = TextAlign.Center)
            }
    }
}
