/*
 * String resources naming the two album tabs, in pager order.
 */
package app.albums

import com.aldenex.tv.remote.control.smart.tv.remote.controller.R

val TAB_TITLES = arrayOf(R.string.all, R.string.album)
