/* Stand-in for support-v13 FragmentCompat (android.support.v13.app), which no registry serves in 28.0.0 form: the permission-result callback type. */
package android.support.v13.app;

public class FragmentCompat {
    public interface OnRequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
