package matchers

/** The per-browser page check ([pagecheck.BasicPageCheck]) under the name the fill handler gives it. */
typealias VariantMatcher = pagecheck.BasicPageCheck
