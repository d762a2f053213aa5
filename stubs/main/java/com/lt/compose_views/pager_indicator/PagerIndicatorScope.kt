// Stand-in for the ComposeViews library's PagerIndicatorScope (the library is not served here).
package com.lt.compose_views.pager_indicator

/** The scope the selected page's indicator is drawn in. */
class PagerIndicatorScope(val index: Int)
