/*
 * Describes a function as a KCallable that is also a Function, adding modifier flags.
 */
package app.reflect

import kotlin.reflect.KCallable as CallableDescriptor

import kotlin.Function

interface FunctionDescriptor<out R> : CallableDescriptor<R>, Function<R> {
    val isExternal: Boolean
    val isInfix: Boolean
    val isInline: Boolean
    val isOperator: Boolean
    override val isSuspend : Boolean
}
