/*
 * Fixed, fully opaque ARGB colors; Orange drives the theme palettes and text styles.
 */
package com.telreno.control.ui.theme

import androidx.compose.ui.graphics.Color

val Orange = Color(0xFFFFAE00)
val textBlack = Color(0xFF1A1200)
val textGray = Color(0xFF999999)
val textBlue = Color(0xFF173787)
val textGreen = Color(0xFF31B522)
