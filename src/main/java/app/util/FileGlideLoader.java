/*
 * Holds the application context and a Glide request builder, created once in the constructor, that
 * downloads resources to a File without decoding them.
 */
package app.util;

import android.content.Context;

import authenticator.two.factor.authentication.otp.MyApp;

import java.io.File;

public final class FileGlideLoader {
    public static FileGlideLoader instance;
    public static final Object lock = new Object();
    public final Context context;
    public final com.bumptech.glide.RequestBuilder<File> fileRequest;

    public FileGlideLoader(MyApp app) {
        this.context = app;
        // Request builder for File downloads with download-only options
        this.fileRequest = com.bumptech.glide.Glide.with(app).downloadOnly();
    }
}
