/*
 * Shows device images in a four-column grid that loads more pages as the user scrolls, and passes
 * picked QR content to `CodeCopyDetailActivity`. `initViews` runs the integrity check, sets up the
 * system bars and toolbar, creates the selection config and media loader, and wires the recycler.
 * It must run before `onResume` and the load callbacks, which dereference that config and loader
 * with `!!`. Each `onResume` resets to page 1 of bucket -1 and queries albums.
 * `onRecyclerViewPreloadMore` advances `currentPage`. The companion's static helpers put loaded
 * media into the adapter and toggle the empty label. Events are reported through plain or flagged
 * calls, depending on `SupportHelper.isFlagSetCompat`.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.list.PictureAdapter
import app.base.BaseViewBindingActivity
import app.binding.PictureSelectorBinding
import strings.StringDecoder
import app.dialog.GuideHelpDialog
import helper.CommonHelper
import integrity.IntegrityCheck as IntegrityGuard
import app.model.OtpAuthAccount
import app.support.SupportHelper
import integrity.IntegrityCheck as ThemeGuard
import app.util.DebouncedClickListener
import app.util.DeepLinkManager
import app.util.DensityUtils
import authenticator.two.factor.authentication.otp.R
import authenticator.two.factor.authentication.otp.ads.AppOpenAdManager
import authenticator.two.factor.authentication.otp.base.event.Event
import com.gyf.immersionbar.BarHide
import com.luck.picture.lib.config.SelectorConfig as PictureSelectionConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.interfaces.OnRecyclerViewPreloadMoreListener
import com.luck.picture.lib.loader.IBridgeMediaLoader
import com.luck.picture.lib.loader.LocalMediaPageLoader
import com.luck.picture.lib.manager.SelectedManager
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.luck.picture.lib.utils.DensityUtil
import com.luck.picture.lib.widget.RecyclerPreloadView
import java.util.Arrays

class PictureSelectorActivity : BaseViewBindingActivity<PictureSelectorBinding>(),
    OnRecyclerViewPreloadMoreListener {
    /**
     * Created in `initViews` only when still null. Later methods use `!!` on it.
     */
    var selectionConfig: PictureSelectionConfig? = null
    /**
     * Comes from the config's loader factory if one is set, otherwise a `LocalMediaPageLoader`.
     * `onResume` always uses it for `loadAllAlbum`.
     */
    var mediaLoader: IBridgeMediaLoader? = null
    /**
     * Handed to the adapter at creation. Once `refreshMediaList` assigns a new list to
     * `adapter.medias`, the adapter no longer shows this list.
     */
    val mediaList: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
    var adapter: PictureAdapter? = null
    /**
     * The page number of the last requested page. It is reset to 1 in `onResume` and incremented
     * by each preload-more call.
     */
    var currentPage: Int = 1

    /**
     * Dismissed in `onDestroy`, and on back before the selector closes.
     */
    @JvmField
    var loadingDialog: GuideHelpDialog? = null


    override fun initViews(savedInstanceState: Bundle?) {
        val binding = this.binding

        // Reports the opening event only on a fresh start, not when the activity is recreated with
        // saved state.
        if (savedInstanceState == null) {
            if (!SupportHelper.isFlagSetCompat(this)) {
                CommonHelper.reportEvent(this, StringDecoder.decode("", ""), null)
            } else {
                CommonHelper.reportFlaggedEvent(this, StringDecoder.decode("", ""), null)
            }
        }

        ThemeGuard.check(this)

        // 完整性校验，不匹配时终止运行
        try {
            // Takes 31 characters, indexes 358 to 388. A shorter signature throws, and the catch
            // calls `fail()`.
            val signature = IntegrityGuard.getSignature(this).substring(358, 389)
            val charset = Charsets.UTF_8
            val bytes = signature.toByteArray(charset)
            val expected = "".toByteArray(charset)
            // An even millisecond checks a prefix of random length. `bytes.size / 2` is 15, so 1
            // to 15 bytes are checked. An odd millisecond compares the full arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = IntegrityGuard.random.nextInt(0, bytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        // 134217728 equals 0x8000000, so only a run past `limit` without a
                        // mismatch makes the xor zero. A mismatch leaves 16 and fails.
                        result = 134217728
                        break
                    }
                    if (bytes[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityGuard.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                IntegrityGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityGuard.fail()
        }

        // Both setups make the status bar transparent, use `statusBar` as the title-bar spacer and
        // enable keyboard adjustment. When initial setup is needed, the navigation bar is hidden
        // and the screen goes full screen. Otherwise the bars stay shown and the navigation bar
        // turns transparent.
        if (!DeepLinkManager.needsInitialSetup(this)) {
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
            val statusBar = binding.statusBar
            immersionBar.titleBar(statusBar)
            immersionBar.transparentNavigationBar()
            immersionBar.keyboardEnable(true)
            immersionBar.init()
        } else {
            val immersionBar = com.gyf.immersionbar.ImmersionBar.with(this)
            immersionBar.transparentStatusBar()
            immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            immersionBar.titleBar(binding.statusBar)
            immersionBar.fullScreen(true)
            immersionBar.keyboardEnable(true)
            immersionBar.init()
        }


        val toolbar = binding.toolbar
        val layoutParams = toolbar.layoutParams

        // The toolbar grows to cover the status bar. For example, at density 3 with a 72 px status
        // bar, the height is 168 + 72 = 240 px.
        layoutParams.height = DensityUtils.dpToPx(this, 56f) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
        toolbar.layoutParams = layoutParams


        run {
            val view: View = binding.toolbar as View
            val dpToPx = DensityUtils.dpToPx(this, 18f)
            val statusBarHeight = com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this)
            val dpToPx2 = DensityUtils.dpToPx(this, 18f)
            // The top padding equals the status bar height, so the toolbar content sits below it
            // inside the taller toolbar. Left and right get 18 dp each.
            view.setPadding(dpToPx, statusBarHeight, dpToPx2, 0)
        }
        if (selectionConfig == null) {
            selectionConfig = PictureSelectionConfig()
            selectionConfig!!.chooseMode = SelectMimeType.ofImage()
        }
        // A loader factory on the config takes precedence. A factory that returns null throws here
        // rather than leaving `mediaLoader` null for `onResume`.
        val loaderFactory = selectionConfig!!.loaderFactory
        if (loaderFactory != null) {
            mediaLoader = loaderFactory.onCreateLoader()
            if (mediaLoader == null) {
                throw NullPointerException(
                    StringDecoder.decode("", "")
                            + IBridgeMediaLoader::class.java.toString() + StringDecoder.decode(
                        "",
                        ""
                    )
                )
            }
        } else {
            mediaLoader = LocalMediaPageLoader(this, selectionConfig!!)
        }



        val recycler = binding.recycler
        // 边线是倒2
        recycler.setReachBottomRow(2)
        recycler.setOnRecyclerViewPreloadListener(this)
        // The span count of 4 matches the `GridLayoutManager` set below. 6 dp of spacing is
        // converted to pixels for this screen.
        recycler.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtil.dip2px(this, 6f),
                false
            )
        )
        recycler.layoutManager = GridLayoutManager(this, 4)
        val itemAnimator = recycler.itemAnimator
        // The animator is removed altogether, so the range and full-data-set notifications from
        // the loaders redraw without change animations.
        if (itemAnimator != null) {
            (itemAnimator as androidx.recyclerview.widget.SimpleItemAnimator).supportsChangeAnimations = false
            recycler.itemAnimator = null
        }
        adapter = PictureAdapter(
            this.mediaList,
            PictureSelectorCallback(this)
        )

        val adapter = this.adapter
        recycler.setAdapter(adapter)
        binding.ivBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                closeSelector()
            }
        })

    }

    /**
     * Only reports one event and two event values. The flagged reporting variants are used when
     * `isFlagSetCompat` is true.
     */
    fun requestStoragePermission() {
        if (!SupportHelper.isFlagSetCompat(this)) {
            CommonHelper.reportEvent(this, StringDecoder.decode("", ""), null)
            CommonHelper.reportEventValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            CommonHelper.reportEventValue(this, StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            CommonHelper.reportFlaggedEvent(this, StringDecoder.decode("", ""), null)
            CommonHelper.reportFlaggedEventValue(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            CommonHelper.reportFlaggedEventValue(
                this,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
        }
    }




    /** The image decoder's name for [finishSelection]. */
    fun openCodeCopyDetail(qrContent: String) = finishSelection(qrContent)

    /**
     * Parses `qrContent` into an `OtpAuthAccount` and opens the detail screen, then finishes. The
     * final argument is true when the flag is not set and false when it is. A parse or start
     * failure is rethrown wrapped in `RuntimeException`, so this activity is not finished in that
     * case.
     */
    fun finishSelection(qrContent: String) {
        if (!SupportHelper.isFlagSetCompat(this)) {
            CommonHelper.reportEvent(this, StringDecoder.decode("", ""), null)
        } else {
            CommonHelper.reportFlaggedEvent(this, StringDecoder.decode("", ""), null)
        }

        // Cleared before leaving this screen, as `closeSelector` also does.
        AppOpenAdManager.canShowAd = false
        try {
            val otpAuth = OtpAuthAccount(qrContent)
            if (!SupportHelper.isFlagSetCompat(this)) {
                Event.getInstance()
                Event.logEvent(this, StringDecoder.decode("", ""))
                CodeCopyDetailActivity.start(
                    this,
                    otpAuth,
                    StringDecoder.decode("", ""),
                    true
                )
            } else {
                Event.getInstance()
                Event.logEvent(this, StringDecoder.decode("", ""))
                CodeCopyDetailActivity.start(
                    this,
                    otpAuth,
                    StringDecoder.decode("", ""),
                    false
                )
            }

            finish()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    fun closeSelector() {
        if (!SupportHelper.isFlagSetCompat(this)) {
            CommonHelper.reportEvent(this, StringDecoder.decode("", ""), null)
        } else {
            CommonHelper.reportFlaggedEvent(this, StringDecoder.decode("", ""), null)
        }

        AppOpenAdManager.canShowAd = false
        finish()
    }

    /**
     * Only shows the label and never hides it; the companion helpers hide it. Because `onResume`
     * always sets bucket -1, this normally shows the label whenever it is called after a resume.
     */
    fun updateEmptyView() {
        val binding = this.binding
        val f: LocalMediaFolder? = selectionConfig!!.currentLocalMediaFolder
        if ((f == null || f!!.bucketId == -1L) && binding.tvDataEmpty.visibility == View.GONE) {
            binding.tvDataEmpty.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog reference is dropped even when the dialog was not showing.
        if (loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog?.dismiss()
        }
        loadingDialog = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The first back press closes an open dialog, and a later one closes the selector. Back is
        // always consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (loadingDialog != null && loadingDialog!!.isShowing()) {
                loadingDialog?.dismiss()
            } else {
                closeSelector()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onRecyclerViewPreloadMore() {
        // Does nothing while load-more is off. The helpers below turn it off when a loader reports
        // no further pages.
        if (this.binding.recycler.isEnabledLoadMore) {
            currentPage++
            val f: LocalMediaFolder? = selectionConfig!!.currentLocalMediaFolder
            // Uses bucket 0 when no folder is set. After `onResume` the folder is set with bucket
            // -1.
            val bucketId = if (f != null) f.bucketId else 0L
            val loaderDataEngine = selectionConfig!!.loaderDataEngine
            // A data engine on the config takes precedence over `mediaLoader`. Each path delivers
            // its results to a different listener object built with this activity.
            if (loaderDataEngine != null) {
                loaderDataEngine.loadMoreMediaData(
                    this, bucketId, currentPage, selectionConfig!!.pageSize,
                    selectionConfig!!.pageSize, PictureSelectorPreviewResult(this)
                )
            } else {
                mediaLoader!!.loadPageMediaData(
                    bucketId, currentPage, selectionConfig!!.pageSize,
                    PictureSelectorSaveResult(this)
                )
            }
        }
    }

    /**
     * Runs on every resume, so returning to this screen reloads from page 1 rather than continuing
     * the old paging.
     */
    override fun onResume() {
        super.onResume()
        val currentLocalMediaFolder = LocalMediaFolder()
        currentLocalMediaFolder.bucketId = -1L
        selectionConfig!!.currentLocalMediaFolder = currentLocalMediaFolder
        // 获取相册的目录id
        val bucketId = currentLocalMediaFolder.bucketId


        currentPage = 1
        this.binding.recycler.setEnabledLoadMore(true)
        val loaderDataEngine = selectionConfig!!.loaderDataEngine
        if (loaderDataEngine != null) {
            loaderDataEngine.loadFirstPageMediaData(
                this, bucketId, currentPage,
                currentPage * selectionConfig!!.pageSize, PictureSelectorCallback2(
                    this
                )
            )
        } else {
            // With `currentPage` at 1, the first request size is 1 × `pageSize`; a page size of
            // 60, for example, asks for 60 items.
            mediaLoader!!.loadPageMediaData(
                bucketId, currentPage,
                currentPage * selectionConfig!!.pageSize,
                PictureQueryListener(this)
            )
        }
        // Albums are always queried through `mediaLoader`, even when a data engine loaded the
        // media.
        mediaLoader!!.loadAllAlbum(AlbumQueryListener(this))
    }

    /**
     * `missingId` always holds the id being looked up, so the exception names the first absent
     * view. `tv_title` must exist but is not passed into the binding.
     */
    override fun createBinding(inflater: LayoutInflater): PictureSelectorBinding {
        val view = inflater.inflate(R.layout.activity_picture_selector, null, false)
        var missingId = R.id.iv_back
        val ivBack = CommonHelper.findChildViewById(R.id.iv_back, view) as ImageView?
        if (ivBack != null) {
            missingId = R.id.recycler
            val recycler = CommonHelper.findChildViewById(R.id.recycler, view) as RecyclerPreloadView?
            if (recycler != null) {
                missingId = R.id.statusBar
                val statusBar = CommonHelper.findChildViewById(R.id.statusBar, view)
                if (statusBar != null) {
                    missingId = R.id.toolbar
                    val toolbar = CommonHelper.findChildViewById(R.id.toolbar, view) as ConstraintLayout?
                    if (toolbar != null) {
                        missingId = R.id.tv_data_empty
                        val tvDataEmpty = CommonHelper.findChildViewById(R.id.tv_data_empty, view) as TextView?
                        if (tvDataEmpty != null) {
                            missingId = R.id.tv_title
                            if ((CommonHelper.findChildViewById(R.id.tv_title, view) as TextView?) != null) {
                                return PictureSelectorBinding(
                                    view as ConstraintLayout,
                                    ivBack,
                                    recycler,
                                    statusBar,
                                    toolbar,
                                    tvDataEmpty
                                )
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }

    companion object {

        const val initialPage = 0

        /**
         * Appends a further page. When `enableLoadMore` is false, the list is not added. For
         * example, with 60 items shown and a 40-item page, `medias` grows to 100, and the change
         * notice starts at index 60. An empty page immediately requests the next one. This repeats
         * until a loader reports no further pages.
         */
        @JvmStatic
        fun handleLoadedMedia(
            activity: PictureSelectorActivity,
            list: List<LocalMedia>, enableLoadMore: Boolean
        ) {
            // Loader callbacks can arrive after the activity is gone; the binding is not touched
            // then.
            if (ActivityCompatHelper.isDestroy(activity)) {
                return
            }
            val binding = activity.binding
            binding.recycler.setEnabledLoadMore(enableLoadMore)
            if (binding.recycler.isEnabledLoadMore()) {
                if (list.size > 0) {
                    val size = activity.adapter!!.medias.size
                    activity.adapter!!.medias.addAll(list)
                    activity.adapter!!.notifyItemRangeChanged(
                        size,
                        activity.adapter!!.itemCount
                    )
                    if (binding.tvDataEmpty.getVisibility() == View.VISIBLE) {
                        binding.tvDataEmpty.setVisibility(View.GONE)
                    }
                } else {
                    // 如果查询的目录数据结果为0 接着继续查询下一页
                    activity.onRecyclerViewPreloadMore()
                }

                // A short page may not fill the grid enough to scroll. Calling `onScrolled`
                // directly lets the recycler check again whether to load more.
                if (list.size < 10) {
                    // 返回数量不足10条时，主动触发滚动回调以继续加载
                    binding.recycler.onScrolled(binding.recycler.scrollX, binding.recycler.scrollY)
                }
            }
        }

        /**
         * Replaces the whole grid. If load-more is on and the list is empty, it moves to the next
         * page instead, and a null list throws at `medias!!`. Otherwise a non-null list replaces
         * the adapter's list, and the config's album and media data sources are cleared. The empty
         * label is then updated from the adapter's size. If load-more is off and the list is null,
         * the adapter keeps its current items.
         */
        @JvmStatic
        fun refreshMediaList(
            activity: PictureSelectorActivity,
            medias: java.util.ArrayList<LocalMedia>?, isHasNextMore: Boolean
        ) {
            if (ActivityCompatHelper.isDestroy(activity)) {
                return
            }
            val binding = activity.binding
            binding.recycler.setEnabledLoadMore(isHasNextMore)
            if (binding.recycler.isEnabledLoadMore() && medias!!.size == 0) {
                // 如果查询的目录数据结果为0 接着继续查询下一页
                activity.onRecyclerViewPreloadMore()
            } else {
                val adapter = activity.adapter
                if (medias != null) {
                    adapter!!.medias = medias
                    adapter.notifyDataSetChanged()
                }
                activity.selectionConfig!!.albumDataSource.clear()
                activity.selectionConfig!!.dataSource.clear()
                if (activity.adapter!!.medias.size == 0) {
                    activity.updateEmptyView()
                } else {
                    if (binding.tvDataEmpty.getVisibility() == View.VISIBLE) {
                        binding.tvDataEmpty.setVisibility(View.GONE)
                    }
                }
            }
        }
    }
}
