package app.base

/** Any view-binding screen, whatever its binding. */
typealias AnyBindingActivity = BaseViewBindingActivity<*>
