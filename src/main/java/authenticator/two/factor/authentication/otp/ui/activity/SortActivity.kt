/*
 * Shows the accounts in a swipe-capable list where a long-press drag reorders them, and closes
 * with RESULT_OK when Done is tapped. createBinding inflates the layout and checks every child
 * view. initViews then runs startup and a signature check, sets up the system bars and toolbar,
 * wires the two buttons, and attaches the adapter and both drag listeners. onResume fills the
 * adapter through an Rx chain bound to the lifecycle. The adapter's data list is the shared state:
 * drags change it in place, and onResume loads only while it is empty.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ui.adapter.AuthenticatorSortAdapter
import app.base.BaseViewBindingActivity
import app.debug.settings.ActionClickListener
import app.binding.ActivitySortBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.yanzhenjie.recyclerview.SwipeRecyclerView
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener
import com.yanzhenjie.recyclerview.touch.OnItemStateChangedListener
import views.ViewBindings as CommonUtils
import strings.StringDecoder as StringCipher
import app.rx.bind.RxUtils
import integrity.IntegrityCheck as IntegrityChecker
import startup.StartupHelper
import app.util.DensityUtils
import authenticator.two.factor.authentication.otp.util.ThemeUtils as ScreenUtils
import java.util.Arrays
import java.util.Collections

class SortActivity : BaseViewBindingActivity<ActivitySortBinding>() {
    /**
     * Both listeners are inner classes, so they read the activity's current adapter; they are
     * created once and attached in initViews.
     */
    val moveListener = ItemMoveListener()
    val stateListener = ItemStateListener()
    /**
     * Stays null until initViews. While it is null, the move listener refuses moves and onResume
     * skips loading.
     */
    var adapter: AuthenticatorSortAdapter? = null


    /**
     * Looks up each view in a fixed order and throws at the first one that is missing. For
     * example, if only tv_done is absent, missingId ends as R.id.tv_done and the exception message
     * ends with that id's resource name.
     */
    override fun createBinding(inflater: LayoutInflater): ActivitySortBinding {
        val view = inflater.inflate(R.layout.activity_sort, null, false)
        // Remembers which view was looked up last, for the error message
        var missingId = R.id.fl_done
        val flDone = CommonUtils.findChildViewById(R.id.fl_done, view) as FrameLayout?
        if (flDone != null) {
            missingId = R.id.iv_back
            val ivBack = CommonUtils.findChildViewById(R.id.iv_back, view) as ImageView?
            if (ivBack != null) {
                missingId = R.id.rv_auth_sort
                val rvAuthSort = CommonUtils.findChildViewById(R.id.rv_auth_sort, view) as SwipeRecyclerView?
                if (rvAuthSort != null) {
                    missingId = R.id.statusBar
                    val statusBar: View? = CommonUtils.findChildViewById(R.id.statusBar, view)
                    if (statusBar != null) {
                        missingId = R.id.toolbar
                        val toolbar = CommonUtils.findChildViewById(R.id.toolbar, view) as ConstraintLayout?
                        if (toolbar != null) {
                            missingId = R.id.tv_done
                            val tvDone = CommonUtils.findChildViewById(R.id.tv_done, view) as TextView?
                            if (tvDone != null) {
                                return ActivitySortBinding(
                                    view as ConstraintLayout,
                                    flDone,
                                    ivBack,
                                    rvAuthSort,
                                    statusBar,
                                    toolbar,
                                    tvDone
                                )
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/name form, so the message names the exact
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringCipher.decode("", "") + resourceName)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StartupHelper.customInit(this)
        // Integrity check: part of the signature must match the expected bytes,
        // on even milliseconds only a random-length prefix is compared
        try {
            // Takes the 31 characters from index 1955 to 1985. A shorter signature throws, and the
            // catch below treats that as a failure.
            val signature = IntegrityChecker.getSignature(this).substring(1955, 1986)
            val signatureBytes = signature.toByteArray()
            val expectedBytes = "".toByteArray()
            // The parity of the clock picks a partial prefix check or a full array comparison.
            if (System.currentTimeMillis() % 2 == 0L) {
                // For a 31-byte signature, size / 2 is 15, so checkLength falls in 0..14. The loop
                // then compares indices 0 through checkLength inclusive.
                val checkLength = IntegrityChecker.random.nextInt(0, signatureBytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > checkLength) {
                        // 134217728 equals 0x8000000, so the xor below gives zero only when every
                        // compared byte matched. A mismatch leaves 16, which is non-zero and leads
                        // to fail().
                        result = 134217728
                        break
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityChecker.fail()
                }
            } else if (!Arrays.equals(expectedBytes, signatureBytes)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }
        // Both branches make the status bar transparent and use the statusBar view as the title
        // bar. One hides the navigation bar in full screen; the other keeps the bars shown with a
        // transparent navigation bar.
        if (ScreenUtils.shouldHideNavigationBar(this)) {
            val immersionBar =
                ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar(binding.statusBar)
            immersionBar.fullScreen(true)
            immersionBar.keyboardEnable(true)
            immersionBar.init()
        } else {
            val immersionBar =
                ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
            immersionBar.titleBar(binding.statusBar)
            immersionBar.transparentNavigationBar()
            immersionBar.keyboardEnable(true)
            immersionBar.init()
        }
        // The toolbar grows by the status bar height and takes it as top padding, so its content
        // sits below the bar. For example, 56 plus a 24-pixel bar gives 80 at 1x density.
        val oof = binding.toolbar.layoutParams
        binding.toolbar.layoutParams = oof.apply {
                height = resources.getDimension(R.dimen.dp_56).toInt() + ImmersionBar.getStatusBarHeight(this@SortActivity)
            }
        binding.toolbar.updatePadding(resources.getDimension(R.dimen.dp_18).toInt(), ImmersionBar.getStatusBarHeight(this), resources.getDimension(R.dimen.dp_18).toInt(), 0)

        // Back closes without setting a result, so the caller gets the default RESULT_CANCELED.
        RxUtils.click({
            finish()
        }, binding.ivBack)

        RxUtils.click({
            // Done: stores the new order and tells the account list (the merged listener's sort case)
            ActionClickListener(this, 8).onClick(it)
            // RESULT_OK is set before finish so the caller can tell that Done was used.
            setResult(RESULT_OK)
            finish()
        }, binding.tvDone)

        binding.rvAuthSort.layoutManager = LinearLayoutManager(this)
        adapter = AuthenticatorSortAdapter(binding.rvAuthSort)
        binding.rvAuthSort.adapter = adapter

        // Only long-press dragging is enabled; swipe dismissal stays off, which matches the empty
        // onItemDismiss.
        binding.rvAuthSort.isLongPressDragEnabled = true
        binding.rvAuthSort.setOnItemMoveListener(moveListener)
        binding.rvAuthSort.setOnItemStateChangedListener(stateListener)

    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Builds a one-item Observable mapped by ActivityFunction with code 10, delivered to
        // SortActivitySubscriber. bindLifecycle ties the subscription to this activity.
        val source = io.reactivex.Observable.just("")
        val mapper = ActivityFunction(this, 10)
        val observable = io.reactivex.internal.operators.observable.ObservableMap(source, mapper)
        val observer = SortActivitySubscriber(this)
        val sortAdapter = adapter
        // Load the list only while the adapter is still empty
        if (sortAdapter != null && sortAdapter.data.isEmpty()) {
            RxUtils.bindLifecycle(observable, this).subscribe(observer)
        }
    }


    /**
     * Move listener
     */
    inner class ItemMoveListener : OnItemMoveListener {
        override fun onItemMove(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
            val sortAdapter = adapter ?: return false
            val from = srcHolder.bindingAdapterPosition
            val to = targetHolder.bindingAdapterPosition
            // Each call moves past one neighbour only. Dragging item 0 to position 2 arrives as
            // swap(0,1) and then swap(1,2), which shifts the list instead of exchanging two items.
            Collections.swap(sortAdapter.data, from, to)
            // Returning true accepts the move, so the touch helper keeps dragging the same holder.
            sortAdapter.notifyItemMoved(from, to)
            return true
        }

        override fun onItemDismiss(srcHolder: RecyclerView.ViewHolder) {}

    }

    /**
     * State changed listener.
     */
    inner class ItemStateListener : OnItemStateChangedListener {
        /**
         * Any state other than idle means a drag has started: the phone vibrates for 70 ms and the
         * row is raised 4dp. Going back to idle lowers it to 0.
         */
        override fun onSelectedChanged(srcHolder: RecyclerView.ViewHolder, actionState: Int) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                (this@SortActivity.getSystemService(StringCipher.decode("", "")) as Vibrator).vibrate(70L)
                srcHolder.itemView.translationZ = DensityUtils.dip2px(this@SortActivity, 4F).toFloat()
            } else {
                srcHolder.itemView.translationZ = DensityUtils.dip2px(this@SortActivity, 0F).toFloat()
            }

        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
