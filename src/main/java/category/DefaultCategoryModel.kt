package category

import android.app.Activity
import android.content.Intent
import authenticator.two.factor.authentication.otp.ui.activity.CategoryEditActivity
import database.AppDatabase
import entity.CategoryEntity
import io.reactivex.Observable
import model.CategoryModel
import strings.StringDecoder

/**
 * The category screen for the 2FA accounts (its mode 0): the stored categories in their order;
 * adding one opens the category editor with no category yet.
 */
open class DefaultCategoryModel(@JvmField val activity: Activity) : CategoryModel {

    override fun analyticsName(): String = StringDecoder.decode("", "")

    override fun titleType(): Int = 0

    override fun addCategory() {
        val intent = Intent(activity, CategoryEditActivity::class.java)
        intent.putExtra(CategoryEditActivity.EXTRA_MODE, titleType())
        activity.startActivity(intent)
    }

    override fun queryCategories(): Observable<List<CategoryEntity>> =
        Observable.fromCallable { AppDatabase.getInstance(activity).categoryDao().getCategories(0) }

    override fun backupSource(): String = StringDecoder.decode("", "")
}
