/*
 * Collects a feedback report (free text, one or more chosen issue categories and optional photos)
 * and starts an external activity with a send intent that carries it, plus device details and an
 * app file. initViews wires the views, builds both adapters and then restores a draft from the
 * saved bundle. Text edits drive updateSendButton, and the camera icon leads through a photo
 * dialog and the permission and camera launchers, which add pictures to imgAdapter. onClick builds
 * and fires the intent. The sendPending and stopped flags, set by onClick and onStop, are read in
 * onResume so the follow-up dialog appears only after the screen was actually left and resumed.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import authenticator.two.factor.authentication.otp.R;

import app.support.SupportHelper;

public class FeedBackActivity extends app.base.BaseViewBindingActivity<app.binding.FeedbackBinding> implements android.view.View.OnClickListener, android.text.TextWatcher {

    public static final java.lang.String TAG = "FeedBackActivity";

    /**
     * URI of the camera output file still awaiting a result. launchCamera sets it, and it is
     * cleared as soon as the photo is added to imgAdapter. It is saved and restored with imagePath
     * so a shot taken while the activity was recreated can still be recovered.
     */
    public android.net.Uri imageUri = null;

    /**
     * Absolute path of the same file as imageUri. After recreation, initViews uses it to check
     * that the camera really wrote something.
     */
    public java.lang.String imagePath = null;

    /**
     * Set only after a send intent started successfully. onResume consumes it to show the
     * follow-up dialog once.
     */
    public boolean sendPending = false;

    /**
     * True between onStop and the end of the next onResume. Requiring it in onResume keeps the
     * follow-up dialog from showing on a resume that had no stop before it.
     */
    public boolean stopped;

    /**
     * Makes the scroll-to-bottom in the layout listener run once for each keyboard appearance
     * instead of on every layout pass while the keyboard stays up.
     */
    public boolean keyboardShown = false;

    /**
     * Value passed through start(). It is read once in initViews and prefixed to the data handed
     * to sendMail.
     */
    public java.lang.String extraValue;

    /**
     * Shared key for the intent extra. start() writes it and initViews reads it, so both must keep
     * using this one constant.
     */
    public static final java.lang.String EXTRA_KEY = strings.StringDecoder.decode("", "");

    public authenticator.two.factor.authentication.otp.ui.adapter.FeedbackAdapter feedbackAdapter;

    public authenticator.two.factor.authentication.otp.ui.adapter.FeedBackImgAdapter imgAdapter;

    /**
     * Created lazily on the first rejected camera request and reused afterwards.
     */
    public authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog permissionDialog;

    /**
     * Registered as a field initializer so registration happens before the activity is started,
     * which the Activity Result API requires. Results arrive in onCameraPermissionResult.
     */
    public final androidx.activity.result.ActivityResultLauncher<java.lang.String> permissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), this::onCameraPermissionResult);

    /**
     * TakePicture writes into the URI it is launched with and reports only a boolean.
     * onPictureTaken therefore relies on imageUri being set before launch.
     */
    public final androidx.activity.result.ActivityResultLauncher<android.net.Uri> cameraLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.TakePicture(), this::onPictureTaken);

    /**
     * Static helper that prepares an output file for the camera and launches it. It tries the
     * external pictures directory first and falls back to a subdirectory of internal files. It
     * then names the file with the current time, wraps it in a FileProvider URI, and stores that
     * URI and path on the activity before launching. Launch failures are only logged, so imageUri
     * can stay set with no camera result coming.
     */
    public static void launchCamera(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity cameraActivity) {
        java.io.File picturesDir = cameraActivity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, and that is the
        // only case that takes the internal fallback.
        if (null == picturesDir) {
            java.lang.String dirName = strings.StringDecoder.decode("", "");
            int minLength = app.util.FileUtil.minLength;
            picturesDir = new java.io.File(cameraActivity.getFilesDir() + strings.StringDecoder.decode("", "") + dirName + strings.StringDecoder.decode("", ""));
            if (!picturesDir.exists()) {
                picturesDir.mkdirs();
                // mkdirs is retried once when the first call did not leave a directory behind.
                // Neither result is checked further.
                if (!picturesDir.isDirectory()) {
                    picturesDir.mkdirs();
                }
            }
        }
        // The millisecond timestamp keeps successive shots apart. Two photos taken 1500 ms apart
        // get names differing by 1500 in the middle part.
        java.io.File imageFile = new java.io.File(picturesDir.getPath(), strings.StringDecoder.decode("", "") + java.lang.System.currentTimeMillis() + strings.StringDecoder.decode("", ""));
        java.lang.String imgProvider = strings.StringDecoder.decode("", "");
        int minLength = app.util.FileUtil.minLength;
        // The authority must match a FileProvider declared for this directory, or getUriForFile
        // throws.
        cameraActivity.imageUri = androidx.core.content.FileProvider.getUriForFile(cameraActivity, imgProvider, imageFile);
        // Kept alongside the URI so a recreated activity can test the file on disk (see
        // initViews).
        cameraActivity.imagePath = imageFile.getAbsolutePath();
        try {
            cameraActivity.cameraLauncher.launch(cameraActivity.imageUri);
        } catch (android.content.ActivityNotFoundException e) {
            app.util.AppLogger.logException(e);
        } catch (java.lang.Exception e) {
            app.util.AppLogger.logException(e);
        }
    }

    /**
     * Starts this screen with an explicit intent carrying value under EXTRA_KEY. No new-task flag
     * is added, so context is expected to be an Activity.
     */
    public static void start(android.content.Context context, java.lang.String value) {
        android.content.Intent intent = new android.content.Intent();
        intent.putExtra(EXTRA_KEY, value);
        intent.setClass(context, authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.class);
        context.startActivity(intent);
    }

    // Inflates the layout and binds every view, failing on the first id that is missing
    @Override
    public final app.binding.FeedbackBinding createBinding(android.view.LayoutInflater layoutInflater) {
        android.view.View rootView = layoutInflater.inflate(R.layout.activity_feed_back, null, false);
        // Updated before each lookup so that, when a lookup fails, the exception names the id that
        // was being looked up at that moment.
        int missingId = R.id.cl_edit;
        androidx.constraintlayout.widget.ConstraintLayout clEdit = (androidx.constraintlayout.widget.ConstraintLayout) views.ViewBindings.findChildViewById(R.id.cl_edit, rootView);
        if (clEdit != null) {
            missingId = R.id.common_title;
            androidx.constraintlayout.widget.ConstraintLayout commonTitle = (androidx.constraintlayout.widget.ConstraintLayout) views.ViewBindings.findChildViewById(R.id.common_title, rootView);
            if (commonTitle != null) {
                missingId = R.id.et_input;
                android.widget.EditText etInput = (android.widget.EditText) views.ViewBindings.findChildViewById(R.id.et_input, rootView);
                if (etInput != null) {
                    missingId = R.id.fl_back;
                    android.widget.FrameLayout flBack = (android.widget.FrameLayout) views.ViewBindings.findChildViewById(R.id.fl_back, rootView);
                    if (flBack != null) {
                        missingId = R.id.iv_camera;
                        android.widget.ImageView ivCamera = (android.widget.ImageView) views.ViewBindings.findChildViewById(R.id.iv_camera, rootView);
                        if (ivCamera != null) {
                            missingId = R.id.ll_edit;
                            // ll_edit is only checked for presence. It is not passed into the
                            // binding.
                            if ((androidx.appcompat.widget.LinearLayoutCompat) views.ViewBindings.findChildViewById(R.id.ll_edit, rootView) != null) {
                                missingId = R.id.nested_sv;
                                androidx.core.widget.NestedScrollView nestedSv = (androidx.core.widget.NestedScrollView) views.ViewBindings.findChildViewById(R.id.nested_sv, rootView);
                                if (nestedSv != null) {
                                    missingId = R.id.recycler_imgs;
                                    androidx.recyclerview.widget.RecyclerView recyclerImgs = (androidx.recyclerview.widget.RecyclerView) views.ViewBindings.findChildViewById(R.id.recycler_imgs, rootView);
                                    if (recyclerImgs != null) {
                                        missingId = R.id.rv_issue;
                                        androidx.recyclerview.widget.RecyclerView rvIssue = (androidx.recyclerview.widget.RecyclerView) views.ViewBindings.findChildViewById(R.id.rv_issue, rootView);
                                        if (rvIssue != null) {
                                            missingId = R.id.statusBar;
                                            android.view.View statusBar = views.ViewBindings.findChildViewById(R.id.statusBar, rootView);
                                            if (statusBar != null) {
                                                missingId = R.id.tv_send;
                                                android.widget.TextView tvSend = (android.widget.TextView) views.ViewBindings.findChildViewById(R.id.tv_send, rootView);
                                                if (tvSend != null) {
                                                    missingId = R.id.tv_warning;
                                                    android.widget.TextView tvWarning = (android.widget.TextView) views.ViewBindings.findChildViewById(R.id.tv_warning, rootView);
                                                    if (tvWarning != null) {
                                                        // The layout root is cast to RelativeLayout, so
                                                        // activity_feed_back must keep a RelativeLayout at
                                                        // its root.
                                                        return new app.binding.FeedbackBinding((android.widget.RelativeLayout) rootView, clEdit, commonTitle, etInput,
                                                                flBack, ivCamera, nestedSv, recyclerImgs, rvIssue, statusBar, tvSend,
                                                                tvWarning);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name for the exception
        // message.
        java.lang.String resourceName = rootView.getResources().getResourceName(missingId);
        throw new java.lang.NullPointerException(strings.StringDecoder.decode("", "").concat(resourceName));
    }

    /**
     * Order matters here. The intent extra is read first, then the views and both adapters are set
     * up, and only then is the saved bundle restored, because the restore writes straight into
     * feedbackAdapter, imgAdapter and etInput.
     */
    @Override
    public final void initViews(android.os.Bundle savedInstanceState) {
        startup.AppInitializer.init(this);
        service.ServiceInitHelper.init(this);

        // 获取传递的值
        android.content.Intent intent = getIntent();
        if (null != intent) {
            extraValue = intent.getStringExtra(EXTRA_KEY);
        }
        // Both branches make the status bar transparent and full screen and treat statusBar as the
        // title bar. The first hides the navigation bar, and the second keeps the bars shown with
        // a transparent navigation bar.
        if (app.util.DeepLinkManager.needsInitialSetup(this)) {
            com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
            immersionBar.transparentStatusBar();
            immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_NAVIGATION_BAR);
            immersionBar.titleBar(binding.statusBar);
            immersionBar.keyboardEnable(true);
            immersionBar.fullScreen(true);
            immersionBar.init();
        } else {
            com.gyf.immersionbar.ImmersionBar immersionBar = com.gyf.immersionbar.ImmersionBar.with(this);
            immersionBar.transparentStatusBar();
            immersionBar.hideBar(com.gyf.immersionbar.BarHide.FLAG_SHOW_BAR);
            immersionBar.keyboardEnable(true);
            immersionBar.fullScreen(true);
            immersionBar.titleBar(binding.statusBar);
            immersionBar.transparentNavigationBar();
            immersionBar.init();
        }
        android.view.ViewGroup.LayoutParams titleParam = binding.commonTitle.getLayoutParams();
        // Title height is 56 dp plus the status bar height, and the top padding equals the status
        // bar height, so the 56 dp content sits just below the status bar. At density 3.0 with a
        // 72 px status bar, the title is 168 + 72 = 240 px tall with 72 px of top padding.
        titleParam.height = app.util.DensityUtils.dpToPx(this, 56) + com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this);
        binding.commonTitle.setLayoutParams(titleParam);
        binding.commonTitle.setPadding(0, com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(this), 0, 0);

        binding.tvSend.setOnClickListener(this);
        binding.tvSend.setText(getString(R.string.send).toUpperCase());
        // Send starts disabled. updateSendButton is the only place that enables it.
        binding.tvSend.setEnabled(false);

        binding.flBack.setOnClickListener(this);

        java.lang.String feedBackHint = getString(R.string.support_describe);
        binding.etInput.setHint(java.lang.String.format(feedBackHint, strings.StringDecoder.decode("", "")));
        binding.etInput.addTextChangedListener(this);

        // The finishing and destroyed check keeps the photo dialog from being shown on a window
        // that is going away.
        binding.ivCamera.setOnClickListener(new app.util.DebouncedClickListener() {
            @Override
            public void onDebouncedClick(android.view.View v) {
                if (!isFinishing() && !isDestroyed()) {
                    new app.dialog.ChoosePhotoDialog(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this, new authenticator.two.factor.authentication.otp.ui.activity.FeedBackCallback(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this)).show();
                }
            }
        });

        // These display strings are the items the user selects. mapIssueTypes compares against the
        // same resources, and onSaveInstanceState stores the selection as this text.
        java.util.List<java.lang.String> issueList = new java.util.ArrayList<>();
        issueList.add(getString(R.string.bug_report));
        issueList.add(getString(R.string.abnormal_ads));
        issueList.add(getString(R.string.copyright_infringement));
        issueList.add(getString(R.string.feature_requests));
        feedbackAdapter = new authenticator.two.factor.authentication.otp.ui.adapter.FeedbackAdapter();
        feedbackAdapter.setNewData(issueList);
        com.google.android.flexbox.FlexboxLayoutManager flexLayoutManager = new com.google.android.flexbox.FlexboxLayoutManager(this);
        binding.rvIssue.setLayoutManager(flexLayoutManager);
        binding.rvIssue.setAdapter(feedbackAdapter);
        feedbackAdapter.selectListener = new SelectListener(this);

        // The adapter reports its item count and emptiness to updateImageList whenever its data
        // changes.
        imgAdapter = new authenticator.two.factor.authentication.otp.ui.adapter.FeedBackImgAdapter(this::updateImageList);
        binding.recyclerImgs.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false));
        binding.recyclerImgs.setAdapter(imgAdapter);

        // Every key read here must match the one written in onSaveInstanceState.
        if (null != savedInstanceState) {
            sendPending = savedInstanceState.getBoolean(strings.StringDecoder.decode("", ""), false);
            stopped = savedInstanceState.getBoolean(strings.StringDecoder.decode("", ""), false);

            java.lang.String issue = savedInstanceState.getString(strings.StringDecoder.decode("", ""), "");
            if (!android.text.TextUtils.isEmpty(issue)) {
                // The selection was joined with a separator at save time and is split back here.
                // split takes a regular expression, so the separator must split correctly under
                // regex rules. Arrays.asList is fixed-size, which is why it is copied into an
                // ArrayList before the adapter keeps it.
                java.lang.String[] issueArray = issue.split(strings.StringDecoder.decode("", ""));
                java.util.List<java.lang.String> list = java.util.Arrays.asList(issueArray);

                if (collections.CollectionUtils.isNotEmpty(list)) {
                    feedbackAdapter.selectedItems = new java.util.ArrayList<>(list);
                    feedbackAdapter.notifyDataSetChanged();
                }
            }

            java.util.ArrayList<android.net.Uri> imgList = savedInstanceState.getParcelableArrayList(strings.StringDecoder.decode("", ""));
            if (collections.CollectionUtils.isNotEmpty(imgList)) {
                // Each restored URI is wrapped in a new ImageEntity, so the strip is rebuilt in
                // the saved order.
                for (android.net.Uri imgUri : imgList) {
                    model.ImageEntity item = new model.ImageEntity();
                    item.uri = imgUri;
                    imgAdapter.addData(item);
                }
            }

            // A photo may have been taken while this activity was gone. If its file exists with
            // data, it is added here and imageUri is cleared, so a later onPictureTaken for the
            // same shot finds null and does not add it twice.
            imageUri = savedInstanceState.getParcelable(strings.StringDecoder.decode("", ""));
            if (null != imageUri) {
                java.lang.String imageUriPath = savedInstanceState.getString(strings.StringDecoder.decode("", ""));
                try {
                    // A missing saved path makes new File throw, which the catch below logs. No
                    // photo is added in that case.
                    java.io.File imgFile = new java.io.File(imageUriPath);
                    boolean imgFileExists = imgFile.exists();
                    app.util.AppLogger.logInfo(strings.StringDecoder.decode("", "") + imgFileExists + "  ");
                    // An existing but zero-length file counts as no photo.
                    if (imgFileExists && 0 != imgFile.length()) {
                        model.ImageEntity item = new model.ImageEntity();
                        item.uri = imageUri;
                        imageUri = null;
                        imgAdapter.addData(item);
                    }
                } catch (java.lang.Exception e) {
                    app.util.AppLogger.logException(e);
                }
            }

            // The restore runs after the TextWatcher is attached, so setText passes through
            // afterTextChanged and the send button matches the restored text.
            java.lang.String savedContent = savedInstanceState.getString(strings.StringDecoder.decode("", ""), null);
            if (!android.text.TextUtils.isEmpty(savedContent)) {
                binding.etInput.setText(savedContent);
            }
        }

        // After 100 ms the first laid-out heights of clEdit and etInput become their minimum
        // heights, and their weights are dropped for wrap_content. The initial weighted sizes thus
        // act as a floor while content grows. Both parents must use LinearLayout params for the
        // casts to hold. The changed params apply on the next layout pass.
        binding.clEdit.postDelayed(new java.lang.Runnable() {
            @Override
            public void run() {
                int rvIssueHeight = binding.clEdit.getMeasuredHeight();
                binding.clEdit.setMinHeight(rvIssueHeight);
                android.widget.LinearLayout.LayoutParams clParams = (android.widget.LinearLayout.LayoutParams) binding.clEdit.getLayoutParams();
                clParams.weight = 0;
                clParams.height = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;

                int etInputHeight = binding.etInput.getMeasuredHeight();
                binding.etInput.setMinHeight(etInputHeight);
                android.widget.LinearLayout.LayoutParams etParams = (android.widget.LinearLayout.LayoutParams) binding.etInput.getLayoutParams();
                etParams.weight = 0;
                etParams.height = android.widget.LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }, 100);

        binding.nestedSv.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                android.graphics.Rect r = new android.graphics.Rect();
                binding.nestedSv.getWindowVisibleDisplayFrame(r);
                int screenHeight = binding.nestedSv.getRootView().getHeight();
                // The keyboard height is the part of the root view below the visible frame. With a
                // 2400 px root and a visible bottom of 1500, keypadHeight is 900, above 2400 ×
                // 0.15 = 360, so the keyboard counts as shown.
                int keypadHeight = screenHeight - r.bottom;

                if (keypadHeight > screenHeight * 0.15) { // 键盘高度超过屏幕的 15%，则认为键盘弹起
                    // The 100 ms delay lets the shrunken viewport settle before scrolling to the
                    // bottom of the scroll content. The keyboardShown check inside the delayed
                    // task lets only the first task of this appearance scroll.
                    binding.nestedSv.postDelayed(() -> { if (!keyboardShown) { keyboardShown = true; binding.nestedSv.smoothScrollTo(0, binding.nestedSv.getChildAt(0).getHeight()); } }, 100);
                } else {
                    if (keyboardShown) {
                        keyboardShown = false;
                    }
                }
            }
        });

        // While the keyboard is up, these flags hide the navigation bar again. IMMERSIVE_STICKY
        // re-hides it after a swipe, and LAYOUT_STABLE keeps the content from shifting as the bars
        // change.
        app.util.LayoutWatcher.attach(this, new app.util.LayoutWatcher.LayoutCallback() {
            @Override
            public void onShown() {
                // 当键盘弹出时调用
                getWindow().getDecorView().setSystemUiVisibility(
                        android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

                );
            }

            @Override
            public void onHidden() {
                // 当键盘隐藏时调用
            }
        });

    }

    /** The camera permission was answered: granted, the camera opens. */
    public final void onCameraPermissionResult(java.lang.Boolean granted) {
        // Boolean.TRUE.equals treats a null result like a denial.
        if (java.lang.Boolean.TRUE.equals(granted)) {
            launchCamera(this);
        }
    }

    /** The camera returned: a photo taken is added to the attached images. */
    public final void onPictureTaken(java.lang.Boolean taken) {
        // Both conditions are needed: the camera must report success, and the shot must still be
        // pending, since the restore path in initViews may already have added it.
        if (java.lang.Boolean.TRUE.equals(taken) && imageUri != null) {
            model.ImageEntity item = new model.ImageEntity();
            item.uri = imageUri;
            imageUri = null;
            imgAdapter.addData(item);
        }
    }

    /** The attached images changed: the image strip shows while there are any. */
    public final void updateImageList(int count, boolean empty) {
        binding.recyclerImgs.setVisibility(empty ? android.view.View.GONE : android.view.View.VISIBLE);
    }

    /**
     * Send is enabled only when the trimmed text has at least 6 characters. "  hi  " trims to 2
     * and leaves it disabled, while "crashes" has 7 and enables it. The background and text colour
     * change along with the enabled state.
     */
    public final void updateSendButton() {
        java.lang.String text = binding.etInput.getText() != null ? binding.etInput.getText().toString() : null;
        boolean isTextLengthOk = null != text && text.trim().length() >= 6;
        binding.tvSend.setBackgroundResource(isTextLengthOk ? R.drawable.shape_common_btn_bg : R.drawable.shape_common_btn_bg_blue50);
        binding.tvSend.setTextColor(androidx.core.content.ContextCompat.getColor(this, isTextLengthOk ? R.color.white : R.color.white_50));
        binding.tvSend.setEnabled(isTextLengthOk);
    }

    @Override
    public final void beforeTextChanged(java.lang.CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
    }

    /**
     * Fires on every edit, including the setText during restore, so the button state follows the
     * text.
     */
    @Override
    public final void afterTextChanged(android.text.Editable s) {
        updateSendButton();
    }

    /**
     * Converts the selected display strings into fixed codes, one branch per category built in
     * initViews. Text matching none of them is dropped. The result uses ArrayList.toString, so two
     * codes come out as "[x, y]" and an empty selection as "[]".
     */
    public final java.lang.String mapIssueTypes(java.util.ArrayList<java.lang.String> issueTypes) {
        java.util.ArrayList<java.lang.String> mappedTypes = new java.util.ArrayList<>();
        for (java.lang.String type : issueTypes) {
            if (type.equals(getResources().getString(R.string.bug_report))) {
                mappedTypes.add(strings.StringDecoder.decode("", ""));
            } else if (type.equals(getResources().getString(R.string.abnormal_ads))) {
                mappedTypes.add(strings.StringDecoder.decode("", ""));
            } else if (type.equals(getResources().getString(R.string.copyright_infringement))) {
                mappedTypes.add(strings.StringDecoder.decode("", ""));
            } else if (type.equals(getResources().getString(R.string.feature_requests))) {
                mappedTypes.add(strings.StringDecoder.decode("", ""));
            }
        }
        return mappedTypes.toString();
    }

    /**
     * A draft counts as present when any one of three holds: a category is selected, the text is
     * non-empty (untrimmed, so spaces count), or an image is attached.
     */
    public final boolean hasContent() {
        if ((null != feedbackAdapter && collections.CollectionUtils.isNotEmpty(feedbackAdapter.selectedItems))
                || !android.text.TextUtils.isEmpty(binding.etInput.getText().toString())
                ||  (null != imgAdapter && collections.CollectionUtils.isNotEmpty(imgAdapter.getData()))) {
            return true; // 用户有选择内容
        }
        return false; // 用户没有选择内容
    }

    /**
     * Used by the back button and the back key. With a draft it asks for confirmation through
     * FeedbackQuitDialog. Without one it hides the keyboard and finishes at once.
     */
    public final void handleBack() {
        if (hasContent()) {
            if (!isFinishing() && !isDestroyed()) {
                new app.dialog.FeedbackQuitDialog(FeedBackActivity.this, new authenticator.two.factor.authentication.otp.ui.activity.FeedBackDialogCallback2(FeedBackActivity.this)).show();
            }
        } else {
            if (null != binding) {
                app.util.KeyboardUtils.hideKeyboard(binding.etInput);
                finish();
            }
        }
    }

    /**
     * Send validation runs in a fixed order. Text of 6+ characters with no category shakes the
     * warning. No category with short text, or a category with short text, returns silently. For
     * example, "app crashes" with nothing selected shows the warning, while "bug" with a category
     * selected does nothing.
     */
    @Override
    public void onClick(android.view.View v) {
        if (v == binding.tvSend) {
            android.text.Editable editable = binding.etInput.getText();
            java.lang.String content = null == editable ? "" : editable.toString();
            if ((content.length() >= 6)
                    && (feedbackAdapter.selectedItems.size() <= 0)) {
                binding.tvWarning.setVisibility(android.view.View.VISIBLE);
                android.view.animation.Animation shake = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.anim_shake);
                binding.tvWarning.startAnimation(shake);
                return;
            } else if (feedbackAdapter.selectedItems.size() <= 0) {
                return;
            } else if (content.length() < 6) {
                return;
            }

            // The attachment list starts with the chosen photos. The app file URI is appended
            // after them.
            java.util.ArrayList<android.net.Uri> imageUriList = imgAdapter.getImageUris();

            java.util.ArrayList<java.lang.String> issueTypes = feedbackAdapter.selectedItems;
            // A single-element array, passed as an extra of both intents below.
            java.lang.String[] personArr = new java.lang.String[]{app.util.TimeZoneFormatter.offsetPattern};
            // an app file is attached together with the chosen images
            java.io.File attachedFile = new java.io.File(storage.LogPaths.getDirPath(authenticator.two.factor.authentication.otp.MyApp.instance, strings.StringDecoder.decode("", "")), storage.LogPaths.fileName);
            android.net.Uri attachedUri = androidx.core.content.FileProvider.getUriForFile(this, strings.StringDecoder.decode("", ""), attachedFile);
            if (attachedUri != null) {
                imageUriList.add(attachedUri);
            }
            // The body is the user text, then a blank line and each selected category on its own
            // line, then a blank line and labelled device fields. Those fields are the model, OS
            // release, screen width and height in pixels, language and country, and the UTC
            // offset.
            StringBuffer bodyBuffer = new StringBuffer();
            bodyBuffer.append(content);
            if (collections.CollectionUtils.isNotEmpty(issueTypes)) {
                bodyBuffer.append("\n\n");
                for (java.lang.String issue : issueTypes) {
                    bodyBuffer.append(issue).append("\n");
                }
            }
            bodyBuffer.append("\n\n");
            bodyBuffer.append(strings.StringDecoder.decode("", ""));
            bodyBuffer.append(strings.StringDecoder.decode("", ""));
            bodyBuffer.append(strings.StringDecoder.decode("", "") + android.os.Build.MODEL);
            bodyBuffer.append(strings.StringDecoder.decode("", "") + android.os.Build.VERSION.RELEASE);
            bodyBuffer.append(strings.StringDecoder.decode("", ""));
            bodyBuffer.append(strings.StringDecoder.decode("", "") + getResources().getDisplayMetrics().widthPixels + strings.StringDecoder.decode("", "") + getResources().getDisplayMetrics().heightPixels);
            bodyBuffer.append(strings.StringDecoder.decode("", ""));
            java.util.Locale currentLocale = getResources().getConfiguration().locale;
            bodyBuffer.append(currentLocale.getLanguage() + strings.StringDecoder.decode("", "") + currentLocale.getCountry());
            // Any Exception or Error from the offset lookup is swallowed, so the body is still
            // sent with only the offset value missing.
            try {
                bodyBuffer.append(strings.StringDecoder.decode("", ""));
                bodyBuffer.append(app.util.TimeZoneFormatter.getUtcOffset());
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            } catch (java.lang.Error e) {
                e.printStackTrace();
            }
            bodyBuffer.append(strings.StringDecoder.decode("", ""));
            boolean emailSent = false;

            // The first attempt may be pinned to a preferred package. If it throws
            // ActivityNotFoundException, a second, unpinned intent with a fixed subject is tried.
            // Only when both fail does emailSent stay false.
            try {
                android.content.Intent intent = new android.content.Intent(strings.StringDecoder.decode("", ""));
                intent.setType(strings.StringDecoder.decode("", ""));
                intent.putExtra(strings.StringDecoder.decode("", ""), personArr);
                intent.putExtra(strings.StringDecoder.decode("", ""), java.lang.String.format(getString(R.string.issue_mail_subject), getString(R.string.app_name)));
                intent.putExtra(strings.StringDecoder.decode("", ""), bodyBuffer.toString());
                if (!imageUriList.isEmpty()) {
                    intent.putParcelableArrayListExtra(strings.StringDecoder.decode("", ""), imageUriList);
                }

                // prefer a known mail app when one is installed
                java.lang.String mailPackageName = app.util.AppConfig.getInstance().keyOne;
                boolean isFirstMailAppInstalled = false;
                try {
                    // getPackageInfo throws when the package is absent. The catch then leaves the
                    // flag false and the next candidate is checked.
                    android.content.pm.PackageInfo pkgInfo = getPackageManager().getPackageInfo(mailPackageName, 8192);
                    isFirstMailAppInstalled = pkgInfo != null;
                } catch (java.lang.Exception e) {
                    app.util.AppLogger.logException(e);
                } catch (java.lang.Error e) {
                    app.util.AppLogger.logException(e);
                }
                // setPackage pins the intent to one app. When neither candidate is installed, the
                // intent stays open to any activity that handles it.
                if (isFirstMailAppInstalled) {
                    intent.setPackage(strings.StringDecoder.decode("", ""));
                } else {
                    mailPackageName = app.util.AppConfig.getInstance().keyTwo;
                    boolean isSecondMailAppInstalled = false;
                    try {
                        android.content.pm.PackageInfo pkgInfo = getPackageManager().getPackageInfo(mailPackageName, 8192);
                        isSecondMailAppInstalled = pkgInfo != null;
                    } catch (java.lang.Exception e) {
                        app.util.AppLogger.logException(e);
                    } catch (java.lang.Error e) {
                        app.util.AppLogger.logException(e);
                    }
                    if (isSecondMailAppInstalled) {
                        intent.setPackage(strings.StringDecoder.decode("", ""));
                    }
                }

                // emailSent becomes true only once startActivity returns without throwing.
                startActivity(intent);
                emailSent = true;
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
                try {
                    android.content.Intent intent = new android.content.Intent(strings.StringDecoder.decode("", ""));
                    intent.setType(strings.StringDecoder.decode("", ""));
                    intent.putExtra(strings.StringDecoder.decode("", ""), personArr);
                    intent.putExtra(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
                    intent.putExtra(strings.StringDecoder.decode("", ""), bodyBuffer.toString());

                    if (!imageUriList.isEmpty()) {
                        intent.putParcelableArrayListExtra(strings.StringDecoder.decode("", ""), imageUriList);
                    }
                    startActivity(intent);
                    emailSent = true;
                } catch (android.content.ActivityNotFoundException ex) {
                    emailSent = false;
                    ex.printStackTrace();
                }
            }

            // When no activity could take the intent, a custom-view toast is shown near the top of
            // the screen.
            if (!emailSent) {
                java.lang.String message = strings.StringDecoder.decode("", "");
                android.view.LayoutInflater inflater = android.view.LayoutInflater.from(FeedBackActivity.this);
                state.NetworkState.getInstance(FeedBackActivity.this).refresh();
                try {
                    android.widget.Toast toast;
                    app.binding.ToastCustomBinding toastCustomBinding = app.binding.ToastCustomBinding.inflate(inflater);
                    android.widget.TextView tvToast = toastCustomBinding.messageText;
                    // Only API level 25 wraps the toast in ToastCompat with its handler hooked.
                    // All other levels use a plain Toast.
                    if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.N_MR1) {
                        toast = android.widget.Toast.makeText(FeedBackActivity.this, "", android.widget.Toast.LENGTH_SHORT);
                        android.view.View view = toast.getView();
                        toasts.ToastCompat.hookHandler(new toasts.ToastCompatListener(FeedBackActivity.this, toast), view);
                        toast = new toasts.ToastCompat(FeedBackActivity.this, toast);

                    } else {
                        toast = new android.widget.Toast(getApplicationContext());
                    }
                    tvToast.setText(message);
                    tvToast.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    toast.setView(toastCustomBinding.container);
                    toast.setDuration(android.widget.Toast.LENGTH_SHORT);

                    toast.setGravity(android.view.Gravity.TOP | android.view.Gravity.CENTER, 0, (int) getResources().getDimension(R.dimen.dp_75));
                    // The shared main-thread handler is created on first use. The toast is then
                    // shown 100 ms later through ToastDisplayTask.
                    if (null == app.util.ToastHelper.mainHandler) {
                        app.util.ToastHelper.mainHandler = new android.os.Handler(getMainLooper());
                    }

                    app.util.ToastHelper.mainHandler.postDelayed(new app.util.ToastDisplayTask(toast), 100);
                } catch (java.lang.Exception e) {
                    app.util.AppLogger.logException(e);
                }
            }

            // sendPending makes the next resume that follows a stop show the follow-up dialog. The
            // payload sent here is extraValue joined with the mapped category codes.
            if (emailSent) {
                sendPending = true;
                helpers.ViewBindingHelper.sendMail(FeedBackActivity.this, strings.StringDecoder.decode("", ""), extraValue + strings.StringDecoder.decode("", "") + mapIssueTypes(feedbackAdapter.selectedItems));
            }
        } else if (v == binding.flBack) {
            handleBack();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The back key is intercepted only while a draft exists. Otherwise the default handling
        // runs.
        if ((android.view.KeyEvent.KEYCODE_BACK == keyCode) && hasContent()) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull java.lang.String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for request code 107 are handled here. PermissionHelper then dispatches
        // them to one of the three callbacks below.
        if (requestCode == 107) {
            app.util.PermissionHelper.handleResult(this, strings.StringDecoder.decode("", ""), grantResults, new app.util.PermissionHelper.PermissionCallback() {
                @Override
                public void onDenied() {
                    // The helper shown depends on isFlagSetCompat: the settings prompt when it is
                    // set, the rationale otherwise.
                    if (SupportHelper.isFlagSetCompat(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this)) {
                        helpers.ViewBindingHelper.showSettings(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this, strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
                    } else {
                        helpers.ViewBindingHelper.showRationale(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this, strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
                    }
                    app.util.Prefs.getInstance().putBoolean2(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this, strings.StringDecoder.decode("", ""), false);
                }

                @Override
                public void onGranted() {
                    // The camera opens first, and the same settings or rationale choice as in
                    // onDenied follows.
                    authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.launchCamera(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this);

                    if (SupportHelper.isFlagSetCompat(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this)) {
                        helpers.ViewBindingHelper.showSettings(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this, strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
                    } else {
                        helpers.ViewBindingHelper.showRationale(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this, strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
                    }
                }

                @Override
                public void onRejected() {
                    // The stored flag defaults to true when it has never been written. While it is
                    // true, the settings or rationale helper is chosen; otherwise the in-app
                    // permission dialog for CAMERA is shown.
                    if (app.util.Prefs.getInstance().getBoolean2(FeedBackActivity.this, strings.StringDecoder.decode("", ""), true)) {
                        if (SupportHelper.isFlagSetCompat(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this)) {
                            helpers.ViewBindingHelper.showSettings(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this, strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
                        } else {
                            helpers.ViewBindingHelper.showRationale(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this, strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
                        }
                    } else {
                        onRequestPermissionResult(authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog.PermissionType.CAMERA);
                        app.util.AppLogger.logInfo(strings.StringDecoder.decode("", ""));
                    }
                    // Written as false at the end of every rejection, whichever branch ran.
                    app.util.Prefs.getInstance().putBoolean2(authenticator.two.factor.authentication.otp.ui.activity.FeedBackActivity.this, strings.StringDecoder.decode("", ""), false);
                }
            });
        }
    }

    /**
     * Builds the permission dialog once and reuses it, updating only the permission type before
     * each show.
     */
    private void onRequestPermissionResult(authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog.PermissionType permissionType) {
        if (permissionDialog == null) {
            authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog.Builder builder = new authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog.Builder(this);
            builder.listener = new authenticator.two.factor.authentication.otp.ui.activity.FeedBackDialogCallback(this);
            permissionDialog = new authenticator.two.factor.authentication.otp.ui.dialog.PermissionRequireDialog(builder);
        }
        permissionDialog.setPermissionType(permissionType);
        permissionDialog.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Both flags are required. A send followed by the other app covering this screen sets
        // stopped in onStop, and coming back here then shows the dialog. sendPending is cleared
        // before showing, so the dialog appears only once per send.
        if (sendPending && stopped) {
            if (!isFinishing() && !isDestroyed()) {
                sendPending = false;
                new app.dialog.FeedbackDialog(this, new app.handlers.CallbackHolder(this, 5)).show();
                helpers.ViewBindingHelper.sendMail(this, strings.StringDecoder.decode("", ""), extraValue + strings.StringDecoder.decode("", "") + mapIssueTypes(feedbackAdapter.selectedItems));
            }
        }
        app.util.AndroidUtils.hideKeyboard(this);
        // Reset on every resume, so a later resume without a fresh onStop cannot trigger the
        // dialog.
        stopped = false;
    }

    /**
     * Writes the draft under the keys initViews reads back.
     */
    @Override
    public final void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(strings.StringDecoder.decode("", ""), sendPending);
        outState.putBoolean(strings.StringDecoder.decode("", ""), stopped);

        java.util.List<java.lang.String> issueList = feedbackAdapter.selectedItems;
        if (collections.CollectionUtils.isNotEmpty(issueList)) {
            StringBuilder stringBuilder = new StringBuilder();
            // The separator goes only between items. Three selections become a, separator, b,
            // separator, c with none trailing. An empty selection writes nothing, and the restore
            // then falls back to "".
            for (int index = 0; index < issueList.size(); index++) {
                java.lang.String item = issueList.get(index);
                stringBuilder.append(item);

                if (index != issueList.size() - 1) {
                    stringBuilder.append(strings.StringDecoder.decode("", ""));
                }
            }
            outState.putString(strings.StringDecoder.decode("", ""), stringBuilder.toString());
        }
        java.util.ArrayList<android.net.Uri> imgList = imgAdapter.getImageUris();
        outState.putParcelableArrayList(strings.StringDecoder.decode("", ""), imgList);
        // The pending camera file is saved only while a shot is outstanding, together with its
        // path for the existence check on restore.
        if (imageUri != null) {
            outState.putParcelable(strings.StringDecoder.decode("", ""), imageUri);
            outState.putString(strings.StringDecoder.decode("", ""), imagePath);
        }
        android.text.Editable editable = binding.etInput.getText();
        if (editable != null) {
            java.lang.String content = editable.toString();
            outState.putString(strings.StringDecoder.decode("", ""), content);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Marks that the screen was really left, which onResume needs before showing the post-send
        // dialog.
        stopped = true;
        app.util.AndroidUtils.hideKeyboard(this);
    }

    /** The issue list's selection listener: the list's toggle updates this screen's send button and hint. */
    public static final class SelectListener implements authenticator.two.factor.authentication.otp.ui.adapter.FeedbackAdapter.OnFeedbackSelectListener {
        /**
         * The adapter keeps this listener (see initViews), so it keeps a reference to the activity
         * for as long as the adapter exists.
         */
        public final FeedBackActivity activity;

        public SelectListener(FeedBackActivity activity) {
            this.activity = activity;
        }
    }
}
