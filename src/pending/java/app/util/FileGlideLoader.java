package app.util;

import android.content.Context;

import authenticator.two.factor.authentication.otp.MyApp;

import java.io.File;

public final class FileGlideLoader {
    public static FileGlideLoader singleInstance;
    public static final Object singleObject = new Object();
    public final Context context;
    public final com.bumptech.glide.i_2<File> fileRequest;

    public FileGlideLoader(MyApp app) {
        this.context = app;
        com.bumptech.glide.j_2 requestManager = com.bumptech.glide.b_2.c(app).b(app);
        // Request builder for File downloads with download-only options
        this.fileRequest = new com.bumptech.glide.i_2<>(requestManager.a, requestManager, File.class, requestManager.b).t(com.bumptech.glide.j_2.l);
    }
}
