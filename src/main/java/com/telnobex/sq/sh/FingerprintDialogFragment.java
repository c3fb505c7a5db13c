/*
 * Shows a title-less dialog that runs fingerprint authentication while it is resumed and cancels
 * it when paused. Success shows a toast and calls the host's goToHomePage. An error that did not
 * come from pausing finishes the host and starts Activity_Independent_Pw with Flag 1. The
 * cancelled flag, cleared by startListening and set by stopListening, tells the error callback
 * whether an error came from its own cancellation.
 */
package com.telnobex.sq.sh;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telnobex.sq.sh.activity.Activity_Independent_Pw;

import javax.crypto.Cipher;

@TargetApi(Build.VERSION_CODES.M)
public class FingerprintDialogFragment extends android.app.DialogFragment {

    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;
    private Cipher cipher;
    private RunningActivity activity;
    private boolean cancelled;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that is not a RunningActivity throws ClassCastException here.
        activity = (RunningActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FingerprintManager needs API 23, matching the TargetApi annotation; the manager is
        // fetched once and reused for each listening session.
        fingerprintManager = getContext().getSystemService(FingerprintManager.class);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.emptys, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        startListening(cipher);
    }

    @Override
    public void onPause() {
        super.onPause();
        stopListening();
    }

    private void startListening(Cipher cipher) {
        cancelled = false;
        // A new signal per session, since a cancelled CancellationSignal stays cancelled; the flag
        // is cleared first so errors from this session are acted on.
        cancellationSignal = new CancellationSignal();
        // Without USE_FINGERPRINT granted, nothing listens and no callback fires, so the dialog
        // stays open with nothing happening.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
            return;
        fingerprintManager.authenticate(new FingerprintManager.CryptoObject(cipher), cancellationSignal, 0,
                new FingerprintManager.AuthenticationCallback() {


                    @Override
                    public void onAuthenticationError(int errMsgId,
                                                      CharSequence errString) {

                        // Cancelling through stopListening also makes the system report an error,
                        // and this flag keeps that one from finishing the activity.
                        if (!cancelled) {
                            Log.e("startlisten", "err " + errString);
                            // Only lockout shows the error text and dismisses the dialog; every
                            // other uncancelled error goes straight to the step below.
                            if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                                Toast.makeText(activity, errString, Toast.LENGTH_SHORT).show();
                                dismiss();
                            }
                            // Fall back to the password screen.
                            activity.finish();
                            Intent intent = new Intent(activity, Activity_Independent_Pw.class);
                            intent.putExtra("Flag", 1);
                            activity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onAuthenticationHelp(int helpMsgId,
                                                     CharSequence helpString) {
                        Log.e("startlisten", "help  " + helpString);
                    }

                    @Override
                    public void onAuthenticationSucceeded(
                            FingerprintManager.AuthenticationResult result) {
                        Toast.makeText(activity, "指纹认证成功", Toast.LENGTH_SHORT).show();
                        activity.goToHomePage();

                    }

                    @Override
                    public void onAuthenticationFailed() {
                        // A non-matching finger is only logged, and the session keeps listening
                        // for another try.
                        Log.e("startlisten", "指纹认证失败，请再试一次");
                    }
                }, null);
    }

    private void stopListening() {
        // A second call finds the signal null and does nothing.
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
            cancelled = true;
        }
    }
}
