package category

import android.app.Activity
import strings.StringDecoder

/** The category screen for the sign-ins (passwords; its mode 1): titled and reported as such. */
class AlternateCategoryModel(activity: Activity) : DefaultCategoryModel(activity) {

    override fun analyticsName(): String = StringDecoder.decode("", "")

    override fun titleType(): Int = 1

    override fun backupSource(): String = StringDecoder.decode("", "")
}
