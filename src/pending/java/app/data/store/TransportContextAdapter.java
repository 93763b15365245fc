/*
 * Implements two interfaces. As a cursor operation its behaviour depends on mode, and AppCallbacks
 * uses mode 0 on its transport-contexts query. As a JSON parser it builds a BinaryImage from a
 * report object and ignores mode.
 */
package app.data.store;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import encoding.JsonEncoder;
import json.ReportJsonParser;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import report.BinaryImage;
import report.ReportEncoding;
import com.google.android.datatransport.runtime.TransportContext;

public final class TransportContextAdapter implements EventStore2.DbOperation, ReportJsonParser.ObjectParser {
    public final int mode;

    public TransportContextAdapter(int i) {
        this.mode = i;
    }

    // Mode 0 collects the transport contexts of the rows; any other mode tells whether a row exists.
    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                Cursor cursor = (Cursor) obj;
                List arrayList = new ArrayList();
                // Column 0, the _id, is not read. Columns 1 to 3 must be backend_name, priority
                // and extras, in the order the AppCallbacks query selects them.
                while (cursor.moveToNext()) {
                    TransportContext.Builder builder = TransportContext.builder();
                    builder.setBackendName(cursor.getString(1));
                    // The stored int is turned back into a Priority by PriorityMapping.valueOf.
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String extras = cursor.getString(3);
                    // A null extras column stays null. Otherwise the text is decoded with flag 0,
                    // Base64.DEFAULT.
                    builder.setExtras(extras == null ? null : Base64.decode(extras, 0));
                    arrayList.add(builder.build());
                }
                return arrayList;
            default:
                // This advances the cursor by one row, so it is true for any non-empty result and
                // false for an empty one.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    @Override
    public final Object readFromJson(JsonReader jsonReader) throws IOException {
        JsonEncoder encoder = ReportJsonParser.ENCODER;
        BinaryImage.Builder builder = new BinaryImage.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Unknown keys are skipped, and a key missing from the input leaves the matching
            // builder field unset.
            switch (nextName) {
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                case "name":
                    nextName = jsonReader.nextString();
                    if (nextName == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = nextName;
                    break;
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // uuid arrives as Base64 with flag 2, Base64.NO_WRAP, and its decoded bytes
                    // become text in ReportEncoding.CHARSET.
                    builder.uuid = new String(Base64.decode(jsonReader.nextString(), 2), ReportEncoding.CHARSET);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }
}
