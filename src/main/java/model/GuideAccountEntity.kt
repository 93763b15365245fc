package model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A service in the 2FA guide and service lists (view type 1): its name, icon and guide page. */
class GuideAccountEntity : MultiItemEntity {
    @JvmField var name: String = ""
    @JvmField var iconUrl: String? = null

    /** The guide page for the service. */
    @JvmField var url: String? = null

    /** Shown among the popular services. */
    @JvmField var highlighted: Boolean = false

    /** The icon address, as the service list calls it. */
    var keyword: String?
        get() = iconUrl
        set(value) {
            iconUrl = value
        }

    /** The guide page, as the guide list calls it. */
    var link: String?
        get() = url
        set(value) {
            url = value
        }

    /** The guide page, as the service list calls it. */
    var description: String?
        get() = url
        set(value) {
            url = value
        }

    var recommended: Boolean
        get() = highlighted
        set(value) {
            highlighted = value
        }

    override val itemType: Int
        get() = 1
}
