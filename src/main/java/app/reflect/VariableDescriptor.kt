package app.reflect

import kotlin.jvm.functions.Function0

interface VariableDescriptor<out V> : PropertyDescriptor<V>, Function0<V> {
    val delegate: Any?
    val getter: Getter<V>

    /**
     * The getter type is also a Function0 of the value type.
     */
    interface Getter<out V> : PropertyDescriptor.PropertyGetterDescriptor<V>, Function0<V>
}
