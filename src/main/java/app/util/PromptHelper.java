/*
 * Decides whether a rate prompt may appear, shows it, and logs each showing and what the user
 * chose as analytics events. canShowPrompt is the gate: a remote-config mode, a stored blocked
 * flag, a once-a-day limit, a cap of four showings and a second stored flag must all pass.
 * showPrompt calls the gate first. It then stamps the show time and raises the count that
 * wasShownToday and canShowPrompt read back, and builds a StandardRateDialog wired to a
 * PermissionResultCallback. The static flags promptShown and promptPending are shared with other
 * screens through wasPromptShown.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.dialog.RateInvitingDialog;
import app.dialog.RetainDialogManager;
import state.NetworkState;
import rateconfig.RateConfig;
import rating.ui.StarState;
import rating.ui.DialogCancelListener;
import rating.ui.DialogDismissListener;
import rating.ui.RateHelper;
import rating.ui.RateSubmitClickListener;
import rating.ui.StandardRateDialog;
import strings.StringDecoder;
import tracking.RemoteConfig;
import tracking.ViewBindings;

import java.util.ArrayList;
import java.util.Calendar;

public final class PromptHelper {
   /**
    * Static, so it keeps its value across activities for the life of the process; while it is set,
    * wasPromptShown returns true.
    */
   public static boolean promptShown;

   public static boolean promptPending;

   public static RateInvitingDialog promptConfig;

   /**
    * A trigger of 0 logs an extra event and bypasses the once-a-day limit in canShowPrompt. source
    * picks which outcome event is logged, and manual picks its value.
    */
   public static void showPrompt(Activity activity, int trigger, String source, boolean manual) {
      if (canShowPrompt(activity, trigger)) {
         RetainDialogManager.INSTANCE.dismissCurrent();
         if (trigger == 0) {
            ViewBindings.logEvent(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""));
         }

         EventLogger timeLogger = EventLogger.getInstance();
         String lastShownKey = StringDecoder.decode("", "");
         // The time and count are written before the dialog is built, so a dialog that fails to
         // build still counts toward the daily limit and the cap. For example, a stored count of 3
         // becomes 4 here, and the next canShowPrompt call refuses.
         long now = System.currentTimeMillis();
         EventLogger.putLong2(now, activity, lastShownKey);
         EventLogger countReader = EventLogger.getInstance();
         String countKey = StringDecoder.decode("", "");
         int count = EventLogger.getInt2(activity, countKey, 0);
         EventLogger countWriter = EventLogger.getInstance();
         String newCountKey = StringDecoder.decode("", "");
         countWriter.putInt2(activity, newCountKey, count + 1);
         // The hash test narrows the candidate and equals confirms it. This gives 0 or 1 for the
         // two known sources and -1 for any other, and -1 logs nothing and sets no flag. A null
         // source skips the block.
         if (source != null) {
            int hashCode = source.hashCode();
            int sourceIndex;
            if (hashCode != 870155958) {
               if (hashCode == 2037325318 && source.equals(StringDecoder.decode("", ""))) {
                  sourceIndex = 1;
               } else {
                  sourceIndex = -1;
               }
            } else if (source.equals(StringDecoder.decode("", ""))) {
               sourceIndex = 0;
            } else {
               sourceIndex = -1;
            }

            String encodedValue = "";
            if (sourceIndex != 0) {
               if (sourceIndex == 1) {
                  String eventName = StringDecoder.decode("", "");
                  String valueKey;
                  if (manual) {
                     valueKey = "";
                  } else {
                     encodedValue = "";
                     valueKey = "";
                  }

                  // Each known source also sets its own stored boolean to true after its event is
                  // logged.
                  ViewBindings.logEvent(activity, eventName, StringDecoder.decode(encodedValue, valueKey));
                  EventLogger.getInstance().putBoolean2(
                     activity, StringDecoder.decode("", ""), true);
               }
            } else {
               String eventName = StringDecoder.decode("", "");
               String valueKey;
               if (manual) {
                  valueKey = "";
               } else {
                  encodedValue = "";
                  valueKey = "";
               }

               ViewBindings.logEvent(activity, eventName, StringDecoder.decode(encodedValue, valueKey));
               EventLogger.getInstance().putBoolean2(
                  activity, StringDecoder.decode("", ""), true);
            }
         }

         // RateHelper is built only to read its config, which is made from the current network
         // state.
         RateConfig config = new RateHelper(activity, NetworkState.getInstance(activity).getState()).config;
         PermissionResultCallback callback = new PermissionResultCallback(activity, trigger, source, manual);
         StandardRateDialog rateDialog = new StandardRateDialog();
         try {
            // The list is handed to StarState while still empty and is filled only after
            // createDialog has run, with the star fields read off rateDialog at that point.
            ArrayList stars = new ArrayList<>();
            rateDialog.starState = new StarState(stars);
            rateDialog.dialog = rateDialog.createDialog(activity, config, rateDialog.starState, callback);
            rateDialog.dialog.setCanceledOnTouchOutside(false);
            // Stars are listed in reverse order for right-to-left layouts.
            if (config.rtl && !config.checkFlag) {
               stars.add(rateDialog.star5);
               stars.add(rateDialog.star4);
               stars.add(rateDialog.star3);
               stars.add(rateDialog.star2);
               stars.add(rateDialog.star1);
            } else {
               stars.add(rateDialog.star1);
               stars.add(rateDialog.star2);
               stars.add(rateDialog.star3);
               stars.add(rateDialog.star4);
               stars.add(rateDialog.star5);
            }

            // Cancel, submit and dismiss all report to the same callback object.
            rateDialog.dialog.setOnCancelListener(new DialogCancelListener(callback));
            rateDialog.button.setOnClickListener(
               new RateSubmitClickListener(rateDialog, config, activity, callback));
            rateDialog.dialog.setOnDismissListener(new DialogDismissListener(callback));
         } catch (Exception e) {
            e.printStackTrace();
         }

         // This is set after the try block, so it becomes true even when building the dialog
         // threw.
         promptPending = true;
      }
   }

   /**
    * The checks run in a fixed order and stop at the first one that fails, each logging its own
    * Analytics event. For example, trigger 1 with a show stamped earlier today fails at the third
    * check, while trigger 0 skips that check.
    */
   public static boolean canShowPrompt(Context context, int trigger) {
      String configKey = StringDecoder.decode("", "");
      String fallback = "";
      String configValue = RemoteConfig.getString(configKey, "");
      String mode;
      // The nested ternary reduces to testing configValue for emptiness. When it is empty the mode
      // is a decoded default; otherwise a second key is read, and fallback is used when that key
      // is empty too.
      if (TextUtils.isEmpty(TextUtils.isEmpty(configValue) ? "" : configValue)) {
         mode = StringDecoder.decode("", "");
      } else {
         String overrideValue = RemoteConfig.getString(StringDecoder.decode("", ""), "");
         mode = !TextUtils.isEmpty(overrideValue) ? overrideValue : fallback;
      }

      if (!TextUtils.equals(mode, StringDecoder.decode("", ""))) {
         Analytics.log(StringDecoder.decode("", ""));
         return false;
      } else if (isPromptBlocked(context)) {
         Analytics.log(StringDecoder.decode("", ""));
         return false;
      } else if (trigger != 0 && wasShownToday(context)) {
         Analytics.log(StringDecoder.decode("", ""));
         return false;
      } else {
         EventLogger logger = EventLogger.getInstance();
         String countKey = StringDecoder.decode("", "");
         // Together with the increment in showPrompt, stored counts 0 to 3 pass, so a fresh
         // install passes this check four times.
         if ((EventLogger.getInt2(context, countKey, 0) >= 4 ? 1 : 0) != 0) {
            Analytics.log(StringDecoder.decode("", ""));
            return false;
         } else if (!app.util.FlagPrefs.get("", "", EventLogger.getInstance(),
                  context, false)) {
            Analytics.log(StringDecoder.decode("", ""));
            return false;
         } else {
            Analytics.log(StringDecoder.decode("", ""));
            return true;
         }
      }
   }

   /**
    * Reads a stored boolean that defaults to false; hasRated and the second check of canShowPrompt
    * both depend on it.
    */
   public static boolean isPromptBlocked(Context context) {
      return app.util.FlagPrefs.get(
         "", "",
         EventLogger.getInstance(), context, false);
   }

   /**
    * Same result as promptShown || promptPending.
    */
   public static boolean wasPromptShown() {
      boolean shown;
      if (!promptShown) {
         shown = promptPending;
      } else {
         shown = true;
      }

      return shown;
   }

   /**
    * Compares the stored show time with now using Calendar fields 1, 2 and 5, which are YEAR,
    * MONTH and DAY_OF_MONTH, in the default time zone. A missing key reads as 0L, a day long past,
    * so the result is false and the daily limit does not apply.
    */
   public static boolean wasShownToday(Context context) {
      EventLogger logger = EventLogger.getInstance();
      String lastShownKey = StringDecoder.decode("", "");
      long lastShown = EventLogger.getPrefs(context).getLong(lastShownKey, 0L);
      Calendar today = Calendar.getInstance();
      Calendar shownDay = Calendar.getInstance();
      shownDay.setTimeInMillis(lastShown);
      boolean result = true;
      boolean sameYear;
      if (today.get(1) == shownDay.get(1)) {
         sameYear = true;
      } else {
         sameYear = false;
      }

      boolean sameMonth;
      if (sameYear && today.get(2) == shownDay.get(2)) {
         sameMonth = true;
      } else {
         sameMonth = false;
      }

      boolean sameDay;
      if (sameMonth && today.get(5) == shownDay.get(5)) {
         sameDay = true;
      } else {
         sameDay = false;
      }

      if (!sameDay) {
         result = false;
      }

      return result;
   }

   /**
    * Logs the value a user gave in the dialog. Stage 0 logs one event with the value appended to a
    * fixed prefix. Any other stage maps source the same way showPrompt does and appends the value
    * to a string chosen by manual. A null or unknown source then logs nothing.
    */
   public static void showMessage(
      Activity activity, int value, int stage, String source, boolean manual) {
      if (stage == 0) {
         ViewBindings.logEvent(activity,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + value);
      } else if (source != null) {
         int hashCode = source.hashCode();
         int sourceIndex;
         if (hashCode != 870155958) {
            if (hashCode == 2037325318 && source.equals(StringDecoder.decode("", ""))) {
               sourceIndex = 1;
            } else {
               sourceIndex = -1;
            }
         } else if (source.equals(StringDecoder.decode("", ""))) {
            sourceIndex = 0;
         } else {
            sourceIndex = -1;
         }

         if (sourceIndex != 0) {
            if (sourceIndex == 1) {
               String eventName = StringDecoder.decode("", "");
               StringBuilder builder = new StringBuilder();
               String encodedValue;
               String valueKey;
               if (manual) {
                  encodedValue = "";
                  valueKey = "";
               } else {
                  encodedValue = "";
                  valueKey = "";
               }

               ViewBindings.logEvent(activity, eventName,
                  builder.append(StringDecoder.decode(encodedValue, valueKey)).append(value).toString());
            }
         } else {
            String eventName = StringDecoder.decode("", "");
            StringBuilder builder = new StringBuilder();
            String encodedValue;
            String valueKey;
            if (manual) {
               encodedValue = "";
               valueKey = "";
            } else {
               encodedValue = "";
               valueKey = "";
            }

            ViewBindings.logEvent(activity, eventName,
               builder.append(StringDecoder.decode(encodedValue, valueKey)).append(value).toString());
         }
      }
   }

   /** The home screens' name for {@link #wasPromptShown}: a rate prompt is open or on its way. */
   public static boolean isPromptShowing() {
      return wasPromptShown();
   }

   /** The home screens' name for {@link #isPromptBlocked}: the user has rated, no rate prompt any more. */
   public static boolean hasRated(Context context) {
      return isPromptBlocked(context);
   }

   /** The stored mark that the user went on to the store from the rate prompt. */
   public static boolean isUpgraded(Context context) {
      // Returns false until this flag has been stored as true.
      return app.util.FlagPrefs.get("", "", EventLogger.getInstance(), context, false);
   }
}
