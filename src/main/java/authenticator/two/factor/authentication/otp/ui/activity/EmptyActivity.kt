/*
 * Finishes and removes its own task at once, then relaunches SplashActivity in a new task,
 * forwarding the incoming data, action and extras plus a current-time extra.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import strings.StringDecoder as m_2

class EmptyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finishAndRemoveTask()

        val intent = Intent(this, SplashActivity::class.java)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                this@EmptyActivity.intent?.let {
                    data = it.data
                    action = it.action
                    // Copies every extra of the incoming intent before the timestamp extra is
                    // added.
                    replaceExtras(it)
                }
                putExtra(m_2.e("", ""), System.currentTimeMillis())
            }
        startActivity(intent)
    }
}
