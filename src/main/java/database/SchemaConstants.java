package database;

/**
 * Pieces of the SQL that the stored models give. The legacy accounts' create-table template
 * ({@code OtpAuthAccount.Strings.template}) takes {@link #FRAGMENT} as one of its pieces.
 */
public final class SchemaConstants {

    /** Column type and separator of a text column in a create-table statement. */
    public static final String FRAGMENT = " TEXT,";

    /** {@code state} of an entry in use. */
    public static final String STATE_NORMAL = "normal";
    /** {@code state} of an entry in the recycle bin. */
    public static final String STATE_DELETED = "deleted";

    private SchemaConstants() {
    }
}
