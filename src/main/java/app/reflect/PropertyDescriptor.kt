/*
 * Describes a property as a KCallable with const and lateinit flags; its getter is a
 * FunctionDescriptor.
 */
package app.reflect

import kotlin.reflect.KCallable as CallableDescriptor

interface PropertyDescriptor<out V> : CallableDescriptor<V> {
    val isConst: Boolean
    val isLateinit: Boolean

    interface PropertyGetterDescriptor<out V> : FunctionDescriptor<V>
}
