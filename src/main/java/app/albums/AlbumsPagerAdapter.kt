package app.albums

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Two tabs: position 0 lists all photos, position 1 lists albums.
 */
class AlbumsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    /**
     * Indexes TAB_TITLES, so its order must match the fragments returned by getItem.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return context.resources.getString(TAB_TITLES[position])
    }

    /**
     * Must equal the size of TAB_TITLES, or getPageTitle goes out of bounds.
     */
    override fun getCount(): Int {
        return 2
    }

    /**
     * Any position other than 1 gives AllPhotosFragment.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                AllPhotosFragment()
            }
            1 -> {
                AlbumsFragment()
            }
            else -> AllPhotosFragment()
        }
    }
}
