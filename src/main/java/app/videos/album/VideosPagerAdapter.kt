package app.videos.album

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Shows two pages, all videos then albums, and takes each page title from TabTitles by position.
 */
class VideosPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {
    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.resources.getString(TabTitles.tabTitles[position])
    }

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AllVideosFragment()
            // Any position other than 1 gives the all-videos page.
            1 -> VideoAlbumFragment()
            else -> AllVideosFragment()
        }
    }

}
