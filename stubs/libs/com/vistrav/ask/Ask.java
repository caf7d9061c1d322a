// Stands in for the Ask permission library: a small working replacement that hands on to Android's
// runtime permission request from a fragment.
package com.vistrav.ask;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions that are not granted yet. When Android says a rationale should be
 * shown for one of them, the rationales are shown first and the request follows their OK. The
 * answer reaches the fragment's onRequestPermissionsResult with the given id as request code.
 */
public class Ask {

    private final Fragment fragment;
    private int id;
    private String[] permissions = new String[0];
    private String[] rationales = new String[0];

    private Ask(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Ask on(Fragment fragment) {
        return new Ask(fragment);
    }

    public Ask id(int id) {
        this.id = id;
        return this;
    }

    public Ask forPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Ask withRationales(String... rationales) {
        this.rationales = rationales;
        return this;
    }

    public void go() {
        final List<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                explain |= fragment.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        if (!explain || rationales.length == 0) {
            request(missing);
            return;
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setMessage(TextUtils.join("\n\n", rationales))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(missing);
                    }
                })
                .show();
    }

    private void request(List<String> missing) {
        fragment.requestPermissions(missing.toArray(new String[0]), id);
    }
}
