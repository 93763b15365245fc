package authenticator.two.factor.authentication.otp.imports.parse

/** Why an import file gave no accounts: the import screens pick their error message by it. */
enum class ParseErrorCode {
    /** The file is not of a type the chosen importer reads. */
    UNSUPPORTED_FILE_TYPE,

    /** The file was read but held no account that could be imported. */
    NO_VALID_ACCOUNT_DATA
}
