package com.Telmera.BeautifulRosesPhotoFrames.photo.corephoto.view;

import android.content.Context;
import android.os.Message;

import com.Telmera.BeautifulRosesPhotoFrames.photo.photolib.AppAlertDialogWithAds;

/**
 * A two-button question: the pressed button goes back to the caller in reply.arg1
 * (DialogInterface.BUTTON_POSITIVE / BUTTON_NEGATIVE) through AppAlertDialogWithAds' click handling.
 */
public class AppAlertDialog extends AppAlertDialogWithAds {

    public AppAlertDialog(Context context, int titleId, int messageId, int resId4Negative, int resId4Positive, Message reply) {
        super(context, 0, titleId, resId4Negative, resId4Positive, reply);
        setMessage(context.getString(messageId));
    }
}
