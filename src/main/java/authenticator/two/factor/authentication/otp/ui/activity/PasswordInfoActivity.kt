/*
 * Shows and edits one vault password. The launchers put a status name in the intent. For ADD the
 * form starts empty; otherwise the entry is read from a parcelable extra and copied into the
 * fields. Save and delete run the database write on the IO dispatcher inside lifecycleScope. Only
 * when the write reports success do they tell PasswordEmitter and close the screen.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.binding.ActivityPasswordInfoBinding
import authenticator.two.factor.authentication.otp.db.observable.PasswordObservable.OperationType
import database.AppDatabase
import database.SchemaConstants
import dao.PasswordDao
import emitter.PasswordEmitter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.PasswordEntry
import strings.StringDecoder as m_2

/**
 * A password of the vault: added ([PasswordInfoStatus.ADD]) or opened from the list or from
 * autofill (the entry comes in the intent). Saving stores it and tells the vault's screens
 * (PasswordEmitter); deleting moves it to the recycle bin.
 */
class PasswordInfoActivity : BaseActivity<ActivityPasswordInfoBinding>() {

    enum class PasswordInfoStatus { ADD }

    companion object {
        /**
         * The status is sent as the enum's name, so initView compares strings.
         */
        private const val EXTRA_STATUS = "password_info_status"

        fun launch(activity: Activity, status: PasswordInfoStatus) {
            activity.startActivity(Intent(activity, PasswordInfoActivity::class.java).putExtra(EXTRA_STATUS, status.name))
        }

        fun open(activity: Activity, status: PasswordInfoStatus) = launch(activity, status)

        fun start(activity: Activity, status: PasswordInfoStatus) = launch(activity, status)
    }

    private var entry: PasswordEntry? = null

    override fun inflateBinding(layoutInflater: LayoutInflater): ActivityPasswordInfoBinding =
        ActivityPasswordInfoBinding.inflate(layoutInflater)

    override fun initView(bundle: Bundle?) {
        val status = intent.getStringExtra(EXTRA_STATUS)
        // Any status other than ADD, including a missing one, tries to read the entry. If the
        // extra cannot be read, entry stays null and the form starts empty, as for an add.
        entry = if (status == PasswordInfoStatus.ADD.name) null else try {
            intent.getParcelableExtra<PasswordEntry>(m_2.e("", ""))
        } catch (e: Exception) {
            null
        }
        entry?.let { show(it) }
        // Delete is offered only for an entry with a stored id. A null entry or one with id 0 has
        // no row to mark.
        binding.btnDelete.visibility = if ((entry?.id ?: 0) > 0) View.VISIBLE else View.GONE
        binding.ivBack.setOnClickListener { finish() }
        binding.btnSave.setOnClickListener { save() }
        binding.btnDelete.setOnClickListener { delete() }
        // An entry that is not stored yet (offered by autofill) gets the info message.
        if (entry != null && entry!!.id == 0) lifecycleScope.launch { showDialogAfterDelay() }
    }

    private fun show(entry: PasswordEntry) {
        binding.etTitle.setText(entry.title)
        binding.etUsername.setText(entry.username)
        binding.etPassword.setText(entry.password)
        binding.etUrl.setText(entry.url)
        binding.etNote.setText(entry.note)
    }

    private fun save() {
        val target = entry ?: PasswordEntry()
        target.title = binding.etTitle.text.toString().trim()
        target.username = binding.etUsername.text.toString().trim()
        target.password = binding.etPassword.text.toString()
        target.url = binding.etUrl.text.toString().trim()
        target.note = binding.etNote.text.toString()
        // If title, username and password are all empty, the tap does nothing. Password and note
        // keep their spaces, unlike the trimmed fields.
        if (target.title.isNullOrEmpty() && target.username.isNullOrEmpty() && target.password.isNullOrEmpty()) return
        lifecycleScope.launch {
            // An id of 0 means there is no row yet, so the entry is inserted. For example, id 5
            // instead updates the row where id = "5".
            val added = target.id == 0
            val stored = withContext(Dispatchers.IO) {
                val dao = AppDatabase.getInstance(this@PasswordInfoActivity).passwordDao()
                if (added) dao.insert(target) else update(dao, target)
            }
            // If the write fails, the screen stays open with the typed values.
            if (stored) {
                PasswordEmitter.emit(if (added) OperationType.ADD else OperationType.UPDATE, target)
                finish()
            }
        }
    }

    private fun delete() {
        val target = entry ?: return
        lifecycleScope.launch {
            // Deleting changes the entry's state through update rather than removing the row.
            target.state = SchemaConstants.STATE_DELETED
            val stored = withContext(Dispatchers.IO) {
                update(AppDatabase.getInstance(this@PasswordInfoActivity).passwordDao(), target)
            }
            if (stored) {
                PasswordEmitter.emit(OperationType.DELETE, target)
                finish()
            }
        }
    }

    private fun update(dao: PasswordDao, target: PasswordEntry): Boolean {
        target.updateTime = System.currentTimeMillis()
        // This returns true only when exactly one row matched the id. Zero matching rows gives
        // false.
        return dao.getDatabase().update(
            PasswordDao.TABLE, dao.toContentValues(target, false), "id = ?", arrayOf(target.id.toString())
        ) == 1
    }
}
