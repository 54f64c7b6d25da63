/*
 * Registration screen: onCreate binds the name, email and password fields and the two buttons,
 * then wires register to validateInputs and login to the login screen. validateInputs checks
 * fields in a fixed order and stops at the first problem, showing an alert paired with a runnable
 * that focuses the offending field. Only when every check passes does submitRegistration read the
 * device id, show a progress dialog and send a SignupRequest, with SignUpResultCallback handling
 * the reply.
 */
package com.welrolor.cellthreat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;

import com.welrolor.cellthreat.R;
import com.welrolor.cellthreat.network.RequestManager;
import com.welrolor.cellthreat.network.request.SignupRequest;
import com.welrolor.cellthreat.monitor.AppContext;
import com.welrolor.cellthreat.monitor.DialogUtils;

public class SignUpActivity extends Activity {

    EditText firstNameField, lastNameField;
    EditText emailField;
    EditText passwordField;
    private Button loginButton, registerButton;


    /**
     * Must run after setContentView, because findViewById searches the inflated layout;
     * setClickListeners relies on the buttons found here.
     */
    private void bindViews() {
        firstNameField = (EditText) findViewById(R.id.edt_firstname);
        lastNameField = (EditText) findViewById(R.id.edt_lastname);
        emailField = (EditText) findViewById(R.id.edt_login);
        passwordField = (EditText) findViewById(R.id.edt_password);
        loginButton = (Button) findViewById(R.id.btn_login);
        registerButton = (Button) findViewById(R.id.btn_register);
    }

    private void setClickListeners() {
        registerButton.setOnClickListener(new SignUpClickListener(this));
        loginButton.setOnClickListener(new SignUpLoginNavigationListener(this));
    }

    private void submitRegistration() {
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Needs the phone-state permission; the returned id is sent as imeiNumber, and none is
        // sent when the platform refuses it.
        String imeiNumber = null;
        try {
            imeiNumber = manager.getDeviceId();
        } catch (SecurityException e) {
        }
        // Names are sent trimmed, while email and password are sent as typed, including any
        // surrounding spaces.
        SignupRequest signupRequest = new SignupRequest(firstNameField.getText().toString().trim(), lastNameField.getText().toString().trim(), emailField.getText().toString(), passwordField.getText().toString(), imeiNumber);
        // SignUpResultCallback closes this dialog on both success and failure.
        DialogUtils.showProgressDialog(this);
        RequestManager.getInstance(this).send(signupRequest, new SignUpResultCallback(this));
    }

    /**
     * Checks run first name, last name, email, then password, and within each field empty comes
     * before too long. Limits are 15 trimmed characters for names and password and 50 for email,
     * so a 16-character first name is rejected while 15 passes.
     */
    public void validateInputs() {
        if (firstNameField != null && firstNameField.getText().toString().trim().length() == 0) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text), getString(R.string.first_name)), new SignUpEmptyFirstNameFocusRunnable(this));
        } else if (firstNameField.getText().toString().trim().length() > 15) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text_max_length_15), getString(R.string.first_name)), new SignUpLongFirstNameFocusRunnable(this));
        } else if (lastNameField != null && lastNameField.getText().toString().trim().length() == 0) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text), getString(R.string.last_name)), new SignUpEmptyLastNameFocusRunnable(this));
        } else if (lastNameField.getText().toString().trim().length() > 15) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text_max_length_15), getString(R.string.last_name)), new SignUpLongLastNameFocusRunnable(this));
        } else if (emailField != null && emailField.getText().toString().trim().length() == 0) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text), getString(R.string.email_id)), new SignUpEmptyEmailFocusRunnable(this));
        } else if (emailField.getText().toString().trim().length() > 50) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text_max_length_50), getString(R.string.email_id)), new SignUpLongEmailFocusRunnable(this));
        } else if (!AppContext.isValidEmail(emailField.getText().toString().trim())) {
            DialogUtils.showAlertDialog(this, getString(R.string.correct_email_id), new SignUpInvalidEmailFocusRunnable(this));
        } else if (passwordField != null && passwordField.getText().toString().trim().length() == 0) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text), getString(R.string.password)), new SignUpEmptyPasswordFocusRunnable(this));
        } else if (passwordField.getText().toString().trim().length() > 15) {
            DialogUtils.showAlertDialog(this, String.format(getString(R.string.validate_edit_text_max_length_15), getString(R.string.password)), new SignUpLongPasswordFocusRunnable(this));
        } else {
            // Reached only when every field is non-empty, within its limit, and the email passes
            // AppContext.isValidEmail.
            submitRegistration();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        bindViews();
        // Listeners are attached after bindViews so the button fields are already set.
        setClickListeners();
    }
}
