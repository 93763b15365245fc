/*
 * Settings click for new users: starts SettingActivity with an explicit intent, then records the
 * page open through ViewBindings.openPage.
 */
package authenticator.two.factor.authentication.otp.ui.activity;

import android.content.Intent;
import android.view.View;

import actions.ViewBindings;
import strings.StringDecoder;
import app.util.DebouncedClickListener;

public final class NewUserSettingsClickListener extends DebouncedClickListener {
   public final NewUserActivity activity;

   public NewUserSettingsClickListener(NewUserActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDebouncedClick(View view) {
      Intent intent = new Intent();
      intent.setClass(this.activity, SettingActivity.class);
      this.activity.startActivity(intent);
      // startActivity only queues the launch, so openPage runs within the same click, before the
      // new screen appears.
      ViewBindings.openPage(this.activity, StringDecoder.decode("", ""), null);
   }
}
