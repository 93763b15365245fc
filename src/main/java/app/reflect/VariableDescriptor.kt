package app.reflect

import kotlin.jvm.functions.Function0 as a_2

interface VariableDescriptor<out V> : PropertyDescriptor<V>, a_2<V> {
    val delegate: Any?
    val getter: Getter<V>

    /**
     * The getter type is also an a_2 of the value type.
     */
    interface Getter<out V> : PropertyDescriptor.PropertyGetterDescriptor<V>, a_2<V>
}
