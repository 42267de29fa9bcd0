/*
 * Supplies the three pages of the audio tab pager: all audios, audios by album and audios by
 * artist, titled from tabTitles in the same order.
 */
package audio.album

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AudioTabsAdapter(
    private val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    /**
     * position must be 0 to 2, the range of tabTitles.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return context.resources.getString(tabTitles[position])
    }

    override fun getCount(): Int {
        //Number of tabs
        return 3
    }

    /**
     * Positions outside 0 to 2 fall back to the all-audios page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AllAudiosFragment() // All Audios
            1 -> AlbumAudiosFragment() // Audios By Album
            2 -> ArtistAudiosFragment() // Audios By Artist
            else -> AllAudiosFragment()
        }
    }
}
