package app.base.dialog

import androidx.fragment.app.DialogFragment

/** A dialog screen of the app. */
open class BaseDialogFragment : DialogFragment()
