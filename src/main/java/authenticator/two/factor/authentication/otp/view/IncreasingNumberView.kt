/*
 * Shows a counter that starts at a random value and keeps rising through a coroutine on the main
 * dispatcher. After a one-time one-second pause, each cycle waits 2 s and adds 2, then waits 2 s
 * and adds 1, then waits 1 s. This makes the counter gain 3 every 5 seconds. Detaching the view
 * from the window cancels the scope, which ends the loop.
 */
package authenticator.two.factor.authentication.otp.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import authenticator.two.factor.authentication.otp.R
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.binding.IncreasingNumberBinding

class IncreasingNumberView : LinearLayoutCompat {

    private val binding: IncreasingNumberBinding

    private var currentNumber: Int = 0

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var initialDelayPending = true

    constructor(
        context: Context, attrs: AttributeSet
    ) : super(context, attrs) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.increasing_number, this,false)
        addView(inflate)

        binding = IncreasingNumberBinding.bind(inflate)

        // Random.nextInt(1000) returns 0 to 999, so the counter starts between 7000 and 7999.
        currentNumber = Random.nextInt(1000) + 7000
        binding?.numberText?.text = currentNumber.toString()

        scope.launch {
            while (true) {
                if (!isActive) break

                // The flag makes the extra one-second wait happen only on the first pass of the
                // loop.
                if (initialDelayPending) {
                    delay(1000)
                    initialDelayPending = false
                }

                delay(2000)
                currentNumber += 2

                withContext(Dispatchers.Main) {
                    binding?.numberText?.text = currentNumber.toString()
                }

                delay(2000)

                currentNumber += 1

                withContext(Dispatchers.Main) {
                    binding?.numberText?.text = currentNumber.toString()
                }

                delay(1000)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The loop is launched only in the constructor, and the scope is never recreated. A view
        // that is detached and then reattached therefore stays at its last number.
        scope.cancel()
    }
}
