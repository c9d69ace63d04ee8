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
        LoginActivity pe;
        super.onCreate( bundle);
        setContentView(R.layout.activity_login);
        pe = this;
        pe.loginButton = findViewById(R.id.login);
        pe.userNameInput = findViewById(R.id.user_name);
        pe.loginButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                pe.userNameInput.setError("Enter UserName");
            }
        });
    }
}
