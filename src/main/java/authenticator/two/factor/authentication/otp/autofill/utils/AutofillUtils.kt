package authenticator.two.factor.authentication.otp.autofill.utils

import android.os.Build
import android.service.autofill.Dataset
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import androidx.annotation.RequiresApi

/**
 * Builds the autofill answer that the unlock screens return for a chosen password: a [Dataset]
 * whose fields get the entry's user name and password.
 */
object AutofillUtils {
    /** Autofill datasets exist from Android 8 (API 26) on; below that nothing can be filled. */
    @JvmStatic
    fun prepare() {
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { "autofill needs API 26" }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun newDatasetBuilder(): Dataset.Builder = Dataset.Builder()

    /** Gives the field [id] the [value] in the dataset being built. */
    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    @Suppress("DEPRECATION")
    fun setValue(builder: Dataset.Builder, id: AutofillId, value: AutofillValue): Dataset.Builder =
        builder.setValue(id, value)

    @RequiresApi(Build.VERSION_CODES.O)
    @JvmStatic
    fun setFieldValue(builder: Dataset.Builder, id: AutofillId, value: AutofillValue): Dataset.Builder =
        setValue(builder, id, value)
}
