/*
 * Turns FCM data messages into local notifications, choosing the text from the "type" value in the
 * payload. Task, reminder and new-message types go to the feedback_and_tasks channel, open
 * HearingDiary, and each gets a new ID so earlier ones stay visible. Incoming calls go to the
 * incoming_calls channel and open RemoteSupportHome. They use a fixed ID, so a newer call
 * notification replaces an older one. An incoming call also sets the CONFERENCE intent on
 * Factory's notification object when that object exists. A notification payload is only logged.
 */
package com.galvemex.phonak.dsapp.views.fcm;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.galvemex.distancesupport.model.factory.Factory;
import com.galvemex.distancesupport.model.notification.NotificationObserver;
import com.galvemex.phonak.dsapp.R;
import com.galvemex.phonak.dsapp.views.helper.NotificationHelper;
import com.galvemex.phonak.dsapp.views.helper.navigator.ActivityNavigatorName;

import java.util.Map;

public class DSFirebaseMessagingService extends FirebaseMessagingService
{
        private static final String TAG = "MyFirebaseMsgService";

        /**
         * Key in the data payload that selects the handling; the constants after it are the
         * accepted values.
         */
        private static final String MESSAGE_TYPE = "type";
        private static final String MESSAGE_INCOMING_CALL = "incomingCall";
        private static final String MESSAGE_NEW_TASK = "explorationPeriodTask";
        private static final String MESSAGE_NEW_MESSAGE = "newMessage";
        /**
         * Key whose value is the unread message count, sent as a string.
         */
        private static final String NUMBER_OF_NEW_MESSAGES = "unreadMessagesCount";

        private static final String FEEDBACK_AND_TASKS_CHANNEL_ID = "feedback_and_tasks";
        private static final String FEEDBACK_AND_TASKS_CHANNEL_TITLE = "Feedback and Tasks";
        private static final String MESSAGE_NO_TASK_STARTED = "explorationPeriodTask_NoTaskStarted";
        private static final String MESSAGE_NEXT_TASK_NOT_STARTED = "explorationPeriodTask_NextTaskNotStarted";
        private static final String MESSAGE_TASK_NOT_FINISHED = "explorationPeriodTask_TaskNotFinished";

        private static final String INCOMING_CALLS_CHANNEL_ID = "incoming_calls";
        private static final String INCOMING_CALLS_CHANNEL_TITLE = "Incoming calls";
        /**
         * A fixed ID, so each new incoming-call notification replaces the one shown before.
         */
        private static final int INCOMING_CALLS_NOTIFICATION_ID = 1;
        /**
         * Static and incremented after each feedback or task notification. It is shared by all
         * instances in the process and starts again at 1 when the process restarts.
         */
        private static int FEEDBACK_AND_TASKS_NOTIFICATION_ID = 1;

        /**
         * Called when message is received.
         * 
         * @param message
         *            Object representing the message received from Firebase Cloud Messaging.
         */
        @Override
        public void onMessageReceived(RemoteMessage message) {
                Log.d(TAG, "From: " + message.getFrom());

                // Check if message contains a data payload.
                if (message.getData() != null) {
                        Map<String, String> messageData = message.getData();

                        Log.d(TAG, "Message data payload: " + messageData);

                        // Handled right away on the callback, with no deferred work.
                        handleNow(messageData);
                }

                // Check if message contains a notification payload.
                if (message.getNotification() != null) {
                        // The notification body is only logged; no local notification is built
                        // from it.
                        Log.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
                }
        }

        private void handleNow(Map<String, String> messageData) {
                // A missing "type" key gives null, which logs an error and posts nothing.
                String messageType = messageData.get(MESSAGE_TYPE);

                if(messageType != null) {
                        // Any type string not listed here is logged as an error and shows no
                        // notification.
                        switch (messageType) {
                                case MESSAGE_NEW_MESSAGE :
                                        // The count may be absent, in which case null is passed
                                        // on.
                                        String numberOfNewMessages = messageData.get(NUMBER_OF_NEW_MESSAGES);
                                        sendNewMessageNotification(numberOfNewMessages);
                                        break;
                                case MESSAGE_INCOMING_CALL:
                                        // The notification is posted first. The conference intent
                                        // is recorded only if the app's notification object
                                        // exists; otherwise the case only logs.
                                        sendHCPCallNotification();
                                        if(Factory.instance.getNotification() != null) {
                                                Factory.instance.getNotification().setNotificationIntent(NotificationObserver.NotificationIntent.CONFERENCE);
                                        } else
                                        {
                                                Log.d(TAG, "Notification is null -> Probably the app is not running");
                                        }
                                        break;
                                case MESSAGE_NEW_TASK :
                                        sendNewTaskNotification();
                                        break;
                                case MESSAGE_NO_TASK_STARTED :
                                        sendNoTaskStartedNotification();
                                        break;
                                case MESSAGE_NEXT_TASK_NOT_STARTED :
                                        sendNextTaskNotStartedNotification();
                                        break;
                                case MESSAGE_TASK_NOT_FINISHED :
                                        sendTaskNotFinishedNotification();
                                        break;
                                default:
                                        Log.e(TAG, "Wrong message type : " + messageType);
                        }
                } else {
                        Log.e(TAG, "Unexpected payload ! type is missing.");
                }
        }

        private void sendNewTaskNotification() {
                String title = getString(R.string.NotificationTitleTask);
                String description = getString(R.string.NotificationBodyTask);
                sendFeedbackAndTasksNotification(title, description);
        }

        private void sendNoTaskStartedNotification() {
                String title = getString(R.string.mobileIosNoTaskStartedNotificationTitleLoc);
                String description = getString(R.string.mobileIosNoTaskStartedNotificationBodyLoc);
                sendFeedbackAndTasksNotification(title, description);
        }

        private void sendNextTaskNotStartedNotification() {
                String title = getString(R.string.mobileIosNextTaskNotStartedNotificationTitleLoc);
                String description = getString(R.string.mobileIosNextTaskNotStartedNotificationBodyLoc);
                sendFeedbackAndTasksNotification(title, description);
        }

        private void sendTaskNotFinishedNotification() {
                String title = getString(R.string.mobileIosTaskNotFinishedNotificationTitleLoc);
                String description = getString(R.string.mobileIosTaskNotFinishedNotificationBodyLoc);
                sendFeedbackAndTasksNotification(title, description);
        }

        private void sendNewMessageNotification(String numberOfNewMessages) {
                String title = getString(R.string.notification_new_message_title);
                String description;
                // A null count or "1" uses the singular body. Any other value, such as "3" or even
                // "0", fills the plural body, giving the text formatted with "3".
                if ( numberOfNewMessages == null) {
                        description = getString(R.string.notification_new_message_body);
                } else if (numberOfNewMessages.equals("1")) {
                                description = getString(R.string.notification_new_message_body);
                        } else {
                                description = getString(R.string.notification_new_messages_body, numberOfNewMessages);
                        }

                sendFeedbackAndTasksNotification(title, description);
        }

        private void sendHCPCallNotification() {
                String title = getString(R.string.NotificationTitleConference);
                String description = getString(R.string.NotificationBodyConference);
                sendIncomingCallNotification(title, description);
        }

        private void sendFeedbackAndTasksNotification(String title, String description) {
                NotificationHelper nh = new NotificationHelper();
                // The post-increment means the first notification uses ID 1, the next uses 2, and
                // so on, so notifications do not overwrite each other.
                nh.sendNotification(title, description,
                        FEEDBACK_AND_TASKS_NOTIFICATION_ID++, FEEDBACK_AND_TASKS_CHANNEL_ID, FEEDBACK_AND_TASKS_CHANNEL_TITLE,
                        ActivityNavigatorName.HearingDiary, this);
        }

        private void sendIncomingCallNotification(String title, String description) {
                NotificationHelper nh = new NotificationHelper();
                // The same ID on every call, so only the latest incoming-call notification
                // remains.
                nh.sendNotification(title, description,
                        INCOMING_CALLS_NOTIFICATION_ID, INCOMING_CALLS_CHANNEL_ID, INCOMING_CALLS_CHANNEL_TITLE,
                        ActivityNavigatorName.RemoteSupportHome, this);
        }

    }
