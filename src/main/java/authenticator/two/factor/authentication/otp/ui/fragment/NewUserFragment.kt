package authenticator.two.factor.authentication.otp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import app.base.BaseViewBindingFragment
import app.binding.FragmentNewUserBinding
import authenticator.two.factor.authentication.otp.ui.activity.MainActivity

/** The home tab's 2FA codes for new users: the code list with its search box. */
class NewUserFragment : BaseViewBindingFragment<FragmentNewUserBinding>() {

    val mainActivity: MainActivity? get() = activity as? MainActivity

    override fun createBinding(layoutInflater: LayoutInflater): FragmentNewUserBinding =
        FragmentNewUserBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        CodeList(this, binding.recyclerView, binding.searchInput)
    }
}
