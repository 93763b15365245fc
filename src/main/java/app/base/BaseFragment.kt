package app.base

/** Any view-binding fragment, whatever its binding (the main screen's tab pages). */
typealias BaseFragment = BaseViewBindingFragment<*>
