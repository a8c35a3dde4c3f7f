package com.ixnerex.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.peltalio.ixnerex.R;

/**
 * Shows a dialog that cannot be dismissed except by OK, which finishes the activity. A null status
 * shows no icon.
 */
public class AlertDialogManager {

    /**
     * Function to display simple Alert Dialog
     * @param context
     *  activity context, finished when OK is pressed
     * @param title
     *  alert dialog title
     * @param message
     *  alert message
     * @param status
     *  success/failure (used to set icon)
     *  - pass null if you don't want icon
     * */
    public void showAlertDialog(Context context, String title, String message,
                                Boolean status) {

        // The context must be an Activity, because the OK handler casts it.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();


        // Setting Dialog Title
        alertDialog.setTitle(title);

        // Setting Dialog Message
        alertDialog.setMessage(message);

        // Dialog cannot be cancelled
        alertDialog.setCancelable(false);

        // Setting alert dialog icon
        if (status != null)
            alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);

        // Setting OK Button
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            // The cast throws ClassCastException if the context is not an Activity.
            public void onClick(DialogInterface dialog, int which) {

                ((Activity) context).finish();
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

}
