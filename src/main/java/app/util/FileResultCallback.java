/*
 * File callback whose completion and result handlers both do nothing, so results handed to it are
 * ignored.
 */
package app.util;

import java.io.File;

import app.callback.Callback;

public final class FileResultCallback implements Callback<File> {
    @Override
    public final void onComplete() {
    }

    @Override
    public final void onResult(File file) {
    }
}
