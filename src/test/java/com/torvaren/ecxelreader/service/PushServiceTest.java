/*
 * Checks that the app's package resolves the MESSAGING_EVENT action to MyFirebaseMessagingService.
 * It then drives a subclass of that service with Robolectric's ServiceController. The Recording
 * subclass keeps what reaches onMessageReceived and onNewToken before passing it on to the app's
 * overrides. The test can then see that a message intent and a token intent each reach the right
 * method.
 */
package com.torvaren.ecxelreader.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Job 3 of issue 13: the push service is registered and gets messages and tokens. */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /** The app's service, recording what reaches its overrides. */
    public static class Recording extends MyFirebaseMessagingService {
        /**
         * Both stay null until a call arrives; the test reads them after each startCommand.
         */
        RemoteMessage message;
        String token;

        @Override
        public void onMessageReceived(RemoteMessage remoteMessage) {
            message = remoteMessage;
            // The super call keeps the app's own handling in the path, so anything it throws fails
            // the test.
            super.onMessageReceived(remoteMessage);
        }

        @Override
        public void onNewToken(String s) {
            token = s;
            super.onNewToken(s);
        }
    }

    @Test
    public void registeredAndReceivesMessagesAndTokens() {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo service = app.getPackageManager().resolveService(event, 0);
        assertNotNull("no service for MESSAGING_EVENT", service);
        // The resolved name must be the app's class itself, not the Recording subclass built
        // below.
        assertEquals(MyFirebaseMessagingService.class.getName(), service.serviceInfo.name);

        // After one command with the MESSAGING_EVENT intent and its two extras, the service must
        // have received a message and stopped itself.
        ServiceController<Recording> controller = Robolectric.buildService(Recording.class,
                new Intent(event).putExtra("from", "sender").putExtra("title", "Hello")).create().startCommand(0, 1);
        assertNotNull(controller.get().message);
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());

        // withIntent swaps the intent on the same service instance, so this second command, with
        // start id 2, must reach onNewToken with "t-1".
        controller.withIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-1"))
                .startCommand(0, 2);
        assertEquals("t-1", controller.get().token);
    }
}
