/*
 * Supplies the tab title resources, indexed by pager position.
 */
package app.videos.album

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R

object TabTitles {
    val tabTitles = arrayOf(R.string.all, R.string.album)
}
