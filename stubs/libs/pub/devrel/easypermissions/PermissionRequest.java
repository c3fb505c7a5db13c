// Stand-in for EasyPermissions' PermissionRequest: an activity's request code and permissions, with the rationale text.
package pub.devrel.easypermissions;

import android.app.Activity;

public final class PermissionRequest {

    final Activity host;
    final int requestCode;
    final String[] perms;
    final String rationale;

    private PermissionRequest(Builder builder) {
        host = builder.host;
        requestCode = builder.requestCode;
        perms = builder.perms;
        rationale = builder.rationale;
    }

    public static class Builder {
        private final Activity host;
        private final int requestCode;
        private final String[] perms;
        private String rationale;

        public Builder(Activity activity, int requestCode, String... perms) {
            this.host = activity;
            this.requestCode = requestCode;
            this.perms = perms;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        /** The stand-in asks the system directly, with no rationale dialog, so there is no button to label. */
        public Builder setPositiveButtonText(String text) {
            return this;
        }

        public PermissionRequest build() {
            return new PermissionRequest(this);
        }
    }
}
