/*
 * String resources for the pager tab titles, indexed by page position.
 */
package audio.album

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R

val tabTitles = arrayOf(
    R.string.all,
    R.string.album,
    R.string.artist
)
