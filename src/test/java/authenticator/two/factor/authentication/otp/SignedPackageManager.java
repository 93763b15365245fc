package authenticator.two.factor.authentication.otp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowSigningInfo;

/**
 * The host's part that Robolectric leaves out: Android always gives an installed app its signing
 * certificate, Robolectric gives the app under test none. This package manager answers the app's
 * own package with one certificate (a self-signed test certificate, not the app's), as
 * {@code signatures} and {@code signingInfo} when those are asked for. The app's signature checks
 * still compare it with their hidden expected value and fail. Set for every test and the start
 * runner in robolectric.properties.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class SignedPackageManager extends ShadowApplicationPackageManager {

    /** DER of the test certificate (EC P-256, CN=Robolectric host). */
    static final String CERTIFICATE = ""
            + "308201ab30820151a00302010202141f3ae3bcb2e88eb1fee8fc0d7fe664a6c9b2ccf1300a06082a8648ce3d04030230"
            + "2a3119301706035504030c10526f626f6c65637472696320686f7374310d300b060355040a0c04546573743020170d32"
            + "36313231363133343433325a180f32313236313132323133343433325a302a3119301706035504030c10526f626f6c65"
            + "637472696320686f7374310d300b060355040a0c04546573743059301306072a8648ce3d020106082a8648ce3d030107"
            + "034200049bb8df7ee5fbd9dff89720092a98b0d9c878d09cbd2ca1cd8d42050a996a3eb59aeb433f18f7ba3f1e319aa6"
            + "740a6fc7022484d8eb8bdfa9d2dc14d2c3c38c7ba3533051301d0603551d0e0416041471970e232676fd0e9ebaff580c"
            + "af36c781f3b668301f0603551d2304183016801471970e232676fd0e9ebaff580caf36c781f3b668300f0603551d1301"
            + "01ff040530030101ff300a06082a8648ce3d040302034800304502204710907ce5c1c1c69e4901e787bea413780eb975"
            + "89f4c68d7291897931fffa080221008ca5ed2a7f89cc34a60210390e49d331f643ad3bee1b326f6660a1000d5bbd31";

    @Implementation
    @Override
    @SuppressWarnings("deprecation")
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        PackageInfo info = super.getPackageInfo(packageName, flags);
        if (!packageName.equals(R.class.getPackage().getName())) {
            return info;
        }
        Signature[] signatures = {new Signature(CERTIFICATE)};
        if ((flags & PackageManager.GET_SIGNATURES) != 0) {
            info.signatures = signatures;
        }
        if ((flags & PackageManager.GET_SIGNING_CERTIFICATES) != 0) {
            SigningInfo signingInfo = Shadow.newInstanceOf(SigningInfo.class);
            ((ShadowSigningInfo) Shadow.extract(signingInfo)).setSignatures(signatures);
            info.signingInfo = signingInfo;
        }
        return info;
    }
}
