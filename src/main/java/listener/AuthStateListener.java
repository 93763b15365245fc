package listener;

/** Hears the result of a purchase's verification for the old-user home (OldUserAuthCallback). */
public interface AuthStateListener {
    void onVerifiedChanged(boolean verified);

    void onAuthError(String error);
}
