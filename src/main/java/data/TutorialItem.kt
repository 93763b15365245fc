package data

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One "how to turn on 2FA" tutorial in the add-method chooser: title, icon, link, description. */
class TutorialItem : MultiItemEntity {
    var title: String? = null

    /** Icon address; a path under the local logo prefix when [localIcon]. */
    var iconPath: String? = null
    var link: String? = null
    var description: String? = null
    var localIcon = false

    override val itemType: Int
        get() = 0
}
