package com.galvemex.distancesupport.manager.emonitor;

import com.galvemex.distancesupport.common.dto.FeedbackInfo;

import java.util.List;
import java.util.Map;

/**
 * Serves to communicate with the E-Monitor and retrieve information regarding a hearing goal via a 
 * connection to the Distance Support server.
 */
public interface EMonitorManager {

    /**
     * Retrieve the feedbacks, which have been gathered using the E-Participation service.
     *
     * @param config   containing all the necessary settings.
     * @param token    is a JWT and its content is used as the bearer authorization.
     * @param callback is called with a list of FeedbackInfo, which includes every feedback
     *                 or an error if the request was unsuccessful.
     */
    void readFeedbacks(Map<String, Object> config, String token, ReadFeedbacksCallback callback);

    /**
     * Send feedback for a hearing goal.
     *
     * @param config   containing all the necessary settings.
     * @param token    is a JWT and its content is used as the bearer authorization.
     * @param feedback contains all the necessary information about a feedback.
     * @param callback is called with the sent FeedbackInfo or an error.
     */
    void sendFeedback(Map<String, Object> config, String token, FeedbackInfo feedback,
                      SendFeedbackCallback callback);


    /**
     * Retrieve the answers from the hearing diary.
     *
     * @param config   containing all the necessary settings.
     * @param token    is a JWT and its content is used as the bearer authorization.
     * @param callback is called with a list of FeedbackInfo, which includes every answer from
     *                 the hearing diary or an error if the request was unsuccessful.
     */
    void readHearingDiary(Map<String, Object> config, String token, ReadFeedbacksCallback callback);

    /**
     * Get the FeedbackMessage from the E-Participation service for a FeedbackIdentifier.
     *
     * @param config     containing all the necessary settings.
     * @param token      is a JWT and its content is used as the bearer authorization.
     * @param customerId the hearing care professional id.
     * @param jobId      the local id.
     * @param callback   is called with a list of FeedbackMessage, which includes every
     *                   FeedbackMessage which is valid from a local id provided by the hearing care
     *                   professional.
     */
    void readFeedbackMessages(Map<String, Object> config, String token, String customerId,
                              String jobId,
                              ReadFeedbackMessagesCallback callback);

    /**
     * Send FeedbackMessage for the E-Participation service.
     *
     * @param config     containing all the necessary settings.
     * @param token      is a JWT and its content is used as the bearer authorization.
     * @param customerId the hearing care professional id.
     * @param jobId      the local id of the participant.
     * @param message    the message the participant wants to send.
     * @param callback   is called with the result of the request.
     */
    void sendFeedbackMessage(Map<String, Object> config, String token, String customerId,
                             String jobId,
                             String message, SendFeedbackMessageCallback callback);

    /**
     * Get the details of a hearing goals task from the E-Participation service.
     *
     * @param config     containing all the necessary settings.
     * @param token      is a JWT and its content is used as the bearer authorization.
     * @param customerId the hearing care professional id.
     * @param jobId      the local id.
     * @param taskId     the unique identifier of the hearing goals task.
     * @param callback   is called with the HearingGoalTask, which includes the complete
     *                   hearing goals task for the local id.
     */
    void getTaskDetails(Map<String, Object> config, String token, String customerId,
                        String jobId,
                        String taskId,
                        GetTaskDetailsCallback callback);

    /**
     * Accept a hearing goals task and transfer all of the included hearing instrument settings to
     * the device.
     *
     * @param config     containing all the necessary settings.
     * @param token      is a JWT and its content is used as the bearer authorization.
     * @param customerId the hearing care professional id.
     * @param jobId      the local id.
     * @param taskId     the unique identifier of the hearing goals task.
     * @param callback   is called with the result, which indicates whether the task is
     *                   accepted.
     */
    void acceptTask(Map<String, Object> config, String token, String customerId, String jobId,
                    String taskId,
                    AcceptTaskCallback callback);

    /**
     * Accept a hearing goals task with Feedback and transfer all of the included hearing
     * instrument settings
     * to the device.
     *
     * @param config     containing all the necessary settings.
     * @param token      is a JWT and its content is used as the bearer authorization.
     * @param customerId the hearing care professional id.
     * @param jobId      the local id.
     * @param taskId     the unique identifier of the hearing goals task.
     * @param answers    the member as Feedback in a hearing goals task.
     * @param callback   is called with the result, which indicates whether the task is
     *                   accepted with feedback.
     */
    void acceptTaskFeedback(Map<String, Object> config, String token, String customerId,
                            String jobId,
                            String taskId, Map<String, List<String>> answers, AcceptTaskFeedbackCallback callback);

}
