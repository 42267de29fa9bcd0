package app.albums

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.s_2

/**
 * Two tabs: position 0 lists all photos, position 1 lists albums.
 */
class AlbumsPagerAdapter(private val context: Context, fm: FragmentManager) :
    s_2(fm) {

    /**
     * Indexes TAB_TITLES, so its order must match the fragments returned by s.
     */
    override fun f(position: Int): CharSequence {
        return context.resources.getString(TAB_TITLES[position])
    }

    /**
     * Must equal the size of TAB_TITLES, or f goes out of bounds.
     */
    override fun d(): Int {
        return 2
    }

    /**
     * Any position other than 1 gives AllPhotosFragment.
     */
    override fun s(position: Int): Fragment {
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
