package model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A section title in the 2FA guide and service lists (view type 0). */
class GuideTitleEntity(@JvmField var title: String?) : MultiItemEntity {
    override val itemType: Int
        get() = 0
}
