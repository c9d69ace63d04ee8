/*
 * Title-less dialog shown by WebActivity when a page fails with no network. Its btn_no button
 * closes the dialog, starts a fresh WebActivity and finishes the activity that showed it, so the
 * page set-up runs again.
 */
package in.peldeto.www.aayojan;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class NoInternetDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept so the button can start the new activity and finish this one.
     */
    private Activity activity;

    NoInternetDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only btn_no has this listener, but any other view wired to it would just dismiss the
        // dialog.
        if (v.getId() == R.id.btn_no) {
            dismiss();
            Intent i=new Intent(getContext(), WebActivity.class);
            activity.startActivity(i);
            activity.finish();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog);

        Button btnNo = findViewById(R.id.btn_no);
        btnNo.setOnClickListener(this);
    }
}
