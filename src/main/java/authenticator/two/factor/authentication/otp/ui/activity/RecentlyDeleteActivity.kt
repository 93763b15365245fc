/*
 * Hosts two tabs of recently deleted items, 2FA codes and passwords, in a ViewPager2 whose swiping
 * is off, so the tab labels drive which page shows and how the tabs are highlighted. A search
 * overlay replaces the pager and tab row. enterSearch only swaps visibility, the text watcher adds
 * a SearchFragment to container_full the first time the text changes and pushes each trimmed query
 * into it, and exitSearch clears the text, removes that fragment and restores the tabs. searchMode
 * is shared with dispatchTouchEvent and onBackPressed, which dismiss the keyboard on outside taps
 * and turn Back into leaving search.
 */
package authenticator.two.factor.authentication.otp.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import authenticator.two.factor.authentication.otp.R
import app.binding.ActivityRecentlyDeleteBinding
import authenticator.two.factor.authentication.otp.ui.fragment.DeletedPasswordFragment
import authenticator.two.factor.authentication.otp.ui.fragment.Deleted2FACodesFragment
import authenticator.two.factor.authentication.otp.ui.fragment.SearchFragment
import app.util.AppLogger
import authenticator.two.factor.authentication.otp.util.ThemeUtils
import app.base.BaseActivity
import strings.StringDecoder as m_2
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import integrity.IntegrityCheck as SignatureVerifier
import setup.WindowSetup
import statusbar.StatusBarCache

class RecentlyDeleteActivity : BaseActivity<ActivityRecentlyDeleteBinding>() {

    companion object {

        @JvmField
        var TAG: String = m_2.e("", "")
    }

    /**
     * When true, dispatchTouchEvent consumes every touch event, so the whole screen ignores input;
     * it is public and never set in this class.
     */
    var touchBlocked = false

    /**
     * Read only by updateVisibility, where null counts as an empty list; neither fragment field is
     * assigned in this class.
     */
    var firstFragment: Deleted2FACodesFragment? = null
    var secondFragment: DeletedPasswordFragment? = null
    /**
     * Created on the first text change and dropped in exitSearch; non-null means the search
     * fragment has been added to container_full.
     */
    private var filterFragment: SearchFragment? = null
    /**
     * True between enterSearch and exitSearch; it changes how Back and taps outside the search box
     * behave.
     */
    private var searchMode = false
    private var searchText = ""

    override fun inflateBinding(inflater: LayoutInflater): ActivityRecentlyDeleteBinding =
        ActivityRecentlyDeleteBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {

        // Compare a part of the app signature with the expected value; a mismatch stops the app
        try {
            // Takes the characters at indices 440 until 471 of the signature string, 31
            // characters; a shorter string throws, and the catch also calls fail.
            val signatureBytes = SignatureVerifier.signature(this).substring(440, 471).toByteArray(Charsets.UTF_8)
            val expectedBytes = "".toByteArray(Charsets.UTF_8)
            // Picks one of two comparison paths by whether the current millisecond count is even.
            if (System.currentTimeMillis() % 2 == 0L) {
                // The even path checks only a random prefix: indices 0 through checkLength
                // inclusive, with checkLength below half the byte length.
                val checkLength = SignatureVerifier.random.nextInt(0, signatureBytes.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    // Getting past checkLength means every compared byte matched, which sets
                    // result to 134217728, that is 0x8000000; any mismatch sets 16 instead.
                    if (index > checkLength) {
                        result = 134217728
                        break
                    }
                    if (signatureBytes[index] != expectedBytes[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // XOR with 0x8000000 gives zero only for the all-matched value, while 16 gives
                // 0x8000010 and so leads to fail.
                if ((result xor 0x8000000) != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!expectedBytes.contentEquals(signatureBytes)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }

        WindowSetup.applyFlags(this)

        // Dark mode hides the navigation bar and goes full screen, and light mode keeps it
        // transparent with light status bar icons. Both use titleBar to offset statusBarView.
        if (ThemeUtils.isDarkMode(this)) {
            ImmersionBar.with(this).apply {
                transparentStatusBar()
                hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                titleBar(binding.statusBarView)
                fullScreen(true)
                init()
            }
        } else {
            ImmersionBar.with(this).apply {
                transparentStatusBar()
                statusBarDarkFont(false)
                transparentNavigationBar()
                titleBar(binding.statusBarView)
                init()
            }
        }


        binding.layoutToolbar.apply {
            val params = layoutParams
            // Toolbar height is the 50dp dimension plus the status bar height. That height comes
            // from StatusBarCache when positive and from ImmersionBar otherwise, so 150px plus a
            // cached 72px gives 222px. The same status bar height becomes the top padding, so the
            // content sits below the bar.
            val cachedHeight = StatusBarCache.height
            params.height = (resources.getDimension(R.dimen.height_50dp).toInt() +
                    (if (cachedHeight <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this@RecentlyDeleteActivity) else cachedHeight))
            layoutParams = params
            val paddingHeight = StatusBarCache.height
            setPadding(
                resources.getDimension(R.dimen.padding_10dp).toInt(),
                if (paddingHeight <= 0) com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this@RecentlyDeleteActivity) else paddingHeight,
                resources.getDimension(R.dimen.padding_10dp).toInt(),
                0
            )
        }


        // Clicks within 1000 ms of the last handled one are ignored, so quick repeated taps do not
        // call finish again.
        app.util.UiHelpers.setDebouncedClick(binding.ivBack, 1000L) {
            finish()
        }
        val adapter = RecentlyDeletePagerAdapter(this, this)
        binding.viewPager.setAdapter(adapter)
        // A limit of 2 keeps both pages alive, so both fragments stay attached.
        binding.viewPager.setOffscreenPageLimit(2)
        binding.viewPager.setCurrentItem(0, false)
        // Swiping is disabled, so pages change only through the tab labels.
        binding.viewPager.setUserInputEnabled(false)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Shows the search icon on every page change, overriding whatever updateVisibility
            // last set.
            override fun onPageSelected(position: Int) {
                selectTab(position)
                binding.ivSearch.setVisibility(View.VISIBLE)
            }
        })
        binding.tvTabCodes.setOnClickListener {
            // selectTab is also called directly, because onPageSelected does not fire when the
            // target page is already current.
            binding.viewPager.setCurrentItem(0, true)
            selectTab(0)
        }
        binding.tvTabPasswords.setOnClickListener {
            binding.viewPager.setCurrentItem(1, true)
            selectTab(1)
        }
        // The page callback was registered after setCurrentItem(0), so it never styled the first
        // tab; this call does.
        selectTab(0)
        binding.ivSearch.setOnClickListener { enterSearch() }
        binding.ivCloseSearch.setOnClickListener { exitSearch() }
        // The search action or an Enter key-down only hides the keyboard and consumes the event,
        // since the query is already applied on each text change.
        binding.edtSearch.setOnEditorActionListener { v, actionId, event ->
            if (
                actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event?.keyCode == android.view.KeyEvent.KEYCODE_ENTER &&
                        event.action == android.view.KeyEvent.ACTION_DOWN)
            ) {

                hideKeyboard()
                true
            } else {
                false
            }
        }
        binding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Runs on every change, including the clear in exitSearch; whitespace is trimmed,
                // so "  ab " searches "ab".
                searchText = s?.toString()?.trim() ?: ""
                if (filterFragment == null) {
                    filterFragment = SearchFragment()
                    // commitNow attaches the fragment at once, so the apply block below can hand
                    // it the query right away.
                    supportFragmentManager.beginTransaction()
                        .add(R.id.container_full, filterFragment!!, "f4_search")
                        .commitNow()
                }
                filterFragment?.apply {
                    query = searchText
                    updateQuery(searchText)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Starts hidden; it appears once a page is selected or once updateVisibility finds at
        // least two items.
        binding.ivSearch.setVisibility(View.GONE)
    }

    /**
     * Only swaps visibility; the search fragment itself is created by the first text change.
     */
    private fun enterSearch() {
        searchMode = true
        binding.ivSearch.setVisibility(View.GONE)
        binding.layoutSearch.setVisibility(View.VISIBLE)
        binding.viewPager.setVisibility(View.GONE)
        binding.layoutTabs.setVisibility(View.GONE)
        binding.containerFull.setVisibility(View.VISIBLE)

    }

    private fun hideKeyboard() {
        val imm =
            getSystemService(m_2.e("", "")) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.edtSearch.windowToken, 0)
    }

    private fun exitSearch() {
        searchMode = false
        searchText = ""
        // Clearing the text runs onTextChanged, which passes "" to the still-attached
        // filterFragment before it is removed below.
        binding.edtSearch.setText("")
        binding.layoutSearch.setVisibility(View.GONE)
        binding.ivSearch.setVisibility(View.VISIBLE)
        binding.viewPager.setVisibility(View.VISIBLE)
        binding.layoutTabs.setVisibility(View.VISIBLE)
        binding.containerFull.setVisibility(View.GONE)


        filterFragment?.let {
            it.updateQuery("")
            // commitAllowingStateLoss lets the removal go ahead even after the activity state has
            // been saved.
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        filterFragment = null
        hideKeyboard()

    }

    /**
     * Shows the search icon only when both lists together hold at least two items: one code plus
     * one password shows it, and a single item hides it.
     */
    fun updateVisibility() {
        val firstList = firstFragment?.items ?: emptyList()
        val secondList = secondFragment?.items ?: emptyList()
        binding.ivSearch.setVisibility(
            if (firstList.size + secondList.size >= 2) {
                View.VISIBLE
            } else {
                View.GONE
            }
        )
    }

    /**
     * Only positions 0 and 1 are handled; any other value leaves the tab styling unchanged.
     */
    private fun selectTab(position: Int) {
        when (position) {
            0 -> {
                binding.tvTabCodes.setBackgroundResource(R.drawable.bg_8dp_selector_tab)
                binding.tvTabPasswords.setBackgroundResource(android.R.color.transparent)
                binding.tvTabCodes.setTextColor(ContextCompat.getColor(this, R.color.selector_purple_hint))
                binding.tvTabPasswords.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.grey_color_for_clear_button_text_color
                    )
                )
            }

            1 -> {
                binding.tvTabCodes.setBackgroundResource(android.R.color.transparent)
                binding.tvTabPasswords.setBackgroundResource(R.drawable.bg_8dp_selector_tab)
                binding.tvTabCodes.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.grey_color_for_clear_button_text_color
                    )
                )
                binding.tvTabPasswords.setTextColor(ContextCompat.getColor(this, R.color.selector_purple_hint))
            }
        }
    }

    /**
     * A blocked touch is consumed here before any view sees it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (touchBlocked) return true
        if (searchMode && ev.action == MotionEvent.ACTION_DOWN) {
            val searchEditTextLocation = IntArray(2)
            binding.edtSearch.getLocationOnScreen(searchEditTextLocation)

            val x = ev.rawX
            val y = ev.rawY

            // In search mode, an ACTION_DOWN outside the search box's on-screen bounds clears its
            // focus and hides the keyboard; the event is still dispatched to the views as usual.
            if (
                x < searchEditTextLocation[0] ||
                x > searchEditTextLocation[0] + binding.edtSearch.width ||
                y < searchEditTextLocation[1] ||
                y > searchEditTextLocation[1] + binding.edtSearch.height
            ) {
                binding.edtSearch.clearFocus()
                hideKeyboard()
                return super.dispatchTouchEvent(ev)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back leaves search first and closes the activity only when search is not active.
        if (searchMode) {
            exitSearch()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.log(m_2.e("", ""))
    }


}
