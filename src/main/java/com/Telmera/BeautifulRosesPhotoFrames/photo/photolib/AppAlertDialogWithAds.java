/*
 * Shows a two-button alert dialog and reports the tapped button back through the Message given to
 * the constructor. onClick writes the button constant into the Message's arg1, sends it to its
 * target Handler and then closes the dialog.
 */
package com.Telmera.BeautifulRosesPhotoFrames.photo.photolib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;

public class AppAlertDialogWithAds extends AlertDialog implements DialogInterface.OnClickListener {
  private Message mResponse;

  public AppAlertDialogWithAds(Context context, int iconId, int titleId, int resId4Negative,
      int resId4Posive, Message o) {
    super(context);
    setTitle(titleId);
    this.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(resId4Negative), this);
    this.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(resId4Posive), this);
    float scale = getContext().getResources().getDisplayMetrics().density;
    mResponse = o;

    this.setOnDismissListener(new OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface arg0) {
      }
    });
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // which is BUTTON_NEGATIVE or BUTTON_POSITIVE, so the receiving Handler can tell the choices
    // apart; the Message is sent once per dialog because dismiss follows right after.
    mResponse.arg1 = which;
    mResponse.sendToTarget();
    dismiss();
  }
}
