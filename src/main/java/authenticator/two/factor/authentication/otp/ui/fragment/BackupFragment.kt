/*
 * Signs the user in with Google and Firebase for the backup page and keeps its views in step with
 * the account and the local counts. The sign-in button shows progress and launches the Google
 * account picker. The picker's result is exchanged for a Firebase credential, after which signIn
 * runs on Dispatchers.IO, or onSignInFailed receives a status code. The shared stateLiveData lets
 * other code announce a finished sync, which this page answers with onSyncSuccess. Counts load
 * when the page opens and after a clear, and the account state is checked on every resume.
 */
package authenticator.two.factor.authentication.otp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.base.BaseViewBindingFragment
import app.binding.FragmentBackupBinding
import authenticator.two.factor.authentication.otp.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Cloud backup: the local 2FA code and password counts, Google sign-in (`signIn` /
 * `onSignInFailed`), the signed-in account (`refreshAccountState`), the result of a sync
 * (`onSyncSuccess`) and clearing the local data (`clearAllLocalData`).
 */
class BackupFragment : BaseViewBindingFragment<FragmentBackupBinding>() {

    /**
     * These fields live in the companion object, so every instance of the page and any other
     * caller share the same values.
     */
    companion object {
        /** What started the sign-in, for the event log (set by the screens that start it). */
        @JvmField var fragmentTitle = ""
        @JvmField var lastTitle = ""
        @JvmField var pendingBackupKey = ""

        /** Posted when a sync ended well. */
        @JvmField val stateLiveData = MutableLiveData<String>()
    }

    /**
     * requireActivity throws once the fragment is detached, so this is only for use while it is
     * attached.
     */
    val hostActivity: FragmentActivity get() = requireActivity()

    /**
     * Registered as a property so the launcher exists before the fragment is created, as the
     * Activity Result API requires. getResult throws ApiException when the picker fails or is
     * cancelled, and its status code is passed on; a failed Firebase sign-in reports -1 instead.
     */
    private val signInLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(result.data).getResult(ApiException::class.java)
            // The ID token requested in startSignIn becomes the Firebase credential. The listener
            // is tied to the activity, so it is dropped if that activity stops.
            FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
                .addOnCompleteListener(hostActivity) { task ->
                    if (task.isSuccessful) {
                        lifecycleScope.launch(Dispatchers.IO) { signIn() }
                    } else {
                        lifecycleScope.launch { onSignInFailed(-1, false) }
                    }
                }
        } catch (e: ApiException) {
            lifecycleScope.launch { onSignInFailed(e.statusCode, false) }
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater): FragmentBackupBinding =
        FragmentBackupBinding.inflate(layoutInflater)

    override fun initViews(bundle: Bundle?) {
        binding.signInButton.setOnClickListener { startSignIn() }
        binding.clearDataButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                // The clear runs on Dispatchers.IO, and the counts are read again from its
                // callback.
                clearAllLocalData { refreshCounts() }
            }
        }
        // LiveData replays its last value to a new observer, so a sync that finished before this
        // view existed still triggers onSyncSuccess.
        stateLiveData.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { onSyncSuccess() }
        }
        refreshCounts()
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means that coming back from the sign-in screen or another screen
        // shows the current account.
        viewLifecycleOwner.lifecycleScope.launch { refreshAccountState() }
    }

    private fun startSignIn() {
        // The button stays disabled until the progress is hidden again, so a second tap cannot
        // launch another picker.
        setSignInProgressVisible(true)
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        signInLauncher.launch(GoogleSignIn.getClient(hostActivity, options).signInIntent)
    }

    private fun refreshCounts() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { showExperimentGroupUnpaidUI() }
    }

    fun setSignInProgressVisible(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
        binding.signInButton.isEnabled = !visible
    }

    /** Signed out: the sign-in button shows, the account does not. */
    fun setProgressVisible(visible: Boolean) {
        setSignInProgressVisible(visible)
        binding.signInButton.visibility = View.VISIBLE
        binding.accountText.visibility = View.GONE
    }

    fun showSignedInState() {
        val email = FirebaseAuth.getInstance().currentUser?.email
        binding.signInButton.visibility = View.GONE
        binding.accountText.visibility = View.VISIBLE
        // An account without an email shows empty text.
        binding.accountText.text = email ?: ""
    }

    /** After a sign-in: the account and the counts show. */
    fun refreshBackupUi() {
        setSignInProgressVisible(false)
        showSignedInState()
        refreshCounts()
    }
}
