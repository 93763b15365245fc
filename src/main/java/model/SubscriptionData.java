package model;

/** The subscription offer behind the old-user home's continue button (nothing reads its details yet). */
public final class SubscriptionData {
}
