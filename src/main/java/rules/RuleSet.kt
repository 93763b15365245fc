package rules

/** The per-browser page check ([pagecheck.BasicPageCheck]) under the name the fill handler gives it. */
typealias RuleSet = pagecheck.BasicPageCheck
