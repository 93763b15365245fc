/*
 * Combines three callbacks. A Flutter message handler asks the registered guide-language
 * implementation to update its ad layout, a cursor operation reads a single long, and a JSON
 * parser's behaviour depends on mode. Only readFromJson looks at mode; onMessage and apply act the
 * same for every instance.
 */
package app.data.store;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import authenticator.two.factor.authentication.otp.ui.activity.GuideLanguageActivity;

import com.lib.flutter.encrypt.NativeGuideLanApi;

import io.flutter.plugin.common.BasicMessageChannel;
import encoding.JsonEncoder;
import common.CommonUtils;
import format.ObjectFormatter;
import json.ReportJsonParser;
import report.ReportFile;
import strings.StringDecoder;

import java.io.IOException;
import java.util.List;

public final class TypedDecoder implements EventStore2.DbOperation, ReportJsonParser.ObjectParser, BasicMessageChannel.MessageHandler {
    public final int mode;

    public TypedDecoder(int i) {
        this.mode = i;
    }

    @Override
    public final void onMessage(Object method, BasicMessageChannel.Reply reply) {
        List wrapInList;
        NativeGuideLanApi.Companion companion = NativeGuideLanApi.Companion;
        StringDecoder.decode("", "");
        try {
            NativeGuideLanApi nativeGuideLanApi = NativeGuideLanApi.Companion.impl;
            // The cast runs before the null check. A null value casts fine, but an implementation
            // that is not a GuideLanguageActivity throws ClassCastException, which the catch turns
            // into an error reply.
            GuideLanguageActivity guideLanguageActivity = (GuideLanguageActivity) nativeGuideLanApi;
            if (nativeGuideLanApi != null) {
                guideLanguageActivity.updateAdLayout();
            }
            // Success replies with a wrapped null, because the call returns no value.
            wrapInList = ObjectFormatter.wrapInList(null);
        } catch (Throwable th) {
            wrapInList = CommonUtils.wrapError(th);
        }
        reply.reply(wrapInList);
    }

    @Override
    public final Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        long j = 0;
        // An empty result gives 0 rather than failing; otherwise only column 0 of the first row is
        // read.
        if (cursor.moveToNext()) {
            j = cursor.getLong(0);
        }
        return Long.valueOf(j);
    }

    // Mode 1 reads a named file with Base64 contents; any other mode reads a frame.
    @Override
    public final Object readFromJson(JsonReader jsonReader) throws IOException {
        switch (mode) {
            case 1:
                JsonEncoder encoder = ReportJsonParser.ENCODER;
                jsonReader.beginObject();
                String str = null;
                byte[] bArr = null;
                while (jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    // Keys may come in any order and unknown keys are skipped. A repeated key
                    // keeps its last value.
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            jsonReader.skipValue();
                        } else {
                            // contents is decoded with flag 2, Base64.NO_WRAP.
                            bArr = Base64.decode(jsonReader.nextString(), 2);
                            if (bArr == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        name = jsonReader.nextString();
                        if (name == null) {
                            throw new NullPointerException("Null filename");
                        }
                        str = name;
                    }
                }
                jsonReader.endObject();
                // Missing properties are listed together. For example, an object with only
                // filename fails with "Missing required properties: contents".
                String str2 = "";
                if (str == null) {
                    str2 = str2.concat(" filename");
                }
                if (bArr == null) {
                    str2 = str2.concat(" contents");
                }
                if (str2.isEmpty()) {
                    return new ReportFile(str, bArr);
                }
                throw new IllegalStateException("Missing required properties:".concat(str2));
        }
        // Any mode other than 1 ends here, because the case 1 branch always returns or throws and
        // never falls through.
        return ReportJsonParser.parseFrame(jsonReader);
    }
}
