/*
 * Lists each permission the app's manifest requests and whether it is granted right now. onResume
 * rebuilds every row from getPermissions each time the screen comes back, so a change made in
 * system settings shows on return. getPermissions asks the package manager for the requested names
 * and, for each one, the system's label and description, falling back to the short name. Every row
 * opens this app's details page in system settings.
 */
package com.sy.module_permission_center_hmy.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sy.module_permission_center_hmy.entity.PermissionData;
import com.zaltabex.module_host.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Privacy settings: one row per permission the app's manifest asks for, saying whether it is
 * granted. A row opens the app's system settings, where permissions are changed; the rows are
 * read again on return.
 */
public class PrivacySettingActivity extends AppCompatActivity {
    /**
     * Container for the permission rows, emptied and refilled on each resume.
     */
    private LinearLayout layoutList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_setting);
        layoutList = findViewById(R.id.layout_permission_list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without clearing, each return to the screen would append a second copy of every row.
        layoutList.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (PermissionData data : getPermissions()) {
            View row = inflater.inflate(R.layout.item_permission, layoutList, false);
            ((TextView) row.findViewById(R.id.tv_permission_name)).setText(data.getName());
            TextView describe = row.findViewById(R.id.tv_permission_describe);
            describe.setText(data.getDescribe());
            // A permission with no description shows its name and state only.
            describe.setVisibility(TextUtils.isEmpty(data.getDescribe()) ? View.GONE : View.VISIBLE);
            ((TextView) row.findViewById(R.id.tv_permission_state)).setText(
                    data.getSwitch() ? R.string.permission_granted : R.string.permission_denied);
            // Opens the system details page for this package, where permissions can be changed.
            row.setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getPackageName(), null))));
            layoutList.addView(row);
        }
    }

    private List<PermissionData> getPermissions() {
        List<PermissionData> list = new ArrayList<>();
        PackageManager pm = getPackageManager();
        // Stays null if the package lookup fails or the manifest requests no permissions; both
        // cases give an empty list.
        String[] requested = null;
        try {
            requested = pm.getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (requested == null) {
            return list;
        }
        // For android.permission.CAMERA the fallback name is CAMERA. A name with no dot is kept
        // whole, because lastIndexOf returns -1 and substring(0) returns the full string.
        for (String permission : requested) {
            // The system's label and description when it knows the permission, else its short name.
            String name = permission.substring(permission.lastIndexOf('.') + 1);
            String describe = "";
            // Remains 0 when the system does not know the permission.
            int icon = 0;
            try {
                PermissionInfo info = pm.getPermissionInfo(permission, 0);
                name = info.loadLabel(pm).toString();
                CharSequence description = info.loadDescription(pm);
                describe = description == null ? "" : description.toString();
                icon = info.icon;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            // Checked against the current grant, so the state is correct each time the list is
            // rebuilt.
            boolean granted = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
            list.add(new PermissionData(name, icon, describe, granted, permission));
        }
        return list;
    }
}
