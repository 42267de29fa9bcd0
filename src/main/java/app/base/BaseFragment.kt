package app.base

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Base of the app's fragments: keeps the activity the fragment is attached to. */
open class BaseFragment : Fragment() {
    lateinit var hostActivity: FragmentActivity
    val mActivity: FragmentActivity get() = hostActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = requireActivity()
    }
}
