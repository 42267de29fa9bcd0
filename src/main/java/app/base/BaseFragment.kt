package app.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Base of the app's fragments: the activity the fragment is attached to, under both names the code uses. */
open class BaseFragment : Fragment() {
    val hostActivity: FragmentActivity get() = requireActivity()
    val mActivity: FragmentActivity get() = requireActivity()
}
