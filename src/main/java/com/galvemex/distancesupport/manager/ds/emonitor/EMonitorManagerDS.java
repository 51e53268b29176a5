/*
 * Client for a remote feedback service: it sends and reads feedback threads and their messages,
 * reads a combined hearing-diary list, and reads, accepts and answers exploration tasks. Each
 * public call posts a Runnable to one background handler thread, so calls run one at a time in the
 * order they were posted. Each Runnable first calls start(), which sets up the four generated API
 * clients from the configuration map, installs the bearer token and stores the token's subject in
 * the shared user field. It then makes one API call, converts the generated models into the app's
 * DTOs with the private mapping helpers, and passes the result and any IxsaRiaError to the
 * caller's callback on that background thread.
 */
package com.galvemex.distancesupport.manager.ds.emonitor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.auth0.android.jwt.JWT;
import com.galvemex.distancesupport.common.dto.FeedbackInfo;
import com.galvemex.distancesupport.common.dto.FeedbackKind;
import com.galvemex.distancesupport.common.dto.FeedbackMessage;
import com.galvemex.distancesupport.common.dto.HearingGoalTask;
import com.galvemex.distancesupport.common.dto.Question;
import com.galvemex.distancesupport.common.dto.QuestionKind;
import com.galvemex.distancesupport.common.dto.Rating;
import com.galvemex.distancesupport.common.dto.RatingKind;
import com.galvemex.distancesupport.common.error.IxsaRiaError;
import com.galvemex.distancesupport.common.preferences.AnalyticsPreferences;
import com.galvemex.distancesupport.manager.emonitor.AcceptTaskCallback;
import com.galvemex.distancesupport.manager.emonitor.AcceptTaskFeedbackCallback;
import com.galvemex.distancesupport.manager.emonitor.EMonitorManager;
import com.galvemex.distancesupport.manager.emonitor.GetTaskDetailsCallback;
import com.galvemex.distancesupport.manager.emonitor.ReadFeedbackMessagesCallback;
import com.galvemex.distancesupport.manager.emonitor.ReadFeedbacksCallback;
import com.galvemex.distancesupport.manager.emonitor.SendFeedbackCallback;
import com.galvemex.distancesupport.manager.emonitor.SendFeedbackMessageCallback;

import io.swagger.client.ApiException;
import io.swagger.client.ApiInvoker;
import io.swagger.client.api.FeedbackApi;
import io.swagger.client.api.MessageApi;
import io.swagger.client.api.TasksApi;
import io.swagger.client.api.UserApi;
import io.swagger.client.auth.ApiKeyAuth;
import io.swagger.client.auth.Authentication;
import io.swagger.client.model.performancereporting.CreateFeedbackResponse;
import io.swagger.client.model.performancereporting.EndUserTask;
import io.swagger.client.model.performancereporting.ExplorationTask;
import io.swagger.client.model.performancereporting.Feedback;
import io.swagger.client.model.performancereporting.FeedbackInput;
import io.swagger.client.model.performancereporting.FeedbackResultsWrapper;
import io.swagger.client.model.performancereporting.HearingDiaryItem;
import io.swagger.client.model.performancereporting.HearingDiaryResultsWrapper;
import io.swagger.client.model.performancereporting.Message;
import io.swagger.client.model.performancereporting.MessageInput;
import io.swagger.client.model.performancereporting.Operation;
import io.swagger.client.model.performancereporting.QuestionFeedback;
import io.swagger.client.model.performancereporting.TaskFeedbackRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Implements EMonitorManager. Calls return at once, and results come back only through the
 * callbacks.
 */
public class EMonitorManagerDS implements EMonitorManager {
    /**
     * Used both as the log tag and as the name of the background HandlerThread.
     */
    private static final String TAG = EMonitorManagerDS.class.getSimpleName();
    /**
     * Settings for the token authentication added in setAuthenticationTokenAndGetUser: the token
     * goes in a request header named Authorization with the Bearer prefix, and is stored under the
     * "oauth2" key in the invoker's authentication map.
     */
    private static final String API_KEY_AUTH_LOCATION = "header";
    private static final String API_KEY_AUTH_TYPE = "oauth2";
    private static final String API_KEY_AUTH_PREFIX = "Bearer";
    private static final String API_KEY_AUTH_PARAM_NAME = "Authorization";
    /**
     * Header name under which the configured API key is sent by every API client.
     */
    private static final String APIKEY = "apiKey";
    /**
     * List requests ask for results sorted on the Created column in descending order, so the
     * newest come first.
     */
    private static final String SORT_ON_COLUMN = "Created";
    private static final String SORT_DIRECTION = "Desc";
    /**
     * Page size passed to both user list requests; no other page arguments are set, so a single
     * request returns at most this many items.
     */
    private static final int PAGE_SIZE = 99;
    /**
     * Patch operation sent by acceptTask: replace the Status field with this string value, which
     * is sent exactly as written.
     */
    private static final String OPERATION_OP = "replace";
    private static final String OPERATION_PATH = "/Status";
    private static final String OPERATION_VALUE = "2";


    /**
     * Used only to read the analytics preference when headers are set.
     */
    private Context context;
    /**
     * Bound to the looper of the HandlerThread created in the constructor; all service work is
     * posted here.
     */
    private Handler handler;
    private MessageApi messageApi;
    private UserApi userApi;
    private FeedbackApi feedbackApi;
    private TasksApi taskApi;
    /**
     * Subject claim of the token last passed to start(). The two user list reads parse it as a
     * UUID, so a subject that is not a UUID makes them fail with an error.
     */
    private String user;

    /**
     * Starts a dedicated background thread and creates the API clients with no base path, headers
     * or token. All configuration is deferred to start(), which runs inside each posted task.
     */
    public EMonitorManagerDS(Context context) {

        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        this.context = context;
        this.handler = new Handler(handlerThread.getLooper());
        this.messageApi = new MessageApi();
        this.userApi = new UserApi();
        this.feedbackApi = new FeedbackApi();
        this.taskApi = new TasksApi();

    }

    /**
     * Must run at the top of every posted Runnable, before any API call, because it supplies the
     * base path, headers, token and user. It runs outside the try block, so an exception here (for
     * example a non-String config value or a malformed token) is not turned into an IxsaRiaError
     * and the callback for that call is never reached.
     */
    private void start(Map<String, Object> configuration, String token) {
        Log.d(TAG, "start");

        // A missing key yields null, and that null is passed on unchanged to setBasePath and to
        // the API key header.
        String basePath = (String) configuration.get("FEEDBACK_API_BASE_URL");
        String apiKey = (String) configuration.get("API_KEY");

        initMessageApi(basePath, apiKey);
        initUserApi(basePath, apiKey);
        initFeedbackApi(basePath, apiKey);
        initTaskApi(basePath, apiKey);
        // The token is installed only on the invoker returned by messageApi. The user is decoded
        // from the same token, so each call runs as whoever the token passed with that call names.
        this.user = setAuthenticationTokenAndGetUser(messageApi.getInvoker(), token);
    }

    private void initMessageApi(String basePath, String apiKey) {
        messageApi.setBasePath(basePath);
        messageApi.addHeader(APIKEY, apiKey);
        // The value is the text "true" or "false". The preference is read on every start(), so a
        // change takes effect from the next call.
        messageApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));
    }

    private void initUserApi(String basePath, String apiKey) {
        userApi.setBasePath(basePath);
        userApi.addHeader(APIKEY, apiKey);
        userApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));

    }

    private void initFeedbackApi(String basePath, String apiKey) {
        feedbackApi.setBasePath(basePath);
        feedbackApi.addHeader(APIKEY, apiKey);
        feedbackApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));
    }

    private void initTaskApi(String basePath, String apiKey) {
        taskApi.setBasePath(basePath);
        taskApi.addHeader(APIKEY, apiKey);
        taskApi.addHeader("Galvemex-Allow-Analytics", String.valueOf(AnalyticsPreferences.isAnalyticsUsageDataCollectionEnabled(context)));
        // Only the task client sends the device language, for example "en" for an English default
        // locale.
        taskApi.addHeader("Accept-Language", Locale.getDefault().getLanguage());

    }

    /**
     * Replaces any earlier entry under the "oauth2" key with a new ApiKeyAuth for this token, then
     * returns the token's subject. Because start() calls this on every request, a token passed
     * with a later call overrides the one from an earlier call.
     */
    private String setAuthenticationTokenAndGetUser(ApiInvoker apiInvoker, String authToken) {
        Map<String, Authentication> authentications = apiInvoker.getAuthentications();
        ApiKeyAuth apiKeyAuth = new ApiKeyAuth(API_KEY_AUTH_LOCATION, API_KEY_AUTH_PARAM_NAME);
        apiKeyAuth.setApiKey(authToken);
        apiKeyAuth.setApiKeyPrefix(API_KEY_AUTH_PREFIX);
        authentications.put(API_KEY_AUTH_TYPE, apiKeyAuth);
        return getUser(authToken);
    }

    /**
     * Decodes the JWT payload with the auth0 library and returns its "sub" claim. A string that is
     * not a well-formed JWT makes the constructor throw. The claim can be null if the token has no
     * subject.
     */
    private String getUser(String authToken) {
        JWT jwt = new JWT(authToken);
        return jwt.getSubject();
    }

    /**
     * Creates a feedback entry under the relationship. On success the server's feedback id is
     * written back into the same FeedbackInfo object, which is then handed to the callback. On
     * failure the callback receives the object unchanged together with the error.
     */
    @Override
    public void sendFeedback(final Map<String, Object> configuration, final String authToken, final FeedbackInfo feedbackInfo, final SendFeedbackCallback sendFeedbackCallback) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                start(configuration, authToken);
                IxsaRiaError lastError = null;
                try {
                    // The relationship id must be a UUID string. Otherwise UUID.fromString throws
                    // IllegalArgumentException, and the generic catch reports it without an HTTP
                    // code.
                    CreateFeedbackResponse response = feedbackApi.byRelationshipIdFeedbackPost(UUID.fromString(feedbackInfo.getRelationshipId()), createFeedbackInput(feedbackInfo));
                    feedbackInfo.setId(response.getFeedbackId().toString());
                } catch (ApiException e) {
                    // An ApiException keeps its HTTP status code in the error, while any other
                    // exception is wrapped without one. Both are logged under TAG.
                    lastError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    lastError = new IxsaRiaError(e).log(TAG);
                }
                // Runs on the handler thread. A callback that touches UI must switch threads
                // itself.
                sendFeedbackCallback.sendFeedbackCompleted(feedbackInfo, lastError);

            }

        });


    }

    /**
     * Reads the current user's feedback threads, newest first, up to PAGE_SIZE.
     */
    @Override
    public void readFeedbacks(final Map<String, Object> configuration, final String authToken, final ReadFeedbacksCallback readFeedbacksCallback) {
        handler.post(new Runnable() {

            @Override
            public void run() {
                start(configuration, authToken);
                IxsaRiaError lastError = null;
                FeedbackResultsWrapper feedbackResultsWrapper = null;
                try {
                    feedbackResultsWrapper = userApi.userByUserIdFeedbackGet(UUID.fromString(user), SORT_ON_COLUMN, SORT_DIRECTION, null, null, null, null, null, PAGE_SIZE, null);

                } catch (ApiException e) {
                    lastError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    lastError = new IxsaRiaError(e).log(TAG);
                }
                // If the request failed, the wrapper is still null and createFeedbackInfos returns
                // null, so the callback gets a null list with the error. A successful reply with
                // no results gives an empty list instead.
                readFeedbacksCallback.readFeedbacksCompleted(createFeedbackInfos(feedbackResultsWrapper), lastError);
            }
        });
    }

    /**
     * Reads the hearing diary and reports it through the same callback type as readFeedbacks. Its
     * list can mix feedback entries and task entries, see the HearingDiaryResultsWrapper overload
     * of createFeedbackInfos.
     */
    @Override
    public void readHearingDiary(final Map<String, Object> configuration, final String authToken, final ReadFeedbacksCallback readFeedbacksCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                start(configuration, authToken);
                IxsaRiaError lastError = null;
                HearingDiaryResultsWrapper feedbackResultsWrapper = null;
                try {
                    feedbackResultsWrapper = userApi.userByUserIdHearingDiaryGet(UUID.fromString(user), SORT_ON_COLUMN, SORT_DIRECTION, PAGE_SIZE, null);

                } catch (ApiException e) {
                    lastError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    lastError = new IxsaRiaError(e).log(TAG);
                }
                // As in readFeedbacks, a failed request gives a null list, not an empty one.
                readFeedbacksCallback.readFeedbacksCompleted(createFeedbackInfos(feedbackResultsWrapper), lastError);
            }
        });
    }

    /**
     * Reads the messages of one feedback thread. The boolean true and the two nulls are passed to
     * the generated client exactly as shown.
     */
    @Override
    public void readFeedbackMessages(final Map<String, Object> configuration, final String authToken, final String relationshipId, final String feedbackId, final ReadFeedbackMessagesCallback readFeedbackMessagesCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                start(configuration, authToken);
                IxsaRiaError lastError = null;
                List<Message> messages = null;
                try {

                    messages = messageApi.byRelationshipIdFeedbackByFeedbackIdMessageGet(
                            UUID.fromString(relationshipId), UUID.fromString(feedbackId), true, null, null);


                } catch (ApiException e) {
                    lastError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    lastError = new IxsaRiaError(e).log(TAG);
                }
                // Unlike the feedback reads, a failed request still yields an empty list here,
                // because createFeedbackMessages turns null into an empty list.
                readFeedbackMessagesCallback.readFeedbackMessagesCompleted(createFeedbackMessages(messages), lastError);

            }
        });
    }

    /**
     * Posts one text message to a feedback thread. Any response body is discarded, so the callback
     * learns only whether the call raised an error.
     */
    @Override
    public void sendFeedbackMessage(final Map<String, Object> configuration, final String authToken, final String relationshipId, final String feedbackId, final String message, final SendFeedbackMessageCallback sendFeedbackMessageCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                start(configuration, authToken);
                IxsaRiaError lastError = null;
                try {

                    // Only the text field of the MessageInput is set; the message string is sent
                    // as given, including null or empty.
                    MessageInput messageInput = new MessageInput();
                    messageInput.setText(message);
                    messageApi.byRelationshipIdFeedbackByFeedbackIdMessagePost(UUID.fromString(relationshipId), UUID.fromString(feedbackId), messageInput);

                } catch (ApiException e) {
                    lastError = new IxsaRiaError(e, e.getCode()).log(TAG);
                } catch (Exception e) {
                    lastError = new IxsaRiaError(e).log(TAG);
                }
                sendFeedbackMessageCallback.sendFeedbackMessageCompleted(lastError);


            }
        });
    }

    /**
     * Changes a task's status by sending a patch with a single operation. The callback receives
     * only the error, or null on success.
     */
    @Override
    public void acceptTask(final Map<String, Object> configuration, final String authToken, final String relationshipId, final String explorationPeriodId, final String taskId, final AcceptTaskCallback acceptTaskCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                start(configuration, authToken);
                IxsaRiaError lastError = null;
                try {
                    Operation operation = new Operation();
                    operation.setOp(OPERATION_OP);
                    operation.setPath(OPERATION_PATH);
                    operation.setValue(OPERATION_VALUE);
                    // For example, the request body is a list with one entry: op "replace", path
                    // "/Status", value OPERATION_VALUE. All three ids must be UUID strings.
                    taskApi.byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdPatch(UUID.fromString(relationshipId), UUID.fromString(explorationPeriodId), UUID.fromString(taskId), Arrays.asList(operation));

                } catch (ApiException e) {
                    lastError = new IxsaRiaError(e, e.getCode()).log(TAG);

                } catch (Exception e) {
                    lastError = new IxsaRiaError(e).log(TAG);

                }
                acceptTaskCallback.acceptTaskCompleted(lastError);

            }
        });
    }

    /**
     * Submits answers to a task's questions. The map goes from question id to the selected rating
     * ids and is converted by createTaskFeedbackRequest inside the try, so bad ids are reported as
     * errors.
     */
    @Override
    public void acceptTaskFeedback(final Map<String, Object> configuration, final String authToken, final String relationshipId, final String explorationPeriodId, final String taskId, final Map<String, List<String>> taskFeedbackRequest, final AcceptTaskFeedbackCallback acceptTaskFeedbackCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                start(configuration, authToken);
                IxsaRiaError lastError = null;
                try {
                    taskApi.byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdFeedbackPost(UUID.fromString(relationshipId), UUID.fromString(explorationPeriodId), UUID.fromString(taskId), createTaskFeedbackRequest(taskFeedbackRequest));
                } catch (ApiException e) {
                    lastError = new IxsaRiaError(e, e.getCode()).log(TAG);

                } catch (Exception e) {
                    lastError = new IxsaRiaError(e).log(TAG);

                }
                acceptTaskFeedbackCallback.acceptTaskFeedbackCompleted(lastError);

            }
        });
    }

    /**
     * Fetches one task and converts it to a HearingGoalTask.
     */
    @Override
    public void getTaskDetails(final Map<String, Object> configuration, final String authToken, final String relationshipId, final String explorationPeriodId, final String taskId, final GetTaskDetailsCallback getTaskDetailsCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                start(configuration, authToken);
                // Left unassigned on purpose. Every path through the try or a catch assigns it,
                // which the compiler checks before the callback line.
                IxsaRiaError lastError;
                ExplorationTask explorationTask = null;
                HearingGoalTask hearingGoalTask = null;
                try {
                    explorationTask = taskApi.byRelationshipIdExplorationPeriodByExplorationPeriodIdTaskByTaskIdGet(UUID.fromString(relationshipId), UUID.fromString(explorationPeriodId), UUID.fromString(taskId));
                    // The conversion runs inside the try, so an exception from
                    // createHearingGoalTask (for example a null id or status) is reported as an
                    // error instead of escaping the Runnable.
                    hearingGoalTask = createHearingGoalTask(explorationTask);
                    lastError = null;
                } catch (ApiException e) {
                    lastError = new IxsaRiaError(e, e.getCode()).log(TAG);

                } catch (Exception e) {
                    lastError = new IxsaRiaError(e).log(TAG);

                }
                // Because hearingGoalTask stays null on any failure, the callback receives a null
                // task together with the error.
                getTaskDetailsCallback.getTaskDetailsCallback(hearingGoalTask, lastError);
            }
        });

    }

    /**
     * Converts generated messages into app messages in the same order. A null list yields an empty
     * list. Each message must have a non-null id, because id.toString() is called on it.
     */
    private List<FeedbackMessage> createFeedbackMessages(List<Message> messages) {
        List<FeedbackMessage> feedbackMessages = new ArrayList<>();
        if (messages == null) {
            return feedbackMessages;
        }

        for (Message message : messages) {
            feedbackMessages.add(new FeedbackMessage(message.getId().toString(), message.getCreatedOn(), mapOriginEnum(message.getOrigin()), message.getText(), message.getAuthorFullName()));
        }
        return feedbackMessages;
    }

    /**
     * Maps the message origin. Null maps to EndUser, and any constant not listed maps to EndUser
     * and is logged as an error.
     */
    private FeedbackMessage.OriginEnum mapOriginEnum(Message.OriginEnum origin) {
        if (origin == null) {
            return FeedbackMessage.OriginEnum.EndUser;
        }
        switch (origin) {
            case EndUser:
                return FeedbackMessage.OriginEnum.EndUser;
            case HealthCareProfessional:
                return FeedbackMessage.OriginEnum.HealthCareProfessional;
            default:
                Log.e(TAG, "mapOriginEnum() called with: " + "OriginEnum = [" + origin + "]");
                return FeedbackMessage.OriginEnum.EndUser;

        }
    }

    /**
     * Converts the feedback-thread reply. A null wrapper gives null, and a wrapper with null
     * results gives an empty list. A missing program becomes Undefined before mapping, and a
     * missing program instance or rating becomes -1. Relationship, B2B unit and id are
     * dereferenced directly, so each result needs them.
     */
    private List<FeedbackInfo> createFeedbackInfos(FeedbackResultsWrapper feedbackResultsWrapper) {
        if (feedbackResultsWrapper == null) {
            return null;
        }
        List<FeedbackInfo> feedbackInfos = new ArrayList<>();

        if (feedbackResultsWrapper.getResults() != null) {

            for (Feedback feedback : feedbackResultsWrapper.getResults()) {

                // The argument order must match the 14-argument FeedbackInfo constructor. The -1
                // values are what readers get in place of an absent program instance or rating.
                FeedbackInfo feedbackInfo = new FeedbackInfo(
                        mapProgramEnum(feedback.getProgram() == null ? Feedback.ProgramEnum.Undefined : feedback.getProgram()),
                        feedback.getProgramInstance() == null ? -1 : feedback.getProgramInstance(),
                        feedback.getThreadTopic(),
                        feedback.getStartedByHcp(),
                        feedback.getAvatarPictureUrl(),
                        feedback.getMessagesCount(),
                        feedback.getRelationship().getRelationshipId().toString(),
                        feedback.getRelationship().getLocked(),
                        feedback.getB2BUnit().getName(),
                        feedback.getId().toString(),
                        feedback.getRating() == null ? -1 : feedback.getRating(),
                        feedback.getCreatedOn(),
                        mapTopicEnum(feedback.getTopic()),
                        mapSituationEnum(feedback.getSituation())
                );
                feedbackInfos.add(feedbackInfo);
            }

        }


        return feedbackInfos;

    }

    /**
     * Same conversion for the hearing diary. An item with feedback becomes a feedback entry, an
     * item without feedback but with a task becomes a task entry, and an item with neither is
     * dropped. For example, the items [feedback, task, empty] yield a list of two entries.
     */
    private List<FeedbackInfo> createFeedbackInfos(HearingDiaryResultsWrapper feedbackResultsWrapper) {
        if (feedbackResultsWrapper == null) {
            return null;
        }
        List<FeedbackInfo> feedbackInfos = new ArrayList<>();

        if (feedbackResultsWrapper.getResults() != null) {

            for (HearingDiaryItem hearingDiaryItem : feedbackResultsWrapper.getResults()) {
                Feedback feedback = hearingDiaryItem.getFeedback();
                if (feedback != null) {
                    FeedbackInfo feedbackInfo = new FeedbackInfo(
                            mapProgramEnum(feedback.getProgram() == null ? Feedback.ProgramEnum.Undefined : feedback.getProgram()),
                            feedback.getProgramInstance() == null ? -1 : feedback.getProgramInstance(),
                            feedback.getThreadTopic(),
                            feedback.getStartedByHcp(),
                            feedback.getAvatarPictureUrl(),
                            feedback.getMessagesCount(),
                            feedback.getRelationship().getRelationshipId().toString(),
                            feedback.getRelationship().getLocked(),
                            feedback.getB2BUnit().getName(),
                            feedback.getId().toString(),
                            feedback.getRating() == null ? -1 : feedback.getRating(),
                            feedback.getCreatedOn(),
                            mapTopicEnum(feedback.getTopic()),
                            mapSituationEnum(feedback.getSituation())
                    );
                    feedbackInfos.add(feedbackInfo);
                } else {
                    // A task entry uses the six-argument FeedbackInfo constructor: task id,
                    // relationship id, exploration period id, goal text, creation time and mapped
                    // status.
                    EndUserTask explorationPeriodTask = hearingDiaryItem.getExplorationPeriodTask();
                    if (explorationPeriodTask != null) {
                        FeedbackInfo feedbackInfo = new FeedbackInfo(
                                explorationPeriodTask.getId().toString(),
                                explorationPeriodTask.getRelationshipId().toString(),
                                explorationPeriodTask.getExplorationPeriodId().toString(),
                                explorationPeriodTask.getGoalText(),
                                explorationPeriodTask.getCreatedOn(),
                                mapStatusEnum(explorationPeriodTask.getStatus())
                        );
                        feedbackInfos.add(feedbackInfo);

                    }
                }


            }

        }

        return feedbackInfos;

    }

    /**
     * Builds the task answer body from a map of question id to rating ids. For example, {q1: [r1,
     * r2], q2: null} gives two question entries, the second with an empty rating list. Entries
     * follow the map's iteration order. Any id that is not a UUID string throws
     * IllegalArgumentException.
     */
    private TaskFeedbackRequest createTaskFeedbackRequest(Map<String, List<String>> ratingIdsByQuestionId) {
        TaskFeedbackRequest taskFeedbackRequest = new TaskFeedbackRequest();
        List<QuestionFeedback> questionFeedbacks = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : ratingIdsByQuestionId.entrySet()) {
            QuestionFeedback questionFeedback = new QuestionFeedback();
            questionFeedback.setQuestionId(UUID.fromString(entry.getKey()));
            List<UUID> selectedRatings = new ArrayList<>();
            if (entry.getValue() != null) {
                for (String id : entry.getValue()) {
                    selectedRatings.add(UUID.fromString(id));
                }
            }
            questionFeedback.setSelectedRatings(selectedRatings);
            questionFeedbacks.add(questionFeedback);
        }
        taskFeedbackRequest.setQuestions(questionFeedbacks);
        return taskFeedbackRequest;
    }

    /**
     * Converts a fetched task and its questions and ratings into app DTOs. A null task gives null.
     * Questions and ratings keep the order the server sent, and null lists become empty lists.
     */
    private HearingGoalTask createHearingGoalTask(ExplorationTask explorationTask) {

        if (explorationTask != null) {
            List<Question> questions = new ArrayList<>();
            if (explorationTask.getQuestions() != null) {
                for (io.swagger.client.model.performancereporting.Question question : explorationTask.getQuestions()) {
                    List<Rating> ratings = new ArrayList<>();
                    if (question.getRatings() != null) {
                        for (io.swagger.client.model.performancereporting.Rating rating : question.getRatings()) {
                            ratings.add(new Rating(rating.getId().toString(), rating.getTag(), rating.getText(), mapRatingType(rating.getType()), rating.getIsSelected()));
                        }
                    }
                    questions.add(new Question(mapFeedbackType(question.getFeedbackType()), question.getId().toString(), question.getOrder(), mapQuestionType(question.getQuestionType()), ratings, question.getTag(), question.getText()));
                }
            }

            // Two constructor arguments are empty strings, not values from the task. The status is
            // passed as its enum ordinal, so it depends on the declaration order of the generated
            // status enum. A missing status-update time is replaced with the current device time.
            return new HearingGoalTask(
                    "",
                    explorationTask.getGoalTag(),
                    explorationTask.getGoalText(),
                    explorationTask.getId().toString(),
                    explorationTask.getImageUrl(),
                    questions,
                    "",
                    explorationTask.getStatus().ordinal(),
                    explorationTask.getStatusUpdatedAt() != null ? explorationTask.getStatusUpdatedAt() : new Date(),
                    explorationTask.getTag(),
                    explorationTask.getTaskText(),
                    explorationTask.getHcpFirstName(),
                    explorationTask.getHcpLastName(),
                    explorationTask.getCreatedAt()
            );
        }

        return null;
    }

    /**
     * Maps a rating type. A constant not listed leaves the switch and falls back to NEUTRAL.
     */
    private RatingKind mapRatingType(io.swagger.client.model.performancereporting.Rating.TypeEnum type) {
        switch (type) {
            case Neutral:
                return RatingKind.NEUTRAL;
            case Positive:
                return RatingKind.POSITIVE;
            case Negative:
                return RatingKind.NEGATIVE;
        }
        return RatingKind.NEUTRAL;
    }

    /**
     * Maps a question's answer mode. A constant not listed falls back to FREE_TEXT.
     */
    private FeedbackKind mapFeedbackType(io.swagger.client.model.performancereporting.Question.FeedbackTypeEnum feedbackType) {
        switch (feedbackType) {
            case SingleChoice:
                return FeedbackKind.SINGLE_CHOICE;
            case MultipleChoice:
                return FeedbackKind.MULTIPLE_CHOICE;
            case FreeText:
                return FeedbackKind.FREE_TEXT;
        }
        return FeedbackKind.FREE_TEXT;
    }

    /**
     * Maps a question type. A constant not listed falls back to GENEREAL.
     */
    private QuestionKind mapQuestionType(io.swagger.client.model.performancereporting.Question.QuestionTypeEnum questionType) {
        switch (questionType) {
            case General:
                return QuestionKind.GENEREAL;
            case Positive:
                return QuestionKind.POSITIVE;
            case Negative:
                return QuestionKind.NEGATIVE;
        }
        return QuestionKind.GENEREAL;
    }

    /**
     * Builds the request body for sendFeedback. The id is set only when the FeedbackInfo already
     * has one, and the creation time is the device's current time. The situation is left unset
     * when it is None, so None is never sent. The topic goes through mapTopicEnum, which turns
     * null into Other.
     */
    private FeedbackInput createFeedbackInput(FeedbackInfo feedbackInfo) {
        FeedbackInput feedbackInput = new FeedbackInput();
        if (feedbackInfo.getId() != null) {
            feedbackInput.setId(UUID.fromString(feedbackInfo.getId()));
        }
        feedbackInput.setCreatedOn(new Date());
        feedbackInput.setTopic(mapTopicEnum(feedbackInfo.getTopic()));
        if (feedbackInfo.getSituation() != FeedbackInfo.SituationEnum.None) {
            feedbackInput.setSituation(mapSituationEnum(feedbackInfo.getSituation()));
        }
        feedbackInput.setComment(feedbackInfo.getComment());
        feedbackInput.setRating(feedbackInfo.getRating());
        return feedbackInput;
    }


    /**
     * Maps a topic from app to request model. Null and any constant not listed become Other, and
     * the second case is logged. The overload below maps a topic from the response model back to
     * the app model.
     */
    private FeedbackInput.TopicEnum mapTopicEnum(FeedbackInfo.TopicEnum topic) {
        if (topic == null) {
            return FeedbackInput.TopicEnum.Other;
        }
        switch (topic) {
            case SoundQuality:
                return FeedbackInput.TopicEnum.SoundQuality;
            case SpeechUnderstanding:
                return FeedbackInput.TopicEnum.SpeechUnderstanding;
            case HearingAid:
                return FeedbackInput.TopicEnum.HearingAid;
            case Other:
                return FeedbackInput.TopicEnum.Other;
            default:
                Log.e(TAG, "mapTopicEnum() called with: " + "topicEnum = [" + topic + "]");
                return FeedbackInput.TopicEnum.Other;

        }
    }

    /**
     * Reverse of the mapping above: null and constants not listed become the app's Other.
     */
    private FeedbackInfo.TopicEnum mapTopicEnum(Feedback.TopicEnum topic) {
        if (topic == null) {
            return FeedbackInfo.TopicEnum.Other;
        }
        switch (topic) {
            case SoundQuality:
                return FeedbackInfo.TopicEnum.SoundQuality;
            case SpeechUnderstanding:
                return FeedbackInfo.TopicEnum.SpeechUnderstanding;
            case HearingAid:
                return FeedbackInfo.TopicEnum.HearingAid;
            case Other:
                return FeedbackInfo.TopicEnum.Other;
            default:
                Log.e(TAG, "mapTopicEnum() called with: " + "topicEnum = [" + topic + "]");
                return FeedbackInfo.TopicEnum.Other;

        }
    }

    /**
     * Maps a diary task status. Both null and any constant not listed become Rejected, and only
     * the second case is logged.
     */
    private FeedbackInfo.StatusEnum mapStatusEnum(EndUserTask.StatusEnum status) {
        if (status == null) {
            return FeedbackInfo.StatusEnum.Rejected;
        }
        switch (status) {
            case NotSent:
                return FeedbackInfo.StatusEnum.NotSent;
            case Sent:
                return FeedbackInfo.StatusEnum.Sent;
            case Accepted:
                return FeedbackInfo.StatusEnum.Accepted;
            case Rejected:
                return FeedbackInfo.StatusEnum.Rejected;
            case Completed:
                return FeedbackInfo.StatusEnum.Completed;
            default:
                Log.e(TAG, "mapStatusEnum() called with: " + "StatusEnum = [" + status + "]");
                return FeedbackInfo.StatusEnum.Rejected;

        }
    }


    /**
     * Maps a situation from app to request model. Null and any constant not listed, including
     * None, become Other. createFeedbackInput filters out None before calling this.
     */
    private FeedbackInput.SituationEnum mapSituationEnum(FeedbackInfo.SituationEnum situation) {
        if (situation == null) {
            return FeedbackInput.SituationEnum.Other;
        }
        switch (situation) {
            case ConversationInQuiet:
                return FeedbackInput.SituationEnum.ConversationInQuiet;
            case Restaurant:
                return FeedbackInput.SituationEnum.Restaurant;
            case Party:
                return FeedbackInput.SituationEnum.Party;
            case PhoneCall:
                return FeedbackInput.SituationEnum.PhoneCall;
            case Car:
                return FeedbackInput.SituationEnum.Car;
            case WatchingTv:
                return FeedbackInput.SituationEnum.WatchingTv;
            case Music:
                return FeedbackInput.SituationEnum.Music;
            case Workplace:
                return FeedbackInput.SituationEnum.Workplace;
            case Other:
                return FeedbackInput.SituationEnum.Other;
            default:
                Log.e(TAG, "mapSituationEnum() called with: " + "situationEnum = [" + situation + "]");
                return FeedbackInput.SituationEnum.Other;


        }
    }

    /**
     * Maps a situation from the response model to the app model. Null becomes None, keeping "no
     * situation" separate from Other, while a constant not listed becomes Other and is logged.
     */
    private FeedbackInfo.SituationEnum mapSituationEnum(Feedback.SituationEnum situation) {
        if (situation == null) {
            return FeedbackInfo.SituationEnum.None;
        }
        switch (situation) {
            case ConversationInQuiet:
                return FeedbackInfo.SituationEnum.ConversationInQuiet;
            case Restaurant:
                return FeedbackInfo.SituationEnum.Restaurant;
            case Party:
                return FeedbackInfo.SituationEnum.Party;
            case PhoneCall:
                return FeedbackInfo.SituationEnum.PhoneCall;
            case Car:
                return FeedbackInfo.SituationEnum.Car;
            case WatchingTv:
                return FeedbackInfo.SituationEnum.WatchingTv;
            case Music:
                return FeedbackInfo.SituationEnum.Music;
            case Workplace:
                return FeedbackInfo.SituationEnum.Workplace;
            case Other:
                return FeedbackInfo.SituationEnum.Other;
            default:
                Log.e(TAG, "mapSituationEnum() called with: " + "situationEnum = [" + situation + "]");
                return FeedbackInfo.SituationEnum.Other;


        }
    }


    /**
     * Maps each program constant to the app constant of the same name, and any constant not listed
     * to Undefined with a log entry. Switching on a null enum throws NullPointerException, which
     * is why both callers replace a null program with Undefined before calling this.
     */
    private FeedbackInfo.ProgramEnum mapProgramEnum(Feedback.ProgramEnum program) {
        switch (program) {
            case Undefined:
                return FeedbackInfo.ProgramEnum.Undefined;
            case Auto:
                return FeedbackInfo.ProgramEnum.Auto;
            case Mute:
                return FeedbackInfo.ProgramEnum.Mute;
            case SpeechInQuiet:
                return FeedbackInfo.ProgramEnum.SpeechInQuiet;
            case SpeechTvIComFmMic:
                return FeedbackInfo.ProgramEnum.SpeechTvIComFmMic;
            case SpeechTvIComMic:
                return FeedbackInfo.ProgramEnum.SpeechTvIComMic;
            case SpeechInNoise:
                return FeedbackInfo.ProgramEnum.SpeechInNoise;
            case SpeechInVeryLoudNoise:
                return FeedbackInfo.ProgramEnum.SpeechInVeryLoudNoise;
            case Music:
                return FeedbackInfo.ProgramEnum.Music;
            case MusicIComMic:
                return FeedbackInfo.ProgramEnum.MusicIComMic;
            case MusicFmMic:
                return FeedbackInfo.ProgramEnum.MusicFmMic;
            case Phone:
                return FeedbackInfo.ProgramEnum.Phone;
            case PhoneTCoilMic:
                return FeedbackInfo.ProgramEnum.PhoneTCoilMic;
            case PhoneClickNTalkMic:
                return FeedbackInfo.ProgramEnum.PhoneClickNTalkMic;
            case SchoolFmMic:
                return FeedbackInfo.ProgramEnum.SchoolFmMic;
            case CalmSituationFm:
                return FeedbackInfo.ProgramEnum.CalmSituationFm;
            case PhoneFmMic:
                return FeedbackInfo.ProgramEnum.PhoneFmMic;
            case TvFmMic:
                return FeedbackInfo.ProgramEnum.TvFmMic;
            case ComfortInNoise:
                return FeedbackInfo.ProgramEnum.ComfortInNoise;
            case ManualDirection:
                return FeedbackInfo.ProgramEnum.ManualDirection;
            case ReverberantRoomQuiet:
                return FeedbackInfo.ProgramEnum.ReverberantRoomQuiet;
            case Custom:
                return FeedbackInfo.ProgramEnum.Custom;
            case TvTCoilMic:
                return FeedbackInfo.ProgramEnum.TvTCoilMic;
            case PublicBuildingsTCoilMic:
                return FeedbackInfo.ProgramEnum.PublicBuildingsTCoilMic;
            case Measurement:
                return FeedbackInfo.ProgramEnum.Measurement;
            case NoProgram:
                return FeedbackInfo.ProgramEnum.NoProgram;
            case ComfortInVeryLoudNoise:
                return FeedbackInfo.ProgramEnum.ComfortInVeryLoudNoise;
            case PhoneICom:
                return FeedbackInfo.ProgramEnum.PhoneICom;
            case AutoStereoZoom:
                return FeedbackInfo.ProgramEnum.AutoStereoZoom;
            case BinauralWindNoiseCanceller:
                return FeedbackInfo.ProgramEnum.BinauralWindNoiseCanceller;
            case ScenarioTest:
                return FeedbackInfo.ProgramEnum.ScenarioTest;
            case SpeechInNoiseWithOmniNoiseFloor:
                return FeedbackInfo.ProgramEnum.SpeechInNoiseWithOmniNoiseFloor;
            case MuteProgram:
                return FeedbackInfo.ProgramEnum.MuteProgram;
            case Quiet:
                return FeedbackInfo.ProgramEnum.Quiet;
            case ReverberantSpeech:
                return FeedbackInfo.ProgramEnum.ReverberantSpeech;
            case InCar:
                return FeedbackInfo.ProgramEnum.InCar;
            case Car:
                return FeedbackInfo.ProgramEnum.Car;
            case Conv1On1:
                return FeedbackInfo.ProgramEnum.Conv1On1;
            case ConvInSmallGroup:
                return FeedbackInfo.ProgramEnum.ConvInSmallGroup;
            case ConvInLargeGroup:
                return FeedbackInfo.ProgramEnum.ConvInLargeGroup;
            case ConvInNoise:
                return FeedbackInfo.ProgramEnum.ConvInNoise;
            case CrosMute:
                return FeedbackInfo.ProgramEnum.CrosMute;
            case CrosOmni:
                return FeedbackInfo.ProgramEnum.CrosOmni;
            case CrosBf:
                return FeedbackInfo.ProgramEnum.CrosBf;
            case CrosBinBf:
                return FeedbackInfo.ProgramEnum.CrosBinBf;
            case NoiseNoSpeech:
                return FeedbackInfo.ProgramEnum.NoiseNoSpeech;
            case OffEar:
                return FeedbackInfo.ProgramEnum.OffEar;
            case PhoneHfpMonaural:
                return FeedbackInfo.ProgramEnum.PhoneHfpMonaural;
            case SpeechMediaStream:
                return FeedbackInfo.ProgramEnum.SpeechMediaStream;
            case MusicMediaStream:
                return FeedbackInfo.ProgramEnum.MusicMediaStream;
            case MediaSenseOs:
                return FeedbackInfo.ProgramEnum.MediaSenseOs;
            case SpeechInMediaSenseOs:
                return FeedbackInfo.ProgramEnum.SpeechInMediaSenseOs;
            case MusicInMediaSenseOs:
                return FeedbackInfo.ProgramEnum.MusicInMediaSenseOs;
            case PhoneHfpBinaural:
                return FeedbackInfo.ProgramEnum.PhoneHfpBinaural;
            case RogerDm:
                return FeedbackInfo.ProgramEnum.RogerDm;
            // Reached only by program constants missing from the cases above.
            default:
                Log.e(TAG, "mapProgramEnum() called with: " + "program = [" + program + "]");
                return FeedbackInfo.ProgramEnum.Undefined;


        }
    }
}
