/*
 * Runs one of several unrelated jobs picked by kind, casting target to whatever type the chosen
 * case needs. apply either rewrites one stored account row (kind 0), loads the account list for a
 * new-user screen (kind 4), or, for every other kind, posts a gzip-compressed body over HTTP and
 * turns the reply into a status result. b ignores kind entirely. d opens an add or guide screen,
 * or calls proceed. kind is fixed at construction, so an instance always takes the same branch,
 * and a target of the wrong type fails with ClassCastException at the cast.
 */
package authenticator.two.factor.authentication.otp.ui.activity

/*
 * Cases that the shrinker merged into NewUserCameraAdCallback but that nothing in the app reaches
 * under that name: the legacy account update (hidden table and columns, fields OtpAuthAccount
 * lacks), the new-user account load, the data-transport HTTP backend of the Firebase libraries
 * (shrunk d6/j6/e6 types), a Firebase internal (l6), the add-screen proceed steps (ManualAddAction,
 * GuideAction, OldUserActivity.ActionHandler: classes not in the source). They stay out of the
 * build. (The settings screen's purchase toast, its observer case, is built: SettingActivity
 * observes PurchaseState.purchaseSuccess with it.)
 */
class NewUserCameraAdCallbackLibraryParts(val target: Any, val kind: Int) {
    /**
     * Only 0 and 4 are matched; any other value, not only one, takes the HTTP branch. That branch
     * reads o1 as a request: a is the URL, b is handed to the encoder, and c is an optional key
     * header.
     */
    override fun apply(o1: Any?): Any? {
        when (kind) {
            0 -> {
                val database = target as AppDatabase
                val account = o1 as OtpAuthAccount
                val accountDb = database as SqliteAppDatabase
                val currentTimeMillis = System.currentTimeMillis()
                val values = ContentValues()

                // The old extra is parsed only to copy one field out of it. Malformed JSON is
                // rethrown as a RuntimeException, so the call aborts before any database write.
                val obj: JSONObject?;
                try {
                    obj = if (account.extra != null) JSONObject(account.extra) else null;
                } catch (e: JSONException) {
                    throw RuntimeException(e);
                }

                // A fresh object replaces extra as a whole. It holds the current time, the
                // constant 1 and, only when the old extra parsed, one string copied from it. Every
                // other key of the old extra is dropped.
                val object1 = org.json.JSONObject();
                val currentTimeMillis1 = System.currentTimeMillis();
                try {
                    object1.put(
                        /* name = */ StringDecoder.decode("", ""),
                        /* value = */ currentTimeMillis1,
                    );
                    object1.put(
                        /* name = */ StringDecoder.decode("", ""),
                        /* value = */ 1,
                    );
                    if (obj != null) {
                        // optString never throws on a missing key; it yields an empty string
                        // instead.
                        object1.put(
                            /* name = */ StringDecoder.decode("", ""),
                            /* value = */ obj.optString(StringDecoder.decode("", "")),
                        );
                    }
                } catch (e: JSONException) {
                    throw RuntimeException(e);
                }
                // The new JSON is stored on the caller's account object before the row is written.
                // The object therefore carries it even when the update below matches no row.
                account.extra = object1.toString();
                values.put(StringDecoder.decode("", ""), account.type);
                values.put(StringDecoder.decode("", ""), account.secret);
                values.put(StringDecoder.decode("", ""), account.name);
                values.put(StringDecoder.decode("", ""), account.issuer);
                values.put(StringDecoder.decode("", ""), account.algorithm);
                values.put(StringDecoder.decode("", ""), account.iconPath);
                values.put(StringDecoder.decode("", ""), account.createdAt);
                values.put(StringDecoder.decode("", ""), account.digits);
                values.put(StringDecoder.decode("", ""), account.period);
                values.put(StringDecoder.decode("", ""), account.sortIndex);
                values.put(StringDecoder.decode("", ""), account.extra);
                // The where clause gets two arguments, type then uid, in that order, both turned
                // into strings because selectionArgs is a String array. update returns how many
                // rows changed.
                val update = accountDb.writableDatabase().update(StringDecoder.decode("", ""), values, StringDecoder.decode("", ""), arrayOf(java.lang.String.valueOf(account.type), java.lang.String.valueOf(account.uid)))
                if (update == 1) {
                    AppLogger.debug(StringDecoder.decode("", "") + account.uid + StringDecoder.decode("", "") + account.type + StringDecoder.decode("", "") + update);
                } else {
                    AppLogger.debug(StringDecoder.decode("", "") + account.uid + StringDecoder.decode("", "") + account.type + StringDecoder.decode("", "") + update);
                }
                // Logs the milliseconds elapsed since the start of this case, parsing and the
                // write included.
                AppLogger.debug(StringDecoder.decode("", "") + (System.currentTimeMillis() - currentTimeMillis) + StringDecoder.decode("", ""));
                // True only for exactly one changed row. For example, 0 (no match) and 2
                // (duplicate keys) both give false.
                return update == 1;
            }
            4 -> {
                val activity = target as NewUserActivity;
                // o1 is not used. The database from the provider is cast to SqliteAppDatabase, and
                // the result of loadAccounts(false) is returned unchanged.
                return (DatabaseProvider.getInstance(activity).openDatabase() as SqliteAppDatabase).loadAccounts(false);
            }
            else -> {
                val backend = target as d6.b_2;
                val request = o1 as d6.b_2.a_2;
                val url: URL = request.a;
                if (Log.isLoggable(j6.a_2.c("CctTransportBackend"), 4)) {
                    java.lang.String.format(
                        /* format = */ "Making request to: %s",
                        /* args = */ url,
                    );
                }
                val openConnection = request.a.openConnection() as HttpURLConnection;
                // The connect timeout is fixed at 30000 ms, while the read timeout comes from the
                // backend's g field.
                openConnection.connectTimeout = 30000;
                openConnection.readTimeout = backend.g;
                openConnection.doOutput = true;
                // With redirects not followed, a 301, 302 or 307 reaches the status checks below
                // instead of being chased by HttpURLConnection.
                openConnection.instanceFollowRedirects = false;
                openConnection.requestMethod = "POST";
                openConnection.setRequestProperty(
                    /* key = */ "User-Agent",
                    /* value = */ java.lang.String.format("datatransport/%s android/", "3.1.9"),
                )
                // The body below is always written through a GZIPOutputStream, so this header
                // always matches it.
                openConnection.setRequestProperty("Content-Encoding", "gzip");
                openConnection.setRequestProperty("Content-Type", "application/json");
                openConnection.setRequestProperty("Accept-Encoding", "gzip");
                val apiKey = request.c;
                // The key header is sent only when the request carries one; with c null the
                // request goes without it.
                if (apiKey != null) {
                    openConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }
                // The nested use blocks close the gzip stream first, which writes its trailer, and
                // then the connection's output stream. Failures become result codes instead of
                // exceptions: ConnectException and UnknownHostException give 500, and
                // EncodingException or any other IOException gives 400. The two connection
                // exceptions are themselves IOExceptions, so they must be caught before the
                // IOException clause to keep their 500.
                try {
                    openConnection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipOutputStream ->
                            backend.a.a(request.b, BufferedWriter(OutputStreamWriter(gzipOutputStream)))
                        }
                    }
                } catch (e: ConnectException) {
                    j6.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return d6.b_2.b_3(500, null, 0L)
                } catch (e: UnknownHostException) {
                    j6.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return d6.b_2.b_3(500, null, 0L)
                } catch (e: EncodingException) {
                    j6.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return d6.b_2.b_3(400, null, 0L)
                } catch (e: IOException) {
                    j6.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return d6.b_2.b_3(400, null, 0L)
                }

                // Reading responseCode blocks until the server's status line has arrived.
                val responseCode = openConnection.responseCode;
                if (Log.isLoggable(j6.a_2.c("CctTransportBackend"), 4)) {
                    java.lang.String.format(
                        /* format = */ "Status Code: %d",
                        /* args = */ responseCode,
                    );
                }
                j6.a_2.a("CctTransportBackend", "Content-Type: %s", openConnection.getHeaderField("Content-Type"));
                j6.a_2.a("CctTransportBackend", "Content-Encoding: %s", openConnection.getHeaderField("Content-Encoding"));
                // Only these three redirect codes return the Location header parsed as a URL, with
                // a wait of 0. A 303, for instance, goes to the non-200 return below.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val headerField = openConnection.getHeaderField("Location");
                    return d6.b_2.b_3(responseCode, URL(headerField), 0L);
                }
                // Any other non-200 status, for example 404 or 503, returns with no URL and a wait
                // of 0.
                if (responseCode != 200) {
                    return d6.b_2.b_3(responseCode, null, 0L);
                }
                // Only a 200 gets here. The body is gunzipped only when the reply declares gzip
                // encoding and is otherwise read raw. The reader goes to e6.j_2.a, and the a field
                // of its return value fills the third slot, where every other path puts 0L.
                val response = openConnection.inputStream.use { inputStream ->
                    val gzipInputStream = if ("gzip" == openConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else {
                        inputStream
                    }
                    gzipInputStream.use { unzippedStream ->
                        val nextRequestWaitMillis = e6.j_2.a(BufferedReader(InputStreamReader(unzippedStream))).a
                        d6.b_2.b_3(responseCode, null, nextRequestWaitMillis)
                    };
                };
                return response;
            }
        }
    }
    /**
     * Uses no kind: it calls b() on the i field of the target and always returns null.
     */
    override fun b(): Any? {
        (target as l6.g_2).i.b()
        return null
    }
    override fun d() {
        // For kinds 0 and 1, ManuallyAddActivity is opened from the old-user add screen or from
        // the action's activity. Kind 2 opens FA2GuideActivity with a source string. Kind 3 and
        // every other value call proceed, on the handler's outer object or on the scan screen.
        when (kind) {
            0 -> ManuallyAddActivity.start(target as BlueWhiteAddActivityOldUser);
            1 -> ManuallyAddActivity.start((target as ManualAddAction).activity);
            2 -> {
                val action = target as GuideAction;
                val source = StringDecoder.decode("", "");
                FA2GuideActivity.start(action.activity, source);
            }
            3 -> (target as OldUserActivity.ActionHandler).outer.proceed();
            else -> (target as ScanActivityNewUser).proceed();
        }
    }
}
