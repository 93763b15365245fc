package app.util;

/** Whether a cloud sync of the account list is running (the list does not start a second one). */
public final class BackupState {

    public static boolean inProgress;
}
