package model

import entity.CategoryEntity
import io.reactivex.Observable

/** What the category screen does in each of its modes (which categories, which title, which backup source). */
interface CategoryModel {
    /** The name the screen's analytics event carries. */
    fun analyticsName(): String

    /** Which title the screen shows: 0 accounts, 1 sign-ins, else settings. */
    fun titleType(): Int

    /** Starts adding a category. */
    fun addCategory()

    /** The categories to list, in their order. */
    fun queryCategories(): Observable<List<CategoryEntity>>

    /** The source a backup after a change reports. */
    fun backupSource(): String
}
