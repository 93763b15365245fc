package model

/** An ad source of the remote ad order (the key of SupportHelper.loadAdConfig's map), and the form its ad unit id takes. */
data class ObjectFormatter(val name: String) {

    companion object {

        /** The ad unit id of an order entry whose prefix is cut off: the text without surrounding blanks. */
        @JvmStatic
        fun format(order: String): String = order.trim()
    }
}
