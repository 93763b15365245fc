package app.reflect

interface PropertyDescriptor<out V> : CallableDescriptor<V> {
    val isConst: Boolean
    val isLateinit: Boolean

    /**
     * A getter is described as a function returning the property's type.
     */
    interface PropertyGetterDescriptor<out V> : FunctionDescriptor<V>
}
