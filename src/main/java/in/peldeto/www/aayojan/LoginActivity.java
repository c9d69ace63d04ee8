/*
 * Shows the login screen. Pressing the login button always marks the user name field with the
 * error "Enter UserName", whatever the field contains. Both views are looked up after
 * setContentView, because findViewById needs the inflated layout.
 */
package in.peldeto.www.aayojan;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {
    Button loginButton;
    EditText userNameInput;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate( bundle);
        setContentView(R.layout.activity_login);
        loginButton = findViewById(R.id.login);
        userNameInput = findViewById(R.id.user_name);
        loginButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                userNameInput.setError("Enter UserName");
            }
        });
    }
}
