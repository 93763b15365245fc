/*
 * Sends each log message both to an XLog logger that writes to a file and to every Timber tree.
 * Every public logging method ends up in logInfo or logError. Each of those first calls
 * initLogger, which builds the XLog configuration and file printer on the first call and again
 * whenever the log file is no longer on disk. The static initialized flag is the state they share.
 * Failures while logging are printed and swallowed, so callers never see them.
 */
package app.util;

import authenticator.two.factor.authentication.otp.MyApp;
import authenticator.two.factor.authentication.otp.ads.AdHelper;
import cleanup.LogCleanStrategy;
import common.FixedFileName;
import app.view.SettingsCacheLoader;
import strings.StringDecoder;
import defaults.DefaultStrategy;
import navigation.Navigator;
import storage.LogPaths;
import app.support.SupportHelper;
import logging.Timber;
import util.CollectionUtils;
import xlog.LogConfiguration;
import xlog.Logger;
import xlog.XLog;
import xlogfile.FilePrinter;
import xlogflattener.PatternFlattener;
import xloginternal.DefaultsFactory;
import xloginternal.Platform;
import xlognaming.FileNameGenerator;
import xlogprinter.Printer;
import xlogutil.StackTraceUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class AppLogger {
    public static final String TAG = StringDecoder.decode("", "");
    /**
     * Set by initLogger after its first run. Together with the file check, it decides whether the
     * logger is rebuilt.
     */
    public static boolean initialized;

    static {
        StringDecoder.decode("", "");
        initialized = false;
    }

    /**
     * Writes message at level 3 to XLog, then at debug level through Timber. The tag is pushed
     * into each tree's explicitTag before the Timber call, so that call picks it up.
     */
    public static void logInfo(String message) {
        try {
            // Must run first: it is what sets XLog.b and XLog.a, so without it the check below
            // would throw on the first call.
            initLogger();

            if (!XLog.b) {
                throw new IllegalStateException("Do you forget to initialize XLog?");
            }

            XLog.a.a(3, message);
            String tag = TAG;
            Timber.Tree[] forest = Timber.treeArray;
            Iterator<Timber.Tree> iterator = Arrays.asList(forest).iterator();

            while (iterator.hasNext()) {
                Timber.Tree next = iterator.next();
                next.explicitTag.set(tag);
            }

            Timber.forest.debug(message);
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Same path as logInfo, but at level 6 in XLog and as an error through Timber. warn, error and
     * the Throwable overloads all end here.
     */
    public static void logError(String message) {
        try {
            initLogger();

            if (!XLog.b) {
                throw new IllegalStateException("Do you forget to initialize XLog?");
            }

            XLog.a.a(6, message);
            String tag = TAG;
            Timber.Tree[] forest = Timber.treeArray;
            Iterator<Timber.Tree> iterator = Arrays.asList(forest).iterator();

            while (iterator.hasNext()) {
                Timber.Tree next = iterator.next();
                next.explicitTag.set(tag);
            }

            Timber.forest.error(message);
        } catch (Exception exception) {
            exception.printStackTrace();
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    public static void log(String message) {
        logInfo(message);
    }

    /** A log line whose text the decoder held. */
    public static void log() {
        logInfo("");
    }

    public static void d() {
        logInfo("");
    }

    public static void trace() {
        logInfo("");
    }

    public static void logDebug() {
        logInfo("");
    }

    public static void info(String message) {
        logInfo(message);
    }

    public static void debug(String message) {
        logInfo(message);
    }

    public static void track(String message) {
        logInfo(message);
    }

    public static void logEvent(String message) {
        logInfo(message);
    }

    public static void logAction(String message) {
        logInfo(message);
    }

    public static void warn(String message) {
        logError(message);
    }

    public static void error(String message) {
        logError(message);
    }

    /** Writes out what the logger holds: each line is written as it comes, so only the file is made sure of. */
    public static void flush() {
        initLogger();
    }

    /** Logs a caught error (the parsers' name for {@link #logException}). */
    public static void logError(Throwable throwable) {
        logException(throwable);
    }

    /** Logs a caught error (another name for {@link #logException}). */
    public static void log(Throwable throwable) {
        logException(throwable);
    }

    /**
     * Turns a throwable into its full printed stack trace, causes included, and logs it through
     * logError. A null throwable logs an empty string instead, and so does one with an
     * UnknownHostException anywhere in its cause chain.
     */
    public static void logException(Throwable throwable) {
        int traceSetting = StackTraceUtil.a;
        String stackTrace = "";
        if (throwable != null) {
            boolean hostUnknown = false;
            // Walks the cause chain starting from the throwable itself. The loop ends when
            // getCause returns null or a match is found.
            for (Throwable cause = throwable; cause != null; cause = cause.getCause()) {
                if (cause instanceof UnknownHostException) {
                    hostUnknown = true;
                    break;
                }
            }
            // Failures caused by an unknown host are logged without a stack trace
            if (!hostUnknown) {
                StringWriter stringWriter = new StringWriter();
                PrintWriter printWriter = new PrintWriter(stringWriter);
                throwable.printStackTrace(printWriter);
                printWriter.flush();
                stackTrace = stringWriter.toString();
            }
        }
        logError(stackTrace);
    }

    /**
     * Reads AdHelper.INSTANCE so that this class is loaded and initialized now. Any failure in
     * doing so is printed and swallowed.
     */
    public static void initAds() {
        try {
            AdHelper.INSTANCE.getClass();
        } catch (Exception | Error exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds or rebuilds the XLog setup if it has not run yet or if the file named
     * LogPaths.fileName in the log directory is missing. A deleted log file is therefore recreated
     * on the next log call. Otherwise the method only sets initialized again.
     */
    public static void initLogger() {
        String fileName = LogPaths.fileName;
        File logFile = new File(LogPaths.getDirPath(MyApp.instance, StringDecoder.decode("", "")), fileName);

        if (!initialized || !logFile.exists()) {
            LogConfiguration.Builder builder = new LogConfiguration.Builder();
            builder.a = StringDecoder.decode("", "");

            // Each builder slot left null is filled with its default before the configuration is
            // built. Slot h gets a new HashMap copied from DefaultsFactory.a.
            if (builder.b == null) {
                Map<?, ?> defaultsMap = DefaultsFactory.a;
                builder.b = new CollectionUtils();
            }

            if (builder.c == null) {
                Map<?, ?> defaultsMap = DefaultsFactory.a;
                builder.c = new xlogformatter.XmlFormatter();
            }

            if (builder.d == null) {
                Map<?, ?> defaultsMap = DefaultsFactory.a;
                builder.d = new DefaultStrategy();
            }

            if (builder.e == null) {
                Map<?, ?> defaultsMap = DefaultsFactory.a;
                builder.e = new CollectionUtils(3);
            }

            if (builder.f == null) {
                Map<?, ?> defaultsMap = DefaultsFactory.a;
                builder.f = new SupportHelper();
            }

            if (builder.g == null) {
                Map<?, ?> defaultsMap = DefaultsFactory.a;
                builder.g = new CollectionUtils(2);
            }

            if (builder.h == null) {
                builder.h = new HashMap(DefaultsFactory.a);
            }

            LogConfiguration logConfig = new LogConfiguration(builder);
            FilePrinter.Builder logSettingsBuilder = new FilePrinter.Builder(LogPaths.getDirPath(MyApp.instance, StringDecoder.decode("", "")));

            // Always returns LogPaths.fileName, so every record goes to the one file whose
            // presence initLogger checks.
            FileNameGenerator fileNameGenerator = new FileNameGenerator() {
                @Override
                public final String b() {
                    return LogPaths.fileName;
                }

                @Override
                public final void c() {
                }
            };
            logSettingsBuilder.b = fileNameGenerator;

            LogCleanStrategy cleanStrategy = new LogCleanStrategy();
            logSettingsBuilder.d = cleanStrategy;

            PatternFlattener flattener = new PatternFlattener(StringDecoder.decode("", ""));
            logSettingsBuilder.e = flattener;

            // b and d were set just above, so of these three fallbacks only the one for c can take
            // effect.
            if (logSettingsBuilder.b == null) {
                Map<?, ?> defaultsMap = DefaultsFactory.a;
                logSettingsBuilder.b = new FixedFileName("log", 1);
            }

            if (logSettingsBuilder.c == null) {
                Map<?, ?> defaultsMap = DefaultsFactory.a;
                logSettingsBuilder.c = new Navigator();
            }

            if (logSettingsBuilder.d == null) {
                Map<?, ?> defaultsMap = DefaultsFactory.a;
                logSettingsBuilder.d = new DefaultStrategy();
            }

            FilePrinter filePrinter = new FilePrinter(logSettingsBuilder);
            Printer[] printers = new Printer[]{filePrinter};

            // If XLog was already set up, as on a rebuild after the file vanished, Platform.a.a()
            // runs before the flag and the logger are replaced.
            if (XLog.b) {
                Platform.a.a();
            }

            XLog.b = true;
            // XLog.a is replaced with a logger that uses the new configuration and the single file
            // printer.
            SettingsCacheLoader syncManager = new SettingsCacheLoader(printers);
            XLog.a = new Logger(logConfig, syncManager);
        }

        // Set on both paths, so after the first call only a missing file triggers a rebuild.
        initialized = true;
    }
}
