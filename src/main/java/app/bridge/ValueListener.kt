package app.bridge

interface ValueListener {
    fun onResult(value: String)
    fun onCancel()
}
