/*
 * Collects an email and a password, checks them locally, and sends a login request only when every
 * check passes. validateInput tests the fields in a fixed order and stops at the first failure,
 * showing an alert whose runnable is built with this activity. login is reached only from
 * validateInput. It shows a progress dialog and gives a LoginRequest to the shared RequestManager,
 * along with a callback that receives the reply.
 */
package com.welrolor.cellthreat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.monitor.AppContext;
import com.welrolor.cellthreat.monitor.DialogUtils;
import com.welrolor.cellthreat.network.RequestManager;
import com.welrolor.cellthreat.network.request.LoginRequest;

public class LoginActivity extends Activity {
    EditText emailInput;
    EditText passwordInput;
    private Button loginButton;
    private Button registerButton;

    /**
     * Must run after setContentView. setListeners depends on the button fields set here.
     */
    private void bindViews() {
        this.emailInput = (EditText) findViewById(R.id.edt_loginId);
        this.passwordInput = (EditText) findViewById(R.id.edt_password);
        this.loginButton = (Button) findViewById(R.id.btn_login);
        this.registerButton = (Button) findViewById(R.id.btn_register);
    }

    private void setListeners() {
        this.loginButton.setOnClickListener(new LoginButtonClickListener(this));
        this.registerButton.setOnClickListener(new LoginSignUpClickListener(this));
    }

    private void login() {
        // Both values are trimmed, just as they were when validateInput measured them.
        LoginRequest loginRequest = new LoginRequest(this.emailInput.getText().toString().trim(), this.passwordInput.getText().toString().trim());
        DialogUtils.showProgressDialog(this);
        RequestManager.getInstance(this).send(loginRequest, new LoginResultCallback(this));
    }

    /**
     * The checks run in this order: empty email, email over 50 characters, malformed email, empty
     * password, password over 15 characters. All lengths are of the trimmed text. For example, a
     * 60-character email stops at the second check, and no request is sent.
     */
    protected void validateInput() {
        if (this.emailInput.getText().toString().trim().length() == 0) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text), getString(R.string.email_id)), new LoginEmptyEmailFocusRunnable(this));
        } else if (this.emailInput.getText().toString().trim().length() > 50) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text_max_length_50), getString(R.string.email_id)), new LoginLongEmailFocusRunnable(this));
        } else if (!AppContext.isValidEmail(this.emailInput.getText().toString().trim())) {
            DialogUtils.showAlertDialog(this, getString(R.string.correct_email_id), new LoginInvalidEmailFocusRunnable(this));
        } else if (this.passwordInput.getText().toString().trim().length() == 0 || this.passwordInput.getText().toString().isEmpty()) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text), getString(R.string.password)), new LoginEmptyPasswordFocusRunnable(this));
        } else if (this.passwordInput.getText().toString().trim().length() > 15) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text_max_length_15), getString(R.string.password)), new LoginLongPasswordFocusRunnable(this));
        } else {
            login();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        bindViews();
        setListeners();
    }
}
