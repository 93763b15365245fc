package format

import android.content.Context
import entity.CategoryEntity

/** The name a category list shows for a category: the name the user gave it. */
object CategoryNameFormatter {

    @JvmStatic
    fun getDisplayName(context: Context, category: CategoryEntity?): String = category?.name ?: ""

    @JvmStatic
    fun displayName(context: Context, category: CategoryEntity?): String = getDisplayName(context, category)

    @JvmStatic
    fun format(context: Context, category: CategoryEntity?): String = getDisplayName(context, category)
}
