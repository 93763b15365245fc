/*
 * Builds the ordered account list for the widget. Accounts of each category from getCategories(0)
 * come first, in category order, followed by those from getAccounts(false). Entries that still
 * lack a code get one generated before the list is returned.
 */
package authenticator.two.factor.authentication.otp.widget.repository

import entity.AuthEntry

import database.AppDatabase

import android.text.TextUtils

internal suspend fun WidgetCodeRepository.loadAllCodes(): List<AuthEntry> {
    val db = AppDatabase.getInstance(app)
    val accountDao = db.accountDao()
    val categoryDao = db.categoryDao()
    
    val categories = categoryDao.getCategories(0)
    val ordered = mutableListOf<AuthEntry>()
    // seen.add returns false for an id already present, so an account found in two categories, or
    // in a category and again in the second query, keeps only its first position.
    val seen = mutableSetOf<Int>()

    // Accounts grouped by category first, then the remaining ones; each account only once.
    categories.forEach { category ->
        val list = accountDao.getByCategory(category.name)
        
        list.forEach {
            if (seen.add(it.id)) ordered.add(it)
        }
    }

    val uncategorized = accountDao.getAccounts(false)
    uncategorized.forEach {
        if (seen.add(it.id)) ordered.add(it)
    }
    
    // TextUtils.isEmpty is true for null or empty codes, so only those entries get generateCode;
    // existing codes stay untouched.
    ordered.forEach { entry ->
        if (TextUtils.isEmpty(entry.code))
            entry.generateCode(app)
    }
    
    return ordered
}
