package authenticator.two.factor.authentication.otp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewBindingFragment
import app.binding.FragmentOldUserBinding
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity
import kotlinx.coroutines.launch

/** The home tab's 2FA codes for users of the older screens: the code list with its search box. */
class OldUserFragment : BaseViewBindingFragment<FragmentOldUserBinding>() {

    companion object {
        /** An import finished: the list is read again when the page shows. */
        @JvmField var pendingRefresh = false
        @JvmField var resetPending = false
        @JvmField var accountsImported = false
        /** An account is being edited on the page: the main screen holds its prompts back. */
        @JvmField var isEditing = false
        /** The page's first-use guide is on screen. */
        @JvmField var isGuideShowing = false
    }

    val mainActivity: MainActivity? get() = activity as? MainActivity

    var searchFocused = false

    private var codes: CodeList? = null

    override fun createBinding(layoutInflater: LayoutInflater): FragmentOldUserBinding =
        FragmentOldUserBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        binding.searchInput.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) searchFocused = true }
        codes = CodeList(this, binding.recyclerView, binding.searchInput)
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh || resetPending || accountsImported) {
            pendingRefresh = false
            accountsImported = false
            if (resetPending) {
                resetPending = false
                binding.searchInput.setText("")
            }
            viewLifecycleOwner.lifecycleScope.launch { codes?.reload() }
        }
    }
}
