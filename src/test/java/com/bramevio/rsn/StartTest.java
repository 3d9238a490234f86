/*
 * Checks the path from SplashActivity to the main menu in three cases: microphone permission
 * already held, permission granted at the prompt after an empty interrupted answer, and permission
 * denied, where the app must exit with status 0. Each case drives the main looper with idle and
 * reaches MainActivity through launch or follow from AppTest.
 */
package com.bramevio.rsn;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.bramevio.rsn.Fragment.MenuFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    /**
     * Passes only when the MenuFragment instance is resumed, the play button is visible and the
     * version label shows the fixed text v1.1.4.
     */
    private static void assertMainMenu(MainActivity main) {
        assertTrue(MenuFragment.getInstance(null).isResumed());
        assertEquals(View.VISIBLE, main.findViewById(R.id.play_button).getVisibility());
        assertEquals("v1.1.4", text(main, R.id.version_build));
    }

    @Test
    public void permissionHeld_opensTheMainMenuAfterTheSplash() {
        assertMainMenu(launch());
    }

    @Test
    public void permissionGrantedAtThePrompt_opensTheMainMenu() {
        // setup() takes the splash through create, start and resume, so its microphone request is
        // already recorded as the last requested permission and as a started
        // ACTION_REQUEST_PERMISSIONS activity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // Idling the 1.5 s splash length while the request is unanswered must start nothing, since
        // the splash waits for the answer rather than its timer.
        idle(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // an interrupted request answers with empty arrays; the splash waits for the real answer
        splash.onRequestPermissionsResult(request.requestCode, new String[0], new int[0]);
        idle(1500);
        assertNull(shadowOf(splash).getNextStartedActivity());
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle(1500);
        assertMainMenu(follow(splash));
    }

    @Test
    public void permissionDenied_exitsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The previous manager is restored in finally, so later tests run without the exit trap.
        SecurityManager before = System.getSecurityManager();
        // checkExit turns System.exit into a SecurityException carrying the status. The empty
        // checkPermission lets every other action through, including setting the old manager back.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
            fail("the app did not exit");
        } catch (SecurityException exit) {
            // The message carries the exit status, so a denial must exit with 0.
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }
}
