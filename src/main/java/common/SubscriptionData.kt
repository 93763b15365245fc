package common

/** A promotion item the home screens show and count clicks of; [id] > 0 for a real item. */
data class SubscriptionData(val id: Int)
