/*
 * Builds and shows a message dialog with up to two buttons. An empty label leaves its button out,
 * and the empty click listeners mean a button just closes the dialog. It returns true as soon as
 * the dialog is shown, without waiting for the user.
 */
package in.peldeto.www.aayojan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogHelper {
    public boolean showAlert(String message, String positive, String negative, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        // Comparing from the literal side means a null label is not dereferenced.
        if (!"".equals(positive)) {
            builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
        }
        if (!"".equals(negative)) {
            builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int which) {
                }
            });
        }
        builder.create().show();
        return true;
    }
}
