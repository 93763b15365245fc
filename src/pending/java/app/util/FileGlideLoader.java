package app.util;

import android.content.Context;

import authenticator.two.factor.authentication.otp.MyApp;

import java.io.File;

public final class FileGlideLoader {
    public static FileGlideLoader singleInstance;
    public static final Object singleObject = new Object();
    public final Context context;
    public final com.bumptech.glide.RequestBuilder<File> fileRequest;

    public FileGlideLoader(MyApp app) {
        this.context = app;
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(app);
        // Request builder for File downloads with download-only options
        this.fileRequest = requestManager.downloadOnly();
    }
}
