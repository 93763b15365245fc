/*
 * Groups several unrelated callbacks in one class with no fields. They are a transport-context
 * query for the event store, a view focus test, a JSON parser for report threads, a Flutter
 * handler that reports the native splash's visibility, a Remote Config fetch continuation and an
 * installer-source extractor. Each method works on its own arguments, apart from onMessage, which
 * reads NativeSplashApi's registered implementation.
 */
package app.data.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.JsonReader;
import android.view.View;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.lib.flutter.encrypt.FlutterAppApi;
import com.lib.flutter.encrypt.NativeSplashApi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import callbacks.Pending;
import callbacks.ValueSource;
import channel.MessageChannel;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MessageCodec;
import components.VersionComponent;
import encoding.JsonEncoder;
import common.CommonUtils;
import format.ObjectFormatter;
import json.ReportJsonParser;
import lazy.LazyValue;
import report.ReadOnlyList;
import report.ReportThread;
import strings.StringDecoder;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import views.ViewMatcher;

public final class AppCallbacks implements EventStore2.DbOperation, ViewMatcher.Predicate, Pending.Listener, ReportJsonParser.ObjectParser, SuccessContinuation, MessageChannel.Preparer, BasicMessageChannel.MessageHandler, VersionComponent.Extractor {

    @Override
    public final void onEvent(ValueSource source) {
    }

    @Override
    public final Object apply(Object cursor) {
        // The join with events keeps only contexts that have at least one stored event, and
        // distinct drops the repeats. The column order _id, backend_name, priority, extras is the
        // one TransportContextAdapter mode 0 reads by index.
        List arrayList = (List) EventStore2.executeQuery(((SQLiteDatabase) cursor).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new TransportContextAdapter(0));
        return arrayList;
    }

    @Override
    public final boolean isViewFocused(View view) {
        // hasFocus is true when this view or one of its descendants holds focus.
        return view.hasFocus();
    }

    @Override
    public final Object readFromJson(JsonReader jsonReader) throws IOException {
        JsonEncoder encoder = ReportJsonParser.ENCODER;
        jsonReader.beginObject();
        String str = null;
        ReadOnlyList frames = null;
        Integer num = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Keys may come in any order and unknown keys are skipped. A repeated key overwrites
            // the earlier value.
            switch (nextName) {
                case "frames":
                    List arrayList = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        arrayList.add(ReportJsonParser.parseFrame(jsonReader));
                    }
                    jsonReader.endArray();
                    frames = new ReadOnlyList(arrayList);
                    break;
                case "name":
                    str = jsonReader.nextString();
                    if (str != null) {
                        break;
                    }
                    throw new NullPointerException("Null name");
                case "importance":
                    num = Integer.valueOf(jsonReader.nextInt());
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Every missing property is collected before failing. For example, input with only a name
        // gives "Missing required properties: importance frames".
        String str2 = "";
        if (str == null) {
            str2 = str2.concat(" name");
        }
        if (num == null) {
            str2 = str2.concat(" importance");
        }
        if (frames == null) {
            str2 = str2.concat(" frames");
        }
        if (str2.isEmpty()) {
            // Reached only when all three are present, so num cannot be null here.
            return new ReportThread(str, num.intValue(), frames);
        }
        throw new IllegalStateException("Missing required properties:".concat(str2));
    }

    @Override
    public final void prepare(Object method) {
        LazyValue<MessageCodec> codec = FlutterAppApi.CODEC;
    }

    @Override
    public final void onMessage(Object message, BasicMessageChannel.Reply reply) {
        List wrapInList;
        NativeSplashApi.Companion companion = NativeSplashApi.Companion;
        StringDecoder.decode("", "");
        try {
            NativeSplashApi impl = NativeSplashApi.Companion.impl;
            // With no implementation registered, the reply carries null rather than false.
            wrapInList = ObjectFormatter.wrapInList(impl != null ? Boolean.valueOf(impl.isVisible()) : null);
        } catch (Throwable th) {
            // Any failure, including one from isVisible, becomes an error reply instead of
            // propagating, so reply is called on both paths.
            wrapInList = CommonUtils.wrapError(th);
        }
        reply.reply(wrapInList);
    }

    @Override
    public final Task then(Object update) {
        ConfigFetchHandler.a_2 response = (ConfigFetchHandler.a_2) update;
        // The fetch response is ignored, and an already completed Task with a null result is
        // returned.
        return Tasks.forResult(null);
    }

    @Override
    public final String getInstallerSource(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // When no installer is recorded, getInstallerPackageName gives null, and the result is an
        // empty string without calling FirebaseCommonRegistrar.a.
        if (installerPackageName != null) {
            return FirebaseCommonRegistrar.a(installerPackageName);
        }
        return "";
    }
}
