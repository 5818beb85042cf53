/*
 * Lets tests stand in for WeChat. install registers a package signed with the certificate string
 * scanned out of the SDK's own class bytes, so the SDK believes WeChat is present. takeRequest
 * drains started activities until one targets that package, and answer packs a response into a
 * bundle, sends it through MMessageActV2 to the app's entry activity, then runs and closes that
 * activity. install must run before the app queries the SDK, and every request the app sends needs
 * its own takeRequest.
 */
package com.velbeza.zwsyxj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays WeChat, which these machines do not have: a com.tencent.mm package signed with the
 * certificate the SDK checks, the requests the SDK sends it, and its answers, sent to the app's
 * wxapi screens through the SDK's own message channel (MMessageActV2, with its checksum).
 */
final class FakeWeChat {
    /**
     * Every check here compares an intent's target package with this name.
     */
    static final String PACKAGE = "com.tencent.mm";

    private FakeWeChat() {}

    /** Installs WeChat; the SDK's isWXAppInstalled() then answers true and its requests go out. */
    static void install() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        // where WeChat takes payment requests (the SDK reads it from WeChat's meta-data)
        info.applicationInfo.metaData = new Bundle();
        // Without this meta-data entry the SDK has no pay entry class in WeChat to send pay
        // requests to.
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI");
        // The Signature is built from the hex text found in the SDK, so it matches whatever the
        // SDK compares against.
        info.signatures = new Signature[]{new Signature(sdkCertificate())};
        // Installing through the shadow package manager is what makes package lookups for this
        // name succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** WeChat's signing certificate as the SDK compares it (a constant in WXApiImplComm). */
    private static String sdkCertificate() throws Exception {
        // The class file is read as a resource relative to IWXAPI's package, straight from the SDK
        // on the test classpath.
        try (InputStream in = IWXAPI.class.getResourceAsStream("WXApiImplComm.class")) {
            // ISO_8859_1 maps each byte to one char, so the regex can scan binary class bytes; it
            // takes the first run of lowercase hex that starts with the fixed prefix and has at
            // least 500 more digits.
            Matcher m = Pattern.compile("308202[0-9a-f]{500,}").matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            if (!m.find()) throw new AssertionError("no certificate in the SDK");
            return m.group();
        }
    }

    /** Waits for the next request the app sends to WeChat (other started activities are skipped). */
    static Intent takeRequest() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] request = new Intent[1];
        TestUtil.waitFor(() -> {
            Intent intent;
            // Intents for other packages are taken off the queue and dropped, so they are gone for
            // any later check.
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                // Returning true ends the wait; false makes waitFor poll again for later starts.
                if (PACKAGE.equals(intent.getComponent().getPackageName())) {
                    request[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return request[0];
    }

    /** WeChat answers: the response goes to the app's entry screen, which handles it and is returned. */
    static <T extends Activity> T answer(BaseResp resp, Class<T> entry) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // toBundle writes the response's fields in the form the SDK reads back on the app side.
        resp.toBundle(bundle);
        // The SDK channel expects this key and value in the bundle it receives.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send adds the SDK's checksum and starts the target activity; Robolectric only records
        // that start.
        MMessageActV2.send(app, args);
        Intent intent;
        // Other recorded starts are skipped until the one for the entry class is found.
        do {
            intent = shadowOf(app).getNextStartedActivity();
        } while (!entry.getName().equals(intent.getComponent().getClassName()));
        // the entry screen does its work in onCreate and finishes; it is closed here
        ActivityController<T> controller = Robolectric.buildActivity(entry, intent).setup();
        T activity = controller.get();
        // The entry screen must have finished itself after handling the response.
        assertTrue(activity.isFinishing());
        // The controller is closed here, so the caller gets an activity whose lifecycle has
        // already ended.
        controller.pause().stop().destroy();
        return activity;
    }
}
