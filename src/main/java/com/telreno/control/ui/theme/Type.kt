package com.telreno.control.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Set of Material typography styles to start with
val Typography = Typography(
    body1 = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
    )
)

// Text styles of the model screen: its tab title, list rows, dialog title and dialog details.
val AppTabTitleTextStyle = TextStyle(color = Color.White, fontWeight = FontWeight.Bold)
/**
 * Sizes are in sp, so they follow the system font scale. AppTabTitleTextStyle sets no size and
 * takes the size of whatever style it is merged into.
 */
val WidgetListNormalTextStyle = TextStyle(color = textBlack, fontSize = 16.sp)
val WidgetTitleSmallTextStyle = TextStyle(color = Orange, fontSize = 18.sp, fontWeight = FontWeight.Bold)
val WidgetExtraNormalTextStyle = TextStyle(color = textGray, fontSize = 14.sp)
